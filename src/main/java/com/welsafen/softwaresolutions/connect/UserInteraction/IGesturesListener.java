/*
 * Callback contract for touch gestures. Some methods take raw MotionEvents and return whether the
 * event was handled; others take plain coordinates, or scale factors with separate X and Y values.
 */
package com.welsafen.softwaresolutions.connect.UserInteraction;

import android.view.MotionEvent;

public interface IGesturesListener {
    void onPan(float xPos, float yPos);

    void onScale(float focusX, float focusY, float scaleFactorX, float scaleFactorY);

    void onDoubleTapPost( float x, float y );

    boolean onSingleTapUp(MotionEvent e);

    boolean onDoubleTap(MotionEvent e);

    void onLongPress(float x, float y);

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    boolean onDown( MotionEvent e );

    boolean onSingleTapConfirmed( MotionEvent e );

    boolean onUp(MotionEvent e);
}
