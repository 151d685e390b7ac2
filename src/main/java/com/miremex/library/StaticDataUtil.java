/*
 * Holds app-wide static settings and constants for an Android client of a web service: server
 * domains and the base URLs built from them, service method names, numeric status and type codes,
 * and tables of regular expressions that recognise site URLs. The domain setters for the main and
 * go domains rebuild their base URLs at once, while getBASEURL and getBASESOURL rebuild theirs
 * from the current domain on every call. The six regex getters each build a shared list of
 * RegExpModel entries on first use; each entry pairs a type code with a pattern that recognises a
 * URL and a pattern that pulls out its parameter. All state is static, so every caller in the
 * process sees the same values.
 */
package com.miremex.library;

import com.miremex.library.model.RegExpModel;

import java.util.ArrayList;

/**
 * Every member is static, so callers reach it through the class name and share one copy of each
 * mutable field.
 */
public class StaticDataUtil {

	/**
	 * Not final: setMainDomain replaces it at run time, and BASEURL is derived from it.
	 */
	public static String MainDomain="mws.shop.example";
	/**
	 * Holds a host and port; getBASESOURL builds its base URL from whatever value this has at the
	 * moment of the call.
	 */
	public static String MainSoDomain="203.0.113.10:8088";
	/**
	 * Replaced through setMainGoDomain, which also rebuilds GOBASEURL from the new value.
	 */
	public static String MainGoDomain="go.shop.example";
	
	/**
	 * Final and built from a literal, so no domain setter changes this prefix.
	 */
	public static final String MBIYABIURL="http://m.shop.example/detail/";
	/**
	 * The initial value is computed once, at class load, from the initial MainDomain; later it is
	 * kept in step by setMainDomain and getBASEURL.
	 */
	public static  String BASEURL="http://"+MainDomain+"/WebService.asmx/";
	/**
	 * Computed at class load from the initial MainSoDomain; setMainSoDomain leaves it alone, and
	 * only getBASESOURL rebuilds it.
	 */
	public static String BASESOURL="http://"+MainSoDomain+"/soservice.asmx/";	
	
	public static final int fromMainActivity=2000;
	
	//requestCode for DetailActivty
	public static class DetailRequestCode {
		/**
		 * The four values 0 to 3 are distinct, so whoever receives a result can tell which of the
		 * named screens asked for it.
		 */
		public static final int FromMainActivity=0;
		public static final int FromSearchActivity=1;
		public static final int FromUserCollectActivity=2;
		public static final int FromUserMessageAndReviewActivity=3;

	}
	
	/**
	 * Channel numbers 0 to 5; the first four names match the prefixes of the four channel pattern
	 * lists built further down.
	 */
	public static class ChanelID {
		public static final int Rec=0;
		public static final int Hai=1;
		public static final int Dis=2;
		public static final int Quan=3;
		public static final int DaiGou=4;
		public static final int GUONEI=5;
	}
	
	/**
	 * Rebuilt by setMainGoDomain; getGOBASEURL returns it without rebuilding.
	 */
	public static  String GOBASEURL="http://"+MainGoDomain+"/to/";
	/**
	 * Built once at class load from the initial MainDomain; setMainDomain does not refresh it, so
	 * only setAPIURL changes it afterwards.
	 */
	public static  String APIURL="http://"+MainDomain+"/api_info.txt";
	/**
	 * Also derived from MainDomain only at class load, and changed later only through setGOAPIURL.
	 */
	public  static String GOAPIURL="http://"+MainDomain+"/goapi_info.txt";

	@Deprecated
	public static final String LOGINURL="Login";
	
	/**
	 * These service method names carry no host; getUrlWithApi turns one into a full address by
	 * putting the current main base URL in front, e.g. this one gives that base followed by
	 * "CheckInJson".
	 */
	public static final String CHECKINURL="CheckInJson";
	
	public static final String PROMOTIONURL="GetPromotionsList";
	
	public static final String PROMOTIONWITHMALLURLURL="GetPromotionsListWithInfoNationJson";
	
	public static final String VOTEURL="VoteJson";
	
	public static final String GETQUANLISTURL="GetGiftListQueryJson";
	
	public static final String GETCOLLECTLISTURL="GetCollectInfoJson";
	/**
	 * Sits beside the Json-suffixed name above as a separate method, for the English variant.
	 */
	public static final String GETCOLLECTLISTURL_English="GetCollectInfo_English";

	/**
	 * Two list methods exist: this one, and the next one, whose name adds "_exceptMallUrl".
	 */
	public static final String GETINFOLISTURL="GetInfoListWithHomeshowAndIstop";

	public static final String GetInfoListWithHomeshowAndIstop_exceptMallUrlURL="GetInfoListWithHomeshowAndIstop_exceptMallUrlJson";
	
	public static final String GETGIFTDETAILURL="GetGiftDetailJson";
	
	public static final String SETCOLLECTURL="SetCollectInfoJson";
	
	@Deprecated
	public static final String INFOREVIEWLISTURL="GetInfoReview";

	/**
	 * Several deprecated names in this block sit next to a non-deprecated method with a longer
	 * name.
	 */
	public static final String GetInfoReviewWithClientLanTypeURL="GetInfoReviewWithClientLanTypeJson";

	public static final String GetInfoDetailForVideoURL="GetInfoDetailForVideoJson";
	
	public static final String POSTREVIEWURL="ReviewInfoInsert";
	
	@Deprecated
	public static final String POSTINFOURL="PostInfoInsert";

	@Deprecated
	public static final String POSTINFOURLWITHDEVICENAME="PostInfoInsertWithDeviceName";
	
	@Deprecated
	public static final String MESSAGEURL="GetMessageList";

