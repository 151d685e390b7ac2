/*
 * Holds the app's server endpoint identifiers as public string constants, with no methods and no
 * state. Most values are bare method names with no scheme or host. A few are complete URLs:
 * payment pages, help and agreement pages, a text file, a share-page base, and one URL-regexp
 * endpoint. DEFAULT_HOST and URL_PREFIX are the only pieces here meant for building an address,
 * and none of the full URLs are built from them. Every field is a compile-time constant, so Java
 * copies its value into each class that references it, and those classes must be recompiled when a
 * value changes.
 */
package com.miremex.data;

/**
 * Constant names and values often disagree (AddCart holds addBuyCar, ExchangeGift holds
 * UserExchangeApplyJsonV2), so search by value when tracing a request to the server.
 */
public class API {
    /**
     * Host only, with no scheme, port or trailing slash. The full URLs further down write their
     * hosts out as literals, so changing this value leaves them untouched.
     */
    public static final String DEFAULT_HOST = "openapi.storefront.example";
    /**
     * Includes the colon and both slashes, so placing it directly before DEFAULT_HOST gives a
     * complete origin with no extra separator.
     */
    public static final String URL_PREFIX = "https://";

    //啟動頁
    public static final String SplashAdApi = "getAppStartPage";
    /**
     * Uses a different host from DEFAULT_HOST, and differs from WeixinPayUrl only by the ForAPP
     * suffix on the last path segment, so the two are separate routes.
     */
    public static final String WeixinAppPayUrl = "https://t81.storefront.example/webservice.asmx/GetPrepayInfoForAPP";
    public static final String OrderSourceInsert = "OrderSourceInsert";
    /**
     * Values keep their own first-letter case: lowercase here and uppercase in OrderSourceInsert
     * above. Copy a value exactly rather than deriving it from its constant name.
     */
    public static final String imageUpload ="imageUpload";

    public static final String OrderSourceByCarInsert = "OrderSourceByCarInsert";
    public static final String OrderSourceInsertNoCarID = "OrderSourceInsertNoCarID";
    /**
     * The V2 suffix is part of the value itself; no review-insert constant without it exists in
     * this class.
     */
    public static final String OrdersCommodityReviewInsertV2 = "OrdersCommodityReviewInsertV2";
    public static final String AddScoreOrGold = "AddScoreOrGold";
    //购物分享
    public static final String InsertReviewShareShopping = "InsertReviewShareShopping";
    public static final String PayMessage = "payMessage";
    public static final String PaySuccessMessage = "paySuccessMessage";

    /**
     * Same host and path as WeixinAppPayUrl except for the final segment.
     */
    public static final String WeixinPayUrl = "https://t81.storefront.example/webservice.asmx/GetPrepayInfo";

    //支付宝
    public static final String AliPayUrl = "https://t81.storefront.example/Alimobilepay/mobileinfosend.aspx";

    //银联
    public static final String YinilianPayUrl = "https://t81.storefront.example/UPPayPage/AppConsume.aspx";

    //**********************在线客服**************//
    public static final String GetTraderKefuListJson = "GetTraderKefuListJson";

    //*****************************活动**********************//

    public static final String CheckInJsonV2 = "CheckInJsonV2";
    public static final String CheckInActivityUrl = "https://m.storefront.example/activity/newactivity1.html?activity ";

    /********************* 商品详情**/

    public static final String GetGoodsDetailInfo = "getGoodsDetailInfo";

