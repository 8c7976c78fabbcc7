/*
 * Exception for a request that needs authentication, holding its own message and cause. The
 * superclass constructor gets no arguments, so Throwable.getCause() stays null, and the stored
 * cause is read through getThrowable() instead.
 */
package com.welsafen.softwaresolutions.connect.webservices.exceptions;

/****************************************************************************************
 ****************  Exception signalling that authentication is required. ****************
 ****************************************************************************************/

public class AuthenticationRequired extends Exception
{
    // Member Variables
    public String      message;
    public Throwable   cause;

    // Constructor
    public AuthenticationRequired(String message, Throwable cause)
    {
        this.message    = message;
        this.cause      = cause;
    }

    // Getters
    @Override
    public String getMessage()
    {
        // Returns this class's own field, not a message held by Throwable.
        return message;
    }

    public Throwable getThrowable()
    {
        return cause;
    }

}
