/*
 * Animates a view's layout width from the width it had when the animation was created to a target
 * width, rewriting its layout params on every frame and asking for a new layout.
 */
package com.welsafen.softwaresolutions.connect.view.custom;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeWidthAnimation extends Animation {

    public View view;
    public int targetWidth;
    public int startWidth;

    public ResizeWidthAnimation(View view, int targetWidth) {
        this.view = view;
        this.targetWidth = targetWidth;
        // Captured once here, so a view that has not been laid out yet reports 0 and the animation
        // starts from 0.
        this.startWidth = view.getWidth();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Linear step between the widths: from 100 to 300 at interpolatedTime 0.5 gives 100 +
        // (int)(0.5 × 200) = 200.
        params.width = startWidth + (int) (interpolatedTime * (targetWidth - startWidth));
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
