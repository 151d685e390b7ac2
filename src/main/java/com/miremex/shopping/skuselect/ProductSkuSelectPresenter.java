/*
 * Loads a product's SKU data, lets the user pick one value per property group, and turns a
 * complete pick into a cart or checkout request. getSkuData sends the request, and its listener
 * hands a 200 response to fillData. fillData builds the group list and adapter, wires tag clicks
 * and applies any default SKU. Every selection change updates the two TreeMaps and the
 * availability flags on the tag beans, then pushes price, image, tips and button state to the
 * view. addCart and toBillConfirm only act after isCanAddCart has resolved a SKU that matches all
 * selected values.
 */
package com.miremex.shopping.skuselect;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.miremex.R;
import com.miremex.common.bean.buying.commodity.ProductSkuInfoBean;
import com.miremex.common.bean.buying.commodity.SkuBean;
import com.miremex.common.bean.buying.commodity.SkuPropertyBean;
import com.miremex.common.bean.buying.commodity.SkuTipsBean;
import com.miremex.common.bean.buying.commodity.TagValueDataBean;
import com.miremex.common.bean.cart.AddCartResultBean;
import com.miremex.common.bean.post.BillSkuBean;
import com.miremex.common.util.OrderSourceUtil;
import com.miremex.common.util.UserDataUtil;
import com.miremex.data.api.AddCartApi;
import com.miremex.data.api.GetProductSkuInfoApi;
import com.miremex.library.DebugUtil;
import com.miremex.library.StringUtil;
import com.miremex.library.model.BaseObjectResBean;
import com.miremex.library.net.APIUtil;
import com.miremex.library.net.http.HttpManager;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.miremex.library.util.CollectionUtil;
import com.miremex.library.util.EventUtil;
import com.miremex.shopping.skuselect.adapter.ProductSkuListAdapter;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class ProductSkuSelectPresenter {


    private Context mContext;
    private OrderSourceUtil orderSourceUtil;
    private IProductSkuSelectView iProductSkuSelectView;

    private AddCartApi addCartApi;

    private ProductSkuInfoBean productSkuInfoBean;

    /**
     * Normally the server's property list, but fillData swaps in a one-group list built from SKU
     * names when the server sends none; the response bean's own list stays empty in that case.
     */
    private List<SkuPropertyBean> skuPropertyBeanList;
    private List<SkuBean> skuBeanList;
    //分组标题
    private List<String> skuGroupNameList = new ArrayList<>();
    private ProductSkuListAdapter productSkuListAdapter;

    /**
     * Stays null until every group has a value and a SKU matching all of them is found; the tag
     * handler, isCanAddCart and initDefaultSelectTag set it, and addCart and toBillConfirm read
     * it.
     */
    private SkuBean selectedSkuBean;

    //分组选中的属性集合
    private TreeMap<String, String> selectTagMap = new TreeMap<>();
    /**
     * Uses the same keys as selectTagMap but holds the display value, falling back to the raw
     * value when no display value exists; being a TreeMap, it iterates in group-name order rather
     * than screen order.
     */
    private TreeMap<String, String> selectTagMapCN = new TreeMap<>();

    private boolean isHadInit = false;

    private GetProductSkuInfoApi getProductSkuInfoApi;
    /**
     * Set only while a SKU info request is running, so getSkuData cannot start a second one and
     * toBillConfirm does nothing until it ends.
     */
    boolean isloading = false;

    /**
     * @param iProductSkuSelectView IProductSkuSelectView
     */
    public ProductSkuSelectPresenter(IProductSkuSelectView iProductSkuSelectView, Context context) {
        this.iProductSkuSelectView = iProductSkuSelectView;
        this.mContext = context;
        // Field initializers run before the constructor body, so the listener passed here is
        // already assigned; the cast means context must be an RxAppCompatActivity, or a
        // ClassCastException is thrown.
        this.getProductSkuInfoApi = new GetProductSkuInfoApi(productSkuInfoHttpOnNextListener, (RxAppCompatActivity) context);
        orderSourceUtil = OrderSourceUtil.getOrderSourceUtil(mContext);
    }


    //============================绑定获取sku数据接口==========================================
    public void getSkuData() {
        // A repeat call made while the last request has not reached onNext or onError is ignored.
        if (!isloading) {
            isloading = true;
            //清除上次保存的状态
            selectTagMapCN.clear();
            selectTagMap.clear();
            skuGroupNameList.clear();
            iProductSkuSelectView.setSelectedSkuTips("");
            iProductSkuSelectView.setProductPrice("");
            // The request is keyed by the info id and promotion type the view supplies at call
            // time.
            getProductSkuInfoApi.setParam(iProductSkuSelectView.getInfoId(), iProductSkuSelectView.getPromotionType());
            HttpManager.getInstance(mContext).doHttpDeal(getProductSkuInfoApi);
        }
    }

    HttpOnNextListener<BaseObjectResBean<ProductSkuInfoBean>> productSkuInfoHttpOnNextListener = new HttpOnNextListener<BaseObjectResBean<ProductSkuInfoBean>>() {

        @Override
        public void onNext(BaseObjectResBean<ProductSkuInfoBean> resBean) {
            // Only code 200 fills the screen; any other code shows the server message and keeps
            // the previous adapter.
            if (resBean.getCode() == 200) {
                fillData(resBean.getData());
            } else {
                iProductSkuSelectView.showTipsView(resBean.getMessage());
            }
            // Reset after both branches so the user can reload after a business error, as onError
            // does after a network failure.
            isloading = false;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            isloading = false;
            iProductSkuSelectView.netErrorView();
        }
    };

    /**
     * @param productSkuInfoBean bean
     */
    private void fillData(final ProductSkuInfoBean productSkuInfoBean) {
        //清除上次保存的状态
        selectTagMapCN.clear();
        // The maps are cleared again here because fillData rebuilds skuGroupNameList, and stale
        // keys would throw off the size comparisons that decide completeness.
        selectTagMap.clear();
        skuGroupNameList.clear();

        // Must be assigned before showSkuTips, which reads the tips list from this field.
        this.productSkuInfoBean = productSkuInfoBean;
        showSkuTips(0);//默认不显示提示
        skuPropertyBeanList = productSkuInfoBean.getSkuPropertyList();
        skuBeanList = productSkuInfoBean.getSkuList();
        final SkuBean defaultSku = productSkuInfoBean.getDefaultSku();
        // Starts as the formatted minimum price; the range suffix below is added only when there
        // is no default SKU.
        String productPrice = StringUtil.formatPrice(productSkuInfoBean.getMinPriceRMB(), 2);
        //================初始化商品展示=========================
        if (defaultSku != null) {
            iProductSkuSelectView.setProductData(defaultSku.getSkuImage(),
                    productSkuInfoBean.getInfoTitile(),
                    StringUtil.formatPrice(defaultSku.getSkuPrice(), 2),
                    defaultSku.getStockTips());
            iProductSkuSelectView.setGroupMember(defaultSku.getGroupMember());
            iProductSkuSelectView.setIsShowAddCart(defaultSku.getIsShowAddCart() == 1);
            showSkuTips(defaultSku.getTipsId());
        } else {
            // For example, a minimum of 10 and a maximum of 25 show the minimum text followed by
            // "~" and the maximum with any ￥ removed; equal prices show just one value.
            if (productSkuInfoBean.getMaxPriceRMB() > productSkuInfoBean.getMinPriceRMB()) {
                productPrice += "~" + StringUtil.formatPriceNoUnit(productSkuInfoBean.getMaxPriceRMB(), 2).replace("￥", "");
            }
            iProductSkuSelectView.setProductData(productSkuInfoBean.getMainImage(), productSkuInfoBean.getInfoTitile(), productPrice, "");
            iProductSkuSelectView.setGroupMember(0);
            iProductSkuSelectView.setIsShowAddCart(false);
        }
        //初始化完成后判断是否可以下单
        isEnableNext();
        iProductSkuSelectView.setWarnTips(productSkuInfoBean.getWarnTips());
        //是否显示尺码助手
        if (productSkuInfoBean.getIsShowBrandSize() == 1) {
            iProductSkuSelectView.showSizeReference();
        }
        //========================创建adapter数据=============================
        if (!CollectionUtil.isEmpty(skuPropertyBeanList)) {
            for (SkuPropertyBean skuPropertyBean : skuPropertyBeanList) {
                skuGroupNameList.add(skuPropertyBean.getPropertyName());
            }
        } else {
            // With no property groups from the server, each SKU name becomes one tag in a single
            // synthetic group, so a one-tag selection completes the pick.
            skuPropertyBeanList = new ArrayList<>();
            //只有单独的sku数据，没有群组信息和showsku等信息
            SkuPropertyBean skuPropertyBean = new SkuPropertyBean();
            skuPropertyBean.setPropertyName("商品属性");
            List<String> skuValueList = new ArrayList<>();
            for (SkuBean skuBean : skuBeanList) {
                skuValueList.add(skuBean.getSkuName());
            }
            skuPropertyBean.setPropertyValues(skuValueList);
            skuPropertyBeanList.add(skuPropertyBean);

            skuGroupNameList.add(skuPropertyBean.getPropertyName());
        }

        productSkuListAdapter = new ProductSkuListAdapter(mContext, skuPropertyBeanList);
        iProductSkuSelectView.setProductSkuListAdapter(productSkuListAdapter);
        //=========================加入标签点击事件监听==============================
        final String finalProductPrice = productPrice;
        // finalProductPrice is the price text restored whenever the selection becomes incomplete,
        // so it includes the range only if fillData built one.
        productSkuListAdapter.setOnTagClickListener(new ProductSkuListAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(int position, final SkuPropertyBean skuPropertyBean, boolean isCheck) {
                //保存当前所选择的属性
                String title = skuPropertyBean.getPropertyName();
                String value = skuPropertyBean.getPropertyValues().get(position);//只是用来查找相应的属性值
                String valueCN = "";
                try {
                    // Display values are optional per group; a missing list or index lands in the
                    // catch, and the raw value is stored instead.
                    valueCN = skuPropertyBean.getPropertyValuesCn().get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isCheck) {
                    selectTagMap.put(title, value);
                    if (!TextUtils.isEmpty(valueCN)) {
                        selectTagMapCN.put(title, valueCN);
                    } else {
                        selectTagMapCN.put(title, value);
                    }
                    // On uncheck, only the maps are updated here; the tag's check flag is not
                    // cleared in this method.
                    skuPropertyBean.getTagValueDataBeanList().get(position).setIsCheck(true);
                } else {
                    selectTagMap.remove(title);
                    selectTagMapCN.remove(title);
                }
                //===========================================================================
                if (selectTagMap.size() == skuGroupNameList.size()) {
                    // Runs only when every group has a value; if no SKU matches the combination,
                    // the fields stay null, the tips are cleared, and the shown product data is
                    // not changed.
                    selectedSkuBean = findSelectedCommodityTagBean();
                    if (selectedSkuBean != null) {
                        iProductSkuSelectView.setMaxBuyNum(selectedSkuBean.getMaxBuyCount());
                        showSkuTips(selectedSkuBean.getTipsId());
                        iProductSkuSelectView.setProductData(selectedSkuBean.getSkuImage(),
                                productSkuInfoBean.getInfoTitile(),
                                StringUtil.formatPrice(selectedSkuBean.getSkuPrice(), 2),
                                selectedSkuBean.getStockTips());
                        iProductSkuSelectView.setGroupMember(selectedSkuBean.getGroupMember());
                        iProductSkuSelectView.setIsShowAddCart(selectedSkuBean.getIsShowAddCart() == 1);
                    } else {
                        showSkuTips(0);
                    }
                } else {//还原显示图片和价格
                    // Any incomplete selection restores the main image and price, hides the
                    // add-to-cart option and drops the resolved SKU.
                    iProductSkuSelectView.setProductData(productSkuInfoBean.getMainImage(),
                            productSkuInfoBean.getInfoTitile(), finalProductPrice, "");
                    iProductSkuSelectView.setGroupMember(0);
                    iProductSkuSelectView.setIsShowAddCart(false);
                    selectedSkuBean = null;
                    showSkuTips(0);//默认不显示提示
                }
                //更新按钮状态
                isEnableNext();
                //刷新标签-是否可点击
                findDisableSelectTag();
                // The adapter refreshes only after findDisableSelectTag has rewritten the enable
                // flags, so the list shows the new availability in one pass.
                productSkuListAdapter.notifyDataSetChanged();
                iProductSkuSelectView.setSelectedSkuTips(getSelectedTagTips());
            }
        });

        //==============================初始化选择标签====================================
        //先找出不能选择的标签
        findDisableSelectTag();
        initDefaultSelectTag();
        // findDisableSelectTag ran above while no tag was selected, so the flags set here reflect
        // the state before the default SKU's values were placed into the maps.
        productSkuListAdapter.notifyDataSetChanged();
        iProductSkuSelectView.setSelectedSkuTips(getSelectedTagTips());
    }

    //=========================显示SKU提示===================================
    private void showSkuTips(int tipsId) {
        // An empty tips list or a tipsId of zero or less clears the tips; a positive id with no
        // matching entry leaves whatever text was shown before.
        if (CollectionUtil.isEmpty(productSkuInfoBean.getSkuTipsList())) {
            iProductSkuSelectView.setSkuTips("");
        } else if (tipsId > 0) {
            for (SkuTipsBean skuTipsBean : productSkuInfoBean.getSkuTipsList()) {
                if (skuTipsBean.getId() == tipsId) {
                    String tipsText = skuTipsBean.getContent();
                    iProductSkuSelectView.setSkuTips(tipsText);
                    break;
                }
            }
        } else {
            iProductSkuSelectView.setSkuTips("");
        }
    }

    private void onApiTimeOut(String message) {
        Map<String, String> param = new HashMap<>();
        param.put("url", String.format(Locale.CHINESE,
                "%s?infoId=%s",
                APIUtil.getApiUtil(mContext).getUrlWithApiV2("getProductSkuInfo"),
                iProductSkuSelectView.getInfoId()));
        if (StringUtil.isNotEmpty(message)) {
            param.put("message", String.format(
                    Locale.CHINESE,
                    "%s:%s",
                    "getProductSkuInfo",
                    message));
        }
        EventUtil.onApiTimeOutEvent(mContext, param);
    }

    /**
     * 根据标签的所选属性查找出选择的标签
     *
     * @return
     */
    private SkuBean findSelectedCommodityTagBean() {
        //查找被选中的bean
        SkuBean selectedSkuBean = null;
        // When the server sent no property groups, the single synthetic group's selected value is
        // compared with each SKU name, and the first equal name wins.
        if (CollectionUtil.isEmpty(productSkuInfoBean.getSkuPropertyList())) {
            for (SkuBean skuBean : productSkuInfoBean.getSkuList()) {
                if (skuBean.getSkuName().equals(selectTagMap.get(skuGroupNameList.get(0)))) {
                    selectedSkuBean = skuBean;
                    break;
                }
            }
        } else {
            if (skuGroupNameList.size() == selectTagMap.size()) {
                // A SKU is returned only if it matches the selected value in every group, checked
                // in skuGroupNameList order. For example, with Color=Red and Size=M selected, a
                // Red/L SKU fails at Size and the loop moves on, while a Red/M SKU returns at the
                // last index.
                for (SkuBean skuBean : productSkuInfoBean.getSkuList()) {
                    Map<String, String> skuPropertyMap = skuBean.getSkuProperty();
                    for (int i = 0; i < skuGroupNameList.size(); i++) {
                        String tagGroupName = skuGroupNameList.get(i);
                        if (selectTagMap.get(tagGroupName).equals(skuPropertyMap.get(tagGroupName))) {
                            selectedSkuBean = skuBean;
                            if (i == skuGroupNameList.size() - 1) {
                                return selectedSkuBean;
                            }
                        } else {
                            // Reset so a partial match on an earlier group does not leak out as
                            // the result when the list ends.
                            selectedSkuBean = null;
                            break;
                        }
                    }
                }
            }
        }
        return selectedSkuBean;
    }


    //=======================判断那个标签可点击不可点击================

    public void findDisableSelectTag() {
        // Does nothing when the server sent no property groups, so the synthetic single group
        // keeps its tag flags as the adapter built them.
        if (!CollectionUtil.isEmpty(productSkuInfoBean.getSkuPropertyList())) {
            List<Integer> enableIndex = new ArrayList<>();
            // With nothing selected, a value is enabled only if at least one SKU carries it. For
            // example, Sizes S, M and L with SKUs only in S and M leave L disabled.
            if (selectTagMap.size() == 0) {//没有任何选中--初始化
                for (SkuPropertyBean skuPropertyBean : skuPropertyBeanList) {
                    //获取总的属性
                    enableIndex.clear();
                    List<String> valuelist = skuPropertyBean.getPropertyValues();
                    for (SkuBean skuBean : skuBeanList) {
                        Map<String, String> skuPropertyMap = skuBean.getSkuProperty();
                        //获取value的index，确定可点击按钮
                        int index = valuelist.indexOf(skuPropertyMap.get(skuPropertyBean.getPropertyName()));
                        if (index >= 0) {
                            enableIndex.add(index);
                        }
                    }

                    for (int tagIndex = 0; tagIndex < skuPropertyBean.getTagValueDataBeanList().size(); tagIndex++) {
                        TagValueDataBean tagValueDataBean = skuPropertyBean.getTagValueDataBeanList().get(tagIndex);
                        if (enableIndex.contains(tagIndex)) {
                            tagValueDataBean.setIsEnable(true);
                        } else {
                            tagValueDataBean.setIsEnable(false);
                        }
                    }
                }
            } else {//有选择的标签
                // 每轮重新判断
                for (SkuPropertyBean skuPropertyBean : skuPropertyBeanList) {
                    for (TagValueDataBean tagValueDataBean : skuPropertyBean.getTagValueDataBeanList()) {
                        // hasBeanSelect marks tags already decided in this pass, so it must start
                        // false for every tag before the selected keys are walked.
                        tagValueDataBean.setHasBeanSelect(false);
                    }
                }
                for (String key : selectTagMap.keySet()) {
                    // The label lets a group be skipped when it is the group of the current key
                    // and more than one group is selected, which leaves that group's tags as other
                    // keys set them.
                    out:
                    for (SkuPropertyBean skuPropertyBean : skuPropertyBeanList) {
                        //获取总的属性
                        enableIndex.clear();
                        List<String> valuelist = skuPropertyBean.getPropertyValues();
                        for (SkuBean skuBean : skuBeanList) {
                            // With one selection, its own group keeps every value that some SKU
                            // has, so the user can switch to another value in the same group.
                            Map<String, String> skuPropertyMap = skuBean.getSkuProperty();
                            //第一种情况--只有根据当前标签点击(遍历到自身的时候)
                            if (selectTagMap.size() == 1 && key.equals(skuPropertyBean.getPropertyName())) {
                                //获取value的index，确定可点击按钮
                                int index = valuelist.indexOf(skuPropertyMap.get(skuPropertyBean.getPropertyName()));
                                if (index >= 0) {
                                    enableIndex.add(index);
                                }
                            } else if (!key.equals(skuPropertyBean.getPropertyName())) {//第二种情况--遍历到其他分组
                                // For another group, only values of SKUs that share the current
                                // key's selected value are enabled. For example, with Color=Red
                                // selected and SKUs Red/S and Blue/M, Size S stays enabled and M
                                // is disabled.
                                if (selectTagMap.get(key).equals(skuPropertyMap.get(key))) {
                                    int index = valuelist.indexOf(skuPropertyMap.get(skuPropertyBean.getPropertyName()));
                                    if (index >= 0) {
                                        enableIndex.add(index);
                                    }
                                }
                            } else {
                                //多选时遍历到自身分组则跳过，不改变其标签状态
                                continue out;
                            }
                        }

                        for (int tagIndex = 0; tagIndex < skuPropertyBean.getTagValueDataBeanList().size(); tagIndex++) {
                            TagValueDataBean tagValueDataBean = skuPropertyBean.getTagValueDataBeanList().get(tagIndex);
                            if (enableIndex.contains(tagIndex)) {
                                // A tag already disabled by an earlier key stays disabled, so a
                                // tag ends up enabled only when every selected key that checked
                                // its group allows it.
                                if (!tagValueDataBean.isHasBeanSelect()) {
                                    tagValueDataBean.setIsEnable(true);
                                }
                            } else {
                                tagValueDataBean.setIsEnable(false);
                            }
                            // Marks the tag as decided so that later keys in the same pass can
                            // narrow it but never re-enable it.
                            tagValueDataBean.setHasBeanSelect(true);
                        }
                    }

                }
            }

        }
        DebugUtil.i("findDisableSelectTag", "complete");
    }

