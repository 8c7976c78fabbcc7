/*
 * Turns chunk events from a multi-part download into overall progress and a single completion for
 * a media download listener, with the same logic as DownloadProgressAggregator. Every finished
 * chunk is added to the shared received list. The bytes across that list are re-summed for
 * progress. The list is handed over once its size equals the expected list's size. The
 * WirelessStorageManager passed in is not stored.
 */
package app.media.download;

import com.welsafen.softwaresolutions.connect.managers.MediaManager;
import com.welsafen.softwaresolutions.connect.managers.WirelessStorageManager;
import com.welsafen.softwaresolutions.connect.webservices.DownloadMediaHttpClient;

import java.util.ArrayList;
import java.util.List;

public class WirelessDownloadAggregator implements DownloadMediaHttpClient.DownloadListener {
    public final List receivedChunks;
    public final ArrayList expectedChunks;
    public final MediaManager.MediaDownloadListener listener;
    public final Long totalSize;

    public WirelessDownloadAggregator(WirelessStorageManager manager, List receivedChunks, MediaManager.MediaDownloadListener listener, Long totalSize, ArrayList expectedChunks) {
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

        // For example, stored chunks of 200 and 64 bytes report progress 264 against totalSize.
        for (byte[] chunkOld : (List<byte[]>) receivedChunks) {
            progress += chunkOld.length;
        }
        listener.onProgress(totalSize, progress);

        // Fires only on exact size equality, with the chunks in the order they arrived.
        if (receivedChunks.size() == expectedChunks.size()) {
            listener.onCompleted(receivedChunks);
        }
    }

    @Override
    public void onProgress(long downloadedFilePart, long totalFilePart) {
        // In-flight progress adds the current part's bytes to the stored chunks, e.g. 264 plus 10
        // reports 274. totalFilePart is unused; totalSize is reported instead.
        long downloadedTotal = 0;

        for (byte[] chunkOld : (List<byte[]>) receivedChunks) {
            downloadedTotal += chunkOld.length;
        }
        long totalDownloadSize = downloadedTotal + downloadedFilePart;

        listener.onProgress(totalSize, totalDownloadSize);
    }
}