	public static final String SEARCHCOUNTURL="GetSearchCountJson";

	@Deprecated
	public static final String ReviewInfoInsertSimplifyURL="ReviewInfoInsertSimplify";
	
	public static final String MESSAGEHTMLURL="GetMessageListHtmlJson";
	
	public static final String GetMenuListQueryURL="GetMenuListQuery";
	
	public static final String GetPushTagListQueryURL="GetPushTagListQuery";	
	
	@Deprecated
	public static final String ReviewInfoInsertWithReplyURL="ReviewInfoInsertWithReply";
	
	public static final String GetTraderListNotDeleteURL="GetTraderListNotDelete";
	
	@Deprecated
	public static final String ReviewInfoInsertWithclientLanTypeURL="ReviewInfoInsertWithclientLanType";
	
	public static final String GetAppUpdateInfoWithPackageNameURL="GetAppUpdateInfoWithPackageNameJson";
	
	public static final String MayLikeCatInfoListQueryURL="MayLikeCatInfoListQueryJson";
	
	public static final String GetUSERREVIEWURL="GetUserReviewJson";
	/**
	 * Its name lacks the GET prefix of its neighbour, but its value still starts with
	 * "GetUserReview".
	 */
	public static final String USERREVIEWURL_English="GetUserReview_English";
	
	
	/**
	 * The value is used exactly as spelled, including "Cart".
	 */
	public static final String UploadIDCartImageBase64URL="UploadIDCartImageBase64";
	
	public static final String GETCOUPONMALLLISTQUERYURL="GetCouponMallListQuery";
	
	public static final String GETMallListQueryURL="GetMallListQuery";
	
	/**
	 * The four user-address methods cover list, delete, insert and update.
	 */
	public static final String UserAddressListQueryURL="UserAddressListQuery";
	public static final String UserAddressDeleteURL="UserAddressDelete";
	public static final String UserAddressInsertURL="UserAddressInsert";
	public static final String UserAddressUpdateURL="UserAddressUpdate";
	
	public static final String GetUserExChangeListQueryURL="GetUserExChangeListQueryJson";
	public static final String PostInfoInsertWithAppIDAndAppNameURL="PostInfoInsertWithAppIDAndAppNameJson";
	
	public static final String ReviewInfoInsertWithAppIDAndAppNameURL="ReviewInfoInsertWithAppIDAndAppNameJson";
	
	public static final String UserUpdateURL="UserUpdateWithAppIDAndAppNameJson";
	
	public static final String OrdersCommodityReviewInsertURL="OrdersCommodityReviewInsert";
	
	public static final String UserOrderListURL="UserOrderList";
    
	public static final String OrdersLogisticsListQueryURL="OrdersLogisticsListQuery";
	
	public static final String OrdersFremdnessLogisticsListQueryURL="OrdersFremdnessLogisticsListQuery";
	
	public static final String OrdersWithCommodityListByOrderIDURL="OrdersWithCommodityListByOrderID";

	public static final String CancelOrderURL="CancelOrder";

	public static final String ReceiptOrderURL="ReceiptOrder";

	public static final String DeleteOrderURL="DeleteOrder";

	/**
	 * The constant is named Get... although its value starts with "UserExchangeApply".
	 */
	public static final String GetUserExchangeApplyURL ="UserExchangeApplyJson";
	
	public static final String GetUserReceiveReviewURL="GetUserReceiveReviewJson";
	
	/**
	 * Three login methods: an OAuth variant, a plain login and registration.
	 */
	public static final String APPOAuthVerifyLoginURL="APPOAuthVerifyLogin";
	public static final String APPVerifyLoginURL="APPVerifyLogin";
	public static final String APPVerifyRegisterURL="APPVerifyRegister";
	
	public static final String UserMessageCountQueryURL="UserMessageCountQueryJson";
	
	public static final String UserMessageReadStatusUpdateURL="UserMessageReadStatusUpdateJson";
	
	/**
	 * The constant's name and its value are the same string.
	 */
	public static final String ResetPassWordWithClientLanTypeJson="ResetPassWordWithClientLanTypeJson";
	
	// matches a whole <script>...</script> block
	public static final String JavaScriptRegExp="<[\\s\\S]*?script[\\s\\S]*?[^>]*>[\\s\\S]*?<[\\s\\S]*?/[\\s\\S]*?[^>]*script[\\s\\S]*?>";

	/**
	 * Each of these six caches is null until its getter runs for the first time; the getter then
	 * fills it and hands back that same list on every later call.
	 */
	public static ArrayList<RegExpModel> RecRegExpForUrllist=null;
	public static ArrayList<RegExpModel> HaiRegExpForUrllist=null;
	public static ArrayList<RegExpModel> DisRegExpForUrllist=null;
	public static ArrayList<RegExpModel> QuanRegExpForUrllist=null;
	public static ArrayList<RegExpModel> SpecialRegExpForUrllist=null;
	public static ArrayList<RegExpModel> ShareOrderRegExpForUrllist=null;

	/**
	 * Parses the platform's SDK version string into an int. When parsing throws
	 * NumberFormatException, which includes a null string, the method returns 0, so callers must
	 * treat 0 as unknown rather than as a real API level.
	 */
	public static int getAndroidSDKVersion() {
	    int version = 0;
	    try {
	        version = Integer.valueOf(android.os.Build.VERSION.SDK);  
	      
	    } catch (NumberFormatException e) {
	    }
	    return version;
	}
	
	public static String getBASEURL() {
		setBASEURL("http://"+MainDomain+"/WebService.asmx/");
		return BASEURL;
	}

