/*
 * Holds a single public Key string with no constructor or accessor, so callers read the field
 * directly.
 */
package com.welsafen.softwaresolutions.connect.webservices.dto;

public class AuthenticateResponseDTO {
    public String Key;
}
