/*
 * Shows one commodity's detail screen and runs its bottom action bar. onCreate binds the layout,
 * requests the detail for the intent's infoid, builds the top-right popup menu and then wires the
 * listeners. When the detail arrives, the success callback stores the model, adds the two page
 * fragments, fills the bottom bar and the like and collect buttons, and starts the cart-count and
 * user-status requests. Several handlers read the stored model without a null check, so they rely
 * on the detail having loaded first. Finishing can be held back by a rating dialog, and onDestroy
 * detaches the network callbacks and cancels pending requests.
 */
package com.miremex.commodity.infodetail;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.amazon.device.associates.AssociatesAPI;
import com.amazon.device.associates.LinkService;
import com.amazon.device.associates.NotInitializedException;
import com.amazon.device.associates.OpenProductPageRequest;
import com.miremex.R;
import com.miremex.commodity.infodetail.content.inter.OnInfoContentListener;
import com.miremex.common.GlobalContext;
import com.miremex.common.MainActivity;
import com.miremex.common.adapter.InfoDetailPopAdapter;
import com.miremex.common.base.common.BackBnBaseActivityV2;
import com.miremex.common.bean.cart.CartCountBean;
import com.miremex.common.bean.goodsdetail.UserGoodsStatusBean;
import com.miremex.library.model.InfoDetailModel;
import com.miremex.common.bean.infodetail.InfoDetailModelV32;
import com.miremex.common.bean.infodetail.PopMenuBean;
import com.miremex.common.bean.usercenter.ScoresBean;
import com.miremex.common.inter.OnBackTopBtnClickListener;
import com.miremex.common.share.SharePopV2;
import com.miremex.common.util.OrderSourceUtil;
import com.miremex.library.StaticDataUtil;
import com.miremex.common.util.UIHelper;
import com.miremex.common.util.pingfen.PingfenUtils;
import com.miremex.data.api.CheckUserGoodsStatusApi;
import com.miremex.data.api.GetCartCountApi;
import com.miremex.data.net.impl.GetNewInfoDetialNetData;
import com.miremex.data.net.impl.PostInfoCollectData;
import com.miremex.data.net.impl.VoteNetData;
import com.miremex.data.net.inter.AddScoreCallBack;
import com.miremex.data.net.inter.OnBeanDataListener;
import com.miremex.library.AppManager;
import com.miremex.library.DebugUtil;
import com.miremex.library.DensityUtil;
import com.miremex.library.LogUtils;
import com.miremex.library.StringUtil;
import com.miremex.library.UrlRedirectUtil;
import com.miremex.library.model.BaseObjectResBean;
import com.miremex.library.model.HotTagGroupBean;
import com.miremex.library.net.APIUtil;
import com.miremex.library.net.http.HttpManager;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.miremex.library.util.EventUtil;
import com.miremex.library.widget.slideview.VerticalScrollView;
import com.miremex.library.widget.slideview.VerticalSlide;
import com.miremex.shopping.commodity_select.CommodityTagSelectController;
import com.miremex.shopping.commodity_select.CommodityTagSelectPop;
import com.miremex.user.FeedBackActivity;
import com.miremex.widget.ChangeColorIconWithText;
import com.miremex.widget.hintview.BadgeView;
import com.miremex.widget.hintview.HintViewHelperController;
import com.miremex.widget.pop_window.AddCartOkTipsPop;
import com.miremex.widget.tipsview.Target;
import com.miremex.widget.tipsview.ViewTarget;
import com.miremex.view.topbar.BybTopbarCompat;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 商品详情Activity
 * 操作底栏业务逻辑的Activity
 */
public class InfoDetailActivityV34 extends BackBnBaseActivityV2 implements OnInfoContentListener, View.OnClickListener {

