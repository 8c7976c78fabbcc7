/*
 * Builds one OkHttpClient at construction, with the auth interceptor first and the logging
 * interceptor second, and getOkHttpClient returns that same instance on every call.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import com.welsafen.softwaresolutions.connect.webservices.interceptors.AuthRequestInterceptor;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Configures the OkHttpClient of the REST clients; every request carries the auth header.
 */
public class BaseRestClient {

    public OkHttpClient client;

    @Inject
    public BaseRestClient(AuthRequestInterceptor authRequestInterceptor) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // At NONE the logging interceptor writes nothing. At a header level it would log the auth
        // header, since it runs after that header is added.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Application interceptors run in the order they are added.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .addInterceptor(authRequestInterceptor)
                .addInterceptor(interceptor);

        client = clientBuilder.build();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

}
