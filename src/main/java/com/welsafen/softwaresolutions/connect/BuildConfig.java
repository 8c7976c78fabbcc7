package com.welsafen.softwaresolutions.connect;

/**
 * Build constants of the production build, written by hand as there is no Gradle build.
 */
public final class BuildConfig {
    public static final boolean IS_PRODUCTION = true;
    public static final boolean IS_STAGE = false;
    public static final boolean CRASHLYTICS_ENABLED = true;
}