    /**
     * Intent extra keys. The first five are read only when an order source is recorded before the
     * tag selector opens; missing values other than the source type become empty strings.
     */
    public static final String KEYWORD = "keyWord";
    public static final String SOURCETYPE = "sourceType";
    public static final String CATURL = "catUrl";
    public static final String MALLURL = "mallUrl";
    public final static String BRANDURL = "brandUrl";
    /**
     * Intent extra holding the commodity id that every request and event on this screen uses.
     */
    public final static String INFOID = "infoid";
    /**
     * When true, onCreate opens the review screen straight away, using the URL stored under
     * INFOURL.
     */
    public final static String ISJUMPTOCOMMENT = "isJumpToComment";
    public final static String INFOURL = "infoUrl";
    /**
     * These values equal list positions, because initPopView adds the items in this same order and
     * the item-click handler switches on the position.
     */
    static final int POP_MENU_SHARED = 0;
    static final int POP_MENU_MAIN_PAGE = 1;
    static final int POP_MENU_CONSULT = 2;
    static final int POP_MENU_HELP = 3;
    @BindView(R.id.btn_star)
    ChangeColorIconWithText btnStar;
    @BindView(R.id.btn_goto_cart)
    ChangeColorIconWithText btnCart;
    @BindView(R.id.btn_popup_vote)
    ChangeColorIconWithText btnPopupVote;
    @BindView(R.id.btn_goto_mart)
    Button btnGotoMart;
    @BindView(R.id.btn_zhijie_goumai)
    Button btnLijiGoumai;
    @BindView(R.id.btn_sold_out)
    Button btnSoldOut;
    @BindView(R.id.vertical_slide_info_detail)
    public VerticalSlide verticalSlide;
    @BindView(R.id.scrollview_info_detail)
    VerticalScrollView scrollView;
    @BindView(R.id.bottom_layout_info_detail)
    View bottom_layout;
    @BindView(R.id.hint_layout_infodetailv4)
    ViewGroup hint_layout;
    @BindView(R.id.bv_cart_count_info_detail)
    BadgeView cart_count_bv;
    @BindView(R.id.backtop_iv_infodetail_v4)
    ImageView backtop_iv;
    /**
     * First-page fragment. It stays null until the detail request succeeds, which is why the
     * page-switch callbacks check it.
     */
    private InfoDetailFragmentV34 infoDetailOldFragment;
    private AppManager appManager = AppManager.getAppManager();
    private OrderSourceUtil orderSourceUtil;
    private List<PopMenuBean> popMenuBeans;
    private ListView lvPop;
    private PopupWindow popupWindowMenu;
    private View popMenuView;
    private int popupWidth;
    private InfoDetailPopAdapter popListAdapter;
    /**
     * Loaded detail model. It is null until the request succeeds.
     */
    private InfoDetailModelV32 infoDetailModelV32;
    private CommodityTagSelectController mCommodityTagSelectController;
    private CheckUserGoodsStatusApi checkUserGoodsStatusApi;
    private VoteNetData voteNetData;
    private BybTopbarCompat bybTopbarCompat;
    private SharePopV2 popShare;
    private PostInfoCollectData postInfoCollectData;
    private GetNewInfoDetialNetData getNewInfoDetialNetData;
    private InfoDetailV4SecondPage fragmentSecondPage;
    private AddCartOkTipsPop addCartOkTipsPop;
    private String infoTitle;
    private String infoUrl;
    private String catUrl;
    private String redirectUrl;
    private String infoID;
    /**
     * Like count from the loaded detail. The vote-success handler and the user-status handler both
     * build the like label from it.
     */
    private int isGood;
    /**
     * True when the loaded item's purchasing flag is 1. It decides whether the cart button opens
     * the tag selector or the external link.
     */
    private boolean isDaigouAvail;
    private GetCartCountApi getCartCountApi;
    private int paddingRight;

    @OnClick(R.id.btn_goto_cart)
    void goToCart() {
        UIHelper.showShoppingCartActivity(mActivity);
    }