	/**
	 * Rebuilds BASESOURL from MainSoDomain on every call. This is the only place a change made by
	 * setMainSoDomain reaches the base URL; reading the field directly can still give the value
	 * built at class load.
	 */
	public static String getBASESOURL() {
		setBASESOURL("http://"+MainSoDomain+"/soservice.asmx/");
		return BASESOURL;
	}


	/**
	 * The stored value is overwritten the next time getBASESOURL runs.
	 */
	public static void setBASESOURL(String BASESOURL) {
		StaticDataUtil.BASESOURL = BASESOURL;
	}

	/**
	 * setMainDomain and getBASEURL both call this. A custom value passed in directly is replaced
	 * on the next getBASEURL call.
	 */
	public static void setBASEURL(String bASEURL) {
		BASEURL = bASEURL;
	}

	/**
	 * Returns the stored field without rebuilding it, unlike getBASEURL; it reflects the last
	 * setMainGoDomain or setGOBASEURL call.
	 */
	public static String getGOBASEURL() {
		return GOBASEURL;
	}

	/**
	 * A value set here stays until the next setMainGoDomain call rebuilds the field.
	 */
	public static void setGOBASEURL(String bASEURL) {
		GOBASEURL = bASEURL;
	}
	
	public static String getMainDomain() {
		return MainDomain;
	}
	public static String getMainGoDomain() {
		return MainGoDomain;
	}

	/**
	 * The domain is assigned before the rebuild because the rebuild reads the field; with the
	 * order swapped, GOBASEURL would keep the old host.
	 */
	public static void setMainGoDomain(String mainDomain) {
		MainGoDomain = mainDomain;
		setGOBASEURL("http://"+MainGoDomain+"/to/");
	}
	
	/**
	 * Only stores the domain; BASESOURL catches up the next time getBASESOURL is called.
	 */
	public static void setMainSoDomain(String mainSoDomain) {
		MainSoDomain = mainSoDomain;
	}

	/**
	 * Stores the domain and then rebuilds BASEURL from it. APIURL and GOAPIURL are not touched and
	 * keep the host they were built with.
	 */
	public static void setMainDomain(String mainDomain) {
		MainDomain = mainDomain;
		setBASEURL("http://"+MainDomain+"/WebService.asmx/");
	}

	public static String getAPIURL() {
		return APIURL;
	}

	/**
	 * Plain setter: the value is not derived from any domain field, so a caller switching hosts
	 * must set it as well.
	 */
	public static void setAPIURL(String aPIURL) {
		APIURL = aPIURL;
	}	
	
	public static String getGOAPIURL() {
		return GOAPIURL;
	}

	/**
	 * Like setAPIURL, this changes only GOAPIURL itself.
	 */
	public static void setGOAPIURL(String aPIURL) {
		GOAPIURL = aPIURL;
	}	
	
	/**
	 * Builds the ten entries for the first channel on first use. Each entry holds a type code, a
	 * URL pattern and a parameter pattern. The detail entry uses RegExpResultCode.RecDetailView
	 * (100) instead of a MenuType code (0 to 9), so it cannot be confused with a menu type. The
	 * broad category pattern is added last, after the keyword pattern; a tag URL such as
	 * ".../tag/x" also matches it, so a scan that stops at the first match reaches the specific
	 * patterns first.
	 */
	public static ArrayList<RegExpModel> getRecRegExplist() {
		if(RecRegExpForUrllist==null){
			RecRegExpForUrllist=new ArrayList<>();
			// The home entry and the page entry both use MenuType_Null; they differ only in their
			// patterns, and the page number is captured in group 1.
			RecRegExpForUrllist.add(new RegExpModel(MenuType_Null, RegExpForUrl.RecRegExp_1, RegExpForParameter.RecRegExp_1));
			RecRegExpForUrllist.add(new RegExpModel(MenuType_Null, RegExpForUrl.RecWithPageRegExp_2, RegExpForParameter.RecWithPageRegExp_2));
			RecRegExpForUrllist.add(new RegExpModel(MenuType_Tag, RegExpForUrl.RecWithTagRegExp_3, RegExpForParameter.RecWithTagRegExp_3));
			RecRegExpForUrllist.add(new RegExpModel(MenuType_Bright, RegExpForUrl.RecWithBrightRegExp_4, RegExpForParameter.RecWithBrightRegExp_4));
			RecRegExpForUrllist.add(new RegExpModel(MenuType_Mall, RegExpForUrl.RecWithMallRegExp_5, RegExpForParameter.RecWithMallRegExp_5));
			RecRegExpForUrllist.add(new RegExpModel(RegExpResultCode.RecDetailView, RegExpForUrl.RecDetailRegExp_6, RegExpForParameter.RecDetailRegExp_6));
			// The about and contact pages both use MenuType_web.
			RecRegExpForUrllist.add(new RegExpModel(MenuType_web, RegExpForUrl.RecAboutRegExp_7, RegExpForParameter.RecAboutRegExp_7));
			RecRegExpForUrllist.add(new RegExpModel(MenuType_web, RegExpForUrl.RecContactRegExp_8, RegExpForParameter.RecContactRegExp_8));
			RecRegExpForUrllist.add(new RegExpModel(MenuType_Keyword, RegExpForUrl.RecWithKeyWordRegExp_10, RegExpForParameter.RecWithKeyWordRegExp_10));
			RecRegExpForUrllist.add(new RegExpModel(MenuType_Cat, RegExpForUrl.RecWithCatUrlRegExp_9, RegExpForParameter.RecWithCatUrlRegExp_9));
		}
		return RecRegExpForUrllist;
	}
	
