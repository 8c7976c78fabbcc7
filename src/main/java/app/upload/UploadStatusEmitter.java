/*
 * Turns upload progress reported by a ProgressRequestBody into MediaItemStatus events on an RxJava
 * emitter, each tagged with the media item being sent. The repository argument is not stored.
 */
package app.upload;

import com.welsafen.softwaresolutions.connect.dal.UploadSessionRemoteRepository;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.services.MediaItemStatus;
import com.welsafen.softwaresolutions.connect.services.ProgressRequestBody;

import io.reactivex.ObservableEmitter;

public class UploadStatusEmitter implements ProgressRequestBody.UploadProgressListener {

    public final ObservableEmitter emitter;

    public final MediaItem item;

    public UploadStatusEmitter(UploadSessionRemoteRepository uploadSessionRemoteRepository, ObservableEmitter emitter, MediaItem item) {
        this.emitter = emitter;
        this.item = item;
    }

    @Override
    public void onProgressUpdate(long numBytesWrittenTotal, long numBytesTotal) {
        // The status takes the total before the written count, e.g. 40 of 100 bytes emits
        // MediaItemStatus(item, 100, 40).
        emitter.onNext(new MediaItemStatus(item, numBytesTotal, numBytesWrittenTotal));
    }

    @Override
    public void onError() {
        // A plain Throwable with a fixed message and no cause, so the original failure detail is
        // not carried.
        emitter.onError(new Throwable("Something went wrong"));
    }

    @Override
    public void onFinish() {

    }
}
