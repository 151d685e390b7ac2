/*
 * Part of the shop-backend stand-in (see ShopServer): the endpoints of the web jobs (share score, push).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class WebEndpoints {

    /** What a share (type 10) earns. */
    static final int SHARE_SCORE = 5;

    static void register(ShopServer s) {
        // legacy: {"code":200,"message":tip,"data":ScoresBean} once the user id and app password check out
        s.on("AddScoreOrGold", r -> {
            JSONObject user = s.find("users", "userId", r.str("userID"));
            JSONObject reply = new JSONObject(true);
            if (user == null || r.str("pwd").isEmpty()) {
                reply.put("code", 401);
                reply.put("message", "请先登录");
                return reply;
            }
            int score = r.integer("score", 0) + (r.integer("type", 0) == 10 ? SHARE_SCORE : 0);
            int gold = r.integer("gold", 0);
            user.put("score", user.getIntValue("score") + score);
            user.put("gold", user.getIntValue("gold") + gold);
            JSONObject scores = new JSONObject(true);
            scores.put("iScore", score);
            scores.put("iGold", gold);
            reply.put("code", 200);
            reply.put("message", "，积分+" + score + (gold > 0 ? "，金币+" + gold : ""));
            reply.put("data", scores);
            return reply;
        });
        // the stored push clicks, all at once
        s.on("pushMessageClick", r -> {
            JSONArray list = r.params.getJSONArray("pushList");
            if (list == null || list.isEmpty()) {
                return new ShopServer.Reply(400, "没有点击记录", null);
            }
            s.table("pushClicks").addAll(list);
            return String.valueOf(list.size());
        });
        // one row per registration id: its latest tags
        s.on("uploadPushData", r -> {
            String id = r.str("registrationID");
            if (id.isEmpty()) {
                return new ShopServer.Reply(400, "registrationID为空", null);
            }
            JSONObject device = s.find("pushDevices", "registrationID", id);
            if (device == null) {
                device = new JSONObject(true);
                device.put("registrationID", id);
                s.table("pushDevices").add(device);
            }
            device.put("tags", r.str("tags"));
            return null;
        });
    }
}
