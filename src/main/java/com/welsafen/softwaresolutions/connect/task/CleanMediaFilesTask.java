/*
 * Background task that trims old synced upload sessions and frees media storage, and does nothing
 * without storage permission. It first deletes sessions from the end of the synced list, along
 * with their synced files, until twenty remain or it reaches a session that is not SYNCED. Then,
 * for each remaining SYNCED session, it deletes the files of synced items that no not-synced item
 * shares, clears and saves their paths, and deletes item records whose file is missing or empty.
 */
package com.welsafen.softwaresolutions.connect.task;

import android.content.Context;
import android.os.AsyncTask;

import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.domain.UploadSession;
import com.welsafen.softwaresolutions.connect.domain.UploadStatus;
import com.welsafen.softwaresolutions.connect.managers.MediaItemManager;
import com.welsafen.softwaresolutions.connect.managers.RuntimePermissionUtils;
import com.welsafen.softwaresolutions.connect.managers.UploadSessionManager;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class CleanMediaFilesTask extends AsyncTask<Void, Void, Void> {

    /**
     * Number of synced sessions kept. Example: with 23 sessions, all SYNCED, the last three are
     * removed and 20 stay.
     */
    public static final int UPLOAD_SESSIONS_THRESHOLD = 20;

    @Inject
    public UploadSessionManager mUploadSessionManager;
    @Inject
    public MediaItemManager mMediaItemManager;
    @Inject
    public Context mContext;


    @Override
    public Void doInBackground(Void... params) {
        WelsafenConnectApplication.component().inject(this);
        if(RuntimePermissionUtils.isStoragePermissionGranted(mContext)) {
            List<UploadSession> syncedUploadSessions = mUploadSessionManager.getSyncedUploadSessions();

            // Delete upload sessions from the end of the list until only UPLOAD_SESSIONS_THRESHOLD remain
            while (syncedUploadSessions.size() > UPLOAD_SESSIONS_THRESHOLD) {
                UploadSession uploadSession = syncedUploadSessions.get(syncedUploadSessions.size() - 1);
                // Trimming stops at the first non-SYNCED session from the end, so the list can
                // stay above the threshold.
                if (uploadSession.getUploadStatus() != UploadStatus.SYNCED) {
                    break;
                }

                List<MediaItem> mediaItems = uploadSession.getMediaItemsList();
                for (MediaItem mediaItem : mediaItems) {
                    // Delete media file
                    if (mediaItem.getUploadStatus() == UploadStatus.SYNCED) {
                        if (mediaItem.getFilePath() != null
                                && mMediaItemManager.getNotSyncedMediaItemByFilePath(mediaItem.getFilePath()) == null) {
                            deleteMediaItemFile(mediaItem);
                        }
                    }
                }

                // The session is deleted locally even when some of its files were kept because an
                // item was not SYNCED or its path is shared with a not-synced item.
                mUploadSessionManager.deleteUploadSessionLocally(uploadSession);
                // Shrinking the list is what moves the loop on to the next session from the end
                // and lets it terminate.
                syncedUploadSessions.remove(uploadSession);
            }


            for (UploadSession uploadSession : syncedUploadSessions) {
                if (uploadSession.getUploadStatus() != UploadStatus.SYNCED) {
                    continue;
                }

                List<MediaItem> mediaItems = uploadSession.getMediaItemsList();
                for (MediaItem mediaItem : mediaItems) {
                    if (mediaItem.getFilePath() == null) {
                        continue;
                    }

                    MediaItem notSyncedMediaItem = mMediaItemManager.getNotSyncedMediaItemByFilePath(mediaItem.getFilePath());
                    boolean isUsedInNotSyncedMediaItem = notSyncedMediaItem != null;

                    if (!isUsedInNotSyncedMediaItem) {
                        if (mediaItem.getUploadStatus() == UploadStatus.SYNCED) {
                            if (mediaItem.getFilePath() != null) {
                                deleteMediaItemFile(mediaItem);
                                // With the path cleared, the missing-file check below is skipped
                                // for this item, so its record stays without a file.
                                mediaItem.setFilePath(null);
                                mMediaItemManager.save(mediaItem);
                            }
                        }
                    }

                    // Drop media items whose file is missing or empty
                    if(mediaItem.getFilePath() != null) {
                        File file = new File(mediaItem.getFilePath());
                        if (!file.exists() || file.length() == 0) {
                            // Example: an item whose file was kept because a not-synced item
                            // shares its path, but whose file is 0 bytes, loses its record here.
                            mMediaItemManager.delete(mediaItem);
                            deleteMediaItemFile(mediaItem);
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Synchronized on the task instance and rechecks storage permission on every call; callers
     * must pass an item with a non-null path, since new File(null) throws NullPointerException.
     */
    public final synchronized void deleteMediaItemFile(MediaItem mediaItem) {
        if(RuntimePermissionUtils.isStoragePermissionGranted(mContext)) {
            File file = new File(mediaItem.getFilePath());
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
