/*
 * Background task that deletes files from the private photo and video directories unless a
 * not-yet-synced media item still points at them. It injects its two managers at the start of
 * doInBackground and lists each directory in turn. For each entry it asks the media item manager
 * for a not-synced item with that exact absolute path, and deletes the entry when there is none.
 */
package com.welsafen.softwaresolutions.connect.task;

import android.os.AsyncTask;

import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.managers.FileManager;
import com.welsafen.softwaresolutions.connect.managers.MediaItemManager;

import java.io.File;

import javax.inject.Inject;

public class CleanInternalAppStorageFilesTask extends AsyncTask<Void, Void, Void> {

    public static final String TAG = CleanInternalAppStorageFilesTask.class.getSimpleName();

    @Inject
    public MediaItemManager mMediaItemManager;
    @Inject
    public FileManager mFileManager;


    @Override
    public Void doInBackground(Void... params) {
        // Injection happens here on the worker thread, so both fields stay null until the task
        // runs and cannot be used from the constructor or onPreExecute.
        WelsafenConnectApplication.component().inject(this);

        File photoDir = mFileManager.getPhotosPrivateDirectory();
        File videoDir = mFileManager.getVideosPrivateDirectory();


        // listFiles returns null when the directory does not exist or cannot be read, and the
        // check below then skips it.
        File[] files = photoDir.listFiles();
        if(files != null) {
            for (File file : files) {
                // Matching is by the exact absolute path string, so a media item that stored its
                // path in another form does not keep its file from being deleted.
                MediaItem mediaItem = mMediaItemManager.getNotSyncedMediaItemByFilePath(file.getAbsolutePath());
                boolean isUsedInNotSyncedMediaItem = (mediaItem != null ? true : false);

                String msg = "File: " + file
                        + " saved since: " + (System.currentTimeMillis() - file.lastModified()) / 1000f + " seconds";

                if(!isUsedInNotSyncedMediaItem) {
                    if(file.exists()) {
                        // The boolean result of delete is ignored; an entry that cannot be
                        // removed, such as a non-empty subdirectory, is left in place.
                        file.delete();
                    }
                }
            }
        }

        files = videoDir.listFiles();
        if(files != null) {
            for (File file : files) {
                MediaItem mediaItem = mMediaItemManager.getNotSyncedMediaItemByFilePath(file.getAbsolutePath());
                boolean isUsedInNotSyncedMediaItem = (mediaItem != null ? true : false);


                String msg = "File: " + file
                        + " saved since: " + (System.currentTimeMillis() - file.lastModified()) / 1000f + " seconds";


                if(!isUsedInNotSyncedMediaItem) {
                    if(file.exists()) {
                        file.delete();
                    }
                }
            }
        }

        return null;
    }
}