    public static final String GetNewOrdersCommodityList = "GetNewOrdersCommodityList";
    public static final String GetNewOrdersCommodityForHomePageShowForM = "GetNewOrdersCommodityForHomePageShowForM";
    /**
     * HomePageShow, HomePageShowV2 and HomePageShowV3 hold three distinct values, so switching
     * between these constants changes which server method name is used.
     */
    public static final String HomePageShowV2 = "HomePageShowV2";
    public static final String HomePageShowV3 = "HomePageShowV3";
    public static final String GetHotTagGroupJson = "GetHotTagGroupJson";
    public static final String GetThreeLevelCatagoryListJson = "GetThreeLevelCatagoryListJson";
    public static final String GetPraiseByInfoUserID = "GetPraiseByInfoUserID";
    public static final String InsertPraiseV2 = "InsertPraiseV2";
    public static final String HomePageShow = "HomePageShow";
    public static final String GetFunctionIcoJson = "GetFunctionIcoJson";
    /**
     * Differs from InfoWithCommodityTagListQuery only by the Get prefix, so the two are separate
     * strings.
     */
    public static final String GetInfoWithCommodityTagListQuery = "GetInfoWithCommodityTagListQuery";
    public static final String SpecialInfoBySpecialID = "SpecialInfoBySpecialID";
    public static final String BrandExclusiveInfoByBrandExclusiveID = "BrandExclusiveInfoByBrandExclusiveID";
    public static final String GetParentCatagoryListJson = "GetParentCatagoryListJson";
    public static final String GetHotCatBrand = "GetHotCatBrand";
    public static final String GetAppHotCommoditysListByType = "GetAppHotCommoditysListByType";
    public static final String GetChildCatagoryListJson = "GetChildCatagoryListJson";
    public static final String GetMallCatagoryListJson = "GetMallCatagoryListJson";
    public static final String GetInfoListWithBrandJson = "GetInfoListWithBrandJson";
    public static final String GetInfoReviewWithClientLanTypeJson = "GetInfoReviewWithClientLanTypeJson";
    public static final String GetAssociationTagJson = "GetAssociationTagJson";
    public static final String GetInfoListWithBrandJson_V2 = "GetInfoListWithBrandJson_V2";
    /**
     * The constant name lacks the Json_V2 ending that its value carries; only the value identifies
     * the method.
     */
    public static final String MayLikeCatInfoListQuery = "MayLikeCatInfoListQueryJson_V2";
    public static final String UpdateUserMessageReadStatusV2 = "UpdateUserMessageReadStatusV2";
    public static final String GetUserSubscriptionByUserID = "GetUserSubscriptionByUserID";
    public static final String GetAPPOAuthVerifyLogin = "GetAPPOAuthVerifyLogin";
    public static final String UpdateUserReviewByUserID = "UpdateUserReviewByUserID";
    public static final String GetCollectInfoByUserID = "GetCollectInfoByUserID";
    public static final String GetCollectInfoJson = "GetCollectInfoJson";
    public static final String GetBrandList = "GetBrandList";
    public static final String GetInfoListWithCountry = "GetInfoListWithCountry";
    public static final String GetAppHotCommoditysType = "GetAppHotCommoditysType";
    public static final String GetAppUpdateInfoWithPackageNameJson = "GetAppUpdateInfoWithPackageNameJson";
    public static final String GetOrderStatsByUser = "getOrderStatsByUser";
    /**
     * GetCartCountNew further down holds getBuyCarProductSumQuantity, so the two cart-count
     * constants name separate methods.
     */
    public static final String GetCartCount = "GetCartCount";
    public static final String MayLikeCatInfoListByProductId = "MayLikeCatInfoListByProductId";
    public static final String GetOrderListByUser = "GetOrderListByUser";
    public static final String GetOrdersByOrderID = "GetOrdersByOrderID";
    public static final String ReceiptOrderNew = "ReceiptOrderNew";
    public static final String GetTraderListByCommodity = "GetTraderListByCommodity";
    public static final String MayLikeCatInfoListByOrderId = "MayLikeCatInfoListByOrderId";
    /**
     * GetGiftList and GetGiftDetail map unsuffixed names to V2 values. GetGiftDetailJson keeps the
     * unsuffixed value, so GetGiftDetail and GetGiftDetailJson are distinct strings.
     */
    public static final String GetGiftList = "GetGiftListQueryJsonV2";
    public static final String GetGiftDetail = "GetGiftDetailJsonV2";
    public static final String GetGiftDetailJson = "GetGiftDetailJson";
    public static final String UserGiftList = "userGiftList";
    public static final String ExchangeGift = "UserExchangeApplyJsonV2";
    public static final String SelectAllBuyCarProduct = "allBuyCarProductSelected";
    public static final String PushMessageClick = "pushMessageClick";
    public static final String GetUserOrdersByUserID = "GetUserOrdersByUserID";
    public static final String OrderPay = "orderPay";
    public static final String CommitOrderInfo = "commitOrderInfo";
    public static final String CheckDiscountCode = "checkDiscountCode";
    public static final String InsertShareShoppingInfo = "InsertShareShoppingInfo";
    /**
     * Named GetInfoDetail but holds the ForVideoJson value. GetNewInfoDetial further down is a
     * separate value with its own spelling.
     */
    public static final String GetInfoDetail = "GetInfoDetailForVideoJson";
    public static final String GetInfoListWithHomeshowAndIstop_exceptMallUrlJsonNoTop = "GetInfoListWithHomeshowAndIstop_exceptMallUrlJsonNoTop";
    public static final String GetInfoListWithHomeshowAndIstop_exceptMallUrlJson = "GetInfoListWithHomeshowAndIstop_exceptMallUrlJson";
    public static final String InfoWithCommodityTagListQuery = "InfoWithCommodityTagListQuery";
    public static final String GetPromotionsListWithInfoNationJsonHomePageShowForM = "GetPromotionsListWithInfoNationJsonHomePageShowForM";
    public static final String GetFunctionIcoJsonHomePageShowForM = "GetFunctionIcoJsonHomePageShowForM";
    public static final String BrandExclusiveListQuery = "BrandExclusiveListQuery";
    public static final String BrandExclusiveListQueryWithInfo = "BrandExclusiveListQueryWithInfo";
    public static final String BrandExclusiveListQueryWithInfoHomePageShowForM = "BrandExclusiveListQueryWithInfoHomePageShowForM";
    public static final String SpecialListQuery = "SpecialListQuery";
    public static final String SpecialListQueryHomePageShowForM = "SpecialListQueryHomePageShowForM";
    public static final String InviteUserReceiveCoupon = "InviteUserReceiveCoupon";
    public static final String GetOrderPriceWithCoupon = "GetOrderPriceWithCoupon";
    public static final String AddOrderWithCoupon = "AddOrderWithCoupon";
    public static final String OrderSuccessShareCouponApp = "OrderSuccessShareCouponApp";
    public static final String BindUserAndCouponCode = "BindUserAndCouponCode";
    public static final String DelShareShoppingInfo = "DelShareShoppingInfo";
    public static final String UpdateShareShoppingInfo = "UpdateShareShoppingInfo";
    public static final String EditNickNameByUserId = "editNickNameByUserId";
    public static final String RemoveProductFromBuyCar = "removeProductFromBuyCar";
    /**
     * 购物车相关
     */
    public static final String AddCart = "addBuyCar";  //购物车添加
    public static final String UserAddressListDefault = "UserAddressListDefault"; // 获取用户收货地址
    /**
     * The name speaks of bill confirmation, while the value names a commit by cart product.
     * CommitOrderInfo holds a different value, commitOrderInfo.
     */
    public static final String BillConfirm = "commitOrderByBuyCarProduct"; // 账单确认
    /**
     * The value asks for a transfer line fee by commodity list, which the constant name does not
     * show.
     */
    public static final String GetBillConfirmList = "GetOrderTransferLineFeeByCommodityList";
    /**
     * CartCommodityListQuery and GetCartCommodityListQuery hold different values, one with and one
     * without the Get prefix.
     */
    public static final String CartCommodityListQuery = "CartCommodityListQuery";
    public static final String UserLogin = "UserLogin";
    public static final String PostInfoInsertWithAppIDAndAppNameURL = "PostInfoInsertWithAppIDAndAppNameJson";
    public static final String ReviewInfoInsertWithAppIDAndAppNameURL = "ReviewInfoInsertWithAppIDAndAppNameJson";
    public static final String UserMessageCountQueryForNoReadJson = "UserMessageCountQueryForNoReadJson";
    public static final String GetUserMessageCountQueryForNoReadV2 = "GetUserMessageCountQueryForNoReadV2";
    //绑定手机号验证码
    public static final String GetPhoneValidCodeV2 = "GetPhoneValidCodeV2";
    public static final String ValidPhoneCode = "ValidPhoneCode";
    /**
     * This link and the next two are full page URLs on a host other than DEFAULT_HOST, so they do
     * not follow any change to that constant.
     */
    public static final String FollowUs_LINK = "https://m.storefront.example/StoreMobile/followus.html";
    //网站帮助
    public static final String HELP_LINK = "https://m.storefront.example/help.html";
    //协议连接
    public static final String AGREEMENT_LINK = "https://m.storefront.example/StoreMobile/ServiceAgreement.html";

