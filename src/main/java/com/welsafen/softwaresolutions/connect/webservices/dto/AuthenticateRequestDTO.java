/*
 * Bundles a username, password and application name into one object filled by its constructor; all
 * three fields stay public and can be reassigned afterwards.
 */
package com.welsafen.softwaresolutions.connect.webservices.dto;

public class AuthenticateRequestDTO {
    public String username;
    public String password;
    public String applicationName;

    public AuthenticateRequestDTO(String username, String password, String applicationName) {
        this.username = username;
        this.password = password;
        this.applicationName = applicationName;
    }
}
