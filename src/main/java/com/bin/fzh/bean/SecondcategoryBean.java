/*
 * List reply of the second categories under one first category; each id is the second category id
 * that SCENE_DAILOG_URL takes as csid.
 */
package com.bin.fzh.bean;

/**
 * The second categories of one first category of the situational dialogues.
 */
public class SecondcategoryBean extends BaseBean<SecondcategoryBean.SecondcategoryEntity> {

    public static class SecondcategoryEntity {
        private String id;
        private String f_csname;

        public String getId() {
            return id;
        }

        public String getF_csname() {
            return f_csname;
        }
    }
}
