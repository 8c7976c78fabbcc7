package com.welsafen.softwaresolutions.connect.webservices;

/**
 * Endpoints of the wireless USB drives, given as plain http. The hosts come from the system
 * properties welsafen.sandiskHost and welsafen.filehubHost, defaulting to the drives' own hosts.
 */
public class WirelessUsbConfig {

    public static final String HOST_WIRELESS_USB_RAV_POWER = System.getProperty("welsafen.filehubHost", "http://10.10.10.254");
    public static final String HOST_WIRELESS_USB_SANDISK = System.getProperty("welsafen.sandiskHost", "http://sandisk.com");

    public static final String ENDPOINT_WIRELESS_USB_RAV_POWER = HOST_WIRELESS_USB_RAV_POWER + "/data/UsbDisk2/Volume1/";
    public static final String ENDPOINT_WIRELESS_USB_SANDISK = HOST_WIRELESS_USB_SANDISK + "/files/";
    public static final String ENDPOINT_WIRELESS_USB_SANDISK_STATUS = HOST_WIRELESS_USB_SANDISK + "/myconnect/";

}
