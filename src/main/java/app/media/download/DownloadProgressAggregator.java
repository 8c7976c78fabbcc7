/*
 * Gathers the chunks of a download split into parts and turns each chunk event into overall
 * progress for the media download listener. Each finished chunk is appended to the shared received
 * list. Progress is recomputed by summing every stored chunk. The whole list is delivered once it
 * is as long as the expected chunk list. The manager argument is not kept.
 */
package app.media.download;

import com.welsafen.softwaresolutions.connect.managers.MediaManager;
import com.welsafen.softwaresolutions.connect.webservices.DownloadMediaHttpClient;

import java.util.ArrayList;
import java.util.List;

public class DownloadProgressAggregator implements DownloadMediaHttpClient.DownloadListener {
    public final List receivedChunks;
    public final ArrayList expectedChunks;
    public final MediaManager.MediaDownloadListener listener;
    public final Long totalSize;

    public DownloadProgressAggregator(MediaManager manager, List receivedChunks, MediaManager.MediaDownloadListener listener, Long totalSize, ArrayList expectedChunks) {
        this.receivedChunks = receivedChunks;
        this.listener = listener;
        this.totalSize = totalSize;
        this.expectedChunks = expectedChunks;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onCompleted(byte[] chunk) {
        receivedChunks.add(chunk);
        long progress = 0;

        // Summed afresh on each call, e.g. stored chunks of 100 and 50 bytes report 150.
        for (byte[] chunkOld : (List<byte[]>) receivedChunks) {
            progress += chunkOld.length;
        }
        listener.onProgress(totalSize, progress);

        // Only the count is compared, not sizes or order, so the list is handed over in arrival
        // order.
        if (receivedChunks.size() == expectedChunks.size()) {
            listener.onCompleted(receivedChunks);
        }
    }

    @Override
    public void onProgress(long downloadedFilePart, long totalFilePart) {
        // Mid-chunk progress is finished chunks plus bytes of the part in flight, e.g. 150 stored
        // plus 30 gives 180. The part's own total is ignored in favour of the whole download's
        // totalSize.
        long downloadedTotal = 0;

        for (byte[] chunkOld : (List<byte[]>) receivedChunks) {
            downloadedTotal += chunkOld.length;
        }
        long totalDownloadSize = downloadedTotal + downloadedFilePart;

        listener.onProgress(totalSize, totalDownloadSize);
    }
}
