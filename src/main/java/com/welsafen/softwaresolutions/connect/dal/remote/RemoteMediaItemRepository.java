/*
 * Downloads media files through the media item client and reads each response fully into a byte
 * array, reporting progress to an optional DownloadListener. getMediaItemForUrl picks the base URL
 * by storage host, strips that prefix from the full URL and hands the remaining path to
 * downloadFile. downloadFile issues the request with token-refresh retry, then passes the body to
 * streamResponseBytes. The base URL is state on the shared client, so a host switch here affects
 * later requests through that client. getFileSize asks for the content length through a separate
 * operation.
 */
package com.welsafen.softwaresolutions.connect.dal.remote;

import androidx.annotation.Nullable;

import com.welsafen.softwaresolutions.connect.managers.WirelessStorageManager;
import com.welsafen.softwaresolutions.connect.task.GetContentLengthFromUrlOperation;
import com.welsafen.softwaresolutions.connect.webservices.AuthTokenHelper;
import com.welsafen.softwaresolutions.connect.webservices.DownloadMediaHttpClient;
import com.welsafen.softwaresolutions.connect.webservices.WelsafenMediaItemClient;
import com.welsafen.softwaresolutions.connect.webservices.WirelessUsbConfig;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class RemoteMediaItemRepository {

    public WelsafenMediaItemClient mediaItemClient;
    public AuthTokenHelper authTokenHelper;

    @Inject
    public RemoteMediaItemRepository(WelsafenMediaItemClient mediaItemClient,
                                     AuthTokenHelper authTokenHelper) {

        this.mediaItemClient = mediaItemClient;
        this.authTokenHelper = authTokenHelper;
    }

    /**
     * Reads the body in 4096-byte chunks into memory and emits the whole file as one array. The
     * listener gets the running byte count and the content length, which OkHttp gives as -1 when
     * unknown. Example: 10000 bytes read in full chunks report 4096, 8192, then 10000. An
     * IOException becomes an error carrying only its message.
     */
    @Nullable
    public final Observable<byte[]> streamResponseBytes(DownloadMediaHttpClient.DownloadListener downloadListener, ResponseBody responseBody) {

        return Observable.create(subscriber -> {
            final int BUFFER_SIZE = 4096;
            InputStream is = null;
            byte[] byteChunk;

            try {
                byteChunk = new byte[BUFFER_SIZE];
                long contentLength = responseBody.contentLength();
                ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
                is = responseBody.byteStream();

                int n = 0;
                while ((n = is.read(byteChunk)) != -1) {
                    byteBuffer.write(byteChunk, 0, n);

                    if (downloadListener != null) {
                        downloadListener.onProgress(byteBuffer.size(), contentLength);
                    }
                }

                byte[] bytes = byteBuffer.toByteArray();
                if (downloadListener != null) {
                    downloadListener.onCompleted(bytes);
                }
                subscriber.onNext(bytes);
                subscriber.onComplete();
            } catch (IOException e) {
                e.printStackTrace();

                if (subscriber != null && !subscriber.isDisposed()) {
                    subscriber.onError(new Throwable(e.getMessage()));
                }
            } finally {
                // The stream is closed whether reading succeeded or failed.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            subscriber.onComplete();
        });
    }

    /**
     * The listener is also handed to getService, and the whole body is read only after a response
     * arrives.
     */
    public Observable<byte[]> downloadFile(DownloadMediaHttpClient.DownloadListener downloadListener, String fileNameOrFullUrl) {
        return Observable.just(fileNameOrFullUrl)
                .concatMap(url -> mediaItemClient.getService(downloadListener).downloadFileAtUrl(fileNameOrFullUrl)
                        .retryWhen(authTokenHelper.getRefreshTokenFunction())
                        .flatMap(response -> streamResponseBytes(downloadListener, response.body()))
                );
    }

    /**
     * The long length is narrowed to int, so lengths from 2 GiB upward do not survive the cast.
     */
    public int getFileSize(URL url) {
        return (int) new GetContentLengthFromUrlOperation(url.toString()).executeGetContentLength();
    }

    /**
     * The branch follows the host. WELSAFEN_CONNECT returns null rather than an Observable.
     */
    public Observable<byte[]> getMediaItemForUrl(String fullUrl, DownloadMediaHttpClient.DownloadListener downloadListener, WirelessStorageManager.HOST host) {
        switch (host) {
            case WELSAFEN_CONNECT:
                return null;

            case WIRELESS_SANDISK_USB:
                // Both USB branches set the client's base URL, then pass only what follows the
                // prefix as the path: prefix plus /DCIM/a.jpg becomes /DCIM/a.jpg.
                mediaItemClient.changeApiBaseUrl(WirelessUsbConfig.ENDPOINT_WIRELESS_USB_SANDISK);
                String part = WirelessUsbConfig.ENDPOINT_WIRELESS_USB_SANDISK;
                int index = fullUrl.indexOf(part);
                return downloadFile(downloadListener,fullUrl.substring(index + part.length()));
            case WIRELESS_RAVPOWER_USB:
                mediaItemClient.changeApiBaseUrl(WirelessUsbConfig.ENDPOINT_WIRELESS_USB_RAV_POWER);
                part = WirelessUsbConfig.ENDPOINT_WIRELESS_USB_RAV_POWER;
                index = fullUrl.indexOf(part);
                return downloadFile(downloadListener,fullUrl.substring(index + part.length()));
            default:
                // This branch leaves the client's base URL unchanged, so it requests against
                // whatever base URL was last set.
                part = "https://www.service-portal.example";
                index = fullUrl.indexOf(part);
                return downloadFile(downloadListener,fullUrl.substring(index + part.length()));
        }
    }
}
