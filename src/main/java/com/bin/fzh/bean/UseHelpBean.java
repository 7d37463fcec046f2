/*
 * List reply of help items. Each text field pairs with its own url: description with descrip_url,
 * cases1 with cases1_url and cases2 with cases2_url. Every value stays a String as received.
 */
package com.bin.fzh.bean;

/**
 * The help items: a description and two examples, each with an audio url.
 */
public class UseHelpBean extends BaseBean<UseHelpBean.UseHelpEntity> {

    public static class UseHelpEntity {
        private String description;
        private String cases1;
        private String cases2;
        /**
         * Any url the reply omits stays null, so a caller must check it before playing or opening
         * it.
         */
        private String descrip_url;
        private String cases1_url;
        private String cases2_url;

        public String getDescription() {
            return description;
        }

        public String getCases1() {
            return cases1;
        }

        public String getCases2() {
            return cases2;
        }

        public String getDescrip_url() {
            return descrip_url;
        }

        public String getCases1_url() {
            return cases1_url;
        }

        public String getCases2_url() {
            return cases2_url;
        }
    }
}
