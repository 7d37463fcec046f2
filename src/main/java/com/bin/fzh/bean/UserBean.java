/*
 * The data type T is Data, not UserEntity, so getData() returns the user in the shared Data shape.
 */
package com.bin.fzh.bean;

/**
 * The reply of a third-party login; its data is the user.
 */
public class UserBean extends BaseObjectBean<Data> {

    /**
     * A user as PrefsUtils.saveUser stores it.
     */
    public static class UserEntity {
        private String id;
        private String icon;
        private String cart_count;
        /**
         * order is declared as Object, so its shape is left open and callers must cast it.
         */
        private Object order;

        public String getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getCart_count() {
            return cart_count;
        }

        public Object getOrder() {
            return order;
        }
    }
}
