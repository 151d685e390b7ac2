/*
 * Part of the shop-backend stand-in (see ShopServer): the endpoints of the user jobs (login, register,
 * reset mail, user info, check-in, order counts, push data, customer service, collections, push tags,
 * update info, feedback, the subscriptions feed).
 *
 * Login: APPVerifyLogin checks the user name and password the login screen sends and answers the user
 * with strPassword and a fresh strDesTime. The app's password for later calls (strAPPPwd) is
 * RSAUtil's encryption of strPassword + strDesTime with the public key of the pair below; user(...)
 * decrypts it with the private key, which lives here only.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;

public class UserEndpoints {

    private static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAKMMsfOT2HVM1f7qNBT0YPi20wGgjFu06lN/bUtDfZi/LAHblYy9IO+8aim3d1D7fyPwgbE1XdVJFa2WHvLmCMprUmJC2ilOBhks2jQbR8Ma8wTaDVItNY5BoNJj5czoTEyzFv4c8D7YMUafhhU9ccjaACu404x1T4FhRzm4ZK/RAgMBAAECgYAFQ6+rMabXgreWF3G/C3TmEuEVOF3PyDOYppCc0X0IpYOCO9jERob9tpOm7SmJD9W3D1jgo9x3unhctnAhX5QBB+fJzL60OdFEL0Kv/Pkunbuhc+w0t50S/1N0ZRGnA3zZrvqkniRlnecwG1BCjBBSh2zCbIh4dxfu7Nsi7GfWkQJBANeJ55kkLddSy4drOgLkKeqosh7sDAUA7gU38di+srnHhu+XiFLxwVy3qv8SYegkaowjvhHA37snBsDmL0M7PtcCQQDBqFVV7gA9aninBZIXR5R7Bye3Ds6lz6b2bUQrkgqO1mpSN+MQCp4chuo0faNTBPLm3p/TPpd8poqAMKyhWXmXAkEAogvUS5afwFtHGbDMFJBl0z6xa/4bq0dfrBy7fzEgPfx8vnU20OVhcsvDi7HOWjHGyUW2CLLxgkt9EFn+/pT0UQJAZKIc9jJfXYred6ylZgOEXQoy0SWYrQFjOds9+YZChkdVqLPyAnwB/cD+I5jGLnX744z8cMGt5tCEWGjyzEW6sQJBAMZSnSPjZf03G4dZok7A+w1QMB5lcQco50oe6NepRexm4FjKJzazBuaeqsbtrUf9PMDvXdYhs/7bZEcVUK12mpE=";

    static void register(ShopServer s) {
        // 账号登录(library.AppDataHelper.login)
        s.on("APPVerifyLogin", r -> {
            JSONObject u = s.find("users", "userName", r.str("userName"));
            if (u == null || !u.getString("password").equals(r.str("password"))) {
                return refused("用户名或密码错误");
            }
            u.put("desTime", String.valueOf(System.currentTimeMillis()));
            return userInfo(s, u);
        });
        s.on("GetUserInfo", r -> {
            JSONObject u = user(s, r.str("p_iUserID"), r.str("p_strPwd"));
            return u == null ? refused("登录已失效，请重新登录") : userInfo(s, u);
        });
        // 注册：0成功，1用户名已存在，2昵称已存在，4邮箱已存在(可相加)
        s.on("APPVerifyRegister", r -> {
            int code = (s.find("users", "userName", r.str("userName")) != null ? 1 : 0)
                    + (s.find("users", "nickName", r.str("nickName")) != null ? 2 : 0)
                    + (s.find("users", "email", r.str("email")) != null ? 4 : 0);
            if (code == 0) {
                JSONObject u = new JSONObject();
                int id = 1001;
                for (Object o : s.table("users")) {
                    id = Math.max(id, ((JSONObject) o).getIntValue("userId") + 1);
                }
                u.put("userId", id);
                u.put("userName", r.str("userName"));
                u.put("password", r.str("password"));
                u.put("nickName", r.str("nickName"));
                u.put("email", r.str("email"));
                u.put("mobile", "");
                u.put("checkInDate", "2000/1/1");
                u.put("score", 0);
                u.put("gold", 0);
                s.table("users").add(u);
            }
            return String.valueOf(code);
        });
        // 找回密码：发重置邮件，返回邮箱；找不到用户返回"0"
        s.on("ResetPassWordWithClientLanTypeJson", r -> {
            String key = r.str("userNameOrEmail").trim();
            JSONObject u = s.find("users", "userName", key);
            if (u == null) {
                u = s.find("users", "email", key);
            }
            if (u == null) {
                return "0";
            }
            s.table("resetMails").add(u.getString("email"));
            return u.getString("email");
        });
        // 签到(每天一次)：旧地址，但回复是新接口的 {code,message,data}
        s.on("CheckInJsonV2", r -> {
            JSONObject u = s.find("users", "userId", r.str("userID"));
            JSONObject reply = new JSONObject();
            if (u == null || !u.getString("userName").equals(r.str("userName"))) {
                reply.put("code", 401);
                reply.put("message", "请先登录");
                return reply;
            }
            String today = day(0);
            if (today.equals(u.getString("checkInDate"))) {
                reply.put("code", 300);
                reply.put("message", "今天已经签到过了");
                return reply;
            }
            int count = day(-1).equals(u.getString("checkInDate")) ? u.getIntValue("checkInCount") + 1 : 1;
            u.put("checkInDate", today);
            u.put("checkInCount", count);
            u.put("score", u.getIntValue("score") + 5);
            JSONObject data = new JSONObject();
            data.put("iUserScore", u.getIntValue("score"));
            data.put("iUserGold", u.getIntValue("gold"));
            data.put("iCheckInCount", count);
            reply.put("code", 200);
            reply.put("message", "签到成功，积分+5");
            reply.put("data", data);
            return reply;
        });
        s.on("GetPushTagListQuery", r -> {
            JSONArray tags = new JSONArray();
            for (Object o : s.table("categories")) {
                JSONObject tag = new JSONObject();
                tag.put("MenuName", ((JSONObject) o).getString("catName"));
                tag.put("MenuUrl", ((JSONObject) o).getString("catUrl"));
                tags.add(tag);
            }
            return tags;
        });
        // 商家的微信、QQ、电话客服
        s.on("GetTraderKefuListJson", r -> {
            JSONObject t = s.find("traders", "traderId", r.str("traderID"));
            if (t == null) {
                return "null";
            }
            JSONObject trader = new JSONObject();
            trader.put("iTraderID", t.getIntValue("traderId"));
            trader.put("strTraderName", t.getString("name"));
            trader.put("shortTradeName", t.getString("shortName"));
            trader.put("strKefuHelp", t.getString("kefuHelp"));
            JSONObject bean = new JSONObject();
            bean.put("modelTrader", trader);
            bean.put("weiXinKefuList", kefuList(t.getJSONArray("weixin")));
            bean.put("QQKefuList", kefuList(t.getJSONArray("qq")));
            bean.put("phoneKefuList", kefuList(t.getJSONArray("phone")));
            return bean;
        });
        // 我的收藏(新的在前)
        s.on("GetCollectInfoJson", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.table("collects")) {
                JSONObject c = (JSONObject) o;
                JSONObject p = s.find("products", "infoId", c.get("infoId"));
                if (c.getString("userId").equals(r.str("userID")) && p != null) {
                    JSONObject row = new JSONObject();
                    row.put("InfoID", p.getIntValue("infoId"));
                    row.put("InfoTitle", p.getString("title"));
                    row.put("InfoImage", p.getString("image"));
                    row.put("CommodityPrice", "¥" + p.getString("price"));
                    row.put("CollectTime", c.getString("time"));
                    rows.add(0, row);
                }
            }
            return ShopServer.page(rows, r.integer("pageIndex", 1), r.integer("pageSize", 20));
        });
        // 收藏/取消收藏：收藏了返回"1"，取消了返回"0"
        s.on("SetCollectInfoJson", r -> {
            if (s.find("users", "userId", r.str("userID")) == null) {
                return "-1";
            }
            for (Object o : s.table("collects")) {
                JSONObject c = (JSONObject) o;
                if (c.getString("userId").equals(r.str("userID")) && c.getString("infoId").equals(r.str("infoID"))) {
                    s.table("collects").remove(c);
                    return "0";
                }
            }
            JSONObject c = new JSONObject();
            c.put("userId", r.integer("userID", 0));
            c.put("infoId", r.integer("infoID", 0));
            c.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.table("collects").add(c);
            return "1";
        });
        // 新版本：客户端版本低于最新版时返回更新信息，否则返回空
        s.on("GetAppUpdateInfoWithPackageNameJson", r -> {
            JSONObject latest = s.state.getJSONObject("appUpdate");
            if (r.integer("versionCode", 0) >= latest.getIntValue("versionCode")) {
                return "";
            }
            JSONObject info = new JSONObject();
            info.put("UpdateInfo", latest.getString("updateInfo"));
            info.put("DownloadUrl", latest.getString("downloadUrl"));
            return info;
        });
        s.on("InsertFeedback", r -> {
            s.table("feedbacks").add(new JSONObject(r.params));
            return "1";
        });
    }

    /** The user whose id and app password (RSAUtil's encryption of password + desTime) match, or null. */
    static JSONObject user(ShopServer s, String userId, String appPwd) {
        JSONObject u = s.find("users", "userId", userId);
        if (u == null || u.getString("desTime") == null) {
            return null;
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            String plain = new String(cipher.doFinal(Base64.getMimeDecoder().decode(appPwd)), StandardCharsets.UTF_8);
            return plain.equals(u.getString("password") + u.getString("desTime")) ? u : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** A user row in the form of the app's UserInfoModel. */
    private static JSONObject userInfo(ShopServer s, JSONObject u) {
        JSONObject info = new JSONObject();
        info.put("iUserID", u.getIntValue("userId"));
        info.put("strUserName", u.getString("userName"));
        info.put("strNickname", u.getString("nickName"));
        info.put("strPassword", u.getString("password"));
        info.put("strDesTime", u.getString("desTime"));
        info.put("strEmail", u.getString("email"));
        info.put("strMobile", u.getString("mobile"));
        info.put("strHeadImage", "");
        info.put("iUserScore", u.getIntValue("score"));
        info.put("iUserGold", u.getIntValue("gold"));
        info.put("iUserRank", 1 + u.getIntValue("score") / 100);
        info.put("iCheckInCount", u.getIntValue("checkInCount"));
        info.put("dtCheckInDate", u.getString("checkInDate"));
        info.put("checkInStatus", day(0).equals(u.getString("checkInDate")) ? 1 : 0);
        return info;
    }

    private static JSONObject refused(String why) {
        JSONObject result = new JSONObject();
        result.put("strResultDescription", why);
        JSONObject info = new JSONObject();
        info.put("iUserID", 0);
        info.put("appResult", result);
        return info;
    }

    private static JSONArray kefuList(JSONArray rows) {
        JSONArray list = new JSONArray();
        for (Object o : rows) {
            JSONObject k = (JSONObject) o;
            JSONObject bean = new JSONObject();
            bean.put("strKefuName", k.getString("name"));
            bean.put("strKefuImage", "");
            bean.put("strCode", k.getString("code"));
            bean.put("strAndroidRedirectUrl", k.getString("redirect"));
            list.add(bean);
        }
        return list;
    }

    /** The day (yyyy/M/d, as the app compares check-in dates) of today plus the given days. */
    private static String day(int plus) {
        return new SimpleDateFormat("yyyy/M/d").format(new Date(System.currentTimeMillis() + plus * 86400000L));
    }
}
