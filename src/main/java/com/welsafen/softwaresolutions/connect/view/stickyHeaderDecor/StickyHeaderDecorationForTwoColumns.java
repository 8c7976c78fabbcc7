/*
 * Before each draw, onDrawOver records the header id of the first visible child and of every
 * visible child at a header position, then lets the base class draw. getHeaderKey tests a point
 * against the views of those recorded headers, using each view's translation as its position, and
 * findHeaderViewUnder returns the matching view. Hit tests only work after a draw has run, and
 * only if headerViewHolders holds an entry for every recorded id.
 */
package com.welsafen.softwaresolutions.connect.view.stickyHeaderDecor;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.connect.view.custom.stikyheadersrecyclerview.IStickyHeaderAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * Two-column sticky header decoration that remembers which headers it drew last, so a touch can
 * be matched to the header drawn under it.
 */
public class StickyHeaderDecorationForTwoColumns extends StickyHeaderDecoration {

    /**
     * Rebuilt on every draw. Because it is a set, two children from the same section add one id,
     * and its iteration order decides which header wins where headers overlap.
     */
    public Set<Long> drawnHeaderIds = new HashSet<>();

    public StickyHeaderDecorationForTwoColumns(IStickyHeaderAdapter headerAdapter, Context context) {
        super(headerAdapter, context, false);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawnHeaderIds.clear();
        for (int i = 0; i < parent.getChildCount(); i++) {
            final int position = parent.getChildAdapterPosition(parent.getChildAt(i));
            // NO_POSITION children, such as views being removed, are skipped. i == 0 covers the
            // header pinned over the topmost section even when that child is not itself a header
            // row.
            if (position != RecyclerView.NO_POSITION && (i == 0 || isHeaderPosition(position))) {
                drawnHeaderIds.add(headerAdapter.getHeaderId(position));
            }
        }
        super.onDrawOver(c, parent, state);
    }

    public View findHeaderViewUnder(float x, float y) {
        Long headerId = getHeaderKey(x, y);
        return headerId != null ? headerViewHolders.get(headerId).itemView : null;
    }

    public Long getHeaderKey(float x, float y) {
        for (Long headerId : drawnHeaderIds) {
            View header = headerViewHolders.get(headerId).itemView;
            float left = header.getTranslationX();
            float top = header.getTranslationY();
            // The edges are inclusive. The translation stands in for left/top, so x and y must be
            // in the same coordinate space the headers are drawn in.
            if (x >= left && x <= left + header.getWidth() && y >= top && y <= top + header.getHeight()) {
                return headerId;
            }
        }
        return null;
    }
}
