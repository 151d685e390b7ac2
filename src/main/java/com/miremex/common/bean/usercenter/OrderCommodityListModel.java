/*
 * Holds one commodity line of an order as plain fields with getters and setters and no logic of
 * its own. The order and tag ids, category, parent category, brand and country names, prices,
 * quantity, status flags and a nested logistics model travel together in one Serializable object.
 * Nothing is validated or derived here, so a field that was never set reads as the Java default: 0
 * for the int fields and null for the rest.
 */
package com.miremex.common.bean.usercenter;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Implements Serializable, so a non-null ordersLogistics must itself be serializable for an
 * instance to be written by Java serialization.
 */
public class OrderCommodityListModel implements Serializable{
	private int iOrdersCommodityID;
	private int iOrderID;
	private int iCommodityTagID;
	private String strCommodityTagName;
	private int iInfoID;
	private String strInfoTitle;
	private String strCatUrl;
	private String strCatName;
	private String strCatEngName;
	private String strParentUrl;
	private String strParentName;
	private String strParentEngName;
	private int iCountry;
	private String strCountryName;
	private String strMainImage;
	private String strBrandUrl;
	private String strBrandName;
	private String strBrandEngName;
	/**
	 * Price, fee, weight and volume are kept as text, not numbers, so a caller must parse them
	 * before any sum or comparison; only decChinaPrice below is a BigDecimal.
	 */
	private String decCommodityPrice;
	private String decFremdnessFee;
	private String decWeight;
	private String decVolume;
	/**
	 * Plain int with no check in the setter, so zero or a negative count is stored as given.
	 */
	private int iQuantity;
	/**
	 * Review, refund and cancel states are ints with no range check here; strCancelTypeDes and
	 * strCancelRemark hold text that this class does not keep in step with iCancelType.
	 */
	private int iIsReview;
	private int iIsRefundCommodity;
	private int iCancelType;
	private String strCancelTypeDes;
	private String strCancelRemark;
	/**
	 * Only read and written through its own getter and setter; no other field changes with it.
	 */
	private int promotionType;
	private BigDecimal decChinaPrice;
	/**
	 * Nested logistics record that stays null until set. The getter returns the held object
	 * itself, so changes made through it show up in this model.
	 */
	private OrderLogisticModel ordersLogistics;
	
