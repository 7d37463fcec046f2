/*
 * Single-object counterpart of BaseBean; HeadIcon, FzhInfoBean and UserBean bind T to the type of
 * their one data object.
 */
package com.bin.fzh.bean;

/**
 * A server reply whose data is a single object: codeState (1 = success), retmsg and data.
 */
public class BaseObjectBean<T> {
    private int codeState;
    private String retmsg;
    private T data;

    public int getCodeState() {
        return codeState;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public T getData() {
        return data;
    }
}
