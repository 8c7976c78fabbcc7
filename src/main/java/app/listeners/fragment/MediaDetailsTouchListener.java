/*
 * Touch listener for the media details view. It runs the fragment's fade-in animation when a touch
 * ends and feeds every event to the gesture detector.
 */
package app.listeners.fragment;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import com.welsafen.softwaresolutions.connect.view.fragments.MediaDetailsFragment;

public class MediaDetailsTouchListener implements View.OnTouchListener {

    public final MediaDetailsFragment fragment;
    public final GestureDetectorCompat gestureDetector;

    public MediaDetailsTouchListener(MediaDetailsFragment fragment, GestureDetectorCompat gestureDetector) {
        this.fragment = fragment;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_UP ends a touch, so a fade-out started while scrolling is followed by a fade-in
        // at release.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.runFadeInAnimation();
        }
        // The detector's result decides whether this touch counts as consumed.
        return gestureDetector.onTouchEvent(event);
    }
}
