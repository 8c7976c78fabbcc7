/*
 * Prints an exception and reports it to Rollbar at a given level, with "Error" as the default.
 */
package com.welsafen.softwaresolutions.connect.utils;

import com.rollbar.android.Rollbar;

public class WelsafenConnectLogger {
    public static final String LEVEL_ERROR = "Error";

    public static void log(Exception e) {
        e.printStackTrace();

        if (null == e.getCause()) {
            Exception cause = new Exception(e.getMessage(), e);
            log(cause, "Error");
        } else {
            log(e, "Error");
        }
    }

    public static void log(Exception e, String level) {
        e.printStackTrace();

        // Without a cause, the exception is wrapped and the wrapper's cause, which is the
        // exception itself, is sent; otherwise only the cause is sent, not the outer exception.
        if (null == e.getCause()) {
            Exception cause = new Exception(e.getMessage(), e);
            Rollbar.reportException(cause.getCause(), level);
        } else {
            Rollbar.reportException(e.getCause(), level);
        }
    }
}
