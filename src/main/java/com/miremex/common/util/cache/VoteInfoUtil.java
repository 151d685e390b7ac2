/*
 * Loads a user's voted item IDs from the "voteinfo" preferences file into memory when built.
 * addInfoID changes only that in-memory set, and nothing reaches the file until sysnData is
 * called. A different user ID passed to getVoteInfoUtil builds a new instance that reloads from
 * the file.
 */
package com.miremex.common.util.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * 记录用户已点赞的商品ID，先保存在内存中，sysnData时写入本地
 */
public class VoteInfoUtil {

    private static VoteInfoUtil voteInfoUtil;

    private String userID;
    private SharedPreferences sp;
    private Set<String> infoIDs;

    public static VoteInfoUtil getVoteInfoUtil(Context context, String userID) {
        if (voteInfoUtil == null || !voteInfoUtil.userID.equals(userID)) {
            voteInfoUtil = new VoteInfoUtil(context, userID);
        }
        return voteInfoUtil;
    }

    private VoteInfoUtil(Context context, String userID) {
        this.userID = userID;
        sp = context.getApplicationContext().getSharedPreferences("voteinfo", Context.MODE_PRIVATE);
        // Copied so that the in-memory set can be changed freely.
        infoIDs = new HashSet<>(sp.getStringSet(userID, new HashSet<String>()));
    }

    public void addInfoID(String infoID) {
        infoIDs.add(infoID);
    }

    /**
     * 把内存中的记录写入本地
     */
    public void sysnData() {
        // Stores the whole in-memory set under the current user ID, replacing what was there.
        sp.edit().putStringSet(userID, infoIDs).apply();
    }

    /**
     * 退出登录时清除所有点赞记录
     */
    public void logout() {
        infoIDs.clear();
        // Clears the file for every user ID in it, not only the current one.
        sp.edit().clear().apply();
    }
}
