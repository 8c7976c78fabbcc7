package com.welsafen.softwaresolutions.connect.view.customException;

/**
 * Thrown when a link lacks the customer data needed for its contact; the message is shown to the user.
 */
public class InvalidDataForContactInTicketForUrl extends Exception {

    /**
     * Checked, so every thrower's caller must handle it.
     */
    public InvalidDataForContactInTicketForUrl(String message) {
        super(message);
    }
}
