/*
 * Exception for a missing internet connection that carries only a message, which getMessage
 * returns from its own field.
 */
package com.welsafen.softwaresolutions.connect.webservices.exceptions;

/****************************************************************************************
 * ****************  Exception signalling that there is no internet connection.
 ****************************************************************************************/

public class NoInternetException extends Exception {
    /**
     * A ready-made message that callers can pass to the constructor.
     */
    public static final String GENERIC_MESSAGE = "No Internet Connection";

    // Member Variables
    public String message;

    // Constructor
    public NoInternetException(String message) {
        this.message = message;
    }

    // Getters
    @Override
    public String getMessage() {
        return message;
    }
}
