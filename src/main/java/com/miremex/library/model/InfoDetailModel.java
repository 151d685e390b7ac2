/*
 * Holds the details of one info entry as a serializable set of strings and ints, exposed through
 * plain getter and setter pairs that store values without checks or conversions. Besides those
 * setters, setInfoDataResult fills a subset of the fields in one call from an InfoDetailModelV32
 * result and leaves the rest as they were. An instance can therefore be filled from either source,
 * or from both in turn.
 */
package com.miremex.library.model;

import com.miremex.common.bean.infodetail.InfoDetailModelV32;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's structure; adding,
 * removing or retyping a field changes it, and instances serialized before the change no longer
 * deserialize.
 */
public class InfoDetailModel implements Serializable{
	private String InfoTitle;
	private String Nickname;
	private String EditorName;
	private String CommodityPrice;
	private String MainImage;
	private String InfoContent;
	/**
	 * Until they are set, int fields hold 0 and String fields hold null, so reading an unfilled
	 * instance gives 0 rather than any marker of a missing value.
	 */
	private int InfoID;
	private String Subtitle;
	private String MallName;
	private String RedirectUrl;
	/**
	 * IsGood and IsBad accept any int, and nothing links one to the other.
	 */
	private int IsGood;
	private int IsBad;
	private int InfoCollection;
	private int InfoReview;
	private String UpdateTime;
	private int SaleStatus;
	private int HitCount;
	private int InfoType;
	private String CatUrl;
	private int HomeShow;
	private int IsPurchasing;
	private int IsTop;
	private String EngInfoTitle;
	private String EngPrice;
	private String EngContent;
	private String MallUrl;
	private String InfoTime;
	private String InfoUrl;
	private int InfoNation;
	private String EngMallName;


	
	/**
	 * Only setBrightName changes this field; setInfoDataResult leaves it untouched.
	 */
	private String BrightName;
	
	public String getBrightName() {
		return BrightName;
	}
	public void setBrightName(String brightName) {
		BrightName = brightName;
	}
	public int getInfoNation() {
		return InfoNation;
	}
	public void setInfoNation(int infoNation) {
		InfoNation = infoNation;
	}
	/**
	 * Named values for IsPurchasing; neither setIsPurchasing nor setInfoDataResult compares what
	 * it stores against them.
	 */
	public static final int ISPURCHASING = 1;
	public static final int ISNOTPURCHASING = 2;
	
	public int getIsPurchasing() {
		return IsPurchasing;
	}
	public void setIsPurchasing(int isPurchasing) {
		IsPurchasing = isPurchasing;
	}
	public int getHomeShow() {
		return HomeShow;
	}
	public void setHomeShow(int homeShow) {
		HomeShow = homeShow;
	}
	public int getIsTop() {
		return IsTop;
	}
	public void setIsTop(int isTop) {
		IsTop = isTop;
	}
	public String getEngInfoTitle() {
		return EngInfoTitle;
	}
	public void setEngInfoTitle(String engInfoTitle) {
		EngInfoTitle = engInfoTitle;
	}
	public String getEngPrice() {
		return EngPrice;
	}
	public void setEngPrice(String engPrice) {
		EngPrice = engPrice;
	}
	public String getEngContent() {
		return EngContent;
	}
	public void setEngContent(String engContent) {
		EngContent = engContent;
	}
	public String getMallUrl() {
		return MallUrl;
	}
	public void setMallUrl(String mallUrl) {
		MallUrl = mallUrl;
	}
	public String getInfoTime() {
		return InfoTime;
	}
	public void setInfoTime(String infoTime) {
		InfoTime = infoTime;
	}
	public String getInfoUrl() {
		return InfoUrl;
	}
	public void setInfoUrl(String infoUrl) {
		InfoUrl = infoUrl;
	}
	public int getInfoID() {
		return InfoID;
	}
	public void setInfoID(int infoID) {
		InfoID = infoID;
	}
	public String getInfoTitle() {
		return InfoTitle;
	}
	public void setInfoTitle(String infoTitle) {
		InfoTitle = infoTitle;
	}
	public String getSubtitle() {
		return Subtitle;
	}
	public void setSubtitle(String subtitle) {
		Subtitle = subtitle;
	}
	public String getNickname() {
		return Nickname;
	}
	public void setNickname(String nickname) {
		Nickname = nickname;
	}
	public String getEditorName() {
		return EditorName;
	}
	public void setEditorName(String editorName) {
		EditorName = editorName;
	}
	public String getCommodityPrice() {
		return CommodityPrice;
	}
	public void setCommodityPrice(String commodityPrice) {
		CommodityPrice = commodityPrice;
	}
	public String getMainImage() {
		return MainImage;
	}
	public void setMainImage(String mainImage) {
		MainImage = mainImage;
	}
	public String getInfoContent() {
		return InfoContent;
	}
	public void setInfoContent(String infoContent) {
		InfoContent = infoContent;
	}
	public String getMallName() {
		return MallName;
	}
	public void setMallName(String mallName) {
		MallName = mallName;
	}
	public String getRedirectUrl() {
		return RedirectUrl;
	}
	public void setRedirectUrl(String redirectUrl) {
		RedirectUrl = redirectUrl;
	}
	public int getIsGood() {
		return IsGood;
	}
	public void setIsGood(int isGood) {
		IsGood = isGood;
	}
	public int getIsBad() {
		return IsBad;
	}
	public void setIsBad(int isBad) {
		IsBad = isBad;
	}
	public int getInfoCollection() {
		return InfoCollection;
	}
	public void setInfoCollection(int infoCollection) {
		InfoCollection = infoCollection;
	}
	public int getInfoReview() {
		return InfoReview;
	}
	public void setInfoReview(int infoReview) {
		InfoReview = infoReview;
	}
	public String getUpdateTime() {
		return UpdateTime;
	}
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
	public int getSaleStatus() {
		return SaleStatus;
	}
	public void setSaleStatus(int saleStatus) {
		SaleStatus = saleStatus;
	}
	public int getHitCount() {
		return HitCount;
	}
	public void setHitCount(int hitCount) {
		HitCount = hitCount;
	}
	public String getCatUrl() {
		return CatUrl;
	}
	public void setCatUrl(String catUrl) {
		CatUrl = catUrl;
	}
	public int getInfoType() {
		return InfoType;
	}
	public void setInfoType(int infoType) {
		InfoType = infoType;
	}
	public String getEngMallName() {
		return EngMallName;
	}
	public void setEngMallName(String engMallName) {
		EngMallName = engMallName;
	}

	/**
	 * 从老接口 GetNewInfoDetial 的结果里取咨询页要用的字段
	 */
	public void setInfoDataResult(InfoDetailModelV32.InfoData.InfoDataResult result) {
		// Copies exactly seven fields: the ID, title, URL, main image, mall name, price and
		// purchasing flag. Every other field keeps its earlier value, so calling this on a reused
		// instance mixes old and new data. A null result throws NullPointerException at the first
		// getter.
		InfoID = result.getiInfoID();
		InfoTitle = result.getStrInfoTitle();
		InfoUrl = result.getStrInfoUrl();
		MainImage = result.getStrMainImage();
		MallName = result.getStrMallName();
		CommodityPrice = result.getStrCommodityPrice();
		// The flag is copied as given, so it can be ISPURCHASING, ISNOTPURCHASING or any other int
		// the result supplies.
		IsPurchasing = result.getiIsPurchasing();
	}
}
