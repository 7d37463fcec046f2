/*
 * List reply of first categories, each an id with its name; that id is the first category id that
 * SECOND_CATEGORY_URL takes.
 */
package com.bin.fzh.bean;

/**
 * The first categories of the situational dialogues.
 */
public class CategoryBean extends BaseBean<CategoryBean.CategoryEntity> {

    public static class CategoryEntity {
        private String id;
        private String f_cname;

        public String getId() {
            return id;
        }

        public String getF_cname() {
            return f_cname;
        }
    }
}
