/*
 * Single-object reply of an avatar upload; its one entity carries only the icon string.
 */
package com.bin.fzh.bean;

/**
 * The reply of an avatar upload; its data holds the new icon url.
 */
public class HeadIcon extends BaseObjectBean<HeadIcon.HeadIconEntity> {

    public static class HeadIconEntity {
        private String icon;

        public String getIcon() {
            return icon;
        }
    }
}
