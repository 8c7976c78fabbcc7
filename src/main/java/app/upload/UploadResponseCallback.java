/*
 * Bridges a Retrofit upload call to an RxJava emitter. A 403 becomes PlanLimitExceededException
 * with the raw response message. Any other non-2xx status becomes an IOException carrying code and
 * message, and transport failures pass through unchanged. The repository argument is not stored.
 */
package app.upload;

import com.welsafen.softwaresolutions.connect.dal.UploadSessionRemoteRepository;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.PlanLimitExceededException;

import io.reactivex.ObservableEmitter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadResponseCallback implements Callback<ResponseBody> {

    public final ObservableEmitter emitter;

    public UploadResponseCallback(UploadSessionRemoteRepository uploadSessionRemoteRepository, ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // 403 is checked first because it is also unsuccessful and would otherwise fall into the
        // generic branch.
        if (response.code() == 403) {
            emitter.onError(new PlanLimitExceededException(response.raw().message()));
        } else if (!response.isSuccessful()) {
            emitter.onError(new IOException("HTTP " + response.code() + " " + response.message()));
        }
        // On success this ends the stream; after onError above, RxJava's create emitter is already
        // terminated and ignores it.
        emitter.onComplete();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        emitter.onError(t);
    }
}
