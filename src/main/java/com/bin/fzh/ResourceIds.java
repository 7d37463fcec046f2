/*
 * Exposes the ViewPagerIndication attribute array under one fixed name, so the custom views can
 * read each attribute by its index.
 */
package com.bin.fzh;

/**
 * Attribute arrays of the custom views, read by index with obtainStyledAttributes.
 */
public final class ResourceIds {

  public static final class Styleable {
    /** 0 selectedColor, 1 strokeColor, 2 normalColor, 3 radius, 4 count. */
    public static final int[] ViewPagerIndication = R.styleable.ViewPagerIndication;
  }
}
