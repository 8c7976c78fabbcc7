/*
 * Decorates a RecyclerView laid out as a two-column grid: it spaces items with full margins on
 * outer edges and half margins on inner ones, reserves room above items that open a group, and
 * paints each group's header into that room. The current group's header stays pinned to the top
 * until the next group's header pushes it off. Groups are runs of adjacent positions with equal
 * IStickyHeaderAdapter header ids. Header views are created, bound, measured and laid out once per
 * id in getHeaderViewHolder and cached in headerViewHolders, which both getItemOffsets and
 * onDrawOver read; clearHeaderCache must be called for changed header content to be bound again.
 */
package com.welsafen.softwaresolutions.connect.view.stickyHeaderDecor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.view.custom.stikyheadersrecyclerview.IStickyHeaderAdapter;

import java.util.HashMap;
import java.util.Map;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    public IStickyHeaderAdapter headerAdapter;

    /**
     * Keyed by header id; each holder is bound once, with the first position that asked for that
     * id.
     */
    public Map<Long, RecyclerView.ViewHolder> headerViewHolders;

    /**
     * When true, getHeaderOffset returns 0, so headers reserve no space and are drawn over the
     * item; when false the offset is the header's height.
     */
    public boolean headerAtTop;

    public int margin;

    public StickyHeaderDecoration(Context context, IStickyHeaderAdapter headerAdapter) {
        this(headerAdapter, context,false);
    }

    public StickyHeaderDecoration(IStickyHeaderAdapter headerAdapter, Context context, boolean headerAtTop) {
        this.headerAdapter = headerAdapter;
        this.headerViewHolders = new HashMap<>();
        this.headerAtTop = headerAtTop;
        // Outer edges get this full margin and inner edges half of it, truncated: a margin of 15
        // gives 7.
        margin = (int) context.getResources().getDimension(R.dimen.margin_media_items);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int viewAdapterPosition = parent.getChildAdapterPosition(child);
            // Draws for the first visible child, which carries the sticky header, and for every
            // child that opens a group; children without an adapter position, such as ones being
            // removed, are skipped.
            if (viewAdapterPosition != RecyclerView.NO_POSITION && (i == 0 || isHeaderPosition(viewAdapterPosition))) {
                final View headerView = getHeaderViewHolder(parent, viewAdapterPosition).itemView;

                c.save();
                final int left = child.getLeft();
                final int headerOffset = getHeaderOffset(headerView);
                // Puts the header just above the child: a child at y 200 with a 48 px header gives
                // top 152.
                final int top = ((int) child.getY()) - headerOffset;
                int translateY = top;

                if (i == 0) {
                    // The next differing header pushes the sticky header up once it reaches it
                    final int width = parent.getChildCount();
                    final long headerId = headerAdapter.getHeaderId(viewAdapterPosition);
                    int offsetBetweenHeaders = 0;
                    // Finds the first visible child below that belongs to a different group; if
                    // none does, offsetBetweenHeaders stays 0.
                    for (int j = 1; j < width; j++) {
                        final int currentPosition = parent.getChildAdapterPosition(parent.getChildAt(j));

                        if (currentPosition != RecyclerView.NO_POSITION && headerAdapter.getHeaderId(currentPosition) != headerId) {
                            final View next = parent.getChildAt(j);
                            // Where the sticky header must end to sit right above the next group's
                            // header: next child at y 90 with both headers 48 high gives 90 - 96 =
                            // -6.
                            offsetBetweenHeaders = (int) next.getY() - (getHeaderViewHolder(parent, currentPosition).itemView.getHeight() + headerOffset);
                            break;
                        }
                    }
                    // A negative value pushes the sticky header partly off screen, 6 px in the
                    // example; otherwise it is pinned at 0, or drawn at its natural top if that is
                    // lower.
                    translateY = offsetBetweenHeaders < 0 ? offsetBetweenHeaders : Math.max(0, top);
                }

                // Position comes only from the canvas translation, which is why the header is laid
                // out at 0,0; save and restore keep it from reaching the next header.
                c.translate(left, translateY);
                headerView.setTranslationX(left);
                headerView.setTranslationY(translateY);
                headerView.draw(c);
                c.restore();
            }
        }
    }


    public final RecyclerView.ViewHolder getHeaderViewHolder(RecyclerView parent, int headerPosition) {
        final long headerId = headerAdapter.getHeaderId(headerPosition);

        // A cached holder keeps the binding from its first position, which is right only while
        // every position with that id shows the same header.
        if (headerViewHolders.containsKey(headerId))
            return headerViewHolders.get(headerId);

        final RecyclerView.ViewHolder holder = headerAdapter.onCreateHeaderViewHolder(parent);
        headerAdapter.onBindHeaderViewHolder(holder, headerPosition);

        final View itemView = holder.itemView;
        // Exact parent width and unspecified height let the header take its natural height;
        // getChildMeasureSpec subtracts the parent's padding and reads the header view's layout
        // params, which therefore must be set.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        final int childWidth = ViewGroup.getChildMeasureSpec(
                widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), itemView.getLayoutParams().width);
        final int childHeight = ViewGroup.getChildMeasureSpec(
                heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), itemView.getLayoutParams().height);
        itemView.measure(childWidth, childHeight);
        itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());

        headerViewHolders.put(headerId, holder);
        return holder;
    }

    public final int getHeaderOffset(View header) {
        return headerAtTop ? 0 : header.getHeight();
    }

    public final boolean isHeaderPosition(int position) {
        if (position == 0) {
            return true;
        }
        return headerAdapter.getHeaderId(position) != headerAdapter.getHeaderId(position - 1);
    }

    public void clearHeaderCache() {
        headerViewHolders.clear();
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        final int viewAdapterPosition = parent.getChildAdapterPosition(view);
        int headerOffset = 0;
        if (viewAdapterPosition != RecyclerView.NO_POSITION) {
            // Gives the item next to a group's first item the same top space, so both cells of the
            // opening row sit below the header.
            if (isHeaderPosition(viewAdapterPosition - 1)) {
                headerOffset = getHeaderOffset(getHeaderViewHolder(parent, viewAdapterPosition).itemView);
            }
        }

        if (viewAdapterPosition != RecyclerView.NO_POSITION) {
            // An item that opens a group takes its own header's offset, overriding the value from
            // the check above.
            if (isHeaderPosition(viewAdapterPosition)) {
                headerOffset = getHeaderOffset(getHeaderViewHolder(parent, viewAdapterPosition).itemView);
            }
        }

        // Spacing follows the adapter position, which the adapters pad to an even count per group,
        // so the column stays the same while scrolling.
        // The first row gets a full top margin; after that even positions sit in the left column
        // and odd in the right, with half margins on inner edges.
        if (viewAdapterPosition == 0) {
            // With margin 16, position 0 gets left 16, right 8, top 16, bottom 8; position 1
            // mirrors it with left 8 and right 16.
            outRect.left = margin;
            outRect.right = margin / 2;
            outRect.bottom = margin / 2;
            outRect.top = margin;
        } else if (viewAdapterPosition == 1) {
            outRect.left = margin / 2;
            outRect.right = margin;
            outRect.bottom = margin / 2;
            outRect.top = margin;
        } else {
            if ((viewAdapterPosition % 2) == 0) {
                outRect.left = margin;
                outRect.right = margin / 2;
                outRect.bottom = margin / 2;
                // Later rows get only half a margin on top, since the row above already adds half
                // at its bottom; position 4 gives left 16, right 8, top 8, bottom 8.
                outRect.top = margin / 2;
            } else if ((viewAdapterPosition % 2) == 1) {
                outRect.left = margin / 2;
                outRect.right = margin;
                outRect.bottom = margin / 2;
                outRect.top = margin / 2;
            }
        }

        if (headerOffset != 0) {
            // The header offset replaces the top margin instead of adding to it: a 48 px header
            // gives top 48, not 56.
            outRect.top = headerOffset;
        }

    }
}
