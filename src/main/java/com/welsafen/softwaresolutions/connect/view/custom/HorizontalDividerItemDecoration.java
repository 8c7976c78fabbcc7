/*
 * Gives each item in a RecyclerView row spacing from one margin dimension, read once at
 * construction. The first and last items get double outer spacing, and every item gets double
 * spacing above and below.
 */
package com.welsafen.softwaresolutions.connect.view.custom;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.connect.R;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    public int dividerMargin;

    public HorizontalDividerItemDecoration(Context context) {
        dividerMargin = (int)context.getResources().getDimension(R.dimen.margin_media_items);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Index among the children attached right now, not the adapter position. So "first" and
        // "last" mean the first and last attached views, not items 0 and n-1 of the data.
        int position = parent.indexOfChild(view);
        if (position == 0) {
            // With a margin of 8 px, the first item gets 16 on the left and 8 on the right. Two
            // neighbours then sit 8+8=16 apart, which matches the 16-pixel outer edges.
            outRect.left = dividerMargin * 2;
            outRect.right = dividerMargin;
        }
        else if (position == parent.getChildCount() - 1) {
            outRect.left = dividerMargin;
            outRect.right = dividerMargin * 2;
        }
        else {
            outRect.left = dividerMargin;
            outRect.right = dividerMargin;
        }
        outRect.top = dividerMargin * 2;
        outRect.bottom = dividerMargin * 2;
    }
}
