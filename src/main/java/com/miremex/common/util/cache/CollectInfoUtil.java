/*
 * Records the item IDs a user has collected in the "collectinfo" preferences file, as one string
 * set per user stored under the user ID as key. The shared instance is replaced whenever a
 * different user ID is passed in. Each add or remove copies the stored set, changes the copy and
 * writes it back.
 */
package com.miremex.common.util.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * 本地记录用户已收藏的商品ID，按用户分开保存
 */
public class CollectInfoUtil {

    private static CollectInfoUtil collectInfoUtil;

    private String userID;
    private SharedPreferences sp;

    public static CollectInfoUtil getCollectInfoUtil(Context context, String userID) {
        // Calling with "a" and then "b" gives a new instance bound to "b"; calling "a" twice
        // reuses the first.
        if (collectInfoUtil == null || !collectInfoUtil.userID.equals(userID)) {
            collectInfoUtil = new CollectInfoUtil(context, userID);
        }
        return collectInfoUtil;
    }

    private CollectInfoUtil(Context context, String userID) {
        this.userID = userID;
        sp = context.getApplicationContext().getSharedPreferences("collectinfo", Context.MODE_PRIVATE);
    }

    private Set<String> getInfoIDs() {
        // The set from getStringSet must not be modified, so a copy is returned for callers to
        // change.
        return new HashSet<>(sp.getStringSet(userID, new HashSet<String>()));
    }

    public void addInfoID(String infoID) {
        Set<String> infoIDs = getInfoIDs();
        infoIDs.add(infoID);
        sp.edit().putStringSet(userID, infoIDs).apply();
    }

    public void addInfoID(int infoID) {
        // An int ID is stored as its decimal string, so 12 and "12" name the same entry.
        addInfoID(String.valueOf(infoID));
    }

    public void removeInfoID(String infoID) {
        Set<String> infoIDs = getInfoIDs();
        infoIDs.remove(infoID);
        sp.edit().putStringSet(userID, infoIDs).apply();
    }

    public void removeInfoID(int infoID) {
        removeInfoID(String.valueOf(infoID));
    }

    public boolean isHasCollectByInfoID(int infoID) {
        return getInfoIDs().contains(String.valueOf(infoID));
    }
}
