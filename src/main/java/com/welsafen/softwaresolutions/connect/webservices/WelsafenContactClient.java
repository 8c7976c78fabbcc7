/*
 * Exposes the contact web service as a Retrofit interface, built over the HTTP client from
 * BaseRestClient with RxJava 2 call adapting and Gson conversion. getService first checks that an
 * internet connection is active and that Wi-Fi is not a wireless-storage network. It then creates
 * the service proxy once and reuses it. A failed check or a creation error propagates unchanged
 * through sneakyThrow. The requests cover syncing, listing, proximity lookup, saving and searching
 * contacts.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import android.content.Context;

import com.google.gson.JsonObject;
import com.welsafen.softwaresolutions.connect.utils.InternetConnectionUtils;
import com.welsafen.softwaresolutions.connect.webservices.dto.ContactDTO;
import com.welsafen.softwaresolutions.connect.webservices.dto.SyncContactDTO;
import com.welsafen.softwaresolutions.connect.webservices.dto.shareReportInfoDTO.ShareReportContactDTO;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.NoInternetException;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.WirelessStorageNetwork;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public class WelsafenContactClient {

    public Context context;
    public Retrofit retrofit;
    public ContactService contactService;

    @Inject
    public WelsafenContactClient(BaseRestClient baseRestClient, Context context) {
        this.context = context;

        // SERVICE_HOST must end in a slash or build() throws IllegalArgumentException. Because
        // every endpoint path begins with a slash, each one resolves from the host root.
        retrofit = new Retrofit.Builder()
                .baseUrl(RestConfig.SERVICE_HOST)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(baseRestClient.getOkHttpClient())
                .build();
    }

    public ContactService getService() {
        try {
            // Both checks run on every call, even when the proxy is already cached, so a dropped
            // connection is reported before any request is built.
            if (!InternetConnectionUtils.isInternetConnectionActive(context)) {
                throw new NoInternetException("No Internet Connection");
            } else if (WirelessStorageConnectionHelper.isConnectedToWirelessStorage(context)) {
                throw new WirelessStorageNetwork("Connected to wireless storage network", null);
            } else {
                if (contactService == null) {
                    contactService = retrofit.create(ContactService.class);
                }
                return contactService;
            }
        } catch (Throwable throwable) {
            // This catches everything, including errors from retrofit.create, and rethrows the
            // same object, so callers see its original type without getService declaring it.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface ContactService {

        /**
         * Each map entry becomes a query parameter. A null key or value makes Retrofit throw
         * IllegalArgumentException when the call is built.
         */
        @GET("/PublicServices/ContactRest.svc/sync")
        Observable<SyncContactDTO> syncContactsNewEndpoints(@QueryMap Map<String, String> map);

        @GET("/PublicServices/ContactRest.svc/contact")
        Observable<List<ContactDTO>> getContacts(
                @QueryMap Map<String, String> params);

        @GET("/PublicServices/ContactRest.svc/contactprox")
        Observable<List<ContactDTO>> getContactsInProximity(
                @QueryMap Map<String, String> params);

        /**
         * Gson writes the JsonObject into the request body as it stands.
         */
        @POST("/PublicServices/ContactRest.svc/contact")
        Observable<ContactDTO> saveContactRemote(@Body JsonObject body);

        @GET("/PublicServices/ContactRest.svc/searchContacts")
        Observable<List<ShareReportContactDTO>> searchContactBySearchTerm(
                @QueryMap Map<String, String> params);
    }
}
