package com.zentevel.utillibrary;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zentevel.utillibrary";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.5.1";
  public static final String IsGooglePackage = "true";
}
