package com.fenrimex.gamebox;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.fenrimex.gamebox";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2300205;
  public static final String VERSION_NAME = "2.0.5";
  public static final String ADMOB_BANNER_ID = "ca-app-pub-0000000000000000/0000000001";
  public static final String ADMOB_ID = "ca-app-pub-0000000000000000~0000000000";
  public static final String ADMOB_VIDEO_ID = "ca-app-pub-0000000000000000/0000000002";
}