    public static final String InsertFeedback = "InsertFeedback";

    public static final String UserMessageReadStatusUpdateByMessageID = "UserMessageReadStatusUpdateByMessageID";
    /**
     * Unlike the ByMessageID value above, this one has no message-id qualifier.
     * UpdateUserMessageReadStatusV2 is a third, separate value.
     */
    public static final String UserMessageReadStatusUpdateJson = "UserMessageReadStatusUpdateJson";

    //修改密码
    public static final String FindPasswordApi = "sendValidCodeByFindPass";  //找回手机密码
    public static final String ModifyPasswordByMobileApi = "editPasswordByValidCode"; //通过手机验证修改密码
    public static final String ModifyPasswordByOldPasswordApi = "editPasswordByOldPass"; //通过原密码修改密码
    public static final String MobileLogin = "MobileLogin";
    public static final String ShareBuyCarInfo = "shareBuyCarInfo";
    public static final String ChangeBuyCarProductSku = "changeBuyCarProductSku";
    public static final String MoveCarProductToCollection = "moveCarProductToCollection";
    public static final String ChangeBuyCarProductDiscount = "changeBuyCarProductDiscount";
    /**
     * The cart constants from here use buyCar-style lowercase values that their Cart-style names
     * hide; for example, GetCartInfoList holds getBuyCarProductList.
     */
    public static final String GetCartInfoList = "getBuyCarProductList";
    public static final String GetCartMayLikeProductList = "getBuyCarMaybeLikeProductList";
    public static final String ChangeBuyCarSelectedStatus = "changeBuyCarSelectedStatus";
    public static final String GetCartCommodityListQuery = "GetCartCommodityListQuery";
    public static final String GetAddCart = "GetAddCart";
    public static final String PopuWindowAdApi = "getAppPopupPage";  //获取启动页后的弹窗广告
    public static final String MESSAGEHTMLURL = "GetMessageListHtmlJson";
    public static final String GetNewPromotions = "GetNewPromotions";  // 获取最新促銷信息
    public static final String GetOrderCommodityListByUserID = "GetOrderCommodityListByUserID";
    public static final String CheckUserGoodsStatus = "checkUserGoodsStatus";
    public static final String SaveDeviceInfo = "saveDeviceInfo";
    //获取个人信息
    public static final String GetUserInfo = "GetUserInfo";
    public static final String UserAddressSetDefault = "UserAddressSetDefault";
    public static final String GetNewestProductWithSearchBar = "getNewestProductWithSearchBar";
    public static final String SETCOLLECTINFO = "SetCollectInfoJson";
    public static final String UserOrderList = "UserOrderList";
    public static final String GetActivityInfo = "GetActivityInfo";
    public static final String VoteJsonV2 = "VoteJsonV2";
    public static final String GetCartCountNew = "getBuyCarProductSumQuantity";

