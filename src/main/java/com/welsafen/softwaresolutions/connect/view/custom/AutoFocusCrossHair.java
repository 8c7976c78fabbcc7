/*
 * Shows a focus-circle drawable and pulses it: the view fades in while growing to 1.5 times its
 * size over 300 ms, then shrinks back and fades out over another 300 ms. initialize() has to run
 * first to set the drawable and make the view visible.
 */
package com.welsafen.softwaresolutions.connect.view.custom;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.welsafen.softwaresolutions.connect.R;

public class AutoFocusCrossHair extends View {

    public AutoFocusCrossHair(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setDrawable(int drawable) {
        setBackgroundResource(drawable);
    }

    public void animateCrosshair() {
        // Cancelling first lets repeated calls restart the pulse; if the grow phase was running,
        // its cancel callback resets the scale to 1.
        animate().cancel();
        setAlpha(0f);
        animate().scaleX(1.5f).scaleY(1.5f).alpha(1f).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The listener is cleared because the view's animator keeps it across animations;
                // left in place, the end of this shrink phase would start the shrink again.
                animate().scaleX(1f).scaleY(1f).setDuration(300).alpha(0f).setListener(null).start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                setScaleX(1f);
                setScaleY(1f);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).start();
    }

    public void success() {
    }

    public void fail() {
    }

    public void initialize() {
        setDrawable(R.drawable.focus_circle);
        setVisibility(View.VISIBLE);
    }
}
