package com.welsafen.softwaresolutions.connect.view.customException;

/**
 * Thrown when a contact fails validation; the message is shown to the user.
 */
public class InvalidContactException extends Exception {

    /**
     * Checked, so every thrower's caller must handle it.
     */
    public InvalidContactException(String message) {
        super(message);
    }
}