	/**
	 * Mirrors the first channel's list with the same type codes and order, but with the second
	 * channel's patterns and detail code 101. Its two web entries are the "jiaocheng" and "nav"
	 * pages.
	 */
	public static ArrayList<RegExpModel> getHaiRegExplist() {
		if(HaiRegExpForUrllist==null){
			HaiRegExpForUrllist=new ArrayList<>();
			HaiRegExpForUrllist.add(new RegExpModel(MenuType_Null, RegExpForUrl.HaiRegExp_1, RegExpForParameter.HaiRegExp_1));
			HaiRegExpForUrllist.add(new RegExpModel(MenuType_Null, RegExpForUrl.HaiWithPageRegExp_2, RegExpForParameter.HaiWithPageRegExp_2));
			HaiRegExpForUrllist.add(new RegExpModel(MenuType_Tag, RegExpForUrl.HaiWithTagRegExp_3, RegExpForParameter.HaiWithTagRegExp_3));
			HaiRegExpForUrllist.add(new RegExpModel(MenuType_Bright, RegExpForUrl.HaiWithBrightRegExp_4, RegExpForParameter.HaiWithBrightRegExp_4));
			HaiRegExpForUrllist.add(new RegExpModel(MenuType_Mall, RegExpForUrl.HaiWithMallRegExp_5, RegExpForParameter.HaiWithMallRegExp_5));
			HaiRegExpForUrllist.add(new RegExpModel(RegExpResultCode.HaiDetailView, RegExpForUrl.HaiDetailRegExp_6, RegExpForParameter.HaiDetailRegExp_6));
			HaiRegExpForUrllist.add(new RegExpModel(MenuType_web, RegExpForUrl.HaiJiaoChengRegExp_7, RegExpForParameter.HaiJiaoChengRegExp_7));
			HaiRegExpForUrllist.add(new RegExpModel(MenuType_web, RegExpForUrl.HaiNavRegExp_8, RegExpForParameter.HaiNavRegExp_8));
			HaiRegExpForUrllist.add(new RegExpModel(MenuType_Keyword, RegExpForUrl.HaiWithKeyWordRegExp_10, RegExpForParameter.HaiWithKeyWordRegExp_10));
			HaiRegExpForUrllist.add(new RegExpModel(MenuType_Cat, RegExpForUrl.HaiWithCatUrlRegExp_9, RegExpForParameter.HaiWithCatUrlRegExp_9));
		}
		return HaiRegExpForUrllist;
	}
	
	/**
	 * Eight entries, with no web pages. As before, the keyword entry is added before the catch-all
	 * category entry, and the detail entry uses code 102.
	 */
	public static ArrayList<RegExpModel> getDisRegExplist() {
		if(DisRegExpForUrllist==null){
			DisRegExpForUrllist=new ArrayList<>();
			DisRegExpForUrllist.add(new RegExpModel(MenuType_Null, RegExpForUrl.DisRegExp_1, RegExpForParameter.DisRegExp_1));
			DisRegExpForUrllist.add(new RegExpModel(MenuType_Null, RegExpForUrl.DisWithPageRegExp_2, RegExpForParameter.DisWithPageRegExp_2));
			DisRegExpForUrllist.add(new RegExpModel(MenuType_Tag, RegExpForUrl.DisWithTagRegExp_3, RegExpForParameter.DisWithTagRegExp_3));
			DisRegExpForUrllist.add(new RegExpModel(MenuType_Bright, RegExpForUrl.DisWithBrightRegExp_4, RegExpForParameter.DisWithBrightRegExp_4));
			DisRegExpForUrllist.add(new RegExpModel(MenuType_Mall, RegExpForUrl.DisWithMallRegExp_5, RegExpForParameter.DisWithMallRegExp_5));
			DisRegExpForUrllist.add(new RegExpModel(RegExpResultCode.DisDetailView, RegExpForUrl.DisDetailRegExp_6, RegExpForParameter.DisDetailRegExp_6));
			DisRegExpForUrllist.add(new RegExpModel(MenuType_Keyword, RegExpForUrl.DisWithKeyWordRegExp_8, RegExpForParameter.DisWithKeyWordRegExp_8));
			DisRegExpForUrllist.add(new RegExpModel(MenuType_Cat, RegExpForUrl.DisWithCatUrlRegExp_7, RegExpForParameter.DisWithCatUrlRegExp_7));
		}
		return DisRegExpForUrllist;
	}
	
	/**
	 * Only four entries: home, page, mall and detail (code 103). This channel has no tag, bright,
	 * keyword or category patterns.
	 */
	public static ArrayList<RegExpModel> getQuanRegExplist() {
		if(QuanRegExpForUrllist==null){
			QuanRegExpForUrllist=new ArrayList<>();
			QuanRegExpForUrllist.add(new RegExpModel(MenuType_Null, RegExpForUrl.QuanRegExp_1, RegExpForParameter.QuanRegExp_1));
			QuanRegExpForUrllist.add(new RegExpModel(MenuType_Null, RegExpForUrl.QuanWithPageRegExp_2, RegExpForParameter.QuanWithPageRegExp_2));
			QuanRegExpForUrllist.add(new RegExpModel(MenuType_Mall, RegExpForUrl.QuanWithMallRegExp_3, RegExpForParameter.QuanWithMallRegExp_3));
			QuanRegExpForUrllist.add(new RegExpModel(RegExpResultCode.QuanDetailView, RegExpForUrl.QuanDetailRegExp_4, RegExpForParameter.QuanDetailRegExp_4));
		}
		return QuanRegExpForUrllist;
	}
	
