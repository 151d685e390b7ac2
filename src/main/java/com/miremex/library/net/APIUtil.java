/*
 * Tracks the current hosts for both API generations. The old-API main and search hosts live as
 * statics in StaticDataUtil, and the new-API host lives in this singleton. initApi and initApiV2
 * save a comma-separated host list and take its first entry. changeApi and changeSoApi rotate
 * through the saved old-API list. Until initApiV2 runs or a list was saved earlier, the new-API
 * host is null, and URLs are built with "null" as the host.
 */
package com.miremex.library.net;

import android.content.Context;

import com.miremex.library.ConfigUtil;
import com.miremex.library.StaticDataUtil;

import java.util.Arrays;

/**
 * 接口域名管理。
 * 旧接口：http://{主域名}/WebService.asmx/{接口名}，主域名存在StaticDataUtil里；
 * 新接口：http://{V2主域名}/api/{接口名}。
 * 两个域名列表都保存在ConfigUtil里，请求失败时按列表顺序切换到下一个域名。
 */
public class APIUtil {

    private static APIUtil apiUtil;
    private ConfigUtil config;
    private String mainDomainV2;

    private APIUtil(Context context) {
        config = ConfigUtil.getInstance(context);
        String[] apiV2 = config.getApiV2();
        if (apiV2 != null) {
            // Restores the saved new-API host in a fresh process; the old-API host is not restored
            // here.
            mainDomainV2 = apiV2[0];
        }
    }

    public static APIUtil getApiUtil(Context context) {
        if (apiUtil == null) {
            apiUtil = new APIUtil(context.getApplicationContext());
        }
        return apiUtil;
    }

    /**
     * 保存旧接口的域名列表（","分隔，如 "api3.example,openapi.example"），以第一个为主域名
     */
    public void initApi(String api) {
        // An empty string gives {""}, so the main host becomes empty; "a,b" makes "a" the main
        // host.
        String[] apis = api.split(",");
        config.setApi(apis);
        setMainDomain(apis[0]);
    }

    /**
     * 保存新接口的域名列表，以第一个为主域名
     */
    public void initApiV2(String apiV2) {
        String[] apis = apiV2.split(",");
        config.setApiV2(apis);
        setMainDomainV2(apis[0]);
    }

    /**
     * 域名可带端口，如 "127.0.0.1:8080"；搜索接口域名同取旧接口列表的第一个（changeSoApi也在这个列表里切换）
     */
    public void setMainDomain(String domain) {
        StaticDataUtil.setMainDomain(domain);
        StaticDataUtil.setMainSoDomain(domain);
    }

    public void setMainDomainV2(String domain) {
        mainDomainV2 = domain;
    }

    public String getUrlWithApi(String api) {
        return StaticDataUtil.getBASEURL() + api;
    }

    public String getUrlWithApiV2(String api) {
        return "http://" + mainDomainV2 + "/api/" + api;
    }

    /**
     * 旧接口主域名切换为列表里的下一个（到末尾后回到第一个）
     */
    public void changeApi() {
        String[] apis = config.getApi();
        if (apis != null) {
            // For example, with the list {a,b,c}, current host b gives c, and current host c wraps
            // back to a.
            StaticDataUtil.setMainDomain(next(apis, StaticDataUtil.getMainDomain()));
        }
    }

    /**
     * 搜索接口域名切换为旧接口列表里的下一个
     */
    public void changeSoApi() {
        String[] apis = config.getApi();
        if (apis != null) {
            StaticDataUtil.setMainSoDomain(next(apis, StaticDataUtil.MainSoDomain));
        }
    }

    /**
     * current不在列表里时返回第一个
     */
    private static String next(String[] list, String current) {
        int index = Arrays.asList(list).indexOf(current);
        // indexOf returns -1 for an unknown host, so (-1+1) % length picks index 0.
        return list[(index + 1) % list.length];
    }
}
