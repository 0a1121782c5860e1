package com.sensetime.library.finance;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean ONLINE = true;
  public static final String APPLICATION_ID = "com.sensetime.library.finance";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ocr_cardNone";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "5.1";
  public static final String FLAVOR_product = "ocr_card";
  public static final String FLAVOR_type = "none";
}