	/**
	 * A single entry typed MenuType_SpecialDetail (7); its parameter pattern returns the numeric
	 * id as the whole match.
	 */
	public static ArrayList<RegExpModel> getSpecialRegExplist() {
		if(SpecialRegExpForUrllist==null){
			SpecialRegExpForUrllist=new ArrayList<>();
			SpecialRegExpForUrllist.add(new RegExpModel(MenuType_SpecialDetail, RegExpForUrl.SpecialDetailRegExp_1, RegExpForParameter.SpecialDetailRegExpForParameter_1));
		}
		return SpecialRegExpForUrllist;
	}
	
	/**
	 * A single entry typed MenuType_ShareOrderDetail (8). Its URL pattern is anchored with $, so
	 * only an id followed by an optional slash at the end of the string matches.
	 */
	public static ArrayList<RegExpModel> getShareOrderRegExplist() {
		if(ShareOrderRegExpForUrllist==null){
			ShareOrderRegExpForUrllist=new ArrayList<>();
			ShareOrderRegExpForUrllist.add(new RegExpModel(MenuType_ShareOrderDetail, RegExpForUrl.ShareOrderDetailRegExp_1, RegExpForParameter.ShareOrderDetailRegExpForParameter_1));
		}
		return ShareOrderRegExpForUrllist;
	}
	
	public static String getUrlWithApi(String url) {
		return getBASEURL()+url;
	}
	
	/**
	 * Outcome codes for collect requests; list loading uses 24 to 26 just below.
	 */
	public static final int SETCOLLECTSUCCESS=27;
	
	public static final int SETCOLLECTALREADY=28;
	
	public static final int SETCOLLECTTIMEOUT=29;
	
	public static final int COLLECTLISTREFRESHTIMEOUT=24;
	
	public static final int COLLECTLISTLOADMORETIMEOUT=25;
	
	public static final int  COLLECTLISTNOMORE=26;
	
	public static final int POSTREVIEWSUCCESS=31;
	
	public static final int POSTINFOSUCCESS=39;
	
	public static final int POSTINFOTIMEOUT=40;
	
	public static final int POSTINFOFAILED=41;
	
	public static final int POSTREVIEWTIMEOUT=30;
	
	public static final int INFODETAILSUCCESS=33;
	
	public static final int INFODETAILTIMEOUT=34;
	
	/**
	 * Codes from here on are grouped by request as success, timeout or failure, and empty result.
	 */
	public static final int INFODETAILNUll=35;	
	
	public static final int CANNOTBENULL=32;	
	
	public static final int REGISTERSUCCESS=35;	
	
	public static final int REGISTERFAILED=36;
	
	public static final int CHECKUPDATESUCCESS=36;
	
	public static final int CHECKUPDATEFAILED=37;
	
	public static final int COLLECTLISTSUCCESS=37;
	
	public static final int COLLECTLISTTIMEOUT=38;
	
	public static final int USERMESSAGECOUNTQUERYSUCCESS=38;
	
	public static final int USERMESSAGECOUNTQUERYFAILED=39;
	
	public static final int UserMessageReadStatusUpdateSUCCESS=40;
	
	public static final int UserMessageReadStatusUpdateFAILED=41;
	
	public static final int REFRESHQUANLISTSUCCESS=42;
	
	public static final int MayLikeCatInfoListQuerySUCCESS=42;
	
	public static final int REFRESHQUANLISTTIMEOUT=43;
	
	public static final int MayLikeCatInfoListQueryFAILED=43;
	
	public static final int REFRESHQUANLISTNULL=44;
	
	public static final int LOADMOREQUANLISTSUCCESS=45;
	
	public static final int LOADMOREQUANLISTTIMEOUT=46;
	
	public static final int LOADMOREQUANLISTNULL=47;
	
	public static final int GETCOUPONMALLLISTSUCCESS=48;
	
	public static final int GETCOUPONMALLLISTTIMEOUT=49;
	
	public static final int GETCOUPONMALLLISTNULL=50;
	
	public static final int GETGIFTDETAILSUCCESS=51;
	
	public static final int GETGIFTDETAILTIMEOUT=52;
	
	public static final int GETQUANSUCCESS=53;
	
	public static final int GETQUANTIMEOUT=54;
	
	public static final int REFRESHUSEREXCHANGESUCCESS=55;
	
	public static final int REFRESHUSEREXCHANGETIMEOUT=56;
	
	public static final int REFRESHUSEREXCHANGENULL=57;
	
	public static final int LOADMOREUSEREXCHANGESUCCESS=58;
	
	public static final int LOADMOREUSEREXCHANGETIMEOUT=59;
	
	public static final int LOADMOREUSEREXCHANGENULL=60;
	
	public static final int RESETPASSWORDEMAILSENDSUCCESS=61;
	
	public static final int RESETPASSWORDEMAILSENDFAILD=62;
	
	public static final int RESETPASSWORDEMAILSENDTIMEOUT=63;
	
	public static final int REFRESHINFOREVIEWLISTSUCCESS=64;
	
	public static final int REFRESHINFOREVIEWLISTTIMEOUT=65;
	
	public static final int REFRESHINFOREVIEWLISTNULL=66;
	
	public static final int LOADMOREINFOREVIEWLISTSUCCESS=67;
	
	public static final int LOADMOREINFOREVIEWLISTTIMEOUT=68;
	
	public static final int LOADMOREINFOREVIEWLISTNULL=69;
	
	public static final int REFRESHSUCCESS=70;
	
	public static final int REFRESHTIMEOUT=71;
	
	public static final int REFRESHNOMORE=72;	
	
	@Deprecated
	public static final int REFRESHNULL=REFRESHNOMORE;

	public static final int LOADMORESUCCESS=73;
	
	public static final int LOADMORETIMEOUT=74;	
	
	public static final int LOADNOMORE =75;	
	
