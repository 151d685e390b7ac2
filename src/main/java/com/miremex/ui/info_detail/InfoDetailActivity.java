/*
 * Runs an info detail screen. onCreate reads the "infoid" extra, builds the overflow menu data,
 * adds a single InfoDetailFragment to the content container, then creates the popup menu and wires
 * its listeners, in a fixed order. The top-bar more button toggles that popup and dims the window
 * while it is open. Other classes share state with the screen through public fields and accessors
 * such as infodetailModel and reviewCount, and the consult and share actions need the model to be
 * loaded. exit(), the back key and the home menu item all go through finish(), which may show a
 * rating prompt before closing.
 */
package com.miremex.ui.info_detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.miremex.R;
import com.miremex.commodity.infodetail.InfoReviewFragment;
import com.miremex.common.bean.infodetail.PopMenuBean;
import com.miremex.common.base.common.BackBnBaseActivityV2;
import com.miremex.library.AppManager;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.library.DensityUtil;
import com.miremex.library.LogUtils;
import com.miremex.library.model.InfoDetailModel;
import com.miremex.library.model.ReviewModel;
import com.miremex.common.MainActivity;
import com.miremex.ui.jd.user_center.AgreementActivity;
import com.miremex.user.FeedBackActivity;
import com.miremex.library.AppDataHelper;
import com.miremex.common.util.FirstTimeUtil;
import com.miremex.common.GlobalContext;
import com.miremex.common.util.UIHelper;
import com.miremex.common.util.UserDataUtil;
import com.miremex.common.util.pingfen.PingfenUtils;
import com.miremex.view.pop_window.InfoDetailPop;
import com.miremex.view.pop_window.PopHintView;
import com.miremex.view.SharePop;
import com.miremex.view.topbar.BybTopbarCompat;
import com.miremex.view.topbar.ImageViewClickable;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class InfoDetailActivity extends BackBnBaseActivityV2  implements View.OnClickListener{
    /**
     * Created on the first showInfoDetailMenu call and reused afterwards, so it keeps the infoid
     * passed on that first call.
     */
    private InfoDetailPop popMenu;
    private InfoDetailFragment infoDetailFragment;
    private TextView tvTabPinglun;
    private TextView tvTabShangpin;
    private BybTopbarCompat bybTopbarCompat;

    private ImageButton backbn;
    private ImageButton morebn;
    private SeekBar seekbar;
    private ConfigUtil configUtil;
    private AppDataHelper appDataHelper;
    private GlobalContext appUtil;
    private UserDataUtil userDataUtil;
    /**
     * Fragments in the order they were added. initDatas adds only the InfoDetailFragment, at index
     * 0, and onActivityResult treats index 1, when present, as an InfoReviewFragment.
     */
    private ArrayList<Fragment> fragments=new ArrayList<>();
    private int currentPagerIndex=0;
    /**
     * Read from the "infoid" intent extra in onCreate, and 0 when the extra is missing.
     */
    public int infoID;
    public int reviewCount;//评论数量
    /**
     * Stays null until setInfodetailModel is called. The consult and share actions check for null
     * and show a not-loaded toast instead.
     */
    private InfoDetailModel infodetailModel;
    /**
     * Used by showSplashIfNeeded to check whether MainActivity still exists.
     */
    AppManager appManager=AppManager.getAppManager();
    public AppDataHelper getAppDataHelper() {
        return appDataHelper;
    }

    public View getRootView() {
        return rootView;
    }

    private AppManager appmanager = AppManager.getAppManager();
    // 弹出菜单
    private PopupWindow popupWindowMenu;
    private View popMenuView;
    private ListView lvPop;
    int paddingRight;
    /**
     * Set to 150dp in pixels by initViews. It is both the popup's width and the amount subtracted
     * when showPopMenu right-aligns the popup.
     */
    int popupWidth;

    //分享
    private SharePop popShare;
    private String shareContent_common="";
    private String shareContent_weibo="";
    private View rootView;

    PopHintView popHintView;

    @InjectView(R.id.btn_top_more) ImageViewClickable btnPopMore;
    @InjectView(R.id.content_layout_infodetail) LinearLayout contentLayout;

    /**
     * Checking isShowing makes a second tap close the menu instead of reopening it.
     * popupWindowMenu must already exist, and initViews creates it during onCreate.
     */
    @OnClick(R.id.btn_top_more) void popUpMore(){
        if (popupWindowMenu.isShowing()) {
            dismisPopMenu();
        } else {
            showPopMenu();
        }
    }

    private void showPopMenu(){
        // An alpha of 0.5 dims the page behind the menu. Both dismisPopMenu and the popup's
        // dismiss listener set it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // The x offset is measured from the top bar's left edge and pushes the popup to the right.
        // Example: on a 1080px screen at density 3, the 150dp popup is 450px wide; with a 30px fix
        // padding it starts at 1080 - 450 - 30 = 600px.
        popupWindowMenu.showAsDropDown(bybTopbarCompat,
                getResources().getDisplayMetrics().widthPixels - popupWidth - getResources().getDimensionPixelSize(R.dimen.miremex_padding_fix) ,
                0 );
    }

    private void dismisPopMenu(){
        // Alpha is reset both here and in the dismiss listener. A close caused by an outside touch
        // runs only the listener, so the window is undimmed either way.
        popupWindowMenu.dismiss();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("");

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class's bar is hidden, and the screen uses the BybTopbarCompat found in
        // initViewID as its top bar.
        setContentLayout(R.layout.activity_info_detatil);
        hideTopBar();
        configUtil = ConfigUtil.getInstance(getApplicationContext());
        userDataUtil = UserDataUtil.getInstance(this);
        fragments=new ArrayList<>();
        appUtil= GlobalContext.getInstance();
        appDataHelper= AppDataHelper.getAppDataHelper(getApplicationContext());

        changeBarTheme(1);
        getIntent().getExtras();

        // Must be read before initDatas, which logs it, and before any menu or fragment uses it.
        infoID=getIntent().getIntExtra("infoid",0);
        // Order matters: initViewID finds the tabs and top bar, initDatas builds popMenuBeans and
        // the tab text sizes, initViews uses both, and setListener attaches to lvPop and
        // popupWindowMenu, which initViews creates.
        initViewID();
        initDatas();
        initViews();
        setListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart count each time the screen comes back to the foreground.
        // infoDetailFragment is assigned in initDatas during onCreate, so it is set by this point.
        infoDetailFragment.initAsyncDatas_CartCount();
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    private void initGuideViews() {
        try {
            FirstTimeUtil firstTimeUtil = new FirstTimeUtil(this);
            if (!firstTimeUtil.isGuideOfPopMenushown()) {//判断是否显示过
                popHintView = PopHintView.newInstance(this, btnPopMore, R.drawable.guide_info_detail_pop_menu);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getWindow() == null) {
                            handler.postDelayed(this, 100);
                        } else {
                            popHintView.show();
                            firstTimeUtil.setGuideOfPopMenushown(true);
                        }
                    }
                }, 200);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void initViews() {
        // Inflated without a parent because the view becomes the content of popupWindowMenu, not
        // part of the activity layout.
        popMenuView = LayoutInflater.from(this).inflate(R.layout.pop_more_menu, null);
        lvPop = ((ListView)popMenuView.findViewById(R.id.lv_menu));
        // The list is backed by the popMenuBeans built in initDatas, and MyPopListAdapter.convert
        // draws each bean's icon and title.
        popListAdapter = new MyPopListAdapter(this,popMenuBeans,R.layout.pop_more_menu_item);
        lvPop.setAdapter(popListAdapter);
        rootView=findViewById(R.id.root_view);
        // The product tab starts at its selected size and the review tab at its unselected size.
        tvTabShangpin.setTextSize(TypedValue.COMPLEX_UNIT_PX,tabTextSizeOn);
        tvTabPinglun.setTextSize(TypedValue.COMPLEX_UNIT_PX,tabTextSizeOff);
        tvTabPinglun.setOnClickListener(this);
        tvTabShangpin.setOnClickListener(this);
        popupWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,150,getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
        // The width is fixed at popupWidth while the height wraps the list, so the menu grows with
        // the number of items.
        popupWindowMenu = new PopupWindow(popMenuView , popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowMenu.setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);
        popupWindowMenu.setOutsideTouchable(true);
        // PopupWindow needs a background before outside touches can dismiss it on many Android
        // releases, so this drawable also enables closing by tapping elsewhere.
        popupWindowMenu.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_up_menu));
    }

    private void initViewID() {
        tvTabShangpin = (TextView) findViewById(R.id.tv_tab_shangpin);
        tvTabPinglun = (TextView) findViewById(R.id.tv_tab_pinglun);
        bybTopbarCompat = (BybTopbarCompat) findViewById(R.id.miremex_topbar);
    }

    private void setListener() {
        // Only the left button (exit, then finish) and a long press on the title (a toast with
        // infoID) do anything.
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
                UIHelper.showToast(getApplicationContext(),""+infoID);
            }
        });
        lvPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The menu is closed before acting so it does not stay open over the next screen
                // or the share popup.
                dismisPopMenu();
                // The click position is compared with the POP_MENU_* ids. This works only because
                // initDatas adds the beans in id order.
                switch (position) {
                    case POP_MENU_MAIN_PAGE:
                        // After goBackTo, finish() still runs the rating and splash logic below.
                        goBackTo(MainActivity.class);
                        finish();
                        break;
                    case POP_MENU_CONSULT:
                        if (infodetailModel != null) {
                            UIHelper.showConsultActivity(InfoDetailActivity.this, 168921, "示例商店", infodetailModel);
                        } else {
                            UIHelper.showToast(InfoDetailActivity.this, "信息未加载完成");
                        }
                        break;
                    case POP_MENU_HELP:
                        // Opens AgreementActivity as a page viewer and passes a title and a URL as
                        // extras.
                        Intent helpActivity = new Intent();
                        helpActivity.setClass(InfoDetailActivity.this, AgreementActivity.class);
                        helpActivity.putExtra("Title", "帮助");
                        helpActivity.putExtra("Url", "http://help.example/web/help.html");
                        startActivity(helpActivity);
                        break;
                    case POP_MENU_SHARED:
                        showShareView();
                        break;
                }
            }
        });
        // Runs on every dismissal, including ones the popup handles itself, so the dimming from
        // showPopMenu is always undone.
        popupWindowMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.d("");
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);

            }
        });
        // A focusable popup receives key events such as back, so back closes it before the
        // activity sees the key.
        popupWindowMenu.setFocusable(true);
        popupWindowMenu.setTouchable(true);
        // Returning false passes every touch on to the popup's normal handling.
        popupWindowMenu.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindowMenu.setOutsideTouchable(true);
    }

    public void showShareView() {
        if (infodetailModel != null) {
            // shareContent_common keeps its empty starting value; only shareContent_weibo is
            // filled before both are passed to SharePop.
            shareContent_weibo = "#示例商店#";
            popShare = new SharePop(this, infodetailModel, shareContent_common, shareContent_weibo);
            // Anchored to rootView with bottom gravity and no offset, so the share popup appears
            // along the bottom of the window.
            popShare.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
        } else {
            UIHelper.showToast(this, "信息未加载完成");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            default:
                break;
        }
    }


    int tabTextSizeOn;
    int tabTextSizeOff;

    private void initDatas() {
        paddingRight =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10,getResources().getDisplayMetrics());
        popMenuBeans = new ArrayList<>();
        // Beans are added in id order (share 0, home 1, consult 2, help 3), so each bean's list
        // position equals its id.
        popMenuBeans.add(new PopMenuBean(POP_MENU_SHARED, R.drawable.icon_share_grey,"分享"));
        popMenuBeans.add(new PopMenuBean(POP_MENU_MAIN_PAGE,R.drawable.shouye2x,"首页"));
        popMenuBeans.add(new PopMenuBean(POP_MENU_CONSULT,R.drawable.zixun2x,"咨询"));
        popMenuBeans.add(new PopMenuBean(POP_MENU_HELP,R.drawable.bangzhu2x,"帮助"));
        DebugUtil.i("infoid", infoID + "");
        infoDetailFragment=new InfoDetailFragment();
        fragments.add(infoDetailFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.add(R.id.content_layout_infodetail, infoDetailFragment);
        // commitAllowingStateLoss lets the add go through even after state has been saved, but the
        // transaction may then be missing from restored state.
        transaction.commitAllowingStateLoss();
        getResources().getDisplayMetrics();
        // getDimension returns pixels already scaled for density. The values are truncated to int
        // and later applied with COMPLEX_UNIT_PX.
        tabTextSizeOn = (int) getResources().getDimension(R.dimen.miremex_topbar_tab_title_size_selected);
        tabTextSizeOff = (int) getResources().getDimension(R.dimen.miremex_topbar_tab_title_size_off);

    }
    /**
     * Only position 0 does anything: it hides the soft keyboard.
     */
    public void selectTab(int position) {
        switch (position) {
            case 0:
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus() returns null when no view has focus, which would throw
                    // here. The catch stops that from ending the call with an exception.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.d("");
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first dismisses the first-run hint if one exists. It then closes the menu and
            // consumes the key if the menu is open, and otherwise exits.
            if(popHintView!=null)
            {
                popHintView.dismiss();
            }
            if (popupWindowMenu.isShowing()) {
                dismisPopMenu();
                return true;
            }
            // exit() goes through finish(), which may show the rating dialog instead of closing.
            // The superclass key handler is never called for any key.
            exit();
            return false;
        } else{
            return false;
        }
    }

    public void exit() {
        finish();
    }

    public void HideMorebn(boolean ishide)
    {
        if (ishide) {
            // GONE rather than INVISIBLE, so the top bar lays out as if the button were absent.
            btnPopMore.setVisibility(View.GONE);
        } else {
            btnPopMore.setVisibility(View.VISIBLE);
        }
    }

    public void refreshReviewlist()
    {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 22 with result 1 refreshes the review fragment if there is one. Request
        // code 20 with RESULT_OK only shows a toast.
        switch (requestCode) {
            case 22:
                if (resultCode == 1) {
                    UIHelper.showToast(this, "发表成功");
                    // Only the detail fragment is added in initDatas, so without this size check
                    // get(1) would throw.
                    if (fragments.size() > 1) {
                        InfoReviewFragment inforeview = (InfoReviewFragment) fragments.get(1);
                        inforeview.onRefresh();
                    }
                }
                break;

            case 20:
                if (resultCode == RESULT_OK) {
                    UIHelper.showToast(this, "登录成功");
                }
                break;

            default:
                break;
        }
        // Forwarded after the switch for every request code, so UMShareAPI can finish share flows
        // it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Gives each review a descending floor label with a fixed suffix, starting from the review
     * total minus the reviews on earlier pages.
     */
    public ArrayList<ReviewModel> addReviewFloor(ArrayList<ReviewModel> tempReviewList, int pageIndex, int pageSize, int reviewCount) {
        ArrayList<ReviewModel> list = new ArrayList<>();
        int topfloor=reviewCount;
        // With more reviews than one page, the top floor on page pageIndex (1-based) is the total
        // minus all earlier pages. Example: 25 reviews at 10 per page gives page 2 a top floor of
        // 25 - 10 = 15, so its ten items get 15 down to 6.
        if(reviewCount>pageSize)
        {
            topfloor = reviewCount - (pageIndex-1)*pageSize;
        }
        else {
            // With one page or less, pageIndex is ignored. A list longer than reviewCount raises
            // the top floor to the list size: a count of 3 with 5 items is numbered 5 down to 1.
            if(reviewCount<tempReviewList.size())
            {
                topfloor=tempReviewList.size();
            }
        }
        for (ReviewModel rm:tempReviewList)
        {
            // Once the counter reaches 0, the remaining items get an empty label instead of a zero
            // or negative floor. Example: page 3 of 25 at 10 per page starts at 5, so a sixth item
            // would be blank.
            if(topfloor>0){
                rm.setReviewFloor(topfloor+"楼");
                topfloor--;
            }
            else
            {
                rm.setReviewFloor("");
            }
            // The returned list is new, but it holds the same ReviewModel objects as
            // tempReviewList, changed in place.
            list.add(rm);
        }
        return list;
    }

    /**
     * Every exit path (exit(), the home menu item, back) ends here. If MainActivity is gone, the
     * splash screen is launched when the activity really closes so leaving does not close the app. Until the user has rated,
     * each exit counts a back press and may show the rating dialog instead of closing.
     */
    @Override
    public void finish() {
        PingfenUtils pingfenUtils = PingfenUtils.newInstance(InfoDetailActivity.this);
        // GlobalContext.hasPinfen is a static flag shared across screens. Once a rating choice
        // sets it, later exits close at once.
        if (GlobalContext.hasPinfen) {
            showSplashIfNeeded();
            super.finish();
        } else {
            // The exit is counted before showPingfenDialog is called. Its boolean result says
            // whether a dialog is showing, and the activity closes right away only when none is.
            pingfenUtils.addInfoDetailBackTime();
            boolean isShowing = pingfenUtils.showPingfenDialog(new PingfenUtils.DialogOnClickListener() {
                @Override
                public void onClickJujue() {
                    showSplashIfNeeded();
                    // InfoDetailActivity.super.finish() is needed inside the listener, because
                    // plain finish() would re-enter this override and count another exit.
                    InfoDetailActivity.super.finish();
                    GlobalContext.hasPinfen = true;
                }

                @Override
                public void onClickPingfen() {
                    try {
                        // Opens the app's own store page through the market: scheme. Any failure,
                        // such as no app handling the intent, is swallowed and leaves hasPinfen
                        // unset, and the activity stays open.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        GlobalContext.hasPinfen = true;
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onClickTijianyi() {
                    // The feedback screen opens on top. The activity stays open and hasPinfen
                    // stays unset.
                    Intent feedbackIntent = new Intent(InfoDetailActivity.this, FeedBackActivity.class);
                    startActivity(feedbackIntent);
                }
            });
            if (!isShowing) {
                showSplashIfNeeded();
                super.finish();
            }
        }
    }

    private void showSplashIfNeeded() {
        if (!appManager.isActivityExist(MainActivity.class)) {
            UIHelper.showSplashActivity(this);
        }
    }

    public InfoDetailModel getInfodetailModel() {
        return infodetailModel;
    }

    public void setInfodetailModel(InfoDetailModel infodetailModel) {
        this.infodetailModel = infodetailModel;
    }
    /**
     * 信息详情页 点菜单
     * @param v
     * @param infoid
     */
    public void showInfoDetailMenu(View v,int infoid)
    {
        // Created once, using the infoid from the first call and fragments.get(0), which initDatas
        // makes the InfoDetailFragment.
        if(popMenu==null)
        {
            popMenu=new InfoDetailPop(InfoDetailActivity.this, (InfoDetailFragment) fragments.get(0), appDataHelper, infoid);
        }
        int[] location=new int[2];
        v.getLocationOnScreen(location);
        // The popup is placed at the anchor's on-screen left edge and above its top edge by the
        // value DensityUtil.dip2px returns for 132.
        popMenu.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - DensityUtil.dip2px(getApplicationContext(), 132));
    }

    public GlobalContext getAppUtil() {
        return appUtil;
    }

    public void setAppUtil(GlobalContext appUtil) {
        this.appUtil = appUtil;
    }

    // 弹出菜单，更多图标项
    static final int POP_MENU_MAIN_PAGE = 1;
    /**
     * These ids double as list positions in the popup menu, so they must stay 0 to 3 and match the
     * order in which initDatas adds the beans.
     */
    static final int POP_MENU_CONSULT = 2;
    static final int POP_MENU_HELP = 3;
    static final int POP_MENU_SHARED = 0;
    /**
     * Built in initDatas and passed to MyPopListAdapter; the list order sets the menu positions.
     */
    private List<PopMenuBean> popMenuBeans;
    private MyPopListAdapter popListAdapter;
}
