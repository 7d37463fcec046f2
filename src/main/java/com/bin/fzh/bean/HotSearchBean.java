package com.bin.fzh.bean;

/**
 * The most searched characters.
 */
public class HotSearchBean extends BaseBean<HotSearchBean.HotSearchEntity> {

    public static class HotSearchEntity {
        private String f_fzhname;

        public String getF_fzhname() {
            return f_fzhname;
        }
    }
}
