/*
 * Runs a back-camera photo session on android.hardware.Camera. onCreate either restores earlier
 * photo sets from MediaItemsViewModelTemporaryStorage through the "extra_media_files" key or
 * starts a fresh title list. setupViews builds the preview surface, the thumbnail strip and the
 * set dialog. onResume opens the camera and applies the size and flash saved in
 * CameraSharedPrefManager, and onPause releases it. A capture saves the JPEG on an io thread, adds
 * it to the current titled set and updates the strip. Confirming exit stores the sets under a new
 * random key and returns that key as the activity result.
 */
package com.welsafen.softwaresolutions.connect.view.camera.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.managers.FileManager;
import com.welsafen.softwaresolutions.connect.utils.CameraParamsHelper;
import com.welsafen.softwaresolutions.connect.utils.MediaItemsViewModelTemporaryStorage;
import com.welsafen.softwaresolutions.connect.view.adapters.MediaPreviewAdapter;
import com.welsafen.softwaresolutions.connect.view.camera.CameraConst;
import com.welsafen.softwaresolutions.connect.view.camera.manager.CameraSharedPrefManager;
import com.welsafen.softwaresolutions.connect.view.camera.util.WelsafenPhotoSizeFilter;
import com.welsafen.softwaresolutions.connect.view.camera.util.WelsafenPreviewFilter;
import com.welsafen.softwaresolutions.connect.view.camera.viewmodels.CameraActivityViewModel;
import com.welsafen.softwaresolutions.connect.view.custom.AutoFocusCrossHair;
import com.welsafen.softwaresolutions.connect.view.custom.LinearLayoutWithKeyboardListener;
import com.welsafen.softwaresolutions.connect.view.custom.PhotosTitleDialog;
import com.welsafen.softwaresolutions.connect.viewmodels.MediaItemsViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.MediaItemViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.PhotosTitleViewModel;

import app.camera.ui.CameraOrientationListener;
import app.camera.ui.MediaTitleEditorListener;
import app.camera.ui.PhotoSaveObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * In-app photo camera on android.hardware.Camera: live preview, tap to focus, flash and photo
 * size, captured photos filed into the current titled photo set and handed back to the upload
 * screen under a temporary-storage key.
 */
@EActivity(R.layout.activity_camera)
public class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback, PhotosTitleDialog.OnCommandsTappedListener {

    @ViewById(R.id.camera_preview)
    public FrameLayout cameraPreviewFrame;
    @ViewById(R.id.btn_capture_photo)
    public ImageButton captureButton;
    @ViewById(R.id.btn_flash_mode)
    public ImageButton flashButton;
    @ViewById(R.id.btn_accept_photos)
    public ImageButton acceptButton;
    @ViewById(R.id.btn_camera_settings)
    public Button settingsButton;
    @ViewById(R.id.txt_photo_count)
    public TextView photoCountText;
    @ViewById(R.id.rv_media)
    public RecyclerView mediaRecyclerView;
    @ViewById(R.id.container_media_preview)
    public View mediaPreviewContainer;
    @ViewById(R.id.camera_preview_black)
    public View blackOverlay;
    @ViewById(R.id.txt_photos_titles)
    public TextView photosTitlesText;
    @ViewById(R.id.camera_scroll_view_helper_container)
    public ScrollView helperScrollView;
    @ViewById(R.id.container_edit_media_details)
    public View mediaDetailsContainer;
    @ViewById(R.id.edt_title)
    public EditText titleEditText;
    @ViewById(R.id.root_view)
    public LinearLayoutWithKeyboardListener rootLayout;
    @ViewById(R.id.container_accept_selected_files)
    public View acceptSelectedContainer;
    @ViewById(R.id.bottom_container_controls)
    public View bottomControlsContainer;
    @ViewById(R.id.controls_layout)
    public View controlsLayout;
    @ViewById(R.id.top_container)
    public View topContainer;
    @ViewById(R.id.container_txt_photos_titles)
    public View photosTitlesContainer;
    @ViewById(R.id.container_focus_camera)
    public View focusContainer;
    @ViewById(R.id.af_crosshair)
    public AutoFocusCrossHair autoFocusCrosshair;

