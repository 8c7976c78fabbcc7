/*
 * Supplies a lazily built OkHttpClient for media downloads. It stamps each network request with an
 * auth header taken from preferences and a JSON content type, and keeps a disk cache in the app's
 * cache directory. It also declares a listener interface for download progress.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.managers.SharedPrefsManager;

import javax.inject.Inject;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class DownloadMediaHttpClient {

    public Context context;
    public SharedPrefsManager prefsManager;
    /**
     * Stays null until the first getClientWithoutProgress call.
     */
    private OkHttpClient clientWithoutProgress;

    @Inject
    public DownloadMediaHttpClient(Context context, SharedPrefsManager prefsManager) {
        this.context = context;
        this.prefsManager = prefsManager;
    }

    /**
     * Builds the client once and reuses it on later calls. The auth header name and value are read from preferences
     * each time a request is sent.
     */
    public synchronized OkHttpClient getClientWithoutProgress() {
        // Because the method is synchronized, concurrent first calls share one client and one
        // Cache on the directory.
        if (clientWithoutProgress != null) {
            return clientWithoutProgress;
        }
        // As a network interceptor it adds headers only to requests that reach the network.
        // Responses served from the cache skip it.
        clientWithoutProgress = new OkHttpClient().newBuilder().addNetworkInterceptor(chain -> {
            Request request = chain.request();

            Request newRequest = request.newBuilder()
                    .addHeader(prefsManager.getAuthorizationKey(), prefsManager.getAuthorizationValue())
                    .addHeader("Content-Type", "application/json")
                    .build();
            return chain.proceed(newRequest);
        }).cache(new Cache(context.getCacheDir(), Integer.MAX_VALUE)).build();
        return clientWithoutProgress;
    }

    /**
     * Callback shape for a download: start, progress measured against a total, and the finished
     * file as a byte array.
     */
    public interface DownloadListener {
        void onStarted();
        void onProgress(final long progress, final long total);
        void onCompleted(byte[] fileBytes);
    }
}
