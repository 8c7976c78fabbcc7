/*
 * A LinearLayoutManager whose vertical scrolling stays off until setScrollEnabled(true) is called,
 * and even then only when the base manager would itself allow it.
 */
package com.welsafen.softwaresolutions.connect.view.custom;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    public boolean scrollEnabled = false;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
