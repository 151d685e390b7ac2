package com.miremex.base.e_base;

import com.miremex.library.StaticDataUtil;

/**
 * 旧版网络请求用到的常量
 */
public class C {

    public static class API {
        /**
         * 旧接口的地址前缀（以 "/" 结尾），在第一次用到时按当时的主域名取，
         * 例如 http://mws.shop.example/WebService.asmx/
         */
        public static final String API_RELEASE = StaticDataUtil.getBASEURL();
    }

    /**
     * 服饰鞋包类的分类 url 片段，商品的 catUrl 含有其中之一时显示尺码说明
     */
    public static final String[] fushiUrls = {"fushi", "nanzhuang", "nvzhuang", "xiexue"};
}
