/*
 * Fetches one remote resource's size over WebDAV. Listing the URL at depth 0 returns that resource
 * alone, and its content length is returned, while an IOException is printed and yields -1.
 */
package com.welsafen.softwaresolutions.connect.task;

import com.github.sardine.DavResource;
import com.github.sardine.Sardine;

import java.io.IOException;

public class GetContentLengthFromUrlOperation {

    public Sardine sardine;
    public String url;

    public GetContentLengthFromUrlOperation(String url) {
        this.url = url;
        sardine = new PlainHttpSardine();
        sardine.setCredentials("admin", "PASSWORD_PLACEHOLDER");
    }

    public long executeGetContentLength() {
        try {
            DavResource resource = sardine.list(url, 0).get(0);
            return resource.getContentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return -1;

    }

}