	@Deprecated
	public static final int LOADMORENULL=LOADNOMORE;
	
	public static final int OAUTHLOGINSUCCESS=76;
	
	public static final int OAUTHLOGINFAILD=77;
	
	public static final int USERUPDATESUCCESS=78;
	
	public static final int USERUPDATEFAILD=79;
	
	public static final int USERUPDATETIMEOUT=80;
	
	public static final int USERUPDATENICKNAMEEXIST=81;
	
	public static final int USERUPDATEEMAILEXIST=82;
	
	public static final int CHECKAPIINFOSUCCESS=83;
	
	public static final int CHECKAPIINFOFAILED=84;
	
	public static final int GetMenuListQueryFAILED=85;
	
	public static final int GetMenuListQuerySUCCESS=86;
	
	public static final int GetPushTagListQueryFAILED=87;
	
	public static final int GetPushTagListQuerySUCCESS=88;
	
	public static final int GETMALLLISTSUCCESS=89;
	
	public static final int GETMALLLISTTIMEOUT=90;
	
	public static final int GETMALLLISTNULL=91;
	
	/**
	 * Mode flags for the two list actions, kept apart from the outcome codes above.
	 */
	public static final int ONLOADMORE=2;
	
	public static final int ONREFRESH=100;
	
	/**
	 * Chinese text for reaching the end of a list.
	 */
	public static final String ALREADYLOADINGALL="已经到底了";
	
	/**
	 * Chinese text for a poor network connection.
	 */
	public static final String WANGLUOBUGEILI="貌似网络不给力";
	
	/**
	 * The values are exact strings that differ from the constant names in case and spelling; for
	 * example ACCOUNT holds "Acount" and MOBILE holds "Mobile". Compare against the constants, not
	 * against the names.
	 */
	public static class LoginType{
		/**
		 * 微信登录
		 */
		public static final String WEIXIN="WEIXIN";
		
		/**
		 * 新浪微博登录
		 */
		public static final String SINAWEIBO="SINAWEIBO";
		
		/**
		 * QQ登录
		 */
		public static final String QQ="QQ";
		
		/**
		 * 账号登录
		 */
		public static final String ACCOUNT="Acount";
		
		/**
		 * 手机登录
		 */
		public static final String MOBILE="Mobile";
		
		/**
		 * 用户信息登录
		 */
		public static final String USERINFO="UserInfo";
		
		public static final String MIREMEX="Miremex";
	}
	
	/**
	 * Codes for login, check-in and voting, numbered from 13 to 23.
	 */
	public static final int CHECKINSUCCESS=16;
	public static final int LOGINSUCCESS=13;
	
	public static final int LOGINFAILED=14;
	
	public static final int LOGINTIMEOUT=15;
	
	public static final int CHECKINFAILED=17;
	
	public static final int CHECKINTIMEOUT=18;
	
	public static final int CHECKINALREADY=19;
	
	public static final int VOTESUCCESS=21;
	
	public static final int VOTEFAIL=22;
	
	public static final int VOTEARLEADY=23;
	
	public static final int STARTINIT=10;
	
	public static final int PROMOTIONDATAOK=6;
	
	/**
	 * 700 lies well apart from the other promotion codes, 6 and 7.
	 */
	public static final int PROMOTIONDATAFROMCACHE=700;
	
	public static final int PROMOTIONDATAFAILED=7;
	
	public static final int TOPINFODATAOK=8;
	
	public static final int TOPINFODATANULL=9;
	
	/**
	 * Menu type codes 0 to 9; the regex getters above use them as the type of each RegExpModel
	 * entry.
	 */
	public static final int MenuType_Null=0;
	
	public static final int MenuType_Cat=1;
	
	public static final int MenuType_Bright=2;
	
	public static final int MenuType_Mall=3;

	public static final int MenuType_InfoNation=4;

	public static final int MenuType_Tag=5;

	public static final int MenuType_web=6;

	public static final int MenuType_SpecialDetail=7;

	public static final int MenuType_ShareOrderDetail=8;

	public static final int MenuType_Keyword=9;

	/**
	 * Generic query outcomes, 100 to 102.
	 */
	public static final int QUERYSUCCESS=100;

	public static final int QUERYNULL=101;

	public static final int QUERYFAILED=102;

	/**
	 * Three steps, with MID at 100 and SMALL and LARGE 20 below and above it.
	 */
	public static final int TEXTSIZESMALL=80;

	
	public static final int TEXTSIZEMID=100;

	
	public static final int TEXTSIZELARGE=120;
	
	/**
	 * Unlike the message strings above, these two are not final and can be reassigned at run time.
	 */
	public static String HaiWaiGou="直购";

	public static String HaiWaiZhiGou="海外直购";
	
	public static String KEY_SCROLLTOPAGE="scrollToPage";

	//@RegExp
	public static class RegExpResultCode
	{
		/**
		 * The list and filter codes repeat across channels: RecView, HaiView and DisView are all
		 * 2, and the tag, mall, category and bright codes are 3, 4, 5 and 6 in every channel. A
		 * code alone therefore names the channel only for the detail and Quan codes 100 to 106.
		 */
		public static final int MallView=0;

		public static final int RecView=2;

		public static final int RecDetailView=100;
		
		public static final int RecWithTag=3;

		public static final int RecWithBright=6;

		public static final int RecWithMall=4;

		public static final int RecWithCatUrl=5;
		
		public static final int HaiView=2;
		
		public static final int HaiDetailView=101;
		
		public static final int HaiWithTag=3;
		
		public static final int HaiWithBright=6;
		
		public static final int HaiWithMall=4;
		
		public static final int HaiWithCatUrl=5;
		
