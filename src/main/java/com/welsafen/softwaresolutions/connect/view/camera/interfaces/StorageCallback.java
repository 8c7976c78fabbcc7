package com.welsafen.softwaresolutions.connect.view.camera.interfaces;

import android.graphics.Bitmap;

import com.welsafen.softwaresolutions.connect.view.camera.util.ManagedTarget;

/**
 * Keeps Picasso targets alive while they load and stores the bitmaps they deliver by key.
 */
public interface StorageCallback {

    /**
     * Targets must stay referenced until removeTarget, because Picasso holds them only weakly.
     */
    void addTarget(ManagedTarget target);

    void removeTarget(ManagedTarget target);

    void setBitmap(String key, Bitmap bitmap);
}
