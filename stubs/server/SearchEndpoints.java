/*
 * Part of the shop-backend stand-in (see ShopServer): the endpoints of the search jobs.
 * The legacy info list (GetInfoListWithHomeshowAndIstop_exceptMallUrlJson) is served here for every list
 * that calls it; infoList/infoListModel are public so other areas can answer with the same rows.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchEndpoints {

    static void register(ShopServer s) {
        s.on("GetInfoListWithHomeshowAndIstop_exceptMallUrlJson", r -> infoList(s, r));
        s.on("GetSearchCountJson", r -> {
            JSONObject count = new JSONObject(true);
            count.put("RecommendCount", filter(s, r, 0).size());
            count.put("DiscoveryCount", filter(s, r, 2).size());
            count.put("HaitaoCount", filter(s, r, 5).size());
            return count;
        });
        // 搜索页菜单：热门标签和一级分类 / 国内外商城，格式同 R.string.menu_at_search_page
        s.on("GetParentCatagoryListJson", r -> {
            JSONArray tags = new JSONArray();
            List<Object> seen = new ArrayList<>();
            for (Object o : s.table("products")) {
                for (Object tag : ((JSONObject) o).getJSONArray("tags")) {
                    if (!seen.contains(tag)) {
                        seen.add(tag);
                        tags.add(menu(tag, tag, "热门标签"));
                    }
                }
            }
            JSONArray cats = new JSONArray();
            for (Object o : s.table("categories")) {
                cats.add(menu(((JSONObject) o).get("catName"), ((JSONObject) o).get("catUrl"), ""));
            }
            return group("remenshaixuan", "remenbiaoqian", tags, "shangpinfenlei", cats);
        });
        s.on("GetMallCatagoryListJson", r -> {
            JSONArray home = new JSONArray();
            JSONArray abroad = new JSONArray();
            for (Object o : s.table("malls")) {
                JSONObject m = (JSONObject) o;
                (m.getBooleanValue("overseas") ? abroad : home).add(menu(m.get("mallName"), m.get("mallUrl"), ""));
            }
            return group("shangchengshaixuan", "guoneishangcheng", home, "guowaishangcheng", abroad);
        });
        s.on("GetChildCatagoryListJson", r -> {
            JSONObject parent = s.find("categories", "catUrl", r.str("parentUrl"));
            JSONArray children = new JSONArray();
            for (Object o : s.table("subCategories")) {
                JSONObject c = (JSONObject) o;
                if (parent != null && c.getString("parentUrl").equals(parent.getString("catUrl"))) {
                    JSONObject child = new JSONObject(true);
                    child.put("catName", c.get("catName"));
                    child.put("catImage", "");
                    child.put("catUrl", c.get("catUrl"));
                    child.put("parentName", parent.get("catName"));
                    children.add(child);
                }
            }
            return children;
        });
    }

    /** One page of InfoListModel rows; takes the plain and the i_-prefixed parameter names. */
    public static Object infoList(ShopServer s, ShopServer.Request r) {
        int size = Math.max(1, number(r, "pageSize", 20));
        JSONArray rows = new JSONArray();
        for (Object o : ShopServer.page(filter(s, r, number(r, "infoType", 0)), number(r, "pageIndex", 1), size)) {
            rows.add(infoListModel(s, (JSONObject) o));
        }
        return rows;
    }

    /** A product as library.model.InfoListModel. */
    public static JSONObject infoListModel(ShopServer s, JSONObject p) {
        JSONObject mall = s.find("malls", "mallUrl", p.getString("mallUrl"));
        double min = Double.MAX_VALUE;
        double max = 0;
        for (Object o : p.getJSONArray("skus")) {
            double price = ((JSONObject) o).getDoubleValue("price");
            min = Math.min(min, price);
            max = Math.max(max, price);
        }
        JSONObject m = new JSONObject(true);
        m.put("InfoID", p.get("infoId"));
        m.put("InfoTitle", p.get("title"));
        m.put("InfoUrl", "http://www.shop.example/youhui/" + p.get("infoId") + "/");
        m.put("InfoType", p.getBooleanValue("overseas") ? 5 : 0);
        m.put("MainImage", p.get("image"));
        m.put("MallName", mall == null ? p.get("mallUrl") : mall.get("mallName"));
        m.put("CommodityPrice", "¥" + p.get("price"));
        m.put("IsGood", String.valueOf(p.get("votes")));
        m.put("InfoReview", 0);
        m.put("UpdateTime", p.get("time"));
        m.put("InfoTime", p.get("time"));
        m.put("SaleStatus", p.get("saleStatus"));
        m.put("IsPurchasing", p.get("isPurchasing"));
        m.put("IsTop", 0);
        m.put("PromotionType", p.get("promotionType"));
        m.put("MinPriceRMB", min == Double.MAX_VALUE ? p.get("price") : min);
        m.put("MaxPriceRMB", min == Double.MAX_VALUE ? p.get("price") : max);
        m.put("OrginalPriceRMB", p.get("originalPrice"));
        return m;
    }

    /**
     * Products matching the request, newest first. keyWord: title, category or mall name contains it;
     * catUrl: the product's category or a sub-category listing it; mallUrl ("others" = any) less exceptMallUrl
     * ("'a','b'"); tagUrl: one of its tags; infoNation 1 = domestic, 2 = overseas; infoType 5 (海淘) = overseas.
     */
    static List<JSONObject> filter(ShopServer s, ShopServer.Request r, int infoType) {
        String keyWord = param(r, "keyWord").trim().toLowerCase();
        String catUrl = param(r, "catUrl");
        String mallUrl = param(r, "mallUrl");
        String except = param(r, "exceptMallUrl");
        String tagUrl = param(r, "tagUrl");
        String nation = param(r, "infoNation");
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.table("products")) {
            JSONObject p = (JSONObject) o;
            JSONObject cat = s.find("categories", "catUrl", p.getString("catUrl"));
            JSONObject mall = s.find("malls", "mallUrl", p.getString("mallUrl"));
            String names = (p.getString("title") + " " + (cat == null ? "" : cat.get("catName")) + " "
                    + (mall == null ? "" : mall.get("mallName"))).toLowerCase();
            boolean overseas = p.getBooleanValue("overseas");
            if ((keyWord.isEmpty() || names.contains(keyWord))
                    && (catUrl.isEmpty() || catUrl.equals(p.getString("catUrl")) || inSubCategory(s, catUrl, p))
                    && (mallUrl.isEmpty() || mallUrl.equals("others") || mallUrl.equals(p.getString("mallUrl")))
                    && !Arrays.asList(except.replace("'", "").split(",")).contains(p.getString("mallUrl"))
                    && (tagUrl.isEmpty() || p.getJSONArray("tags").contains(tagUrl))
                    && !(nation.equals("1") && overseas) && !(nation.equals("2") && !overseas)
                    && !(infoType == 5 && !overseas)) {
                out.add(p);
            }
        }
        out.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
        return out;
    }

    private static boolean inSubCategory(ShopServer s, String catUrl, JSONObject p) {
        JSONObject sub = s.find("subCategories", "catUrl", catUrl);
        return sub != null && sub.getJSONArray("infoIds").contains(p.getInteger("infoId"));
    }

    private static String param(ShopServer.Request r, String name) {
        return r.params.containsKey(name) ? r.str(name) : r.str("i_" + name);
    }

    private static int number(ShopServer.Request r, String name, int def) {
        try {
            return Integer.parseInt(param(r, name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JSONObject menu(Object name, Object url, String parentName) {
        JSONObject item = new JSONObject(true);
        item.put("name", name);
        item.put("image", "");
        item.put("url", url);
        item.put("parentName", parentName);
        return item;
    }

    private static JSONObject group(String key, String key1, JSONArray list1, String key2, JSONArray list2) {
        JSONObject lists = new JSONObject(true);
        lists.put(key1, list1);
        lists.put(key2, list2);
        JSONObject menu = new JSONObject(true);
        menu.put(key, lists);
        return menu;
    }
}
