/*
 * Provides a Retrofit interface for streaming a file from any URL, built over the client that
 * DownloadMediaHttpClient supplies through getClientWithoutProgress. The base URL lives in the
 * static BASE_URL, which each constructor reads. changeApiBaseUrl rebuilds Retrofit and the
 * service in place. Both getService overloads create one shared proxy on first use and then reuse
 * it. Only the no-argument overload also rejects wireless-storage Wi-Fi and rethrows through
 * sneakyThrow.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.utils.InternetConnectionUtils;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.NoInternetException;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.WirelessStorageNetwork;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class WelsafenMediaItemClient {

    public Context context;
    public Retrofit retrofit;
    public MediaService mediaService;
    /**
     * Static and mutable, so instances built after a changeApiBaseUrl call start from the new
     * value.
     */
    public static String BASE_URL = RestConfig.SERVICE_HOST;
    public DownloadMediaHttpClient downloadHttpClient;

    @Inject
    public WelsafenMediaItemClient(DownloadMediaHttpClient downloadMediaHttpClient, Context context) {
        this.context = context;
        this.downloadHttpClient = downloadMediaHttpClient;

        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(downloadHttpClient.getClientWithoutProgress())
                .build();
    }

    /**
     * Replaces BASE_URL for every instance but rebuilds only this instance's Retrofit and service.
     */
    public void changeApiBaseUrl(String newBaseUrl) {
        // BASE_URL is assigned before the build. A URL that Retrofit rejects, such as one without
        // a trailing slash, still changes BASE_URL, and then the builder throws
        // IllegalArgumentException.
        BASE_URL = newBaseUrl;
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(downloadHttpClient.getClientWithoutProgress())
                .build();
        // The service is created eagerly to replace the cached proxy, which belongs to the
        // previous Retrofit. Without this, getService would keep returning the old proxy.
        mediaService = retrofit.create(MediaService.class);
    }

    public MediaService getService() {
        try {
            if (!InternetConnectionUtils.isInternetConnectionActive(context)) {
                throw new NoInternetException("No Internet Connection");
            } else if (WirelessStorageConnectionHelper.isConnectedToWirelessStorage(context)) {
                throw new WirelessStorageNetwork("Connected to wireless storage network", null);
            } else {
                if (mediaService == null) {
                    mediaService = retrofit.create(MediaService.class);
                }
                return mediaService;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Checks only internet connectivity, not the wireless-storage network. It throws
     * NoInternetException itself as a declared exception, not through sneakyThrow.
     */
    public MediaService getService(DownloadMediaHttpClient.DownloadListener downloadListener) throws NoInternetException {
        if (!InternetConnectionUtils.isInternetConnectionActive(context)) {
            throw new NoInternetException("No Internet Connection");
        } else {
            if (mediaService == null) {
                mediaService = retrofit.create(MediaService.class);
            }
            return mediaService;
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface MediaService {

        @Streaming
        @GET
        Observable<Response<ResponseBody>> downloadFileAtUrl(@Url String fileUrl);
    }
}
