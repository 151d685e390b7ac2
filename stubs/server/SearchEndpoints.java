/*
 * Part of the shop-backend stand-in (see ShopServer): the endpoints of the search jobs.
 */
package server;

public class SearchEndpoints {

    static void register(ShopServer s) {
    }
}
