/*
 * Holds shared string constants: camelCase field names for contact, address and ticket data, one
 * display text, and punctuation symbols.
 */
package com.welsafen.softwaresolutions.connect.utils;

public class WelsafenConnectConstants {
    public static final String TITLE = "title";

    public static final String COMPANY_NAME = "companyName";
    public static final String FIRST_NAME = "firstName";
    public static final String LAST_NAME = "lastName";
    public static final String PHONE = "phone";
    public static final String PHONE_EXTENSION = "phoneExtension";
    public static final String MOBILE_PHONE = "mobilePhone";
    public static final String EMAIL_ADDRESS = "emailAddress";
    public static final String ADDRESS1 = "address1";
    public static final String ADDRESS2 = "address2";
    public static final String CITY = "city";
    public static final String STATE = "state";
    public static final String POSTAL_CODE = "postalCode";

    /**
     * A display value, unlike the camelCase names around it.
     */
    public static final String STATE_CHOOSE_ONE = "Choose one";

    /**
     * The value is "ticket", not "ticketNumber", so lookups must use the constant and not a string
     * guessed from its name.
     */
    public static final String TICKET_NUMBER = "ticket";
    public static final String TICKET_CUSTOMER_NUMBER = "customerNumber";
    public static final String TICKET_MACHINE_NUMBER = "machineNumber";

    /**
     * Starts a new line, then adds a bullet and a space, so joined items each appear on their own
     * bulleted line.
     */
    public static final String SYMBOL_BULLET = "\n\u2022 ";
    public static final String SYMBOL_LINE_SEPARATOR = "-";
    public static final String SYMBOL_PARENTHESES_OPEN = "(";
    public static final String SYMBOL_PARENTHESES_CLOSE = ")";

    public static final String NUMBER_SIGN = "#";
    public static final String EMPTY_STRING = "";
}
