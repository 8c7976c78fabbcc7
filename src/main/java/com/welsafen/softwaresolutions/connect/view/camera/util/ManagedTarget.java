/*
 * Wraps a Picasso Target so that a StorageCallback can track the load. The constructor registers
 * the wrapper with the callback. Load events are forwarded to the wrapped target, and a finished
 * load, whether it succeeded or failed, unregisters the wrapper again. On success the bitmap is
 * also stored through the callback under the wrapper's key. Equality and hash code depend only on
 * the key.
 */
package com.welsafen.softwaresolutions.connect.view.camera.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.welsafen.softwaresolutions.connect.view.camera.interfaces.StorageCallback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ManagedTarget implements Target {
    public String key;
    public Target delegate;
    public StorageCallback callback;

    public ManagedTarget(Target delegate, String key, StorageCallback callback) {
        this.delegate = delegate;
        this.key = key;
        this.callback = callback;
        this.callback.addTarget(this);
    }

    public boolean equals(Object obj) {
        // super.equals is Object identity, so the same instance matches at once. Only objects
        // whose class is exactly ManagedTarget, not subclasses, are compared by key.
        if (super.equals(obj)) {
            return true;
        } else if (obj == null) {
            return false;
        } else {
            return obj.getClass() == ManagedTarget.class ? ((ManagedTarget)obj).key.equals(this.key) : false;
        }
    }

    public int hashCode() {
        return this.key.hashCode();
    }

    public void onBitmapFailed(Drawable errorDrawable) {
        this.delegate.onBitmapFailed(errorDrawable);
        this.callback.removeTarget(this);
    }

    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        this.delegate.onBitmapLoaded(bitmap, from);
        // The wrapped target receives the bitmap before the callback stores it, and the wrapper is
        // unregistered last.
        this.callback.setBitmap(this.key, bitmap);
        this.callback.removeTarget(this);
    }

    public void onPrepareLoad(Drawable placeHolderDrawable) {
        this.delegate.onPrepareLoad(placeHolderDrawable);
    }
}