//=================================================加入购物车===================================


    /**
     * 下单
     */
    public void toBillConfirm(int iCount) {
        // isCanAddCart comes first in the condition, so its toast and SKU lookup run even for a
        // user who is not logged in, and a true result guarantees selectedSkuBean is set.
        if (!isloading) {
            if (isCanAddCart() && UserDataUtil.getInstance(mContext).isLogin() && !CollectionUtil.isEmpty(skuGroupNameList)) {
                List<BillSkuBean> billSkuBeanList = new ArrayList<>();
                BillSkuBean billSkuBean = new BillSkuBean();
                billSkuBean.setDiscountCode("");
                billSkuBean.setTransferLineId(0);
                billSkuBean.setDiscountId("0");
                billSkuBean.setQuantity(iCount);
                billSkuBean.setDiscountType(0);
                // Only the SKU id, quantity and the SKU's promotion type come from the selection;
                // every other field is a fixed value.
                billSkuBean.setSkuId(selectedSkuBean.getSkuId());
                billSkuBean.setFromSource(1);
                billSkuBean.setPromotionType(selectedSkuBean.getPromotionType());
                billSkuBeanList.add(billSkuBean);
                // The view receives a JSON array holding this one entry.
                String json = JSON.toJSONString(billSkuBeanList);
                iProductSkuSelectView.toBillConfirm(json);
                //================统计===============================
                Map<String, String> map = new HashMap<>();
                map.put("InfoID", iProductSkuSelectView.getInfoId());
                map.put("InfoTitle", iProductSkuSelectView.getInfoTitle());
                map.put("CommodityTagID", selectedSkuBean.getSkuId());
                map.put("CommodityTagName", selectedSkuBean.getSkuName());
                EventUtil.onEvent(mContext, EventUtil.EventID.AddOrderClick, map);
            }
        }
    }

    /**
     * Records the addBuyCar URL with the current SKU id; the message key is added only for a
     * non-empty message, so a network error sends the URL alone.
     */
    private void onAddCartApiTimeOut(String message) {
        Map<String, String> param = new HashMap<>();
        param.put("url", String.format(Locale.CHINESE,
                "%s?skuId=%s",
                APIUtil.getApiUtil(mContext).getUrlWithApiV2("addBuyCar"),
                selectedSkuBean.getSkuId()));

        if (StringUtil.isNotEmpty(message)) {
            param.put("message", String.format(Locale.CHINESE, "%s:%s", "addBuyCar", message));
        }
        EventUtil.onApiTimeOutEvent(mContext, param);
    }

    /**
     * 点击加入购物车
     */
    public void addCart(int iCount) {
        // Unlike toBillConfirm, this path checks neither the loading flag nor the login state.
        if (isCanAddCart()) {
            iProductSkuSelectView.onAddToCartStart();
            // Created on first use and then reused, so its listener is bound once; later calls
            // only replace the request data.
            if (addCartApi == null) {
                addCartApi = new AddCartApi(addCartHttpOnNextListener, (RxAppCompatActivity) mContext);
            }
            // The price goes out as its string form, built by concatenating with an empty string.
            addCartApi.setData(selectedSkuBean.getSkuId(), iCount, "" + selectedSkuBean.getSkuPrice());
            HttpManager.getInstance(mContext).doHttpDeal(addCartApi);
            //================统计===============================
            Map<String, String> map = new HashMap<>();
            map.put("InfoID", iProductSkuSelectView.getInfoId());
            map.put("InfoTitle", iProductSkuSelectView.getInfoTitle());
            map.put("CommodityTagID", selectedSkuBean.getSkuId());
            map.put("CommodityTagName", selectedSkuBean.getSkuName());
            EventUtil.onEvent(mContext, EventUtil.EventID.AddCartClick, map);
        }
    }

    HttpOnNextListener<BaseObjectResBean<AddCartResultBean>> addCartHttpOnNextListener = new HttpOnNextListener<BaseObjectResBean<AddCartResultBean>>() {

        @Override
        public void onComplete() {
            super.onComplete();
        }

        @Override
        public void onNext(BaseObjectResBean<AddCartResultBean> resBean) {
            if (resBean.getCode() == 200) {
                // A successful response with showAlert equal to 1 opens the alert instead of
                // reporting success, so onAddToCartSuccess is not called for it.
                if (resBean.getData().getShowAlert() == 1) {//提示用户
                    iProductSkuSelectView.showAlertView(resBean.getData());
                } else {
                    iProductSkuSelectView.onAddToCartSuccess(resBean.getData().getCartProductId());
                }
            } else {
                //提示用户
                if (resBean.getData().getShowAlert() == 1) {//提示用户
                    iProductSkuSelectView.showAlertView(resBean.getData());
                    iProductSkuSelectView.onAddToCartFailure("");
                } else {
                    iProductSkuSelectView.onAddToCartFailure(resBean.getMessage());
                }
                // Every response with a code other than 200 is reported as a timeout event with
                // the server message, whether or not the alert was shown.
                onAddCartApiTimeOut(resBean.getMessage());
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Network errors show the fixed wangluobugeili string resource rather than a server
            // message.
            iProductSkuSelectView.onAddToCartFailure(mContext.getResources().getString(R.string.wangluobugeili));
            onAddCartApiTimeOut(null);
        }
    };

//===========================================Utils=====================================

    /**
     * 查看图片
     */
    public void toImageDialog() {
        // Uses the selected SKU's image, falls back to the product's main image, and does nothing
        // before data has loaded.
        if (selectedSkuBean != null) {
            iProductSkuSelectView.toImageDialog(selectedSkuBean.getSkuImage());
        } else if (productSkuInfoBean != null) {
            iProductSkuSelectView.toImageDialog(productSkuInfoBean.getMainImage());
        }
    }

    /**
     * 获取已经选择的标签集合
     */
    public List<String> getSelectedTagList() {
        // Values come out in TreeMap key order, sorted by group name, not in the order the groups
        // appear on screen.
        List<String> selectedTagList = new ArrayList<>(selectTagMapCN.size());
        for (String key : selectTagMapCN.keySet()) {
            selectedTagList.add(selectTagMapCN.get(key));
        }
        return selectedTagList;
    }

    /**
     * 获取未选择的标签分组集合
     */
    public List<String> getUnSelectedTagGroupList() {
        // Starts from every group name and removes the selected ones, so the result follows screen
        // order before display names are swapped in.
        List<String> unSelectedList = new ArrayList<>(skuGroupNameList);
        for (String key : selectTagMap.keySet()) {
            unSelectedList.remove(key);
        }

        //处理英文
        try {
            // A group with a display name is removed and its display name appended, so it moves to
            // the end. For example, unselected [A, B] with a display name for A becomes [B,
            // A-display].
            for (SkuPropertyBean attributeSelectBean : skuPropertyBeanList) {
                if (!TextUtils.isEmpty(attributeSelectBean.getPropertyNameCn()) && unSelectedList.contains(attributeSelectBean.getPropertyName())) {
                    unSelectedList.remove(attributeSelectBean.getPropertyName());
                    unSelectedList.add(attributeSelectBean.getPropertyNameCn());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return unSelectedList;
    }

    /**
     * 获取已选的标签集合提示
     */
    public String getSelectedTagTips() {
        // Produces HTML font markup: an "已选" header in the first color when nothing is selected
        // and the second color otherwise, then the selected values in the second color and the
        // unselected group names in the first, each quoted.
        List<String> selecteds = getSelectedTagList();
        List<String> unselecteds = getUnSelectedTagGroupList();
        StringBuffer tips_sb = new StringBuffer();

        if (selecteds.size() == 0) {
            tips_sb.append("<font color='#979595'> 已选</font>");
        } else {
            tips_sb.append("<font color='#252525'> 已选</font>");
        }

        for (String select : selecteds) {
            tips_sb.append("<font color='#252525'> 　\"" + select + "\"</font>");
        }
        for (String unselect : unselecteds) {
            tips_sb.append("<font color='#979595'> 　\"" + unselect + "\"</font>");
        }
        return tips_sb.toString();
    }

    /**
     * 全部选择完后可进行下一步
     */
    public void isEnableNext() {
        // Compares counts only, so the button turns on once every group has a value even if no SKU
        // matches; isCanAddCart handles that case when the button is used.
        if (selectTagMap.size() == skuGroupNameList.size()) {
            iProductSkuSelectView.setEnableNext(true);
        } else {
            iProductSkuSelectView.setEnableNext(false);
        }

    }

    /**
     * Not a pure check: it may resolve and store selectedSkuBean and it always shows a toast when
     * it returns false. For example, unselected groups Color and Size give "请选择Color、Size。".
     */
    public boolean isCanAddCart() {
        boolean canAdd = true;
        if (productSkuInfoBean != null && (selectTagMap.size() > 0) && (selectTagMap.size() == skuGroupNameList.size())) {
            // Reuses an already resolved SKU and searches only when none is stored, which covers a
            // selection completed without going through the tag handler.
            if (selectedSkuBean == null) {
                selectedSkuBean = findSelectedCommodityTagBean();
            }
            if (selectedSkuBean == null) {
                canAdd = false;
                iProductSkuSelectView.showToast("您选择的属性已无货");
            }
        } else {
            canAdd = false;
            StringBuffer warnTips = new StringBuffer("请选择");
            List<String> unSelectedList = getUnSelectedTagGroupList();
            for (int i = 0; i < unSelectedList.size(); i++) {
                if (i != unSelectedList.size() - 1) {
                    warnTips.append(unSelectedList.get(i));
                    warnTips.append("、");
                } else {
                    warnTips.append(unSelectedList.get(i));
                    warnTips.append("。");
                }
            }
            iProductSkuSelectView.showToast(warnTips.toString());
        }
        return canAdd;
    }

    /**
     * 如果有默认的选项则初始化为选中
     */
    private void initDefaultSelectTag() {
        // Without a default SKU, nothing is preselected and the maps stay empty.
        if (productSkuInfoBean.getDefaultSku() != null) {
            selectedSkuBean = productSkuInfoBean.getDefaultSku();
            iProductSkuSelectView.setMaxBuyNum(selectedSkuBean.getMaxBuyCount());
            showSkuTips(selectedSkuBean.getTipsId());
            for (SkuPropertyBean skuPropertyBean : skuPropertyBeanList) {
                for (TagValueDataBean tagValueDataBean : skuPropertyBean.getTagValueDataBeanList()) {
                    // The second comparison matches the SKU name, which lets the synthetic single
                    // group built from SKU names be preselected; only the first matching tag in
                    // each group is checked.
                    if (tagValueDataBean.getTagValueData().equals(selectedSkuBean.getSkuProperty().get(skuPropertyBean.getPropertyName()))
                            || tagValueDataBean.getTagValueData().equals(selectedSkuBean.getSkuName())) {
                        tagValueDataBean.setIsCheck(true);
                        selectTagMap.put(skuPropertyBean.getPropertyName(), tagValueDataBean.getTagValueData());
                        if (!TextUtils.isEmpty(tagValueDataBean.getTagValueDataCN())) {
                            selectTagMapCN.put(skuPropertyBean.getPropertyName(), tagValueDataBean.getTagValueDataCN());
                        } else {
                            selectTagMapCN.put(skuPropertyBean.getPropertyName(), tagValueDataBean.getTagValueData());
                        }
                        break;
                    }
                }
            }
        }
    }


    /**
     * Returns the SKU only when isCanAddCart passes, so it can show a toast and change
     * selectedSkuBean as a side effect.
     */
    public SkuBean callBack() {
        return isCanAddCart() ? selectedSkuBean : null;
    }

    /**
     * Returns the stored SKU without checking, so it may be null or stale relative to an
     * incomplete selection.
     */
    public SkuBean getSelectedTagBean() {
        return selectedSkuBean;
    }


    /**
     * Clears the loading flag and cancels both requests so their listeners do not act on the view
     * after it is destroyed.
     */
    public void onDestroy() {
        isloading = false;
        HttpManager.getInstance(mContext).cancel(addCartApi);
        HttpManager.getInstance(mContext).cancel(getProductSkuInfoApi);
    }
}
