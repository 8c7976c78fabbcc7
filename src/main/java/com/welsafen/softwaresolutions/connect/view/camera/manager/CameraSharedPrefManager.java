/*
 * Stores camera choices in the private "camera_prefs" SharedPreferences file. Each photo-size key
 * ends with the session flag, as in "photo_width_true" and "photo_width_false", and a width or
 * height of 0 means nothing was saved.
 */
package com.welsafen.softwaresolutions.connect.view.camera.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;

/**
 * Remembers the camera settings between sessions: the chosen photo size, kept apart for normal and
 * ticket-link sessions, and the flash mode.
 */
public class CameraSharedPrefManager {
    public SharedPreferences prefs;

    public CameraSharedPrefManager(Context context) {
        prefs = context.getSharedPreferences("camera_prefs", Context.MODE_PRIVATE);
    }

    public int getPhotoWidth(boolean forRotoRooter) {
        return prefs.getInt("photo_width_" + forRotoRooter, 0);
    }

    public int getPhotoHeight(boolean forRotoRooter) {
        return prefs.getInt("photo_height_" + forRotoRooter, 0);
    }

    public void setPhotoSize(boolean forRotoRooter, int width, int height) {
        // Both values go in one edit so width and height change together; apply writes to disk in
        // the background.
        prefs.edit().putInt("photo_width_" + forRotoRooter, width).putInt("photo_height_" + forRotoRooter, height).apply();
    }

    public String getFlashMode() {
        // Flash counts as off until a mode has been saved.
        return prefs.getString("flash_mode", Camera.Parameters.FLASH_MODE_OFF);
    }

    public void setFlashMode(String flashMode) {
        prefs.edit().putString("flash_mode", flashMode).apply();
    }
}