		public static final int DisView=2;
		
		public static final int DisDetailView=102;
		
		public static final int DisWithTag=3;
		
		public static final int DisWithBright=6;
		
		public static final int DisWithMall=4;
		
		public static final int DisWithCatUrl=5;

		public static final int QuanViewWithMall=104;

		public static final int QuanView=105;

		public static final int QuanDetailView=103;

		public static final int SpecialDetailView=106;
		
	}

	//@RegExpForUrl
	public static class RegExpForUrl {
		
		//频道首页
		public static final String RecRegExp_1="www\\S?.shop.example(/)?$";
		
		//频道的Page多页
		public static final String RecWithPageRegExp_2="www\\S?.shop.example/\\?page=(\\d+)(/)?$";
		
		//单个标签页面
		public static final String RecWithTagRegExp_3="www\\S?.shop.example/tag/([^/]+)(/)?";
		
		//单个闪亮点
		public static final String RecWithBrightRegExp_4="www\\S?.shop.example/bright/([^/]+)(/)?";
		
		//单个商家
		public static final String RecWithMallRegExp_5="www\\S?.shop.example/mall/([^/]+)(/)?";
		
		//单个推荐优惠信息详情
		public static final String RecDetailRegExp_6="www\\S?.shop.example/youhui/(\\d+)(/)?";
		
		//文章页面
		public static final String RecWithCatUrlRegExp_9="www\\S?.shop.example/([^/]+)(/)?";
		
		//带参数关键词搜索
		public static final String RecWithKeyWordRegExp_10="www\\S?.shop.example/\\?keyword=([^/]+)(/)?";
		
		//关于我们的页面
		public static final String RecAboutRegExp_7="www\\S?.shop.example/about(/)?";
		
		//联系我们的页面
		public static final String RecContactRegExp_8="www\\S?.shop.example/contact_us(/)?";
		
		
		//海淘首页
		public static final String HaiRegExp_1="haitao\\S?.shop.example(/)?$";
		
		//海淘的Page多页
		public static final String HaiWithPageRegExp_2="haitao\\S?.shop.example/\\?page=(\\d+)(/)?$";
		
		//单个标签页面
		public static final String HaiWithTagRegExp_3="haitao\\S?.shop.example/tag/([^/]+)(/)?";
		
		//单个闪亮点
		public static final String HaiWithBrightRegExp_4="haitao\\S?.shop.example/bright/([^/]+)(/)?";
		
		//单个商家
		public static final String HaiWithMallRegExp_5="haitao\\S?.shop.example/mall/([^/]+)(/)?";
		
		//单个优惠信息详情
		public static final String HaiDetailRegExp_6="haitao\\S?.shop.example/youhui/(\\d+)(/)?";
		
		//教程页面
		public static final String HaiJiaoChengRegExp_7="haitao\\S?.shop.example/jiaocheng(/)?";
		
		//导航
		public static final String HaiNavRegExp_8="haitao\\S?.shop.example/nav(/)?";

		//文章页面
		public static final String HaiWithCatUrlRegExp_9="haitao\\S?.shop.example/([^/]+)(/)?";

		//带参数关键词搜索
		public static final String HaiWithKeyWordRegExp_10="haitao\\S?.shop.example/\\?keyword=([^/]+)(/)?";

		
		//dis首页
		public static final String DisRegExp_1="faxian.shop.example(/)?$";
		
		//dis的Page多页
		public static final String DisWithPageRegExp_2="faxian.shop.example/\\?page=(\\d+)(/)?$";
		
		//单个标签页面
		public static final String DisWithTagRegExp_3="faxian.shop.example/tag/([^/]+)(/)?";
		
		//单个闪亮点
		public static final String DisWithBrightRegExp_4="faxian.shop.example/bright/([^/]+)(/)?";
		
		//单个商家
		public static final String DisWithMallRegExp_5="faxian.shop.example/mall/([^/]+)(/)?";
		
		//单个详情
		public static final String DisDetailRegExp_6="faxian.shop.example/detail/([^/]+)(/)?";
		
		//文章页面
		public static final String DisWithCatUrlRegExp_7="faxian.shop.example/([^/]+)(/)?";
		
		//带参数关键词搜索
		public static final String DisWithKeyWordRegExp_8="faxian\\S?.shop.example/\\?keyword=([^/]+)(/)?";
		
		
		//quan首页
		public static final String QuanRegExp_1="quan.shop.example(/)?$";
		
		//quan的Page多页
		public static final String QuanWithPageRegExp_2="quan.shop.example/\\?page=(\\d+)(/)?$";				
				
		//单个商家
		public static final String QuanWithMallRegExp_3="quan.shop.example/mall/([^/]+)(/)?";
		
		//单个优惠券详情
		public static final String QuanDetailRegExp_4="quan.shop.example/detail/(\\d+)(/)?";

		//m
		public static final String SpecialDetailRegExp_1="m.shop.example/special/(\\d+)(/)?$";
		
		/**
		 * Like the other URL patterns, this one is not anchored at the start, so a find can match
		 * it after any scheme. "…/mshareshoppingdetail/42/" matches with group 1 equal to "42".
		 */
		public static final String ShareOrderDetailRegExp_1="m.shop.example/mshareshoppingdetail/(\\d+)(/)?$";
				
	}
	
	//@RegExpForParameter
	public static class RegExpForParameter {
		
		//频道首页
		public static final String RecRegExp_1="www\\S?.shop.example(/)?$";
		
		//频道的Page多页
		public static final String RecWithPageRegExp_2="www\\S?.shop.example/\\?page=(\\d+)(/)?$";
		
