package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit handed to Fabric; caught errors go to the log instead.
 */
public class Crashlytics {
}
