/*
 * Bundles one image download request: the URL to fetch and the name used as the prefix of the
 * temporary cache file.
 */
package com.welsafen.softwaresolutions.connect.task;

public class GetImageFromUrlTaskParams {

    public String url;
    public String fileName;

    public GetImageFromUrlTaskParams(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }
}
