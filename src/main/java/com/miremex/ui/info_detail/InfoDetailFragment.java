/*
 * Shows one item's detail page. onRefresh asks appDataHelper for the detail, and the reply comes
 * back on handler. Message 33 stores the model, fills the header and the WebView body, starts the
 * review and cart-count requests, and switches the buy buttons by the purchasing flag. When the
 * WebView finishes a page, the may-like request starts, and its list arrives as message 42. Taps
 * go through onClick, and star results go through starHandler. infodetailModel and
 * isAsyncDataCompleteToFixNull stay empty and false until message 33, and the actions that need
 * the model check them first.
 */
package com.miremex.ui.info_detail;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.amazon.device.associates.AssociatesAPI;
import com.amazon.device.associates.LinkService;
import com.amazon.device.associates.NotInitializedException;
import com.amazon.device.associates.OpenProductPageRequest;
import com.miremex.R;
import com.miremex.adapter.MayLikeAdapter;
import com.miremex.adapter.ReviewListAdapter;
import com.miremex.common.base.common.BaseFragmentV2;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.library.Interface.InfoListDataListener;
import com.miremex.library.LogUtils;
import com.miremex.library.RedirectUtil;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.TimeFormatUtil;
import com.miremex.library.model.InfoDetailModel;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.ReviewModel;
import com.miremex.library.widget.MyScrollListView;
import com.miremex.library.widget.MyScrollView;
import com.miremex.ui.usercenter.bean.InfoListParams;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.library.util.EventUtil;
import com.miremex.common.util.FirstTimeUtil;
import com.miremex.common.GlobalContext;
import com.miremex.util.PingUtil;
import com.miremex.common.util.UIHelper;
import com.miremex.common.util.UserDataUtil;
import com.miremex.common.util.cache.CollectInfoUtil;
import com.miremex.util.net_data.GetCartCount;
import com.miremex.library.AppMetaData;
import com.miremex.widget.ChangeColorIconWithText;
import com.miremex.view.NoScrollListView;
import com.miremex.view.button.NeosButtonFlatLocal;
import com.miremex.view.SettingPop;
import com.miremex.view.SharePop;
import com.miremex.view.tipsview.BitmapTopTipsView;
import com.miremex.view.tipsview.TipsModel;
import com.miremex.view.tipsview.TipsView;
import com.miremex.view.topbar.ImageViewClickable;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 爆料详情界面
 */

