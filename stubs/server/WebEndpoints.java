/*
 * Part of the shop-backend stand-in (see ShopServer): the endpoints of the web jobs.
 */
package server;

public class WebEndpoints {

    static void register(ShopServer s) {
    }
}
