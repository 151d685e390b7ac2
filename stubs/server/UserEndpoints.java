/*
 * Part of the shop-backend stand-in (see ShopServer): the endpoints of the user jobs.
 */
package server;

public class UserEndpoints {

    static void register(ShopServer s) {
    }
}
