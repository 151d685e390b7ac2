/*
 * Holds one favourited item for display. It records who posted the shared order and the collected
 * info item's title, time, type, image, link and current price. It also records the collecting
 * user, when the item was collected, a sort value and a status flag. It is a plain bean with a
 * getter and setter for each field and no logic.
 */
package com.miremex.ui.usercenter.bean;

public class CollectionShareOrderBean{

	private int PostUserID;//晒单发布者ID
	private String PostUserName;//晒单发布者用户名
	private String PostNickName;//晒单发布者用户昵称
	/**
	 * Unlike the neighbouring fields this one starts lowercase, yet its accessors are still
	 * getPostHeadImage and setPostHeadImage.
	 */
	private String postHeadImage;//晒单发布者用户头像
	/**
	 * Two distinct IDs are kept, ColInfoID for the collection entry and InfoID for the info item,
	 * so neither can stand in for the other.
	 */
	private int ColInfoID;//收藏资讯ID
	private int InfoID;//资讯ID
	private String InfoTitle;//资讯标题
	private String InfoTime;//资讯时间
	private int InfoType;//资讯类型
	private String InfoImage;//资讯图片
	private String InfoUrl;//资讯链接
	/**
	 * Price is text, so it can be shown as given but must be parsed before any numeric comparison.
	 */
	private String CommodityPrice;//商品现价
	private int UserID;//用户ID
	private String UserName;//用户名
	private String CollectTime;//收藏时间
	/**
	 * The sort value is stored as given; this class neither sorts by it nor validates it.
	 */
	private int Orderby;//排序
	private boolean StatusFlag;//状态标记

	public int getPostUserID() {
		return PostUserID;
	}

	public void setPostUserID(int postUserID) {
		PostUserID = postUserID;
	}

	public String getPostUserName() {
		return PostUserName;
	}

	public void setPostUserName(String postUserName) {
		PostUserName = postUserName;
	}

	public String getPostNickName() {
		return PostNickName;
	}

	public void setPostNickName(String postNickName) {
		PostNickName = postNickName;
	}

	public String getPostHeadImage() {
		return postHeadImage;
	}

	public void setPostHeadImage(String postHeadImage) {
		this.postHeadImage = postHeadImage;
	}

	public int getColInfoID() {
		return ColInfoID;
	}

	public void setColInfoID(int colInfoID) {
		ColInfoID = colInfoID;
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

	public String getInfoTime() {
		return InfoTime;
	}

	public void setInfoTime(String infoTime) {
		InfoTime = infoTime;
	}

	public int getInfoType() {
		return InfoType;
	}

	public void setInfoType(int infoType) {
		InfoType = infoType;
	}

	public String getInfoImage() {
		return InfoImage;
	}

	public void setInfoImage(String infoImage) {
		InfoImage = infoImage;
	}

	public String getInfoUrl() {
		return InfoUrl;
	}

	public void setInfoUrl(String infoUrl) {
		InfoUrl = infoUrl;
	}

	public String getCommodityPrice() {
		return CommodityPrice;
	}

	public void setCommodityPrice(String commodityPrice) {
		CommodityPrice = commodityPrice;
	}

	public int getUserID() {
		return UserID;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getCollectTime() {
		return CollectTime;
	}

	public void setCollectTime(String collectTime) {
		CollectTime = collectTime;
	}

	public int getOrderby() {
		return Orderby;
	}

	public void setOrderby(int orderby) {
		Orderby = orderby;
	}

	/**
	 * The boolean flag is exposed through isStatusFlag rather than a get-prefixed name, following
	 * the JavaBean boolean convention.
	 */
	public boolean isStatusFlag() {
		return StatusFlag;
	}

	public void setStatusFlag(boolean statusFlag) {
		StatusFlag = statusFlag;
	}
	
}
