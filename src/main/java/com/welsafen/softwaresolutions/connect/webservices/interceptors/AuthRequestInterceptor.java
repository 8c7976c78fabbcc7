/*
 * Rebuilds each outgoing request with one header whose name and value both come from the
 * preferences manager, plus a JSON Content-Type, then passes it on.
 */
package com.welsafen.softwaresolutions.connect.webservices.interceptors;

import com.welsafen.softwaresolutions.connect.managers.SharedPrefsManager;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the auth header with the stored token, read for every request, and the JSON content type.
 */
public class AuthRequestInterceptor implements Interceptor {

    public SharedPrefsManager prefsManager;

    @Inject
    public AuthRequestInterceptor(SharedPrefsManager prefsManager) {
        this.prefsManager = prefsManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Both the name and the value are read on every call, so a newly stored token applies to
        // the next request without rebuilding the client. addHeader appends rather than replaces
        // existing headers.
        Request request = chain.request().newBuilder()
                .addHeader(prefsManager.getAuthorizationKey(), prefsManager.getAuthorizationValue())
                .addHeader("Content-Type", "application/json")
                .build();
        return chain.proceed(request);
    }
}
