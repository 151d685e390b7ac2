/*
 * Holds one shopping-cart line as flat fields: the owner, the trader module, tag and info item it
 * came from, and three category levels (category, parent, sub-category), each as a URL, a name and
 * an English name. It also holds brand, mall, origin country, price, freight, weight, volume,
 * quantity and state. There is no logic; each field is read and written only through a matching
 * getter and setter.
 */
package com.miremex.ui.usercenter.bean;

public class CartCommodity {
	 
	 /**
	  * Identifies the cart entry itself, separate from iInfoID, which points at the related info
	  * item.
	  */
	 private int  iCartCommodityID ;//购物车商品ID
     private int iUserID;//用户ID
     private String strUserName;//用户名
     private String strNickname;//昵称
     private int iTraderID ;//商家模块ID
     private String strTraderName;//商家模块名称
     private int iCommodityTagID ;//标签ID
     private String strCommodityTagName;//标签名称
     private int iInfoID;//对应资讯ID
     private String strInfoTitle;//资讯标题
     //-- 商品信息--
     private String strCatUrl;//商品分类URL
     private String strCatName;//商品分类名称
     private String strCatEngName;//商品分类英文名称
     //-- 商品大类信息--
     private String strParentUrl;//商品大分类URL
     private String strParentName;//商品大分类名称
     private String strParentEngName;//商品大分类英文名称
     //-- 商品子分类信息--
     private String strProUrl;//商品子分类URL
     private String strProName;//商品子分类名称
     private String strProEngName;//商品子分类英文名称
   	 private String strMainImage;//商品主图
     /**
      * Country is kept twice, as a numeric ID and as a display name; nothing here keeps the two in
      * step, so set both together.
      */
     private int iCountry;//商品原产地国家ID
     private String strCountryName;//商品原产地国家名称
     /**
      * Only the numeric currency ID is held; no symbol or name travels with the price.
      */
     private int iCurrency;//货币ID
     /**
      * Freight is a double while the price below is a String, so the two cannot be added without
      * parsing the price first.
      */
     private double decFremdnessFee;//运费
     private String strMallName;//所属的商城
     private String strMallUrl;//所属的商城Url
     private String strBrandUrl;//所属的品牌Url
     private String strBrandName;//所属的品牌名称
     private String strBrandEngName;//所属的品牌 英文名称

     /**
      * Price is stored as text rather than as a number like weight and volume, so any arithmetic
      * needs a parse that handles null or non-numeric input.
      */
     private String decCommodityPrice;//商品价格
     private double decWeight;//商品重量
     private double decVolume; //商品体积

     /**
      * Quantity is a plain int with no lower bound enforced here, so zero or negative values are
      * stored as given.
      */
     private int  iQuantity ;//商品数量
     /**
      * Invalid state is an int flag rather than a boolean, so callers compare it against numeric
      * values.
      */
     private int  iIsInvalid;//是否失效
     /**
      * Held as an unparsed String, so no date validation or time-zone handling happens here.
      */
     private String  dtCartTime;//商品加入购物车的时间
     
	/**
	 * Accessor names keep each field's type prefix, as in getiCartCommodityID for iCartCommodityID
	 * and getStrUserName for strUserName, so any code that looks properties up by name must use
	 * these exact spellings.
	 */
	public int getiCartCommodityID() {
		return iCartCommodityID;
	}
	public void setiCartCommodityID(int iCartCommodityID) {
		this.iCartCommodityID = iCartCommodityID;
	}
	public int getiUserID() {
		return iUserID;
	}
	public void setiUserID(int iUserID) {
		this.iUserID = iUserID;
	}
	public String getStrUserName() {
		return strUserName;
	}
	public void setStrUserName(String strUserName) {
		this.strUserName = strUserName;
	}
	public String getStrNickname() {
		return strNickname;
	}
	public void setStrNickname(String strNickname) {
		this.strNickname = strNickname;
	}
	public int getiTraderID() {
		return iTraderID;
	}
	public void setiTraderID(int iTraderID) {
		this.iTraderID = iTraderID;
	}
	public String getStrTraderName() {
		return strTraderName;
	}
	public void setStrTraderName(String strTraderName) {
		this.strTraderName = strTraderName;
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
	public String getStrProUrl() {
		return strProUrl;
	}
	public void setStrProUrl(String strProUrl) {
		this.strProUrl = strProUrl;
	}
	public String getStrProName() {
		return strProName;
	}
	public void setStrProName(String strProName) {
		this.strProName = strProName;
	}
	public String getStrProEngName() {
		return strProEngName;
	}
	public void setStrProEngName(String strProEngName) {
		this.strProEngName = strProEngName;
	}
	public String getStrMainImage() {
		return strMainImage;
	}
	public void setStrMainImage(String strMainImage) {
		this.strMainImage = strMainImage;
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
	public int getiCurrency() {
		return iCurrency;
	}
	public void setiCurrency(int iCurrency) {
		this.iCurrency = iCurrency;
	}
	/**
	 * Returns the freight amount as stored, with no currency conversion; iCurrency is the only
	 * currency hint on this object.
	 */
	public double getDecFremdnessFee() {
		return decFremdnessFee;
	}
	public void setDecFremdnessFee(double decFremdnessFee) {
		this.decFremdnessFee = decFremdnessFee;
	}
	public String getStrMallName() {
		return strMallName;
	}
	public void setStrMallName(String strMallName) {
		this.strMallName = strMallName;
	}
	public String getStrMallUrl() {
		return strMallUrl;
	}
	public void setStrMallUrl(String strMallUrl) {
		this.strMallUrl = strMallUrl;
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
	 * Returns the raw price text, which is null if it was never set.
	 */
	public String getDecCommodityPrice() {
		return decCommodityPrice;
	}
	public void setDecCommodityPrice(String decCommodityPrice) {
		this.decCommodityPrice = decCommodityPrice;
	}
	public double getDecWeight() {
		return decWeight;
	}
	public void setDecWeight(double decWeight) {
		this.decWeight = decWeight;
	}
	public double getDecVolume() {
		return decVolume;
	}
	public void setDecVolume(double decVolume) {
		this.decVolume = decVolume;
	}
	public int getiQuantity() {
		return iQuantity;
	}
	/**
	 * Stores the count without validation, so keeping it positive is up to the caller.
	 */
	public void setiQuantity(int iQuantity) {
		this.iQuantity = iQuantity;
	}
	public int getiIsInvalid() {
		return iIsInvalid;
	}
	/**
	 * Accepts any int; the class defines no named values for this flag.
	 */
	public void setiIsInvalid(int iIsInvalid) {
		this.iIsInvalid = iIsInvalid;
	}
	public String getDtCartTime() {
		return dtCartTime;
	}
	public void setDtCartTime(String dtCartTime) {
		this.dtCartTime = dtCartTime;
	}
    

}
