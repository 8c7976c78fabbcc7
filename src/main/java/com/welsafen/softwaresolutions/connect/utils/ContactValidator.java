/*
 * Checks a contact before it is accepted and throws InvalidContactException with a combined
 * message when anything fails. A null contact passes without any checks. Two messages are built
 * side by side: one for over-long fields and the state, one for phone numbers that are not ten
 * characters. Each message starts with a fixed header and gains a bullet line for every failing
 * field. At the end, the headers are compared to decide which parts end up in the thrown message.
 */
package com.welsafen.softwaresolutions.connect.utils;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.view.customException.InvalidContactException;

public class ContactValidator {

    /**
     * This static field is overwritten on every call with the current resource array and is shared
     * by all callers.
     */
    public static String[] states;

    public static void validateContact(Contact contactModel, Context context) throws InvalidContactException {
        if (contactModel != null) {
            states = context.getResources().getStringArray(R.array.states);
            boolean isValidState = false;
            // A null or blank state is accepted. Otherwise the trimmed value must equal an entry
            // exactly, including case.
            if (contactModel.getState() == null || contactModel.getState().trim().isEmpty()) {
                isValidState = true;
            } else {
                for (int i = 0; i < states.length; i++) {
                    if (states[i].equals(contactModel.getState().trim())) {
                        isValidState = true;
                        break;
                    }
                }
            }
            String errorMessage = "Exceeded maximum allowed field length for:";
            // Limits in characters: company 40, names 25, title 255, email 256, addresses 40, city
            // 25, postal code 12, extension 4. A null field is skipped, and a length equal to the
            // limit passes.
            if (contactModel.getCompanyName() != null) {
                if (contactModel.getCompanyName().length() > 40) {
                    errorMessage = errorMessage.concat("\n").concat("• ").concat(context.getResources().getString(R.string.txt_company));
                }
            }

            if (contactModel.getFirstName() != null) {
                if (contactModel.getFirstName().length() > 25) {
                    errorMessage = errorMessage.concat("\n").concat("• ").concat(context.getResources().getString(R.string.txt_first_name));
                }
            }

            if (contactModel.getLastName() != null) {
                if (contactModel.getLastName().length() > 25) {
                    errorMessage = errorMessage.concat("\n").concat("• ").concat(context.getResources().getString(R.string.last_name));
                }
            }

            if (contactModel.getTitle() != null) {
                if (contactModel.getTitle().length() > 255) {
                    errorMessage = errorMessage.concat("\n").concat("• ").concat(context.getResources().getString(R.string.txt_title));
                }
            }

            if (contactModel.getEmail() != null) {
                if (contactModel.getEmail().length() > 256) {
                    errorMessage = errorMessage.concat("\n").concat("• ").concat(context.getResources().getString(R.string.txt_email_address));
                }
            }

            if (contactModel.getAddress1() != null) {
                if (contactModel.getAddress1().length() > 40) {
                    errorMessage = errorMessage.concat("\n").concat("• ").concat(context.getResources().getString(R.string.txt_address_1));
                }
            }

            if (contactModel.getAddress2() != null) {
                if (contactModel.getAddress2().length() > 40) {
                    errorMessage = errorMessage.concat("\n").concat("• ").concat(context.getResources().getString(R.string.txt_address_2));
                }
            }

            if (contactModel.getCity() != null) {
                if (contactModel.getCity().length() > 25) {
                    errorMessage = errorMessage.concat("\n").concat("• ").concat(context.getResources().getString(R.string.txt_city));
                }
            }

            if (contactModel.getPostalCode() != null) {
                if (contactModel.getPostalCode().length() > 12) {
                    errorMessage = errorMessage.concat("\n").concat("• ").concat(context.getResources().getString(R.string.txt_postal_code));
                }
            }

            String phoneErrorMessage = "Please use a valid 10 digits number for:";
            // Phone, mobile and fax may be null or empty. Otherwise the length must be exactly 10
            // counting every character, so "555-123-4567" (12 characters) fails.
            if (contactModel.getPhone() != null && !contactModel.getPhone().isEmpty()) {
                if (contactModel.getPhone().length() != 10) {
                    phoneErrorMessage = phoneErrorMessage.concat("\n").concat("• ").concat(context.getResources().getString(R.string.txt_office_phone));
                }
            }

            // The extension gets a length check, so its failure goes into the general message, not
            // the phone one.
            if (contactModel.getPhoneExtension() != null) {
                if (contactModel.getPhoneExtension().length() > 4) {
                    errorMessage = errorMessage.concat("\n").concat("• ").concat(context.getResources().getString(R.string.txt_phone_extension));
                }
            }

            if (contactModel.getMobilePhone() != null && !contactModel.getMobilePhone().isEmpty()) {
                if (contactModel.getMobilePhone().length() != 10) {
                    phoneErrorMessage = phoneErrorMessage.concat("\n").concat("• ").concat(context.getResources().getString(R.string.txt_mobile_phone));
                }
            }

            if (contactModel.getFax() != null && !contactModel.getFax().isEmpty()) {
                if (contactModel.getFax().length() != 10) {
                    phoneErrorMessage = phoneErrorMessage.concat("\n").concat("• ").concat(context.getResources().getString(R.string.txt_fax));
                }
            }

            if (!isValidState) {
                // The invalid-state text is appended directly, with no newline or bullet, after
                // any field lines.
                errorMessage = errorMessage.concat(context.getString(R.string.txt_invalid_state));
            }

            // Each flag is true when its message has content beyond its header.
            boolean isErrorMessageValid = !errorMessage.trim().equals("Exceeded maximum allowed field length for:");
            boolean isPhoneMessageValid = !phoneErrorMessage.trim().equals("Please use a valid 10 digits number for:");
            // If only phone errors exist, the general message is cleared so its bare header does
            // not trail the phone list.
            if(!isErrorMessageValid && isPhoneMessageValid){
                errorMessage = "";
            }
            // Phone errors come first, with a blank line between the two parts when both have
            // content. For example, a long city and a bad fax give the phone header, the fax
            // bullet, a blank line, then the length header and the city bullet.
            if (isPhoneMessageValid) {
                if (isErrorMessageValid) {
                    phoneErrorMessage += "\n\n";
                }
                errorMessage = phoneErrorMessage + errorMessage;
            }

            // Nothing is thrown only when the message is still the bare general header, which
            // happens when no check failed.
            if(!errorMessage.isEmpty() && !errorMessage.trim().equals("Exceeded maximum allowed field length for:")){
                throw new InvalidContactException(errorMessage);
            }
        }
    }
}
