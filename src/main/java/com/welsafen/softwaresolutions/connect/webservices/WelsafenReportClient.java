/*
 * Exposes the job, media and sharing web services as one Retrofit interface, built over
 * BaseRestClient's HTTP client with RxJava 2 call adapting and Gson conversion. On each call,
 * getService verifies that the internet is reachable and that Wi-Fi is not a wireless-storage
 * network. It then creates the proxy once and reuses it, rethrowing any failure unchanged through
 * sneakyThrow. Most endpoints return Observables, but the multipart upload returns a plain Call
 * that the caller executes or enqueues.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import android.content.Context;

import com.google.gson.JsonObject;
import com.welsafen.softwaresolutions.connect.utils.InternetConnectionUtils;
import com.welsafen.softwaresolutions.connect.webservices.dto.MediaDetailsDTO;
import com.welsafen.softwaresolutions.connect.webservices.dto.ReportDTO;
import com.welsafen.softwaresolutions.connect.webservices.dto.ReportMediaDTO;
import com.welsafen.softwaresolutions.connect.webservices.dto.SyncReportDTO;
import com.welsafen.softwaresolutions.connect.webservices.dto.shareReportInfoDTO.ShareReportContactDTO;
import com.welsafen.softwaresolutions.connect.webservices.dto.shareReportInfoDTO.ShareReportInfoDTO;
import com.welsafen.softwaresolutions.connect.webservices.dto.shareReportInfoDTO.ShareReportRequestDTO;
import com.welsafen.softwaresolutions.connect.webservices.dto.shareReportInfoDTO.ShareReportResponseDTO;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.NoInternetException;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.WirelessStorageNetwork;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class WelsafenReportClient {

    public Context context;
    public Retrofit retrofit;
    public ReportService reportService;

    @Inject
    public WelsafenReportClient(BaseRestClient baseRestClient, Context context) {
        this.context = context;

        // SERVICE_HOST must end in a slash or build() throws IllegalArgumentException. Every
        // endpoint path starts with a slash, so each one resolves from the host root.
        retrofit = new Retrofit.Builder()
                .baseUrl(RestConfig.SERVICE_HOST)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(baseRestClient.getOkHttpClient())
                .build();
    }

    public ReportService getService() {
        try {
            // Both checks run before the cache is consulted, so even a cached service is withheld
            // while offline or on wireless storage.
            if (!InternetConnectionUtils.isInternetConnectionActive(context)) {
                throw new NoInternetException("No Internet Connection");
            } else if (WirelessStorageConnectionHelper.isConnectedToWirelessStorage(context)) {
                throw new WirelessStorageNetwork("Connected to wireless storage network", null);
            } else {
                if (reportService == null) {
                    reportService = retrofit.create(ReportService.class);
                }
                return reportService;
            }
        } catch (Throwable throwable) {
            // The original throwable keeps its type. The RuntimeException return of sneakyThrow
            // only lets this line be a throw statement for the compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface ReportService {

        @GET("/PublicServices/JobRest.svc/sync")
        Observable<SyncReportDTO> syncReportsNewEndpoints(@QueryMap Map<String, String> map);

        /**
         * The id fills {id} in URL-encoded form, and Gson writes the JsonObject body as it stands.
         */
        @POST("/PublicServices/JobRest.svc/job/{id}")
        Observable<ReportDTO> updateReportNewEndpoint(@Path("id") String id, @Body JsonObject body);

        /**
         * The mediaId value fills the path, and Gson serializes the MediaDetailsDTO as the body.
         */
        @POST("/PublicServices/MediaRest.svc/updatemedia/{mediaId}")
        Observable<Void> updateMediaDetails(@Path("mediaId") String id, @Body MediaDetailsDTO body);

        /**
         * The Object values become query strings through toString. A null key or value makes
         * Retrofit throw IllegalArgumentException when the call is built.
         */
        @GET("/PublicServices/JobRest.svc/job")
        Observable<List<ReportDTO>> getReportsNewEndpoint(@QueryMap Map<String, Object> params);

        @GET("/PublicServices/JobRest.svc/jobdetail/{id}")
        Observable<ReportMediaDTO> getReportDetails(@Path("id") String id);

        @GET("/PublicServices/JobRest.svc/jobprox")
        Observable<List<ReportDTO>> getReportsInProximity(
                @QueryMap Map<String, String> params);

        /**
         * Uses the JobRestV2 path, unlike the job endpoints above it.
         */
        @GET("/PublicServices/JobRestV2.svc/shareInfo/{jobId}")
        Observable<ShareReportInfoDTO> getShareReportInfo(
                @Path("jobId") String jobId);

        @POST("/PublicServices/JobRestV2.svc/share")
        Observable<ShareReportResponseDTO> shareReport(
                @Body ShareReportRequestDTO shareReportRequestDTO);

        /**
         * A POST that carries both ids as query parameters and sends no body. A null id is left
         * out of the URL.
         */
        @POST("/PublicServices/JobRestV2.svc/saveContact")
        Observable<List<ShareReportContactDTO>> saveContactToJob(
                @Query("contactId") String contactId, @Query("jobId") String jobId);

        @POST("/PublicServices/JobRestV2.svc/removeContact")
        Observable<List<ShareReportContactDTO>> removeContactFromJob(
                @Query("contactId") String contactId, @Query("jobId") String jobId);

        /**
         * Each PartMap entry becomes a form part named by its key. The video part carries its own
         * name and content, and HeaderMap adds the given headers to this request only.
         */
        @Multipart
        @POST("/PublicServices/MobileUpload.aspx")
        Call<ResponseBody> postImage(@QueryMap Map<String, Object> params,
                                     @PartMap Map<String, RequestBody> descriptions,
                                     @Part MultipartBody.Part video,
                                     @HeaderMap Map<String, String> headers);
    }
}
