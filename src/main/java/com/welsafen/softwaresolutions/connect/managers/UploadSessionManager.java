/*
 * Coordinates upload sessions: local queries, saves and resets go to the local repository, while
 * startUploadSessionUpload uploads a session's pending media items through the remote repository.
 * Each item's status moves from QUEUED, to IN_PROGRESS on every progress emission, and then to
 * SYNCED or FAILED_TO_UPLOAD, and MediaItemManager saves it at each step. computeSessionStatus
 * turns every progress emission into a session-wide percentage, and each finished item is
 * announced with a local broadcast.
 */
package com.welsafen.softwaresolutions.connect.managers;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welsafen.softwaresolutions.connect.dal.UploadSessionLocalRepository;
import com.welsafen.softwaresolutions.connect.dal.UploadSessionRemoteRepository;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.domain.UploadSession;
import com.welsafen.softwaresolutions.connect.domain.UploadStatus;
import com.welsafen.softwaresolutions.connect.services.MediaItemStatus;
import com.welsafen.softwaresolutions.connect.services.UploadSessionStatus;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class UploadSessionManager {

    public Context context;
    public UploadSessionLocalRepository localRepository;
    public UploadSessionRemoteRepository remoteRepository;
    public MediaItemManager mediaItemManager;

    @Inject
    public UploadSessionManager(Context context, UploadSessionLocalRepository localRepository,
                                UploadSessionRemoteRepository remoteRepository,
                                MediaItemManager mediaItemManager) {
        this.context = context;
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
        this.mediaItemManager = mediaItemManager;
    }

    public List<UploadSession> getAllLocalUploadSessionsSorted() {
        return localRepository.getAllUploadSessionsSorted();
    }

    public List<UploadSession> getUploadSessionsForUpload() {
        return localRepository.getUploadSessionsForUpload();
    }

    public List<UploadSession> getSyncedUploadSessions() {
        return localRepository.getSyncedUploadSessions();
    }

    public Observable<UploadSessionStatus> startUploadSessionUpload(UploadSession session) {
        // Items already SYNCED, IN_PROGRESS or QUEUED are skipped, so a new run uploads only
        // untouched or FAILED_TO_UPLOAD items.
        return Observable.fromIterable(session.getMediaItemsList())
                .filter(mediaItem ->
                        (mediaItem.getUploadStatus() != UploadStatus.SYNCED &&
                                mediaItem.getUploadStatus() != UploadStatus.IN_PROGRESS
                                && mediaItem.getUploadStatus() != UploadStatus.QUEUED) ||
                                mediaItem.getUploadStatus() == null
                )
                .concatMap(mediaItem -> {
                    // concatMap subscribes to one upload at a time in list order, and each item is
                    // saved as QUEUED before its upload starts.
                    mediaItem.setUploadStatus(UploadStatus.QUEUED);
                    mediaItemManager.save(mediaItem);
                    return remoteRepository.uploadMediaItem(mediaItem)
                            .doOnNext(mediaItemStatus -> {
                                MediaItem mediaItemUploaded = mediaItemStatus.getMediaItem();
                                // On every progress emission the item carried by the status is
                                // saved as IN_PROGRESS, so the stored status stays IN_PROGRESS
                                // until the item completes or fails.
                                mediaItemUploaded.setUploadStatus(UploadStatus.IN_PROGRESS);
                                mediaItemManager.save(mediaItemUploaded);
                            })
                            .doOnError(throwable -> {
                                // The failure is saved on the item and the error still propagates.
                                // That terminates the whole stream, so later items in the session
                                // are not tried in this run.
                                mediaItem.setUploadStatus(UploadStatus.FAILED_TO_UPLOAD);
                                mediaItemManager.save(mediaItem);
                            })
                            .doOnComplete(() -> {
                                // Runs after the item's last progress emission has gone through
                                // map. The item is then saved as SYNCED and announced by
                                // broadcast.
                                mediaItem.setUploadStatus(UploadStatus.SYNCED);
                                mediaItemManager.save(mediaItem);
                                broadcastMediaItemCompleted(mediaItem.getId());
                            });
                })
                .map(mediaItemStatus -> computeSessionStatus(session, mediaItemStatus));
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this process for
     * "UploadMediaItemCompleted" receive the media item id.
     */
    public final void broadcastMediaItemCompleted(String mediaItemUUID) {
        Intent intent = new Intent("UploadMediaItemCompleted");
        intent.putExtra("mediaItemId", mediaItemUUID);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void saveUploadSession(UploadSession uploadSession){
        localRepository.saveUploadSession(uploadSession);
    }

    public void saveUploadSessionWithMediaItems(UploadSession uploadSession){
        localRepository.saveUploadSessionWithMediaItems(uploadSession);
    }

    public final UploadSessionStatus computeSessionStatus(UploadSession session, MediaItemStatus mediaItemStatus) {
        // Example: two items of 100 and 300 bytes, the first SYNCED and the second reporting 150
        // uploaded bytes. The total is 400, uploaded is 100 + 150 = 250, and the percent is 250 *
        // 100 / 400 = 62, because integer division drops the .5. Sizes come from File.length(),
        // which returns 0 for a missing file.
        long totalSizeForUpload = 0L;
        long sizeUploaded = 0L;
        for (MediaItem mediaitem : session.getMediaItemsList()) {
            totalSizeForUpload += new File(mediaitem.getFilePath()).length();
            if (mediaitem.getUploadStatus() == UploadStatus.SYNCED) {
                sizeUploaded += new File(mediaitem.getFilePath()).length();
            }
        }

        sizeUploaded += mediaItemStatus.getUploadedBytes();
        // Multiplying before dividing keeps precision in long arithmetic. Dividing first would
        // give 0 for any partial upload.
        final long percentValue = (sizeUploaded * 100L) / totalSizeForUpload;

        return new UploadSessionStatus(session, percentValue, totalSizeForUpload, sizeUploaded);
    }

    public void resetUploadSessionsUploadStatusForThoseNotCompleted() {
        // Sessions are reset first and their media items second; both resets go to local storage
        // only.
        localRepository.resetUploadSessionsUploadStatusForThoseNotCompleted();
        mediaItemManager.resetMediaItemsUploadStatusForThoseNotCompleted();
    }

    public UploadSession getUploadSessionById(int uploadSessionId) {
        return localRepository.getUploadSessionById(uploadSessionId);
    }

    public void deleteUploadSessionLocally(UploadSession uploadSession) {
        localRepository.deleteUploadSession(uploadSession);
    }

    public boolean isUploadSessionErrors() {
        return localRepository.isUploadSessionErrors();
    }
}
