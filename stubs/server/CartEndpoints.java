/*
 * Part of the shop-backend stand-in (see ShopServer): the endpoints of the cart jobs — a product's SKUs,
 * add to cart and the cart count, the bill (priced from the SKUs, quantities, coupon or code and transfer
 * line), committing orders, paying (a pay string per type; nothing is ever paid here) and order sources.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CartEndpoints {

    /**
     * Binds each request name to its handler. A handler returns either plain JSON (an object, an
     * array or an empty string) or a ShopServer.Reply with code 201 and a message when the request
     * is refused.
     */
    static void register(ShopServer s) {
        s.on("getProductSkuInfo", r -> skuInfo(s, r));
        s.on("addBuyCar", r -> addCart(s, r));
        // 购物车角标
        s.on("getBuyCarProductSumQuantity", r -> {
            JSONObject quantity = new JSONObject();
            // The badge sums the count field of all the user's cart rows, not the number of rows.
            // For example, rows with counts 2 and 3 give 5; with no user found it is 0.
            quantity.put("quantity", cartCount(s, user(s, r)));
            return quantity;
        });
        // Both request names do the same thing: they store a copy of the request parameters in
        // orderSources.
        s.on("OrderSourceByCarInsert", r -> orderSource(s, r));
        s.on("OrderSourceInsertNoCarID", r -> orderSource(s, r));
        // 默认收货地址（旧接口）：UserAddressModel 数组，没有时为 []
        s.on("UserAddressListDefault", r -> {
            JSONArray list = new JSONArray();
            JSONObject u = user(s, r);
            for (Object o : s.table("addresses")) {
                JSONObject a = (JSONObject) o;
                // Only addresses of this user marked isDefault 1 are listed, so if several are
                // marked, all of them come back. With no user found the list stays empty.
                if (u != null && a.getIntValue("userId") == u.getIntValue("userId") && a.getIntValue("isDefault") == 1) {
                    list.add(address(a));
                }
            }
            return list;
        });
        s.on("commitOrderByBuyCarProduct", r -> {
            if (user(s, r) == null) {
                // This endpoint only prices the chosen goods through bills. Unlike
                // commitOrderInfo, it writes no order and leaves the cart alone.
                return new ShopServer.Reply(201, "请先登录", null);
            }
            return bills(s, r.params.getJSONArray("groupRequestModelList"));
        });
        s.on("checkDiscountCode", r -> checkCode(s, r));
        s.on("commitOrderInfo", r -> commitOrder(s, r));
        s.on("payMessage", r -> payMessage(s, r));
        s.on("orderPay", r -> orderPay(s, r));
        // 支付未完成：记下，订单仍待付款
        s.on("cancelPay", r -> {
            JSONObject row = new JSONObject();
            row.put("orderIdList", r.str("orderIdList"));
            row.put("payType", r.integer("payType", 0));
            // The cancel is only logged. The orders keep status 1, so payMessage and orderPay
            // still accept them afterwards.
            s.table("payCancels").add(row);
            return "";
        });
    }

    /** The user a request names (userId / p_iUserID) with a password, or null. */
    static JSONObject user(ShopServer s, ShopServer.Request r) {
        // If p_iUserID is present it wins over userId, even when its value is empty.
        String id = r.params.containsKey("p_iUserID") ? r.str("p_iUserID") : r.str("userId");
        String pwd = r.str("pwd") + r.str("appPwd") + r.str("p_strPwd");
        JSONObject u = s.find("users", "userId", id);
        // The lookup is by id alone. The three password fields are only joined, and the result has
        // to be non-empty, so any one of them being set is enough.
        return u == null || pwd.isEmpty() ? null : u;
    }

    static String price(double v) {
        // Locale.US keeps a dot as the decimal separator. For example, 12.5 becomes "￥12.50".
        return String.format(Locale.US, "￥%.2f", v);
    }

    /** {product, sku} of a SKU id, or null. */
    static JSONObject[] sku(ShopServer s, String skuId) {
        for (Object p : s.table("products")) {
            for (Object k : ((JSONObject) p).getJSONArray("skus")) {
                // Ids are compared as strings, so a numeric or a string skuId in the table both
                // match the request text. The first match across all products is returned.
                if (String.valueOf(((JSONObject) k).get("skuId")).equals(skuId)) {
                    return new JSONObject[]{(JSONObject) p, (JSONObject) k};
                }
            }
        }
        return null;
    }

    static String skuName(JSONObject sku) {
        List<String> props = sku.getJSONArray("props").toJavaList(String.class);
        // The SKU's property values are joined with spaces, so ["Red", "XL"] gives "Red XL". A SKU
        // with no properties gets the standard-spec name.
        return props.isEmpty() ? "标准规格" : String.join(" ", props);
    }

    // 商品的规格：只列有库存的 SKU，没货的组合在客户端因此不能选
    static Object skuInfo(ShopServer s, ShopServer.Request r) {
        JSONObject p = s.find("products", "infoId", r.str("infoId"));
        if (p == null) {
            return new ShopServer.Reply(201, "商品已下架", null);
        }
        JSONArray props = p.getJSONArray("properties");
        JSONArray propertyList = new JSONArray();
        for (Object o : props) {
            JSONObject prop = new JSONObject();
            prop.put("propertyName", ((JSONObject) o).getString("name"));
            prop.put("propertyValues", ((JSONObject) o).getJSONArray("values"));
            prop.put("propertyValuesCn", ((JSONObject) o).getJSONArray("values"));
            propertyList.add(prop);
        }
        JSONArray skuList = new JSONArray();
        // The price range covers every SKU, including sold-out ones, because the skip comes after
        // it. With no SKUs at all, min stays Double.MAX_VALUE and max stays 0.
        double min = Double.MAX_VALUE, max = 0;
        for (Object o : p.getJSONArray("skus")) {
            JSONObject k = (JSONObject) o;
            double skuPrice = k.getDoubleValue("price");
            min = Math.min(min, skuPrice);
            max = Math.max(max, skuPrice);
            int stock = k.getIntValue("stock");
            if (stock <= 0) {
                continue;
            }
            JSONObject property = new JSONObject();
            for (int i = 0; i < props.size(); i++) {
                // Pairs property name i with value i of the SKU. This relies on each SKU's props
                // being listed in the same order as the product's properties.
                property.put(props.getJSONObject(i).getString("name"), k.getJSONArray("props").getString(i));
            }
            JSONObject sku = new JSONObject();
            sku.put("skuId", String.valueOf(k.get("skuId")));
            sku.put("skuName", skuName(k));
            sku.put("skuImage", k.getString("image"));
            sku.put("skuPrice", skuPrice);
            sku.put("skuProperty", property);
            sku.put("stockCount", stock);
            // At 5 or fewer left, the SKU shows "仅剩N件" and gets tipsId 1, which points at the
            // single tip in skuTipsList. Otherwise tipsId is 0.
            sku.put("stockTips", stock <= 5 ? "仅剩" + stock + "件" : "有货");
            sku.put("tipsId", stock <= 5 ? 1 : 0);
            sku.put("maxBuyCount", stock);
            // promotionType is echoed back from the request. Type 2 sets groupMember to 2 and
            // hides add-to-cart. Otherwise add-to-cart shows only when the product has
            // isPurchasing 1.
            sku.put("promotionType", r.integer("promotionType", 0));
            sku.put("groupMember", r.integer("promotionType", 0) == 2 ? 2 : 0);
            sku.put("isShowAddCart", p.getIntValue("isPurchasing") == 1 && r.integer("promotionType", 0) != 2 ? 1 : 0);
            skuList.add(sku);
        }
        JSONObject tips = new JSONObject();
        tips.put("id", 1);
        tips.put("content", "库存紧张，请尽快下单");
        JSONObject data = new JSONObject();
        data.put("infoId", String.valueOf(p.get("infoId")));
        data.put("infoTitile", p.getString("title"));
        data.put("mainImage", p.getString("image"));
        data.put("warnTips", p.getBooleanValue("overseas") ? "海外商品需提供收货人身份证号码" : "");
        data.put("skuTipsList", new JSONArray(java.util.Collections.singletonList(tips)));
        data.put("skuPropertyList", propertyList);
        data.put("skuList", skuList);
        data.put("minPriceRMB", min);
        data.put("maxPriceRMB", max);
        return data;
    }

    static int cartCount(ShopServer s, JSONObject u) {
        int count = 0;
        for (Object o : s.table("carts")) {
            if (u != null && ((JSONObject) o).getIntValue("userId") == u.getIntValue("userId")) {
                count += ((JSONObject) o).getIntValue("count");
            }
        }
        return count;
    }

    /**
     * Returns one past the largest existing value, but never less than first. For example, an
     * empty table gives 7001, and ids 7001 and 7004 give 7005.
     */
    static int nextId(JSONArray table, String field, int first) {
        int id = first;
        for (Object o : table) {
            id = Math.max(id, ((JSONObject) o).getIntValue(field) + 1);
        }
        return id;
    }

    static JSONObject button(String text, String action) {
        JSONObject b = new JSONObject();
        b.put("btnText", text);
        b.put("btnAction", action);
        return b;
    }

    // 加入购物车：库存不够时提示（可收藏商品）；价格变了照样加入并提示新价格
    static Object addCart(ShopServer s, ShopServer.Request r) {
        JSONObject result = new JSONObject();
        result.put("showAlert", 0);
        JSONObject u = user(s, r);
        JSONObject[] found = sku(s, r.str("skuId"));
        // On refusals the result, with showAlert 0, is still sent as the reply's data.
        if (u == null) {
            return new ShopServer.Reply(201, "请先登录", result);
        }
        if (found == null || found[0].getIntValue("isPurchasing") != 1) {
            return new ShopServer.Reply(201, "商品已下架", result);
        }
        JSONObject row = null;
        for (Object o : s.table("carts")) {
            JSONObject c = (JSONObject) o;
            // If the user has more than one row for this SKU, the last one wins. addCart itself
            // reuses the existing row, so it keeps one row per user and SKU.
            if (c.getIntValue("userId") == u.getIntValue("userId") && c.getString("skuId").equals(r.str("skuId"))) {
                row = c;
            }
        }
        // The count is the new cart total: the requested count (default 1) plus what is already
        // there. For example, 2 in the cart plus 3 requested against a stock of 4 gives 5, which
        // triggers the alert. The check returns before the row is touched, so a refused add leaves
        // the cart unchanged.
        int count = r.integer("count", 1) + (row == null ? 0 : row.getIntValue("count"));
        int stock = found[1].getIntValue("stock");
        if (count > stock) {
            result.put("showAlert", 1);
            result.put("alertMessage", "库存不足，该商品仅剩" + stock + "件，可以先收藏");
            result.put("btnList", new JSONArray(java.util.Arrays.asList(button("收藏商品", "collect"), button("知道了", "close"))));
            return result;
        }
        if (row == null) {
            row = new JSONObject();
            row.put("cartProductId", nextId(s.table("carts"), "cartProductId", 7001));
            row.put("userId", u.getIntValue("userId"));
            row.put("skuId", r.str("skuId"));
            row.put("infoId", found[0].getIntValue("infoId"));
            s.table("carts").add(row);
        }
        row.put("count", count);
        result.put("cartProductId", String.valueOf(row.get("cartProductId")));
        double skuPrice = found[1].getDoubleValue("price");
        // The "0" prefix lets an empty price parse as 0, and "12.5" becomes "012.5", which is
        // 12.5. The row has already been updated at this point, so a price change only adds the
        // alert; the item stays in the cart.
        if (Math.abs(Double.parseDouble("0" + r.str("price")) - skuPrice) > 0.001) {
            result.put("showAlert", 1);
            result.put("alertMessage", "已加入购物车，商品价格已变为" + price(skuPrice));
            result.put("btnList", new JSONArray(java.util.Collections.singletonList(button("知道了", "successTips"))));
        }
        return result;
    }

    static Object orderSource(ShopServer s, ShopServer.Request r) {
        s.table("orderSources").add(new JSONObject(r.params));
        JSONObject ok = new JSONObject();
        ok.put("code", 200);
        ok.put("message", "success");
        return ok;
    }

    /**
     * Renames the table's address fields to the field names the client's address model expects.
     */
    static JSONObject address(JSONObject a) {
        JSONObject m = new JSONObject();
        m.put("iAddressNumber", a.getIntValue("addressId"));
        m.put("strContacts", a.getString("contacts"));
        m.put("strMobilePhone", a.getString("mobile"));
        m.put("strIDCardNumber", a.getString("idCard"));
        m.put("strProvinceName", a.getString("province"));
        m.put("strCityName", a.getString("city"));
        m.put("strDistrictName", a.getString("district"));
        m.put("strAddress", a.getString("address"));
        return m;
    }

    static JSONObject coupon(JSONObject c) {
        JSONObject d = new JSONObject();
        d.put("discountType", 2);
        d.put("discountId", String.valueOf(c.get("couponId")));
        d.put("discountName", c.getString("name"));
        // getIntValue truncates the threshold, so a minAmount of 99.5 is shown as 99.
        d.put("discountDesc", "满" + c.getIntValue("minAmount") + "元可用");
        return d;
    }

    /**
     * The bills of the chosen SKUs, one per mall: goods, coupons (type 2) and a code (type 3) with the one
     * selected applied, the transfer line of an overseas mall (the first when none is chosen), amounts.
     * A Reply when a SKU is gone or short of stock.
     */
    static Object bills(ShopServer s, JSONArray entries) {
        // The LinkedHashMap keeps the malls in the order they first appear in the entries, so the
        // bills come out in request order.
        Map<String, List<JSONObject[]>> byMall = new LinkedHashMap<>();
        for (Object o : entries) {
            JSONObject e = (JSONObject) o;
            JSONObject[] found = sku(s, e.getString("skuId"));
            // A single missing SKU or short stock fails the whole request before anything is
            // priced. Stock is compared with each entry's quantity on its own.
            if (found == null) {
                return new ShopServer.Reply(201, "商品已下架", null);
            }
            if (found[1].getIntValue("stock") < e.getIntValue("quantity")) {
                return new ShopServer.Reply(201, found[0].getString("title") + " 库存不足", null);
            }
            byMall.computeIfAbsent(found[0].getString("mallUrl"), k -> new ArrayList<>()).add(new JSONObject[]{e, found[0], found[1]});
        }
        JSONArray bills = new JSONArray();
        JSONArray tips = new JSONArray();
        double total = 0;
        for (Map.Entry<String, List<JSONObject[]>> mall : byMall.entrySet()) {
            // The first entry of each mall supplies the choices for the whole mall:
            // transferLineId, discountType, discountId and discountCode. The same fields on later
            // entries are not read.
            JSONObject first = mall.getValue().get(0)[0];
            JSONArray goodsList = new JSONArray();
            double goods = 0;
            for (JSONObject[] line : mall.getValue()) {
                JSONObject g = new JSONObject();
                g.put("productSkuId", line[0].getString("skuId"));
                g.put("infoId", String.valueOf(line[1].get("infoId")));
                g.put("infoTitle", line[1].getString("title"));
                g.put("mainImage", line[2].getString("image"));
                g.put("skuName", skuName(line[2]));
                g.put("price", line[2].getDoubleValue("price"));
                g.put("quantity", line[0].getIntValue("quantity"));
                g.put("promotionId", line[0].getString("promotionId"));
                g.put("promotionType", line[0].getIntValue("promotionType"));
                goodsList.add(g);
                // The goods subtotal, before freight and discounts. For example, 2 × 49.9 + 1 × 20
                // = 119.8.
                goods += line[2].getDoubleValue("price") * line[0].getIntValue("quantity");
            }
            JSONObject bill = new JSONObject();
            JSONObject mallRow = s.find("malls", "mallUrl", mall.getKey());
            bill.put("mallUrl", mall.getKey());
            bill.put("mallName", mallRow.getString("mallName"));
            bill.put("productSkuInfoList", goodsList);
            // 转运线路（海外商城）
            double fee = 0;
            int lineId = first.getIntValue("transferLineId");
            JSONArray lines = new JSONArray();
            if (mallRow.getBooleanValue("overseas")) {
                // The tax tip is added only once, however many overseas malls there are.
                if (tips.isEmpty()) {
                    JSONObject tip = new JSONObject();
                    tip.put("tipsText", "海外商品需缴纳进口税费，点击查看说明");
                    tip.put("linkUrl", "https://m.shop.example/help/tax.html");
                    tips.add(tip);
                }
                for (Object o : s.table("transferLines")) {
                    JSONObject t = (JSONObject) o;
                    // A lineId of 0 means no line was chosen, so the first line in the table is
                    // taken. Its fee and name apply, and every line is still listed. If the chosen
                    // id matches no line, fee stays 0 and no transferLineName is set.
                    if (lineId == 0) {
                        lineId = t.getIntValue("lineId");
                    }
                    if (t.getIntValue("lineId") == lineId) {
                        fee = t.getDoubleValue("fee");
                        bill.put("transferLineName", t.getString("name"));
                    }
                    JSONObject l = new JSONObject();
                    l.put("transferLineId", t.getIntValue("lineId"));
                    l.put("transferLineName", t.getString("name"));
                    l.put("transferLineDesc", "运费" + price(t.getDoubleValue("fee")));
                    lines.add(l);
                }
            } else {
                lineId = 0;
            }
            bill.put("transferLineId", lineId);
            bill.put("transferLineList", lines);
            // 优惠：2 优惠券，3 优惠码，各自满额可用
            int type = first.getIntValue("discountType");
            // A code is read only when discountType is 3.
            String code = type == 3 ? first.getString("discountCode") : "";
            JSONArray valid = new JSONArray(), invalid = new JSONArray();
            JSONObject used = null;
            for (Object o : s.table("coupons")) {
                JSONObject c = (JSONObject) o;
                // One table serves both coupons and codes. Every coupon lands in valid or invalid
                // according to the goods subtotal, with freight not counted. Type 2 matches by
                // couponId; type 3 matches the code ignoring case; the last match wins. Any other
                // type applies nothing.
                boolean usable = goods >= c.getDoubleValue("minAmount");
                (usable ? valid : invalid).add(coupon(c));
                if (usable && (type == 2 && String.valueOf(c.get("couponId")).equals(first.getString("discountId"))
                        || type == 3 && c.getString("code").equalsIgnoreCase(code))) {
                    used = c;
                }
            }
            JSONObject coupons = new JSONObject();
            coupons.put("discountType", 2);
            coupons.put("discountName", "优惠券");
            coupons.put("discountDesc", type == 2 && used != null ? used.getString("name") : valid.size() + "张可用");
            // Without a chosen coupon, the first valid coupon's id is offered as the default, or
            // "" when none is valid.
            coupons.put("discountId", type == 2 && used != null ? String.valueOf(used.get("couponId"))
                    : valid.isEmpty() ? "" : valid.getJSONObject(0).getString("discountId"));
            coupons.put("selected", type == 2 ? 1 : 0);
            coupons.put("validCouponList", valid);
            coupons.put("invalidCouponList", invalid);
            JSONObject codes = new JSONObject();
            codes.put("discountType", 3);
            codes.put("discountName", "优惠码");
            codes.put("discountDesc", type == 3 && used != null ? "已使用 " + code : "输入优惠码");
            codes.put("discountCode", code);
            codes.put("discountCodeDesc", "每张订单可用一个优惠码，订单满额才可使用");
            codes.put("selected", type == 3 ? 1 : 0);
            bill.put("discountTypeList", new JSONArray(java.util.Arrays.asList(coupons, codes)));
            bill.put("couponCode", code);
            double off = used == null ? 0 : used.getDoubleValue("amount");
            // For example, goods 119.8 + fee 15 − coupon 10 = 124.8, which is shown as "商品￥119.80
            // 运费￥15.00 优惠-￥10.00 小计￥124.80".
            double amount = goods + fee - off;
            bill.put("amount", amount);
            bill.put("discount", off);
            bill.put("billAmountDesc", "商品" + price(goods) + (fee > 0 ? " 运费" + price(fee) : "")
                    + (off > 0 ? " 优惠-" + price(off) : "") + " 小计" + price(amount));
            bills.add(bill);
            total += amount;
        }
        JSONObject data = new JSONObject();
        data.put("totalAmountDesc", "合计：" + price(total));
        data.put("orderInfoList", bills);
        data.put("tipsList", tips);
        return data;
    }

    // 检查优惠码：current 为 1 的那张订单满额才可用
    static Object checkCode(ShopServer s, ShopServer.Request r) {
        if (user(s, r) == null) {
            return new ShopServer.Reply(201, "请先登录", null);
        }
        JSONArray current = new JSONArray();
        // Only the entries marked current 1 count, and the code is taken from the first of them.
        for (Object o : r.params.getJSONArray("commitDiscountCode")) {
            if (((JSONObject) o).getIntValue("current") == 1) {
                current.add(o);
            }
        }
        String code = current.isEmpty() ? "" : current.getJSONObject(0).getString("discountCode");
        JSONObject c = null;
        for (Object o : s.table("coupons")) {
            if (((JSONObject) o).getString("code").equalsIgnoreCase(code)) {
                c = (JSONObject) o;
            }
        }
        if (c == null) {
            return new ShopServer.Reply(201, "优惠码不存在", null);
        }
        // The current entries are priced through bills, which applies the code only if the first
        // entry has discountType 3. Only the first bill is checked: a zero discount there is
        // reported as the minimum amount not being reached.
        Object priced = bills(s, current);
        if (priced instanceof ShopServer.Reply) {
            return priced;
        }
        if (((JSONObject) priced).getJSONArray("orderInfoList").getJSONObject(0).getDoubleValue("discount") == 0) {
            return new ShopServer.Reply(201, "订单满" + c.getIntValue("minAmount") + "元才可使用该优惠码", null);
        }
        // Returns null when the code applies.
        return null;
    }

    // 提交订单：每张订单一个待付款订单（status 1）；从购物车来的从购物车移除
    static Object commitOrder(ShopServer s, ShopServer.Request r) {
        JSONObject u = user(s, r);
        if (u == null) {
            return new ShopServer.Reply(201, "请先登录", null);
        }
        // The address must exist and belong to the same user.
        JSONObject address = s.find("addresses", "addressId", r.str("addressId"));
        if (address == null || address.getIntValue("userId") != u.getIntValue("userId")) {
            return new ShopServer.Reply(201, "请选择收货地址", null);
        }
        JSONArray entries = r.params.getJSONArray("groupRequestModelList");
        // Orders are priced by the same bills logic as the bill screen, so the stored amounts
        // match what was shown. A refusal returns before any order is written.
        Object priced = bills(s, entries);
        if (priced instanceof ShopServer.Reply) {
            return priced;
        }
        List<String> orderIds = new ArrayList<>();
        for (Object o : ((JSONObject) priced).getJSONArray("orderInfoList")) {
            JSONObject bill = (JSONObject) o;
            JSONArray items = new JSONArray();
            for (Object g : bill.getJSONArray("productSkuInfoList")) {
                JSONObject item = new JSONObject();
                item.put("infoId", ((JSONObject) g).getIntValue("infoId"));
                // The string productSkuId is read back as an int.
                item.put("skuId", ((JSONObject) g).getIntValue("productSkuId"));
                item.put("count", ((JSONObject) g).getIntValue("quantity"));
                item.put("price", ((JSONObject) g).getDoubleValue("price"));
                items.add(item);
            }
            JSONObject order = new JSONObject();
            // Each order is added before the next id is computed, so two bills get 900001 and
            // 900002 on an empty table.
            order.put("orderId", nextId(s.table("orders"), "orderId", 900001));
            order.put("userId", u.getIntValue("userId"));
            order.put("status", 1);
            order.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            order.put("mallUrl", bill.getString("mallUrl"));
            order.put("items", items);
            order.put("amount", bill.getDoubleValue("amount"));
            order.put("addressId", address.getIntValue("addressId"));
            s.table("orders").add(order);
            orderIds.add(String.valueOf(order.get("orderId")));
        }
        List<String> cartIds = new ArrayList<>();
        for (Object o : entries) {
            JSONObject e = (JSONObject) o;
            // Loops over a copy so that rows can be removed from the table inside the loop. Only
            // entries with fromSource 0 remove rows, and then all of the user's rows for that SKU
            // are removed.
            for (Object c : new ArrayList<>(s.table("carts"))) {
                JSONObject cart = (JSONObject) c;
                if (e.getIntValue("fromSource") == 0 && cart.getIntValue("userId") == u.getIntValue("userId")
                        && cart.getString("skuId").equals(e.getString("skuId"))) {
                    cartIds.add(String.valueOf(cart.get("cartProductId")));
                    s.table("carts").remove(cart);
                }
            }
        }
        JSONObject result = new JSONObject();
        // Both lists are comma-joined, for example "900001,900002".
        result.put("orderIdList", String.join(",", orderIds));
        result.put("orderCarIdList", String.join(",", cartIds));
        return result;
    }

    /** The user's unpaid orders named in orderIdList, or null when one is missing or not payable. */
    static List<JSONObject> unpaid(ShopServer s, ShopServer.Request r) {
        JSONObject u = user(s, r);
        List<JSONObject> orders = new ArrayList<>();
        // Any id that is missing, belongs to another user or is not at status 1 turns the whole
        // list into null, as does a missing user.
        for (String id : r.str("orderIdList").split(",")) {
            JSONObject order = s.find("orders", "orderId", id);
            if (u == null || order == null || order.getIntValue("userId") != u.getIntValue("userId")
                    || order.getIntValue("status") != 1) {
                return null;
            }
            orders.add(order);
        }
        return orders;
    }

    static double amount(List<JSONObject> orders) {
        double amount = 0;
        for (JSONObject order : orders) {
            amount += order.getDoubleValue("amount");
        }
        return amount;
    }

    // 支付页信息；订单不可支付时 201（支付方式由客户端给出默认的几种）
    static Object payMessage(ShopServer s, ShopServer.Request r) {
        List<JSONObject> orders = unpaid(s, r);
        if (orders == null) {
            return new ShopServer.Reply(201, "订单已支付或已取消，无需支付", null);
        }
        JSONObject data = new JSONObject();
        data.put("payMessage", "订单提交成功，请尽快付款！订单号：" + r.str("orderIdList"));
        data.put("payAmount", price(amount(orders)));
        return data;
    }

    // 发起支付的数据：1 支付宝订单串，2 银联 TN，3 微信预支付 JSON
    static Object orderPay(ShopServer s, ShopServer.Request r) {
        List<JSONObject> orders = unpaid(s, r);
        if (orders == null) {
            return new ShopServer.Reply(201, "订单状态已改变，请刷新后重试", null);
        }
        // The order number is the ids with their commas removed: "900001,900002" becomes
        // "900001900002".
        String no = r.str("orderIdList").replace(",", "");
        String amount = String.format(Locale.US, "%.2f", amount(orders));
        String payInfo;
        switch (r.integer("payType", 0)) {
            case 1:
                payInfo = "partner=\"2088000000000000\"&out_trade_no=\"" + no + "\"&subject=\"订单" + no
                        + "\"&total_fee=\"" + amount + "\"&sign_type=\"RSA\"&sign=\"stand-in\"";
                break;
            case 2:
                // The number is followed by the amount with its dot removed: "900001" and "124.80"
                // give "90000112480".
                payInfo = no + amount.replace(".", "");
                break;
            case 3:
                // The true argument makes fastjson keep the keys in insertion order in the JSON
                // text.
                JSONObject wx = new JSONObject(true);
                wx.put("partnerid", "1900000000");
                wx.put("prepayid", "wx" + no);
                // The nonce is the hex hash of the order number; the timestamp is in seconds.
                wx.put("noncestr", Integer.toHexString(no.hashCode()));
                wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.put("package", "Sign=WXPay");
                wx.put("sign", "stand-in");
                payInfo = wx.toJSONString();
                break;
            default:
                // Any payType other than 1, 2 or 3 is refused.
                return new ShopServer.Reply(201, "不支持的支付方式", null);
        }
        JSONObject data = new JSONObject();
        data.put("payInfo", payInfo);
        return data;
    }
}
