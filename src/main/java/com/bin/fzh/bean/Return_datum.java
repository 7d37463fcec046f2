/*
 * One row of Data.return_data: the title and image to show, plus its collection_id, all kept as
 * text.
 */
package com.bin.fzh.bean;

/**
 * One collected article of the user's collection list.
 */
public class Return_datum {
    private String title;
    private String img;
    private String collection_id;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getCollection_id() {
        return collection_id;
    }
}
