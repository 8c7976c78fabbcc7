/*
 * Exception for a rejected request, holding a message and a cause in public fields of its own.
 * Nothing reaches the Throwable constructor, so getCause() returns null, and getThrowable() is
 * where the cause is read.
 */
package com.welsafen.softwaresolutions.connect.webservices.exceptions;

/****************************************************************************************
 ****************  Exception signalling a bad request. ****************
 ****************************************************************************************/

public class BadRequestException extends Exception
{
    // Member Variables
    public String      message;
    public Throwable   cause;

    // Constructor
    public BadRequestException(String message, Throwable cause)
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
