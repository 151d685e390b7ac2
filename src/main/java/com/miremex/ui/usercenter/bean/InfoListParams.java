/*
 * Builds the filter set for an info-list query. The constructor runs changeChanel, which
 * overwrites a few fields according to the channel constant. The static creatWith factories then
 * set one or more text filters on the result. Field initializers supply the values for anything a
 * channel case does not touch.
 */
package com.miremex.ui.usercenter.bean;

public class InfoListParams extends BaseBean {
	
	/**
	 * Channel constants read by changeChanel; only 0 to 5 have switch cases, and AllCHANEL (101)
	 * falls to default.
	 */
	public static final int RECCHANELID = 0;
	public static final int HAICHANELID = 1;
	public static final int DISCHANELID = 2;
	public static final int QUANCHANELID = 3;
	public static final int DAIGOUCHANELID = 4;
	public static final int GUONEICHANELID = 5;
	public static final int AllCHANEL = 101;
	
	private int chanelID;
	// 资讯类别
	private int infoType = 0;
	// 是否首页显示（0否，1显示）
	private int homeShow = 0;
	// 是否置顶（0否，1显示）
	private int isTop = 1;
	// 品牌url
	private String brandUrl = "";
	// 分类url
	private String catUrl = "";
	// 标签url
	private String tagUrl = "";
	// 明亮标签url
	private String brightUrl = "";
	// 关键词
	private String keyWord = "";
	// 商城url
	private String mallUrl = "";
	//排除的商城url
	private String exceptMallUrl = "";
	//资讯来源国家ID //0：全球；1：中国
	private int infoNation = 0;
	//是否求购（0:不求购，1:求购，2所有频道列数据）
	private int isPurchasing = 0;
	//资讯来源国家（为空或"0"时不按国家取）
	private String country;
	
	/**
	 * Field initializers run before this body, so changeChanel overrides them; for example,
	 * channel 2 ends with infoType 2, homeShow 0, isTop 1 and isPurchasing 0.
	 */
	public InfoListParams(int chanelID) {
		changeChanel(chanelID);
	}
	
	/**
	 * Only the fields named in the matched case are written. When this is called again on an
	 * existing object, the rest keep their prior values: after channel 5 sets infoNation to 1,
	 * switching to channel 0 leaves infoNation at 1.
	 */
	public void changeChanel(int chanelID){
		this.chanelID = chanelID;
		switch (chanelID) {
		case RECCHANELID:
			infoType = 0;
			homeShow = 1;
			isTop = 1;
			isPurchasing = 0;
			break;
		case HAICHANELID:
			infoType = 5;
			homeShow = 0;
			isTop = 1;
			isPurchasing = 0;
			break;
		case DISCHANELID:
			infoType = 2;
			homeShow = 0;
			isTop = 1;
			isPurchasing = 0;
			break;
		// Leaves every field as it was, so a fresh object keeps the defaults infoType 0, homeShow
		// 0, isTop 1 and isPurchasing 0.
		case QUANCHANELID:
			break;
		case DAIGOUCHANELID:
			infoType = 0;
			homeShow = 0;
			isTop = 1;
			isPurchasing = 1;
			break;
		// Sets only nation and purchasing; on a new object, infoType 0, homeShow 0 and isTop 1
		// come from the initializers.
		case GUONEICHANELID:
			infoNation = 1;
			isPurchasing = 2;
			break;
		// Reached by AllCHANEL and by any other unknown ID, and leaves all fields untouched.
		default:
			break;
		}
	}
	
	/**
	 * Each setter runs after the channel switch, so the four filters are added on top of the
	 * channel settings; passing null stores null rather than the empty default.
	 */
	public static InfoListParams creatWithChanelIDAndCatUrlAndBrandUrlAndMallUrlAndKeyword(int chanelID, String catUrl, String brandUrl, String mallUrl, String keyword){
		InfoListParams il = new InfoListParams(chanelID);
		il.setCatUrl(catUrl);
		il.setBrandUrl(brandUrl);
		il.setMallUrl(mallUrl);
		il.setKeyWord(keyword);
		return il;
	}
	
