/*
 * Builds a Contact, a Report or a customer-machine code from the query parameters of an incoming
 * app link. Validation failures throw custom exceptions whose message is loaded from string
 * resources, which is the only use of the Context argument. contactFromTicketUri and the
 * customer-number method both call formatCustomerMachineCode, so a contact's fileAs ends with the
 * same code that method returns for the same link.
 */
package com.welsafen.softwaresolutions.connect.dal.remote.dto;

import android.content.Context;
import android.net.Uri;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.utils.StringUtils;
import com.welsafen.softwaresolutions.connect.view.customException.InvalidDataForContactInTicketForUrl;
import com.welsafen.softwaresolutions.connect.view.customException.InvalidTicketNumberException;

public class TicketFromUrlConverter {
    /**
     * Joins the two numbers into a bracketed code; for example, customer 12345 and machine 7 give
     * "(#12345-7)". Callers check both values for null first, since Java would concatenate a null
     * as the text null.
     */
    public static String formatCustomerMachineCode(String customerNumber, String machineNumber) {
        return "(#" + customerNumber + "-" + machineNumber + ")";
    }

    public static Contact contactFromTicketUri(Uri uri, Context context) throws InvalidDataForContactInTicketForUrl {
        if (uri != null) {
            //get info from url
            String title = uri.getQueryParameter("title");
            String emailAddress = uri.getQueryParameter("emailAddress");
            String address1 = uri.getQueryParameter("address1");
            String address2 = uri.getQueryParameter("address2");
            String city = uri.getQueryParameter("city");
            String state = uri.getQueryParameter("state");
            String postalCode = uri.getQueryParameter("postalCode");
            String phone = uri.getQueryParameter("phone");
            String mobilePhone = uri.getQueryParameter("mobilePhone");
            String phoneExtension = uri.getQueryParameter("phoneExtension");
            String companyName = uri.getQueryParameter("companyName");
            String firstName = uri.getQueryParameter("firstName");
            String lastName = uri.getQueryParameter("lastName");
            String customerNumber = uri.getQueryParameter("customerNumber");
            String machineNumber = uri.getQueryParameter("machineNumber");

            //validate that there is enough information to generate the contact
            boolean isEnoughInformation = (title != null || emailAddress != null ||
                    address1 != null || address2 != null || city != null ||
                    state != null || postalCode != null || phone != null ||
                    mobilePhone != null || phoneExtension != null ||
                    companyName != null || firstName != null ||
                    lastName != null || customerNumber != null || machineNumber != null
            );

            // A contact is built only when at least one of the fifteen recognised parameters is
            // present; a link with none of them returns null instead of throwing.
            if (isEnoughInformation) {
                Contact contact = new Contact();

                //validate
                String fileAs = "";

                // if the customer number or the machine number is missing
                if (customerNumber == null || machineNumber == null) {
                    // Once any contact data is present, both customerNumber and machineNumber are
                    // required; a link with only a city and a customer number fails here.
                    throw new InvalidDataForContactInTicketForUrl(context.getString(R.string.txt_customer_name_and_machine_number_mandatory));
                }

                String customerMachineCode = formatCustomerMachineCode(customerNumber, machineNumber);

                // A company name makes the contact commercial (class 2) and starts fileAs with
                // that name; otherwise the contact is residential (class 1).
                if (companyName != null) {
                    fileAs = companyName;
                    // commercial
                    contact.setContactClass(2);
                } else {
                    // residential
                    contact.setContactClass(1);
                }
                if (lastName != null) {
                    if (!fileAs.isEmpty()) {
                        fileAs += " - " + lastName;
                    } else {
                        fileAs = lastName;
                    }
                }
                if (firstName != null) {
                    // Worked example: companyName Co, lastName Last, firstName First, customer 12
                    // and machine 3 give "Co - Last, First (#12-3)". Without the last name, the
                    // first name is joined with " - " instead, giving "Co - First (#12-3)".
                    fileAs += (lastName != null ? ", " : " - ") + firstName;
                }
                if (!fileAs.isEmpty()) {
                    fileAs += " " + customerMachineCode;
                } else {
                    // With no company name and no names, fileAs is just the bracketed code.
                    fileAs = customerMachineCode;
                }

                // The customer and machine numbers are kept only inside fileAs; no separate
                // contact field receives them.
                contact.setCompanyName(companyName);
                contact.setTitle(title);
                contact.setEmail(emailAddress);
                contact.setAddress1(address1);
                contact.setAddress2(address2);
                contact.setCity(city);
                contact.setState(state);
                contact.setPostalCode(postalCode);
                contact.setPhone(phone);
                contact.setMobilePhone(mobilePhone);
                contact.setPhoneExtension(phoneExtension);
                contact.setFileAs(fileAs);
                contact.setFirstName(firstName);
                contact.setLastName(lastName);

                contact.setCreatedFromAppUrl(true);
                return contact;
            }
        }
        // A null uri, or a uri without any recognised parameter, ends here with null.
        return null;
    }

    public static Report reportFromTicketUri(Uri uri, Context context) throws InvalidTicketNumberException {
        if (uri != null) {
            Report report = new Report();

            // Checks run in order: a missing ticket throws first, then a ticket rejected by
            // StringUtils.isNumeric, then one shorter than 8 characters, each with its own
            // message. If it is accepted as numeric, 1234567 still fails the length check, while
            // 12345678 is stored as the reason for call.
            String ticket = uri.getQueryParameter("ticket");
            //validate the ticket number
            if (ticket != null) {
                if (StringUtils.isNumeric(ticket)) {
                    if (ticket.length() >= 8) //ticket numbers with less than 8 characters are invalid
                    {
                        report.setReasonForCall(ticket);
                    } else {
                        throw new InvalidTicketNumberException(context.getString(R.string.txt_error_ticket_numbers_needs_to_be_at_least_eight_characters));
                    }
                } else {
                    throw new InvalidTicketNumberException(context.getString(R.string.txt_error_ticket_numbers_needs_to_be_numeric));
                }
            } else {
                throw new InvalidTicketNumberException(context.getString(R.string.txt_ticket_number_mandatory));
            }
            // The returned Report is new and carries only the ticket as its reason for call.
            return report;
        }
        return null;
    }

    /**
     * Reads only customerNumber and machineNumber and returns their bracketed code, such as
     * "(#12345-7)". uri must be non-null because it is dereferenced directly, and a missing
     * parameter throws.
     */
    public static String rotoRooterCustomerNumberFromUri(Uri uri, Context context) throws InvalidDataForContactInTicketForUrl {
        String customerNumber = uri.getQueryParameter("customerNumber");
        String machineNumber = uri.getQueryParameter("machineNumber");

        // if one of the two is missing
        if (customerNumber == null || machineNumber == null) {
            throw new InvalidDataForContactInTicketForUrl(context.getString(R.string.txt_customer_name_and_machine_number_mandatory));
        } else {
            return formatCustomerMachineCode(customerNumber, machineNumber);
        }
    }
}
