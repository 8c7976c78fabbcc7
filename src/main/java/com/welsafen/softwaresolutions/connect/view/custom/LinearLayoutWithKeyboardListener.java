/*
 * Tells any number of registered listeners that the soft keyboard was shown or hidden, by
 * comparing the incoming measure height with the height from the last layout. It passes both
 * heights so listeners can work out the size of the change. There is no threshold, so any shrink
 * counts as shown and any growth as hidden. Equal heights fire nothing.
 */
package com.welsafen.softwaresolutions.connect.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class LinearLayoutWithKeyboardListener extends LinearLayout {
    public LinearLayoutWithKeyboardListener(Context context) {
        super(context);
    }

    public LinearLayoutWithKeyboardListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public LinearLayoutWithKeyboardListener(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LinearLayoutWithKeyboardListener(Context context, AttributeSet attrs, int defStyle, int res) {
        super(context, attrs, defStyle, res);
    }

    /**
     * Callbacks run in insertion order. A listener added twice is called twice.
     */
    public ArrayList<IKeyboardChanged> keyboardStateListeners = new ArrayList<>();

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // This is the height from the last layout pass, 0 before the first one. So the first
        // measure with a positive height reports onKeyboardHidden(0, height).
        int oldHeight = getHeight();
        if(oldHeight > height){
            // With oldHeight 1600 and a new height of 900, each listener gets
            // onKeyboardShown(1600, 900). Listeners should not add or remove listeners from inside
            // these callbacks, because the list is iterated directly.
            for(IKeyboardChanged iKeyboardChanged: keyboardStateListeners){//keyboard open
                iKeyboardChanged.onKeyboardShown(oldHeight,height);
            }
        }else if( oldHeight < height){
            for(IKeyboardChanged iKeyboardChanged: keyboardStateListeners){//keyboard close
                iKeyboardChanged.onKeyboardHidden(oldHeight,height);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void addKeyboardStateChangedListener(IKeyboardChanged listener){
        keyboardStateListeners.add(listener);
    }


    public void removeKeyboardStateChangedListener(IKeyboardChanged listener){
        keyboardStateListeners.remove(listener);
    }

    /**
     * In both callbacks, the first argument is the previous laid-out height and the second is the
     * new measure height, in pixels.
     */
    public interface IKeyboardChanged
    {
        void onKeyboardShown(int oldHeight, int height);
        void onKeyboardHidden(int oldHeight, int height);
    }
}
