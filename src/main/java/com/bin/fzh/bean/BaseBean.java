/*
 * Generic list reply: subclasses bind T to their entity class, so each endpoint gets typed data
 * from one shared shape. Only data can be replaced after parsing, through setData.
 */
package com.bin.fzh.bean;

import java.util.List;

/**
 * A server reply whose data is a list: codeState (1 = success), retmsg, data and total.
 */
public class BaseBean<T> {
    private int codeState;
    private String retmsg;
    private List<T> data;
    private int total;

    public int getCodeState() {
        return codeState;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }
}
