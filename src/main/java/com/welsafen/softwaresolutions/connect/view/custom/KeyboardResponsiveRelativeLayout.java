/*
 * Reports the soft keyboard opening or closing by comparing the height this layout is about to be
 * measured at with its previous measured height. A registered listener gets onShown when the
 * height drops by more than a dimension-resource threshold and onHidden when it grows by that
 * much. Smaller changes, or a null listener, produce no callback.
 */
package com.welsafen.softwaresolutions.connect.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.welsafen.softwaresolutions.connect.R;

public class KeyboardResponsiveRelativeLayout extends RelativeLayout {

    public interface OnSoftKeyboardListener {
        void onShown();
        void onHidden();
    }

    public OnSoftKeyboardListener softKeyboardListener;

    public KeyboardResponsiveRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardResponsiveRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.softKeyboardListener != null) {
            int newHeight = MeasureSpec.getSize(heightMeasureSpec);
            // Read before super.onMeasure runs below, so it still holds the height from the
            // previous pass, not the new one.
            int height = getMeasuredHeight();
            // The threshold is in pixels and the comparison is strict. With a threshold of 100,
            // going from 1800 to 1000 differs by 800 and fires onShown. Going from 1800 to 1750
            // fires nothing.
            if (Math.abs(height - newHeight) > getResources().getDimension(R.dimen.dimen_to_detect_keyboard)) {
                if (height > newHeight) {
                    this.softKeyboardListener.onShown();
                } else {
                    this.softKeyboardListener.onHidden();
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setOnSoftKeyboardListener(OnSoftKeyboardListener listener) {
        this.softKeyboardListener = listener;
    }
}
