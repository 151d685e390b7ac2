/*
 * Shows the user center: initViewsAndEvents wires the click handlers and fills three fixed menus,
 * a four-cell user grid, a four-cell order-status grid and a list with separator rows. Each menu
 * item carries a menuType that is routed either to toUserSecendMenu or to the order manager. On
 * first visibility refreshData paints the locally cached user info. On every onResume
 * getUserNetData requests fresh user info, which returns through the OnLoginListener methods, and
 * order counts, which return through orderCountHttpOnNextListener. The badge setters address
 * adapter items by position, so they rely on the item order built in initViewsAndEvents.
 */
package com.miremex.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.miremex.R;
import com.miremex.common.MainActivity;
import com.miremex.common.base.common.BaseFragmentV2;
import com.miremex.common.bean.usercenter.UserCenterMenuAdapter;
import com.miremex.common.bean.usercenter.UserCenterMenuBean;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.common.bean.usercenter.UserScoreBean;
import com.miremex.common.util.CookiesUtil;
import com.miremex.common.util.FirstTimeUtil;
import com.miremex.common.util.UIHelper;
import com.miremex.common.util.cache.VoteInfoUtil;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.common.util.push.PushUtil;
import com.miremex.data.api.GetOrderStatsByUserApi;
import com.miremex.data.net.impl.CheckInNetData;
import com.miremex.library.DebugUtil;
import com.miremex.library.model.BaseObjectResBean;
import com.miremex.library.model.OrderCountBean;
import com.miremex.library.net.http.HttpManager;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.miremex.library.util.EventUtil;
import com.miremex.user.adapter.UserCenterBillMenuAdapter;
import com.miremex.user.login.OnLoginListener;
import com.miremex.view.NoScrollListView;

import java.util.ArrayList;
import java.util.Set;

/**
 * UserCenterFragment
 * 用户中心Fragment
 * @explain 用户中心Fragment
 * 点击某个item的时候根据menutype进行跳转
 */
public class UserCenterFragmentV34 extends BaseFragmentV2 implements OnLoginListener {

    //-----------用户信息-------------
    @BindView(R.id.iv_head)  ImageView ivHead;
    @BindView(R.id.tv_username)  TextView tvNickName;
    @BindView(R.id.iv_setting)   ImageView ivSetting;
    @BindView(R.id.tv_dengji)   TextView tvDengji;
    @BindView(R.id.tv_jifen)   TextView tvJifen;
    @BindView(R.id.tv_jinbi)    TextView tvJinbi;
    @BindView(R.id.viewMain_userinfo)    View viewMainUserInfo;
    @BindView(R.id.container_checkIn)    View containerCheckIn;
    @BindView(R.id.iv_checkin)  ImageView ivCheckIn;
    @BindView(R.id.tv_checkin)  TextView  tvCheckIn;
    //---------订单中心-----------------
    @BindView(R.id.order_manage_user_center_v34)   View order_manage_layout;
    @BindView(R.id.gv_bill)   GridView  gvBill;
    @BindView(R.id.gv_usermenu)   GridView gvUserMenu;


    @BindView(R.id.lv_menu) NoScrollListView lvMenu;



    @BindView(R.id.sv)  ScrollView sv;
    
    /**
     * Backing list of orderAdapter; position 0 (unpaid) and position 1 (in progress) receive
     * counts in setOrderCount.
     */
    ArrayList<UserCenterBillBean> billButtonList;

    //-----------------adapter---------
    UserCenterMenuAdapter menuAdapter;
    UserCenterBillMenuAdapter  orderAdapter;
    /**
     * Adapter for the user grid; its position 1 (coupons) and position 2 (messages) are the badge
     * targets of setMessageCount and resetBadge.
     */
    UserCenterBillMenuAdapter userMenuGridAdapter;

    //-----------工具类----------------
    private FirstTimeUtil firstTimeUtil;
    private PushUtil pushUtil;



    //用户签到信息
    private CheckInNetData checkInNetData;
    /**
     * Set by casting mContext in initViewsAndEvents, so the hosting context must be a MainActivity
     * or the cast throws ClassCastException.
     */
    private MainActivity mainActivity;

