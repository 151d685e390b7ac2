/*
 * Part of the shop-backend stand-in (see ShopServer): the endpoints of the order jobs.
 */
package server;

public class OrderEndpoints {

    static void register(ShopServer s) {
    }
}
