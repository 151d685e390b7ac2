/*
 * Groups the app's shared int codes and string keys into static nested holder classes. The classes
 * have no behaviour and no state beyond these compile-time constants. Each group keeps its values
 * unique only within itself, so the groups work as separate namespaces. Several list-view-type
 * groups take their own hundred-range (100s, 200s, 300s and so on up to 800s), so codes from
 * different groups do not collide when mixed in one list. Other groups, such as FlexibleViewCode,
 * MessageItemType and the menu and setting types, reuse small numbers and are distinct only inside
 * their own group.
 */
package com.miremex.library.util;

public class Const {


    /**
     * Two distinct codes, 0 and 1, one per source name.
     */
    public static class FromSource {
        public static final int CART = 0;
        public static final int BuyNow = 1;
    }

    /**
     * Values sit in the 100 range, except LOADINGFOOTER at 1002, which lies outside every other
     * range in this class. viewType_RecForYouTitle is 104, so it follows COMMODITY (103)
     * numerically even though it is declared last.
     */
    public static class ViewType {
        public static final int TITLE = 100;
        public static final int ITEM = 101;
        public static final int COMMODITY = 103;
        public static final int LOADINGFOOTER = 1002;
        public static final int viewType_RecForYouTitle = 104;
    }

    public static class SearchViewType {
        public static final int NOTICE = 200;
        public static final int RECSEARCH = 201;
    }

    /**
     * Uses 0, 1 and 2. These are not tied to the FLASHSALE and GROUPBUY codes in FlexibleViewCode,
     * which are 208 and 209.
     */
    public static class PromotionType {
        public static final int NORMAL = 0;
        public static final int FLASHSALE = 1;
        public static final int GROUPBUY = 2;
    }

    public static class BrandViewType {
        public static final int AllBrand = 300;
        public static final int HotBrand = 301;
        public static final int BrandLetter = 302;
        public static final int BrandItem = 303;
    }


    /**
     * PROMOTIOM is kept under that spelling. Any code that refers to it must use the same
     * identifier.
     */
    public static class MessageViewType {
        public static final int ITEM = 400;
        public static final int DIVIDER = 401;
        public static final int PROMOTIOM = 402;
    }

    public static class HaiTaoLiuChengViewType {
        public static final int viewType_faq = 500;
        public static final int viewType_line = 501;
        public static final int viewType_Commodity = 502;
        public static final int viewType_RecForYou = 503;
    }

    public static class CartViewType {
        public static final int viewType_cartRegion = 600;
        public static final int viewType_notice = 601;
        public static final int viewType_invalidGoods = 602;
        public static final int viewType_divider = 603;
        public static final int viewType_clearInvalidGoods = 604;
        public static final int viewType_goods = 605;
        public static final int viewType_cartRegionTips = 606;
        public static final int viewType_cartLoginTips = 607;
        public static final int viewType_cartEmptyTips = 608;
    }

    public static class BillConfirmViewType {
        public static final int viewType_tips = 700;
        public static final int viewType_address = 701;
        public static final int viewType_goods = 702;
        public static final int viewType_Agreement = 703;
    }

    /**
     * Codes are grouped by their hundreds digit: 1 alone, then 101 to 105, then 201 to 209, then
     * 301. FLASHSALE (208) and GROUPBUY (209) continue the 200 run even though they are declared
     * after CommonSpecial (301). Banner (101) and Title (105) numerically equal values in
     * ViewType, so these codes must not be checked in the same switch as ViewType.
     */
    public static class FlexibleViewCode {
        public static final int DividerLine = 1;

        public static final int Banner = 101;
        public static final int FUNCTION = 102;
        public static final int ONEImage = 103;
        public static final int TWOImage = 104;
        public static final int Title = 105;

        public static final int NewestOrder = 201;
        public static final int Special = 202;
        public static final int BrandExlusive = 203;
        public static final int References = 204;
        public static final int BrandGather = 205;
        public static final int LinearGoods = 206;
        public static final int GridGoods = 207;