	public int getPromotionType() {
		return promotionType;
	}
	public void setPromotionType(int promotionType) {
		this.promotionType = promotionType;
	}
	public BigDecimal getDecChinaPrice() {
		return decChinaPrice;
	}
	public void setDecChinaPrice(BigDecimal decChinaPrice) {
		this.decChinaPrice = decChinaPrice;
	}
	/**
	 * Accessors are named getiX/setiX after the field. JavaBeans tools take the property name from
	 * these method names, so renaming one changes the property a mapper sees.
	 */
	public int getiIsRefundCommodity() {
		return iIsRefundCommodity;
	}
	public void setiIsRefundCommodity(int iIsRefundCommodity) {
		this.iIsRefundCommodity = iIsRefundCommodity;
	}
	public int getiCancelType() {
		return iCancelType;
	}
	public void setiCancelType(int iCancelType) {
		this.iCancelType = iCancelType;
	}
	public String getStrCancelTypeDes() {
		return strCancelTypeDes;
	}
	public void setStrCancelTypeDes(String strCancelTypeDes) {
		this.strCancelTypeDes = strCancelTypeDes;
	}
	public String getStrCancelRemark() {
		return strCancelRemark;
	}
	public void setStrCancelRemark(String strCancelRemark) {
		this.strCancelRemark = strCancelRemark;
	}
	public OrderLogisticModel getOrdersLogistics() {
		return ordersLogistics;
	}
	public void setOrdersLogistics(OrderLogisticModel ordersLogistics) {
		this.ordersLogistics = ordersLogistics;
	}
	public int getiOrdersCommodityID() {
		return iOrdersCommodityID;
	}
	public void setiOrdersCommodityID(int iOrdersCommodityID) {
		this.iOrdersCommodityID = iOrdersCommodityID;
	}
	public int getiOrderID() {
		return iOrderID;
	}
	public void setiOrderID(int iOrderID) {
		this.iOrderID = iOrderID;
	}
	public int getiCommodityTagID() {
		return iCommodityTagID;
	}
	public void setiCommodityTagID(int iCommodityTagID) {
		this.iCommodityTagID = iCommodityTagID;
	}
	public String getStrCommodityTagName() {
		return strCommodityTagName;
	}
	public void setStrCommodityTagName(String strCommodityTagName) {
		this.strCommodityTagName = strCommodityTagName;
	}
	public int getiInfoID() {
		return iInfoID;
	}
	public void setiInfoID(int iInfoID) {
		this.iInfoID = iInfoID;
	}
	public String getStrInfoTitle() {
		return strInfoTitle;
	}
	public void setStrInfoTitle(String strInfoTitle) {
		this.strInfoTitle = strInfoTitle;
	}
	public String getStrCatUrl() {
		return strCatUrl;
	}
	public void setStrCatUrl(String strCatUrl) {
		this.strCatUrl = strCatUrl;
	}
	public String getStrCatName() {
		return strCatName;
	}
	public void setStrCatName(String strCatName) {
		this.strCatName = strCatName;
	}
	public String getStrCatEngName() {
		return strCatEngName;
	}
	public void setStrCatEngName(String strCatEngName) {
		this.strCatEngName = strCatEngName;
	}
	public String getStrParentUrl() {
		return strParentUrl;
	}
	public void setStrParentUrl(String strParentUrl) {
		this.strParentUrl = strParentUrl;
	}
	public String getStrParentName() {
		return strParentName;
	}
	public void setStrParentName(String strParentName) {
		this.strParentName = strParentName;
	}
	public String getStrParentEngName() {
		return strParentEngName;
	}
	public void setStrParentEngName(String strParentEngName) {
		this.strParentEngName = strParentEngName;
	}
	public int getiCountry() {
		return iCountry;
	}
	public void setiCountry(int iCountry) {
		this.iCountry = iCountry;
	}
	public String getStrCountryName() {
		return strCountryName;
	}
	public void setStrCountryName(String strCountryName) {
		this.strCountryName = strCountryName;
	}
	public String getStrMainImage() {
		return strMainImage;
	}
	public void setStrMainImage(String strMainImage) {
		this.strMainImage = strMainImage;
	}
	public String getStrBrandUrl() {
		return strBrandUrl;
	}
	public void setStrBrandUrl(String strBrandUrl) {
		this.strBrandUrl = strBrandUrl;
	}
	public String getStrBrandName() {
		return strBrandName;
	}
	public void setStrBrandName(String strBrandName) {
		this.strBrandName = strBrandName;
	}
	public String getStrBrandEngName() {
		return strBrandEngName;
	}
	public void setStrBrandEngName(String strBrandEngName) {
		this.strBrandEngName = strBrandEngName;
	}
	/**
	 * Returns the raw text as stored; null or an empty string passes through unchanged.
	 */
	public String getDecCommodityPrice() {
		return decCommodityPrice;
	}
	public void setDecCommodityPrice(String decCommodityPrice) {
		this.decCommodityPrice = decCommodityPrice;
	}
	public String getDecFremdnessFee() {
		return decFremdnessFee;
	}
	public void setDecFremdnessFee(String decFremdnessFee) {
		this.decFremdnessFee = decFremdnessFee;
	}
	public String getDecWeight() {
		return decWeight;
	}
	public void setDecWeight(String decWeight) {
		this.decWeight = decWeight;
	}
	public String getDecVolume() {
		return decVolume;
	}
	public void setDecVolume(String decVolume) {
		this.decVolume = decVolume;
	}
	public int getiQuantity() {
		return iQuantity;
	}
	public void setiQuantity(int iQuantity) {
		this.iQuantity = iQuantity;
	}
	public int getiIsReview() {
		return iIsReview;
	}
	public void setiIsReview(int iIsReview) {
		this.iIsReview = iIsReview;
	}
	
}
