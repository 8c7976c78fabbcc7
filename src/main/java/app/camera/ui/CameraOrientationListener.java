/*
 * Turns raw device orientation readings into a camera rotation and keeps the camera activity's
 * controls and capture rotation in step with it. Each reading is snapped to a quarter turn and
 * combined with the sensor's mounting angle. If the result matches the activity's stored rotation,
 * nothing more happens. Otherwise the buttons, preview container and preview adapter are turned,
 * the new rotation is stored on the activity, and it is pushed into the camera parameters.
 */
package app.camera.ui;

import android.content.Context;
import android.hardware.Camera;
import android.view.OrientationEventListener;

import com.welsafen.softwaresolutions.connect.view.camera.activity.CameraActivity;

public class CameraOrientationListener extends OrientationEventListener {

    public final CameraActivity activity;

    public CameraOrientationListener(CameraActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation){

        // Nothing can be applied before a camera is open, or while the device lies flat and the
        // reading is ORIENTATION_UNKNOWN.
        if(activity.camera == null || orientation == ORIENTATION_UNKNOWN){
            return;
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(activity.cameraId, info);
        // snap the device orientation to the nearest multiple of 90 degrees
        int degrees = (orientation + 45) / 90 * 90;
        // Worked rounding: 44 gives 89/90*90 = 0, 46 gives 90, and 350 gives 360, which the modulo
        // below folds back to 0.
        int rotation;
        if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
            // The front camera is mirrored, so the device angle is subtracted; adding 360 keeps
            // the sum non-negative, e.g. sensor 270 and degrees 360 give 270.
            rotation = (info.orientation - degrees + 360) % 360;
        } else {
            // Back camera example: sensor 90 and device 90 give 180.
            rotation = (info.orientation + degrees) % 360;
        }

        // Sensor events arrive continuously, so repeats are dropped rather than rewriting views
        // and camera parameters each tick.
        if(rotation == activity.currentRotation){
            return;
        }

        // A rotation outside these four values leaves the views untouched but is still stored and
        // applied below.
        if(rotation == 0){
            activity.captureButton.setRotation(90.0F);
            activity.flashButton.setRotation(90.0F);
            activity.galleryButton.setRotation(90.0F);
            activity.previewContainer.setRotation(0.0F);
            activity.mediaPreviewAdapter.setRotation(90);
        } else if(rotation == 90){
            activity.flashButton.setRotation(0.0F);
            activity.captureButton.setRotation(0.0F);
            activity.galleryButton.setRotation(0.0F);
            activity.previewContainer.setRotation(0.0F);
            activity.mediaPreviewAdapter.setRotation(0);
        } else if(rotation == 180){
            activity.flashButton.setRotation(-90.0F);
            activity.captureButton.setRotation(-90.0F);
            activity.galleryButton.setRotation(-90.0F);
            activity.previewContainer.setRotation(0.0F);
            activity.mediaPreviewAdapter.setRotation(-90);
        } else if(rotation == 270){
            activity.previewContainer.setRotation(180.0F);
            activity.flashButton.setRotation(180.0F);
            activity.captureButton.setRotation(180.0F);
            activity.galleryButton.setRotation(180.0F);
            activity.mediaPreviewAdapter.setRotation(180);
        }

        // Stored before the camera call, so the next reading compares against it even if
        // setParameters fails.
        activity.currentRotation = rotation;
        Camera.Parameters parameters = activity.camera.getParameters();
        parameters.setRotation(activity.currentRotation);
        // A rejected parameter set is only printed; the views and stored rotation keep the new
        // value.
        try {
            activity.camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
