/*
 * Part of the shop-backend stand-in (see ShopServer): the endpoints of the legacy jobs (the middle ui.*
 * screens and the oldest view.* screens), in the raw forms their code parses.
 * Endpoints that newer screens call under the same name (login, collect toggle, reviews, the info list,
 * search counts, specials, default address) are served by those areas' classes.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LegacyEndpoints {

    static void register(ShopServer s) {
        /*------------------------------ 商品信息 ------------------------------*/
        // 详情：没有该商品时为空
        s.on("GetInfoDetailForVideoJson", r -> {
            JSONObject p = s.find("products", "infoId", r.str("infoID"));
            if (p == null) {
                return "";
            }
            JSONObject d = infoRow(s, p);
            d.put("InfoContent", p.getString("content"));
            d.put("Subtitle", "");
            d.put("Nickname", "");
            d.put("EditorName", "小编");
            d.put("MallUrl", p.getString("mallUrl"));
            d.put("RedirectUrl", "http://go.shop.example/to/" + p.getString("infoId") + "/");
            d.put("CatUrl", p.getString("catUrl"));
            d.put("IsGood", p.getIntValue("votes"));
            d.put("InfoCollection", count(s, "collects", "infoId", p.getString("infoId")));
            d.put("HomeShow", 0);
            d.put("InfoNation", p.getBooleanValue("overseas") ? 2 : 1);
            d.put("BrightName", "");
            return d;
        });
        // 猜你喜欢：同类目的其他商品
        s.on("MayLikeCatInfoListQueryJson", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : products(s)) {
                if (p.getString("catUrl").equals(r.str("catUrl")) && !p.getString("infoId").equals(r.str("infoID"))) {
                    rows.add(infoRow(s, p));
                }
            }
            return ShopServer.page(rows, 1, num(r, "count", 5));
        });
        // 点赞：每人每件一次，"0" 为已赞过
        s.on("VoteJson", r -> {
            JSONObject p = s.find("products", "infoId", r.str("infoID"));
            if (s.find("users", "userId", r.str("userID")) == null || p == null
                    || mark(s, "votes", r.str("userID"), r.str("infoID")) != null) {
                return "0";
            }
            s.table("votes").add(pair(r.str("userID"), r.str("infoID")));
            p.put("votes", p.getIntValue("votes") + 1);
            return "1";
        });
        // 发表评论/回复：返回新评论的ID
        s.on("ReviewInfoInsertSimplify", r -> {
            JSONObject u = user(s, r.str("userID"), r.str("pwd"));
            if (u == null || s.find("products", "infoId", r.str("infoID")) == null
                    || r.str("reviewContent").trim().length() < 3) {
                return "0";
            }
            JSONObject cite = s.find("infoReviews", "reviewId", r.str("citeReviewID"));
            JSONObject c = new JSONObject();
            c.put("reviewId", 5000 + s.table("infoReviews").size() + 1);
            c.put("infoId", r.integer("infoID", 0));
            c.put("userId", u.getIntValue("userId"));
            c.put("nickname", u.getString("nickName"));
            c.put("headImage", "");
            c.put("time", now());
            c.put("content", r.str("reviewContent"));
            c.put("citeReviewId", r.integer("citeReviewID", 0));
            c.put("citeNickName", cite == null ? "" : cite.getString("nickname"));
            s.table("infoReviews").add(c);
            return c.getString("reviewId");
        });
        s.on("GetCartCount", r -> {
            int quantity = 0;
            if (user(s, r.str("p_iUserID"), r.str("p_strPwd")) != null) {
                for (Object o : s.table("cart")) {
                    JSONObject item = (JSONObject) o;
                    if (item.getString("userId").equals(r.str("p_iUserID"))) {
                        quantity += item.getIntValue("count");
                    }
                }
            }
            return quantity;
        });

        /*------------------------------ 专题 ------------------------------*/
        s.on("SpecialInfoBySpecialID", r -> {
            JSONObject special = s.find("specials", "specialId", r.str("p_iSpecialID"));
            if (special == null) {
                return "";
            }
            JSONObject info = new JSONObject();
            info.put("iSpecialID", special.getIntValue("specialId"));
            info.put("strSpecialName", special.getString("name"));
            info.put("strSpecialContent", special.getString("name"));
            info.put("strSpecialDetailImage", special.getString("image"));
            info.put("listRecommendInfo", specialItems(s, special));
            return info;
        });
        // 首页促销图：专题，链接为专题页
        s.on("GetPromotionsListWithInfoNationJson", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.table("specials")) {
                JSONObject special = (JSONObject) o;
                JSONObject row = new JSONObject();
                row.put("ProID", special.getString("specialId"));
                row.put("ProName", special.getString("name"));
                row.put("ProImage", special.getString("image"));
                row.put("ProWebsite", "http://m.shop.example/special/" + special.getString("specialId"));
                rows.add(row);
            }
            return ShopServer.page(rows, 1, r.integer("count", 6));
        });

        /*------------------------------ 代购：规格、商家、确认订单 ------------------------------*/
        s.on("InfoWithCommodityTagListQuery", r -> {
            JSONObject p = s.find("products", "infoId", r.str("p_iInfoID"));
            JSONObject page = new JSONObject();
            JSONArray tags = new JSONArray();
            if (p != null) {
                page.put("strInfoTitle", p.getString("title"));
                page.put("strMainImage", p.getString("image"));
                for (Object o : p.getJSONArray("skus")) {
                    JSONObject sku = (JSONObject) o;
                    if (sku.getIntValue("stock") > 0) {
                        tags.add(tag(s, sku));
                    }
                }
            }
            page.put("InfoCommodityTagList", tags);
            return page;
        });
        // 代购说明
        s.on("daigoushuomingjson.txt", r -> {
            JSONObject intro = new JSONObject();
            JSONObject line = s.table("transferLines").getJSONObject(0);
            intro.put("title", "代购说明");
            intro.put("image", "");
            intro.put("content", "由代购商在海外下单，经" + line.getString("name") + "寄回，运费" + line.getString("fee") + "元起。");
            return intro;
        });
        // 能代购该规格的商家：库存足够时为全部代购商
        s.on("GetTraderListByCommodity", r -> {
            JSONArray list = new JSONArray();
            JSONObject[] found = sku(s, r.str("p_iCommodityTagID"));
            if (found != null && found[1].getIntValue("stock") >= r.integer("p_iCount", 1)) {
                for (Object o : s.table("traders")) {
                    JSONObject t = (JSONObject) o;
                    JSONObject row = new JSONObject();
                    row.put("iTraderID", t.getIntValue("traderId"));
                    row.put("strTraderName", t.getString("name"));
                    row.put("shortTradeName", t.getString("shortName"));
                    row.put("strKefuHelp", t.getString("kefuHelp"));
                    list.add(row);
                }
            }
            return list;
        });
        // 按代购商分组计价：商品价 + 每组一条标准线路运费
        s.on("GetOrderTransferLineFeeByCommodityList", r -> {
            if (user(s, r.str("p_iUserID"), r.str("p_strPwd")) == null) {
                return "";
            }
            return bill(s, r.str("p_Commoditylist"), new ArrayList<String>());
        });
        // 用户可用于这组商品的优惠券(现金券，满额可用)，不含其他组已用的
        s.on("GetUserCouponListByCommodityList", r -> {
            if (user(s, r.str("p_iUserID"), r.str("p_strPwd")) == null) {
                return "";
            }
            BigDecimal goods = goods(s, r.str("p_Commoditylist"));
            String used = "," + r.str("cashCouponList") + ",";
            JSONArray list = new JSONArray();
            for (Object o : s.table("coupons")) {
                JSONObject c = (JSONObject) o;
                if (goods.compareTo(c.getBigDecimal("minAmount")) >= 0 && !used.contains("," + c.getString("code") + ",")) {
                    list.add(coupon(c));
                }
            }
            return list;
        });
        // 用券后重新计价一组
        s.on("GetOrderPriceWithCoupon", r -> {
            if (user(s, r.str("p_iUserID"), r.str("p_strPwd")) == null) {
                return "";
            }
            List<String> codes = new ArrayList<>();
            codes.add(r.str("cashCode"));
            JSONArray bills = bill(s, r.str("p_Commoditylist"), codes);
            return bills.isEmpty() ? "" : bills.get(0);
        });
        // 提交订单：每个代购商一张待付款订单，返回订单号(逗号分隔)；失败为 "null"
        s.on("AddOrderWithCoupon", r -> {
            JSONObject u = user(s, r.str("p_iUserID"), r.str("p_strPwd"));
            JSONObject address = s.find("addresses", "addressId", r.str("p_AddressNumber"));
            if (u == null || address == null || !address.getString("userId").equals(u.getString("userId"))) {
                return "null";
            }
            List<String> commodities = new ArrayList<>();
            List<String> codes = new ArrayList<>();
            for (String entry : r.str("p_Commoditylist").split(",")) {
                String[] f = (entry + "_ ").split("_");
                commodities.add(f[0] + "_" + f[1] + "_" + f[2]);
                codes.add(f.length > 4 ? f[4].trim() : "");
            }
            JSONArray bills = bill(s, String.join(",", commodities), codes);
            List<String> ids = new ArrayList<>();
            int id = 0;
            for (Object o : s.table("orders")) {
                id = Math.max(id, ((JSONObject) o).getIntValue("orderId"));
            }
            for (Object o : bills) {
                JSONObject b = (JSONObject) o;
                JSONObject order = new JSONObject();
                order.put("orderId", ++id);
                order.put("userId", u.getIntValue("userId"));
                order.put("status", 1);
                order.put("time", now());
                order.put("addressId", address.getIntValue("addressId"));
                JSONArray items = new JSONArray();
                for (Object c : b.getJSONArray("listOrdersCommodity")) {
                    JSONObject commodity = (JSONObject) c;
                    JSONObject item = new JSONObject();
                    item.put("infoId", commodity.getIntValue("iInfoID"));
                    item.put("skuId", commodity.getIntValue("iCommodityTagID"));
                    item.put("count", commodity.getIntValue("count"));
                    item.put("price", commodity.getBigDecimal("decCommodityPrice"));
                    items.add(item);
                    order.put("mallUrl", s.find("products", "infoId", commodity.get("iInfoID")).getString("mallUrl"));
                }
                order.put("items", items);
                order.put("amount", b.getBigDecimal("totalCost"));
                s.table("orders").add(order);
                ids.add(order.getString("orderId"));
            }
            return ids.isEmpty() ? "null" : String.join(",", ids);
        });

        /*------------------------------ 优惠券 ------------------------------*/
        // giftType 0 为全部类型；mallNation 1 国内商城，2 国外商城
        s.on("GetGiftListQueryJson", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.table("gifts")) {
                JSONObject g = (JSONObject) o;
                JSONObject mall = s.find("malls", "mallUrl", g.getString("mallUrl"));
                String nation = r.str("mallNation");
                if ((r.integer("giftType", 0) == 0 || r.integer("giftType", 0) == g.getIntValue("giftType"))
                        && (r.str("mallUrl").isEmpty() || r.str("mallUrl").equals(g.getString("mallUrl")))
                        && ("1".equals(nation) ? !mall.getBooleanValue("overseas")
                        : !"2".equals(nation) || mall.getBooleanValue("overseas"))) {
                    rows.add(gift(s, g));
                }
            }
            return ShopServer.page(rows, num(r, "pageIndex", 1), num(r, "pageSize", 20));
        });
        s.on("GetGiftDetailJson", r -> {
            JSONObject g = s.find("gifts", "giftId", r.str("giftID"));
            return g == null ? "" : gift(s, g);
        });
        // 领券：扣积分金币和库存；StatusCode "0" 且 Result "True" 为成功
        s.on("UserExchangeApplyJson", r -> {
            JSONObject u = s.find("users", "userId", r.str("userID"));
            JSONObject g = s.find("gifts", "giftId", r.str("giftID"));
            JSONObject result = new JSONObject();
            result.put("StatusCode", "1");
            result.put("Result", "False");
            result.put("CouponCode", "");
            result.put("CouponPwd", "");
            if (u == null || g == null || g.getIntValue("status") != 1 || g.getIntValue("count") < 1
                    || u.getIntValue("score") < g.getIntValue("score") || u.getIntValue("gold") < g.getIntValue("gold")) {
                return result;
            }
            JSONObject c = s.find("coupons", "couponId", g.get("couponId"));
            u.put("score", u.getIntValue("score") - g.getIntValue("score"));
            u.put("gold", u.getIntValue("gold") - g.getIntValue("gold"));
            g.put("count", g.getIntValue("count") - 1);
            if (g.getIntValue("count") == 0) {
                g.put("status", 2);
            }
            String code = c.getString("code") + "-" + (s.table("userGifts").size() + 1);
            JSONObject claimed = new JSONObject();
            claimed.put("userId", u.getIntValue("userId"));
            claimed.put("giftId", g.getIntValue("giftId"));
            claimed.put("code", code);
            s.table("userGifts").add(claimed);
            result.put("StatusCode", "0");
            result.put("Result", "True");
            result.put("CouponCode", code);
            return result;
        });

        /*------------------------------ 用户 ------------------------------*/
        // 签到：每天一次，"0" 为今天已签到；签到加5积分
        s.on("CheckInJson", r -> {
            JSONObject u = s.find("users", "userId", r.str("userID"));
            String today = new SimpleDateFormat("yyyy/M/d").format(new Date());
            if (u == null || today.equals(u.getString("checkInDate"))) {
                return "0";
            }
            u.put("checkInDate", today);
            u.put("checkInCount", u.getIntValue("checkInCount") + 1);
            u.put("score", u.getIntValue("score") + 5);
            JSONObject model = new JSONObject();
            model.put("CheckInCount", u.getIntValue("checkInCount"));
            model.put("UserScore", u.getIntValue("score"));
            return model;
        });
        // 未读消息数：系统消息和与我有关的消息
        s.on("UserMessageCountQueryJson", r -> {
            JSONObject count = new JSONObject();
            int system = 0;
            int mine = 0;
            for (Object o : s.table("messages")) {
                JSONObject m = (JSONObject) o;
                if (!m.getBooleanValue("read") && r.str("userID").equals(m.getString("userId"))) {
                    if ("system".equals(m.getString("type"))) {
                        system++;
                    } else {
                        mine++;
                    }
                }
            }
            count.put("SystemMessageCount", system);
            count.put("MineMessageCount", mine);
            return count;
        });
    }

    /** The user of a legacy call: known id and a password sent along. */
    private static JSONObject user(ShopServer s, String userId, String pwd) {
        return pwd.isEmpty() ? null : s.find("users", "userId", userId);
    }

    /** A page parameter under either spelling (pageIndex or i_pageIndex). */
    private static int num(ShopServer.Request r, String key, int def) {
        return r.params.containsKey(key) ? r.integer(key, def) : r.integer("i_" + key, def);
    }

    private static String text(ShopServer.Request r, String key) {
        return r.params.containsKey(key) ? r.str(key) : r.str("i_" + key);
    }

    /** Products, newest first. */
    private static List<JSONObject> products(ShopServer s) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : s.table("products")) {
            rows.add((JSONObject) o);
        }
        rows.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
        return rows;
    }

    /** Info-list filters: keyword, category, mall ("others" = all but the excepted), tag, nation; infoType 5 is overseas. */
    private static boolean inList(JSONObject p, ShopServer.Request r) {
        String mallUrl = text(r, "mallUrl");
        String except = text(r, "exceptMallUrl").replace("'", "");
        String nation = text(r, "infoNation");
        return p.getString("title").contains(text(r, "keyWord"))
                && (text(r, "catUrl").isEmpty() || text(r, "catUrl").equals(p.getString("catUrl")))
                && (mallUrl.isEmpty() || "others".equals(mallUrl) || mallUrl.equals(p.getString("mallUrl")))
                && (except.isEmpty() || !except.equals(p.getString("mallUrl")))
                && (text(r, "tagUrl").isEmpty() || p.getJSONArray("tags").contains(text(r, "tagUrl")))
                && ("1".equals(nation) ? !p.getBooleanValue("overseas") : !"2".equals(nation) || p.getBooleanValue("overseas"))
                && (num(r, "infoType", 0) != 5 || p.getBooleanValue("overseas"));
    }

    /** The products a special selects, in the form of common.bean.Special.ListRecommendInfo. */
    private static JSONArray specialItems(ShopServer s, JSONObject special) {
        JSONArray items = new JSONArray();
        for (JSONObject p : products(s)) {
            if (inSpecial(special, p)) {
                JSONObject item = new JSONObject();
                item.put("iInfoID", p.getIntValue("infoId"));
                item.put("strInfoTitle", p.getString("title"));
                item.put("strMainImage", p.getString("image"));
                item.put("strCommodityPrice", "¥" + p.getString("price"));
                items.add(item);
            }
        }
        return items;
    }

    private static boolean inSpecial(JSONObject special, JSONObject p) {
        for (String key : new String[]{"catUrl", "mallUrl", "country", "promotionType", "infoId"}) {
            if (special.containsKey(key) && !String.valueOf(special.get(key)).equals(p.getString(key))) {
                return false;
            }
        }
        return true;
    }

    /** A product in the form of library.model.InfoListModel. */
    private static JSONObject infoRow(ShopServer s, JSONObject p) {
        JSONObject mall = s.find("malls", "mallUrl", p.getString("mallUrl"));
        JSONObject row = new JSONObject();
        row.put("InfoID", p.getIntValue("infoId"));
        row.put("InfoTitle", p.getString("title"));
        row.put("InfoUrl", "http://www.shop.example/youhui/" + p.getString("infoId") + "/");
        row.put("InfoType", p.getBooleanValue("overseas") ? 5 : 0);
        row.put("MainImage", p.getString("image"));
        row.put("MallName", mall == null ? "" : mall.getString("mallName"));
        row.put("CommodityPrice", "¥" + p.getString("price"));
        row.put("IsGood", p.getString("votes"));
        row.put("InfoReview", 0);
        row.put("InfoTime", p.getString("time"));
        row.put("UpdateTime", p.getString("time"));
        row.put("SaleStatus", p.getIntValue("saleStatus"));
        row.put("IsPurchasing", p.getIntValue("isPurchasing"));
        row.put("IsTop", 0);
        row.put("PromotionType", p.getIntValue("promotionType"));
        return row;
    }

    private static int count(ShopServer s, String table, String field, String value) {
        int n = 0;
        for (Object o : s.table(table)) {
            n += value.equals(((JSONObject) o).getString(field)) ? 1 : 0;
        }
        return n;
    }

    private static JSONObject mark(ShopServer s, String table, String userId, String infoId) {
        for (Object o : s.table(table)) {
            JSONObject m = (JSONObject) o;
            if (m.getString("userId").equals(userId) && m.getString("infoId").equals(infoId)) {
                return m;
            }
        }
        return null;
    }

    private static JSONObject pair(String userId, String infoId) {
        JSONObject m = new JSONObject();
        m.put("userId", Integer.parseInt(userId));
        m.put("infoId", Integer.parseInt(infoId));
        m.put("time", now());
        return m;
    }

    /** {product, sku} of a SKU id (the app's commodity tag id), or null. */
    private static JSONObject[] sku(ShopServer s, String skuId) {
        for (Object o : s.table("products")) {
            for (Object k : ((JSONObject) o).getJSONArray("skus")) {
                if (((JSONObject) k).getString("skuId").equals(skuId)) {
                    return new JSONObject[]{(JSONObject) o, (JSONObject) k};
                }
            }
        }
        return null;
    }

    /** A SKU in the form of view.tag.TagBean; prices are in RMB (currency 1). */
    private static JSONObject tag(ShopServer s, JSONObject sku) {
        JSONObject tag = new JSONObject();
        tag.put("iCommodityTagID", sku.getIntValue("skuId"));
        tag.put("strCommodityTagName", sku.getJSONArray("props").isEmpty() ? sku.getString("name")
                : String.join(" ", sku.getJSONArray("props").toJavaList(String.class)));
        tag.put("decTagPrice", sku.getBigDecimal("price"));
        tag.put("decFremdnessFee", s.table("transferLines").getJSONObject(0).getBigDecimal("fee"));
        tag.put("iCurrency", 1);
        tag.put("strMainImage", sku.getString("image"));
        return tag;
    }

    /** Goods total of "trader_sku_count,..." entries. */
    private static BigDecimal goods(ShopServer s, String list) {
        BigDecimal total = BigDecimal.ZERO;
        for (String entry : list.split(",")) {
            String[] f = entry.split("_");
            JSONObject[] found = f.length > 2 ? sku(s, f[1]) : null;
            if (found != null) {
                total = total.add(found[1].getBigDecimal("price").multiply(new BigDecimal(f[2])));
            }
        }
        return total;
    }

    /**
     * Bills of "trader_sku_count,..." entries grouped by trader (bean.buying.bill_confirm_page.BillConfirmCategory):
     * goods plus the standard line's fee, less the cash coupons whose codes are given (by entry).
     */
    private static JSONArray bill(ShopServer s, String list, List<String> codes) {
        JSONArray bills = new JSONArray();
        String[] entries = list.split(",");
        for (int i = 0; i < entries.length; i++) {
            String[] f = entries[i].split("_");
            JSONObject trader = f.length > 2 ? s.find("traders", "traderId", f[0]) : null;
            JSONObject[] found = f.length > 2 ? sku(s, f[1]) : null;
            if (trader == null || found == null) {
                continue;
            }
            JSONObject b = null;
            for (Object o : bills) {
                if (((JSONObject) o).getString("iTraderID").equals(f[0])) {
                    b = (JSONObject) o;
                }
            }
            if (b == null) {
                b = new JSONObject();
                b.put("iTraderID", trader.getIntValue("traderId"));
                b.put("strTraderName", trader.getString("name"));
                b.put("listOrdersCommodity", new JSONArray());
                b.put("totalCost", s.table("transferLines").getJSONObject(0).getBigDecimal("fee"));
                b.put("coupon", new JSONArray(java.util.Arrays.asList(null, null)));
                bills.add(b);
            }
            JSONObject commodity = new JSONObject();
            commodity.put("iCommodityTagID", found[1].getIntValue("skuId"));
            commodity.put("strCommodityTagName", tag(s, found[1]).getString("strCommodityTagName"));
            commodity.put("iInfoID", found[0].getIntValue("infoId"));
            commodity.put("strInfoTitle", found[0].getString("title"));
            commodity.put("strMainImage", found[1].getString("image"));
            commodity.put("decCommodityPrice", found[1].getBigDecimal("price"));
            commodity.put("count", Integer.parseInt(f[2]));
            b.getJSONArray("listOrdersCommodity").add(commodity);
            BigDecimal total = b.getBigDecimal("totalCost")
                    .add(found[1].getBigDecimal("price").multiply(new BigDecimal(f[2])));
            JSONObject c = i < codes.size() ? s.find("coupons", "code", codes.get(i)) : null;
            if (c != null && total.compareTo(c.getBigDecimal("minAmount")) >= 0) {
                total = total.subtract(c.getBigDecimal("amount"));
            }
            b.put("totalCost", total);
        }
        return bills;
    }

    /** A seed coupon in the form of bean.coupon.Coupon (cash coupon, gift type 7). */
    private static JSONObject coupon(JSONObject c) {
        JSONObject gift = new JSONObject();
        gift.put("giftType", 7);
        gift.put("strGiftName", c.getString("name"));
        JSONObject coupon = new JSONObject();
        coupon.put("strCouponCode", c.getString("code"));
        coupon.put("gift", gift);
        return coupon;
    }

    /** A gift in the form of library.model.QuanModel. */
    private static JSONObject gift(ShopServer s, JSONObject g) {
        JSONObject c = s.find("coupons", "couponId", g.get("couponId"));
        JSONObject mall = s.find("malls", "mallUrl", g.getString("mallUrl"));
        JSONObject q = new JSONObject();
        q.put("GiftID", g.getString("giftId"));
        q.put("GiftName", mall.getString("mallName") + c.getString("name") + "券");
        q.put("GiftImage", g.getString("image"));
        q.put("GiftContent", g.getString("content"));
        q.put("GiftCount", g.getIntValue("count"));
        q.put("GiftStatus", g.getIntValue("status"));
        q.put("GiftType", g.getString("giftType"));
        q.put("MallName", mall.getString("mallName"));
        q.put("MallUrl", g.getString("mallUrl"));
        q.put("StartTime", g.getString("start"));
        q.put("EndTime", g.getString("end").substring(0, 10));
        q.put("RawEndTime", g.getString("end"));
        q.put("Discounts", c.getString("name"));
        q.put("ReduceScore", g.getIntValue("score"));
        q.put("ReduceGold", g.getIntValue("gold"));
        return q;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
