/*
 * Part of the shop-backend stand-in (see ShopServer): the endpoints of the home jobs.
 */
package server;

public class HomeEndpoints {

    static void register(ShopServer s) {
    }
}
