/**
 * Written by hand as the Android build generates it: this Maven build has no such step.
 */
package com.ixlerel.dev637521.app863578;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixlerel.dev637521.app863578";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from build type: release
  public static final int AD_TYPE = 0;
}
