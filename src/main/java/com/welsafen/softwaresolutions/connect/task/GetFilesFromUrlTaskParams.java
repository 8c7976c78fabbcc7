/*
 * Carries the folder URL that GetFilesFromUrlTask reads from its first params.
 */
package com.welsafen.softwaresolutions.connect.task;

public class GetFilesFromUrlTaskParams {
    public String url;

    public GetFilesFromUrlTaskParams(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

}
