/*
 * Adds a numeric id, definition, pronunciation and a derived traditional form to the base
 * character entry.
 */
package com.bin.fzh.bean;

import com.bin.fzh.utils.ChineseConverter;

public class WordInfo extends BaseWordInfo {
    private int id;
    private String ft;
    /**
     * 释义
     */
    private String shiyi;
    /**
     * 汉字发音
     */
    private String fayin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFt() {

        // Converted from wordname on every call, so it follows later setWordname changes; id,
        // shiyi and fayin stay outside the inherited equals.
        return ChineseConverter.toTraditional(this.getWordname());
    }

    public void setFt(String ft) {
        this.ft = ft;
    }

    public String getShiyi() {
        return shiyi;
    }

    public void setShiyi(String shiyi) {
        this.shiyi = shiyi;
    }

    public String getFayin() {
        return fayin;
    }

    public void setFayin(String fayin) {
        this.fayin = fayin;
    }
}
