/*
 * Downloads the files of several media items one after another through RemoteMediaItemRepository
 * and gathers the results into one list. Progress goes to a MediaDownloadListener, whose onStart
 * receives the summed file size before any download begins.
 */
package com.welsafen.softwaresolutions.connect.managers;

import com.welsafen.softwaresolutions.connect.dal.remote.RemoteMediaItemRepository;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;

import app.media.download.DownloadProgressAggregator;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MediaManager
{
    public RemoteMediaItemRepository remoteRepository;

    @Inject
    public MediaManager(RemoteMediaItemRepository remoteRepository) {
        this.remoteRepository = remoteRepository;
    }


    /**
     * Downloads all provided mediaItems
     * @return Single that emits list or error
     */
    public Single<List<byte[]>> downloadFiles(ArrayList<MediaItem> mediaItems, MediaDownloadListener listener)
    {
        final List<byte[]> allFilesBytesArray = new ArrayList<>();

        // calculate total size
        Long totalSize = 0L;

        // Sums getFileSize over all items, so sizes 100 and 250 give 350. onStart runs as soon as
        // downloadFiles is called, not when the Single is subscribed.
        for (MediaItem mediaItem :
                mediaItems) {
            totalSize += mediaItem.getFileSize();
        }

        listener.onStart(totalSize);

        Long finalTotalSize = totalSize;
        // concatMap runs the downloads strictly in list order. Each download gets its own
        // DownloadProgressAggregator sharing the same total, byte list and listener. collect puts
        // every emitted value into a new list, which the Single emits once all downloads complete.
        return Observable.fromIterable(mediaItems)
        .concatMap(media ->
                {
                    DownloadProgressAggregator aggregator = new DownloadProgressAggregator(this, allFilesBytesArray
                            , listener, finalTotalSize, mediaItems);

                    return remoteRepository.downloadFile(aggregator, media.getLiveUrl());
                }
        )
        .collect(ArrayList::new, List::add);
    }

    public interface MediaDownloadListener {
        void onStart(long totalSize);
        void onProgress(long total, long downloaded);
        void onCompleted(List<byte[]> allFilesBytesArray);
    }
}
