/*
 * Part of the shop-backend stand-in (see ShopServer): the endpoints of the detail jobs (product
 * detail, user's like/collect state, vote, collect toggle, cart quantity, reviews, FAQ, may-like,
 * translation, the older detail).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DetailEndpoints {

    static final int MAYLIKE_PAGE_SIZE = 6;

    static void register(ShopServer s) {
        // 商品详情（新）
        s.on("getGoodsDetailInfo", r -> {
            JSONObject p = s.find("products", "infoId", r.str("infoId"));
            if (p == null) {
                return new ShopServer.Reply(404, "商品不存在或已下架", null);
            }
            return goodsDetail(s, p);
        });
        // 登录用户对商品的收藏、点赞状态（1 为已收藏/已赞）
        s.on("checkUserGoodsStatus", r -> {
            if (s.find("users", "userId", r.str("userId")) == null) {
                return new ShopServer.Reply(401, "请先登录", null);
            }
            JSONObject status = new JSONObject();
            status.put("collectStatus", mark(s, "collects", r.str("userId"), r.str("infoId")) == null ? 0 : 1);
            status.put("voteStatus", mark(s, "votes", r.str("userId"), r.str("infoId")) == null ? 0 : 1);
            return status;
        });
        // 点赞（旧接口，返回 {code,message,data:ScoresBean}）：每人每件一次，赞数加 1，用户积分加 1
        s.on("VoteJsonV2", r -> {
            JSONObject user = s.find("users", "userId", r.str("userID"));
            JSONObject p = s.find("products", "infoId", r.str("infoID"));
            if (user == null || r.str("pwd").isEmpty()) {
                return legacyReply(401, "请先登录", null);
            }
            if (p == null) {
                return legacyReply(404, "商品不存在", null);
            }
            if (mark(s, "votes", r.str("userID"), r.str("infoID")) != null) {
                return legacyReply(201, "您已经赞过了", null);
            }
            s.table("votes").add(row(user, p));
            p.put("votes", p.getIntValue("votes") + 1);
            user.put("score", user.getIntValue("score") + 1);
            JSONObject scores = new JSONObject();
            scores.put("iScore", user.getIntValue("score"));
            scores.put("iGold", user.getIntValue("gold"));
            return legacyReply(200, "积分+1", scores);
        });
        // 讨论区，分页
        s.on("GetInfoReviewWithClientLanTypeJson", r -> ShopServer.page(
                comments(s, "infoReviews", r.str("infoId")), r.integer("pageIndex", 1), r.integer("pageSize", 20)));
        // 商品评价（订单评价），分页
        s.on("OrdersCommodityReviewForInfo", r -> ShopServer.page(
                comments(s, "orderReviews", r.str("infoId")), r.integer("pageIndex", 1), r.integer("pageSize", 20)));
        // 常见问题
        s.on("GetFaqMessagesByType", r -> {
            JSONArray list = new JSONArray();
            for (Object o : s.table("faqs")) {
                JSONObject faq = (JSONObject) o;
                if (faq.getString("type").equals(r.str("type"))) {
                    JSONObject item = new JSONObject();
                    item.put("strTitle", faq.getString("title"));
                    item.put("strContent", faq.getString("content"));
                    list.add(item);
                }
            }
            return list;
        });
        // 猜你喜欢：同类目的在前，其余在后，不含本商品；{code,result,pageIndex,maxPage}
        s.on("MayLikeCatInfoListByProductId", r -> {
            JSONObject self = s.find("products", "infoId", r.str("infoId"));
            List<JSONObject> same = new ArrayList<>();
            List<JSONObject> others = new ArrayList<>();
            for (Object o : s.table("products")) {
                JSONObject p = (JSONObject) o;
                if (self != null && p.getIntValue("infoId") == self.getIntValue("infoId")) {
                    continue;
                }
                (self != null && p.getString("catUrl").equals(self.getString("catUrl")) ? same : others).add(mayLike(s, p));
            }
            same.addAll(others);
            int pageIndex = Math.max(1, r.integer("pageIndex", 1));
            JSONObject reply = new JSONObject();
            reply.put("code", 200);
            reply.put("result", ShopServer.page(same, pageIndex, MAYLIKE_PAGE_SIZE));
            reply.put("pageIndex", pageIndex);
            reply.put("maxPage", (same.size() + MAYLIKE_PAGE_SIZE - 1) / MAYLIKE_PAGE_SIZE);
            return reply;
        });
        // 描述翻译：{"result":{"content":...}}，还没有译文时 result 为 null
        s.on("GetTranslateResult", r -> {
            JSONObject t = s.find("translations", "infoId", r.str("infoId"));
            JSONObject reply = new JSONObject();
            if (t != null && t.containsKey("result")) {
                JSONObject result = new JSONObject();
                result.put("content", t.getString("result"));
                reply.put("result", result);
            }
            return reply.toJSONString();
        });
        // 商品详情（旧版详情页）
        s.on("GetNewInfoDetial", r -> {
            JSONObject p = s.find("products", "infoId", r.str("infoId"));
            if (p == null) {
                return "null";
            }
            JSONObject g = goodsDetail(s, p);
            JSONObject info = g.getJSONObject("goodsInfo");
            JSONObject mall = g.getJSONObject("mallInfo");
            JSONObject result = new JSONObject();
            result.put("iInfoID", p.getIntValue("infoId"));
            result.put("strInfoTitle", info.getString("infoTitle"));
            result.put("strMainImage", info.getString("mainImage"));
            result.put("strInfoContent", info.getString("infoContent"));
            result.put("strCommodityPrice", info.getString("priceDesc"));
            result.put("strMallName", mall.getString("mallName"));
            result.put("strMallUrl", mall.getString("mallUrl"));
            result.put("strInfoUrl", info.getString("infoUrl"));
            result.put("strRedirectUrl", info.getString("infoUrl"));
            result.put("strCatUrl", info.getString("catUrl"));
            result.put("strCatName", info.getString("catName"));
            result.put("dtInfoTime", info.getString("infoTime"));
            result.put("iInfoType", info.getIntValue("infoType"));
            result.put("iIsGood", info.getIntValue("isGood"));
            result.put("iInfoReview", info.getIntValue("infoReview"));
            result.put("iIsPurchasing", info.getIntValue("isPurchasing"));
            result.put("btSaleStatus", info.getIntValue("saleStatus"));
            result.put("haveBrandSize", false);
            JSONObject data = new JSONObject();
            data.put("result", result);
            JSONObject reply = new JSONObject();
            reply.put("getInfoData", data);
            return reply;
        });
    }

    /** GoodsDetailInfoBean of one product, from the product, its mall, category, brand, promotion and the review tables. */
    static JSONObject goodsDetail(ShopServer s, JSONObject p) {
        String infoId = p.getString("infoId");
        JSONObject translation = s.find("translations", "infoId", infoId);
        double min = Double.MAX_VALUE;
        double max = 0;
        JSONArray images = new JSONArray();
        images.add(p.getString("image"));
        for (Object o : p.getJSONArray("skus")) {
            JSONObject sku = (JSONObject) o;
            min = Math.min(min, sku.getDoubleValue("price"));
            max = Math.max(max, sku.getDoubleValue("price"));
            if (!images.contains(sku.getString("image"))) {
                images.add(sku.getString("image"));
            }
        }
        JSONObject category = s.find("categories", "catUrl", p.getString("catUrl"));
        JSONObject mall = s.find("malls", "mallUrl", p.getString("mallUrl"));
        List<Object> infoReviews = comments(s, "infoReviews", infoId);

        JSONObject info = new JSONObject();
        info.put("infoId", infoId);
        info.put("infoTitle", p.getString("title"));
        info.put("infoUrl", sourceUrl(p));
        info.put("priceDesc", String.format("¥%.2f", min));
        info.put("orginalPriceRMB", p.getDoubleValue("originalPrice"));
        info.put("minPriceRMB", min);
        info.put("maxPriceRMB", max);
        info.put("mainImage", p.getString("image"));
        info.put("imageArray", images);
        info.put("infoType", translation == null ? 1 : 7);
        info.put("infoContent", translation == null ? p.getString("content") : translation.getString("content"));
        info.put("isSelfSales", p.getBooleanValue("overseas") ? 0 : 1);
        info.put("isGood", p.getIntValue("votes"));
        info.put("infoCollection", count(s, "collects", infoId));
        info.put("infoReview", infoReviews.size());
        info.put("catUrl", p.getString("catUrl"));
        info.put("catName", category == null ? "" : category.getString("catName"));
        info.put("infoTime", p.getString("time"));
        info.put("updateTime", p.getString("time"));
        info.put("saleStatus", p.getIntValue("saleStatus"));
        info.put("isPurchasing", p.getIntValue("isPurchasing"));
        info.put("showFaq", 1);

        JSONObject d = new JSONObject();
        d.put("goodsInfo", info);
        for (Object o : s.table("brands")) {
            JSONObject brand = (JSONObject) o;
            if (brand.getJSONArray("infoIds").contains(p.getIntValue("infoId"))) {
                JSONObject b = new JSONObject();
                b.putAll(brand);
                b.remove("infoIds");
                b.put("brandShortName", brand.getString("brandName"));
                b.put("linkText", "查看品牌全部商品");
                d.put("brandInfo", b);
            }
        }
        if (mall != null) {
            JSONObject m = new JSONObject();
            m.put("mallUrl", mall.getString("mallUrl"));
            m.put("mallName", mall.getString("mallName"));
            m.put("engMallName", mall.getString("mallUrl"));
            m.put("mallDesc", mall.getBooleanValue("overseas") ? "海外商城" : "国内商城");
            m.put("linkText", "查看商城全部商品");
            d.put("mallInfo", m);
        }
        d.put("infoCommentInfo", commentInfo("讨论区(" + infoReviews.size() + ")", infoReviews));
        List<Object> orderReviews = comments(s, "orderReviews", infoId);
        d.put("orderCommentInfo", commentInfo("商品评价(" + orderReviews.size() + ")", orderReviews));
        JSONArray shareOrders = new JSONArray();
        for (Object o : s.table("shareOrders")) {
            if (((JSONObject) o).getString("infoId").equals(infoId)) {
                shareOrders.add(o);
            }
        }
        JSONObject shareOrderInfo = new JSONObject();
        shareOrderInfo.put("title", "晒单(" + shareOrders.size() + ")");
        shareOrderInfo.put("infoList", shareOrders);
        d.put("shareOrderInfo", shareOrderInfo);
        d.put("promotionInfo", promotion(s, p, min));
        JSONArray tags = new JSONArray();
        for (Object tag : p.getJSONArray("tags")) {
            JSONObject t = new JSONObject();
            t.put("name", tag);
            tags.add(t);
        }
        d.put("goodsTags", tags);
        if (p.getBooleanValue("overseas")) {
            JSONObject more = new JSONObject();
            more.put("shortTitle", "跨境商品");
            more.put("content", "由" + (mall == null ? "" : mall.getString("mallName")) + "发货，海外直邮");
            more.put("detailTitle", "跨境说明");
            more.put("infoList", s.table("services"));
            JSONArray moreInfo = new JSONArray();
            moreInfo.add(more);
            d.put("moreInfo", moreInfo);
        }
        d.put("serviceInfo", s.table("services"));
        return d;
    }

    private static JSONObject promotion(ShopServer s, JSONObject p, double min) {
        JSONObject promotion = new JSONObject();
        int type = p.getIntValue("promotionType");
        promotion.put("promotionType", type);
        JSONObject row = s.find("promotions", "infoId", p.getString("infoId"));
        if (row == null) {
            return promotion;
        }
        promotion.put("tabName", row.getString("tabName"));
        promotion.put("status", row.getIntValue("status"));
        promotion.put("countDown", row.getLongValue("countDown"));
        if (type == 2) {
            JSONObject group = new JSONObject();
            group.put("groupBuyPrice", row.getDoubleValue("groupBuyPrice"));
            group.put("singleBuyPrice", min);
            group.put("title", "以下小伙伴正在发起拼团，您可以直接参与");
            JSONArray groups = new JSONArray();
            for (Object o : s.table("groupBuys")) {
                if (((JSONObject) o).getString("infoId").equals(p.getString("infoId"))) {
                    groups.add(o);
                }
            }
            group.put("infoList", groups);
            promotion.put("groupBuyInfo", group);
        }
        return promotion;
    }

    /** The source link of a product: Amazon's product page (with its ASIN) for amazon, the mall's item page otherwise. */
    static String sourceUrl(JSONObject p) {
        if ("amazon".equals(p.getString("mallUrl"))) {
            return "https://www.amazon.com/product/B00000" + p.getString("infoId");
        }
        return "https://www." + p.getString("mallUrl") + ".example/item/" + p.getString("infoId") + ".html";
    }

    private static JSONObject mayLike(ShopServer s, JSONObject p) {
        JSONObject mall = s.find("malls", "mallUrl", p.getString("mallUrl"));
        JSONObject item = new JSONObject();
        item.put("infoID", p.getString("infoId"));
        item.put("infoTitle", p.getString("title"));
        item.put("mainImage", p.getString("image"));
        item.put("priceDesc", String.format("¥%.2f", p.getDoubleValue("price")));
        item.put("minPriceRMB", p.getDoubleValue("price"));
        item.put("maxPriceRMB", p.getDoubleValue("price"));
        item.put("mallName", mall == null ? "" : mall.getString("mallName"));
        item.put("promotionType", p.getIntValue("promotionType"));
        return item;
    }

    /** A product's review rows as CommentItemBean (newest first); order reviews name the SKU bought. */
    private static List<Object> comments(ShopServer s, String table, String infoId) {
        List<Object> list = new ArrayList<>();
        JSONObject p = s.find("products", "infoId", infoId);
        for (Object o : s.table(table)) {
            JSONObject review = (JSONObject) o;
            if (!review.getString("infoId").equals(infoId)) {
                continue;
            }
            JSONObject item = new JSONObject();
            item.put("headImage", review.getString("headImage"));
            item.put("nickname", review.getString("nickname"));
            item.put("commentTime", review.getString("time"));
            item.put("content", review.getString("content"));
            item.put("citeNickName", review.getString("citeNickName"));
            if (review.containsKey("skuId") && p != null) {
                for (Object k : p.getJSONArray("skus")) {
                    JSONObject sku = (JSONObject) k;
                    if (sku.getString("skuId").equals(review.getString("skuId"))) {
                        item.put("skuName", String.join(" ", sku.getJSONArray("props").toJavaList(String.class)));
                    }
                }
            }
            list.add(0, item);
        }
        return list;
    }

    private static JSONObject commentInfo(String title, List<Object> comments) {
        JSONObject info = new JSONObject();
        info.put("title", title);
        info.put("infoList", ShopServer.page(comments, 1, 3));
        return info;
    }

    /** The user's row for a product in a per-user table (votes, collections), or null. */
    public static JSONObject mark(ShopServer s, String table, String userId, String infoId) {
        for (Object o : s.table(table)) {
            JSONObject row = (JSONObject) o;
            if (row.getString("userId").equals(userId) && row.getString("infoId").equals(infoId)) {
                return row;
            }
        }
        return null;
    }

    private static int count(ShopServer s, String table, String infoId) {
        int n = 0;
        for (Object o : s.table(table)) {
            if (((JSONObject) o).getString("infoId").equals(infoId)) {
                n++;
            }
        }
        return n;
    }

    private static JSONObject row(JSONObject user, JSONObject p) {
        JSONObject row = new JSONObject();
        row.put("userId", user.getIntValue("userId"));
        row.put("infoId", p.getIntValue("infoId"));
        return row;
    }

    private static JSONObject legacyReply(int code, String message, Object data) {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }
}
