/*
 * Sends page lifecycle calls to both MobclickAgent and TCAgent, but every event method ends in
 * MobclickAgent.onEvent alone. The helpers build a String map of attributes and pass it to
 * onEvent(context, eventID, map). The event ID sent is always the enum constant's name.
 */
package com.miremex.library.util;

import android.app.Activity;
import android.content.Context;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计事件，事件ID为EventID的名字
 */
public class EventUtil {

    /**
     * Constant names are sent unchanged as event IDs, so renaming a constant changes the ID the
     * analytics side records.
     */
    public enum EventID {
        AboutItemClick,
        ActivityShareClick,
        ActivityUrlJump,
        AddCartClick,
        AddOrderClick,
        ApiTimeOut,
        BrandSizeClick,
        CommodityAllBrandClick,
        CommodityAllMallClick,
        CommodityClick,
        CommodityCollectClick,
        CommodityConsultClick,
        CommodityLikeClick,
        CommodityMayLikeClick,
        CommodityOrderReviewClick,
        CommodityReturnClick,
        CommodityReviewClick,
        CommodityShareClick,
        CommoditySourceLinkClick,
        DetailCommodityLinkClick,
        HaitaoCommodityClick,
        HeadLineInfoListClick,
        HomeMessageClick,
        HomeShow,
        HomeSpecialCommodityClick,
        HomeTopNavTabClick,
        HotCommoditysListClick,
        ListSpecialCommodityClick,
        NewHomeShowClick,
        NewestCommodityClick,
        NewestSearchBarClick,
        OrderConfirmAddressClick,
        OrderManagerUnPayCancelClick,
        OrderManagerUnPayPayClick,
        OrderPayBackAlertClick,
        OrderPayUnfinshedPay,
        UserCenterAllButtonClick
    }

    /**
     * Call this from each activity's onResume, paired with onPause, so that both SDKs see the page
     * session.
     */
    public static void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
        TCAgent.onResume(activity);
    }

    public static void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
        TCAgent.onPause(activity);
    }

    public static void onEvent(Context context, EventID eventID) {
        MobclickAgent.onEvent(context, eventID.name());
    }

    public static void onEvent(Context context, EventID eventID, Map<String, String> map) {
        MobclickAgent.onEvent(context, eventID.name(), map);
    }

    /**
     * 带一个属性的事件，如 ("Name", "设置")
     */
    public static void onEvent(Context context, EventID eventID, String key, String value) {
        // Wraps the single pair in a new map, so the event carries exactly one attribute; a null
        // key or value is passed on as it is.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        onEvent(context, eventID, map);
    }

    /**
     * 带一个标签的事件
     */
    public static void onSimpleEvent(Context context, EventID eventID, String label) {
        // Uses the label overload of MobclickAgent.onEvent instead of an attribute map.
        MobclickAgent.onEvent(context, eventID.name(), label);
    }

    /**
     * Records the InfoID and InfoTitle attributes. Several EventIDs share this method, so the
     * caller chooses which event they belong to.
     */
    public static void onCommodityClick(Context context, EventID eventID, String infoID, String infoTitle) {
        Map<String, String> map = new HashMap<>();
        map.put("InfoID", infoID);
        map.put("InfoTitle", infoTitle);
        onEvent(context, eventID, map);
    }

    public static void onCommodityClick(Context context, EventID eventID, int infoID, String infoTitle) {
        // Converts the int by string concatenation, e.g. 42 becomes "42", so both overloads send
        // the same attribute value.
        onCommodityClick(context, eventID, "" + infoID, infoTitle);
    }

    /**
     * 专题里的商品点击，带父专题和子专题
     */
    public static void onSpecialCommodityClick(Context context, Object infoID, String infoTitle, EventID eventID,
                                               String parentSpecialID, String parentSpecialName,
                                               String specialID, String specialName) {
        Map<String, String> map = new HashMap<>();
        // infoID is an Object, so callers can pass ints or strings; concatenation turns null into
        // the text "null".
        map.put("InfoID", "" + infoID);
        map.put("InfoTitle", infoTitle);
        map.put("ParentSpecialID", parentSpecialID);
        map.put("ParentSpecialName", parentSpecialName);
        map.put("SpecialID", specialID);
        map.put("SpecialName", specialName);
        onEvent(context, eventID, map);
    }

    /**
     * 新版首页模块的点击：页面、模块样式、位置、跳转参数和名称
     */
    public static void onNewHomeShowEvent(Context context, String pageCode, int styleType, String positionCode,
                                          String param, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("PageCode", pageCode);
        // StyleType is sent as text, e.g. 3 becomes "3"; the event ID is always NewHomeShowClick.
        map.put("StyleType", "" + styleType);
        map.put("PositionCode", positionCode);
        map.put("Param", param);
        map.put("Name", name);
        onEvent(context, EventID.NewHomeShowClick, map);
    }

    /**
     * 接口超时或失败，map里有url和message
     */
    public static void onApiTimeOutEvent(Context context, Map<String, String> map) {
        // Passes the caller's map through unchanged, so its keys are whatever the caller put in.
        onEvent(context, EventID.ApiTimeOut, map);
    }
}
