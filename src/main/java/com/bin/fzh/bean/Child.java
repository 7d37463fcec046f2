/*
 * A read-only child account as parsed from a reply; ChildAdapter shows a list of them, one row per
 * Child.
 */
package com.bin.fzh.bean;

import java.util.List;

/**
 * A child account of the user.
 */
public class Child {
    private String name;
    private String icon;
    private String telphone;
    private List<String> pond;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getTelphone() {
        return telphone;
    }

    public List<String> getPond() {
        return pond;
    }
}
