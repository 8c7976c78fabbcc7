/*
 * An ImageView arrow that flips between an ascending and a descending state each time rotate() is
 * called. Each flip plays a rotation animation and tells an optional listener which way the arrow
 * now faces. The two public flags start as ascending, and rotate() reads them to pick its branch,
 * so if both are set false it does nothing.
 */
package com.welsafen.softwaresolutions.connect.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.welsafen.softwaresolutions.connect.R;

public class ArrowUpDownImageView extends ImageView {

    public interface OnOrientationChangeListener {
        void onFacingUp(boolean animate);
        void onFacingDown(boolean animate);
    }

    /**
     * rotate() always sets this flag and ascending to opposite values.
     */
    public boolean descending = false;
    public boolean ascending = true;
    public Context context;

    public ArrowUpDownImageView(Context context) {
        super(context);
        this.context = context;
    }

    public ArrowUpDownImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ArrowUpDownImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public OnOrientationChangeListener listener;

    public boolean isAscending() {
        return ascending;
    }

    public boolean isDescending() {
        return descending;
    }

    /**
     * Both branches update the flags before calling the listener, so isAscending() and
     * isDescending() already report the new orientation inside onFacingUp or onFacingDown. The
     * animate argument passed is always true.
     */
    public void rotate() {
        if (ascending) {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.anticlockwise_rotation);
            this.startAnimation(anim);
            ascending = false;
            descending = true;
            if (listener != null) {
                listener.onFacingDown(true);
            }
        } else if (descending){
            ascending = true;
            descending = false;
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.clockwise_rotation);
            this.startAnimation(anim);
            if (listener != null) {
                listener.onFacingUp(true);
            }
        }
    }

    public void setOnOrientationChangeListener(OnOrientationChangeListener listener) {
        this.listener = listener;
    }
}