    //订单数据
    private GetOrderStatsByUserApi getOrderStatsByUserApi;


    @Override
    protected int getContentViewLayoutID() {

        return R.layout.fragment_user_center_v34;
    }
    

    @Override
    protected void initViewsAndEvents() {

        // Must come before the order API is built, because that constructor receives mainActivity.
        mainActivity = (MainActivity) mContext;

        checkInNetData = new CheckInNetData(mContext);
        firstTimeUtil = new FirstTimeUtil(mContext);
        pushUtil = PushUtil.getPushUtil(mContext);

        // One API object is reused for every request; getUserNetData sets the credentials before
        // each call and onDestroy cancels it.
        getOrderStatsByUserApi = new GetOrderStatsByUserApi(orderCountHttpOnNextListener, mainActivity);
        tvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//              如果当前user没有登陆，就进入登陆页面
                if (!userDataUtil.isLogin()) {
                    // Only logged-out users are sent to login; tapping the name while logged in
                    // does nothing.
                    UIHelper.showLoginActivity(mainActivity);
                }
            }
        });

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                进入用户中心编辑页面
                UIHelper.showUserDataActivity(mainActivity);
                EventUtil.onEvent(mainActivity, EventUtil.EventID.UserCenterAllButtonClick, "Name", "头像");
            }
        });

        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入个性设置页面
                UIHelper.showSettingActivity(mContext);
                EventUtil.onEvent(mainActivity, EventUtil.EventID.UserCenterAllButtonClick, "Name", "设置");
            }
        });

        containerCheckIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Check-in needs a login, otherwise the login screen opens instead; the analytics
                // event is logged in both cases.
                if (userDataUtil.isLogin()) {
                    doCheckIn();
                } else {
                    toLoginView();
                }
                EventUtil.onEvent(mainActivity, EventUtil.EventID.UserCenterAllButtonClick, "Name", "签到");
            }
        });

        gvUserMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid cells carry menuType 1, 2, 4, 3 in display order, so tapping the third cell
                // (messages) sends type 4 to toUserSecendMenu.
                UserCenterBillBean userCenterMenuBean = userMenuGridAdapter.getItem(position);
                toUserSecendMenu(userCenterMenuBean.getMenuType());
                EventUtil.onEvent(mainActivity, EventUtil.EventID.UserCenterAllButtonClick, "Name", userCenterMenuBean.getTitle());
            }
        });

        order_manage_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showOrderManagerActivity(mContext);
                EventUtil.onEvent(mainActivity, EventUtil.EventID.UserCenterAllButtonClick, "Name", "订单管理");
            }
        });


        gvBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Order cells pass their own menuType (1 to 4) to the order manager, e.g. the
                // unpaid cell opens it with type 1.
                UserCenterBillBean userCenterBillBean = orderAdapter.getItem(position);
                UIHelper.showOrderManagerActivity(mContext, userCenterBillBean.getMenuType());
                EventUtil.onEvent(mainActivity, EventUtil.EventID.UserCenterAllButtonClick, "Name", userCenterBillBean.getTitle());
            }
        });

        lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Separator rows are items of menuAdapter too, so a tap on one also reaches
                // toUserSecendMenu with whatever type that bean holds; types without a case do
                // nothing there.
                UserCenterMenuBean userCenterMenuBean = menuAdapter.getItem(position);
                toUserSecendMenu(userCenterMenuBean.getMenuType());
                EventUtil.onEvent(mainActivity, EventUtil.EventID.UserCenterAllButtonClick, "Name", userCenterMenuBean.getDisplayTitle());
            }

        });

        // Order matters: setMessageCount and resetBadge read coupons at index 1 and messages at
        // index 2, so reordering these adds means changing those indices. The last argument is the
        // menuType dispatched on tap.
        ArrayList<UserCenterBillBean> userMenuGridArrayList = new ArrayList<UserCenterBillBean>(4);
        userMenuGridArrayList.add(new UserCenterBillBean(getContext(), R.drawable.usercenter_shoucang,"收藏",0, 1));
        userMenuGridArrayList.add(new UserCenterBillBean(getContext(), R.drawable.usercenter_youhuiquan, "优惠券",0,2));
        userMenuGridArrayList.add(new UserCenterBillBean(getContext(), R.drawable.usercenter_xiaoxi, "消息", 0,4));
        userMenuGridArrayList.add(new UserCenterBillBean(getContext(), R.drawable.usercenter_pinglun, "评论", 0, 3));
        userMenuGridAdapter = new UserCenterBillMenuAdapter(mContext,userMenuGridArrayList, R.color.textcolor_565656);
        gvUserMenu.setAdapter(userMenuGridAdapter);

        // setOrderCount writes the unpaid count to index 0 and the in-progress count to index 1;
        // the last argument is the type passed to the order manager.
        billButtonList = new ArrayList<>();
        billButtonList.add(new UserCenterBillBean(getContext(), R.drawable.usercenter_weifukuan,"待付款", 0,1));
        billButtonList.add(new UserCenterBillBean(getContext(), R.drawable.usercenter_jinxingzhong,"进行中",0,2));
        billButtonList.add(new UserCenterBillBean(getContext(), R.drawable.usercenter_yiwancheng, "已完成", 0,3));
        billButtonList.add(new UserCenterBillBean(getContext(), R.drawable.usercenter_suoyoudingdan, "所有订单",0,4));
        orderAdapter = new UserCenterBillMenuAdapter(getContext(), billButtonList, R.color.textcolor_acacac);
        gvBill.setAdapter(orderAdapter);

        // The boolean constructor makes the separator rows at top and bottom; the other entries
        // carry icon, title and the menuType used by toUserSecendMenu.
        ArrayList<UserCenterMenuBean> list = new ArrayList<>();
        list.add(new UserCenterMenuBean(true));//分隔线
        list.add(new UserCenterMenuBean(R.drawable.icon_groupbuy_order, "我的拼购", 16));
        list.add(new UserCenterMenuBean(R.drawable.usercenter_dizhi, "地址管理", 5));
        list.add(new UserCenterMenuBean(R.drawable.usercenter_kefu, "联系客服", 6));
        list.add(new UserCenterMenuBean(R.drawable.usercenter_dingyue, "订阅", 9));
        list.add(new UserCenterMenuBean(R.drawable.usercenter_baoliao, "爆料", 7));
        list.add(new UserCenterMenuBean(R.drawable.usercenter_help, "帮助说明", 8));
        list.add(new UserCenterMenuBean(true));//分隔线

        menuAdapter = new UserCenterMenuAdapter(getContext(), list);
        lvMenu.setAdapter(menuAdapter);
    }

    @Override
    protected void onFirstUserVisible() {
        // Paints cached data only; network refresh is left to onResume.
        refreshData();
    }

    @Override
    protected void onUserVisible() {
        // Later visibility changes only log; data is refreshed in onResume instead.
        DebugUtil.i(TAG_LOG, "onUserVisible");
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onResume() {
        // Each resume re-requests user info and order counts when logged in, or resets the display
        // when not, so coming back from login or order screens shows current data.
        super.onResume();
        //每次进入该页面，刷新网络数据(用户信息，订单计数)
        getUserNetData();
    }

    //----------------------功能方法------------------------------------------------------------------------------------------
    /**
     * 根据menuType，跳转二级菜单
     * @param menuType  二级菜单的Type
     */
    private void toUserSecendMenu(final int menuType) {
        // Cases match the menuTypes built in initViewsAndEvents: 1 collection, 2 coupons, 3
        // reviews, 4 messages, 5 to 9 from the list, 16 group-buy orders; any other value falls
        // through with no action.
        switch (menuType) {
            case 2:
//              跳卡券夹页面
                UIHelper.showUserQuanActivity(mainActivity);
                break;

            case 5:
                UIHelper.showUserAddressListActivity(mainActivity,true);
                break;

            case 3:
//              跳评论管理页面
                UIHelper.showUserReviewActivity(mainActivity);
                break;
            case 4:
//              进入消息中心
                UIHelper.showMessageCenter(mainActivity);
                break;
            case 1:
//              进入收藏页面
                UIHelper.showUserCollectActivity(mContext);
                break;
            case 7://爆料
                UIHelper.showPostInfoActivity(mainActivity);
                break;
            case 6://联系客服
                UIHelper.showConsultActivity(mainActivity,168921,"示例商城");
                break;
            case 9://订阅
                UIHelper.showPushSubActivity(mainActivity);
                break;
            case 8://帮助说明
                UIHelper.showWebView(mainActivity,"帮助说明","https://m.shop.example/help.html",false);
                break;
            case 16://我的拼购
                UIHelper.showGroupOrder(mContext);
                break;
        }
    }

    @Override
    public void loginSuccess(UserInfoModel userInfoModel, String loginType) {
        // Reached both for a real login response and from loginTimeout with cached info; after
        // painting, the activity refreshes its own counts.
        refreshUserInfo(userInfoModel);
        mainActivity.initAsyncDatas_Count();

    }

    /**
     * net回调，登陆失败
     */
    @Override
    public void loginFailed(UserInfoModel userInfoModel) {
        // Shows the server's result text, marks the user logged out locally and resets the
        // display; resetUserInfo also calls handleActivityResult when views are bound.
        UIHelper.showToast(mainActivity, userInfoModel.getAppResult().getStrResultDescription());
        userDataUtil.setLoginState(false);
        resetUserInfo();
        mainActivity.handleActivityResult(200, -1, mainActivity.getIntent());
    }

    @Override
    public void loginTimeout() {
        // On timeout the cached info is used instead: only when local state says logged in and the
        // cached user has a non-zero ID is it treated as a success, otherwise the display is left
        // unchanged.
        if (userDataUtil.isLogin()) {
            UserInfoModel userInfoModel = userDataUtil.getUserInfo();
            if (userInfoModel != null && userInfoModel.getiUserID() != 0)
                loginSuccess(userInfoModel, userDataUtil.getLoginType());
        }
    }

    HttpOnNextListener<BaseObjectResBean<OrderCountBean>> orderCountHttpOnNextListener = new HttpOnNextListener<BaseObjectResBean<OrderCountBean>>() {

        @Override
        public void onNext(BaseObjectResBean<OrderCountBean> orderCountResBean) {
            // Code 200 shows the server's unpaid and in-progress counts; any other code clears
            // both order badges to 0.
            if (orderCountResBean.getCode() == 200) {
                setOrderCount(orderCountResBean.getData().getWaitForPay(), orderCountResBean.getData().getInProgress());
            } else {
                setOrderCount(0, 0);
            }


        }

    };

    /**
     * 设置消息数量
     * @description 设置消息数量
     */
    public void setMessageCount(int count, int couponCount) {

        // Null until initViewsAndEvents has run, so calls made earlier are ignored. Per the build
        // order, setMessageCount(3, 1) shows 3 on messages (index 2) and 1 on coupons (index 1).
        if (userMenuGridAdapter != null) {
            UserCenterBillBean userCenterMenuBean = userMenuGridAdapter.getItem(2);
            userCenterMenuBean.setNewEventCount(count);

            UserCenterBillBean userCounpon = userMenuGridAdapter.getItem(1);
            userCounpon.setNewEventCount(couponCount);
            userMenuGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置订单数量
     * @description 设置订单数量
     */
    public void setOrderCount(int unpayCount, int underwayCount) {
        // Guarded like setMessageCount; e.g. setOrderCount(2, 0) shows 2 on unpaid (index 0) and
        // clears the in-progress badge (index 1).
        if (orderAdapter != null) {
            UserCenterBillBean unpayBillBean = orderAdapter.getItem(0);
            UserCenterBillBean underwayBillBean = orderAdapter.getItem(1);
            unpayBillBean.setNewEventCount(unpayCount);
            underwayBillBean.setNewEventCount(underwayCount);
            orderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取网络用户数据
     */
    public void getUserNetData() {
        // Both requests use the same stored ID and app password; the user info result returns to
        // this fragment's OnLoginListener methods, the order counts to
        // orderCountHttpOnNextListener.
        if (userDataUtil.isLogin()) {
            String userId = userDataUtil.getUserID();
            String userPwd = userDataUtil.getAppPwd();

            appDataHelper.getUserInfo(userDataUtil.getUserID(),userDataUtil.getAppPwd(),this);
            getOrderStatsByUserApi.setUserIdAndPwd(userId, userPwd);

            HttpManager httpManager = HttpManager.getInstance(mContext);
            httpManager.doHttpDeal(getOrderStatsByUserApi);


        } else {
            // Logged out: the display is reset and the activity is notified again after
            // resetUserInfo's own call.
            resetUserInfo();
            mainActivity.handleActivityResult(200, -1, mainActivity.getIntent());
        }
    }


    /**
     * 根据用户是否登录，用本地保存的用户信息刷新页面
     * @description 用本地保存的用户信息刷新页面
     */
    public void refreshData() {
        //判断用户是否登录
        if (userDataUtil.isLogin()) {
//          如果已经登陆，用保存的用户信息刷新一遍数据
            UserInfoModel userInfoModel = userDataUtil.getUserInfo();
            // No network call here; the cached model is painted as stored.
            refreshUserInfo(userInfoModel);
        } else {
//          如果没有登陆，恢复默认显示
            resetUserInfo();
        }
    }

    /**
     * 刷新用户数据
     * @param userInfoModel 用户信息的Model
     */
    private void refreshUserInfo(final UserInfoModel userInfoModel) {
        // 初始化推送标签
        PushUtil.getPushUtil(mContext).initTag();
        // Stores the model in the inherited field that showMobileCompleteTips reads, so this
        // assignment must precede that call.
        this.userInfoModel = userInfoModel;
        // ivHead is null until views are bound; then only the push tags and the stored model are
        // updated.
        if (ivHead != null) {
            Set<String> pushTagSet=pushUtil.getPushTagSet();
            if(pushTagSet!=null&&pushTagSet.size()==0){

            }

            ImageLoader.getImageLoader(mContext).loadImageWithPlaceholderImage(userInfoModel.getHeadImage(), R.drawable.user_head, ivHead);

            tvNickName.setText(userInfoModel.getStrNickname());
            // e.g. rank 3 shows as "Lv.3"; score and gold are shown as plain numbers via string
            // concatenation.
            tvDengji.setText("Lv." + userInfoModel.getiUserRank());
            tvJifen.setText(userInfoModel.getiUserScore() + "");
            tvJinbi.setText(userInfoModel.getiUserGold()+ "");
            // e.g. a check-in count of 5 shows "连续签到5天" (checked in 5 days in a row); if not
            // checked in today the button just reads "签到".
            if (userInfoModel.isHadCheckIn()) {
                tvCheckIn.setText("连续签到" + userInfoModel.getCheckInCount() + "天");
            } else {
                tvCheckIn.setText("签到");
            }

            showMobileCompleteTips();
        }

    }
    /**
     * 用户信息恢复默认值。未登录或登录失败时使用。
     * @description 用户信息恢复默认值
     */
    private void resetUserInfo() {
        // Same guard as refreshUserInfo: when views are not bound nothing runs, including the
        // cookie and push cleanup below.
        if (ivHead != null) {
            //        重置的时候，把小红点全部隐藏
            setOrderCount(0, 0);
            ivHead.setImageResource(R.drawable.user_head);
            tvNickName.setText("点击登录");
            tvDengji.setText("-");
            tvJifen.setText("-");
            tvJinbi.setText("-");
            // Re-enabled so the check-in area stays tappable and can lead to login.
            containerCheckIn.setEnabled(true);
            tvCheckIn.setText("签到");
            mainActivity.handleActivityResult(200, -1, mainActivity.getIntent());


            // Besides the display, clears session cookies, the push alias, the badges and the vote
            // cache, so the logged-out state reaches those parts as well.
            CookiesUtil.clearCookies(mainActivity);
            pushUtil.clearAlias();
            resetBadge();
            VoteInfoUtil.getVoteInfoUtil(mContext, "0").logout();
        }
    }

    /**
     * 重置徽章，消息和优惠券角标置成0，并隐藏用户中心的reddot
     * @description 重置角标
     */
    private void resetBadge() {
        // Unlike setMessageCount there is no null check here; its only caller is resetUserInfo.
        UserCenterBillBean userCenterMenuBean = userMenuGridAdapter.getItem(2);
        userCenterMenuBean.setNewEventCount(0);

        UserCenterBillBean userCoupon = userMenuGridAdapter.getItem(1);
        userCoupon.setNewEventCount(0);
        userMenuGridAdapter.notifyDataSetChanged();

        // mainActivity is declared as MainActivity, so this test is false only when the field is
        // null.
        if (mainActivity instanceof MainActivity) {
            mainActivity.setHintReddotUserCenterVisiable(false, 0);
        }
    }
    /**
     * 跳转登陆页面
     * @description 跳转登陆页面
     */
    private void toLoginView() {
        UIHelper.showLoginActivity(mContext);
    }

    /**
     * 执行签到功能
     * @description 执行签到功能
     */
    private void doCheckIn() {

        // ID and name come from the cached user info; a new callback is registered on each tap,
        // right after the request is started.
        UserInfoModel userInfoModel = userDataUtil.getUserInfo();
        checkInNetData.checkIn(userInfoModel.getiUserID(), userInfoModel.getUserName());

        //添加监听事件
        checkInNetData.setCheckInCallBack(new CheckInNetData.CheckInCallBack() {
            @Override
            public void onSuccess(UserScoreBean userScoreBean, String rightInfo) {
                dismissPGDialog();
                // On success, user info is fetched again so the check-in text, score and gold
                // update.
                getUserNetData();
                UIHelper.showToast(mContext, rightInfo);
            }

            @Override
            public void onError(String errorInfo) {
                UIHelper.showToast(mContext, errorInfo);
            }

            @Override
            public void onFailure() {
                UIHelper.showNetErrorToast(mContext);
            }

        });

        // Shown at once after the request starts; result toasts come later from the callback.
        UIHelper.showToast(mContext, "正在签到...");
    }

    /**
     * 提示绑定手机号
     * 带选择的，选“立即绑定”跳转到绑定手机页<br>
     * 选另一项则提示点击头像也可以绑定手机号<br>
     * 只提示一次，用firsttimeuytil判断<br>
     */
    private void showMobileCompleteTips() {
        // All four must hold: the helper exists, the tip has not been shown, a user model is
        // stored, and its mobile number is null or empty per TextUtils.
        if (firstTimeUtil != null && !firstTimeUtil.hasShowMobileComleteTips() && userInfoModel != null && TextUtils.isEmpty(userInfoModel.getStrMobile())) {
            UIHelper.showAlertDialog(getActivity(), "温馨提示", getResources().getString(R.string.bangdingshoujihaotips), "立即绑定", new UIHelper.OnAlertDialogClickListener() {
                @Override
                public void PositiveButtonClick() {
                    UIHelper.showMobileCompleteActivity(getActivity(), userInfoModel.getUserID());
                }

                @Override
                public void NegativeButtonClick() {
                    UIHelper.showAlertDialogSingleBtn(getActivity(), "温馨提示", "点击您的头像也可以绑定手机号。", "好的");
                }

                @Override
                public void Cancel() {

                }

                @Override
                public void NeutralButtonClick() {

                }
            });

            // The flag is set as soon as the dialog is shown, whatever the user picks, so later
            // calls skip the tip while the flag holds.
            firstTimeUtil.sethasShowMobileCompleteTips(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the order-count request through HttpManager when the fragment is destroyed.
        HttpManager.getInstance(mContext).cancel(getOrderStatsByUserApi);

        if (checkInNetData != null) {
            // Null when initViewsAndEvents never ran; otherwise the check-in listener is released.
            checkInNetData.closeListener();
        }
    }
}