public class InfoDetailFragment extends BaseFragmentV2 implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.mallname_layout_infodetail)
    RelativeLayout mallName_layout;
    @InjectView(R.id.malllogo_tv_infodetail)
    ImageView malllogo_tv;
    @InjectView(R.id.btn_star)
    ChangeColorIconWithText btnStar;
    @InjectView(R.id.iv_tujiaren)
    ImageView ivTuijianren;
    @InjectView(R.id.btn_goto_cart)
    ChangeColorIconWithText btnCart;
    @InjectView(R.id.maylike_layout_infodetail)
    LinearLayout maylike_layout;
    @InjectView(R.id.maylike_listview_infodetail)
    MyScrollListView maylike_listview;
    @InjectView(R.id.infotitle_infodetail)
    TextView infotitle_tv;
    @InjectView(R.id.price_infodetail)
    TextView price_tv;
    @InjectView(R.id.nickname_infodetail)
    TextView nickname_tv;
    @InjectView(R.id.infotime_infodetail)
    TextView infotime_tv;
    @InjectView(R.id.mallname_infodetail)
    TextView mallname_tv;
    @InjectView(R.id.infoimage_iv_infodetail)
    ImageView infoimage_iv;
    @InjectView(R.id.webview_infodetail)
    WebView webview;
    @InjectView(R.id.roundProgressBar_infodetail)
    ProgressBar round_pb;
    @InjectView(R.id.imageLoadedFailed_tv_infodetail)
    TextView imagelaodedfailed_tv;
    @InjectView(R.id.content_layout_infodetail)
    RelativeLayout content_layout;

    @InjectView(R.id.backtop_layout_infodetail)
    LinearLayout backtoTop_layout;
    @InjectView(R.id.scrollview_infodetail)
    MyScrollView scrollview;
    @InjectView(R.id.shangpinyuanlianjie_layout)
    LinearLayout shangpinyuanlianjie_layout;
    @InjectView(R.id.hint_red_dot_cart)
    View hintReddotCart;
    @InjectView(R.id.tv_cart_count)
    TextView tvCartCount;

    @InjectView(R.id.tag_haiwaizhifa_tv)
    TextView tag_haiwaizhifa_tv;
    @InjectView(R.id.tag_brightname_tv)
    TextView tag_brightname_tv;
    @InjectView(R.id.reviewlist_header_title_tv)
    TextView reviewTitle_tv;
    @InjectView(R.id.noreview_layout_infodetail)
    LinearLayout noReviewLayout;

    @InjectView(R.id.btn_goto_mart)
    Button btnGotoMart;
    @InjectView(R.id.btn_popup_vote)
    ChangeColorIconWithText btnPopupVote;
    /**
     * Not injected. initViewID takes it from the hosting activity's views rather than from this
     * fragment's layout.
     */
    private ImageViewClickable btnShare;
    @InjectView(R.id.lv_review)
    NoScrollListView lvReview;
    @InjectView(R.id.ll_review)
    LinearLayout llReview;
    @InjectView(R.id.btn_buying)
    NeosButtonFlatLocal btnBuying;


    public static final int BRIEF_INFO_REVIEW_LIST_SIZE = 2;
    /**
     * Set true only when message 33 delivers the detail. setValue, openMartPage and gotoView do
     * nothing while it is false, so early taps never read a null infodetailModel.
     */
    private boolean isAsyncDataCompleteToFixNull = false;
    /**
     * True after a detail with purchasing flag 1 and false after flag 2; other flag values leave
     * it unchanged (false at start). onClick uses it to pick where btn_goto_mart leads.
     */
    private boolean isDaigouAvail = false;


    private ConfigUtil config;
    private InfoDetailActivity baseActivity;//激活的Activity
    /**
     * Copied from the hosting activity in initData; every request and the collect cache are keyed
     * on it.
     */
    private int infoId;//传递进来的id
    private InfoDetailModel infodetailModel;//爆料详情数据
    private UserInfoModel userinfoModel;//当前登录用户的数据

    private MayLikeAdapter maylikeApdapter;
    private ArrayList<InfoListModel> maylikelist;
    private SharePop popShare;
    private SettingPop popSetting;
    private String shareContent_common = "";
    private String shareContent_weibo = "";


    private UserDataUtil userDataUtil;


    /*****************GuideView Lijigoumai********************/

    FirstTimeUtil firstTimeUtil;



    /************
     * handler消息
     *************/
    private Handler starHandler;
    /**
     * A no-argument Handler, bound to the looper of the thread that creates the fragment. The
     * detail, vote, may-like and cart-count replies are posted to it so their view updates run
     * there.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            // Runs for every message, including cart-count and may-like replies, so the first
            // message of any kind hides the bar that onRefresh showed.
            hideLoadingBar();

            super.handleMessage(msg);
            switch (msg.what) {
                // Shows one more than the model's count without changing the model. For example,
                // isGood 7 gives the title "赞 8", while the model keeps 7, so a later
                // setvotecollectreviewData would show 7 again.
                case 21:// Vote  点赞
                    if (infodetailModel != null) {
                        int good = infodetailModel.getIsGood();
                        infodetailModel.getIsBad();
                        good++;
                        String result = "" + good;
                        btnPopupVote.setBitmapResource(R.drawable.zan_gray_2x);
                        btnPopupVote.setIconAlpha(1);
                        btnPopupVote.setTitle("赞 " + result);
                    }
                    break;
                case 23:// Vote
                    UIHelper.showToast(baseActivity, "已点赞");
                    break;
                case 33:// 爆料详情数据
                    // Must come before setValue, which returns without doing anything while this
                    // flag is false.
                    isAsyncDataCompleteToFixNull = true;
                    infodetailModel = (InfoDetailModel) msg.obj;
                    baseActivity.setInfodetailModel(infodetailModel);
                    setValue(infodetailModel);
                    // The recommender icon is hidden only when both names are blank after
                    // trimming. setValue fills the name line the same way, preferring nickname.
                    if (infodetailModel.getNickname().trim().equals("") && infodetailModel.getEditorName().trim().equals("")) {
                        ivTuijianren.setVisibility(View.INVISIBLE);
                    }
                    // Both requests start only once the detail exists. The review callback reads
                    // infodetailModel.getInfoReview, so it depends on the assignment above.
                    initNeosReviewAsyncData();
                    initAsyncDatas_CartCount();
                    // Flag 1 shows the orange buy button and the source-link row, and may show the
                    // one-time tip. Flag 2 shows the source-link button and hides that row. Any
                    // other value leaves both buttons as the layout set them.
                    if (infodetailModel.getIsPurchasing() == 1) {
                        tag_haiwaizhifa_tv.setVisibility(View.VISIBLE);
                        btnGotoMart.setText("立即购买");
                        btnGotoMart.setBackgroundColor(baseActivity.getResources().getColor(R.color.orangecolor));
                        btnGotoMart.setVisibility(View.VISIBLE);
                        shangpinyuanlianjie_layout.setVisibility(View.VISIBLE);
                        btnBuying.setVisibility(View.GONE);
                        isDaigouAvail = true;
                        initTipsView();
                    } else if (infodetailModel.getIsPurchasing() == 2) {
                        tag_haiwaizhifa_tv.setVisibility(View.GONE);
                        btnBuying.setVisibility(View.GONE);
                        isDaigouAvail = false;
                        btnGotoMart.setText("商品原链接");
                        shangpinyuanlianjie_layout.setVisibility(View.GONE);
                        btnGotoMart.setVisibility(View.VISIBLE);
                    }
                    break;
                // With no detail loaded yet, the whole page switches to a retry view. When a
                // detail is already shown, only a toast appears, so the existing content stays.
                case 34:
                    if (infodetailModel == null) {
                        doInTimeOut();
                    } else {
                        UIHelper.showToast(baseActivity, "貌似网络不给力");
                    }
                    break;
                case 35:
                    showEmptyView("对不起，商品可能已下架", "", R.drawable.icon_zhaobudaoshangpin);
                    break;
                case 42:// infodetail maylike
                    // msg.obj is cast without a check. Each reply replaces both the list and the
                    // adapter, and the item click listener in setListener indexes this same list.
                    maylikelist = (ArrayList<InfoListModel>) msg.obj;
                    maylikeApdapter = new MayLikeAdapter(baseActivity, maylikelist);
                    maylike_listview.setAdapter(maylikeApdapter);
                    maylike_layout.setVisibility(View.VISIBLE);
                    break;
                // Sent by initAsyncDatas_CartCount. A count above zero arrives as 205 with the
                // count in arg1 and shows the dot; zero arrives as 206 and hides it.
                case 205:
                    hintReddotCart.setVisibility(View.VISIBLE);
                    int count = msg.arg1;
                    tvCartCount.setText(count + "");
                    break;
                case 206:
                    hintReddotCart.setVisibility(View.INVISIBLE);
                    break;

                default:
                    break;
            }

        }

    };

    /**
     * Reads the model from the activity, which message 33 updates through setInfodetailModel.
     */
    @OnClick(R.id.loadmore_review_layout)
    void showMoreReview() {
        UIHelper.showInfoReviewActivity(baseActivity, baseActivity.getInfodetailModel());
    }

    @OnClick(R.id.btn_goto_cart)
    void goToCart() {
        UIHelper.gotoHomeView(baseActivity, 27);
    }

    /**
     * Logs the click event, then takes the same path as btn_goto_mart when purchasing is not
     * available.
     */
    @OnClick(R.id.zhidalianjie_layout)
    void zhidalianjie() {
        EventUtil.onEvent(getActivity(), EventUtil.EventID.DetailCommodityLinkClick);
        openMartPage(null);
    }

    @OnClick(R.id.qiangshafa_bn)
    void qiangshafa() {
        UIHelper.showInfoReviewActivity(baseActivity, baseActivity.getInfodetailModel());
    }


    /**
     * starHandler reports star results. Codes 2 and 27 mark the item starred, 3 and 28 mark it
     * unstarred, and 29 resets it to unstarred and shows a network toast. Each first dismisses the
     * dialog that onClick showed. The starred states read userinfoModel, which onClick sets just
     * before doStarInfo.
     */
    private void initHandler(final Context mContext) {
        /******* 收藏结果处理 ********/
        starHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dismissPGDialog();
                switch (msg.what) {
                    case 2:
                    case 27:
                        // star
                        LogUtils.d("Star Success");
                        // The same bitmap is used for both states; icon alpha 1 versus 0 and the
                        // title show which state applies.
                        btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
                        btnStar.setIconAlpha(1);
                        btnStar.setTitle("已收藏");
                        // Keeps the per-user local collect cache in step with the server result;
                        // setvotecollectreviewData reads the cache to draw the star on later
                        // loads.
                        CollectInfoUtil.getCollectInfoUtil(baseActivity, userinfoModel.getUserID()).addInfoID(infoId);
                        break;
                    case 3:
                    case 28:
                        CollectInfoUtil.getCollectInfoUtil(baseActivity, userinfoModel.getUserID()).removeInfoID(infoId);
                        btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
                        btnStar.setIconAlpha(0);
                        btnStar.setTitle("收藏");
                        // unStar
                        LogUtils.d("Star Remove");
                        break;
                    case 29:
                        btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
                        btnStar.setIconAlpha(0);
                        btnStar.setTitle("收藏");
                        UIHelper.showToast(mContext, "貌似网络不给力");
                        break;
                }
            }
        };
    }

    /**
     * The order matters. initViewID sets btnShare before setListener uses it, initNeosView
     * reassigns the buttons before setNeosListener attaches to them, and starHandler exists before
     * any star tap. initData comes last because it starts the request whose reply touches all of
     * these.
     */
    protected void initViewsAndEvents() {
        baseActivity = (InfoDetailActivity) getActivity();
        AssociatesAPI.initialize(new AssociatesAPI.Config(AppMetaData.getAppMetaData(mContext).amazon_AppKey(), baseActivity));
        config = appDataHelper.getConfigUtil();
        userDataUtil = UserDataUtil.getInstance(baseActivity);
        firstTimeUtil = new FirstTimeUtil(baseActivity);
        PingUtil.getInstance(GlobalContext.getInstance()).pingGoApi();

        AssociatesAPI.initialize(new AssociatesAPI.Config(AppMetaData.getAppMetaData(baseActivity).amazon_AppKey(), baseActivity));
        initViewID();
        setListener();

        initNeosView(contentView);
        initHandler(baseActivity);
        setNeosListener();
        initData();
    }

    /**
     * JavaScript must be on for the lazy-load script and the image onClick hooks that setValue
     * writes into the page. The main image is made square at screen width; a 1080 px wide screen
     * gives a 1080×1080 view.
     */
    private void initViewID() {


        btnShare = (ImageViewClickable) baseActivity.findViewById(R.id.btn_share);

        maylike_listview.setFocusable(false);
        webview.getSettings().setJavaScriptEnabled(true);
        int screenWidth = baseActivity.getWindowManager().getDefaultDisplay().getWidth();
        infoimage_iv.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth));
        infoimage_iv.setMaxHeight(screenWidth);

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    protected int getContentViewLayoutID() {
        return R.layout.fragment_info_detail;

    }

    /**
     * Shows the buy-button tip once. The first-time flag is cleared before the delayed post, so
     * the tip does not come back even if the fragment is destroyed during the one-second delay.
     * The runnable is posted on handler, so onDestroy's removeCallbacksAndMessages also cancels a
     * tip that has not shown yet.
     */
    public void initTipsView() {
        if (firstTimeUtil.isFirstTimeShowLijigoumaiTips()) {
            final List<TipsModel> tipsModelList = new ArrayList<>();
            firstTimeUtil.setIsFirstTimeShowLijigoumaiTips(false);
            tipsModelList.add(new TipsModel(btnGotoMart, "sda", 2, 2));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BitmapTopTipsView tipsView = new BitmapTopTipsView(baseActivity, tipsModelList);
                    tipsView.setBitMapResID(R.drawable.tips_dianjilijigoumai);
                    tipsView.setMarginRight(50);
                    tipsView.show(baseActivity);
                    tipsView.setOnTipsViewClickListener(new TipsView.OnTipsViewClickListener() {
                        @Override
                        public void dismiss() {
                            DebugUtil.i("TipsView", "dismiss");
                        }
                    });

                }
            }, 1000);
        }
    }

    /**
     * Requests the first page of five reviews for infoId. On success the list and its adapter are
     * shown. When there are none, the list is hidden and the empty layout is shown. Timeouts and
     * load-more callbacks do nothing, so the review area keeps its layout state.
     */
    private void initNeosReviewAsyncData() {
        RequestParams params = new RequestParams();
        params.add("infoID", "" + infoId);
        params.add("pageIndex", "1");
        params.add("pageSize", "5");
        params.add("clientLanType", "1");
        appDataHelper.postListQuery(params, appDataHelper.getUrlWithApi("GetInfoReviewWithClientLanTypeJson"), ReviewModel.class, true, new InfoListDataListener() {
            @Override
            public void onRefreshSuccess(Object o) {

                llReview.setVisibility(View.VISIBLE);
                ArrayList<ReviewModel> mData = (ArrayList<ReviewModel>) o;
                ReviewListAdapter reviewListAdapter = new ReviewListAdapter(baseActivity, mData);
                lvReview.setAdapter(reviewListAdapter);
                // The header uses the model's total review count, not mData.size(), so it can be
                // larger than the five rows shown.
                reviewTitle_tv.setText(infodetailModel.getInfoReview() + "个跟帖");
                lvReview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        UIHelper.showInfoReviewActivity(baseActivity, baseActivity.getInfodetailModel());
                    }
                });


            }

            @Override
            public void onLoadMoreSuccess(Object o) {

            }

            @Override
            public void onRefreshTimeout() {

            }

            @Override
            public void onLoadMoreTimeout() {
            }

            @Override
            public void onRefreshNoMore() {
                llReview.setVisibility(View.GONE);
                noReviewLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onLoadMoreNoMore() {

            }

            @Override
            public void onComplete() {


            }
        });
    }

    /**
     * All three buttons send their taps to this fragment's onClick, which dispatches on the view
     * id.
     */
    private void setNeosListener() {
        btnGotoMart.setOnClickListener(this);
        btnPopupVote.setOnClickListener(this);
        btnBuying.setOnClickListener(this);
    }


    /**
     * Reassigns five injected fields by looking up the same ids in contentView. setNeosListener
     * then attaches to whatever views these lookups return.
     */
    private void initNeosView(View view) {
        btnGotoMart = (Button) view.findViewById(R.id.btn_goto_mart);
        btnPopupVote = (ChangeColorIconWithText) view.findViewById(R.id.btn_popup_vote);
        lvReview = (NoScrollListView) view.findViewById(R.id.lv_review);
        llReview = (LinearLayout) view.findViewById(R.id.ll_review);
        btnBuying = (NeosButtonFlatLocal) view.findViewById(R.id.btn_buying);
    }


    @TargetApi(11)
    private void setListener() {
        btnShare.setOnClickListener(this);
        btnStar.setOnClickListener(this);
        imagelaodedfailed_tv.setOnClickListener(this);
        backtoTop_layout.setOnClickListener(this);
        mallName_layout.setOnClickListener(this);
        infoimage_iv.setOnClickListener(this);
        maylike_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // arg2 is used directly as the index into maylikelist, the same list handed to the
                // adapter in message 42.
                UIHelper.gotoView(maylikelist.get(arg2).getInfoUrl(), maylikelist.get(arg2).getInfoTitle(), baseActivity);
                EventUtil.onEvent(baseActivity, EventUtil.EventID.CommodityMayLikeClick);

            }
        });
        scrollview.setOnScrollListener(new MyScrollView.OnScrollChangedListener() {

            @Override
            public void onScrollChanged(int x, int y, int oldxX, int oldY) {
                // The back-to-top button shows whenever the scroll view is not at its top and
                // hides as soon as it is.
                if (scrollview.isAtTop()) {
                    backtoTop_layout.setVisibility(View.GONE);
                } else {
                    backtoTop_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                refreshMaylikeData();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugUtil.i("shouldOverrideUrlLoading", url);
                UIHelper.gotoView(url, "商品推荐", baseActivity);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share:
                showShareView();

                break;
            case R.id.imageLoadedFailed_tv_infodetail:
                // Retries the main image. setInfoImage ignores a null model, so a tap before the
                // detail arrives does nothing.
                setInfoImage(infodetailModel);
                break;
            case R.id.infoimage_iv_infodetail:
                if (infodetailModel != null) {
                    UIHelper.showImageZoomDialog(baseActivity, infodetailModel.getMainImage());
                }
                break;
            case R.id.mallname_layout_infodetail:
                // Opens an item list for this mall, filtered by the mall's URL.
                UIHelper.showInfoListActivity(baseActivity, infodetailModel.getMallName(), InfoListParams.creatWithChanelIDAndMallUrl(101, infodetailModel.getMallUrl()), true);
                break;
            case R.id.backtop_layout_infodetail:
                scrollview.smoothScrollTo(0, 0);
                backtoTop_layout.setVisibility(View.GONE);
                break;

            // Vote and star both need a logged-in user and a loaded detail. Logged-out users get a
            // login prompt, and a tap before the detail arrives is ignored.
            case R.id.btn_popup_vote:
                if (userDataUtil.isLogin()) {
                    if (infodetailModel != null) {
                        userinfoModel = userDataUtil.getUserInfo();
                        appDataHelper.Vote(infoId, userinfoModel.getUserID(), userinfoModel.getUserName(), "1", handler);
                    }
                } else {
                    UIHelper.showLoginDialog(baseActivity);
                }
                break;
            case R.id.btn_star:
                if (userDataUtil.isLogin()) {
                    if (infodetailModel != null) {
                        userinfoModel = userDataUtil.getUserInfo();
                        // The progress dialog is shown right after the request starts; starHandler
                        // dismisses it on every result code.
                        InfoDetailUIHelper.doStarInfo(baseActivity, infoId, starHandler);
                        showPGDialog("正在收藏...");
                    }
                } else {
                    UIHelper.showLoginActivity(mContext);
                }
                break;
            case R.id.btn_goto_mart://前去购买
                // Flag 1 goes to the tag-select screen with the info URL and category URL.
                // Otherwise openMartPage chooses the external destination.
                if (isDaigouAvail) {
                    String strInfoDetalUrl = infodetailModel.getInfoUrl();
                    UIHelper.showCommodityTagSelectActivity(baseActivity, strInfoDetalUrl, infoId, infodetailModel.getCatUrl());
                } else {
                    openMartPage(null);
                }
                break;
            case R.id.button_tips:
                onRefresh();
                break;
        }


    }

    /**
     * Does nothing until the detail has loaded. Redirect URLs containing amazon.com (in any letter
     * case) are searched for a product code: a slash, then B00 and seven uppercase letters or
     * digits. If the result is empty or five characters or fewer, gotoView runs instead. Otherwise
     * the Associates API link service opens the product page. If the API was not initialized, the
     * exception is printed and nothing opens.
     */
    public void openMartPage(View view) {
        if (isAsyncDataCompleteToFixNull) {
            String redirectUrl = infodetailModel.getRedirectUrl();
            if (redirectUrl.toLowerCase().contains("amazon.com")) {
                String amazonid = RedirectUtil.GetParamFromUrl("(?<=(/))B00([A-Z\\d]{7})", redirectUrl);
                if ("".equals(amazonid) || amazonid.length() <= 5) {
                    gotoView();
                } else {
                    OpenProductPageRequest request = new OpenProductPageRequest(amazonid);
                    LinkService linkService;
                    try {
                        linkService = AssociatesAPI.getLinkService();
                        linkService.openRetailPage(request);

                    } catch (NotInitializedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                gotoView();
            }

        }
    }

    /**
     * Picks a destination for the redirect URL. URLs containing shop.example open directly in a
     * view screen, URLs accepted by checkIsQuan open the list activity, and everything else opens
     * the mall view at the go base URL plus the info id and a slash, for example base + "123/".
     */
    private void gotoView() {
        if (isAsyncDataCompleteToFixNull) {
            String title = infodetailModel.getInfoTitle();
            if (infodetailModel.getRedirectUrl().contains("shop.example")) {
                UIHelper.gotoView(infodetailModel.getRedirectUrl(), title, baseActivity);
            } else {
                if (checkIsQuan(infodetailModel.getRedirectUrl())) {
                    UIHelper.showQuanListActivity(baseActivity, "");
                } else {
                    String url = StaticDataUtil.getGOBASEURL() + infodetailModel.getInfoID() + "/";
                    UIHelper.showMallViewActivity(baseActivity, url, title);
                }
            }
        }
    }

    private boolean checkIsQuan(String url) {
        String infoUrl = url.replace("http://", "");
        return infoUrl.matches("quan.shop.example(/)?$") ||
                infoUrl.matches("quan.shop.example/\\?page=(\\d+)(/)?$") ||
                infoUrl.matches("quan.shop.example/mall/([^/]+)(/)?");
    }

    private void initData() {
        infoId = baseActivity.infoID;
        onRefresh();
    }


    /**
     * Fills the header, tags and buttons, then builds and loads the body HTML. Nothing happens
     * until message 33 has set the loaded flag. Blank mall names hide both mall views, and a blank
     * price hides the price view.
     */
    @TargetApi(14)
    private void setValue(InfoDetailModel infodetailmodel) {
        if (isAsyncDataCompleteToFixNull) {
            content_layout.setVisibility(View.VISIBLE);
            setInfoImage(infodetailmodel);
            String mallname = infodetailmodel.getMallName();
            String price = infodetailmodel.getCommodityPrice();
            if ("".equals(mallname.trim())) {
                mallName_layout.setVisibility(View.GONE);
                mallname_tv.setVisibility(android.view.View.GONE);
            } else {
                mallName_layout.setVisibility(View.VISIBLE);
                mallname_tv.setVisibility(android.view.View.VISIBLE);
            }
            if ("".equals(price.trim())) {

                price_tv.setVisibility(android.view.View.GONE);
            }
            infotitle_tv.setText(Html.fromHtml(infodetailmodel.getInfoTitle()));
            price_tv.setText(Html.fromHtml(infodetailmodel.getCommodityPrice()));
            String name = "";
            // Nickname wins over editor name. When both are empty, the line holds only the
            // formatted time after a newline.
            if (!infodetailmodel.getNickname().equals("")) {
                name = "推荐人：" + infodetailmodel.getNickname();
            } else if (!infodetailmodel.getEditorName().equals("")) {
                name = "小编：" + infodetailmodel.getEditorName();
            }
            nickname_tv.setText(name + "\n" + TimeFormatUtil.FormatTime(infodetailmodel.getUpdateTime()));
            // Nation 1 shows the truck icon. Other values show the plane icon and, when the
            // purchasing flag is 1, append "供货" to the mall name. Concatenating the Spanned turns
            // it into a plain String, so any HTML styling of the name is lost in that case.
            if (infodetailmodel.getInfoNation() == 1) {
                malllogo_tv.setImageResource(R.drawable.icon_truck_black);
                mallname_tv.setText(Html.fromHtml(infodetailmodel.getMallName()));
            } else {
                malllogo_tv.setImageResource(R.drawable.icon_plane_black);
                if (infodetailmodel.getIsPurchasing() == 1)
                    mallname_tv.setText(Html.fromHtml(infodetailmodel.getMallName()) + "供货");
                else
                    mallname_tv.setText(Html.fromHtml(infodetailmodel.getMallName()));
            }

            //商品品牌
            if (TextUtils.isEmpty(infodetailmodel.getBrightName())) {
                tag_brightname_tv.setVisibility(View.GONE);
            } else {
                tag_brightname_tv.setVisibility(View.VISIBLE);
                tag_brightname_tv.setText(infodetailmodel.getBrightName());
            }
            setvotecollectreviewData(infodetailmodel);
            // The page links a local stylesheet and jQuery lazyload from the app's assets. The
            // script fades in each img once it scrolls into view, loading its data-original URL.
            String cssstyle = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">";
            String head = "<html xmlns=\"http://www.w3.org/1999/xhtml\">" + "<head>" + cssstyle + "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery.js\"></script>"
                    + "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery.lazyload.min.js\"></script> "
                    + "<script type=\"text/javascript\" charset=\"utf-8\"> $(function() { $(\"img\").lazyload({effect       : \"fadeIn\"}); });" + "</script>"
                    + "</head>";
            String body = head + "<body><div id=\"contenttext\">" + infodetailmodel.getInfoContent() + "</div>" + "</body></html>";
            // The step order matters. Whitespace between tags is removed, then img width and
            // height attributes, then each src gets an onClick calling the JS bridge, and finally
            // src becomes data-original behind a placeholder. For example, <img width="500"
            // src="a.jpg"> ends as <img class="lazy" src="…placeholder.png" …
            // data-original="a.jpg" onClick="…onImageClick('a.jpg')">. Removing width first keeps
            // the 640 width that the last step inserts.
            String webViewContent = body.replaceAll("(>\\s+<)", "><").replaceAll("(<img[^>]*?)\\s+width\\s*=\\s*[^\\s>]+", "$1")
                    .replaceAll("(<img[^>]*?)\\s+height\\s*=\\s*[^\\s>]+", "$1")
                    // 为图片添加点击回调
                    .replaceAll("(<img[^>]+src=\")(\\S+)\"", "$1$2\" onClick=\"javascript:mWebViewImageListener.onImageClick('$2')\"")
                    // 设置默认图片
                    .replaceAll("<img[^>]+src", "<img class=\"lazy\" src=\"file:///android_asset/detailplaceholder.png\" width=\"640\" heigh=\"480\" data-original");
            webview.getSettings().setTextZoom(config.getTextSize());
            DebugUtil.i("body", "" + webViewContent);
            webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // 隐藏滚动条
            webview.setVerticalScrollBarEnabled(false);
            webview.setVerticalScrollbarOverlay(false);
            webview.setHorizontalScrollBarEnabled(false);
            webview.setHorizontalScrollbarOverlay(false);
            webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // The bridge name must match mWebViewImageListener in the onClick hooks written above,
            // or image taps do nothing.
            webview.addJavascriptInterface(new OnWebViewImageListener(), "mWebViewImageListener");
            webview.getSettings().setBuiltInZoomControls(false);
            webview.loadDataWithBaseURL(null, webViewContent, "text/html", "utf-8", null);
            initShareContent(infodetailmodel);
        }
    }

    /**
     * Sets the vote title and passes the review count to the activity. The star state is drawn
     * from the local collect cache only for a logged-in user; otherwise the star keeps its current
     * look.
     */
    private void setvotecollectreviewData(InfoDetailModel infodetailmodel) {

        int isgood = infodetailmodel.getIsGood();
        btnPopupVote.setTitle("赞 " + isgood);
        baseActivity.setReviewCount(infodetailmodel.getInfoReview());

        if (userDataUtil.isLogin()) {
            userinfoModel = userDataUtil.getUserInfo();
            if (CollectInfoUtil.getCollectInfoUtil(baseActivity, userinfoModel.getUserID()).isHasCollectByInfoID(infoId)) {
                btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
                btnStar.setIconAlpha(1);
                btnStar.setTitle("已收藏");
            } else {
                btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
                btnStar.setIconAlpha(0);
                btnStar.setTitle("收藏");
            }
        }
    }

    /**
     * Shows the spinner and hides the failure text, then lets Picasso fill the square image. The
     * image becomes clickable only on success. Failure, or an empty URL, shows the tappable
     * failure text that onClick uses to retry.
     */
    private void setInfoImage(InfoDetailModel infodetailmodel) {
        if (infodetailmodel != null) {
            round_pb.setVisibility(View.VISIBLE);
            imagelaodedfailed_tv.setVisibility(View.GONE);
            String imageUrl = infodetailmodel.getMainImage();
            if (!TextUtils.isEmpty(imageUrl)) {
                Picasso.with(baseActivity).load(imageUrl).into(infoimage_iv, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        infoimage_iv.setClickable(true);
                        round_pb.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        round_pb.setVisibility(View.GONE);
                        imagelaodedfailed_tv.setVisibility(View.VISIBLE);
                        infoimage_iv.setClickable(false);
                    }
                });
            } else {
                round_pb.setVisibility(View.GONE);
                imagelaodedfailed_tv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRefresh() {
        appDataHelper.getInfoDetail(infoId, handler);
        showLoadingBar();
    }

    private void doInTimeOut() {
        // The retry view calls onRefresh, so a retry sends the same request again and shows the
        // loading bar.
        showNetErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    public void showShareView() {
        popShare = new SharePop(baseActivity, infodetailModel, shareContent_common, shareContent_weibo);
        popShare.showAtLocation(baseActivity.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    public void showSettingView() {
        popSetting = new SettingPop(baseActivity, this, config.getWebViewTextSize());
        popSetting.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    @TargetApi(14)
    public void ChangeTextSize(int value) {
        webview.getSettings().setTextZoom(value);
        config.setWebViewTextSize(value);
    }


    private void initShareContent(InfoDetailModel infomodel) {
        // Only the weibo text is set here; shareContent_common keeps its initial value.
        shareContent_weibo = "#比呀比#";
    }

    public class OnWebViewImageListener {
        @JavascriptInterface
        public void onImageClick(String bigImageUrl) {
            // A null URL, or one containing "videoicon", is ignored, so only other images open the
            // zoom dialog.
            if (bigImageUrl != null && !bigImageUrl.contains("videoicon")) {
                UIHelper.showImageZoomDialog(baseActivity, bigImageUrl);
            }
        }
    }

    /**
     * Uses the first non-empty comma-separated category, or the whole string when there is no
     * comma. For example, ",a,b" gives "a". For ",," split returns an empty array, so the whole
     * ",," string is sent unchanged. The request asks for five items with handler as the reply
     * target.
     */
    private void refreshMaylikeData() {
        String tempcaturl = infodetailModel.getCatUrl();
        if (tempcaturl.contains(",")) {
            String[] caturlarray = tempcaturl.split(",");
            for (String caturl : caturlarray) {
                if (!TextUtils.isEmpty(caturl)) {
                    tempcaturl = caturl;
                    break;
                }
            }
        }
        // 刷新爆料详情中的猜你喜欢 数据
        appDataHelper.MayLikeCatInfoListQuery(infoId, infodetailModel.getInfoType(), infodetailModel.getHomeShow(), 5, tempcaturl, "", handler);
    }

    //购物车的数量
    public void initAsyncDatas_CartCount() {
        // Runs only for a logged-in user. Credentials come from GlobalContext, and any exception
        // is printed and ignored. onFail does nothing, so the dot keeps its previous state.
        try {
            if (userDataUtil.isLogin()) {
                GetCartCount getCartCount = GetCartCount.getInstance();
                String p_iUserID = GlobalContext.getInstance().getUserinfo().getUserID();
                String p_strPwd = GlobalContext.getInstance().getUserinfo().getStrAPPPwd();
                getCartCount.getCount(p_iUserID, p_strPwd, new GetCartCount.GetCartCountCallBack() {
                    @Override
                    public void onSuccess(int count) {
                        // The result goes through handler so the dot and count are updated by
                        // handleMessage rather than inside the callback.
                        Message msg = new Message();
                        if (count == 0) {
                            msg.what = 206;
                            msg.arg1 = count;
                        } else {
                            msg.what = 205;
                            msg.arg1 = count;
                        }
                        handler.sendMessage(msg);

                    }

                    @Override
                    public void onFail() {

                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued replies and the pending tip runnable so none of them reach views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        starHandler.removeCallbacksAndMessages(null);
    }
}
