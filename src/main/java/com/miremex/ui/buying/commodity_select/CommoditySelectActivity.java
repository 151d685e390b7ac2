/*
 * Lets the user pick one variant tag of a commodity and a count, then forwards the choice to
 * TraderSelectActivity. onCreate runs initDatas, initViews, initAsyncDatas and setListeners in
 * that order. The page query fills the tag list the adapter shows, preselects the first tag and
 * prints its price and fee. The tag-select listener rewrites the same selected-tag fields and the
 * isAllFill flag, and onClick reads them to build the next screen's bundle. A second request,
 * started 100 ms later, fills an introduction panel and falls back to values cached by an earlier
 * success.
 */
package com.miremex.ui.buying.commodity_select;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.miremex.R;
import com.miremex.base.common.BackBnBaseActivity;
import com.miremex.base.e_base.C;
import com.miremex.library.LogUtils;
import com.miremex.ui.buying.trader_list.TraderSelectActivity;
import com.miremex.library.net.APIUtil;
import com.miremex.util.BitmapUtil;
import com.miremex.common.util.FirstTimeUtil;
import com.miremex.util.T;
import com.miremex.common.util.UIHelper;
import com.miremex.library.util.NftsCacheUtil;
import com.miremex.util.currency.CurrencyDao;
import com.miremex.util.currency.CurrencyDaoImpl;
import com.miremex.util.net_data.DaigouIntroduction;
import com.miremex.util.net_data.InfoWithCommodityTagListQuery;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.view.EditCount.EditCountTextWithController;
import com.miremex.view.EditCount.OnEditCountChangedListener;
import com.miremex.view.tag.OnTagSelectChangedListener;
import com.miremex.view.tag.TagAdapter;
import com.miremex.view.tag.TagBean;
import com.miremex.widget.flowlayout.TagFlowLayout;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CommoditySelectActivity extends BackBnBaseActivity implements
        View.OnClickListener {
    private Button btnSelectTrader;
    private TagFlowLayout tagFlowOfCommodityTags;
    private TagAdapter tagAdapter;
    private List<Boolean> tagsStatus;
    private List<String> tags;
    /**
     * Backing list handed to TagAdapter in initViews. The page query refills this same instance
     * and onRestart scans it, so it must not be reassigned after initViews.
     */
    private List<TagBean> tagCommodityBeans;
    private CurrencyDao currencyDao;
    private String currencyName;

    @InjectView(R.id.et_count)
    EditCountTextWithController etCount;

    /**
     * Gate for the next-step button. It is true only after a tag has been selected, through
     * enableNextStep, or when onRestart finds a selected item.
     */
    private boolean isAllFill;
    private String strInfoDetalUrl;
    /**
     * Starts at -1 and is set from the selected tag's getiCommodityTagID. It is only sent on when
     * isAllFill is true.
     */
    private int p_iCommodityTagID;
    /**
     * Starts at 1 and follows the count control through the listener set in setListeners.
     */
    private int p_iCount;
    /**
     * Both start at zero so that setViewOfPrice can format them before any tag arrives. The
     * deselect branch resets them to zero.
     */
    private BigDecimal decCurrentTagPrice, decFremdnessFee;
    /**
     * Numeric currency code of the selected tag. It is converted to a string, such as 3 becoming
     * "3", for the currencyDao lookup.
     */
    private int iCurrency;

    private Context context;
    @InjectView(R.id.iv_trader_icon)
    ImageView ivCommodityIcon;
    @InjectView(R.id.tv_commodity_title)
    TextView tvCommodityTitle;
    @InjectView(R.id.tv_commodity_price_value)
    TextView tvPrice;
    private String catUrl;
    /**
     * Null while no tag is selected. onClick dereferences it only after the isAllFill check.
     */
    private TagBean tagBeanSelected;
    /**
     * Page-level icon URL from the query. It is the fallback image whenever a tag's main image is
     * empty or fails to load.
     */
    private String commodityIcon;

    // 服饰型商品点击查看尺码表
    @InjectView(R.id.tv_goto_size_readme)
    TextView tvGotoSizeReadme;

    @InjectView(R.id.yd_cover)
    RelativeLayout ydCover;

    @InjectView(R.id.yd_01)
    ImageView ivYd01;

    @InjectView(R.id.yd_02)
    ImageView ivYd02;

    /**
     * Hides the cover and both images first, then passes both image views to
     * BitmapUtil.recycleImageViewBitMap. The views are gone before their bitmaps are handed off.
     */
    @OnClick(R.id.yd_cover)
    void dismissYd() {
        ydCover.setVisibility(View.GONE);
        ivYd01.setVisibility(View.GONE);
        ivYd02.setVisibility(View.GONE);
        BitmapUtil.recycleImageViewBitMap(ivYd01);
        BitmapUtil.recycleImageViewBitMap(ivYd02);
    }


    /**
     * ****************生命周期*********************
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_commodity_selected);
        ButterKnife.inject(this);
        setTitle(getResources().getString(R.string.xuanzesuxing));

        // initDatas must come first because initViews reads catUrl and wraps tagCommodityBeans.
        // initAsyncDatas needs tagAdapter and the views to exist before its callbacks run.
        initDatas();
        initViews();
        initAsyncDatas();
        setListeners();
    }

    @Override
    public void clickNetErrorBn() {
        super.clickNetErrorBn();
        initAsyncDatas();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d("");
    }

    @Override
    public void onSaveInstanceState(Bundle outState,
                                    PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        LogUtils.d("");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState,
                                       PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        LogUtils.d("");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d("");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("");
    }

    /**
     *****************设置监听器*********************
     */
    protected void setListeners() {
        // Keeps p_iCount in step with the count control so that onClick sends the latest value.
        etCount.setOnEditCountChangedListener(new OnEditCountChangedListener() {
            @Override
            public void onEditCountChanged(int count) {
                p_iCount = count;
            }
        });

        this.ivCommodityIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zoom only has an image to show when a tag is selected. A tap with no selection
                // does nothing.
                if (tagBeanSelected != null)
                    UIHelper.showImageZoomDialog(CommoditySelectActivity.this, tagBeanSelected.getStrMainImage());
            }
        });

        tvGotoSizeReadme.setOnClickListener(new View.OnClickListener() {
            // Holds the most recently created dialog. Each tap builds and shows a new one.
            Dialog dialog = null;

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CommoditySelectActivity.this);
                builder.setItems(R.array.size_readme_list, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The item text is only logged; the choice is passed on by its index.
                        String strItem = getResources().getStringArray(R.array.size_readme_list)[which];
                        LogUtils.d(strItem);
                        Bundle bundle = new Bundle();

                        // Menu index 0, 1 or 2 maps to size_readme 1, 2 or 3. Any other index
                        // leaves the key out of the bundle but still opens
                        // ImageSizeReadmeActivity.
                        switch (which) {
                            case 0:
                                bundle.putInt("size_readme", 1);

                                break;
                            case 1:
                                bundle.putInt("size_readme", 2);

                                break;
                            case 2:
                                bundle.putInt("size_readme", 3);

                                break;
                            default:


                                break;

                        }

                        startStardard(ImageSizeReadmeActivity.class, bundle);
                    }
                });
                dialog = builder.create();
                dialog.show();


            }
        });

    }

    /**
     * 初始化各种“基础”数据
     */
    protected void initAsyncDatas() {
        // Hidden again in both onSuccess and onFail, so each query outcome clears it.
        showLoadingBar();

        InfoWithCommodityTagListQuery infoWithCommodityTagListQuery = InfoWithCommodityTagListQuery.getInstance();
        final DaigouIntroduction mDaigouIntroduction = DaigouIntroduction.getInstance();
        // The "infoId" extra, defaulting to 0, is sent as a decimal string, so 42 becomes "42".
        infoWithCommodityTagListQuery.getCommodityPageInfo(
                getIntent().getExtras().getInt("infoId", 0) + "",
                new InfoWithCommodityTagListQuery.GetCommodityPageCallback() {
                    @Override
                    public void onSuccess(String title, final String urlIcon,
                                          List<TagBean> tagBeans) {

                        hideLoadingBar();

                        // A null or empty tag list only shows a toast. The title and prices stay
                        // as they were and isAllFill stays false.
                        if (tagBeans != null && tagBeans.size() > 0) {
                            tvCommodityTitle.setText(title);

                            // Refilled in place so that the adapter's notifyDataSetChanged below
                            // sees the new tags.
                            tagCommodityBeans.clear();
                            tagCommodityBeans.addAll(tagBeans);

                            // 将第一个tag标签设置为选中
                            tagBeans.get(0).setIsSelected(true);

                            // The first tag sets the starting price, fee and currency. For
                            // example, price 12.345 with currency code 3 shows as the name for "3"
                            // followed by " 12.35".
                            decCurrentTagPrice = tagBeans.get(0).getDecTagPrice();
                            decFremdnessFee = tagBeans.get(0).getDecFremdnessFee();
                            iCurrency = (int) tagBeans.get(0).getiCurrency();
                            currencyName = currencyDao.getCurrencyName(iCurrency
                                    + "");

                            setViewOfPrice(currencyName, decCurrentTagPrice, decFremdnessFee);

                            p_iCommodityTagID = tagBeans.get(0).getiCommodityTagID();

                            tagBeanSelected = tagBeans.get(0);

                            // A tag is now preselected, so the next step is allowed without a tap.
                            enableNextStep();

                            tagAdapter.notifyDataSetChanged();


                            // if图片地址可用
                            String commodityImageUrl = tagBeans.get(0).getStrMainImage();
                            // The tag's main image is tried first. If that URL is empty, or
                            // Picasso reports an error, the page icon urlIcon is loaded through
                            // ImageLoader instead.
                            if (!TextUtils.isEmpty(commodityImageUrl)) {
                                Picasso.with(context)
                                        .load(commodityImageUrl)
                                        .into(ivCommodityIcon, new com.squareup.picasso.Callback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onError() {
                                                ImageLoader.getImageLoader(
                                                        context)
                                                        .loadImage(
                                                                urlIcon,
                                                                ivCommodityIcon);
                                            }
                                        });
                            } else {
                                ImageLoader.getImageLoader(context).loadImage(
                                        urlIcon, ivCommodityIcon);
                            }

                            // Stored for the tag-select listener, which falls back to this icon
                            // for tags without a usable image.
                            commodityIcon = urlIcon;
                        } else {
                            UIHelper.showToast(context, "服务器数据出错，请联系示例商城客服");
                        }
                    }

                    @Override
                    public void onFail() {
                        LogUtils.d("onFail");
                        hideLoadingBar();
                        // changeApi is called on the APIUtil before the error view is shown. A
                        // retry through clickNetErrorBn then issues the query again.
                        APIUtil.getApiUtil(getApplicationContext()).changeApi();

                        showNetErrorView();
                    }

                }
        );

        // The introduction request starts 100 ms after the page query, on a Handler created during
        // onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mDaigouIntroduction.get(new DaigouIntroduction.Callback() {

                    @Override
                    public void onSuccess(String titleStr, String imageUrl,
                                          String contentStr) {
                        ImageLoader.getImageLoader(context).loadImage(imageUrl,
                                ivIntro);
                        tvContent.setText(contentStr);
                        tvIntro.setText(titleStr);

                        NftsCacheUtil cacheUtil = NftsCacheUtil
                                .getNftsCacheUtil(context);

                        // These three keys must match the ones read back in onFail below.
                        cacheUtil.put("DaigouIntroductionImageUrl", imageUrl);
                        cacheUtil.put("DaigouIntroductioncontentStr",
                                contentStr);
                        cacheUtil.put("DaigouIntroductiontitleStr", titleStr);

                    }

                    @Override
                    public void onFail(String msg) {
                        NftsCacheUtil cacheUtil = NftsCacheUtil
                                .getNftsCacheUtil(context);

                        String imageUrl = cacheUtil.getString(
                                "DaigouIntroductionImageUrl", "");
                        String contentStr = cacheUtil.getString(
                                "DaigouIntroductioncontentStr", "");
                        String titleStr = cacheUtil.getString(
                                "DaigouIntroductiontitleStr", "");

                        // An empty cached image URL means no earlier success was cached, so the
                        // panel is left unchanged.
                        if (TextUtils.isEmpty(imageUrl))
                            return;

                        ImageLoader.getImageLoader(context).loadImage(imageUrl,
                                ivIntro);
                        tvContent.setText(contentStr);
                        tvIntro.setText(titleStr);
                    }
                });
            }
        }, 100);
    }

    private void initYd() {
        // Shows the cover and both images only while isGuide02shown is false, and marks them shown
        // so that later calls skip this.
        FirstTimeUtil firstTimeUtil = new FirstTimeUtil(this);
        if (!firstTimeUtil.isGuide02shown()) {
            ydCover.setVisibility(View.VISIBLE);
            ivYd01.setVisibility(View.VISIBLE);
            ivYd02.setVisibility(View.VISIBLE);
            firstTimeUtil.setGuide02shown(true);
        }
    }

    /**
     * 变量初始化
     */
    protected void initDatas() {
        // Set before any asynchronous work because every callback uses context for image loading,
        // toasts and the cache.
        context = this;
        isAllFill = false;
        strInfoDetalUrl = "";
        p_iCommodityTagID = -1;
        p_iCount = 1;
        iCurrency = 0;

        // Overwrites the empty default. It can be null when the extra is absent and is forwarded
        // unchanged in onClick.
        strInfoDetalUrl = this.getIntent().getStringExtra("info_detail_url");
        catUrl = this.getIntent().getStringExtra("info_detail_catUrl");
        tagCommodityBeans = new ArrayList<>();
        tags = new ArrayList<>();
        tagsStatus = new ArrayList<>();
        currencyDao = CurrencyDaoImpl.getInstance(context);

        // BigDecimal.valueOf(0.00) has scale 1, and setViewOfPrice rescales it to show "0.00".
        decCurrentTagPrice = BigDecimal.valueOf(0.00);
        decFremdnessFee = BigDecimal.valueOf(0.00);
    }

    /*
    *
	 * 视图初始
	 */
    protected void initViews() {
        // Shows the price and fee rows and hides the total-cost rows.
        hideViews();
        // The size link appears if catUrl contains any entry of C.fushiUrls. The first match ends
        // the loop.
        for (String fushiUrl : C.fushiUrls) {
            if (catUrl.contains(fushiUrl)) {
                tvGotoSizeReadme.setVisibility(View.VISIBLE);
                break;
            }
        }

        tagFlowOfCommodityTags = (TagFlowLayout) findViewById(R.id.tf_commodity_tags);
        tagAdapter = new TagAdapter(
                CommoditySelectActivity.this,
                tagCommodityBeans
        );
        // 初始化并注册Adapter
        tagFlowOfCommodityTags.setAdapter(tagAdapter);

        btnSelectTrader = (Button) findViewById(R.id.btn_select_trader);
        btnSelectTrader.setOnClickListener(this);

        // Stays disabled until the query preselects a tag or the user picks one.
        disableNextStep();
        tagFlowOfCommodityTags
                .setOnTagSelectChangedListener(new OnTagSelectChangedListener() {
                    @Override
                    public void onTagSelected(int position, String tag, boolean tagSelected) {
                        // A position of -1 is treated as deselection. The price and fee are zeroed
                        // and shown, the next step is blocked and tagBeanSelected is cleared.
                        // p_iCommodityTagID keeps its last value, but isAllFill stops it from
                        // being sent.
                        if (position == -1) {
                            LogUtils.d("no selected");
                            decCurrentTagPrice = BigDecimal.valueOf(0.00);
                            decFremdnessFee = BigDecimal.valueOf(0, 0);
                            setViewOfPrice(currencyName, decCurrentTagPrice, decFremdnessFee);

                            disableNextStep();
                            tagBeanSelected = null;
                        } else {
                            // The tag is read from the adapter at the reported position. The same
                            // fields the query callback set for the first tag are then rewritten
                            // from it.
                            tagBeanSelected = tagAdapter.getItem(position);

                            // if图片地址可用
                            String commodityImageUrl = tagBeanSelected.getStrMainImage();
                            if (!TextUtils.isEmpty(commodityImageUrl)) {
                                Picasso.with(context)
                                        .load(commodityImageUrl)
                                        .into(ivCommodityIcon, new com.squareup.picasso.Callback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onError() {
                                                // On a load failure the page icon from the query is
                                                // shown instead.
                                                ImageLoader.getImageLoader(context)
                                                        .loadImage(commodityIcon, ivCommodityIcon);
                                            }
                                        });
                            } else {
                                ImageLoader.getImageLoader(context).loadImage(commodityIcon, ivCommodityIcon);
                            }

                            p_iCommodityTagID = tagBeanSelected
                                    .getiCommodityTagID();
                            decCurrentTagPrice = tagBeanSelected
                                    .getDecTagPrice();
                            decFremdnessFee = tagBeanSelected
                                    .getDecFremdnessFee();
                            iCurrency = (int) tagBeanSelected.getiCurrency();
                            currencyName = currencyDao.getCurrencyName(iCurrency
                                    + "");

                            setViewOfPrice(currencyName, decCurrentTagPrice, decFremdnessFee);

                            enableNextStep();
                        }
                    }
                });

    }

    private void hideViews() {
        findViewById(R.id.tv_commodity_price_title).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_commodity_price_value).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_commodity_daigou_cost).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_commodity_daigou_cost_value).setVisibility(View.VISIBLE);

        findViewById(R.id.tv_commodity_total_cost).setVisibility(View.GONE);
        findViewById(R.id.tv_commodity_total_cost_value).setVisibility(View.GONE);
    }


    /**
     * 可以进行下一步操作
     */
    private void enableNextStep() {
        isAllFill = true;
    }


    /**
     * 不能进行下一步操作
     */
    private void disableNextStep() {
        isAllFill = false;
    }


    @InjectView(R.id.tv_commodity_daigou_cost_value)
    TextView bentuyunfei_tv;
    @InjectView(R.id.tv_commodity_daigou_cost)
    TextView bentuyunfeiTitle_tv;

    /**
     * 设置视图——设置价格
     */
    private void setViewOfPrice(String currencyName, BigDecimal decCurrentTagPrice,
                                BigDecimal decFremdnessFee) {
        // setScale(2, HALF_UP) always prints two decimals. For example, 7 becomes "7.00" and
        // 12.345 becomes "12.35", prefixed by the currency name and a space.
        String price = currencyName + " " + decCurrentTagPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
        tvPrice.setText(price);
        String bentuyunfei = currencyName + " " + decFremdnessFee.setScale(2, BigDecimal.ROUND_HALF_UP);
        bentuyunfei_tv.setText(bentuyunfei);

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d("");
        // Recomputes the gate from the adapter's items when the user returns to this screen. It
        // sets isAllFill to true if any item is marked selected.
        for (TagBean item : tagCommodityBeans) {
            if (item.isSelected()) {
                isAllFill = true;
                break;
            }
        }
        // Redraws the tags so their selected state shows again after the restart.
        tagAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.d("");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.d("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_trader:
                // 跳转到下一个页面，选择贸易商

                if (isAllFill) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("p_iCommodityTagID", p_iCommodityTagID);
                    bundle.putInt("p_iCount", p_iCount);
                    // The price is sent as a double, so precision beyond a double is lost across
                    // screens.
                    bundle.putDouble("current_tag_price",
                            decCurrentTagPrice.doubleValue());
                    bundle.putInt("iCurrency", iCurrency);
                    bundle.putString("commodityUrl",
                            tagBeanSelected.getStrMainImage());
                    bundle.putString("commodity_title",
                            tvCommodityTitle.getText() + "");

                    bundle.putSerializable("tag_bean", tagBeanSelected);

                    bundle.putString("info_detail_url", strInfoDetalUrl);
                    startStardard(TraderSelectActivity.class, bundle);
                } else {
                    T.showShort(CommoditySelectActivity.this, "请选择商品属性");
                }

                break;

            default:
                break;
        }
    }

    @InjectView(R.id.iv_intro)
    ImageView ivIntro;
    @InjectView(R.id.tv_intro_title)
    TextView tvIntro;
    @InjectView(R.id.tv_intro_content)
    TextView tvContent;

}
