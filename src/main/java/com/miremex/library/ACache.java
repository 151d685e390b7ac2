/*
 * Stores Java-serialized values on disk, one file per key, in an ACache folder inside the app's
 * cache directory. A single shared instance is created lazily by get. put writes a value with
 * ObjectOutputStream, and getAsObject reads it back, returning null when the file is missing or
 * reading fails. I/O errors are printed rather than thrown, so callers see only null or a write
 * that did not happen.
 */
package com.miremex.library;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 文件缓存：每个key一个文件，存放在应用缓存目录下的ACache文件夹
 */
public class ACache {

    private static ACache aCache;
    private File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    /**
     * Uses the application context's cache directory, so the Context passed in is not kept.
     */
    public static ACache get(Context context) {
        if (aCache == null) {
            aCache = new ACache(new File(context.getApplicationContext().getCacheDir(), "ACache"));
        }
        return aCache;
    }

    private File getFile(String key) {
        // The file name is the key's hashCode: key "a" maps to file "97". Two keys with equal hash
        // codes share one file, and each write overwrites the other.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        // The cast selects the Serializable overload, so strings are stored as serialized objects
        // and read back through getAsString.
        put(key, (Serializable) value);
    }

    public void put(String key, Serializable value) {
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(getFile(key)));
            oos.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(oos);
        }
    }

    /**
     * 没有缓存或读取失败时返回null
     */
    public Object getAsObject(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream ois = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            // Both streams are closed in finally; closing the object stream also closes the file
            // stream, and the second close has no effect.
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(ois);
            close(fis);
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        // A cached value of another type, such as an Integer, yields null here rather than a
        // ClassCastException.
        return value instanceof String ? (String) value : null;
    }

    public void remove(String key) {
        // The result of delete is ignored, so removing a missing key does nothing.
        getFile(key).delete();
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