	public static InfoListParams creatWithChanelIDAndBrandUrl(int chanelID, String brandUrl){
		InfoListParams il = new InfoListParams(chanelID);
		il.setBrandUrl(brandUrl);
		return il;
	}
	
	public static InfoListParams creatWithChanelIDAndCatUrl(int chanelID, String catUrl){
		InfoListParams il = new InfoListParams(chanelID);
		il.setCatUrl(catUrl);
		return il;
	}
	
	public static InfoListParams creatWithChanelIDAndMallUrl(int chanelID, String mallUrl){
		InfoListParams il = new InfoListParams(chanelID);
		il.setMallUrl(mallUrl);
		return il;
	}
	
	public static InfoListParams creatWithChanelIDAndKeyWord(int chanelID, String keyWord){
		InfoListParams il = new InfoListParams(chanelID);
		il.setKeyWord(keyWord);
		return il;
	}
	
	public static InfoListParams creatWithChanelIDAndTagUrl(int chanelID, String tagUrl){
		InfoListParams il = new InfoListParams(chanelID);
		il.setTagUrl(tagUrl);
		return il;
	}
	
	public static InfoListParams creatWithChanelIDAndBrightUrl(int chanelID, String brightUrl){
		InfoListParams il = new InfoListParams(chanelID);
		il.setBrightUrl(brightUrl);
		return il;
	}
	
	/**
	 * Uses AllCHANEL, so no channel case applies and only country differs from the defaults.
	 */
	public static InfoListParams creatWithCountry(String country){
		InfoListParams il = new InfoListParams(AllCHANEL);
		il.setCountry(country);
		return il;
	}
	
	public static InfoListParams creatWithChanelID(int chanelID){
		InfoListParams il = new InfoListParams(chanelID);
		return il;
	}

	public String getBrandUrl() {
		return brandUrl;
	}

	public void setBrandUrl(String brandUrl) {
		this.brandUrl = brandUrl;
	}
	
	public int getIsPurchasing() {
		return isPurchasing;
	}

	public void setIsPurchasing(int isPurchasing) {
		this.isPurchasing = isPurchasing;
	}

	public int getChanelID() {
		return chanelID;
	}

	/**
	 * Changes the stored ID without re-running the switch; use changeChanel when the derived
	 * fields must follow.
	 */
	public void setChanelID(int chanelID) {
		this.chanelID = chanelID;
	}

	public int getInfoType() {
		return infoType;
	}

	public void setInfoType(int infoType) {
		this.infoType = infoType;
	}

	public int getHomeShow() {
		return homeShow;
	}

	public void setHomeShow(int homeShow) {
		this.homeShow = homeShow;
	}

	public int getIsTop() {
		return isTop;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	public String getCatUrl() {
		return catUrl;
	}

	public void setCatUrl(String catUrl) {
		this.catUrl = catUrl;
	}

	public String getTagUrl() {
		return tagUrl;
	}

	public void setTagUrl(String tagUrl) {
		this.tagUrl = tagUrl;
	}

	public String getBrightUrl() {
		return brightUrl;
	}

	public void setBrightUrl(String brightUrl) {
		this.brightUrl = brightUrl;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public String getMallUrl() {
		return mallUrl;
	}

	public void setMallUrl(String mallUrl) {
		this.mallUrl = mallUrl;
	}

	public String getExceptMallUrl() {
		return exceptMallUrl;
	}

	public void setExceptMallUrl(String exceptMallUrl) {
		this.exceptMallUrl = exceptMallUrl;
	}
	
	public int getInfoNation() {
		return infoNation;
	}

	public void setInfoNation(int infoNation) {
		this.infoNation = infoNation;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}
}
