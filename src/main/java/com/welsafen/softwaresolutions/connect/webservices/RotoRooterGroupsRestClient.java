/*
 * Builds one OkHttpClient at construction and returns the same instance from getOkHttpClient. Its
 * requests get the Accept header, then pass a logging interceptor set to log nothing.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Configures the OkHttpClient of the groups client, without OAuth.
 */
public class RotoRooterGroupsRestClient {

    public OkHttpClient client;

    @Inject
    public RotoRooterGroupsRestClient(RotoRooterGroupsInterceptor groupsInterceptor) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // AuthRequestInterceptor is not added here, so requests from this client carry no stored
        // auth header.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .addInterceptor(groupsInterceptor)
                .addInterceptor(interceptor);

        client = clientBuilder.build();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

}
