/*
 * Builds the JSON object sent to the server for a Contact, copying each contact field under a
 * fixed key. A null contact yields null instead of an object.
 */
package com.welsafen.softwaresolutions.connect.dal.remote.dto;

import com.google.gson.JsonObject;
import com.welsafen.softwaresolutions.connect.domain.Contact;

public class ContactConverter {
    public static JsonObject toJsonObject(Contact contact) {
        // Null input returns null rather than an empty object, so callers must check the result
        // before adding it to a request.
        if (contact != null)
        {
            JsonObject obj = new JsonObject();
            obj.addProperty("ContactID", contact.getServerId());
            // The class enum is sent one-based: ordinal 0 becomes 1 and ordinal 1 becomes 2. A
            // null contact class would throw here.
            obj.addProperty("CustomerClass", contact.getContactClass().ordinal() + 1);
            obj.addProperty("CompanyName", contact.getCompanyName());
            obj.addProperty("FirstName",contact.getFirstName());
            obj.addProperty("LastName",contact.getLastName());
            obj.addProperty("Title",contact.getTitle());
            obj.addProperty("FileAs", contact.getFileAs());
            obj.addProperty("EmailAddress", contact.getEmail());
            obj.addProperty("Address1", contact.getAddress1());
            obj.addProperty("Address2", contact.getAddress2());
            obj.addProperty("City", contact.getCity());
            obj.addProperty("State", contact.getState());
            obj.addProperty("PostalCode", contact.getPostalCode());
            obj.addProperty("Phone", contact.getPhone());
            obj.addProperty("PhoneExtension", contact.getPhoneExtension());
            obj.addProperty("MobilePhone",contact.getMobilePhone());
            obj.addProperty("Fax", contact.getFax());
            return obj;
        }
        return null;
    }
}
