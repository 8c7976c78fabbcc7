/*
 * Builds a Retrofit instance for the login service at construction, using the HTTPS endpoint,
 * RxJava 2 call adapters, Gson conversion and BaseRestClient's OkHttp client. getService checks
 * connectivity on every call, creates the LoginService proxy only on the first call that passes,
 * and reuses it afterwards.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.utils.InternetConnectionUtils;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.NoInternetException;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.WirelessStorageNetwork;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the login web service
 */
public class WelsafenAuthClient {

    public Retrofit retrofit;
    public LoginService loginService;
    public Context context;

    @Inject
    public WelsafenAuthClient(BaseRestClient client, Context context) {
        this.context = context;
        retrofit = new Retrofit.Builder()
                .baseUrl(RestConfig.HTTPS_ENDPOINT)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.getOkHttpClient())
                .build();
    }

    public LoginService getService() throws NoInternetException, WirelessStorageNetwork {
        // The checks run in order: with no active connection, NoInternetException is thrown before
        // the wireless storage check is reached.
        if (!InternetConnectionUtils.isInternetConnectionActive(context)) {
            throw new NoInternetException("No Internet Connection");
        } else if (WirelessStorageConnectionHelper.isConnectedToWirelessStorage(context)) {
            throw new WirelessStorageNetwork("Connected to wireless storage network", null);
        }  else {
            if (loginService == null) {
                // Created on the first call that passes both checks, then returned from the cache
                // on later calls.
                loginService = retrofit.create(LoginService.class);
            }

            return loginService;
        }
    }

    public interface LoginService {

    }
}
