/*
 * Builds one plain OkHttpClient when constructed, with a logging interceptor but no auth handling,
 * and returns that same client from every getOkHttpClient call.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Configures a simple OkHttpClient that does not include OAuth.
 */
public class BaseMultipartClient {

    public OkHttpClient client;

    @Inject
    public BaseMultipartClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE keeps the interceptor in the chain but makes it log nothing.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder().addInterceptor(interceptor);

        client = clientBuilder.build();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

}
