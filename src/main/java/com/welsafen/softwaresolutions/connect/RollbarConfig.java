/*
 * Environment name passed to Rollbar.init when the application starts.
 */
package com.welsafen.softwaresolutions.connect;

public class RollbarConfig {
    public static final String BUILD_VARIANT = "production";
}
