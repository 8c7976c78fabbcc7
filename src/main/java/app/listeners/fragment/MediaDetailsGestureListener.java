/*
 * Gesture callbacks for the media details fragment. The only reaction is on scroll, which runs the
 * fragment's fade-out animation when the photo is not at its minimum scale. Every method returns
 * false, so none of them consumes a gesture.
 */
package app.listeners.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.welsafen.softwaresolutions.connect.view.fragments.MediaDetailsFragment;

public class MediaDetailsGestureListener implements GestureDetector.OnGestureListener {

    public final MediaDetailsFragment fragment;

    public MediaDetailsGestureListener(MediaDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) { }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // At minimum scale a scroll does nothing. Away from it, the fade-out runs again on each
        // scroll event.
        if (fragment.photoView.getScale() != fragment.photoView.getMinScale()) {
            fragment.runFadeOutAnimation();
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) { }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
