package com.welsafen.softwaresolutions.connect.webservices.exceptions;

/****************************************************************************************
 * ****************  Exception signalling that the user is not logged in.
 ****************************************************************************************/

public class NotLoggedInException extends Exception {
    public NotLoggedInException() {
        // Carries no message or cause, so the exception type alone is the signal.
        super();
    }
}
