/*
 * Enum singleton that forwards init and clear straight to ImageManager.INSTANCE, giving one place
 * to set it up and release it.
 */
package com.welsafen.softwaresolutions.connect.view.camera;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.view.camera.manager.ImageManager;

public enum ManagerInitializer {
    INSTANCE;

    public void init(Context context) {
        ImageManager.INSTANCE.init(context);
    }

    public void clear() {
        ImageManager.INSTANCE.clear();
    }
}
