/*
 * A ViewPager whose swiping can be switched off with setPagingEnabled. Paging is on by default.
 */
package com.welsafen.softwaresolutions.connect.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MediaDetailsViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public MediaDetailsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When paging is off, both overrides return false without calling the ViewPager code.
        // Touches then pass to the child pages, and swipes never change the page.
        return this.pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return this.pagingEnabled && super.onTouchEvent(ev);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
