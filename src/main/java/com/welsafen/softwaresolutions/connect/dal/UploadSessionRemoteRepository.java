/*
 * Uploads one media item's file as a multipart request with its metadata as form fields and
 * reports progress and outcome as an Observable of MediaItemStatus. Nothing is sent until the
 * Observable is subscribed. The file body is wrapped in a ProgressRequestBody whose
 * UploadStatusEmitter gets this repository, the emitter and the item, so progress events flow to
 * the subscriber. UploadResponseCallback receives the server reply on the same emitter. The auth
 * token is read from the prefs manager on each subscription, not at construction.
 */
package com.welsafen.softwaresolutions.connect.dal;

import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.managers.SharedPrefsManager;
import com.welsafen.softwaresolutions.connect.services.MediaItemStatus;
import com.welsafen.softwaresolutions.connect.services.ProgressRequestBody;
import com.welsafen.softwaresolutions.connect.utils.TimeUtils;
import com.welsafen.softwaresolutions.connect.webservices.WelsafenReportClient;

import app.upload.UploadResponseCallback;
import app.upload.UploadStatusEmitter;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadSessionRemoteRepository {

    public static final String TAG = "UploadSessionRemoteRepository";

    public SharedPrefsManager prefsManager;

    public WelsafenReportClient reportClient;

    public static final String JOB_ID = "jobId";
    public static final String FILE_NAME = "filename";
    public static final String AUTH_TOKEN = "authToken";
    public static final String CONNECTION = "Connection";

    @Inject
    public UploadSessionRemoteRepository(SharedPrefsManager prefsManager
                                      , WelsafenReportClient reportClient) {
        this.prefsManager = prefsManager;
        this.reportClient = reportClient;
    }

    /**
     * Wraps a plain string as a multipart form part; every text field of the upload goes through
     * here.
     */
    public final RequestBody createFormBody(String value) {
        return RequestBody.create(MultipartBody.FORM, value);
    }

    /**
     * Each subscription builds and enqueues a new request asynchronously; this lambda never
     * completes the emitter itself, leaving success and failure to the two callbacks.
     */
    public Observable<MediaItemStatus> uploadMediaItem(MediaItem mediaItem) {
        return Observable.create(emitter -> {

            File fileToUpload = new File(mediaItem.getFilePath());

            ProgressRequestBody fileBody = new ProgressRequestBody(fileToUpload,
                    new UploadStatusEmitter(this, emitter, mediaItem));
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("upload_field", fileToUpload.getName(), fileBody);

            // The filename field is filled only when the item has a file path; otherwise it is
            // sent as null.
            String fileName = mediaItem.getFilePath()!=null? mediaItem.getFileName():null;

            String comments = mediaItem.getDescription();
            String title = mediaItem.getTitle();
            // The creation time goes through TimeUtils.calculateTimeSince1601 and is sent as its
            // decimal string.
            String dateCreatedTicksUTC = String.valueOf(TimeUtils.calculateTimeSince1601(mediaItem.getFileCreatedAt()));
            String reportId = null;
            if(mediaItem.getReport() != null){
                Report report = mediaItem.getReport();
                // reportId stays null unless the item has a report that already carries a server
                // id.
                reportId = report != null && report.getServerId() != null ? report.getServerId() : null;
            }

            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put(CONNECTION, "Keep-Alive");

            HashMap<String, RequestBody> body = new HashMap<>();
            body.put(AUTH_TOKEN, createFormBody(prefsManager.getAuthorizationValue()));
            body.put(FILE_NAME, createFormBody(fileName));
            // Per-file fields are keyed by the file name plus a suffix, so a file named a.jpg
            // yields a.jpg_dateCreatedTicksUTC, a.jpg_isPrivate, a.jpg_title and a.jpg_desc; a
            // null title or description is sent as an empty string.
            body.put(mediaItem.getFileName() + "_dateCreatedTicksUTC", createFormBody(dateCreatedTicksUTC));
            body.put(mediaItem.getFileName() + "_isPrivate", createFormBody(String.valueOf(mediaItem.isPrivate())));
            body.put(mediaItem.getFileName() + "_title", createFormBody(title != null ? title : ""));
            body.put(mediaItem.getFileName() + "_desc", createFormBody(comments != null ? comments : ""));


            HashMap<String, Object> params = new HashMap<>();

            // Without a server report id the params map stays empty and no jobId is sent.
            if (reportId != null) {
                params.put(JOB_ID, reportId);
            }

            // This catch covers only failures while building or enqueueing the call; network
            // results and errors arrive through UploadResponseCallback.
            try {
                reportClient.getService().postImage(params, body, filePart, headers)
                    .enqueue(new UploadResponseCallback(this, emitter));
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }
}
