/*
 * Runs ContactValidator.validateContact on one Contact that the test changes step by step,
 * comparing the InvalidContactException message, or null when nothing is thrown.
 */
package com.welsafen.softwaresolutions.connect.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.view.customException.InvalidContactException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactValidatorTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** The state must be one of @array/states; phone errors come first, then length and state errors, in one message. */
    @Test
    public void stateLengthAndPhoneErrorsMakeOneMessage() {
        Contact contact = new Contact();
        // The padded " IL " passes, so surrounding spaces do not fail the state check, and an
        // empty phone is not flagged.
        contact.setState(" IL ");
        contact.setPhone("");
        assertNull(refusal(contact));

        // A full state name lands under the field-length heading, with the invalid-state text
        // appended straight after the colon.
        contact.setState("Illinois");
        String badState = app.getString(R.string.txt_invalid_state);
        assertEquals("Exceeded maximum allowed field length for:" + badState, refusal(contact));

        contact.setFirstName("Bartholomew-Maximiliano Jr");
        contact.setMobilePhone("217555");
        // With a six-digit mobile (217555, ten needed) and a long first name, the phone section
        // comes first, a blank line separates the sections, each field is a bullet line, and the
        // state text still follows the last bullet on the same line.
        assertEquals("Please use a valid 10 digits number for:\n• " + app.getString(R.string.txt_mobile_phone)
                + "\n\nExceeded maximum allowed field length for:\n• " + app.getString(R.string.txt_first_name) + badState,
                refusal(contact));
    }

    private String refusal(Contact contact) {
        try {
            ContactValidator.validateContact(contact, app);
            return null;
        } catch (InvalidContactException e) {
            return e.getMessage();
        }
    }
}
