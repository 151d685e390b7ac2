/*
 * Renders one product detail screen from a GoodsDetailInfoBean, which the host passes through
 * setGoodsDetailInfoBean before initViewsAndEvents runs. That method fills the square image pager,
 * the price area, the promotion block and the tag, extra info, service, brand, mall, comment and
 * share-order sections, hiding most sections whose data is missing or empty. The promotion type
 * picks one of three price layouts; flash sale and group buy also start a one-second ticker whose
 * ticks run on the UI thread and feed the promotion helper and the group member adapter until
 * onDestroy stops it. The description goes either into a WebView as built HTML, with image taps
 * coming back through a JavaScript bridge, or into the new container through a helper, chosen by
 * the goods info type. Link clicks inside the WebView are handed to OnInfoContentListener instead
 * of being loaded.
 */
package com.miremex.commodity.infodetail;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miremex.R;
import com.miremex.commodity.infodetail.adapter.GoodsTagAdapter;
import com.miremex.commodity.infodetail.adapter.GroupMemberAdapter;
import com.miremex.commodity.infodetail.adapter.InfoCommentAdapter;
import com.miremex.commodity.infodetail.adapter.MoreInfoAdapter;
import com.miremex.commodity.infodetail.adapter.OrderCommentAdapter;
import com.miremex.commodity.infodetail.adapter.ServiceInfoAdapter;
import com.miremex.commodity.infodetail.adapter.ShareOrderAdapter;
import com.miremex.commodity.infodetail.content.inter.OnInfoContentListener;
import com.miremex.common.GlobalContext;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.base.common.BaseFragmentV2;
import com.miremex.common.bean.goodsdetail.BrandInfoBean;
import com.miremex.common.bean.goodsdetail.GoodsDetailInfoBean;
import com.miremex.common.bean.goodsdetail.GoodsInfoBean;
import com.miremex.common.bean.goodsdetail.GroupBuyInfoBean;
import com.miremex.common.bean.goodsdetail.GroupItemBean;
import com.miremex.common.bean.goodsdetail.MallInfoBean;
import com.miremex.common.bean.goodsdetail.MoreInfoBean;
import com.miremex.common.util.UIHelper;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.library.StringUtil;
import com.miremex.library.model.HotTagGroupBean;
import com.miremex.library.util.CollectionUtil;
import com.miremex.widget.recyclerview.FullyLinearLayoutManager;
import com.miremex.widget.recyclerview.ScrollViewLinearLayoutManager;
import com.miremex.widget.recyclerview.divider.DividerItemDecoration;
import com.miremex.widget.viewpager.SquareViewPagerWithDot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Fields marked with BindView are bound in onCreateView and released in onDestroyView, so they may
 * only be touched between those two calls.
 */
public class GoodsDetailFragment extends BaseFragmentV2 {


    /**
     * Resized in initViewsAndEvents to a square as wide as the screen.
     */
    @BindView(R.id.pager_with_dot)
    SquareViewPagerWithDot imagePager;

    @BindView(R.id.normal_price_layout)
    ViewGroup normalPriceLayout;

    @BindView(R.id.container_ll_images)
    LinearLayout containerImages;

    /**
     * Used for the new-style description; the old container is hidden when this one is used.
     */
    @BindView(R.id.container_shangpinxiangqing_new)
    ViewGroup containerShangpinXiangqingNew;

    @BindView(R.id.container_shangpinxiangqing_old)
    ViewGroup containerShangpinXiangqingOld;
    /**
     * Shown with a strike-through only when the original price is above both the minimum and the
     * maximum price.
     */
    @BindView(R.id.tv_info_orig_price)
    TextView original_price_tv;

    @BindView(R.id.tv_info_price)
    TextView price_tv;

    @BindView(R.id.tv_info_title)
    TextView infoTitle_tv;

    @BindView(R.id.flash_sale_price_layout)
    LinearLayout flasgSalePriceLayout;

