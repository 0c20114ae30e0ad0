package com.brivevia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.brivevia.membershipdemo";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "emembershipcard";
  public static final int VERSION_CODE = 156;
  public static final String VERSION_NAME = "4.9.0";
  public static final String NODE_ENV = "emembershipcard";
}
