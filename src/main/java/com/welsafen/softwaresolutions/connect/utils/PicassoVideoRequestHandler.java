/*
 * Supplies Picasso with thumbnails for local video files. It uses a stored "<path>-thumb.jpg"
 * image when one decodes and otherwise asks ThumbnailUtils to make one from the video. Unlike the
 * frame handler, it also accepts URIs containing "thumb".
 */
package com.welsafen.softwaresolutions.connect.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

public class PicassoVideoRequestHandler extends RequestHandler {

    @Override
    public boolean canHandleRequest(Request data) {
        return data.uri.toString().contains("3gp") ||
                data.uri.toString().contains("mp4") ||
                data.uri.toString().contains("mkv") ||
                data.uri.toString().contains("webm") ||
                data.uri.toString().contains("avi");
    }

    @Override
    public Result load(Request data, int networkPolicy) {

        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // decodeFile returns null instead of throwing when the file is missing or unreadable,
            // and that null sends control to the fallback below.
            bitmap = BitmapFactory.decodeFile(data.uri.getPath() + "-thumb.jpg", options);
        } catch (Exception e) {
            // No stored thumbnail; one is created from the video below
        }

        if (null == bitmap) {
            bitmap = ThumbnailUtils.createVideoThumbnail(data.uri.getPath(),
                    MediaStore.Video.Thumbnails.MINI_KIND);
        }

        return new Result(bitmap, Picasso.LoadedFrom.DISK);
    }
}
