/*
 * Packs a token, its expiration value and the SiteActionRequired flag into one object set once by
 * the constructor.
 */
package com.welsafen.softwaresolutions.connect.webservices.dto;

public class TokenRequestDTO {

    public String Token;
    public long ExpirationDate;
    public boolean SiteActionRequired;

    public TokenRequestDTO(String token, long expirationDate, boolean siteActionRequired) {
        this.Token = token;
        this.ExpirationDate = expirationDate;
        this.SiteActionRequired = siteActionRequired;
    }
}
