/*
 * Exception for an exceeded plan limit that carries a message and no cause. The message lives in
 * its own field, and getMessage is overridden to return it because the superclass constructor
 * receives nothing.
 */
package com.welsafen.softwaresolutions.connect.webservices.exceptions;

/****************************************************************************************
 ****************  Exception signalling that a plan limit was exceeded. ****************
 ****************************************************************************************/

public class PlanLimitExceededException extends Exception
{
    // Member Variables
    public String      message;

    // Constructor
    public PlanLimitExceededException(String message)
    {
        this.message    = message;
    }

    // Getters
    @Override
    public String getMessage()
    {
        return message;
    }

}
