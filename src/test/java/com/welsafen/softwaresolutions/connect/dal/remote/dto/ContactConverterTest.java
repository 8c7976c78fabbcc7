/*
 * Checks that ContactConverter turns a Contact into the server's request body, mapping the server
 * id, contact class, first name and file-as to the JSON fields ContactID, CustomerClass, FirstName
 * and FileAs, and that a null contact gives null.
 */
package com.welsafen.softwaresolutions.connect.dal.remote.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactConverterTest {
    @Test
    public void contactBecomesTheServersRequestBody() {
        Contact contact = new Contact();
        contact.setServerId(42);
        // Class 2 must come out under CustomerClass, and the server id under ContactID, so the
        // JSON keys differ from the Contact's property names.
        contact.setContactClass(2);
        contact.setFirstName("Ann");
        contact.setFileAs("Smith, Ann");

        JsonObject body = ContactConverter.toJsonObject(contact);

        assertEquals(42, body.get("ContactID").getAsInt());
        assertEquals(2, body.get("CustomerClass").getAsInt());
        assertEquals("Ann", body.get("FirstName").getAsString());
        assertEquals("Smith, Ann", body.get("FileAs").getAsString());
        assertNull(ContactConverter.toJsonObject(null));
    }
}
