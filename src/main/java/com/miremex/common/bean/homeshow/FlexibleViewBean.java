/*
 * Describes one configurable display block and turns its raw JSON strings into typed objects. The
 * item list and the single item arrive as text in itemList and item. setItemList, setItem and
 * setViewCode call parseItemList or parseItem, so parsing happens once both the text and a
 * positive viewCode are present, whatever order the setters run in. viewCode picks the target
 * type. The parsed fields are marked serialize = false, so writing the bean back to JSON emits
 * only the raw strings, not both forms.
 */
package com.miremex.common.bean.homeshow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.miremex.common.bean.common.ProductInfoBean;
import com.miremex.library.StringUtil;

import java.util.List;

public class FlexibleViewBean {
    private String id;
    private String parentId;
    private String title;
    private String subTitle;
    private String content;
    private String viewDesc;
    /**
     * 宽度 与高度比例
     */
    private float viewRatio;
    /**
     * 高度
     */
    private float viewHeight;

    private String headImageUrl;
    /**
     * 标识图片 目前用于优惠券 标识老用户、新用户等优惠券
     */
    private String tagImageUrl;
    /**
     * 背景图片 目前用于优惠券 背景样式
     */
    private String bgImageUrl;
    /**
     * LOGO图片， 首页品牌广场展示的品牌LOGO
     */
    private String logo;
    /**
     * Raw JSON array text; it is kept alongside realItemList and is the source that parseItemList
     * reads.
     */
    private String itemList;
    /**
     * Element type follows viewCode: CommonItemBean for 1, 101, 102, 104 and 205, and
     * ProductInfoBean for 201 to 204, 206, 207 and 301; any other code leaves it null.
     */
    @JSONField(serialize = false)
    private List<? extends BaseItemBean> realItemList;
    /**
     * 优惠券链接
     */
    private String linkUrl;
    /**
     * 视图样式编码 有默认值为 0
     */
    private int viewCode;
    private String mark;
    private int styleType;
    private String bgColor;
    /**
     * 秒杀专用
     */
    @JSONField(serialize = false)
    private FlashSaleBean flashSaleBean;
    /**
     * Filled by parseItem from item only when viewCode is 209.
     */
    @JSONField(serialize = false)
    private GroupBuyGoodsBean groupBuyGoodsBean;
    /**
     * 商品 JSON，viewCode 为 206、207 时解析为 ProductInfoBean
     */
    private String item;
    /**
     * Filled by parseItem from item only when viewCode is 206 or 207, and left out of
     * serialization like the other parsed fields.
     */
    @JSONField(serialize = false)
    private ProductInfoBean productInfoBean;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public String getViewDesc() {
        return viewDesc;
    }

    public void setViewDesc(String viewDesc) {
        this.viewDesc = viewDesc;
    }

    public float getViewRatio() {
        return viewRatio;
    }

    public void setViewRatio(float viewRatio) {
        this.viewRatio = viewRatio;
    }

    public float getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(float viewHeight) {
        this.viewHeight = viewHeight;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getTagImageUrl() {
        return tagImageUrl;
    }

    public void setTagImageUrl(String tagImageUrl) {
        this.tagImageUrl = tagImageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getViewCode() {
        return viewCode;
    }

    /**
     * Re-runs both parsers because itemList or item may have been set while viewCode was still 0,
     * when parsing was skipped; for example, setItem(json) followed by setViewCode(208) builds
     * flashSaleBean only at this point.
     */
    public void setViewCode(int viewCode) {
        this.viewCode = viewCode;
        parseItemList(itemList);
        parseItem(item);
    }

    public ProductInfoBean getProductInfoBean() {
        return productInfoBean;
    }

    public void setProductInfoBean(ProductInfoBean productInfoBean) {
        this.productInfoBean = productInfoBean;
    }

    public FlashSaleBean getFlashSaleBean() {
        return flashSaleBean;
    }

    public void setFlashSaleBean(FlashSaleBean flashSaleBean) {
        this.flashSaleBean = flashSaleBean;
    }

    public GroupBuyGoodsBean getGroupBuyGoodsBean() {
        return groupBuyGoodsBean;
    }

    public void setGroupBuyGoodsBean(GroupBuyGoodsBean groupBuyGoodsBean) {
        this.groupBuyGoodsBean = groupBuyGoodsBean;
    }

    public String getItem() {
        return item;
    }

    /**
     * Parses at once if viewCode is already positive; otherwise the text waits for setViewCode to
     * parse it.
     */
    public void setItem(String item) {
        this.item = item;
        parseItem(item);
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getItemList() {
        return itemList;
    }

    /**
     * As with setItem, parsing here only takes effect once viewCode is positive.
     */
    public void setItemList(String itemList) {
        this.itemList = itemList;
        parseItemList(itemList);
    }

    public List<? extends BaseItemBean> getRealItemList() {
        return realItemList;
    }

    /**
     * A non-null list set here stops later parseItemList calls from replacing it.
     */
    public void setRealItemList(List<? extends BaseItemBean> realItemList) {
        this.realItemList = realItemList;
    }

    /**
     * Parses only while realItemList is null, so the first list built is kept: a later setItemList
     * with new text, or a changed viewCode, leaves the old list in place. Empty or null text, a
     * viewCode of 0 or below, and codes outside both case groups all do nothing.
     */
    public void parseItemList(String jsonArray) {
        if (realItemList == null && StringUtil.isNotEmpty(jsonArray) && viewCode > 0) {
            switch (viewCode) {
                case 1:
                case 101:
                case 102:
                case 104:
                case 205:
                    realItemList = JSON.parseArray(jsonArray, CommonItemBean.class);
                    break;
                case 201:
                case 202:
                case 203:
                case 204:
                case 206:
                case 207:
                case 301:
                    realItemList = JSON.parseArray(jsonArray, ProductInfoBean.class);
                    break;

            }
        }
    }

    /**
     * Each target field is filled only while it is null, so the first parse for a code wins. Codes
     * 206 and 207 appear both here and in parseItemList, so such a view can hold a product list
     * and a single productInfoBean at once; codes 208 and 209 have no list type.
     */
    public void parseItem(String jsonObj) {
        if (StringUtil.isNotEmpty(jsonObj) && viewCode > 0) {
            switch (viewCode) {
                case 206:
                case 207:
                    if (productInfoBean == null)
                        productInfoBean = JSON.parseObject(jsonObj, ProductInfoBean.class);
                    break;
                case 208:
                    if (flashSaleBean == null)
                        flashSaleBean = JSON.parseObject(jsonObj, FlashSaleBean.class);
                    break;
                case 209:
                    if (groupBuyGoodsBean == null)
                        groupBuyGoodsBean = JSON.parseObject(jsonObj, GroupBuyGoodsBean.class);
                    break;

            }
        }
    }
}
