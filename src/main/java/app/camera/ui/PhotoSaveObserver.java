/*
 * Reports the outcome of an RxJava photo save to the camera activity: the saved file's path on
 * success, the error message on failure. Each callback checks isDestroyed first, so a save that
 * finishes after the activity is gone is ignored.
 */
package app.camera.ui;

import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.view.camera.activity.CameraActivity;

import io.reactivex.observers.DisposableObserver;

public class PhotoSaveObserver extends DisposableObserver<MediaItem> {

    public final CameraActivity activity;

    public PhotoSaveObserver(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(MediaItem item) {
        if (!activity.isDestroyed()) {
            activity.photoSaved(item.getFilePath());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!activity.isDestroyed()) {
            activity.photoFailedToSave(e.getMessage());
        }
    }

    /**
     * Completion carries no result, so nothing is reported.
     */
    @Override
    public void onComplete() {
    }
}
