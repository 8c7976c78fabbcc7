/*
 * Prepares a Picasso builder whose downloads go through the app's DownloadMediaHttpClient instead
 * of Picasso's default downloader.
 */
package com.welsafen.softwaresolutions.connect.utils;

import android.content.Context;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.welsafen.softwaresolutions.connect.webservices.DownloadMediaHttpClient;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class PicassoWelsafenDownload {

    public Context context;
    public DownloadMediaHttpClient downloadMediaHttpClient;

    @Inject
    public PicassoWelsafenDownload(Context context,
                                 DownloadMediaHttpClient downloadMediaHttpClient) {
        this.context = context;
        this.downloadMediaHttpClient = downloadMediaHttpClient;
    }

    public Picasso.Builder getBuilder() {
        // Each call wraps the progress-free client in a new downloader and returns a builder that
        // is not yet built, so the caller can add request handlers before calling build().
        final OkHttp3Downloader downloader = new OkHttp3Downloader(downloadMediaHttpClient.getClientWithoutProgress());
        return new Picasso.Builder(context).downloader(downloader);
    }
}
