/*
 * One holder shared by the user, news and collection replies, so each reply fills only the fields
 * it sends. The rest keep Java defaults: null for the strings and lists, 0 for is_collection.
 * Values such as coin and gain_score stay text, so any arithmetic on them needs parsing first.
 */
package com.bin.fzh.bean;

import java.util.List;

/**
 * The data of a ReturnBean or UserBean: a user, a news article, a news list or a collection list.
 */
public class Data {
    private String content;
    private String pubtime;
    private String source;
    private String title;
    private String gain_score;
    /**
     * This is an int rather than a String, so a reply that leaves it out reads as 0, not null.
     */
    private int is_collection;
    private String id;
    private String customservice;
    private String name;
    private String icon;
    private String region;
    private String province_name;
    private String city_id;
    private String city_name;
    private String area_name;
    private String telphone;
    private String qq;
    private String coin;
    /**
     * News lists use datalist and collection lists use return_data; a list the reply does not send
     * stays null, so check it before iterating.
     */
    private List<Datalist> datalist;
    private List<Return_datum> return_data;

    public String getContent() {
        return content;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getGain_score() {
        return gain_score;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public String getId() {
        return id;
    }

    public String getCustomservice() {
        return customservice;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getRegion() {
        return region;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getQq() {
        return qq;
    }

    public String getCoin() {
        return coin;
    }

    public List<Datalist> getDatalist() {
        return datalist;
    }

    public List<Return_datum> getReturn_data() {
        return return_data;
    }
}