    @BindView(R.id.group_buy_price_layout)
    LinearLayout groupBuyPriceLayout;

    @BindView(R.id.info_comment_all_tv)
    TextView infoCommentAllTv;

    @BindView(R.id.send_info_comment_layout)
    LinearLayout sendInfoCommentLayout;

    @BindView(R.id.order_comment_all_tv)
    TextView orderCommentAllTv;

    @BindView(R.id.group_rule_all_tv)
    TextView groupRuleAllTv;

    /**
     * Holds the old-style description built by setInfoContentOld; its client is installed in
     * setListener.
     */
    @BindView(R.id.wv_content_info_detail_old) WebView webView;

    /**
     * Text is chosen by setIsShowFirstPage; tapping it toggles the host activity's vertical slide.
     */
    @BindView(R.id.drag_tips_tv_info_detail_old) TextView drag_tips_tv;

    @BindView(R.id.group_rule_layout) LinearLayout groupRuleLayout;

    @BindView(R.id.group_member_layout) LinearLayout groupMemberLayout;

    @BindView(R.id.goods_tag_rv) RecyclerView goodsTagRv;

    @BindView(R.id.goods_tag_layout) ViewGroup goodsTagLayout;

    @BindView(R.id.more_info_rv) RecyclerView moreInfoRv;

    @BindView(R.id.service_rv) RecyclerView serviceRv;

    @BindView(R.id.service_layout) ViewGroup serviceLayout;

    @BindView(R.id.brand_layout) LinearLayout brandLayout;

    @BindView(R.id.mall_layout) LinearLayout mallLayout;


    @BindView(R.id.order_comment_layout) RelativeLayout orderCommentLayout;

    @BindView(R.id.oreder_comment_rv) RecyclerView orederCommentRv;

    @BindView(R.id.order_comment_title_tv) TextView orderCommentTitleTv;

    @BindView(R.id.info_comment_title_tv) TextView infoCommentTitleTv;

    @BindView(R.id.group_member_rv) RecyclerView groupMemberRv;

    @BindView(R.id.group_member_title_tv) TextView groupMemberTitleTv;

    @BindView(R.id.info_comment_layout) RelativeLayout infoCommentLayout;

    @BindView(R.id.info_comment_rv) RecyclerView infoCommentRv;

    @BindView(R.id.share_order_title_tv) TextView shareOrderTitleTv;

    @BindView(R.id.share_order_rv) RecyclerView shareOrderRv;

    @BindView(R.id.share_order_layout) ViewGroup shareOrderLayout;

    @BindView(R.id.editor_remark_tv)
    TextView editorRemarkTv;

    /**
     * Obtained in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Created only for promotion type 2 and null otherwise, so the ticker skips it.
     */
    private GroupBuyInfoHelper groupBuyInfoHelper;

    /**
     * Created only for promotion type 1 and null otherwise, so the ticker skips it.
     */
    private FlashSaleInfoHelper flashSaleInfoHelper;

    /**
     * Backs both the image pager and the zoom viewer; holds the single main image when the goods
     * have no image array.
     */
    private ArrayList<String> images;

    private GoodsInfoBean goodsInfoBean;

    private GroupMemberAdapter groupMemberAdapter;

    private GoodsDetailInfoBean goodsDetailInfoBean;

    private OnInfoContentListener onInfoContentListener;

    /**
     * Null means no ticker is running; startPassTime creates one only while this is null, so
     * repeated calls never start a second ticker.
     */
    private ScheduledExecutorService scheduledExecutor;

    /**
     * Seconds counted since the first tick; stopPassTime does not reset it, so a restarted ticker
     * continues from the old count.
     */
    private int passSecond = 0;

    boolean isNewInfoDetail = false; //是否是新的商品详情页

