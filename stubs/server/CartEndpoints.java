/*
 * Part of the shop-backend stand-in (see ShopServer): the endpoints of the cart jobs.
 */
package server;

public class CartEndpoints {

    static void register(ShopServer s) {
    }
}