        public static final int CommonSpecial = 301;
        public static final int FLASHSALE = 208;
        public static final int GROUPBUY = 209;

    }

    public static class PayOkViewType {
        public static final int viewType_tips = 800;
        public static final int viewType_Header = 801;
    }


    /**
     * Runs 1 through 8 with no gaps. Its Divider (7) is independent of MessageViewType.DIVIDER
     * (401).
     */
    public static class MessageItemType {
        public static final int NewFans = 1;
        public static final int NewReview = 2;
        public static final int NewZan = 3;
        public static final int NewNotice = 4;
        public static final int Logistics = 5;
        public static final int MySub = 6;
        public static final int Divider = 7;
        public static final int NewProMotion = 8;
    }

    /**
     * Inside Const, the simple name Bundle refers to this nested class, not android.os.Bundle.
     * Code in this file that needs the Android type must use its qualified name. The values are
     * plain string keys, some lowercase and some uppercase, and each must match exactly wherever
     * it is read back.
     */
    public static class Bundle {
        public static final String INFOID = "infoId";
        public static final String ORDERTYPE = "ORDERTYPE";
        public static final String USERMESSAGECOUNT = "USERMESSAGECOUNT";
        public static final String CATURL = "catUrl";
        public static final String REDIRECTURL = "REDIRECTURL";
        public static final String SUBSCRIPTION = "SUBSCRIPTION";
    }

    /**
     * String keys for cached values. A reader must use the same literal that the writer used.
     */
    public static class CacheKey {
        public static final String SplashAD = "splash_ad";
        public static final String PopuWindowADShowTimeStamp = "popuWindowADShowTimeStamp";
        public static final String SESSIONID = "sessionId";
        public static final String IPCACHE = "ip_cache";
    }

    public static class DiscountType {
        public static final int Activity = 1;
        public static final int Coupon = 2;
        public static final int Code = 3;
    }


    /**
     * Ordered 0 through 3, with NORMAL as 0.
     */
    public static class SaleStatus {
        public static final int NORMAL = 0;
        public static final int PRICERISE = 1;
        public static final int SOLDOUT = 2;
        public static final int EXPIRE = 3;
    }

    /**
     * Values 1 through 9 are consecutive, but GroupBuy jumps to 16.
     */
    public static class UserCenterMenuType {
        public static final int ShouCang = 1;
        public static final int YouHuiQuan = 2;
        public static final int PingLun = 3;
        public static final int XiaoXi = 4;
        public static final int DiZhi = 5;
        public static final int KeFu = 6;
        public static final int BaoLiao = 7;
        public static final int Bangzhu = 8;
        public static final int DingYue = 9;
        public static final int GroupBuy = 16;
    }

    /**
     * All is 4, the value after the three specific order types.
     */
    public static class OrderType {
        public static final int WeiFuKuan = 1;
        public static final int JinXingZhong = 2;
        public static final int YiWanCheng = 3;
        public static final int All = 4;
    }

    /**
     * Seven consecutive codes, 1 through 7.
     */
    public static class SharePlatFormType {
        public static final int Moment = 1;
        public static final int Session = 2;
        public static final int QQ = 3;
        public static final int Sina = 4;
        public static final int CopyLink = 5;
        public static final int More = 6;
        public static final int WxMiniApp = 7;

    }

    /**
     * Eight consecutive codes, 1 through 8.
     */
    public static class SettingType {
        public static final int Bangzhu = 1;
        public static final int AppSetting = 2;
        public static final int Tuijian = 3;
        public static final int PingFen = 4;
        public static final int About = 5;
        public static final int Logout = 6;
        public static final int UserData = 7;
        public static final int ModifyPassword = 8;
    }

    /**
     * String action names rather than ints, so a comparison with them must use equals rather than
     * ==.
     */
    public static class AlertBtnAction {
        public static final String showAddCartSuccessTips = "successTips";
        public static final String collect = "collect";
        public static final String gotoView = "gotoView";
    }

}