		//单个标签页面
		public static final String RecWithTagRegExp_3="(?<=(www\\S?.shop.example/tag/))([^/]+)";
		
		//单个闪亮点
		public static final String RecWithBrightRegExp_4="(?<=(www\\S?.shop.example/bright/))([^/]+)";
		
		//单个商家
		public static final String RecWithMallRegExp_5="(?<=(www\\S?.shop.example/mall/))([^/]+)";
		
		//单个推荐优惠信息详情
		public static final String RecDetailRegExp_6="(?<=(www\\S?.shop.example/youhui/))([^/]+)";
		
		//文章页面
		public static final String RecWithCatUrlRegExp_9="(?<=(www\\S?.shop.example/))([^/]+)";
		
		//带参数关键词搜索
		public static final String RecWithKeyWordRegExp_10="(?<=(www\\S?.shop.example/\\?keyword=))([^/]+)(/)?";
		
		//关于我们的页面
		public static final String RecAboutRegExp_7="www\\S?.shop.example/about(/)?";
		
		//联系我们的页面
		public static final String RecContactRegExp_8="www\\S?.shop.example/contact_us(/)?";
		
		
		//海淘首页
		public static final String HaiRegExp_1="haitao\\S?.shop.example(/)?$";
		
		//海淘的Page多页
		public static final String HaiWithPageRegExp_2="haitao\\S?.shop.example/\\?page=(\\d+)(/)?$";
		
		//单个标签页面
		public static final String HaiWithTagRegExp_3="(?<=(haitao\\S?.shop.example/tag/))([^/]+)";
		
		//单个闪亮点
		public static final String HaiWithBrightRegExp_4="(?<=(haitao\\S?.shop.example/bright/))([^/]+)";
		
		//单个商家
		public static final String HaiWithMallRegExp_5="(?<=(haitao\\S?.shop.example/mall/))([^/]+)";
		
		//单个优惠信息详情
		public static final String HaiDetailRegExp_6="(?<=(haitao\\S?.shop.example/youhui/))([^/]+)";
		
		//教程页面
		public static final String HaiJiaoChengRegExp_7="haitao\\S?.shop.example/jiaocheng(/)?";
		
		//导航
		public static final String HaiNavRegExp_8="haitao\\S?.shop.example/nav(/)?";

		//文章页面
		public static final String HaiWithCatUrlRegExp_9="(?<=(haitao\\S?.shop.example/))([^/]+)";

		//带参数关键词搜索
		public static final String HaiWithKeyWordRegExp_10="(?<=(haitao\\S?.shop.example/\\?keyword=))([^/]+)(/)?";

		
		//dis首页
		public static final String DisRegExp_1="faxian.shop.example(/)?$";
		
		//dis的Page多页
		public static final String DisWithPageRegExp_2="faxian.shop.example/\\?page=(\\d+)(/)?$";
		
		//单个标签页面
		public static final String DisWithTagRegExp_3="(?<=(faxian.shop.example/tag/))([^/]+)";
		
		//单个闪亮点
		public static final String DisWithBrightRegExp_4="(?<=(faxian.shop.example/bright/))([^/]+)";
		
		//单个商家
		public static final String DisWithMallRegExp_5="(?<=(faxian.shop.example/mall/))([^/]+)";
		
		//单个详情
		public static final String DisDetailRegExp_6="(?<=(faxian.shop.example/detail/))([^/]+)";
		
		//文章页面
		public static final String DisWithCatUrlRegExp_7="(?<=(faxian.shop.example/))([^/]+)";
		
		//带参数关键词搜索
		public static final String DisWithKeyWordRegExp_8="(?<=(faxian\\S?.shop.example/\\?keyword=))([^/]+)(/)?";
		
		
		//quan首页
		public static final String QuanRegExp_1="quan.shop.example(/)?$";
		
		//quan的Page多页
		public static final String QuanWithPageRegExp_2="quan.shop.example/\\?page=(\\d+)(/)?$";				
				
		//单个商家
		public static final String QuanWithMallRegExp_3="(?<=(quan.shop.example/mall/))([^/]+)";
		
		//单个优惠券详情
		public static final String QuanDetailRegExp_4="(?<=(quan.shop.example/detail/))([^/]+)";

		//m
		public static final String SpecialDetailRegExpForParameter_1="(?<=(m.shop.example/special/))[\\d]+";
		
		/**
		 * The lookbehind checks only the path segment, and the lookahead requires a slash or the
		 * end, so the whole match is the id. "…/mshareshoppingdetail/42/" yields "42", while
		 * "…/mshareshoppingdetail/42x" does not match at all. The other lookbehind patterns in
		 * this class also return the value as the whole match; the page patterns keep it in group
		 * 1.
		 */
		public static final String ShareOrderDetailRegExpForParameter_1="(?<=(mshareshoppingdetail/))[\\d]+(?=(/|$))";
				
	}
	
	//UmengEvent
	public static class UmengEventID{
		
		/**
		 * Each value in this class is spelled exactly like its constant's name, case included.
		 */
		public static final String Detail = "Detail";
		
		public static final String Vote = "Vote";
		
		public static final String Collect = "Collect";
		
		public static final String Redirect = "Redirect";
		
		public static final String Share = "Share";
		
		public static final String Review = "Review";
		
		public static final String download_miremex = "download_miremex";
		
		public static final String push = "push";
		
	}
	
	/**
	 * Mixes String and int constants, so each one must be read with its declared type.
	 */
	public static class KeFuID{
		
		public static final String Miremex = "miremex";

		public static final int Miremex_Huhai =168921;
		
		public static final String MiremexApp = "miremex_app";
		
		public static final String MiremexWeixin = "biyabikefu";
	}
	
}
