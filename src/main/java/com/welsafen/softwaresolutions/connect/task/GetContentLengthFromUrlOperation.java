package com.welsafen.softwaresolutions.connect.task;

import com.welsafen.softwaresolutions.connect.sardine.DavResource;
import com.welsafen.softwaresolutions.connect.sardine.Sardine;
import com.welsafen.softwaresolutions.connect.sardine.SardineFactory;

import java.io.IOException;

/**
 * Reads the remote resource size over the WebDAV client built in the constructor.
 */
public class GetContentLengthFromUrlOperation {

    public Sardine sardine;
    public String url;

    public GetContentLengthFromUrlOperation(String url) {
        this.url = url;
        sardine = SardineFactory.begin();
        sardine.setCredentials("admin", "PASSWORD_PLACEHOLDER");
    }

    public long executeGetContentLength() {
        try {
            DavResource resource = sardine.get(url);
            return resource.getContentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // -1 signals a failed request, distinct from a real zero-length resource.
        return -1;

    }

}
