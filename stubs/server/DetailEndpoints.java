/*
 * Part of the shop-backend stand-in (see ShopServer): the endpoints of the detail jobs.
 */
package server;

public class DetailEndpoints {

    static void register(ShopServer s) {
    }
}
