package com.welsafen.softwaresolutions.connect.view.camera.manager;

import android.content.Context;

/**
 * Single-instance holder of the application context for the camera's image loading; clear
 * releases it.
 */
public enum ImageManager {
    INSTANCE;

    public Context context;

    public void init(Context context) {
        // Only the application context is kept, so no activity is held after it ends.
        this.context = context.getApplicationContext();
    }

    public void clear() {
        context = null;
    }
}
