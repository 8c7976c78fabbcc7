/*
 * Builds a Retrofit client for one group-listing endpoint and hands out its service only when the
 * device is online and its Wi-Fi is not a wireless-storage network. The constructor wires the HTTP
 * client from RotoRooterGroupsRestClient into Retrofit, adding RxJava 2 call adapting and Gson
 * conversion. Each getService call runs both network checks, then creates the service proxy on
 * first use and caches it. Any failure leaves through sneakyThrow unchanged.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.utils.InternetConnectionUtils;
import com.welsafen.softwaresolutions.connect.webservices.dto.RotoRooterGroupResponse;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.NoInternetException;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.WirelessStorageNetwork;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public class RotoRooterGroupsClient {

    public Context context;
    public Retrofit retrofit;
    public RotoRooterGroupsService service;

    @Inject
    public RotoRooterGroupsClient(RotoRooterGroupsRestClient restClient, Context context) {
        this.context = context;

        // RestConfig.SERVICE_HOST must end in a slash or build() throws IllegalArgumentException.
        // The Observables this yields run their request on whichever thread subscribes, so callers
        // choose the scheduler.
        retrofit = new Retrofit.Builder()
                .baseUrl(RestConfig.SERVICE_HOST)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(restClient.getOkHttpClient())
                .build();
    }

    public RotoRooterGroupsService getService() {
        try {
            if (!InternetConnectionUtils.isInternetConnectionActive(context)) {
                throw new NoInternetException("No Internet Connection");
            } else if (WirelessStorageConnectionHelper.isConnectedToWirelessStorage(context)) {
                throw new WirelessStorageNetwork("Connected to wireless storage network", null);
            } else {
                if (service == null) {
                    service = retrofit.create(RotoRooterGroupsService.class);
                }
                return service;
            }
        } catch (Throwable throwable) {
            // The same throwable propagates with its original type, so getService never has to
            // declare it.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface RotoRooterGroupsService {

        /**
         * The leading slash makes this path absolute from the host, so any path inside
         * SERVICE_HOST is dropped.
         */
        @GET("/partner/pdf/groups")
        Observable<List<RotoRooterGroupResponse>> getGroups();
    }
}
