/*
 * Holds the base URLs and an upload route used by the web service clients.
 */
package com.welsafen.softwaresolutions.connect.webservices;

public class RestConfig {

    /**
     * ENDPOINT and SERVICE_HOST read the same system property, so when it is set both get its
     * value; only their defaults differ.
     */
    public static final String ENDPOINT = System.getProperty("welsafen.serviceHost", "https://www.tooling-portal.example");

    public static final String SERVICE_HOST = System.getProperty("welsafen.serviceHost", "https://www.service-host.example");

    public static final String ENDOINT_MOCK_GROUPS = "https://test.tooling-portal.example";
    /**
     * Alias of ENDPOINT.
     */
    public static final String HTTPS_ENDPOINT = ENDPOINT;
    public static final String ROUTE_UPLOAD_MEDIA = "/PublicServices/MobileUpload.aspx";
}
