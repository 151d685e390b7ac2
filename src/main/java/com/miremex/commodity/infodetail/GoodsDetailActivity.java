/*
 * Shows one product's detail page. onCreate reads the product id and promotion type from the
 * launching intent and requests the detail record. When it arrives, fillData places a first-page
 * fragment holding the record and a second-page fragment keyed by the id inside a vertical slide.
 * It also sets the bottom purchase buttons, fetches the cart badge count and, for logged-in users,
 * the like and collect status. Clicks route through onClick to voting, collecting, the SKU
 * selection popup or an external mall page. goodsDetailInfoBean, infoTitle, isGood and catUrl are
 * set in fillData and read by later handlers.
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
import com.miremex.common.bean.goodsdetail.GoodsDetailInfoBean;
import com.miremex.common.bean.goodsdetail.GoodsInfoBean;
import com.miremex.common.bean.goodsdetail.UserGoodsStatusBean;
import com.miremex.common.bean.infodetail.PopMenuBean;
import com.miremex.common.bean.usercenter.ScoresBean;
import com.miremex.common.inter.OnBackTopBtnClickListener;
import com.miremex.common.share.SharePopV2;
import com.miremex.common.util.OrderSourceUtil;
import com.miremex.library.StaticDataUtil;
import com.miremex.common.util.UIHelper;
import com.miremex.common.util.cache.CollectInfoUtil;
import com.miremex.common.util.cache.VoteInfoUtil;
import com.miremex.common.util.pingfen.PingfenUtils;
import com.miremex.data.api.CheckUserGoodsStatusApi;
import com.miremex.data.api.GetCartCountApi;
import com.miremex.data.api.GetGoodsDetailInfoApi;
import com.miremex.data.net.impl.PostInfoCollectData;
import com.miremex.data.net.impl.VoteNetData;
import com.miremex.data.net.inter.AddScoreCallBack;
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
import com.miremex.shopping.skuselect.ProductSkuSelectController;
import com.miremex.shopping.skuselect.ProductSkuSelectPop;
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

public class GoodsDetailActivity extends BackBnBaseActivityV2 implements OnInfoContentListener, View.OnClickListener {

    /**
     * Intent extra keys. INFOID and PROMOTIONTYPE are read in onCreate. ISJUMPTOCOMMENT opens the
     * review screen right after setup, using INFOURL. CATURL, MALLURL, BRANDURL, KEYWORD and
     * SOURCETYPE are read only when a buy button is clicked, and are then handed to
     * orderSourceUtil.
     */
    public static final String CATURL = "catUrl";
    public static final String MALLURL = "mallUrl";
    public static final String BRANDURL = "brandUrl";
    public static final String INFOURL = "infoUrl";
    public static final String KEYWORD = "keyWord";
    public static final String INFOID = "infoid";
    public static final String PROMOTIONTYPE = "promotionType";
    public static final String SOURCETYPE = "sourceType";
    public static final String ISJUMPTOCOMMENT = "isJumpToComment";
    @BindView(R.id.bottom_layout_info_detail)
    View bottom_layout;
    @BindView(R.id.hint_layout_infodetailv4)
    ViewGroup hint_layout;
    @BindView(R.id.scrollview_info_detail)
    VerticalScrollView scrollView;
    @BindView(R.id.vertical_slide_info_detail)
    public VerticalSlide verticalSlide;
    @BindView(R.id.backtop_iv_infodetail_v4)
    ImageView backtop_iv;
    /**
     * Width of the top-right menu in pixels (150dp converted in initPopView). showPopMenu also
     * uses it to line the menu's right edge up with the screen's right side.
     */
    private int popupWidth;
    private View popMenuView;
    private int paddingRight;
    private ListView lvPop;
    private InfoDetailPopAdapter popListAdapter;
    private List<PopMenuBean> popMenuBeans;
    @BindView(R.id.bv_cart_count_info_detail)
    BadgeView cart_count_bv;
    @BindView(R.id.btn_star)
    ChangeColorIconWithText btnStar;
    @BindView(R.id.btn_goto_cart)
    ChangeColorIconWithText btnCart;
    @BindView(R.id.btn_popup_vote)
    ChangeColorIconWithText btnPopupVote;
    @BindView(R.id.btn_goto_mart)
    Button btnGotoMart;
    @BindView(R.id.btn_sold_out)
    Button btnSoldOut;

    /**
     * Stays null until the detail request answers with code 200. Consult and share check for null
     * before using it.
     */
    private GoodsDetailInfoBean goodsDetailInfoBean;
    private GetGoodsDetailInfoApi getGoodsDetailInfoApi;
    private CheckUserGoodsStatusApi checkUserGoodsStatusApi;

    private String infoID;

    private PopupWindow popupWindowMenu;

    private BybTopbarCompat bybTopbarCompat;

    private SharePopV2 popShare;
    /**
     * Like count from the detail record. A successful vote shows isGood + 1, so a stored 7 is
     * displayed as "赞 8".
     */
    private int isGood;
    /**
     * Category url from the detail record. onClick declares a local catUrl from the intent, so the
     * SKU popup calls there use this.catUrl to reach this field.
     */
    private String catUrl;

    private OrderSourceUtil orderSourceUtil;
    private ProductSkuSelectController productSkuSelectController;
    private AddCartOkTipsPop addCartOkTipsPop;
    private String infoTitle;
    /**
     * These ids equal the item positions in the popMenuBeans list built in initPopView. The item
     * click handler switches on position, so the list order and these values must stay in step.
     */
    static final int POP_MENU_SHARED = 0;
    static final int POP_MENU_MAIN_PAGE = 1;
    static final int POP_MENU_CONSULT = 2;
    static final int POP_MENU_HELP = 3;
    /**
     * Set in setBottomBarStatus. It is true only for promotion types 0 and 1 whose goods report
     * isPurchasing == 1. For type 0 it decides whether the cart button opens SKU selection or an
     * external page.
     */
    private boolean isDaigouAvail = false;
    private int promotionType;
    private GetCartCountApi getCartCountApi;
    private VoteNetData voteNetData;
    private PostInfoCollectData postInfoCollectData;
    private GoodsDetailFragment goodsDetailFragment;
    private InfoDetailV4SecondPage fragmentSecondPage;
    private AppManager appManager = AppManager.getAppManager();


    /**
     * Bound by ButterKnife to the cart icon; opens the shopping cart screen.
     */
    @OnClick(R.id.btn_goto_cart)

    void goToCart() {
        UIHelper.showShoppingCartActivity(mActivity);
    }

    /**
     * Toggles the more-menu. The PopupWindow is built in initPopView during onCreate, so it exists
     * before any click can arrive.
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

    /**
     * Order matters here. The layout must be set before bound views such as hint_layout are used.
     * The APIs must exist before initData calls getData. initPopView must run before setListener,
     * because setListener attaches listeners to lvPop, popupWindowMenu and bybTopbarCompat, which
     * initPopView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_info_detail_v4);
        mHintViewHelperController = new HintViewHelperController(hint_layout);
        getGoodsDetailInfoApi = new GetGoodsDetailInfoApi(goodsDatailHttpOnNextListener, this);
        checkUserGoodsStatusApi = new CheckUserGoodsStatusApi(userGoodsStatusHttpOnNextListener, this);
        infoID = getIntent().getStringExtra(INFOID);
        promotionType = getIntent().getIntExtra(PROMOTIONTYPE, 0);

        hideTopBar();
        changeBarTheme(1);
        initData();
        initPopView();//初始化POP
        setListener();
        // The review screen opens at once, without waiting for the detail response, with
        // isPurchasing fixed at 1.
        if (getIntent().getBooleanExtra(ISJUMPTOCOMMENT, false)) {
            showInfoReviewAtivity(infoID, getIntent().getStringExtra(INFOURL), 1);
        }
    }

    /**
     * Creates the helpers used by later clicks, then shows the loading bar and starts the detail
     * request. fillData or the error handler hides the bar again.
     */
    private void initData() {

        productSkuSelectController = new ProductSkuSelectController(this);
        orderSourceUtil = OrderSourceUtil.getOrderSourceUtil(this);
        getCartCountApi = new GetCartCountApi(cartCountHttpOnNextListener, (RxAppCompatActivity) mActivity);
        voteNetData = new VoteNetData(this);
        postInfoCollectData = new PostInfoCollectData(this);
        showLoadingBar();
        getData();

    }

    /**
     * Also used by the retry click on the network error view, so it must stay repeatable with the
     * stored infoID and promotionType.
     */
    private void getData() {
        getGoodsDetailInfoApi.setParam(infoID, promotionType);
        HttpManager.getInstance(this).doHttpDeal(getGoodsDetailInfoApi);
    }

    /**
     * Runs once per successful detail response. It builds both slide pages, sets the bottom bar
     * and the cached fields, then starts the cart count request and, if logged in, the status
     * request.
     */
    private void fillData(GoodsDetailInfoBean goodsDetailInfoBean) {
        infoTitle = goodsDetailInfoBean.getGoodsInfo().getInfoTitle();
        hideLoadingBar();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        goodsDetailFragment = new GoodsDetailFragment();
        goodsDetailFragment.setGoodsDetailInfoBean(goodsDetailInfoBean);
        goodsDetailFragment.setOnInfoContentListener(this);
        transaction.add(R.id.container_first_page, goodsDetailFragment);
        fragmentSecondPage = new InfoDetailV4SecondPage();
        fragmentSecondPage.setInfoID(infoID);
        transaction.add(R.id.container_second_page, fragmentSecondPage);
        // commitAllowingStateLoss lets the transaction go through even if the response arrives
        // after the activity saved its state.
        transaction.commitAllowingStateLoss();
        // The second page's back-to-top button slides the view back to the first page.
        fragmentSecondPage.setOnBackTopBtnClickListener(new OnBackTopBtnClickListener() {
            @Override
            public void onBackTopBtnClick() {
                verticalSlide.toggle();
            }
        });
        setBottomBarStatus(goodsDetailInfoBean);
        // isGood is assigned before the status request starts, so the status listener can pass it
        // to setVoteAndCollectionViewData.
        isGood = goodsDetailInfoBean.getGoodsInfo().getIsGood();
        catUrl = goodsDetailInfoBean.getGoodsInfo().getCatUrl();
        EventUtil.onCommodityClick(mActivity, EventUtil.EventID.CommodityClick, infoID, infoTitle);
        getCartCount();
        // The like and collect status exists only per user, so anonymous visitors keep the
        // layout's default icons.
        if (userDataUtil.isLogin()) {
            checkUserGoodsStatusApi.setData(infoID, userDataUtil.getUserID());
            HttpManager.getInstance(mActivity).doHttpDeal(checkUserGoodsStatusApi);
        }
    }

    /**
     * A code of 200 fills the page. Any other code shows an empty view with the server's message
     * instead of the detail.
     */
    HttpOnNextListener<BaseObjectResBean<GoodsDetailInfoBean>> goodsDatailHttpOnNextListener = new HttpOnNextListener<BaseObjectResBean<GoodsDetailInfoBean>>() {
        @Override
        public void onNext(BaseObjectResBean<GoodsDetailInfoBean> resBean) {

            if (resBean.getCode() == 200) {
                goodsDetailInfoBean = resBean.getData();
                fillData(goodsDetailInfoBean);
            } else {
                showEmptyView(resBean.getMessage(), "", R.drawable.tips_search_result_empty);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            hideLoadingBar();
            showNetErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoadingBar();
                    getData();
                }
            });
            // The timeout event carries the detail endpoint URL with this product's infoId
            // appended as a query parameter.
            Map<String, String> param = new HashMap<>();
            param.put("url", String.format(Locale.CHINESE,
                    "%s?infoId=%s",
                    APIUtil.getApiUtil(mActivity).getUrlWithApiV2("getGoodsDetailInfo")
                    , infoID));
            EventUtil.onApiTimeOutEvent(mActivity, param);
        }
    };


    private void setListener() {


        voteNetData.setAddScoreCallBack(new AddScoreCallBack() {
            @Override
            public void onSuccess(ScoresBean scoresBean, String msg) {
                // The displayed count is derived from isGood rather than from the server reply.
                String result = "" + (isGood + 1);
                btnPopupVote.setBitmapResource(R.drawable.zan_gray_2x);
                btnPopupVote.setIconAlpha(1.0f);
                btnPopupVote.setTitle("赞 " + result);
                UIHelper.showToast(mActivity, "点赞成功！" + msg);
                // Records the liked product in the per-user local cache.
                VoteInfoUtil.getVoteInfoUtil(mActivity, userDataUtil.getUserID()).addInfoID(infoID);
                EventUtil.onCommodityClick(mActivity, EventUtil.EventID.CommodityLikeClick, infoID, infoTitle);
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

        // The server's "already collected" answer is treated as an un-collect: collectAlready
        // removes the id from the cache and resets the star.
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

        // Tells the first-page fragment whether it is currently the visible page of the vertical
        // slide.
        verticalSlide.setOnShowNextPageListener(new VerticalSlide.OnShowNextPageListener() {
            @Override
            public void onShowNextPage() {
                DebugUtil.i("onShowNextPage");
                if (goodsDetailFragment != null) {
                    goodsDetailFragment.setIsShowFirstPage(false);
                }

            }

            @Override
            public void onShowFirstPage() {
                DebugUtil.i("onShowFirstPage");
                if (goodsDetailFragment != null) {
                    goodsDetailFragment.setIsShowFirstPage(true);
                }
            }
        });

        // The menu closes first, then the action for the tapped position runs.
        lvPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                dismisPopMenu();
                switch (position) {
                    case POP_MENU_SHARED://分享商品
                        showShareView();
                        break;
                    case POP_MENU_MAIN_PAGE:
                        // After returning to MainActivity this page finishes, going through the
                        // overridden finish, which may show the rating dialog.
                        goBackTo(MainActivity.class);

                        mActivity.finish();
                        break;
                    case POP_MENU_CONSULT:
                        // Consult needs the loaded goods info; before the detail arrives only a
                        // toast is shown.
                        if (goodsDetailInfoBean != null) {
                            GoodsInfoBean goodsInfoBean = goodsDetailInfoBean.getGoodsInfo();
                            UIHelper.showConsultActivity(mActivity, 168921, "示例商城", goodsInfoBean);
                            EventUtil.onCommodityClick(mActivity, EventUtil.EventID.CommodityConsultClick, infoID, goodsInfoBean.getInfoTitle());

                        } else {
                            UIHelper.showToast(mActivity, "信息未加载完成");
                        }

                        break;
                    case POP_MENU_HELP:
                        // The help page opens even before the detail loads. The event is logged
                        // only once a title is known.
                        UIHelper.showWebView(mActivity, "帮助说明", "https://m.mall.example/help.html", false);
                        if (infoTitle != null) {
                            EventUtil.onCommodityClick(mActivity, EventUtil.EventID.CommodityConsultClick, infoID, infoTitle);
                        }

                        break;
                }

            }
        });
        // Restores full window alpha however the menu closes, including taps outside it, which do
        // not go through dismisPopMenu.
        popupWindowMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.d("");
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);

            }
        });


        // Only add-to-cart, checkout and collect results from the SKU popup are handled; the show
        // and hide hooks do nothing.
        productSkuSelectController.setProductSkuSelectViewListenter(new ProductSkuSelectPop.ProductSkuSelectViewListenter() {
            @Override
            public void onPrepareShow() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onHide() {

            }

            @Override
            public void onAddCartSuccess(String cartId) {
                // Refreshes the badge after the item is added.
                getCartCount();

                Target target = new ViewTarget(btnCart);
                Rect targetRect = target.getRect();
                // The x offset centres the tip near the cart button. If dip2px(-75) yields -150
                // and the button is 100 px wide, showAtX is -150 + 50 = -100.
                int showAtX = DensityUtil.dip2px(mActivity, -75) + targetRect.width() / 2;
                DebugUtil.i("showAtX", "" + showAtX);

                if (UIHelper.checkDeviceHasNavigationBar(mActivity)) {
                    addCartOkTipsPop.showAtLocation(btnCart, Gravity.BOTTOM, showAtX, targetRect.height());

                } else {
                    addCartOkTipsPop.showAtLocation(btnCart, Gravity.BOTTOM, showAtX, targetRect.height());
                }

                // The order source is recorded against the new cart id only for logged-in users.
                if (userDataUtil.isLogin()) {
                    if (userInfoModel == null) {
                        userInfoModel = userDataUtil.getUserInfo();
                    }

                    OrderSourceUtil.getOrderSourceUtil(mActivity).InsertOrderSourceByCarID(cartId);
                }
            }

            @Override
            public void toBillConfirm(String json) {
                // Opens bill confirmation with the SKU popup's JSON, then hides the popup so it is
                // gone when the user returns.
                UIHelper.showBillConfirmActivityV4(mActivity, json, 1);
                productSkuSelectController.hide();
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


        // The top bar's back arrow closes the page through exit. A long press on the title toasts
        // the product id.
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
                UIHelper.showToast(getApplicationContext(), "" + infoID);
            }
        });


        // The back-to-top arrow is hidden while the first page's scroll view is at its top, and
        // shown once it leaves the top.
        scrollView.setOnScrollListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView.isTop()) {
                    backtop_iv.setVisibility(View.GONE);
                } else {
                    if (backtop_iv.getVisibility() == View.GONE) {
                        backtop_iv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // From the second page it first slides back and resets that page's scroll. In every case
        // it then scrolls the first page to its top.
        backtop_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!verticalSlide.isShowView1()) {
                    verticalSlide.toggle();
                    if (fragmentSecondPage != null) {
                        fragmentSecondPage.scrolltoTop();
                    }

                }
                scrollView.smoothScrollTo(0, 0);
            }
        });


        /**
         * 设置侧表为焦点 点击其他地方会消失 侧表外可touch
         */
        popupWindowMenu.setFocusable(true);
        // Together with the focusable and outside-touchable flags, this lets taps outside the menu
        // dismiss it.
        popupWindowMenu.setTouchable(true);
        // Returning false consumes nothing, so touches reach the popup's own handling unchanged.
        popupWindowMenu.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }

        });
        popupWindowMenu.setOutsideTouchable(true);


        // All five buttons share this activity's onClick, which switches on view id.
        btnLijiGoumai.setOnClickListener(this);
        btnGotoMart.setOnClickListener(this);
        btnStar.setOnClickListener(this);
        btnPopupVote.setOnClickListener(this);
        btnSoldOut.setOnClickListener(this);
    }

    /**
     * The local collect cache is keyed by the logged-in user's ID.
     */
    public void collectSuccess() {
        UIHelper.showToast(mActivity, "收藏成功");
        btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
        btnStar.setIconAlpha(1.0f);
        btnStar.setTitle("已收藏");
        CollectInfoUtil.getCollectInfoUtil(mActivity, userDataUtil.getUserID()).addInfoID(infoID);
        EventUtil.onCommodityClick(mActivity, EventUtil.EventID.CommodityCollectClick, infoID, infoTitle);
    }

    /**
     * Called both for an "already collected" reply and from the SKU popup. It shows the star as
     * not collected and drops the id from the per-user cache.
     */
    public void collectAlready() {
        UIHelper.showToast(mActivity, "取消收藏");
        CollectInfoUtil.getCollectInfoUtil(mActivity, userDataUtil.getUserID()).removeInfoID(infoID);
        btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
        btnStar.setIconAlpha(0.0f);
        btnStar.setTitle("收藏");
    }

    /**
     * Dims the window to half alpha, then drops the menu below the top bar. The x offset is screen
     * width minus menu width minus a padding dimension: at 1080 px wide, a 450 px menu and 30 px
     * padding, the offset is 600.
     */
    private void showPopMenu() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        //设置侧表的右边在屏幕的右边
        popupWindowMenu.showAsDropDown(bybTopbarCompat, getResources().getDisplayMetrics().widthPixels - popupWidth - getResources().getDimensionPixelSize(R.dimen.miremex_padding_fix), 0);
    }

    /**
     * Dismissing also fires the dismiss listener, which sets the same alpha again.
     */
    private void dismisPopMenu() {
        popupWindowMenu.dismiss();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Builds the share link from the promotion type and the info id, and uses the title as both
     * content and title. It does nothing if the detail is not loaded.
     */
    public void showShareView() {
        if (goodsDetailInfoBean != null && goodsDetailInfoBean.getGoodsInfo() != null) {
            String ShareUrl = "https://m.mall.example/goodsdetail/" + goodsDetailInfoBean.getPromotionInfo().getPromotionType() + "/" + goodsDetailInfoBean.getGoodsInfo().getInfoId() + ".html";
            String InfoTitle = goodsDetailInfoBean.getGoodsInfo().getInfoTitle();
            String ShareContent = InfoTitle;
            showShareView(ShareContent, InfoTitle, ShareUrl, goodsDetailInfoBean.getGoodsInfo().getMainImage());
        }
    }


    /**
     * The share popup is created on first use and reused afterwards, so later calls show the
     * arguments given the first time. Empty content shows a "not loaded" toast instead.
     */
    public void showShareView(String shareContent, String shareTitle, String shareUrl, String shareImageUrl) {
        if (!TextUtils.isEmpty(shareContent)) {
            if (popShare == null) {
                popShare = new SharePopV2(mActivity, shareUrl, shareContent, shareTitle, shareImageUrl,
                        String.format("pages/detail/detail?InfoID=%s", goodsDetailInfoBean.getGoodsInfo().getInfoId()));
            }

            popShare.showAtLocation(hint_layout, Gravity.BOTTOM, 0, 0);
            EventUtil.onCommodityClick(mActivity, EventUtil.EventID.CommodityShareClick, infoID, shareTitle);

        } else {
            UIHelper.showToast(this, "信息未加载完成");
        }
    }


    /**
     * The like count title is set for everyone. The collect and like icons change only for a
     * logged-in user. A collect status of 1 shows the filled star and anything else the empty one.
     */
    private void setVoteAndCollectionViewData(int isGood, int collectStatus, int voteStatus) {
        btnPopupVote.setTitle("赞 " + isGood);
        if (userDataUtil.isLogin()) {
            userInfoModel = userDataUtil.getUserInfo();
            if (collectStatus == 1) {
                btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
                btnStar.setIconAlpha(1.0f);
                btnStar.setTitle("已收藏");
            } else {
                btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
                btnStar.setIconAlpha(0.0f);
                btnStar.setTitle("收藏");
            }

            // A vote status of 1 (liked) gets the filled icon. Any other value leaves the icon as
            // the layout set it.
            if (voteStatus == 1) {
                btnPopupVote.setBitmapResource(R.drawable.zan_gray_2x);
                btnPopupVote.setIconAlpha(1.0f);
            }
        }

    }


    /**
     * Direct-buy button. setBottomBarStatus also uses it for the group-buy price.
     */
    @BindView(R.id.btn_zhijie_goumai)
    Button btnLijiGoumai;


    /**
     * 初始化弹出的POP VIEW
     */
    private void initPopView() {
        // The add-to-cart tip popup is created here, before the SKU listener can show it.
        addCartOkTipsPop = new AddCartOkTipsPop(mActivity);

        paddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        // Order defines positions: share, home, consult, help, matching the POP_MENU constants.
        popMenuBeans = new ArrayList<PopMenuBean>();
        popMenuBeans.add(new PopMenuBean(POP_MENU_SHARED, R.drawable.listitem_share, "分享"));
        popMenuBeans.add(new PopMenuBean(POP_MENU_MAIN_PAGE, R.drawable.shouye2x, "首页"));
        popMenuBeans.add(new PopMenuBean(POP_MENU_CONSULT, R.drawable.zixun2x, "咨询"));
        popMenuBeans.add(new PopMenuBean(POP_MENU_HELP, R.drawable.bangzhu2x, "帮助"));

        bybTopbarCompat = (BybTopbarCompat) findViewById(R.id.miremex_topbar);
        popMenuView = LayoutInflater.from(this).inflate(R.layout.pop_more_menu, null);
        lvPop = (ListView) popMenuView.findViewById(R.id.lv_menu);
        popListAdapter = new InfoDetailPopAdapter(this, popMenuBeans, R.layout.pop_more_menu_item);
        lvPop.setAdapter(popListAdapter);


        // 150dp converted to pixels, e.g. 450 px at a density of 3.
        popupWidth = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics()));
        popupWindowMenu = new PopupWindow(popMenuView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowMenu.setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);
        popupWindowMenu.setOutsideTouchable(true);
        // The background drawable is set along with outside touch so taps outside the menu close
        // it.
        popupWindowMenu.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_up_menu));
    }

    public void setBottomBarStatus(GoodsDetailInfoBean goodsDetailInfoBean) {
        //0是代购 1是自营 2是团购
        switch (goodsDetailInfoBean.getPromotionInfo().getPromotionType()) {
            // Types 0 and 1 share this branch. Purchasable goods show both buttons and an orange
            // cart button. Other goods show a single link button and hide direct buy.
            case 0:
            case 1:
                int isPurchasing = goodsDetailInfoBean.getGoodsInfo().getIsPurchasing();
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
                break;
            // Group-buy shows two prices formatted to 2 decimals: single purchase on the cart
            // button and opening a group on the direct-buy button. Promotion types not listed here
            // leave the buttons as they were.
            case 2:
                btnGotoMart.setText(StringUtil.formatPrice(goodsDetailInfoBean.getPromotionInfo().getGroupBuyInfo().getSingleBuyPrice(), 2) + "\n单独购买");
                btnGotoMart.setBackgroundColor(mActivity.getResources().getColor(R.color.orangecolor));
                btnLijiGoumai.setText(StringUtil.formatPrice(goodsDetailInfoBean.getPromotionInfo().getGroupBuyInfo().getGroupBuyPrice(), 2) + "\n开团购买");
                btnGotoMart.setVisibility(View.VISIBLE);
                btnLijiGoumai.setVisibility(View.VISIBLE);

                break;
        }
        // Sale status is applied last, so a sold-out or delisted item overrides the visibility
        // chosen above.
        setBuyBtnStatus(goodsDetailInfoBean.getGoodsInfo().getSaleStatus());

    }

    /**
     * 设置购买按钮状态
     *
     * @param status 1 为正常2为售罄 3为下架
     */
    private void setBuyBtnStatus(int status) {

        // Status 2 or 3 hides both purchase buttons and shows the sold-out button, which leads to
        // similar items. Any other status enables both buttons at full alpha without changing
        // their visibility.
        if (status == 2 || status == 3) {//售罄 或者下架
            btnGotoMart.setVisibility(View.GONE);
            btnLijiGoumai.setVisibility(View.GONE);
            String soldout = "售罄了，找相似";
            btnSoldOut.setText(soldout);
            btnSoldOut.setVisibility(View.VISIBLE);
        } else {
            btnGotoMart.setEnabled(true);
            btnLijiGoumai.setEnabled(true);
            btnGotoMart.setAlpha(1.f);
            btnLijiGoumai.setAlpha(1.f);
            btnSoldOut.setVisibility(View.GONE);
        }


    }


    /**
     * Only a 200 reply updates the badge; otherwise it keeps its previous count.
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
     * The user status is refreshed before each request, since the login may have changed since the
     * activity was created.
     */
    public void getCartCount() {
        getCartCountApi.initUserStatus(mActivity);
        HttpManager.getInstance(mActivity).doHttpDeal(getCartCountApi);
    }


    /**
     * Vote and star require login and redirect to the login screen otherwise. The two buy buttons
     * first store the order source from the intent extras.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_popup_vote:

                if (userDataUtil.isLogin()) {
                    // A zero or empty id sends no vote.
                    if (!StringUtil.isZeroOrEmpty(infoID)) {
                        userInfoModel = userDataUtil.getUserInfo();
                        voteNetData.doVote(infoID);
                    }
                } else {
                    UIHelper.showLoginActivity(mActivity);
                }
                break;
            case R.id.btn_star:
                if (userDataUtil.isLogin()) {
                    if (goodsDetailInfoBean != null) {
                        userInfoModel = userDataUtil.getUserInfo();
                        postInfoCollectData.send(userInfoModel, infoID);
                    }
                } else {
                    UIHelper.showLoginActivity(mActivity);
                }

                break;
            case R.id.btn_goto_mart:
                String sourceType = getIntent().getStringExtra(SOURCETYPE);
                // Missing extras become empty strings before being stored as the order source.
                String catUrl = getIntent().getStringExtra(CATURL) == null ? "" : getIntent().getStringExtra(CATURL);
                String mallUrl = getIntent().getStringExtra(MALLURL) == null ? "" : getIntent().getStringExtra(MALLURL);
                String brandUrl = getIntent().getStringExtra(BRANDURL) == null ? "" : getIntent().getStringExtra(BRANDURL);
                String keyWord = getIntent().getStringExtra(KEYWORD) == null ? "" : getIntent().getStringExtra(KEYWORD);
                orderSourceUtil.setSourceType_CatUrl_MallUrl_BrandUrl_KeyWord(sourceType, catUrl, mallUrl, brandUrl, keyWord);
                orderSourceUtil.setInfoID_InfoTitle(infoID, infoTitle);
                DebugUtil.i("orderSourceUtil", orderSourceUtil.toString());
                // Group-buy passes 0 as the final argument, self-run passes its type, and type 0
                // opens SKU selection only if isDaigouAvail. Otherwise the product's info url goes
                // to openMartPage.
                if (goodsDetailInfoBean.getPromotionInfo().getPromotionType() == 2) {//上架了就能直接购物 没有限制是否能购买
                    productSkuSelectController.showSelectView(infoID, infoTitle, this.catUrl, "", true, false, 0);
                } else if (goodsDetailInfoBean.getPromotionInfo().getPromotionType() == 1) {
                    productSkuSelectController.showSelectView(infoID, infoTitle, this.catUrl, "", true, false, goodsDetailInfoBean.getPromotionInfo().getPromotionType());
                } else {//代购需要判断是否可购买
                    if (isDaigouAvail) {
                        productSkuSelectController.showSelectView(infoID, infoTitle, this.catUrl, "", true, false, goodsDetailInfoBean.getPromotionInfo().getPromotionType());
                    } else {
                        openMartPage(goodsDetailInfoBean.getGoodsInfo().getInfoUrl());
                    }
                }


                break;
            case R.id.btn_zhijie_goumai:

                sourceType = getIntent().getStringExtra(SOURCETYPE);
                catUrl = getIntent().getStringExtra(CATURL) == null ? "" : getIntent().getStringExtra(CATURL);
                mallUrl = getIntent().getStringExtra(MALLURL) == null ? "" : getIntent().getStringExtra(MALLURL);
                brandUrl = getIntent().getStringExtra(BRANDURL) == null ? "" : getIntent().getStringExtra(BRANDURL);
                keyWord = getIntent().getStringExtra(KEYWORD) == null ? "" : getIntent().getStringExtra(KEYWORD);
                orderSourceUtil.setSourceType_CatUrl_MallUrl_BrandUrl_KeyWord(sourceType, catUrl, mallUrl, brandUrl, keyWord);
                orderSourceUtil.setInfoID_InfoTitle(infoID, infoTitle);
                DebugUtil.i("orderSourceUtil", orderSourceUtil.toString());
                // Unlike the cart button, this passes the info url and false as the fourth and
                // fifth arguments.
                productSkuSelectController.showSelectView(infoID, infoTitle, this.catUrl, goodsDetailInfoBean.getGoodsInfo().getInfoUrl(), false, false, goodsDetailInfoBean.getPromotionInfo().getPromotionType());
                break;
            case R.id.btn_sold_out:
                gotoMayLike();
                break;

        }
    }

    /**
     * Opens search results for the product's category, using its name as the tag and its url as
     * the link.
     */
    private void gotoMayLike() {
        HotTagGroupBean hotTagGroupBean = new HotTagGroupBean();
        hotTagGroupBean.setStrGroupUrl(HotTagGroupBean.TagType.CatUrl.name());
        hotTagGroupBean.setStrTagName(goodsDetailInfoBean.getGoodsInfo().getCatName());
        hotTagGroupBean.setStrTagUrl(goodsDetailInfoBean.getGoodsInfo().getCatUrl());
        UIHelper.showSearchResult(mActivity, hotTagGroupBean);
    }


    @Override
    public void showImageDialog(String imageUrl) {
        UIHelper.showImageZoomDialog(mActivity, imageUrl);
    }

    /**
     * Opens the review list and logs a review click with the cached title.
     */
    @Override
    public void showInfoReviewAtivity(String infoID, String infoUrl, int isPurchasing) {
        UIHelper.showInfoReviewActivity(mActivity, infoID, infoUrl, isPurchasing);
        EventUtil.onCommodityClick(mActivity, EventUtil.EventID.CommodityReviewClick, infoID, infoTitle);
    }

    /**
     * Same review screen with an extra true flag and isPurchasing fixed at 1, logged as an order
     * review click.
     */
    @Override
    public void showCommodityReviewActivity(String infoID, String infoUrl) {
        UIHelper.showInfoReviewActivity(mActivity, infoID, infoUrl, 1, true);
        EventUtil.onCommodityClick(mActivity, EventUtil.EventID.CommodityOrderReviewClick, infoID, infoTitle);
    }

    /**
     * Opens another product's detail with a fixed source argument.
     */
    @Override
    public void showInfoDetailActivity(String infoID, int promotionType) {
        UIHelper.showGoodsDetailActivity(mActivity, infoID, promotionType, "7");
    }

    /**
     * Opens the mall's search results, then logs the mall, url, id and title as one event.
     */
    @Override
    public void showMallInfoListActivity(String mallName, String mallUrl) {
        HotTagGroupBean hotTagGroupBean = new HotTagGroupBean(HotTagGroupBean.TagType.MallUrl.name(), mallUrl, mallName);
        UIHelper.showSearchResult(mActivity, hotTagGroupBean);
        Map<String, String> map = new HashMap<String, String>();
        map.put("MallName", mallName);
        map.put("MallUrl", mallUrl);
        map.put("InfoID", infoID);
        map.put("InfoTitle", infoTitle);
        EventUtil.onEvent(mActivity, EventUtil.EventID.CommodityAllMallClick, map);
    }

    /**
     * Like the mall case, but the tag also carries the brand's English name.
     */
    @Override
    public void showBrandInfoListActivity(String brandName, String brandEngName, String brandUrl) {
        HotTagGroupBean hotTagGroupBean = new HotTagGroupBean(HotTagGroupBean.TagType.BrandUrl.name(), brandUrl, brandName);
        hotTagGroupBean.setStrTagEngName(brandEngName);
        UIHelper.showSearchResult(mActivity, hotTagGroupBean);
        Map<String, String> map = new HashMap<String, String>();
        map.put("BrandName", brandName);
        map.put("BrandUrl", brandUrl);
        map.put("InfoID", infoID);
        map.put("InfoTitle", infoTitle);
        EventUtil.onEvent(mActivity, EventUtil.EventID.CommodityAllBrandClick, map);
    }

    /**
     * A source link goes through the same routing as the cart button's external path.
     */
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

    /**
     * Opens the return and exchange rules page and logs the click.
     */
    @Override
    public void showTuiHuangHuoGuiZe() {
        String url = "http://m.mall.example/aftersalespolicy.html";
        UIHelper.showWebView(mActivity, "退换货规则", url);
        EventUtil.onCommodityClick(mActivity, EventUtil.EventID.CommodityReturnClick, infoID, infoTitle);
    }

    /**
     * 根据重定向后的地址打开对应的界面
     *
     * @param redirectUrl
     */
    public void openMartPage(String redirectUrl) {
        //先跳转亚马逊 如果ID取不到则跳网页 跳转不了则跳网页
        if (redirectUrl.toLowerCase().contains("amazon.com")) {
            // The pattern takes the run of at least nine letters or digits right after "product/".
            // For a path containing product/AB12CD34EF it returns AB12CD34EF.
            String amazonid = UrlRedirectUtil.getParamFromUrl("(?<=(product/))([A-Za-z\\d]{9,})", redirectUrl);
            if (("").equals(amazonid) && amazonid.length() <= 5) {
                gotoViewWithUrl_InfoID(redirectUrl, infoID);
            } else {
                OpenProductPageRequest request = new OpenProductPageRequest(amazonid);
                LinkService linkService;
                try {
                    linkService = AssociatesAPI.getLinkService();
                    linkService.openRetailPage(request);
                } catch (NotInitializedException e) {
                    gotoViewWithUrl_InfoID(redirectUrl, infoID);
                    e.printStackTrace();
                }
            }

        } else {
            gotoViewWithUrl_InfoID(redirectUrl, infoID);
        }
    }


    /**
     * 站内链接直接打开，全网比链接打开列表，其他跳转商城页
     *
     * @param redirectUrl
     * @param infoID
     */
    private void gotoViewWithUrl_InfoID(String redirectUrl, String infoID) {

        // Site links open in place. Links recognised by checkIsQuan open the quan list. Anything
        // else opens the mall view at the base url plus infoID and a slash.
        if (redirectUrl.contains("mall.example")) {
            UIHelper.gotoView(redirectUrl, "", mActivity);
        } else if (checkIsQuan(redirectUrl)) {
            UIHelper.showQuanListActivity(mActivity, "");
        } else {
            String url = StaticDataUtil.getGOBASEURL() + infoID + "/";
            UIHelper.showMallViewActivity(mActivity, url, "");
        }
    }

    /**
     * 判断是否为全网比二级首页或者列表页
     *
     * @param url
     * @return
     */
    private boolean checkIsQuan(String url) {

        String infoUrl = url.replace("http://", "");
        return infoUrl.matches("quan.mall.example(/)?$") ||
                infoUrl.matches("quan.mall.example/\\?page=(\\d+)(/)?$") ||
                infoUrl.matches("quan.mall.example/mall/([^/]+)(/)?");
    }

    /**
     * Every close path funnels into finish, so the splash and rating checks apply to all of them.
     */
    public void exit() {
        finish();
    }

    /**
     * Closing runs in two stages. When no MainActivity is alive, the splash screen is opened
     * before finishing, so leaving this page does not leave the app without its main screen.
     * Otherwise the rating prompt decides whether the page actually closes.
     */
    @Override
    public void finish() {
        if (!appManager.isActivityExist(MainActivity.class)) {
            UIHelper.showSplashActivity(this);
            super.finish();
            return;
        }
        // GlobalContext.hasPinfen is process-wide: once the user declines or rates, later pages
        // finish directly. Otherwise each back press is counted. If no dialog is shown, the page
        // finishes at once.
        PingfenUtils pingfenUtils = PingfenUtils.newInstance(this);
        if (GlobalContext.hasPinfen) {
            super.finish();
        } else {
            pingfenUtils.addInfoDetailBackTime();
            boolean isShowing = pingfenUtils.showPingfenDialog(new PingfenUtils.DialogOnClickListener() {
                @Override
                public void onClickJujue() {
                    // Declining closes the page and stops further prompts.
                    GoodsDetailActivity.super.finish();
                    GlobalContext.hasPinfen = true;
                }

                @Override
                public void onClickPingfen() {
                    try {
                        // Rating opens the store page for this package and stops further prompts,
                        // but this page stays open. If no app can handle the store link, the
                        // exception is swallowed.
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
                    // Feedback opens the feedback screen and leaves this page open.
                    Intent feedbackIntent = new Intent(GoodsDetailActivity.this, FeedBackActivity.class);
                    startActivity(feedbackIntent);
                }
            });
            if (!isShowing) {
                super.finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.d("");
        // Back first closes an open menu and consumes the event. Otherwise it goes through exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindowMenu.isShowing()) {
                dismisPopMenu();
                return true;
            }

            exit();
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the vote and collect callbacks and cancels the three requests, so late replies
        // do not touch a destroyed activity.
        if (voteNetData != null) {
            voteNetData.closeListener();
        }
        if (postInfoCollectData != null) {
            postInfoCollectData.closeListener();
        }

        if (addCartOkTipsPop != null && addCartOkTipsPop.isShowing()) {
            addCartOkTipsPop.dismiss();
        }
        HttpManager.getInstance(mActivity).cancel(getCartCountApi);

        HttpManager.getInstance(mActivity).cancel(getGoodsDetailInfoApi);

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
     * Only a 200 reply updates the like and collect icons, using the isGood value set in fillData.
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

        // Activity results are forwarded to the UMShareAPI share SDK used by the share popup.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);

    }
}
