package com.welsafen.softwaresolutions.connect.webservices;

/**
 * Constant endpoints, given as plain http.
 */
public class WirelessUsbConfig {

    public static final String ENDPOINT_WIRELESS_USB_RAV_POWER = "http://10.10.10.254/data/UsbDisk2/Volume1/";
    public static final String ENDPOINT_WIRELESS_USB_SANDISK = "http://sandisk.com/files/";

}
