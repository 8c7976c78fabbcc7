/*
 * Supplies Picasso with an image for video URIs. It prefers a "-thumb.jpg" image fetched from the
 * same address and falls back to a frame that MediaMetadataRetriever reads from the video. While
 * loading, it also reads the video duration and passes it, with the URI, to the listener set
 * through setOnVideoMetadataRetrieved. The result is always reported as loaded from the network.
 */
package com.welsafen.softwaresolutions.connect.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import javax.inject.Inject;

public class PicassoVideoFrameRequestHandler extends RequestHandler {

    public OnVideoMetadataRetrieved onVideoMetadataRetrievedListener;

    @Inject
    public PicassoVideoFrameRequestHandler(Context context) {
    }

    @Override
    public boolean canHandleRequest(Request data) {
        // The extensions match as substrings anywhere in the URI, and URIs containing "thumb" are
        // left to other handlers, so requests for thumbnail images are not treated as videos.
        return (
                        data.uri.toString().contains("3gp") ||
                        data.uri.toString().contains("mp4") ||
                        data.uri.toString().contains("mkv") ||
                        data.uri.toString().contains("webm") ||
                        data.uri.toString().contains("avi")) &&
                !data.uri.toString().contains("thumb");
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // If the source cannot be set, the error is printed here, and the frame and duration
            // calls below then fail inside their own catch, which can leave the bitmap null.
            mediaMetadataRetriever.setDataSource(request.uri.toString(), new HashMap<String, String>());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bitmap bitmap = null;
        try {
            try {
                URL url = new URL(request.uri.toString() + "-thumb.jpg");
                URLConnection urlConnection = url.openConnection();
                InputStream inputStream = urlConnection.getInputStream();
                try {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                    inputStream.close();
                }
            } catch (Exception e) {
                // No thumbnail next to the video; a frame is taken below instead
            }

            try {
                if (null == bitmap) {
                    // The time is in microseconds, so this asks for the frame nearest 2 ms into
                    // the video.
                    bitmap = mediaMetadataRetriever.getFrameAtTime(2000,
                            MediaMetadataRetriever.OPTION_CLOSEST);
                }

                // Duration metadata is in milliseconds; a missing value makes the parse throw, and
                // then the listener is not called.
                long timeInMillisec = Long.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                if (null != onVideoMetadataRetrievedListener) {
                    onVideoMetadataRetrievedListener.onVideoMetadataRetrieved(request.uri.toString(), timeInMillisec);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // Released in the finally block so the retriever's native resources are freed
            // whichever step failed.
            mediaMetadataRetriever.release();
        }
        return new Result(bitmap, Picasso.LoadedFrom.NETWORK);
    }

    public void setOnVideoMetadataRetrieved(OnVideoMetadataRetrieved onVideoMetadataRetrievedListener) {
        this.onVideoMetadataRetrievedListener = onVideoMetadataRetrievedListener;
    }

    public static interface OnVideoMetadataRetrieved {
        void onVideoMetadataRetrieved(String uri, long duration);
    }

}
