/*
 * Fixed build values: package id, release build type, empty flavor, version code 5 and name 2.0.4,
 * debug off.
 */
package com.bin.fzh;

/**
 * Build configuration constants.
 */
public final class AppConfig {
  public static final String APPLICATION_ID = "com.bin.fzh";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "2.0.4";
  public static final boolean DEBUG = false;
}
