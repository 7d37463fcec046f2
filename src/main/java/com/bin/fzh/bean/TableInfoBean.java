/*
 * One notebook row, built by setters one column at a time. id has a setter only, and isChecked is
 * extra state kept beside the columns.
 */
package com.bin.fzh.bean;

/**
 * A notebook: a row of the table list in the local database.
 */
public class TableInfoBean {
    private int id;
    private String tablename;
    /** 1 = the default notebook. */
    private int isdefault;
    private String time;
    /**
     * Starts false, so every newly built row is unchecked until setIsChecked(true) is called.
     */
    private boolean isChecked = false;

    public void setId(int id) {
        this.id = id;
    }

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public String getTime() {
        return time;
    }

    /**
     * time is stored as the text it is given; nothing here parses it.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