    /**
     * Toggles the top-right menu: a second tap on the more button closes it.
     */
    @OnClick(R.id.btn_top_more)
    void popUpMore() {
        if (popupWindowMenu.isShowing()) {
            dismisPopMenu();
        } else {
            showPopMenu();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the hint controller is built, because it wraps the bound
        // hint layout.
        setContentLayout(R.layout.activity_info_detail_v4);
        mHintViewHelperController = new HintViewHelperController(hint_layout);
        infoID = getIntent().getStringExtra(INFOID);
        hideTopBar();
        changeBarTheme(1);
        // Order matters. initData creates the tag-select controller and the network helpers, and
        // initPopView creates the list, popup window and top bar. setListener then registers
        // listeners on all of these and would hit nulls if it ran first.
        initData();
        initPopView();
        setListener();
        if (getIntent().getBooleanExtra(ISJUMPTOCOMMENT, false)) {
            // Passes 1 as the purchasing flag because the detail has not loaded yet.
            showInfoReviewAtivity(infoID, getIntent().getStringExtra(INFOURL), 1);
        }
    }

    /**
     * Creates the API and network helpers, shows the loading bar and starts the detail request.
     * Everything that depends on the detail happens in the success callback, after the response
     * arrives.
     */
    private void initData() {
        mCommodityTagSelectController = new CommodityTagSelectController(this);
        orderSourceUtil = OrderSourceUtil.getOrderSourceUtil(this);
        getCartCountApi = new GetCartCountApi(cartCountHttpOnNextListener, (RxAppCompatActivity) mActivity);
        checkUserGoodsStatusApi = new CheckUserGoodsStatusApi(userGoodsStatusHttpOnNextListener, this);
        voteNetData = new VoteNetData(this);
        postInfoCollectData = new PostInfoCollectData(this);
        getNewInfoDetialNetData = new GetNewInfoDetialNetData(this);
        showLoadingBar();
        getNewInfoDetialNetData.setOnBeanDataListener(new OnBeanDataListener<InfoDetailModelV32>() {
            @Override
            public void onSuccess(InfoDetailModelV32 model) {
                infoDetailModelV32 = model;
                infoTitle = model.getGetInfoData().getResult().getStrInfoTitle();
                hideLoadingBar();
                //初始化第一个Fragment
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                infoDetailOldFragment = new InfoDetailFragmentV34();
                infoDetailOldFragment.setInfoDetailModelV32(model);
                infoDetailOldFragment.setOnInfoContentListener(InfoDetailActivityV34.this);
                transaction.add(R.id.container_first_page, infoDetailOldFragment);

                //初始化第二个Fragment
                fragmentSecondPage = new InfoDetailV4SecondPage();
                fragmentSecondPage.setInfoID(infoID);
                transaction.add(R.id.container_second_page, fragmentSecondPage);
                transaction.commitAllowingStateLoss();
                fragmentSecondPage.setOnBackTopBtnClickListener(new OnBackTopBtnClickListener() {
                    @Override
                    public void onBackTopBtnClick() {
                        verticalSlide.toggle();
                    }
                });

                // setBottomBarStatus reaches setBuyBtnStatus, which reads the infoDetailModelV32
                // field, so the field must be assigned (as done above) before this call.
                setBottomBarStatus(infoDetailModelV32.getGetInfoData().getResult());
                setVoteAndCollectionViewData(infoDetailModelV32.getGetInfoData().getResult().getiIsGood());
                isGood = infoDetailModelV32.getGetInfoData().getResult().getiIsGood();
                infoUrl = infoDetailModelV32.getGetInfoData().getResult().getStrInfoUrl();
                redirectUrl = infoDetailModelV32.getGetInfoData().getResult().getStrRedirectUrl();
                catUrl = infoDetailModelV32.getGetInfoData().getResult().getStrCatUrl();
                EventUtil.onCommodityClick(mActivity, EventUtil.EventID.CommodityClick, infoID, infoDetailModelV32.getGetInfoData().getResult().getStrInfoTitle());
                // The user-status request is sent only after isGood is set, because its handler
                // rebuilds the like label from isGood.
                getCartCount();
                if (userDataUtil.isLogin()) {
                    checkUserGoodsStatusApi.setData(infoID, userDataUtil.getUserID());
                    HttpManager.getInstance(mActivity).doHttpDeal(checkUserGoodsStatusApi);
                }
            }

            @Override
            public void onEmpty() {
            }

            @Override
            public void onTimeout() {
                hideLoadingBar();
                // The retry listener shows the loading bar again and resends the same request,
                // reusing the detail listener registered here.
                showNetErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingBar();
                        getNewInfoDetialNetData.getData(infoID);
                    }
                });
                Map<String, String> param = new HashMap<>();
                // Logs the timed-out endpoint as the API URL with the id appended as an infoId
                // query, for example "<api>?infoId=123".
                param.put("url", String.format(Locale.CHINESE, "%s?infoId=%s", APIUtil.getApiUtil(mActivity).getUrlWithApi("GetNewInfoDetial"), infoID));
                EventUtil.onApiTimeOutEvent(mActivity, param);
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onComplete() {
                hideLoadingBar();
            }
        });
        getNewInfoDetialNetData.getData(infoID);
    }

    private void setListener() {
        // The vote callback updates the like button locally instead of reloading the detail.
        voteNetData.setAddScoreCallBack(new AddScoreCallBack() {
            @Override
            public void onSuccess(ScoresBean scoresBean, String msg) {
                // Integer addition happens before string concatenation, so a count of 12 gives
                // "13", not "121".
                String result = isGood + 1 + "";
                btnPopupVote.setBitmapResource(R.drawable.zan_gray_2x);
                btnPopupVote.setIconAlpha(1);
                btnPopupVote.setTitle("赞 " + result);
                UIHelper.showToast(mActivity, "点赞成功！" + msg);
                EventUtil.onCommodityClick(mActivity, EventUtil.EventID.CommodityLikeClick, infoID, infoDetailModelV32.getGetInfoData().getResult().getStrInfoTitle());
            }

            @Override
            public void onError(String msg) {
                UIHelper.showToast(mActivity, msg);
            }

            @Override
            public void onFailure() {
                UIHelper.showToast(mActivity, R.string.wangluobugeili);
            }
        });
        // Collect results from this helper and from the tag selector both go through
        // collectSuccess and collectAlready, so the star button changes in one place.
        postInfoCollectData.setInfoCollectCallBack(new PostInfoCollectData.InfoCollectCallBack() {
            @Override
            public void infoCollectSuccess() {
                collectSuccess();
            }

            @Override
            public void infoCollectAlready() {
                collectAlready();
            }

            @Override
            public void infoCollectFailure() {
                dismissPGDialog();
                UIHelper.showToast(mActivity, "貌似网络不给力");
            }
        });
        // Tells the first-page fragment which page is visible. The null checks cover a page switch
        // before the detail has loaded.
        verticalSlide.setOnShowNextPageListener(new VerticalSlide.OnShowNextPageListener() {
            @Override
            public void onShowNextPage() {
                DebugUtil.i("onShowNextPage");
                if (infoDetailOldFragment != null) {
                    infoDetailOldFragment.setIsShowFirstPage(false);
                }
            }

            @Override
            public void onShowFirstPage() {
                DebugUtil.i("onShowFirstPage");
                if (infoDetailOldFragment != null) {
                    infoDetailOldFragment.setIsShowFirstPage(true);
                }
            }
        });

        lvPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismisPopMenu();
                // The position maps to a POP_MENU_* value because of the order in which
                // initPopView fills the list.
                switch (position) {
                    case POP_MENU_SHARED:
                        showShareView();
                        break;
                    case POP_MENU_MAIN_PAGE:
                        goBackTo(MainActivity.class);
                        // Leaves this screen after moving back to the main activity.
                        mActivity.finish();
                        break;
                    case POP_MENU_CONSULT:
                        // Consulting needs the loaded result. It is wrapped in the library's
                        // InfoDetailModel because the consult screen takes that type.
                        if (infoDetailModelV32 != null && infoDetailModelV32.getGetInfoData().getResult() != null) {
                            InfoDetailModel infodetailModel = new InfoDetailModel();
                            infodetailModel.setInfoDataResult(infoDetailModelV32.getGetInfoData().getResult());
                            UIHelper.showConsultActivity(mActivity, 168921, "示例商城", infodetailModel);
                            EventUtil.onCommodityClick(mActivity, EventUtil.EventID.CommodityConsultClick, infoID, infodetailModel.getInfoTitle());
                        } else {
                            UIHelper.showToast(mActivity, "信息未加载完成");
                        }
                        break;
                    case POP_MENU_HELP:
                        String helpUrl = "https://m.shop.example/help.html";
                        UIHelper.showWebView(mActivity, "帮助说明", helpUrl, false);
                        if (infoDetailModelV32 != null) {
                            EventUtil.onCommodityClick(mActivity, EventUtil.EventID.CommodityConsultClick, infoID, infoDetailModelV32.getGetInfoData().getResult().getStrInfoTitle());
                        }
                        break;
                }
            }
        });

        // Restores full window alpha for every kind of dismissal, including outside touches that
        // do not go through dismisPopMenu.
        popupWindowMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.d("");
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        mCommodityTagSelectController.setCommodityTagSelectViewListenter(new CommodityTagSelectPop.CommodityTagSelectViewListenter() {
            @Override
            public void onPrepareShow() {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onHide() {
            }

            // After an item is added, this refreshes the cart badge, shows a tip anchored to the
            // cart button and, for logged-in users, records the order source against the new cart
            // id.
            @Override
            public void onAddCartSuccess(String cartId) {
                getCartCount();
                Target target = new ViewTarget(btnCart);
                Rect targetRect = target.getRect();
                // Horizontal offset for the tip: the pixel value dip2px returns for -75 dp, plus
                // half the cart button's width. For example, -150 plus 120 / 2 gives -90.
                int showAtX = DensityUtil.dip2px(mActivity, -75) + targetRect.width() / 2;
                DebugUtil.i("showAtX", showAtX + "");
                if (UIHelper.checkDeviceHasNavigationBar(mActivity)) {
                    addCartOkTipsPop.showAtLocation(btnCart, Gravity.BOTTOM, showAtX, targetRect.height());
                } else {
                    addCartOkTipsPop.showAtLocation(btnCart, Gravity.BOTTOM, showAtX, targetRect.height());
                }
                // 加入购物车后台数据处理
                if (userDataUtil.isLogin()) {
                    if (userInfoModel == null) {
                        userInfoModel = userDataUtil.getUserInfo();
                    }
                    OrderSourceUtil.getOrderSourceUtil(mActivity).InsertOrderSourceByCarID(cartId);
                }
            }

            @Override
            public void toBillConfirm(String json) {
                // Goes straight to bill confirmation with the selector's JSON, then hides the
                // selector.
                UIHelper.showBillConfirmActivityV4(mActivity, json, 1);
                mCommodityTagSelectController.hide();
            }


            @Override
            public void onCollectSuccess() {
                collectSuccess();
            }

            @Override
            public void onCollectAlready() {
                collectAlready();
            }


        });

        bybTopbarCompat.setOnTopbarClickListener(new BybTopbarCompat.OnTopbarClickListener() {
            @Override
            public void onLeftClick() {
                exit();
            }

            @Override
            public void onTitleClick() {
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onTitleLongClick() {
                // A long press on the title shows the commodity id as a toast.
                UIHelper.showToast(getApplicationContext(), infoID + "");
            }
        });

        // Changes visibility only on a real change: it hides the button at the top and shows it
        // only when it is currently GONE.
        scrollView.setOnScrollListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView.isTop()){
                    backtop_iv.setVisibility(View.GONE);
                }else if(backtop_iv.getVisibility()==View.GONE) {
                    backtop_iv.setVisibility(View.VISIBLE);
                }
            }
        });


        backtop_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the second page is showing, this switches back and resets that page's scroll
                // first, so the first page ends up at its top as well.
                if (!verticalSlide.isShowView1()) {
                    verticalSlide.toggle();
                    if (fragmentSecondPage != null) {
                        fragmentSecondPage.scrolltoTop();
                    }
                }
                scrollView.smoothScrollTo(0, 0);
            }
        });
        popupWindowMenu.setFocusable(true);
        popupWindowMenu.setTouchable(true);
        // Returning false lets every touch go on to the popup's normal handling, so outside
        // touches still dismiss it.
        popupWindowMenu.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindowMenu.setOutsideTouchable(true);
        btnLijiGoumai.setOnClickListener(this);
        btnGotoMart.setOnClickListener(this);
        btnStar.setOnClickListener(this);
        btnPopupVote.setOnClickListener(this);
        btnSoldOut.setOnClickListener(this);
    }

    /**
     * Marks the star as collected. It reads the loaded title for the event, so it assumes the
     * detail has loaded.
     */
    public void collectSuccess() {
        UIHelper.showToast(mActivity, "收藏成功");
        btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
        btnStar.setIconAlpha(1);
        btnStar.setTitle("已收藏");
        EventUtil.onCommodityClick(mActivity, EventUtil.EventID.CommodityCollectClick, infoID, infoDetailModelV32.getGetInfoData().getResult().getStrInfoTitle());
    }

    /**
     * Resets the star to the uncollected look: same drawable, icon alpha 0 and the plain label.
     */
    public void collectAlready() {
        UIHelper.showToast(mActivity, "取消收藏");
        btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
        btnStar.setIconAlpha(0);
        btnStar.setTitle("收藏");
    }

    /**
     * Dims the window to half alpha, then drops the menu below the top bar, right-aligned. The x
     * offset is the screen width minus the popup width minus a padding dimension; for example,
     * 1080 - 450 - 30 = 600 px.
     */
    private void showPopMenu() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindowMenu.showAsDropDown(bybTopbarCompat, getResources().getDisplayMetrics().widthPixels - popupWidth - getResources().getDimensionPixelSize(R.dimen.miremex_padding_fix), 0);
    }

    /**
     * Dismisses the menu and also restores alpha directly, which matches what the dismiss listener
     * does.
     */
    private void dismisPopMenu() {
        popupWindowMenu.dismiss();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Builds the share URL from the item id and uses the title as both the title and the content.
     * It does nothing while the detail or its result is still null.
     */
    public void showShareView() {
        if (infoDetailModelV32 != null) {
            if (infoDetailModelV32.getGetInfoData().getResult() != null) {
                InfoDetailModelV32.InfoData.InfoDataResult infoDataResult = infoDetailModelV32.getGetInfoData().getResult();
                String ShareUrl = "https://m.shop.example/detail/" + infoDataResult.getiInfoID() + "/";
                String InfoTitle = infoDataResult.getStrInfoTitle();
                String ShareContent = InfoTitle;
                showShareView(ShareContent, InfoTitle, ShareUrl, infoDataResult.getStrMainImage());
            }
        }
    }

    /**
     * The share popup is created only on the first call. Later calls reuse it with the arguments
     * from that first call. An empty content string means the detail is not ready, so a toast is
     * shown instead.
     */
    public void showShareView(String shareContent, String shareTitle, String shareUrl, String shareImageUrl) {
        if (!TextUtils.isEmpty(shareContent)) {
            if (popShare == null) {
                popShare = new SharePopV2(mActivity, shareUrl, shareContent, shareTitle, shareImageUrl, "pages/detail/detail?InfoID=" + infoID);
            }
            popShare.showAtLocation(hint_layout, Gravity.BOTTOM, 0, 0);
            EventUtil.onCommodityClick(mActivity, EventUtil.EventID.CommodityShareClick, infoID, shareTitle);
        } else {
            UIHelper.showToast(this, "信息未加载完成");
        }
    }

    /**
     * Applies the server's per-user state. The star is set both ways, but the like icon is only
     * ever filled, when voteStatus is 1. Nothing changes for logged-out users except the count
     * label.
     */
    private void setVoteAndCollectionViewData(int IsGood, int collectStatus, int voteStatus) {
        btnPopupVote.setTitle("赞 " + IsGood);
        if (userDataUtil.isLogin()) {
            userInfoModel = userDataUtil.getUserInfo();
            if (collectStatus == 1) {
                btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
                btnStar.setIconAlpha(1);
                btnStar.setTitle("已收藏");
            } else {
                btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
                btnStar.setIconAlpha(0);
                btnStar.setTitle("收藏");
            }

            if (voteStatus == 1) {
                btnPopupVote.setBitmapResource(R.drawable.zan_gray_2x);
                btnPopupVote.setIconAlpha(1);
            }
        }
    }

    /**
     * Default state for a freshly loaded item: it sets the like count and, when logged in, resets
     * the star to uncollected and sets the like drawable without changing its alpha.
     */
    private void setVoteAndCollectionViewData(int IsGood) {
        isGood = IsGood;
        btnPopupVote.setTitle("赞 " + IsGood);
        if (userDataUtil.isLogin()) {
            userInfoModel = userDataUtil.getUserInfo();
            btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
            btnStar.setIconAlpha(0);
            btnStar.setTitle("收藏");
            btnPopupVote.setBitmapResource(R.drawable.zan_gray_2x);
        }
    }

    private void initPopView() {
        addCartOkTipsPop = new AddCartOkTipsPop(mActivity);
        // 10 dp converted to pixels for the current display density.
        paddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        popMenuBeans = new ArrayList<>();
        popMenuBeans.add(new PopMenuBean(POP_MENU_SHARED, R.drawable.listitem_share, "分享"));
        popMenuBeans.add(new PopMenuBean(POP_MENU_MAIN_PAGE, R.drawable.shouye2x, "首页"));
        popMenuBeans.add(new PopMenuBean(POP_MENU_CONSULT, R.drawable.zixun2x, "咨询"));
        popMenuBeans.add(new PopMenuBean(POP_MENU_HELP, R.drawable.bangzhu2x, "帮助"));
        // The top bar is looked up here, so it exists before setListener and showPopMenu use it.
        bybTopbarCompat = (BybTopbarCompat) findViewById(R.id.miremex_topbar);
        popMenuView = LayoutInflater.from(this).inflate(R.layout.pop_more_menu, null);
        lvPop = (ListView) popMenuView.findViewById(R.id.lv_menu);
        popListAdapter = new InfoDetailPopAdapter(this, popMenuBeans, R.layout.pop_more_menu_item);
        lvPop.setAdapter(popListAdapter);
        // The popup width is 150 dp in pixels, for example 450 px at a density of 3. showPopMenu
        // uses the same value to right-align the menu.
        popupWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
        popupWindowMenu = new PopupWindow(popMenuView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowMenu.setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);
        popupWindowMenu.setOutsideTouchable(true);
        popupWindowMenu.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_up_menu));

    }

    /**
     * A purchasing flag of 1 shows both buy buttons and turns on the selector path. Any other
     * value hides the direct-buy button and makes the cart button open the external link. The sale
     * status is applied afterwards and can hide both buttons.
     */
    public void setBottomBarStatus(InfoDetailModelV32.InfoData.InfoDataResult infodetailModel) {
        int isPurchasing = infodetailModel.getiIsPurchasing();
        if (isPurchasing == 1) {
            btnGotoMart.setText("加入购物车");
            btnGotoMart.setBackgroundColor(mActivity.getResources().getColor(R.color.orangecolor));
            btnGotoMart.setVisibility(View.VISIBLE);
            btnLijiGoumai.setVisibility(View.VISIBLE);
            isDaigouAvail = true;
        } else {
            btnGotoMart.setText("相关链接");
            btnGotoMart.setVisibility(View.VISIBLE);
            btnLijiGoumai.setVisibility(View.GONE);
            isDaigouAvail = false;
        }
        setBuyBtnStatus(infodetailModel.getBtSaleStatus());
    }


    /**
     * Sale status 2 or 3 hides both buy buttons and shows only the sold-out button. Any other
     * status re-enables them and sets their labels again; for a non-purchasable item this replaces
     * the label set in setBottomBarStatus.
     */
    private void setBuyBtnStatus(int status) {
        if (status == 2 || status == 3) {
            btnGotoMart.setVisibility(View.GONE);
            btnLijiGoumai.setVisibility(View.GONE);
            String soldout = "售罄了，找相似";
            btnSoldOut.setText(soldout);
            btnSoldOut.setVisibility(View.VISIBLE);

        } else {
            btnGotoMart.setEnabled(true);
            btnLijiGoumai.setEnabled(true);
            btnGotoMart.setAlpha(1f);
            btnLijiGoumai.setAlpha(1f);
            if (infoDetailModelV32.getGetInfoData().getResult().getiIsPurchasing() == 1) {
                btnGotoMart.setText("加入购物车");
            } else {
                btnGotoMart.setText("商品原链接");
            }
            btnLijiGoumai.setText("立即购买");
            btnSoldOut.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the user state on the API object before each send. The badge is updated
     * asynchronously by cartCountHttpOnNextListener.
     */
    public void getCartCount() {
        getCartCountApi.initUserStatus(mActivity);
        HttpManager.getInstance(mActivity).doHttpDeal(getCartCountApi);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_popup_vote:
                if (userDataUtil.isLogin()) {
                    // A vote is sent only for a non-empty, non-zero id. Logged-out users are sent
                    // to login instead.
                    if (!(StringUtil.isZeroOrEmpty(infoID))) {
                        userInfoModel = userDataUtil.getUserInfo();
                        voteNetData.doVote(infoID);
                    }
                } else {
                    UIHelper.showLoginActivity(mActivity);
                }
                break;
            case R.id.btn_star:
                if (userDataUtil.isLogin()) {
                    // Collecting waits for the detail to load. Until then a tap does nothing.
                    if (null != infoDetailModelV32) {
                        userInfoModel = userDataUtil.getUserInfo();
                        postInfoCollectData.send(userInfoModel, infoID);
                    }
                } else {
                    UIHelper.showLoginActivity(mActivity);
                }
                break;
            case R.id.btn_goto_mart:
                if (isDaigouAvail) {
                    String sourceType, catUrlForSource, mallUrl, brandUrl, keyWord;
                    sourceType = getIntent().getStringExtra(SOURCETYPE);
                    // Each optional extra is read twice, and a null becomes an empty string. The
                    // source type alone is passed through as read.
                    catUrlForSource = getIntent().getStringExtra(CATURL) == null ? "" : getIntent().getStringExtra(CATURL);
                    mallUrl = getIntent().getStringExtra(MALLURL) == null ? "" : getIntent().getStringExtra(MALLURL);
                    brandUrl = getIntent().getStringExtra(BRANDURL) == null ? "" : getIntent().getStringExtra(BRANDURL);
                    keyWord = getIntent().getStringExtra(KEYWORD) == null ? "" : getIntent().getStringExtra(KEYWORD);

                    orderSourceUtil.setSourceType_CatUrl_MallUrl_BrandUrl_KeyWord(sourceType, catUrlForSource, mallUrl, brandUrl, keyWord);
                    String infotitle = infoDetailModelV32.getGetInfoData().getResult().getStrInfoTitle();
                    orderSourceUtil.setInfoID_InfoTitle(infoID, infotitle);
                    DebugUtil.i("orderSourceUtil", orderSourceUtil.toString());

                    // Opens the tag selector with true as its fifth argument. The direct-buy case
                    // below passes false there and is otherwise the same.
                    mCommodityTagSelectController.showSelectView(infoID, infotitle, catUrl, infoUrl, true, false, infoDetailModelV32.getGetInfoData().getResult().isHaveBrandSize());

                } else {
                    // For items that cannot be bought in-app, this routes the stored redirect URL
                    // through openMartPage.
                    openMartPage(redirectUrl);
                }
                break;


            case R.id.btn_zhijie_goumai:
                String sourceType1, catUrl1, mallUrl1, brandUrl1, keyWord1;
                sourceType1 = getIntent().getStringExtra(SOURCETYPE);
                catUrl1 = getIntent().getStringExtra(CATURL) == null ? "" : getIntent().getStringExtra(CATURL);
                mallUrl1 = getIntent().getStringExtra(MALLURL) == null ? "" : getIntent().getStringExtra(MALLURL);
                brandUrl1 = getIntent().getStringExtra(BRANDURL) == null ? "" : getIntent().getStringExtra(BRANDURL);
                keyWord1 = getIntent().getStringExtra(KEYWORD) == null ? "" : getIntent().getStringExtra(KEYWORD);

                orderSourceUtil.setSourceType_CatUrl_MallUrl_BrandUrl_KeyWord(sourceType1, catUrl1, mallUrl1, brandUrl1, keyWord1);
                String infotitle = infoDetailModelV32.getGetInfoData().getResult().getStrInfoTitle();
                orderSourceUtil.setInfoID_InfoTitle(infoID, infotitle);
                DebugUtil.i("orderSourceUtil", orderSourceUtil.toString());

                mCommodityTagSelectController.showSelectView(infoID, infotitle, catUrl, infoUrl, false, false, infoDetailModelV32.getGetInfoData().getResult().isHaveBrandSize());
                break;

            case R.id.btn_sold_out:
                gotoMayLike();
                break;

            default:
                break;
        }
    }

    /**
     * Opens search results for the item's category so the user can find similar items when this
     * one is sold out.
     */
    private void gotoMayLike() {
        HotTagGroupBean hotTagGroupBean = new HotTagGroupBean();
        hotTagGroupBean.setStrGroupUrl(HotTagGroupBean.TagType.CatUrl.name());
        hotTagGroupBean.setStrTagName(infoDetailModelV32.getGetInfoData().getResult().getStrCatName());
        hotTagGroupBean.setStrTagUrl(infoDetailModelV32.getGetInfoData().getResult().getStrCatUrl());
        UIHelper.showSearchResult(mActivity, hotTagGroupBean);
    }

    @Override
    public void showImageDialog(String imageUrl) {
        UIHelper.showImageZoomDialog(mActivity, imageUrl);
    }

    @Override
    public void showInfoReviewAtivity(String infoID, String infoUrl, int isPurchasing) {
        UIHelper.showInfoReviewActivity(mActivity, infoID, infoUrl, isPurchasing);
        // The event uses infoTitle, which stays null if this runs before the detail loads, as it
        // does from onCreate.
        EventUtil.onCommodityClick(mActivity, EventUtil.EventID.CommodityReviewClick, infoID, infoTitle);

    }

    @Override
    public void showCommodityReviewActivity(String infoID, String infoUrl) {
        UIHelper.showInfoReviewActivity(mActivity, infoID, infoUrl, 1, true);
        EventUtil.onCommodityClick(mActivity, EventUtil.EventID.CommodityOrderReviewClick, infoID, infoTitle);
    }

    @Override
    public void showInfoDetailActivity(String infoID, int promotionType) {
        UIHelper.showGoodsDetailActivity(mActivity, infoID, promotionType, "7");
    }

    @Override
    public void showMallInfoListActivity(String mallName, String mallUrl) {
        // Opens a mall-filtered search and logs the mall together with the current item.
        HotTagGroupBean hotTagGroupBean = new HotTagGroupBean(HotTagGroupBean.TagType.MallUrl.name(), mallUrl, mallName);
        UIHelper.showSearchResult(mActivity, hotTagGroupBean);
        Map<String, String> map = new HashMap<>();
        map.put("MallName", mallName);
        map.put("MallUrl", mallUrl);
        map.put("InfoID", infoID);
        map.put("InfoTitle", infoTitle);
        EventUtil.onEvent(mActivity, EventUtil.EventID.CommodityAllMallClick, map);
    }

    @Override
    public void showBrandInfoListActivity(String brandName, String brandEngName, String brandUrl) {
        HotTagGroupBean hotTagGroupBean = new HotTagGroupBean(HotTagGroupBean.TagType.BrandUrl.name(), brandUrl, brandName);
        hotTagGroupBean.setStrTagEngName(brandEngName);
        UIHelper.showSearchResult(mActivity, hotTagGroupBean);
        Map<String, String> map = new HashMap<>();
        map.put("BrandName", brandName);
        map.put("BrandUrl", brandUrl);
        map.put("InfoID", infoID);
        map.put("InfoTitle", infoTitle);
        EventUtil.onEvent(mActivity, EventUtil.EventID.CommodityAllBrandClick, map);
    }

    @Override
    public void showWebViewActivity(String url) {
        openMartPage(url);
        EventUtil.onCommodityClick(mActivity, EventUtil.EventID.CommoditySourceLinkClick, infoID, infoTitle);
    }

    @Override
    public void gotoView(String url, String sourceType) {
        UIHelper.gotoView(url, "", mActivity, sourceType);
    }

    @Override
    public void showShareOrderActivity(int ssid) {
        UIHelper.showShareOrderDetailActivity(mActivity, ssid);
    }

    @Override
    public void showTuiHuangHuoGuiZe() {
        String url = "http://m.shop.example/aftersalespolicy.html";
        UIHelper.showWebView(mActivity, "退换货规则", url);
        EventUtil.onCommodityClick(mActivity, EventUtil.EventID.CommodityReturnClick, infoID, infoTitle);
    }

    /**
     * Links on the retail host checked here are opened through the Associates link service by
     * product id, taken as the run of 9 or more letters and digits after "product/". If that
     * service has not been initialised, or the URL is not on that host, the link falls back to
     * gotoViewWithUrl_InfoID.
     */
    public void openMartPage(String redirectUrl) {
        if (redirectUrl.toLowerCase().contains("amazon.com")) {
            String amazonid = UrlRedirectUtil.getParamFromUrl("(?<=(product/))([A-Za-z\\d]{9,})", redirectUrl);
            if (!"".equals(amazonid) || amazonid.length() > 5) {
                OpenProductPageRequest request = new OpenProductPageRequest(amazonid);
                try {
                    LinkService linkService = AssociatesAPI.getLinkService();
                    linkService.openRetailPage(request);
                } catch (NotInitializedException e) {
                    gotoViewWithUrl_InfoID(redirectUrl, infoID);
                    e.printStackTrace();
                }
            } else {
                gotoViewWithUrl_InfoID(redirectUrl, infoID);
            }
        } else {
            gotoViewWithUrl_InfoID(redirectUrl, infoID);
        }
    }

    /**
     * Checks in order: site URLs open in the in-app view, coupon URLs open the coupon list, and
     * any other URL opens the mall view at the go base URL plus the id, for example base + "123/".
     */
    private void gotoViewWithUrl_InfoID(String redirectUrl, String infoID) {
        if (redirectUrl.contains("shop.example")) {
            UIHelper.gotoView(redirectUrl, "", mActivity);
        } else if (checkIsQuan(redirectUrl)) {
            UIHelper.showQuanListActivity(mActivity, "");
        } else {
            String url = StaticDataUtil.getGOBASEURL() + infoID + "/";
            UIHelper.showMallViewActivity(mActivity, url, "");
        }
    }

    private boolean checkIsQuan(String url) {
        String infoUrl = url.replace("http://", "");
        if (infoUrl.matches("quan.shop.example(/)?$")
                || infoUrl.matches("quan.shop.example/\\?page=(\\d+)(/)?$")
                || infoUrl.matches("quan.shop.example/mall/([^/]+)(/)?")) {
            return true;
        } else {
            return false;
        }
    }

    public void exit() {
        finish();
    }

    @Override
    public void finish() {
        // When no main activity is alive, this opens the splash screen before closing, so the user
        // does not leave the app.
        if (!appManager.isActivityExist(MainActivity.class)) {
            UIHelper.showSplashActivity(this);
            super.finish();
            return;
        }


        //评分功能
        PingfenUtils pingfenUtils = PingfenUtils.newInstance(this);
        // The rating prompt is skipped once the user has rated or refused. Otherwise each exit is
        // counted, and the screen stays open while the dialog is showing.
        if (GlobalContext.hasPinfen) {
            super.finish();
        } else {
            pingfenUtils.addInfoDetailBackTime();
            boolean isShowing = pingfenUtils.showPingfenDialog(new PingfenUtils.DialogOnClickListener() {

                @Override
                public void onClickTijianyi() {
                    Intent feedbackIntent = new Intent(InfoDetailActivityV34.this, FeedBackActivity.class);
                    startActivity(feedbackIntent);
                }

                @Override
                public void onClickPingfen() {
                    try {
                        // Opens the store details page for this package. If that throws, the
                        // exception is swallowed and the rated flag stays unset.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        GlobalContext.hasPinfen = true;
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onClickJujue() {
                    // Calls the base finish directly, because this class's finish would run the
                    // rating logic again.
                    InfoDetailActivityV34.super.finish();
                    GlobalContext.hasPinfen = true;
                }
            });
            // When the dialog is not shown, the screen closes at once.
            if (!isShowing) {
                super.finish();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.d("");
        // Back first closes the menu and consumes the key. Otherwise it goes through exit and the
        // rating logic. Every other path returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindowMenu.isShowing()) {
                dismisPopMenu();
                return true;
            } else {
                exit();
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the callbacks so that responses arriving after destruction do not touch the
        // views.
        if (voteNetData != null) {
            voteNetData.closeListener();
        }
        if (postInfoCollectData != null) {
            postInfoCollectData.closeListener();
        }
        if (getNewInfoDetialNetData != null) {
            getNewInfoDetialNetData.closeListener();
        }

        // A popup still showing when the activity is destroyed would leak its window.
        if (addCartOkTipsPop != null) {
            if (addCartOkTipsPop.isShowing()) {
                addCartOkTipsPop.dismiss();
            }
        }
        // Cancels both pending requests, so their listeners do not update views after destruction.
        HttpManager.getInstance(mActivity).cancel(getCartCountApi);
        HttpManager.getInstance(mActivity).cancel(checkUserGoodsStatusApi);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Updates the cart badge only when the response code is 200.
     */
    HttpOnNextListener<BaseObjectResBean<CartCountBean>> cartCountHttpOnNextListener = new HttpOnNextListener<BaseObjectResBean<CartCountBean>>() {
        @Override
        public void onNext(BaseObjectResBean<CartCountBean> resBean) {
            if (resBean.getCode() == 200) {
                cart_count_bv.setBadgeCount(resBean.getData().getQuantity());
            }
        }
    };

    /**
     * On code 200, replaces the default button state with the server's collect and vote status,
     * using the like count stored in isGood.
     */
    HttpOnNextListener<BaseObjectResBean<UserGoodsStatusBean>> userGoodsStatusHttpOnNextListener = new HttpOnNextListener<BaseObjectResBean<UserGoodsStatusBean>>() {
        @Override
        public void onNext(BaseObjectResBean<UserGoodsStatusBean> resBean) {
            if (resBean.getCode() == 200) {
                setVoteAndCollectionViewData(isGood, resBean.getData().getCollectStatus(), resBean.getData().getVoteStatus());
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the share library as well.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
