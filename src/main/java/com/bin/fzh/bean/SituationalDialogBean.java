/*
 * Holds one dialog entry as text fields behind plain getters and setters, with no derived values
 * or checks.
 */
package com.bin.fzh.bean;

/**
 * Uses BaseBean rather than BaseObjectBean, with SituationalDialogEntity as its type argument.
 */
public class SituationalDialogBean extends BaseBean<SituationalDialogBean.SituationalDialogEntity> {

    /**
     * Static, so instances can be built on their own; every field, including id and f_csid, is a
     * String left null until its setter runs.
     */
    public static class SituationalDialogEntity {
        private String id;
        private String f_dfyurl;
        private String f_dpth;
        private String f_dyy;
        private String f_csid;
        private String f_pinyin;
        private String f_pthurl;

        public void setF_csid(String f_csid) {
            this.f_csid = f_csid;
        }

        public void setF_dfyurl(String f_dfyurl) {
            this.f_dfyurl = f_dfyurl;
        }

        public void setF_dpth(String f_dpth) {
            this.f_dpth = f_dpth;
        }

        public void setF_dyy(String f_dyy) {
            this.f_dyy = f_dyy;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getF_csid() {
            return f_csid;
        }

        public String getF_dfyurl() {
            return f_dfyurl;
        }

        public String getF_dpth() {
            return f_dpth;
        }

        public String getF_dyy() {
            return f_dyy;
        }

        public String getId() {
            return id;
        }

        public String getF_pinyin() {
            return f_pinyin;
        }

        public void setF_pinyin(String f_pinyin) {
            this.f_pinyin = f_pinyin;
        }

        public String getF_pthurl() {
            return f_pthurl;
        }

        public void setF_pthurl(String f_pthurl) {
            this.f_pthurl = f_pthurl;
        }
    }
}