    /**
     * Turned with the other controls by CameraOrientationListener.
     */
    public View galleryButton;
    public View previewContainer;

    @Inject
    public CameraSharedPrefManager cameraPrefManager;
    @Inject
    public FileManager fileManager;
    @Inject
    public CameraActivityViewModel viewModel;
    @Inject
    public AnalyticsLogger analyticsLogger;

    /**
     * Holds the open camera between onResume and onPause and is null otherwise; the capture,
     * flash, settings, focus and parameter methods each return early when it is null.
     */
    public Camera camera;
    /**
     * Index of the back-facing camera; when none is found it keeps its previous value, which is 0
     * on the first open.
     */
    public int cameraId;
    /**
     * Sensor mounting angle in degrees from CameraInfo.orientation; it is set as the JPEG rotation
     * and also passed to the save step.
     */
    public int currentRotation;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed, so startPreview only binds a surface
     * that still exists.
     */
    public SurfaceHolder previewHolder;
    /**
     * Sizes stepped through by the settings button; each applyCameraParameters call rebuilds the
     * list and takes photoSize from it.
     */
    public List<Camera.Size> photoSizes;
    public Camera.Size photoSize;
    public MediaPreviewAdapter mediaPreviewAdapter;
    public PhotosTitleDialog photosTitleDialog;
    public InputMethodManager inputMethodManager;
    /**
     * Enabled in onResume and disabled in onPause, so it only reacts while the camera is open.
     */
    public CameraOrientationListener orientationListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first because viewModel is used a few lines below.
        WelsafenConnectApplication.component().inject(this);
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Sessions started from a ticket link use their own preview and photo-size filters and
        // their own saved size; applyCameraParameters and photoSaved read this flag again.
        viewModel.setRequestedUsingRotoRooterAppUrl(getIntent().getBooleanExtra("extra_id_from_roto_rooter_url", false));
        // Looks up an earlier session's media by the key carried in the intent; when the lookup
        // gives null, a fresh title list is started instead.
        MediaItemsViewModel mediaItemsViewModel = MediaItemsViewModelTemporaryStorage.getInstance().getMediaItemsViewModel(getIntent().getStringExtra("extra_media_files"));
        if (mediaItemsViewModel != null) {
            viewModel.setMediaItemsViewModel(mediaItemsViewModel);
        } else {
            viewModel.initPhotosTitlesList();
        }
    }

    @AfterViews
    public void setupViews() {
        // These two fields point at views already in the layout, the accept button and the preview
        // strip, rather than at new views.
        galleryButton = acceptButton;
        previewContainer = mediaPreviewContainer;
        orientationListener = new CameraOrientationListener(this, this);

        // The surface view is built in code; its surfaceCreated callback supplies the holder that
        // startPreview needs.
        SurfaceView previewSurface = new SurfaceView(this);
        previewSurface.getHolder().addCallback(this);
        cameraPreviewFrame.addView(previewSurface);
        // Each tap on the focus area runs one autofocus pass.
        focusContainer.setOnClickListener(v -> focusCamera());

        mediaPreviewAdapter = new MediaPreviewAdapter(this, viewModel.getCurrentMediaList());
        mediaRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mediaRecyclerView.setAdapter(mediaPreviewAdapter);

        mediaDetailsContainer.setVisibility(View.INVISIBLE);
        titleEditText.setOnEditorActionListener(new MediaTitleEditorListener(this));
        photosTitleDialog = createPhotosTitleDialog();

        updateTitleLabel();
        updateMediaCountUI(false);
        // With no set chosen yet, the dialog opens at once, because a capture needs a set title.
        if (viewModel.getCurrentMediaTitle() == null) {
            photosTitleDialog.showDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opening the camera here and releasing it in onPause keeps it held only while the screen
        // is in the foreground.
        openCamera();
        // If the surface is not ready yet, this call does nothing and surfaceCreated starts the
        // preview later.
        startPreview();
        orientationListener.enable();
    }

    @Override
    public void onPause() {
        super.onPause();
        orientationListener.disable();
        // Released and set to null so the next onResume opens it again and any handler that fires
        // in between returns early.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public final void openCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Takes the first back-facing camera; info keeps the data of the last camera queried,
        // which is that back camera whenever the loop breaks.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }
        camera = Camera.open(cameraId);
        // Turns the preview 90 degrees clockwise whatever the device orientation.
        camera.setDisplayOrientation(90);
        currentRotation = info.orientation;
        // The parameters need the camera opened above, and the settings label reads the photoSize
        // chosen there, so the order matters.
        applyCameraParameters();
        updateSettingsLabel();
    }

    public final void startPreview() {
        // Needs both a camera and a live surface; since onResume and surfaceCreated both call
        // this, whichever one finds both present starts the preview.
        if (camera != null && previewHolder != null) {
            try {
                camera.setPreviewDisplay(previewHolder);
                camera.startPreview();
            } catch (IOException e) {
                // A failure to bind the surface is only logged, and no preview is shown.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        previewHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        previewHolder = null;
    }

    /**
     * Sets preview size, photo size (the saved one when still offered), flash mode, JPEG quality
     * and rotation on the open camera.
     */
    public void applyCameraParameters() {
        if (camera == null) {
            return;
        }
        boolean forRotoRooter = viewModel.isRequestedUsingRotoRooterAppUrl();
        Camera.Parameters parameters = camera.getParameters();
        // Picked from the supported preview sizes to fit the frame; a null result leaves the
        // camera's own preview size in place.
        Camera.Size previewSize = forRotoRooter
                ? WelsafenPreviewFilter.getRotoRooterOptimalPreviewSize(parameters.getSupportedPreviewSizes(), cameraPreviewFrame.getWidth(), cameraPreviewFrame.getHeight(), WelsafenPreviewFilter.ASPECT_TOLERANCE)
                : WelsafenPreviewFilter.getOptimalPreviewSize(parameters.getSupportedPreviewSizes(), cameraPreviewFrame.getWidth(), cameraPreviewFrame.getHeight());
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }

        photoSizes = forRotoRooter
                ? WelsafenPhotoSizeFilter.getRotoRooterOptimalPhotoSizes(parameters.getSupportedPictureSizes(), false)
                : WelsafenPhotoSizeFilter.getOptimalPhotoSizes(parameters.getSupportedPictureSizes());
        // Starts from the first filtered size and switches to the saved size only if it is still
        // offered. The unsaved default of 0 matches nothing, so a first run keeps the first size;
        // if the same size appears twice, the last match wins.
        photoSize = photoSizes.get(0);
        for (Camera.Size size : photoSizes) {
            if (size.width == cameraPrefManager.getPhotoWidth(forRotoRooter) && size.height == cameraPrefManager.getPhotoHeight(forRotoRooter)) {
                photoSize = size;
            }
        }
        parameters.setPictureSize(photoSize.width, photoSize.height);

        String flashMode = cameraPrefManager.getFlashMode();
        List<String> flashModes = parameters.getSupportedFlashModes();
        // A saved mode the camera does not support is not applied, but the flash button still
        // shows as active unless the saved mode is "off".
        if (flashModes != null && flashModes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        flashButton.setActivated(!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode));
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Auto focus mode is set only when the camera offers it; focusCamera calls autoFocus
        // either way.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        parameters.setJpegQuality(CameraConst.COMPRESS_QUALITY);
        // Tags captured JPEGs with the sensor angle read in openCamera.
        parameters.setRotation(currentRotation);
        // None of the settings above reach the camera until this call.
        camera.setParameters(parameters);
    }

    public void updateSettingsLabel() {
        if (photoSize != null) {
            // The label follows photoSize, so it has to be refreshed after applyCameraParameters
            // changes that size.
            settingsButton.setText(CameraParamsHelper.convertSizeToMp(photoSize.width, photoSize.height) + " MP");
        }
    }

    public void updateTitleLabel() {
        PhotosTitleViewModel currentSet = viewModel.getCurrentMediaTitle();
        photosTitlesText.setText(currentSet != null ? currentSet.getTitle() : getString(R.string.txt_photos_sets));
    }

    @UiThread
    public void updateMediaCountUI(boolean isSuccess) {
        // With zero items the strip is made INVISIBLE, so it still keeps its space in the layout.
        int count = viewModel.getCurrentMediaList().size();
        photoCountText.setText(String.valueOf(count));
        mediaPreviewContainer.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        if (isSuccess) {
            // the preview list changes in the same step that announces the new item
            mediaPreviewAdapter.setMediaItemsViewModel(viewModel.getCurrentMediaList());
            // After addMedia the new item is last, so count - 1 is its position; a third photo
            // gives count 3 and position 2.
            mediaPreviewAdapter.add(true, count - 1);
            mediaRecyclerView.scrollToPosition(count - 1);
        }
    }

    public final void focusCamera() {
        if (camera == null) {
            return;
        }
        // The crosshair animation starts before autoFocus, and the callback marks it as success or
        // failure once focusing ends.
        autoFocusCrosshair.initialize();
        autoFocusCrosshair.animateCrosshair();
        camera.autoFocus((success, focusedCamera) -> {
            if (success) {
                autoFocusCrosshair.success();
            } else {
                autoFocusCrosshair.fail();
            }
        });
    }

    @Click(R.id.btn_capture_photo)
    public void onBtnCapturePhotoPressed() {
        // The event is logged even when the tap is then ignored.
        logEvent(AnalyticsCategoryType.P, "Capture Photo(s)", "CapturePhoto-Click");
        if (camera == null) {
            return;
        }
        // Without a set title there is no set to file the photo into, so the tap opens the set
        // dialog instead; photoSaved reads the title and needs it to be present.
        if (viewModel.getCurrentMediaTitle() == null) {
            onBtnChoosePhotosTitle();
            return;
        }
        // Stays disabled until photoSaved or photoFailedToSave enables it again, so the button
        // cannot start a second capture while one is in progress.
        captureButton.setEnabled(false);
        // A black overlay fades out over 200 ms to mark the shot.
        blackOverlay.setAlpha(1f);
        blackOverlay.setVisibility(View.VISIBLE);
        blackOverlay.animate().alpha(0f).setDuration(200).withEndAction(() -> blackOverlay.setVisibility(View.GONE)).start();
        camera.takePicture(null, null, (data, takenCamera) -> {
            // The camera stops its preview after taking a picture, so the preview is restarted
            // before the save work begins.
            takenCamera.startPreview();
            // Saving runs on an io thread and PhotoSaveObserver receives the result on the main
            // thread; the name is "IMG_" followed by the current time in milliseconds.
            fileManager.processAndSaveBitmapFromPhotoCameraToInternalStorageAndPublicSharedStorage(data, "IMG_" + System.currentTimeMillis(), currentRotation)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PhotoSaveObserver(this));
        });
    }

    public void photoSaved(String filePath) {
        // The new item takes the current set's title and the ticket-link flag, and it is added to
        // the view model before the count and the strip are refreshed.
        MediaItem mediaItem = new MediaItem(filePath, MediaItem.Type.PHOTO);
        mediaItem.setTitle(viewModel.getCurrentMediaTitle().getTitle());
        MediaItemViewModel mediaItemViewModel = new MediaItemViewModel(mediaItem);
        mediaItemViewModel.setForRotoRooterGroup(viewModel.isRequestedUsingRotoRooterAppUrl());
        viewModel.addMedia(mediaItemViewModel);
        captureButton.setEnabled(true);
        updateMediaCountUI(true);
    }

    @UiThread
    public void photoFailedToSave(String message) {
        captureButton.setEnabled(true);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Click(R.id.btn_flash_mode)
    public void onBtnFlashModePressed() {
        logEvent(AnalyticsCategoryType.S, "Change Flash Mode", "Flash-Click");
        if (camera == null) {
            return;
        }
        List<String> flashModes = camera.getParameters().getSupportedFlashModes();
        if (flashModes != null && !flashModes.isEmpty()) {
            // Steps through the supported modes in the camera's order; a saved mode missing from
            // the list gives index -1, so the cycle starts at the first mode. For example, with
            // [off, auto, on] and "on" saved, (2 + 1) % 3 = 0 picks "off".
            int next = (flashModes.indexOf(cameraPrefManager.getFlashMode()) + 1) % flashModes.size();
            cameraPrefManager.setFlashMode(flashModes.get(next));
            // Re-applying the parameters writes the new mode to the camera and updates the flash
            // button.
            applyCameraParameters();
        }
    }

    @Click(R.id.btn_camera_settings)
    public void onBtnCameraSettingsPressed() {
        logEvent(AnalyticsCategoryType.S, "Change Photo Resolution", "PhotoResolution-Click");
        if (camera == null) {
            return;
        }
        // Wraps around the filtered sizes the same way: at the last of four sizes, (3 + 1) % 4 = 0
        // returns to the first.
        Camera.Size next = photoSizes.get((photoSizes.indexOf(photoSize) + 1) % photoSizes.size());
        // Saved under the session type, so normal and ticket-link sessions keep separate choices;
        // applyCameraParameters then reads the choice back as photoSize before the label is
        // refreshed.
        cameraPrefManager.setPhotoSize(viewModel.isRequestedUsingRotoRooterAppUrl(), next.width, next.height);
        applyCameraParameters();
        updateSettingsLabel();
    }

    @Click(R.id.container_txt_photos_titles)
    public void onBtnChoosePhotosTitle() {
        logEvent(AnalyticsCategoryType.S, "Select/Create/Edit Photo Set", "ChoosePhotoSet-Click");
        // Builds a new dialog on each tap, using the current media so it lists the latest sets.
        photosTitleDialog = createPhotosTitleDialog();
        photosTitleDialog.showDialog();
    }

    @Click(R.id.btn_accept_photos)
    public void onButtonAcceptPhotosPressed() {
        logEvent(AnalyticsCategoryType.P, "Finalize Photo Session", "Accept-Click");
        photosTitleDialog = createPhotosTitleDialog();
        // The same dialog is switched to ask whether to finish; the answer comes back through
        // onExitConfirmed or onExitCancel.
        photosTitleDialog.setupDialogForDisplayingExitConfirmation();
        photosTitleDialog.showDialog();
    }

    public final PhotosTitleDialog createPhotosTitleDialog() {
        // This activity receives the dialog's commands through the listener interface.
        PhotosTitleDialog dialog = new PhotosTitleDialog(this, new MaterialDialog.Builder(this), viewModel.getMediaItemsViewModel(), false, analyticsLogger);
        dialog.setOnCommandsTappedListener(this);
        return dialog;
    }

    @Override
    public void onUserTapOutsideDialog() {
        updateTitleLabel();
    }

    @Override
    public void onExitConfirmed() {
        // A new random key is used each time; the caller gets it under the same
        // "extra_media_files" extra that onCreate reads on a later session.
        String key = MediaItemsViewModelTemporaryStorage.getRandomKey();
        MediaItemsViewModelTemporaryStorage.getInstance().setMediaItemsViewModel(key, viewModel.getMediaItemsViewModel());
        setResult(RESULT_OK, new Intent().putExtra("extra_media_files", key));
        finish();
    }

    @Override
    public void onExitCancel() {
        // Declining to finish opens the title field for a new set.
        onNewPhotosSetPressed();
    }

    @Override
    public void onConfirmPressed() {
        // The dialog may have changed the current set, so the strip is bound to that set's list
        // and fully redrawn.
        mediaPreviewAdapter.setMediaItemsViewModel(viewModel.getCurrentMediaList());
        mediaPreviewAdapter.notifyDataSetChanged();
        updateTitleLabel();
        updateMediaCountUI(false);
    }

    @Override
    public void onTitleEdited(boolean exitConfirmation) {
        updateTitleLabel();
    }

    @Override
    public void onNewPhotosSetPressed() {
        // Clears the field, shows the edit panel and raises the keyboard for a new set title; the
        // title is submitted through MediaTitleEditorListener.
        titleEditText.setText("");
        mediaDetailsContainer.setVisibility(View.VISIBLE);
        titleEditText.requestFocus();
        inputMethodManager.showSoftInput(titleEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    public final void logEvent(AnalyticsCategoryType type, String category, String actionType) {
        // Every event is filed under the "Capture Photos" action with an all-null label.
        analyticsLogger.logEvent(new AnalyticsCategory(type, category),
                new AnalyticsAction("Capture Photos", null, actionType),
                new AnalyticsLabel(null, null, null, null),
                true);
    }
}
