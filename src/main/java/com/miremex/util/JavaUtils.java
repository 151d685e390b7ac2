/*
 * Static helpers for reading a whole stream as text and for checking http URLs.
 */
package com.miremex.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

public class JavaUtils {

    private static final Pattern HTTP_URL = Pattern.compile("^https?://\\S+$", Pattern.CASE_INSENSITIVE);

    /**
     * 按 UTF-8 读出整个流的内容，读完后关闭流
     */
    public static String getString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        try {
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
        } finally {
            // Runs even when read throws, so the stream is closed in both cases.
            inputStream.close();
        }
        // Decoding once at the end keeps intact any multi-byte characters that straddle two reads.
        return outputStream.toString("UTF-8");
    }

    /**
     * 是否是 http:// 或 https:// 开头且不含空白的地址，null 返回 false
     */
    public static boolean validateHttpUrl(String url) {
        return url != null && HTTP_URL.matcher(url).matches();
    }
}
