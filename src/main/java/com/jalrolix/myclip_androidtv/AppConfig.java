/*
 * Compile-time constants for this build: debug off, release build type, the androidtv flavor,
 * version 15 / 1.1.5, an API version string and a base URL.
 */
package com.jalrolix.myclip_androidtv;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalrolix.myclip.tv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "androidtv";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "1.1.5";
  public static final String API_VERSION = "1.0";
  public static final String BASE_URL = "https://api.example/api_v2.php/v2/";
}
