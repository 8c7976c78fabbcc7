package com.welsafen.softwaresolutions.connect.view.custom.stikyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter side of the sticky header decorations: positions with the same header id share one
 * header, built and bound from the first position of its group.
 */
public interface IStickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    /**
     * Positions returning the same id are drawn under one header; a new id starts a new header.
     */
    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T holder, int position);
}
