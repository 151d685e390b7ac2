/*
 * Collects request parameters as string pairs in a HashMap; add and put behave the same, a null
 * string is stored as empty text, and getMap returns the map itself.
 */
package com.miremex.data.net.base;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class NftsRequestParams {

    private Map<String, String> map;

    public NftsRequestParams() {
        map = new HashMap<>();
    }

    public void add(@NonNull String key, @NonNull String va) {
        if (va == null)
            va = "";
        map.put(key, va);
    }

    /**
     * Ints are stored as decimal text, so 42 becomes "42"; a repeated key overwrites its earlier
     * value.
     */
    public void add(@NonNull String key, @NonNull int va) {
        map.put(key, va + "");
    }


    //与add相同
    public void put(@NonNull String key, @NonNull String va) {
        if (va == null)
            va = "";
        map.put(key, va);
    }

    public void put(@NonNull String key, @NonNull int va) {
        map.put(key, va + "");
    }

    public Map<String, String> getMap() {
        return map;
    }


}
