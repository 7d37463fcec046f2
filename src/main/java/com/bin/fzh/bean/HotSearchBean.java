/*
 * List reply of hot words; HotSearchAdapter shows each count as "搜索N次", so 12 becomes 搜索12次.
 */
package com.bin.fzh.bean;

/**
 * The most searched characters.
 */
public class HotSearchBean extends BaseBean<HotSearchBean.HotSearchEntity> {

    public static class HotSearchEntity {
        private String word;
        private int count;

        public String getWord() {
            return word;
        }

        public int getCount() {
            return count;
        }
    }
}
