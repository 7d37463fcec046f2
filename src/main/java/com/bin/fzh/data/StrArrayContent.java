/*
 * zihao is one shared array, while ZiMuArray and BushouArray build a new array on every call, so a
 * caller may change its copy freely.
 */
package com.bin.fzh.data;

/**
 * Fixed lists of the dictionary screens and of the font size dialog.
 */
public class StrArrayContent {

    /** 字号: each entry is a size in sp. */
    public static final String[] zihao = { "14", "16", "18", "20", "22" };

    /** 拼音首字母: the letters a pinyin syllable can start with. */
    public static String[] ZiMuArray() {
        // There are 23 letters; I, U and V are left out, so index 8 is "J".
        return new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
                "T", "W", "X", "Y", "Z" };
    }

    /** 部首笔画: group i holds the radicals of i+1 strokes. */
    public static String[] BushouArray() {
        // Index 0 is "一画" and index 16 is "十七画", 17 groups in all.
        return new String[] { "一画", "二画", "三画", "四画", "五画", "六画", "七画", "八画", "九画", "十画", "十一画", "十二画",
                "十三画", "十四画", "十五画", "十六画", "十七画" };
    }
}