    /**
     * The initial delay is 0, so the first tick runs at once and passes 1; after three ticks the
     * receivers have seen 1, 2 and 3. Each tick is posted to the UI thread because the receivers
     * update views.
     */
    public void startPassTime() {
        if (scheduledExecutor == null) {
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
            scheduledExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            passSecond++;
                            // Each receiver is null-checked, since which of them exist depends on
                            // the promotion type and the group member list.
                            if (groupBuyInfoHelper != null) {
                                groupBuyInfoHelper.passSecond(passSecond);
                            }

                            if (flashSaleInfoHelper != null) {
                                flashSaleInfoHelper.passSecond(passSecond);
                            }

                            if (groupMemberAdapter != null) {
                                groupMemberAdapter.passSecond(passSecond);
                            }
                        }
                    });

                }
            }, 0, 1, TimeUnit.SECONDS);

        }
    }

    /**
     * shutdown stops further ticks from being scheduled; clearing the field lets a later
     * startPassTime create a fresh executor.
     */
    public void stopPassTime() {
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdown();
            scheduledExecutor = null;
        }
    }

    /**
     * Must be called before initViewsAndEvents, and the bean and its goods info must be non-null.
     * Info type 7 selects the new detail layout; every other type uses the WebView layout.
     */
    public void setGoodsDetailInfoBean(GoodsDetailInfoBean infoBean) {
        this.goodsDetailInfoBean = infoBean;
        if (infoBean.getGoodsInfo().getInfoType()==7) {
            isNewInfoDetail = true;
        } else {
            isNewInfoDetail = false;
        }
    }

    /**
     * May stay null; WebView link clicks are then dropped, because shouldOverrideUrlLoading still
     * reports them handled.
     */
    public void setOnInfoContentListener(OnInfoContentListener onInfoContentListener) {
        this.onInfoContentListener = onInfoContentListener;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_goods_detail;
    }


    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Does nothing when no bean was set, leaving the layout as inflated.
     */
    @Override
    protected void initViewsAndEvents() {
        if (goodsDetailInfoBean != null) {
            goodsInfoBean = goodsDetailInfoBean.getGoodsInfo();
            // Width and height both become the screen width, so a 1080 pixel wide screen gives a
            // 1080 by 1080 pager.
            ViewGroup.LayoutParams layoutParams = imagePager.getLayoutParams();
            layoutParams.width = GlobalContext.getInstance().getScreenWidth();
            layoutParams.height = layoutParams.width;
            imagePager.setLayoutParams(layoutParams);

            images = new ArrayList<>();
            List<String> imageList = goodsInfoBean.getImageArray();
            // With no image array the main image alone is used, so the pager and the zoom viewer
            // still get one entry.
            if (CollectionUtil.isEmpty(imageList)) {
                images.add(goodsInfoBean.getMainImage());
                imagePager.setImageUrls(images);
            } else {
                images = new ArrayList<>(imageList);
                imagePager.setImageUrls(images);
            }
            imagePager.setOnPageClickListener(new SquareViewPagerWithDot.OnPageClickListener() {
                @Override
                public void onPageClick(int page) {
                    // The modulo maps any page index into the list range; with 3 images, page 4
                    // opens index 1.
                    UIHelper.showPagerImageZoom(getActivity(), images, page % images.size());
                }
            });

            double decOriginalPriceRMB = goodsInfoBean.getOrginalPriceRMB();
            double decMinPriceRMB = goodsInfoBean.getMinPriceRMB();
            double decMaxPriceRMB = goodsInfoBean.getMaxPriceRMB();
            // Promotion type 0 is the plain price, 1 a flash sale and 2 a group buy; any other
            // type leaves all three price layouts as inflated and starts no ticker.
            if (goodsDetailInfoBean.getPromotionInfo().getPromotionType() == 0) { //暂无促销活动
                normalPriceLayout.setVisibility(View.VISIBLE);
                // Both prices at zero means there is no numeric price, so the text description is
                // shown instead.
                if (goodsInfoBean.getMinPriceRMB() == 0 && goodsInfoBean.getMaxPriceRMB() == 0) {
                    price_tv.setText(goodsInfoBean.getPriceDesc());
                } else {
                    setPriceValue(decMinPriceRMB, decMaxPriceRMB, decOriginalPriceRMB);
                }
            } else if (goodsDetailInfoBean.getPromotionInfo().getPromotionType() == 1) { //实时抢购
                // Ticks that arrive before the helper is assigned are skipped by the null checks
                // in the ticker.
                startPassTime();
                flashSaleInfoHelper = new FlashSaleInfoHelper(mContext);
                flasgSalePriceLayout.addView(flashSaleInfoHelper.getContentView());
                // The count-down is cast to int, dropping any fractional part.
                flashSaleInfoHelper.setData(goodsDetailInfoBean.getPromotionInfo().getStatus(), decMinPriceRMB, decOriginalPriceRMB, goodsDetailInfoBean.getPromotionInfo().getTabName(), (int) goodsDetailInfoBean.getPromotionInfo().getCountDown());
            } else if (goodsDetailInfoBean.getPromotionInfo().getPromotionType() == 2) { //团购
                startPassTime();
                groupMemberLayout.setVisibility(View.VISIBLE);
                groupRuleLayout.setVisibility(View.VISIBLE);
                final GroupBuyInfoBean groupBuyInfoBean = goodsDetailInfoBean.getPromotionInfo().getGroupBuyInfo();
                groupBuyInfoHelper = new GroupBuyInfoHelper(mContext);
                groupBuyPriceLayout.addView(groupBuyInfoHelper.getContentView());
                // Both group and single prices are formatted to two decimals before reaching the
                // helper.
                groupBuyInfoHelper.setData(StringUtil.formatPrice(groupBuyInfoBean.getGroupBuyPrice(), 2), StringUtil.formatPrice(groupBuyInfoBean.getSingleBuyPrice(), 2), goodsDetailInfoBean.getPromotionInfo().getTabName(), (int) goodsDetailInfoBean.getPromotionInfo().getCountDown());

                groupMemberTitleTv.setText(groupBuyInfoBean.getTitle());

                // With an empty list only the RecyclerView is hidden and the title stays;
                // groupMemberAdapter stays null, so the ticker skips it.
                if (!CollectionUtil.isEmpty(groupBuyInfoBean.getInfoList())) {
                    groupMemberAdapter = new GroupMemberAdapter(mContext, groupBuyInfoBean.getInfoList());
                    groupMemberRv.setLayoutManager(new FullyLinearLayoutManager(mContext));
                    groupMemberRv.addItemDecoration(new DividerItemDecoration(mContext, 1));
                    groupMemberRv.setAdapter(groupMemberAdapter);
                    groupMemberAdapter.setOnItemClickListener(new CommonBaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The position indexes the same list the adapter was built from.
                            GroupItemBean groupItemBean = groupBuyInfoBean.getInfoList().get(position);
                            UIHelper.showGroupDetail(mContext, groupItemBean.getGroupId());
                        }
                    });
                } else {
                    groupMemberRv.setVisibility(View.GONE);
                }

            }
            // A decline flag of 1 builds a styled title from the decline percent, colour and font
            // type; any other value shows the plain title.
            if (goodsInfoBean.getIsDecline() == 1) {
                SpannableStringBuilder ssb = StringUtil.formatPriceDeclineTitle(goodsInfoBean.getDeclinePercent(), goodsInfoBean.getInfoTitle(), goodsInfoBean.getShowColor(), goodsInfoBean.getFontType());
                infoTitle_tv.setText(ssb);
            } else {
                infoTitle_tv.setText(goodsInfoBean.getInfoTitle());
            }

            if (StringUtil.isNotEmpty(goodsInfoBean.getEditorRemark())) {
                editorRemarkTv.setText(goodsInfoBean.getEditorRemark());
            } else {
                editorRemarkTv.setVisibility(View.GONE);
            }

            // Tags are laid out in a single horizontal row.
            if (CollectionUtil.isEmpty(goodsDetailInfoBean.getGoodsTags())) {
                goodsTagLayout.setVisibility(View.GONE);
            } else {
                GoodsTagAdapter goodsTagAdapter = new GoodsTagAdapter(mContext, goodsDetailInfoBean.getGoodsTags());
                goodsTagRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                goodsTagRv.setAdapter(goodsTagAdapter);
            }

            if (CollectionUtil.isEmpty(goodsDetailInfoBean.getMoreInfo())) {
                moreInfoRv.setVisibility(View.GONE);
            } else {
                // Tapping a row opens a bottom popup with that entry's detail title and list,
                // anchored to the fragment's content view.
                final MoreInfoAdapter moreInfoAdapter = new MoreInfoAdapter(mContext, goodsDetailInfoBean.getMoreInfo());
                moreInfoRv.setLayoutManager(new ScrollViewLinearLayoutManager(mContext));
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, 1);
                moreInfoRv.addItemDecoration(dividerItemDecoration);
                moreInfoRv.setAdapter(moreInfoAdapter);
                moreInfoAdapter.setOnItemClickListener(new CommonBaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        MoreInfoBean moreInfoBean = goodsDetailInfoBean.getMoreInfo().get(position);
                        ServiceInfoPop serviceInfoPop = new ServiceInfoPop(mContext);
                        serviceInfoPop.setData(moreInfoBean.getDetailTitle(), moreInfoBean.getInfoList());
                        serviceInfoPop.showAtBottom(contentView);
                    }
                });
            }

            if (CollectionUtil.isEmpty(goodsDetailInfoBean.getServiceInfo())) {
                serviceLayout.setVisibility(View.GONE);
            } else {
                ServiceInfoAdapter serviceInfoAdapter = new ServiceInfoAdapter(mContext, goodsDetailInfoBean.getServiceInfo());
                // The column count equals the number of service entries, so they all fit in one
                // row; 4 entries give 4 columns.
                serviceRv.setLayoutManager(new GridLayoutManager(mContext, goodsDetailInfoBean.getServiceInfo().size()));
                serviceRv.setAdapter(serviceInfoAdapter);
            }

            final BrandInfoBean brandInfoBean = goodsDetailInfoBean.getBrandInfo();
            // The section needs both a bean and a brand URL. Its link text then opens the link
            // URL, or, when that is empty, a keyword search on the brand name.
            if (brandInfoBean == null || brandInfoBean.getBrandUrl() == null) {
                brandLayout.setVisibility(View.GONE);
            } else {
                MallAndBrandInfoHelper brandInfoHelper = new MallAndBrandInfoHelper(mContext);
                brandLayout.addView(brandInfoHelper.getContentView());
                brandInfoHelper.setData(brandInfoBean.getBrandLogo(), brandInfoBean.getBrandName(), brandInfoBean.getLinkText(), brandInfoBean.getBrandDesc());
                brandInfoHelper.getLinktextTv().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtil.isEmpty(brandInfoBean.getLinkUrl())) {
                            // The brand name is passed twice, once as the name and once as the
                            // keyword.
                            HotTagGroupBean hotTagGroupBean = new HotTagGroupBean(HotTagGroupBean.TagType.KeyWord.name(), brandInfoBean.getBrandName(), brandInfoBean.getBrandName());
                            UIHelper.showSearchResult(mContext, hotTagGroupBean);
                        } else {
                            UIHelper.gotoView(brandInfoBean.getLinkUrl(), brandInfoBean.getBrandName(), mContext);
                        }
                    }
                });
            }

            final MallInfoBean mallInfoBean = goodsDetailInfoBean.getMallInfo();
            // Same rule as the brand section, using the mall URL, link URL and mall name.
            if (mallInfoBean == null || mallInfoBean.getMallUrl() == null) {
                mallLayout.setVisibility(View.GONE);
            } else {
                MallAndBrandInfoHelper mallInfoHelper = new MallAndBrandInfoHelper(mContext);
                mallLayout.addView(mallInfoHelper.getContentView());
                mallInfoHelper.setData(mallInfoBean.getMallImage(), mallInfoBean.getMallName(), mallInfoBean.getLinkText(), mallInfoBean.getMallDesc());
                mallInfoHelper.getLinktextTv().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtil.isEmpty(mallInfoBean.getLinkUrl())) {
                            HotTagGroupBean hotTagGroupBean = new HotTagGroupBean(HotTagGroupBean.TagType.KeyWord.name(), mallInfoBean.getMallName(), mallInfoBean.getMallName());
                            UIHelper.showSearchResult(mContext, hotTagGroupBean);
                        } else {
                            UIHelper.gotoView(mallInfoBean.getLinkUrl(), mallInfoBean.getMallName(), mContext);
                        }
                    }
                });
            }

            // Order comments are shown only when the purchasing flag is 1; the title is set even
            // when the list is empty, and the RecyclerView then gets no adapter.
            if (goodsInfoBean.getIsPurchasing()==1) {
                orderCommentLayout.setVisibility(View.VISIBLE);
                orderCommentTitleTv.setText(goodsDetailInfoBean.getOrderCommentInfo().getTitle());
                if (!CollectionUtil.isEmpty(goodsDetailInfoBean.getOrderCommentInfo().getInfoList())) {
                    OrderCommentAdapter orderCommentAdapter = new OrderCommentAdapter(mContext, goodsDetailInfoBean.getOrderCommentInfo().getInfoList());
                    orederCommentRv.setLayoutManager(new FullyLinearLayoutManager(mContext));
                    orederCommentRv.addItemDecoration(new DividerItemDecoration(mContext, 1));
                    orederCommentRv.setAdapter(orderCommentAdapter);
                }
            } else {
                orderCommentLayout.setVisibility(View.GONE);
            }


            // This section is never hidden, so the comment info must be non-null; an empty list
            // leaves the RecyclerView without an adapter.
            infoCommentTitleTv.setText(goodsDetailInfoBean.getInfoCommentInfo().getTitle());
            if (!CollectionUtil.isEmpty(goodsDetailInfoBean.getInfoCommentInfo().getInfoList())) {
                InfoCommentAdapter infoCommentAdapter = new InfoCommentAdapter(mContext, goodsDetailInfoBean.getInfoCommentInfo().getInfoList());
                infoCommentRv.setLayoutManager(new FullyLinearLayoutManager(mContext));
                infoCommentRv.addItemDecoration(new DividerItemDecoration(mContext, 1));
                infoCommentRv.setAdapter(infoCommentAdapter);
            }

            // Uses isNewInfoDetail, which setGoodsDetailInfoBean set.
            setInfoContent();

            // Only the new layout also lists the gallery images below the description.
            if (isNewInfoDetail) {
               showImages();
            }

            // Hidden when the share-order info is missing or its list is empty.
            if (goodsDetailInfoBean.getShareOrderInfo() == null  || CollectionUtil.isEmpty(goodsDetailInfoBean.getShareOrderInfo().getInfoList())){
                shareOrderLayout.setVisibility(View.GONE);

            } else {
                shareOrderTitleTv.setText(goodsDetailInfoBean.getShareOrderInfo().getTitle());
                ShareOrderAdapter shareOrderAdapter = new ShareOrderAdapter(mContext, goodsDetailInfoBean.getShareOrderInfo().getInfoList());
                shareOrderRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                shareOrderRv.setAdapter(shareOrderAdapter);
            }

            // Runs last, once every section has been filled.
            setListener();
        }
    }

    /**
     * The first-page text asks the user to keep dragging for more; the other asks them to pull
     * down to go back. Views must already be bound.
     */
    public void setIsShowFirstPage(boolean isShowFirstPage) {
        if (isShowFirstPage) {
            drag_tips_tv.setText("继续拖动，查看更多");
        } else {
            drag_tips_tv.setText("向下拉，回到上一页");
        }
    }

    /**
     * Installs the click handlers and the WebView client; the lists read inside the handlers come
     * from the bean set before initViewsAndEvents.
     */
    private void setListener() {
        serviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceInfoPop serviceInfoPop = new ServiceInfoPop(mContext);
                // Uses the fixed title meaning service description, with the whole service list.
                serviceInfoPop.setData("服务说明", goodsDetailInfoBean.getServiceInfo());
                serviceInfoPop.showAtBottom(contentView);
            }
        });
        infoCommentAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the review screen with the info id, info URL and purchasing flag; the
                // send-comment area below opens the same screen.
                UIHelper.showInfoReviewActivity(mContext, goodsInfoBean.getInfoId(), goodsInfoBean.getInfoUrl(),goodsInfoBean.getIsPurchasing());
            }
        });

        sendInfoCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showInfoReviewActivity(mContext, goodsInfoBean.getInfoId(), goodsInfoBean.getInfoUrl(),goodsInfoBean.getIsPurchasing());
            }
        });

        orderCommentAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same call as the other review links, with an extra true argument.
                UIHelper.showInfoReviewActivity(mContext, goodsInfoBean.getInfoId(), goodsInfoBean.getInfoUrl(),goodsInfoBean.getIsPurchasing(),true);
            }
        });
        // The host activity must be a GoodsDetailActivity, otherwise the cast throws
        // ClassCastException.
        drag_tips_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GoodsDetailActivity)getActivity()).verticalSlide.toggle();
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugUtil.i("shouldOverrideUrlLoading", url);
                String sourceType  = mContext.getIntent().getStringExtra("sourceType");
                if (onInfoContentListener!=null) {
                    onInfoContentListener.gotoView(url, sourceType);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Pages with certificate errors are not loaded.
                handler.cancel();
            }
        });
    }

    /**
     * Chooses the price text by case: min 0 and max 99 shows only 99; min 10 and max 20 shows
     * 10~20, the upper bound without the unit; equal values show one price. An original price of
     * 30 against 10 to 20 is struck through, while 15 is hidden.
     */
    public void setPriceValue(double decMinPrice, double decMaxPrice, double decOriginalPrice) {
        if (decMinPrice == 0 && decMaxPrice != 0) {
            price_tv.setText(StringUtil.formatPrice(decMaxPrice, 2));
        } else if (decMinPrice != decMaxPrice) {

            price_tv.setText(StringUtil.formatPrice(decMinPrice, 2) + "~" + StringUtil.formatPriceNoUnit(decMaxPrice, 2));
        } else {
            price_tv.setText(StringUtil.formatPrice(decMinPrice, 2));
        }

        if (decOriginalPrice > decMinPrice && decOriginalPrice > decMaxPrice) {
            original_price_tv.setVisibility(View.VISIBLE);
            original_price_tv.setText(StringUtil.formatPrice(decOriginalPrice, 2));
            // The strike-through flag is ORed in, so the paint's other flags are kept.
            original_price_tv.getPaint().setFlags(original_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            original_price_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the description renderer from isNewInfoDetail.
     */
    private void setInfoContent() {
        if (!isNewInfoDetail) {
            setInfoContentOld(goodsInfoBean.getInfoContent());
        } else {
            setInfocontentNew();
        }
    }

    /**
     * Wraps the raw HTML description in a page with a local stylesheet and jQuery lazy-loading
     * scripts that fade images in as they appear.
     */
    @SuppressLint("AddJavascriptInterface")
    private void setInfoContentOld(final String infoContent) {

        String cssstyle = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">";
        // After the page is built, whitespace between tags is removed, and br tags written as br,
        // br followed by a space, br/ or br / become empty paragraphs.
        String body = ("<html xmlns=\"http://www.w3.org/1999/xhtml\"><head>" +
                        cssstyle +
                        "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery.js\"></script>"
                        + "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery.lazyload.min.js\"></script>"
                        + " <script type=\"text/javascript\" charset=\"utf-8\">"
                        + " $(function() {"
                        + " $(\"img\").lazyload({"
                        + "effect       : \"fadeIn\""
                        + "});"
                        + " });</script>"
                        + "</head>"
                        + "<body><div id=\"contenttext\">"
                        + infoContent + "</div></body></html>"
        ).replaceAll("(>\\s+<)", "><").replaceAll("<br( )?(/)?>", "<p></p>");
        // Strips a width or height attribute from img tags, keeping the tag text before it; a tag
        // such as img src a.jpg width 300 keeps only its src.
        body = body.replaceAll("((<img[^>]*?)\\s+width\\s*=\\s*[^\\s>]+)|((<img[^>]*?)\\s+height\\s*=\\s*[^\\s>]+)", "$2$4");

        //给图片添加点击事件
        body = body.replaceAll("(<img[^>]+src=\")(\\S+)\"", "$1$2\" onClick=\"javascript:mWebViewClickListener.onImageClick('$2')\"");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The zoom level comes from the user's text size setting.
        webView.getSettings().setTextZoom(ConfigUtil.getInstance(mContext).getTextSize());
        // JavaScript is needed for the lazy-load script and for the injected image onClick
        // handlers.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //实例化JS接口
        //添加js监听 这样html里面的onclick事件就起作用
        webView.addJavascriptInterface(new OnWebViewClickListener(), "mWebViewClickListener");
        // Built-in zoom controls are turned off, so the page can be scaled only through the text
        // zoom above.
        webView.getSettings().setBuiltInZoomControls(false);
        webView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
    }

    /**
     * Bridge object exposed to the page as mWebViewClickListener; only methods marked
     * JavascriptInterface can be called from JavaScript.
     */
    public class OnWebViewClickListener {

        public OnWebViewClickListener() {
        }

        @JavascriptInterface
        public void onImageClick(String bigImageUrl) {
            // Ignores null URLs and any URL containing videoicon; every other image opens in the
            // zoom dialog.
            if (bigImageUrl != null && !bigImageUrl.contains("videoicon"))
                UIHelper.showImageZoomDialog(mContext, bigImageUrl);
        }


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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens after the base class has inflated the root view, so the bound views
        // exist.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is gone prevents later use of stale views.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ticker is stopped here rather than in onDestroyView, so it keeps running while only
        // the view is torn down.
        stopPassTime();
    }

    /**
     * Hides the old container and lets the helper render the raw description text into the new
     * one, keyed by the info id.
     */
    private void setInfocontentNew() {
        containerShangpinXiangqingOld.setVisibility(View.GONE);
        ViewHelperShangpinXiangqingNew helper = new ViewHelperShangpinXiangqingNew(containerShangpinXiangqingNew, goodsInfoBean.getInfoId());
        //set info content
        helper.setStrOriginText(goodsInfoBean.getInfoContent());
    }

    /**
     * Needs at least two images. It copies the list so the pager's list stays intact, drops the
     * first image and adds each remaining one as a square ImageView the width of the screen; 3
     * images give 2 views.
     */
    private void showImages() {
        if (images != null && images.size() >= 2) {
            ArrayList<String> tmpList = new ArrayList<>();
            for (String s: images) {
                tmpList.add(s);
            }
            //去除首图，不需要显示
            tmpList.remove(0);
            int w = GlobalContext.getInstance().getScreenWidth();
            for (String s: tmpList) {
                ImageView iv = new ImageView(getContext());
                iv.setLayoutParams(new LinearLayout.LayoutParams(w, w));
                containerImages.addView(iv);
                ImageLoader.getImageLoader(getContext()).loadImage(s, iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener opens the image URL it was created with.
                        UIHelper.showImageZoomDialog(mContext, s);
                    }
                });
            }
        }
    }
}
