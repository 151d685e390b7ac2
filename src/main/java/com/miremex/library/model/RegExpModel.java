/*
 * Has only the three-argument constructor, so there is no no-argument one; @Data still adds
 * setters, so the fields stay mutable.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * 站内链接的识别规则：urlRegExp匹配链接，paramRegExp取出参数，type为识别出的类型
 */
@Data
public class RegExpModel {
    private int type;
    private String urlRegExp;
    private String paramRegExp;

    public RegExpModel(int type, String urlRegExp, String paramRegExp) {
        this.type = type;
        this.urlRegExp = urlRegExp;
        this.paramRegExp = paramRegExp;
    }
}
