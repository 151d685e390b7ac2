/*
 * Part of the shop-backend stand-in (see ShopServer): the endpoints of the home jobs (home feed, hot
 * search word, newest list, info lists, specials, hot-sell board). Every list is computed from the
 * products, malls, categories and orders of the state; homeBlocks/specials only say which products
 * a block or special shows.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class HomeEndpoints {

    static final int HOME_PAGE_SIZE = 10;
    /** Block fields that select products or hold raw items; they are not sent as they are. */
    static final List<String> SELECTORS = Arrays.asList("items", "catUrl", "mallUrl", "country", "promotionType",
            "infoId", "fromOrders", "dailyStart", "dailyEnd", "groupMember");

    static void register(ShopServer s) {
        // 首页模块（HomePageShowV3）：模块按配置展开，商品模块的商品从商品表里选，每页 10 个
        s.on("HomePageShowV3", r -> {
            List<Object> beans = new ArrayList<>();
            JSONArray blocks = s.table("homeBlocks");
            for (int i = 0; i < blocks.size(); i++) {
                beans.addAll(expand(s, blocks.getJSONObject(i), i));
            }
            JSONObject data = new JSONObject();
            data.put("list", ShopServer.page(beans, r.integer("pageIndex", 1), HOME_PAGE_SIZE));
            data.put("maxPage", (beans.size() + HOME_PAGE_SIZE - 1) / HOME_PAGE_SIZE);
            return data;
        });
        // 首页弹窗广告
        s.on("getAppPopupPage", r -> s.state.getJSONObject("popupPage"));
        // 搜索框的热词：点赞最多的商品名
        s.on("getHotSearch", r -> {
            JSONObject data = new JSONObject();
            data.put("showword", sorted(s.table("products"), "votes").get(0).getString("title"));
            return data;
        });
        // "最新"：第一个标签是全部，其后每个分类一个标签；商品按时间从新到旧
        s.on("getNewestProductWithSearchBar", r -> {
            JSONArray bars = new JSONArray();
            bars.add(bar(0, "全部"));
            JSONArray categories = s.table("categories");
            for (int i = 0; i < categories.size(); i++) {
                bars.add(bar(i + 1, categories.getJSONObject(i).getString("catName")));
            }
            int searchId = r.integer("searchId", 0);
            if (searchId < 0 || searchId > categories.size()) {
                return new ShopServer.Reply(400, "没有这个标签", null);
            }
            String catUrl = searchId == 0 ? "" : categories.getJSONObject(searchId - 1).getString("catUrl");
            List<Object> products = new ArrayList<>();
            for (JSONObject p : sorted(s.table("products"), "time")) {
                if (catUrl.isEmpty() || catUrl.equals(p.getString("catUrl"))) {
                    products.add(product(s, p));
                }
            }
            int size = r.integer("pageSize", 20);
            JSONObject data = new JSONObject();
            data.put("searchBarList", bars);
            data.put("productList", ShopServer.page(products, r.integer("pageIndex", 1), size));
            data.put("maxPageIndex", (products.size() + size - 1) / size);
            return data;
        });
        // 旧接口的商品列表：按分类、商城、关键词、标签（商品标签或 promotionTags 里的促销）、排除的商城、国内/全球、国家筛选，新的在前
        ShopServer.Endpoint infoList = r -> {
            List<Object> rows = new ArrayList<>();
            for (JSONObject p : sorted(s.table("products"), "time")) {
                String keyWord = param(r, "keyWord");
                String tagUrl = param(r, "tagUrl");
                boolean match = (param(r, "catUrl").isEmpty() || param(r, "catUrl").equals(p.getString("catUrl")))
                        && (param(r, "mallUrl").isEmpty() || param(r, "mallUrl").equals(p.getString("mallUrl")))
                        && (keyWord.isEmpty() || p.getString("title").contains(keyWord))
                        && (tagUrl.isEmpty() || p.getJSONArray("tags").contains(tagUrl)
                        || p.getString("promotionType").equals(s.state.getJSONObject("promotionTags").getString(tagUrl)))
                        && !param(r, "exceptMallUrl").contains("'" + p.getString("mallUrl") + "'")
                        && (!"1".equals(param(r, "infoNation")) || "cn".equals(p.getString("country")))
                        && (r.str("country").isEmpty() || r.str("country").equals(p.getString("country")));
                if (match) {
                    rows.add(infoListModel(s, p));
                }
            }
            return ShopServer.page(rows, r.integer("pageIndex", r.integer("i_pageIndex", 1)),
                    r.integer("pageSize", r.integer("i_pageSize", 20)));
        };
        s.on("GetInfoListWithHomeshowAndIstop_exceptMallUrlJsonNoTop", infoList);
        s.on("GetInfoListWithCountry", infoList);
        // 热卖榜单：按销量（订单里的件数）再按点赞数排名，type 为分类，空为全部
        s.on("GetAppHotCommoditysListByType", r -> {
            List<JSONObject> products = new ArrayList<>();
            for (Object o : s.table("products")) {
                JSONObject p = (JSONObject) o;
                if (r.str("type").isEmpty() || r.str("type").equals(p.getString("catUrl"))) {
                    products.add(p);
                }
            }
            products.sort(Comparator.comparingInt((JSONObject p) -> sales(s, p)).thenComparingInt(p -> p.getIntValue("votes")).reversed());
            List<Object> rows = new ArrayList<>();
            for (JSONObject p : products) {
                JSONObject h = new JSONObject();
                h.put("iInfoid", p.getString("infoId"));
                h.put("strInfoTitle", p.getString("title"));
                h.put("strMainImage", p.getString("image"));
                h.put("decMinPriceRMB", p.getDoubleValue("price"));
                h.put("decMaxPriceRMB", maxPrice(p));
                h.put("decOrginalPriceRMB", p.getDoubleValue("originalPrice"));
                h.put("strMallUrl", p.getString("mallUrl"));
                h.put("strMallName", mallName(s, p));
                h.put("strCatUrl", p.getString("catUrl"));
                h.put("strCatName", s.find("categories", "catUrl", p.getString("catUrl")).getString("catName"));
                h.put("iSales", sales(s, p));
                h.put("doubleHotDegree", p.getIntValue("votes"));
                h.put("iRank", rows.size() + 1);
                h.put("dtInfoTime", p.getString("time"));
                h.put("dtUpdateTime", p.getString("time"));
                h.put("btIsPurchasing", p.getString("isPurchasing"));
                h.put("promotionType", p.getIntValue("promotionType"));
                rows.add(h);
            }
            return ShopServer.page(rows, r.integer("pageIndex", 1), r.integer("pageSize", 20));
        });
        // 专场：顶级专题，每个带它选中的商品
        s.on("SpecialListQueryWithInfo", r -> {
            List<Object> rows = new ArrayList<>();
            for (Object o : s.table("specials")) {
                JSONObject special = (JSONObject) o;
                if (special.getIntValue("parentId") != r.integer("p_iParentSpecialID", 0)) {
                    continue;
                }
                JSONObject row = new JSONObject();
                row.put("iSpecialID", special.getIntValue("specialId"));
                row.put("strSpecialName", special.getString("name"));
                row.put("strSpecialImage", special.getString("image"));
                row.put("strSpecialIcon", special.getString("icon"));
                row.put("btSpecialLevel", special.getIntValue("level"));
                row.put("iParentSpecialID", special.getIntValue("parentId"));
                JSONArray infos = new JSONArray();
                for (JSONObject p : select(s, special)) {
                    JSONObject info = new JSONObject();
                    info.put("iInfoID", p.getIntValue("infoId"));
                    info.put("strInfoTitle", p.getString("title"));
                    info.put("strMainImage", p.getString("image"));
                    info.put("strCommodityPrice", "¥" + p.getString("price"));
                    infos.add(info);
                }
                row.put("listRecommendInfo", infos);
                rows.add(row);
            }
            return ShopServer.page(rows, r.integer("p_iPageIndex", 1), r.integer("p_iPageSize", 20));
        });
    }

    /** One configured block as the FlexibleViewBeans it shows (207 and 209: one per product). */
    static List<Object> expand(ShopServer s, JSONObject block, int index) {
        List<Object> out = new ArrayList<>();
        JSONObject bean = new JSONObject();
        for (String key : block.keySet()) {
            if (!SELECTORS.contains(key)) {
                bean.put(key, block.get(key));
            }
        }
        bean.put("id", String.valueOf(index + 1));
        int viewCode = block.getIntValue("viewCode");
        List<JSONObject> products = select(s, block);
        if (block.containsKey("items")) {
            bean.put("itemList", block.getJSONArray("items").toJSONString());
        }
        switch (viewCode) {
            case 201:
            case 202:
            case 203:
            case 204:
            case 301:
                bean.put("itemList", productList(s, products).toJSONString());
                break;
            case 206:
                bean.put("item", product(s, products.get(0)).toJSONString());
                break;
            case 207:
                for (JSONObject p : products) {
                    JSONObject one = (JSONObject) bean.clone();
                    one.put("item", product(s, p).toJSONString());
                    out.add(one);
                }
                return out;
            case 208:
                bean.put("item", flashSale(s, block, products).toJSONString());
                break;
            case 209:
                for (JSONObject p : products) {
                    JSONObject one = (JSONObject) bean.clone();
                    one.put("item", groupBuy(s, block, p).toJSONString());
                    out.add(one);
                }
                return out;
        }
        out.add(bean);
        return out;
    }

    /** The products a block or special selects, newest first (fromOrders: those of the newest orders). */
    static List<JSONObject> select(ShopServer s, JSONObject sel) {
        List<JSONObject> out = new ArrayList<>();
        if (sel.getBooleanValue("fromOrders")) {
            for (JSONObject order : sorted(s.table("orders"), "time")) {
                for (Object item : order.getJSONArray("items")) {
                    JSONObject p = s.find("products", "infoId", ((JSONObject) item).get("infoId"));
                    if (!out.contains(p)) {
                        out.add(p);
                    }
                }
            }
            return out;
        }
        if (!sel.containsKey("catUrl") && !sel.containsKey("mallUrl") && !sel.containsKey("country")
                && !sel.containsKey("promotionType") && !sel.containsKey("infoId")) {
            return sel.getIntValue("viewCode") == 207 ? sorted(s.table("products"), "time") : out;
        }
        for (JSONObject p : sorted(s.table("products"), "time")) {
            boolean match = true;
            for (String key : new String[]{"catUrl", "mallUrl", "country", "promotionType", "infoId"}) {
                if (sel.containsKey(key) && !String.valueOf(sel.get(key)).equals(p.getString(key))) {
                    match = false;
                }
            }
            if (match) {
                out.add(p);
            }
        }
        return out;
    }

    /** Rows sorted by a field, largest (or newest) first. */
    static List<JSONObject> sorted(JSONArray table, String field) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : table) {
            rows.add((JSONObject) o);
        }
        rows.sort(Comparator.comparing((JSONObject row) -> (Comparable) row.get(field)).reversed());
        return rows;
    }

    /** A product as the app's ProductInfoBean. */
    static JSONObject product(ShopServer s, JSONObject p) {
        JSONObject b = new JSONObject();
        b.put("infoID", p.getString("infoId"));
        b.put("infoTitle", p.getString("title"));
        b.put("infoType", "0");
        b.put("infoUrl", "http://www.shop.example/youhui/" + p.getString("infoId") + "/");
        b.put("infoTime", p.getString("time"));
        b.put("updateTime", p.getString("time"));
        b.put("saleStatus", p.getString("saleStatus"));
        b.put("mallUrl", p.getString("mallUrl"));
        b.put("mallName", mallName(s, p));
        b.put("isGood", p.getIntValue("votes"));
        b.put("mainImage", p.getString("image"));
        b.put("minPriceRMB", p.getDoubleValue("price"));
        b.put("maxPriceRMB", maxPrice(p));
        b.put("orginalPriceRMB", p.getDoubleValue("originalPrice"));
        b.put("promotionType", p.getIntValue("promotionType"));
        return b;
    }

    static JSONArray productList(ShopServer s, List<JSONObject> products) {
        JSONArray list = new JSONArray();
        for (JSONObject p : products) {
            list.add(product(s, p));
        }
        return list;
    }

    /** A product as the legacy InfoListModel. */
    static JSONObject infoListModel(ShopServer s, JSONObject p) {
        JSONObject m = new JSONObject();
        m.put("InfoID", p.getIntValue("infoId"));
        m.put("InfoTitle", p.getString("title"));
        m.put("MainImage", p.getString("image"));
        m.put("MallName", mallName(s, p));
        m.put("CommodityPrice", "¥" + p.getString("price"));
        m.put("IsGood", p.getString("votes"));
        m.put("UpdateTime", p.getString("time"));
        m.put("InfoTime", p.getString("time"));
        m.put("SaleStatus", p.getIntValue("saleStatus"));
        m.put("IsPurchasing", p.getIntValue("isPurchasing"));
        m.put("MinPriceRMB", p.getDoubleValue("price"));
        m.put("MaxPriceRMB", maxPrice(p));
        m.put("OrginalPriceRMB", p.getDoubleValue("originalPrice"));
        m.put("PromotionType", p.getIntValue("promotionType"));
        return m;
    }

    /** 秒杀：每天 dailyStart 到 dailyEnd 进行（status 1，倒计时到结束），其余时间未开始（status 2，倒计时到开始） */
    static JSONObject flashSale(ShopServer s, JSONObject block, List<JSONObject> products) {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime start = now.toLocalDate().atTime(LocalTime.parse(block.getString("dailyStart")));
        LocalDateTime end = now.toLocalDate().atTime(LocalTime.parse(block.getString("dailyEnd")));
        JSONObject f = new JSONObject();
        if (now.isBefore(start)) {
            f.put("status", 2);
            f.put("countDown", java.time.Duration.between(now, start).getSeconds());
        } else if (now.isBefore(end)) {
            f.put("status", 1);
            f.put("countDown", java.time.Duration.between(now, end).getSeconds());
        } else {
            f.put("status", 2);
            f.put("countDown", java.time.Duration.between(now, start.plusDays(1)).getSeconds());
        }
        f.put("goods", productList(s, products));
        return f;
    }

    /** 团购：团购价为商品价，单买价为原价 */
    static JSONObject groupBuy(ShopServer s, JSONObject block, JSONObject p) {
        JSONObject g = new JSONObject();
        g.put("promotionType", p.getIntValue("promotionType"));
        g.put("infoId", p.getString("infoId"));
        g.put("infoTitle", p.getString("title"));
        g.put("mainImage", p.getString("image"));
        g.put("groupMember", block.getIntValue("groupMember"));
        g.put("groupBuyPrice", p.getDoubleValue("price"));
        g.put("singleBuyPrice", p.getDoubleValue("originalPrice"));
        g.put("tagName", block.getIntValue("groupMember") + "人团");
        g.put("saleStatus", p.getString("saleStatus"));
        g.put("infoTime", p.getString("time"));
        g.put("updateTime", p.getString("time"));
        return g;
    }

    static String mallName(ShopServer s, JSONObject p) {
        return s.find("malls", "mallUrl", p.getString("mallUrl")).getString("mallName");
    }

    static double maxPrice(JSONObject p) {
        double max = p.getDoubleValue("price");
        for (Object sku : p.getJSONArray("skus")) {
            max = Math.max(max, ((JSONObject) sku).getDoubleValue("price"));
        }
        return max;
    }

    /** Pieces sold: the counts of this product in all orders. */
    static int sales(ShopServer s, JSONObject p) {
        int sales = 0;
        for (Object o : s.table("orders")) {
            for (Object item : ((JSONObject) o).getJSONArray("items")) {
                if (p.getIntValue("infoId") == ((JSONObject) item).getIntValue("infoId")) {
                    sales += ((JSONObject) item).getIntValue("count");
                }
            }
        }
        return sales;
    }

    static JSONObject bar(int searchId, String name) {
        JSONObject bar = new JSONObject();
        bar.put("tabId", 1);
        bar.put("searchId", searchId);
        bar.put("searchType", searchId == 0 ? "0" : "1");
        bar.put("searchName", name);
        return bar;
    }

    /** A legacy form field under its name or its "i_" spelling. */
    static String param(ShopServer.Request r, String name) {
        return r.str(name).isEmpty() ? r.str("i_" + name) : r.str(name);
    }
}
