/*
 * Exception for an unauthorized request, holding a message and a cause in its own public fields.
 * The superclass constructor receives neither, so Throwable.getCause() returns null. Use
 * getThrowable() for the cause that was passed in and getMessage() for the stored message.
 */
package com.welsafen.softwaresolutions.connect.webservices.exceptions;

/****************************************************************************************
 ****************  Exception signalling an unauthorized request. ****************
 ****************************************************************************************/

public class UnauthorizedException extends Exception
{
    // Member Variables
    public String      message;
    public Throwable   cause;

    // Constructor
    public UnauthorizedException(String message, Throwable cause)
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