    //推送
    public static final String UploadPushData = "uploadPushData";
    public static final String UpdatePwdNicknameByMobile = "UpdatePwdNicknameByMobile";
    /**
     * A full URL to a static text file on its own host, not a method name, so it cannot be
     * combined with URL_PREFIX or DEFAULT_HOST.
     */
    public static final String ZhiGouLiuChen = "http://app.storefront.example/daigoushuomingjson.txt";
    public static final String MobileRegister = "MobileRegister";
    public static final String MobileComplete = "MobileComplete";
    public static final String FindBrandSizeList = "findBrandSizeList";
    public static final String GetNewInfoDetial = "GetNewInfoDetial";
    public static final String OrdersCommodityReviewForInfo = "OrdersCommodityReviewForInfo";
    /**
     * Built from two literals, so it is still a compile-time constant. It ends with a slash, so an
     * identifier appended directly becomes the last path segment.
     */
    public static final String ShareOrderDetailBaseUrl = "http://m.storefront.example" + "/mshareshoppingdetail/";
    public static final String GetUserPushTags = "getUserPushTags";
    public static final String GetHotSearch = "getHotSearch";
    public static final String GetFloatingAdvertiesment = "getFloatingAdvertiesment";
    public static final String CancelPay = "cancelPay";
    public static final String GetProductSkuInfo = "getProductSkuInfo";
    public static final String BuyAgain = "buyAgain";//再次购买
    /**
     * The only full URL on DEFAULT_HOST's host. The host is written into the literal rather than
     * taken from DEFAULT_HOST and URL_PREFIX, so editing those two leaves this address unchanged.
     */
    public static final String GetUrlRegexp = "https://openapi.storefront.example/api/Page/App/getUrlRegexp";
}
