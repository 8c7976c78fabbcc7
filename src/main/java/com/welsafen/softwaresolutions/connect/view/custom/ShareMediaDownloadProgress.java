/*
 * Shows a non-cancelable progress dialog while MediaManager downloads media for sharing, moving
 * every dialog change onto the UI thread through the activity. onStart creates the dialog,
 * onProgress updates its size text and percentage, and onCompleted closes it and passes the
 * downloaded bytes to the subclass's onDownloadCompleted. progressDialog stays null until the
 * runnable posted by onStart has run, so the other callbacks rely on onStart coming first.
 */
package com.welsafen.softwaresolutions.connect.view.custom;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.managers.MediaManager;
import com.welsafen.softwaresolutions.connect.utils.StringUtils;

import java.util.List;

public abstract class ShareMediaDownloadProgress implements MediaManager.MediaDownloadListener {

    public MaterialDialog progressDialog;
    public AppCompatActivity activity;

    public ShareMediaDownloadProgress(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long total, long read) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                progressDialog.setProgressNumberFormat(String.format(activity.getString(R.string.txt_format_number_downloaded_size), StringUtils.getUploadSizeString((float)read) , StringUtils.getUploadSizeString((float)total)));
                // Percent of bytes read: 250 of 1000 gives (int)(0.25 × 100) = 25; a total of 0
                // with nothing read makes the ratio NaN, which casts to 0.
                progressDialog.setProgress((int)(((float)read / (float)total) * 100));
            }
        });
    }

    @Override
    public void onStart(final long totalSize) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                progressDialog = new MaterialDialog.Builder(activity)
                        .title(R.string.title_downloading_media_for_share)
                        .content(R.string.message_downloading_files_for_share)
                        .progress(false, 100, true)
                        .cancelable(false)
                        .show();
                // Starts the size text at zero of the total before any progress arrives.
                progressDialog.setProgressNumberFormat(String.format(activity.getString(R.string.txt_format_number_downloaded_size), StringUtils.getUploadSizeString(0f) , StringUtils.getUploadSizeString((float)totalSize)));
            }
        });
    }

    @Override
    public void onCompleted(final List<byte[]> downloadedFiles) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                progressDialog.dismiss();
            }
        });
        // Called on the callback's own thread and not inside the runnable, so it may run before
        // the dismiss has happened.
        onDownloadCompleted(downloadedFiles);
    }

    /**
     * Subclasses receive the downloaded files as byte arrays.
     */
    public abstract void onDownloadCompleted(List<byte[]> downloadedFile);
}
