package com.welsafen.softwaresolutions.connect.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.welsafen.softwaresolutions.connect.R;

/**
 * Holds the floating action button (fabtoolbar_fab) and the toolbar it opens
 * (fabtoolbar_toolbar): show() hides the button and fades the toolbar in, hide() reverses it. The
 * button's click listener is left to the screen.
 */
public class FABToolbarLayout extends RelativeLayout {

    public boolean toolbarShown;

    public FABToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isToolbar() {
        return toolbarShown;
    }

    public void show() {
        setToolbarShown(true);
    }

    public void hide() {
        setToolbarShown(false);
    }

    /**
     * The flag is set before the views change, so isToolbar reports the target state even
     * mid-fade. The other view hides at once, and the new one fades from 0 to 1 over 180 ms. Both
     * ids must be children of this layout.
     */
    public final void setToolbarShown(boolean shown) {
        toolbarShown = shown;
        View appearing = findViewById(shown ? R.id.fabtoolbar_toolbar : R.id.fabtoolbar_fab);
        findViewById(shown ? R.id.fabtoolbar_fab : R.id.fabtoolbar_toolbar).setVisibility(INVISIBLE);
        appearing.setVisibility(VISIBLE);
        appearing.setAlpha(0f);
        appearing.animate().alpha(1f).setDuration(180).start();
    }
}
