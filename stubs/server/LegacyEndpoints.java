/*
 * Part of the shop-backend stand-in (see ShopServer): the endpoints of the legacy jobs.
 */
package server;

public class LegacyEndpoints {

    static void register(ShopServer s) {
    }
}
