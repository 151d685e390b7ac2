/*
 * Part of the shop-backend stand-in (see ShopServer): the endpoints of the order jobs.
 * Orders are the seed's "orders" rows, status 1 待付款, 2 已付款, 3 已接单, 4 待发货, 5 已发货, 6 交易成功, 7 交易关闭.
 * The app's password is RSA-encrypted with a key whose private half the stand-in doesn't have, so a
 * request counts as logged in when it names a known user and carries a non-empty password.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers request handlers on a ShopServer for the order screens: a status-filtered order list
 * sorted latest first and paged, per-user counts of unpaid and in-progress orders, detail, cancel,
 * delete, confirm receipt, buy again and review. Handlers read and change the server's in-memory
 * tables (orders, carts, reviews) in place, so a cancel or a receipt shows up in later lists.
 * Handlers find the caller through user() and the order through order(), which matches only that
 * user's orders. listItem and detail turn an order row, with its product, SKU and mall rows, into
 * two response shapes, and listItem sets an unpaid order's payment deadline the first time it
 * lists it.
 */
public class OrderEndpoints {

    static final String[] STATUS = {"", "待付款", "已付款", "已接单", "待发货", "已发货", "交易成功", "交易关闭"};
    /** An unpaid order may be paid within this many seconds of the stand-in first listing it. */
    static final int PAY_SECONDS = 1800;

