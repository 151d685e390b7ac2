/*
 * Part of the shop-backend stand-in (see ShopServer): start-up endpoints.
 */
package server;

public class CommonEndpoints {

    static void register(ShopServer s) {
        // 闪屏广告
        s.on("getAppStartPage", r -> s.state.getJSONObject("startPage"));
    }
}
