/*
 * Nests the translated text under result, so callers read getResult().getContent() after checking
 * result for null.
 */
package com.miremex.common.bean.infodetail;

import lombok.Data;

/**
 * 商品描述的翻译结果：{"result":{"content":"..."}}
 */
@Data
public class TranslateModel {

    private TranslateResult result;

    @Data
    public static class TranslateResult {

        private String content;
    }
}
