/*
 * Exception type that stores a message and a cause in public fields. Neither is handed to
 * Throwable, so getCause() returns null and a printed stack trace shows no cause. getThrowable()
 * returns the stored cause.
 */
package com.welsafen.softwaresolutions.connect.webservices.exceptions;

/****************************************************************************************
 ****************  Wireless storage network exception with message and cause. ****************
 ****************************************************************************************/

public class WirelessStorageNetwork extends Exception
{
    // Member Variables
    public String      message;
    public Throwable   cause;

    // Constructor
    public WirelessStorageNetwork(String message, Throwable cause)
    {
        this.message    = message;
        this.cause      = cause;
    }

    // Getters
    @Override
    public String getMessage()
    {
        return message;
    }

    public Throwable getThrowable()
    {
        return cause;
    }

}
