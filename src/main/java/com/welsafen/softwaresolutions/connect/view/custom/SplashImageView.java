/*
 * Image view that, each time it is attached to a window, slides itself vertically by a distance
 * read from its XML attribute, starting after a short delay and slowing toward the end.
 */
package com.welsafen.softwaresolutions.connect.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.welsafen.softwaresolutions.connect.R;

public class SplashImageView extends AppCompatImageView {

    public float translationY;

    /**
     * No attributes are read here, so translationY stays 0 and the attach animation moves nothing.
     */
    public SplashImageView(Context context) {
        super(context);
    }

    public SplashImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public SplashImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    public final void loadAttributes(@Nullable AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SplashImageView);
        // Reads the first attribute of the SplashImageView styleable as a dimension in pixels,
        // defaulting to 0; recycle hands the TypedArray back for reuse.
        this.translationY = a.getDimension(0, 0);
        a.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // translationYBy is relative, so attaching the same view again shifts it by the same
        // amount a second time.
        animateView(this);
    }

    public void animateView(View view) {
        // Waits 100 ms, then moves over 600 ms with a decelerating curve.
        ViewCompat.animate(view).translationYBy(translationY)
                .setStartDelay(100)
                .setDuration(600)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }
}
