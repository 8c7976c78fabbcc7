package com.welsafen.softwaresolutions.connect.webservices.exceptions;

/****************************************************************************************
 ****************  Exception signalling that a report was not found.
 ****************************************************************************************/

public class ReportNotFoundException extends Exception
{

    // Constructor
    public ReportNotFoundException()
    {
        // No message or cause; callers go by the exception type alone.
        super();
    }

}
