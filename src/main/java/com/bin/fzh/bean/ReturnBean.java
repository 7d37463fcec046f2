/*
 * codeState is an Integer and stays null when the reply leaves it out, so code that compares it
 * with == 1 must first know it is non-null.
 */
package com.bin.fzh.bean;

/**
 * The reply of the account, news and collection requests: codeState (1 = success), message,
 * total and a Data object.
 */
public class ReturnBean {
    private Integer codeState;
    private String message;
    private int total;
    private Data data;

    public Integer getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }

    public int getTotal() {
        return total;
    }

    public Data getData() {
        return data;
    }
}
