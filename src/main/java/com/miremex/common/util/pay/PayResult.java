/*
 * Splits a raw payment result on semicolons and pulls resultStatus, result and memo out of their
 * key={...} segments. An empty or null input leaves all three fields null.
 */
package com.miremex.common.util.pay;

import android.text.TextUtils;

/**
 * 支付宝支付结果
 * 结果串的格式为 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult))
            return;

        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            // resultStatus is tested before result because it also starts with "result". In the
            // other order, the status would be stored in the result field.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            } else if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

    private String getValue(String content, String key) {
        // Takes the text between the key's "={" and the last "}" in the segment; for example,
        // "memo={ok}" gives "ok".
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(),
                content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
