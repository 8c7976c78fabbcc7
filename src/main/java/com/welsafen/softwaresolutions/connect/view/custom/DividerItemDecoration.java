/*
 * Spaces items as a two-column grid using the margin_media_items dimension: even adapter positions
 * get the full margin on their left edge and odd positions on their right, with half the margin on
 * the inner side so that two neighbours add up to one full gap. Only positions 0 and 1 get a full
 * top margin, and every item gets half at the bottom.
 */
package com.welsafen.softwaresolutions.connect.view.custom;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.connect.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public int margin;

    public DividerItemDecoration(Context context) {
        margin = (int) context.getResources().getDimension(R.dimen.margin_media_items);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the adapter position, not the index among attached children, so offsets follow the
        // item's place in the data set.
        int position = parent.getChildAdapterPosition(view);
        switch (position) {
            case 0:
                outRect.left = margin;
                outRect.right = margin / 2;
                outRect.bottom = margin / 2;
                outRect.top = margin;
                break;
            case 1:
                outRect.left = margin / 2;
                outRect.right = margin;
                outRect.bottom = margin / 2;
                outRect.top = margin;
                break;
            default:
                // With margin 16, position 4 gets left 16, right 8, top 8 and bottom 8.
                // NO_POSITION (-1) gives -1 % 2 == -1 in Java, so neither case runs and outRect
                // keeps its incoming values.
                switch (position % 2) {
                    case 0:
                        outRect.left = margin;
                        outRect.right = margin / 2;
                        outRect.bottom = margin / 2;
                        outRect.top = margin / 2;
                        break;
                    case 1:
                        outRect.left = margin / 2;
                        outRect.right = margin;
                        outRect.bottom = margin / 2;
                        outRect.top = margin / 2;
                        break;
                }
        }
    }
}
