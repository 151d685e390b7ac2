/*
 * Process-wide key-value store backed by one private SharedPreferences file. The single instance
 * is created once from the application context and reused by every caller.
 */
package com.miremex.library.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * 简单的键值缓存，保存在SharedPreferences "nfts_cache" 里
 */
public class NftsCacheUtil {

    private static NftsCacheUtil nftsCacheUtil;
    private SharedPreferences sp;

    private NftsCacheUtil(Context context) {
        sp = context.getSharedPreferences("nfts_cache", Context.MODE_PRIVATE);
    }

    public static NftsCacheUtil getNftsCacheUtil(Context context) {
        if (nftsCacheUtil == null) {
            nftsCacheUtil = new NftsCacheUtil(context.getApplicationContext());
        }
        return nftsCacheUtil;
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this call already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, Set<String> value) {
        sp.edit().putStringSet(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    /**
     * 没有时返回空集合。返回的集合不能直接修改，需复制后使用
     */
    public Set<String> getStringSet(String key) {
        // A new empty HashSet is the default on each call, so a missing key never yields null.
        return sp.getStringSet(key, new HashSet<String>());
    }
}
