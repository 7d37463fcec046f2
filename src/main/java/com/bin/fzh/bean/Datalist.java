/*
 * Shared by three lists, so each list sends only some of these fields, and any field it leaves out
 * stays null. Every value, pubtime included, is kept as text exactly as received.
 */
package com.bin.fzh.bean;

/**
 * One item of a news list, of the news type list or of the news banner.
 */
public class Datalist {
    private String id;
    private String type_name;
    private String title;
    private String abs;
    private String pubtime;
    /**
     * img and src are separate fields; code that reads one list must use the field that list
     * actually fills.
     */
    private String img;
    private String add_identy;
    private String src;
    private String decreption;
    private String href;

    public String getId() {
        return id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getTitle() {
        return title;
    }

    public String getAbs() {
        return abs;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getImg() {
        return img;
    }

    public String getAdd_identy() {
        return add_identy;
    }

    public String getSrc() {
        return src;
    }

    public String getDecreption() {
        return decreption;
    }

    public String getHref() {
        return href;
    }
}
