/*
 * A bottom sheet PopupWindow that lets the user pick a SKU and quantity, and that acts as its own
 * view for a ProductSkuSelectPresenter built with this instance. Callers fill the product fields
 * through the chained setters, then call showAtBottom and prepareShow; the presenter is asked for
 * SKU data while a loading hint covers the content, and setProductSkuListAdapter removes that
 * hint. The next, add-to-cart and buy-now buttons all lead into nextStep, which either reports the
 * chosen SKU id through OnSimpleCallBack or adds to the cart or goes to bill confirmation. Showing
 * dims the host window and dismiss restores it, so the Context must be an Activity, which several
 * casts also require.
 */
package com.miremex.shopping.skuselect;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miremex.R;
import com.miremex.common.GlobalContext;
import com.miremex.common.bean.buying.commodity.SkuBean;
import com.miremex.common.bean.cart.AddCartResultBean;
import com.miremex.common.bean.cart.AlertBtnListBean;
import com.miremex.common.util.UIHelper;
import com.miremex.common.util.UserDataUtil;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.data.net.impl.PostInfoCollectData;
import com.miremex.library.StringUtil;
import com.miremex.library.util.EventUtil;
import com.miremex.shopping.skuselect.adapter.ProductSkuListAdapter;
import com.miremex.widget.NftsRecyclerView;
import com.miremex.view.NoScrollListView;
import com.miremex.widget.dialog.SimpleAlertDialog;
import com.miremex.widget.hintview.HintViewHelperController;
import com.miremex.widget.picker.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class ProductSkuSelectPop extends PopupWindow implements IProductSkuSelectView {

    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.sku_image_iv)
    ImageView skuImageIv;
    @BindView(R.id.sku_price_tv)
    TextView skuPriceTv;
    @BindView(R.id.sku_tips_tv)
    TextView skuTipsTv;
    @BindView(R.id.stock_tips_tv)
    TextView stockTipsTv;
    @BindView(R.id.group_buy_tag_name_tv)
    TextView groupTagNameTv;
    @BindView(R.id.group_buy_tag_layout)
    LinearLayout groupBuyTagLayout;

    @BindView(R.id.sku_rv)
    NftsRecyclerView skuRv;
    @BindView(R.id.number_picker)
    NumberPicker numberPicker;
    @BindView(R.id.next_bn)
    Button nextBn;

    @BindView(R.id.add_cart_bn)
    Button addCartBn;
    @BindView(R.id.buy_now_bn)
    Button buyNowBn;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.tag_lv_product_sku_select)
    NoScrollListView tagLvProductSkuSelect;
    @BindView(R.id.info_title_tv)
    TextView infoTitleTv;
    @BindView(R.id.chimacankao_bn)
    Button chimacankaoBn;

    @BindView(R.id.content_layout)
    FrameLayout contentLayout;

    /**
     * Quantity last reported by the number picker; setProductPrice appends it as a multiplier when
     * it is above 1.
     */
    private int commodityCount;
    private View popView;
    private Context mContext;
    private ProductSkuSelectPresenter productSkuSelectPresenter;
    private String infoID;
    /**
     * Last price passed to setProductPrice, kept so that a quantity change can redraw it with the
     * new multiplier.
     */
    private String currentPrice;
    private String infoUrl;
    private boolean haveBrandSize;
    /**
     * Chosen by the controller, then overwritten by the add-to-cart and buy-now buttons, so the
     * next button repeats whichever of them was tapped last.
     */
    private boolean isAddToCart;
    private PostInfoCollectData postInfoCollectData;

    private ProductSkuSelectViewListenter productSkuSelectViewListenter;
    private String imageUrl;
    private HintViewHelperController hintViewHelperController;
    private String infoTitle;
    private int promotionType;

    private String catUrl;
    private String skuId;

    /**
     * When true, nextStep only reports the selected SKU id and never touches the cart or bill
     * confirmation.
     */
    private boolean isCallBackOnly;
    private OnSimpleCallBack onSimpleCallBack;


    /**
     * The presenter is created before init(), so it already exists when the listeners wired in
     * init() call it.
     */
    public ProductSkuSelectPop(Context context) {
        super(context);
        mContext = context;
        productSkuSelectPresenter = new ProductSkuSelectPresenter(this, context);
        init();
    }

    public boolean isAddToCart() {
        return isAddToCart;
    }

    public void setAddToCart(boolean addToCart) {
        isAddToCart = addToCart;
    }

    public boolean isCallBackOnly() {
        return isCallBackOnly;
    }

    public void setCallBackOnly(boolean callBackOnly) {
        isCallBackOnly = callBackOnly;
    }

    public ProductSkuSelectPop setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
        return this;
    }

    public ProductSkuSelectPop setInfoID(String infoID) {
        this.infoID = infoID;
        return this;
    }

    public ProductSkuSelectPop setCatUrl(String catUrl){
        this.catUrl = catUrl;
        return this;
    }

    public ProductSkuSelectPop setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
        return this;
    }

    public ProductSkuSelectPop setPromotionType(int promotionType) {
        this.promotionType = promotionType;
        return this;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * Tells the listener first, then requests SKU data and covers the content with the loading
     * hint until setProductSkuListAdapter restores it.
     */
    public void prepareShow() {
        if (productSkuSelectViewListenter != null) {
            productSkuSelectViewListenter.onPrepareShow();
        }
        productSkuSelectPresenter.getSkuData();
        ShowLoadingBar();
    }

    private void init() {
        // The layout is inflated without a parent, so its root gets explicit WRAP_CONTENT params
        // here.
        popView = LayoutInflater.from(mContext).inflate(R.layout.view_product_sku_select, null);
        popView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(popView);
        // Binding must follow inflation, because setListener below dereferences the bound views.
        ButterKnife.bind(this, popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Integer arithmetic; for example, a 1920 px screen gives 1920 * 4 / 5 = 1536 px.
        setHeight(GlobalContext.getInstance().getScreenHeight() * 4 / 5);
        setBackgroundDrawable(new ColorDrawable(0));
        // A focusable popup receives key events, which the key listener below depends on.
        setFocusable(true);
        setAnimationStyle(R.style.slide_in_out_from_bottom_animations);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popView.setFocusableInTouchMode(true);
        popView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean processed = false;
                // The menu key closes the popup while it is showing; every other key returns false
                // so default handling still runs.
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    if (isShowing()) {
                        dismiss();
                        processed = true;
                    }
                }
                return processed;
            }
        });
        // Loading, network error and empty-state hints are drawn over contentLayout through this
        // controller.
        hintViewHelperController = new HintViewHelperController(contentLayout);
        setListener();
    }

    private void setListener() {

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each change stores the new count and redraws the last known price with it.
        numberPicker.setOnNumberChangeListener(new NumberPicker.OnNumberChangeListener() {
            @Override
            public void onDel() {

            }

            @Override
            public void onChange(int currentNum) {
                commodityCount = currentNum;
                setProductPrice(currentPrice);
            }
        });
        // The presenter is asked for the image, and its answer arrives through toImageDialog.
        skuImageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productSkuSelectPresenter.toImageDialog();
            }
        });
        nextBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextStep(isAddToCart);
            }
        });

        // The add-to-cart and buy-now buttons set the field, not just the argument, so the mode
        // persists for later taps on nextBn.
        addCartBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAddToCart = true;
                nextStep(isAddToCart);
            }
        });
        buyNowBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAddToCart = false;
                nextStep(isAddToCart);
            }
        });
        chimacankaoBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String concatenation turns a null infoID into the text "null" instead of
                // throwing.
                UIHelper.showSizeReferenceActivity((Activity) mContext, "" + infoID);
                EventUtil.onCommodityClick(mContext, EventUtil.EventID.BrandSizeClick, infoID, infoTitle);
            }
        });
    }

    /**
     * The parameter shadows the field of the same name; callers pass the field anyway.
     */
    private void nextStep(boolean isAddToCart) {
        if (isCallBackOnly) {
            if (onSimpleCallBack != null) {
                // If the presenter returns null, the click does nothing and the popup stays open.
                SkuBean selectedTagBean = productSkuSelectPresenter.callBack();
                if (selectedTagBean != null) {
                    onSimpleCallBack.onNextClick("" + selectedTagBean.getSkuId());
                }
            }
        } else {
            // Both branches read the quantity from the picker at the moment of the click.
            if (isAddToCart) {
                productSkuSelectPresenter.addCart(numberPicker.getNum());
            } else {
                // Bill confirmation needs a logged-in user; otherwise the login screen opens and
                // the popup is left as it is.
                if (UserDataUtil.getInstance(mContext).isLogin()) {
                    productSkuSelectPresenter.toBillConfirm(numberPicker.getNum());
                } else {
                    UIHelper.showLoginActivity(mContext);
                }
            }
        }
    }

    /**
     * Retry shows the loading hint and then requests the data again, as prepareShow does, but
     * without notifying the listener.
     */
    @Override
    public void netErrorView() {
        hintViewHelperController.showNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadingBar();
                productSkuSelectPresenter.getSkuData();
            }
        });
    }

    @Override
    public void showTipsView(String tipsString) {
        hintViewHelperController.showEmpty(tipsString, "", R.drawable.tips_no_message, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadingBar();
                productSkuSelectPresenter.getSkuData();
            }
        });
    }

    @Override
    public void showSizeReference() {
        showChimacankao();
    }

    /**
     * An empty price clears the text but is still stored, so later quantity changes keep the text
     * empty.
     */
    @Override
    public void setProductPrice(String price) {
        if (StringUtil.isEmpty(price)) {
            skuPriceTv.setText("");
            currentPrice = price;
            return;
        }

        currentPrice = price;
        String priceHtml = "<font color=\"" + mContext.getResources().getColor(R.color.price_color) + "\">" + currentPrice + "</font>";
        // Prices containing "~" get no multiplier; for example "99" with a count of 3 shows "99 x
        // 3", while "99~120" stays as it is.
        if (!currentPrice.contains("~") && commodityCount > 1) {
            priceHtml = "<font color=\"" + mContext.getResources().getColor(R.color.price_color) + "\">" + currentPrice + " x " + commodityCount + "</font>";
        }
        skuPriceTv.setText(Html.fromHtml(priceHtml));
    }

    /**
     * An empty tip hides its view entirely rather than leaving a blank line.
     */
    @Override
    public void setSkuTips(String skuTips) {
        if (StringUtil.isEmpty(skuTips)) {
            skuTipsTv.setVisibility(View.GONE);
        } else {
            skuTipsTv.setVisibility(View.VISIBLE);
            skuTipsTv.setText(skuTips);
        }
    }

    @Override
    public void setStockTips(String stockTips) {
        if (StringUtil.isEmpty(stockTips)) {
            stockTipsTv.setVisibility(View.GONE);
        } else {
            stockTipsTv.setVisibility(View.VISIBLE);
            stockTipsTv.setText(stockTips);
        }
    }

    /**
     * The image URL is stored before loading; productName is not rendered here.
     */
    @Override
    public void setProductData(String imageUrl, String productName, String productPrice, String stockTips) {
        this.imageUrl = imageUrl;
        ImageLoader.getImageLoader(mContext).loadImage(imageUrl, skuImageIv);
        setProductPrice(productPrice);
        setStockTips(stockTips);
    }

    @Override
    public void setWarnTips(String warnTips) {
        tipsTv.setText(Html.fromHtml(warnTips));
    }

    /**
     * The current value is clamped before the maximum is lowered; for example, a picker at 5 with
     * a new maximum of 3 is set to 3 first.
     */
    @Override
    public void setMaxBuyNum(int maxBuyNum) {
        if (numberPicker.getNum() > maxBuyNum) {
            numberPicker.setNum(maxBuyNum);
        }
        numberPicker.setMaxNum(maxBuyNum);
    }

    /**
     * The arrival of the adapter marks the end of loading, so it also removes the loading hint.
     */
    @Override
    public void setProductSkuListAdapter(ProductSkuListAdapter productSkuListAdapter) {
        tagLvProductSkuSelect.setAdapter(productSkuListAdapter);
        HideLoadingBar();
    }

    @Override
    public void setSelectedSkuTips(String selectedSkuTips) {
        infoTitleTv.setText(Html.fromHtml(selectedSkuTips));
    }

    /**
     * For example, 3 members with promotion type 2 shows the tag as 3 followed by a fixed suffix;
     * a zero count or any other type hides it.
     */
    @Override
    public void setGroupMember(int groupMember) {
        // promotion type 2 is group buy
        if (groupMember > 0 && getPromotionType() == 2) {
            groupBuyTagLayout.setVisibility(View.VISIBLE);
            groupTagNameTv.setText(groupMember + "人团");
        } else {
            groupBuyTagLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void toImageDialog(String imageUrl) {
        UIHelper.showImageZoomDialog(mContext, imageUrl);
    }

    /**
     * Only nextBn is affected; the add-to-cart and buy-now buttons keep their state.
     */
    @Override
    public void setEnableNext(boolean enable) {
        nextBn.setEnabled(enable);
    }

    /**
     * Either the single next button or the add-to-cart and buy-now pair is shown, never both.
     */
    @Override
    public void setIsShowAddCart(boolean isShowAddCart) {
        bottomLayout.setVisibility(View.VISIBLE);
        if (isShowAddCart) {
            nextBn.setVisibility(View.GONE);
            addCartBn.setVisibility(View.VISIBLE);
            buyNowBn.setVisibility(View.VISIBLE);
        } else {
            nextBn.setVisibility(View.VISIBLE);
            addCartBn.setVisibility(View.GONE);
            buyNowBn.setVisibility(View.GONE);
        }
    }

    @Override
    public void addToCart(int iCount) {
        productSkuSelectPresenter.addCart(iCount);
    }

    /**
     * Disables the button and shows an in-progress label; dismiss on success or onAddToCartFailure
     * restores both.
     */
    @Override
    public void onAddToCartStart() {
        nextBn.setEnabled(false);
        nextBn.setText("正在加入购物车");
    }

    /**
     * dismiss runs first, so the listener receives onHide before onAddCartSuccess.
     */
    @Override
    public void onAddToCartSuccess(String cartId) {
        nextBn.setEnabled(true);
        dismiss();
        if (productSkuSelectViewListenter != null) {
            productSkuSelectViewListenter.onAddCartSuccess(cartId);
        }
    }

    /**
     * A toast appears only when a non-empty message is given.
     */
    @Override
    public void onAddToCartFailure(String msg) {
        nextBn.setEnabled(true);
        nextBn.setText("确认");
        if (StringUtil.isNotEmpty(msg)) {
            UIHelper.showToast(mContext, msg);
        }
    }

    /**
     * Without a listener nothing happens and the popup stays open.
     */
    @Override
    public void toBillConfirm(String json) {
        if (productSkuSelectViewListenter != null) {
            productSkuSelectViewListenter.toBillConfirm(json);
        }
    }

    /**
     * Each of these getters returns what the setters last stored: null for the strings and 0 for
     * promotionType until they are set.
     */
    @Override
    public String getInfoId() {
        return infoID;
    }

    @Override
    public int getPromotionType() {
        return promotionType;
    }

    @Override
    public String getInfoTitle() {
        return infoTitle;
    }

    @Override
    public String getCatUrl() {
        return catUrl;
    }

    @Override
    public String getSkuId() {
        return skuId;
    }

    public void showChimacankao() {
        chimacankaoBn.setVisibility(View.VISIBLE);
    }

    /**
     * Button texts keep the order of btnList, so the clicked position indexes straight back into
     * that list to find its action.
     */
    @Override
    public void showAlertView(AddCartResultBean addCartResultBean) {
        final String message = addCartResultBean.getAlertMessage();
        final List<AlertBtnListBean> btnList = addCartResultBean.getBtnList();
        List<String> btns=new ArrayList<>();
        for(AlertBtnListBean alertBtnListBean:btnList){
            btns.add(alertBtnListBean.getBtnText());
        }
        UIHelper.showSimpleAlertDialog((Activity) mContext,message,btns, new SimpleAlertDialog.OnSimpleAlertDialogClickListener() {
            @Override
            public void onClick(int position, Button button) {
                AlertBtnListBean btnListBean=btnList.get(position);
                if("collect".equals(btnListBean.getBtnAction())){
                    setCollect(getInfoId());
                    dismiss();//添加收藏后需要关闭sku视图
                }else if("gotoView".equals(btnListBean.getBtnAction())){
                    String linkUrl=btnListBean.getLinkUrl();
                    UIHelper.gotoView(linkUrl,getInfoTitle(), (Activity) mContext);
                    dismiss();//跳转页面后关闭sku视图
                }else if("successTips".equals(btnListBean.getBtnAction())){
                    // Handled as a normal success, which dismisses the popup and passes the cart
                    // product id to the listener.
                    onAddToCartSuccess(addCartResultBean.getCartProductId());
                }else {
                    dismiss();//其他情况关闭sku视图
                }
            }
        });
    }

    /**
     * Without a login the login screen opens and nothing is sent. The request object and its
     * callback are created once and reused on later calls; its results go to the listener even
     * after the popup has been dismissed.
     */
    public void setCollect(String infoId) {
        if (!UserDataUtil.getInstance(mContext).isLogin()) {
            UIHelper.showLoginActivity(mContext);
            return;
        }
        if (postInfoCollectData == null) {
            postInfoCollectData = new PostInfoCollectData(mContext);
            postInfoCollectData.setInfoCollectCallBack(new PostInfoCollectData.InfoCollectCallBack() {
                @Override
                public void infoCollectSuccess() {
                    if (productSkuSelectViewListenter != null) {
                        productSkuSelectViewListenter.onCollectSuccess();
                    }
                }

                @Override
                public void infoCollectAlready() {
                    if (productSkuSelectViewListenter != null) {
                        productSkuSelectViewListenter.onCollectAlready();
                    }
                }

                @Override
                public void infoCollectFailure() {
                    UIHelper.showToast(mContext, R.string.wangluobugeili);
                }
            });
        }
        postInfoCollectData.send(UserDataUtil.getInstance(mContext).getUserInfo(), infoId);
    }

    @Override
    public void ShowLoadingBar() {
        hintViewHelperController.showLoading();
    }

    @Override
    public void HideLoadingBar() {
        hintViewHelperController.restore();
    }

    @Override
    public void showToast(String msg) {
        UIHelper.showToast(mContext, msg);
    }

    @Override
    public void showToast(int msgRes) {
        UIHelper.showToast(mContext, msgRes);
    }

    /**
     * Anchored to the window's bottom edge with zero offsets.
     */
    public void showAtBottom(View view) {
        if (haveBrandSize) showChimacankao();
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * After showing, the host window is set to half alpha and half dim, so the whole activity
     * fades behind the popup; dismiss sets both back to 1.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        WindowManager.LayoutParams lp2 = ((Activity) mContext).getWindow().getAttributes();
        lp2.alpha = 0.5f;
        lp2.dimAmount = 0.5f;
        ((Activity) mContext).getWindow().setAttributes(lp2);

        if (productSkuSelectViewListenter != null) {
            productSkuSelectViewListenter.onShow();
        }
    }

    /**
     * Every close path goes through here: it undims the host window, notifies onHide, calls the
     * presenter's onDestroy, and resets nextBn so the next show starts enabled with its default
     * label.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams lp2 = ((Activity) mContext).getWindow().getAttributes();
        lp2.alpha = 1f;
        lp2.dimAmount = 1f;
        ((Activity) mContext).getWindow().setAttributes(lp2);

        if (productSkuSelectViewListenter != null) {
            productSkuSelectViewListenter.onHide();
        }
        productSkuSelectPresenter.onDestroy();
        nextBn.setEnabled(true);
        nextBn.setText("确认");
    }

    public void setProductSkuSelectViewListenter(ProductSkuSelectViewListenter productSkuSelectViewListenter) {
        this.productSkuSelectViewListenter = productSkuSelectViewListenter;
    }

    public void setOnSimpleCallBack(OnSimpleCallBack onSimpleCallBack) {
        this.onSimpleCallBack = onSimpleCallBack;
    }

    /**
     * Events from the popup, for the screen that opens it: collect results, the show and hide
     * lifecycle, cart success and the bill confirmation payload.
     */
    public interface ProductSkuSelectViewListenter {
        void onCollectSuccess();

        void onCollectAlready();

        void onPrepareShow();

        void onShow();

        void onHide();

        void onAddCartSuccess(String cartId);

        void toBillConfirm(String json);
    }

    /**
     * Used only in callback-only mode; receives the selected SKU id as a string.
     */
    public interface OnSimpleCallBack {
        void onNextClick(String skuId);
    }
}
