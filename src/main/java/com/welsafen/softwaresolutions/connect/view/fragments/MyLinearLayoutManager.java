package com.welsafen.softwaresolutions.connect.view.fragments;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list layout without predictive item animations, for lists rebound on every progress
 * update.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Turning off predictive item animations means adapter changes are laid out in a single pass,
     * with no pre-layout of items moving in or out.
     */
    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