    static void register(ShopServer s) {
        // 订单列表：orderStatus 0 全部，100 进行中（2~5），其余按状态
        s.on("getUserOrderList", r -> {
            JSONObject user = user(s, r);
            if (user == null) {
                return new ShopServer.Reply(401, "请先登录", null);
            }
            int status = r.integer("orderStatus", 0);
            List<JSONObject> mine = new ArrayList<>();
            for (Object o : s.table("orders")) {
                JSONObject order = (JSONObject) o;
                int st = order.getIntValue("status");
                if (order.getIntValue("userId") == user.getIntValue("userId")
                        && (status == 0 || status == st || status == 100 && st >= 2 && st <= 5)) {
                    mine.add(order);
                }
            }
            mine.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
            int page = r.integer("pageIndex", 1);
            int size = r.integer("pageSize", 10);
            JSONArray list = new JSONArray();
            for (Object o : ShopServer.page(mine, page, size)) {
                list.add(listItem(s, (JSONObject) o));
            }
            JSONObject data = new JSONObject(true);
            data.put("pageIndex", page);
            data.put("maxPage", (mine.size() + size - 1) / size);
            data.put("orderList", list);
            return data;
        });

        // 用户中心的订单数
        s.on("getOrderStatsByUser", r -> {
            JSONObject user = user(s, r);
            if (user == null) {
                return new ShopServer.Reply(401, "请先登录", null);
            }
            int waitForPay = 0;
            int inProgress = 0;
            for (Object o : s.table("orders")) {
                JSONObject order = (JSONObject) o;
                int st = order.getIntValue("status");
                if (order.getIntValue("userId") == user.getIntValue("userId")) {
                    waitForPay += st == 1 ? 1 : 0;
                    inProgress += st >= 2 && st <= 5 ? 1 : 0;
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("waitForPay", waitForPay);
            data.put("inProgress", inProgress);
            return data;
        });

        // 订单详情（旧接口）
        s.on("OrdersWithCommodityListByOrderID", r -> {
            JSONObject order = order(s, r, "p_iOrderID");
            return order == null ? "" : detail(s, order);
        });

        // 取消：待付款、已付款的订单可取消
        s.on("CancelOrder", r -> {
            JSONObject order = order(s, r, "p_iOrderID");
            if (order == null || order.getIntValue("status") > 2) {
                return "0";
            }
            order.put("status", 7);
            order.put("closeType", 4);
            return "1";
        });

        // 删除：交易成功、交易关闭的订单可删除
        s.on("DeleteOrder", r -> {
            JSONObject order = order(s, r, "p_iOrderID");
            if (order == null || order.getIntValue("status") < 6) {
                return "0";
            }
            s.table("orders").remove(order);
            return "1";
        });

        // 确认收货（旧接口，订单详情）
        s.on("ReceiptOrder", r -> receipt(order(s, r, "p_iOrderID")) ? "1" : "0");

        // 确认收货（新接口，订单列表）
        s.on("ReceiptOrderNew", r -> {
            if (!receipt(order(s, r, "orderId"))) {
                return new ShopServer.Reply(300, "该订单不能确认收货", null);
            }
            JSONObject data = new JSONObject();
            data.put("tips", "已确认收货，交易成功");
            return data;
        });

        // 再次购买：订单里的商品加入购物车；有失效商品时先让用户确认（operationType 0），确认后（1）只加有效的
        s.on("buyAgain", r -> {
            JSONObject order = order(s, r, "orderId");
            if (order == null) {
                return new ShopServer.Reply(404, "订单不存在", null);
            }
            List<JSONObject> valid = new ArrayList<>();
            JSONArray invalid = new JSONArray();
            for (Object o : order.getJSONArray("items")) {
                JSONObject item = (JSONObject) o;
                JSONObject product = s.find("products", "infoId", item.get("infoId"));
                JSONObject sku = sku(product, item.get("skuId"));
                if (product.getIntValue("saleStatus") == 1 && sku.getIntValue("stock") >= item.getIntValue("count")) {
                    valid.add(item);
                } else {
                    JSONObject goods = new JSONObject(true);
                    goods.put("productSkuId", item.getString("skuId"));
                    goods.put("infoId", item.getString("infoId"));
                    goods.put("infoTitle", product.getString("title"));
                    goods.put("mainImage", sku.getString("image"));
                    goods.put("skuName", skuName(sku));
                    goods.put("price", item.get("price"));
                    goods.put("quantity", item.get("count"));
                    invalid.add(goods);
                }
            }
            if (valid.isEmpty()) {
                return new ShopServer.Reply(201, "订单中的商品都已失效", null);
            }
            if (!invalid.isEmpty() && r.integer("operationType", 0) == 0) {
                JSONObject data = new JSONObject();
                data.put("invalidGoodsList", invalid);
                return new ShopServer.Reply(202, "以下商品已失效，是否将其余商品加入购物车？", data);
            }
            for (JSONObject item : valid) {
                JSONObject row = null;
                for (Object o : s.table("carts")) {
                    JSONObject c = (JSONObject) o;
                    if (c.getIntValue("userId") == order.getIntValue("userId") && c.getString("skuId").equals(item.getString("skuId"))) {
                        row = c;
                    }
                }
                if (row == null) {
                    row = new JSONObject(true);
                    row.put("userId", order.get("userId"));
                    row.put("infoId", item.get("infoId"));
                    row.put("skuId", item.get("skuId"));
                    row.put("count", 0);
                    s.table("carts").add(row);
                }
                row.put("count", row.getIntValue("count") + item.getIntValue("count"));
            }
            return invalid.isEmpty() ? new JSONObject() : new ShopServer.Reply(300, "失效商品未加入购物车", null);
        });

        // 评价订单：交易成功且未评价的订单可评价一次
        s.on("OrdersCommodityReviewInsert", r -> {
            JSONObject order = order(s, r, "iOrderID");
            if (order == null || order.getIntValue("status") != 6 || order.getBooleanValue("reviewed")) {
                return "0";
            }
            JSONObject review = new JSONObject(true);
            review.put("orderId", order.get("orderId"));
            review.put("userId", order.get("userId"));
            review.put("content", r.str("strReviewContent"));
            review.put("reviewType", r.integer("iReviewType", 1));
            for (String key : new String[]{"decAccordWithDescription", "decService", "decDeliverySpeed", "decLogisticsSpeed"}) {
                review.put(key, Double.parseDouble(r.str(key)));
            }
            s.table("reviews").add(review);
            order.put("reviewed", true);
            return "1";
        });
    }

    /** The logged-in user the request names (userId / p_iUserID with pwd / appPwd / p_strPwd), or null. */
    static JSONObject user(ShopServer s, ShopServer.Request r) {
        String id = r.str("userId").isEmpty() ? r.str("p_iUserID") : r.str("userId");
        String pwd = r.str("pwd") + r.str("appPwd") + r.str("p_strPwd");
        return pwd.isEmpty() ? null : s.find("users", "userId", id);
    }

    /** The user's order named by the field, or null. */
    static JSONObject order(ShopServer s, ShopServer.Request r, String field) {
        JSONObject user = user(s, r);
        for (Object o : s.table("orders")) {
            JSONObject order = (JSONObject) o;
            if (user != null && order.getString("orderId").equals(r.str(field))
                    && order.getIntValue("userId") == user.getIntValue("userId")) {
                return order;
            }
        }
        return null;
    }

    static boolean receipt(JSONObject order) {
        if (order == null || order.getIntValue("status") != 5) {
            return false;
        }
        order.put("status", 6);
        return true;
    }

    static JSONObject sku(JSONObject product, Object skuId) {
        for (Object o : product.getJSONArray("skus")) {
            if (String.valueOf(((JSONObject) o).get("skuId")).equals(String.valueOf(skuId))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static String skuName(JSONObject sku) {
        return sku.containsKey("name") ? sku.getString("name") : String.join(" ", sku.getJSONArray("props").toJavaList(String.class));
    }

    static double commodityPrice(JSONObject order) {
        double sum = 0;
        for (Object o : order.getJSONArray("items")) {
            sum += ((JSONObject) o).getDoubleValue("price") * ((JSONObject) o).getIntValue("count");
        }
        return sum;
    }

    /** One order as UserOrderItemBean reads it. */
    static JSONObject listItem(ShopServer s, JSONObject order) {
        JSONObject mall = s.find("malls", "mallUrl", order.get("mallUrl"));
        int status = order.getIntValue("status");
        JSONObject item = new JSONObject(true);
        item.put("orderId", order.getString("orderId"));
        item.put("orderStatus", status);
        item.put("orderStatusDes", STATUS[status]);
        item.put("mallName", mall.get("mallName"));
        item.put("mallUrl", mall.get("mallUrl"));
        item.put("discounts", order.getDoubleValue("discount"));
        item.put("totalPrice", order.getDoubleValue("amount"));
        if (status == 1) {
            // 付款期限从第一次列出该订单时开始算
            if (!order.containsKey("payBefore")) {
                order.put("payBefore", System.currentTimeMillis() + PAY_SECONDS * 1000L);
            }
            item.put("payTimeLeft", Math.max(0, (order.getLongValue("payBefore") - System.currentTimeMillis()) / 1000));
        }
        // 新接口的 isReview：1 为可以评价
        item.put("isReview", status == 6 && !order.getBooleanValue("reviewed") ? 1 : 0);
        JSONArray products = new JSONArray();
        int quantity = 0;
        JSONArray items = order.getJSONArray("items");
        for (int i = 0; i < items.size(); i++) {
            JSONObject it = items.getJSONObject(i);
            JSONObject product = s.find("products", "infoId", it.get("infoId"));
            JSONObject sku = sku(product, it.get("skuId"));
            JSONObject p = new JSONObject(true);
            p.put("orderProductId", order.getString("orderId") + "-" + (i + 1));
            p.put("infoId", it.getString("infoId"));
            p.put("skuId", it.getString("skuId"));
            p.put("quantity", it.getIntValue("count"));
            p.put("price", it.getDoubleValue("price"));
            p.put("mainImage", sku.getString("image"));
            p.put("infoTitle", product.getString("title"));
            p.put("skuName", skuName(sku));
            products.add(p);
            quantity += it.getIntValue("count");
        }
        item.put("totalQuantity", quantity);
        item.put("productList", products);
        return item;
    }

    /** One order as ui.usercenter.bean.OrderModel reads it. */
    static JSONObject detail(ShopServer s, JSONObject order) {
        JSONObject mall = s.find("malls", "mallUrl", order.get("mallUrl"));
        JSONObject address = null;
        for (Object o : s.table("addresses")) {
            JSONObject a = (JSONObject) o;
            if (a.getIntValue("userId") == order.getIntValue("userId") && (address == null || a.getIntValue("isDefault") == 1)) {
                address = a;
            }
        }
        JSONObject m = new JSONObject(true);
        m.put("iOrderID", order.getIntValue("orderId"));
        m.put("iOrderStatus", order.getIntValue("status"));
        m.put("iCloseType", order.getIntValue("closeType"));
        m.put("strCloseMark", order.getString("closeMark"));
        m.put("strMallName", mall.get("mallName"));
        m.put("strTraderName", mall.get("mallName"));
        m.put("dtOrderTime", order.getString("time").replace(' ', 'T') + ".000");
        m.put("strContacts", address.get("contacts"));
        m.put("strMobilePhone", address.get("mobile"));
        m.put("strIDCardNumber", address.get("idCard"));
        m.put("strProvinceName", address.get("province"));
        m.put("strCityName", address.get("city"));
        m.put("strDistrictName", address.get("district"));
        m.put("strAddress", address.get("address"));
        double commodity = commodityPrice(order);
        JSONObject cost = new JSONObject(true);
        cost.put("iCurrency", 1);
        cost.put("decCommodityPrice", money(commodity));
        cost.put("decFremdnessFee", money(order.getDoubleValue("amount") + order.getDoubleValue("discount") - commodity));
        cost.put("decPurchasingFee", money(0));
        cost.put("decTax", money(0));
        cost.put("decTotalPrice", money(order.getDoubleValue("amount")));
        m.put("modelOrderCost", cost);
        JSONArray list = new JSONArray();
        JSONArray items = order.getJSONArray("items");
        for (int i = 0; i < items.size(); i++) {
            JSONObject it = items.getJSONObject(i);
            JSONObject product = s.find("products", "infoId", it.get("infoId"));
            JSONObject sku = sku(product, it.get("skuId"));
            JSONObject c = new JSONObject(true);
            c.put("iOrdersCommodityID", order.getIntValue("orderId") * 10 + i + 1);
            c.put("iOrderID", order.getIntValue("orderId"));
            c.put("iInfoID", it.getIntValue("infoId"));
            c.put("strInfoTitle", product.getString("title"));
            c.put("strMainImage", sku.getString("image"));
            c.put("strCommodityTagName", skuName(sku));
            c.put("decCommodityPrice", money(it.getDoubleValue("price")));
            c.put("iQuantity", it.getIntValue("count"));
            // 旧接口的 iIsReview：1 为已评价
            c.put("iIsReview", order.getBooleanValue("reviewed") ? 1 : 0);
            list.add(c);
        }
        m.put("listOrdersCommodity", list);
        return m;
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }
}
