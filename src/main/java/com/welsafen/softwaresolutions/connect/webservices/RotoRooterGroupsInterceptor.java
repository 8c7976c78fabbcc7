/*
 * Adds an Accept header for JSON to each request and forwards the rebuilt request down the chain,
 * keeping no state.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the groups endpoint for JSON.
 */
public class RotoRooterGroupsInterceptor implements Interceptor {

    @Inject
    public RotoRooterGroupsInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // addHeader appends, so an Accept header already on the request stays and a second one is
        // added.
        Request request = chain.request().newBuilder()
                .addHeader("Accept", "application/json")
                .build();
        return chain.proceed(request);
    }
}
