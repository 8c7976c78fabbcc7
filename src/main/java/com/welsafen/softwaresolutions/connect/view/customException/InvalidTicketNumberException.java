package com.welsafen.softwaresolutions.connect.view.customException;

/**
 * Thrown when a ticket number from a link is missing or malformed; the message is shown to the user.
 */
public class InvalidTicketNumberException extends Exception {

    /**
     * Checked, so every thrower's caller must handle it.
     */
    public InvalidTicketNumberException(String message) {
        super(message);
    }
}
