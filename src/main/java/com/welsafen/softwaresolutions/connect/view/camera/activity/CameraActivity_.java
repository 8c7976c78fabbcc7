/*
 * Extends CameraActivity to bind its views and click handlers once the layout is inflated, to run
 * two callbacks on the UI thread and to build launch intents. onCreate makes this activity's
 * notifier current around super.onCreate and then inflates activity_camera. Every setContentView
 * overload fires the notifier, which calls onViewChanged; that method fills the view fields,
 * attaches up to five click handlers and ends with setupViews. IntentBuilder_ starts the activity
 * from a Context or a Fragment, and on the Fragment path the result goes back to that fragment.
 */
package com.welsafen.softwaresolutions.connect.view.camera.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.view.custom.AutoFocusCrossHair;
import com.welsafen.softwaresolutions.connect.view.custom.LinearLayoutWithKeyboardListener;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CameraActivity_
    extends CameraActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity for its lifetime; every setContentView overload fires it, so the
     * views are bound again whenever the content is replaced.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current one and returns the previous one.
        // Restoring it right after super.onCreate limits the swap to this activity's creation, so
        // notifiers used elsewhere are left as they were.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Because inflation happens after super.onCreate, the view fields are still unset while
        // the parent's onCreate runs, unless it inflates a layout itself; they are filled when
        // this call reaches onViewChanged.
        setContentView(R.layout.activity_camera);
    }

    @Override
    public void setContentView(
        int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after super has attached the view, so the id lookups in onViewChanged can
        // find it.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast: a caller that expects the wrong view type gets a
        // ClassCastException where the result is assigned, not here.
        return ((T) findViewById(id));
    }

    @SuppressWarnings({
        "unchecked",
        "deprecation"
    })
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null when the id is absent from the current layout. Each cast to a
        // concrete widget type throws ClassCastException if the layout uses a different view class
        // for that id.
        cameraPreviewFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.camera_preview));
        captureButton = ((ImageButton) hasViews.internalFindViewById(R.id.btn_capture_photo));
        flashButton = ((ImageButton) hasViews.internalFindViewById(R.id.btn_flash_mode));
        acceptButton = ((ImageButton) hasViews.internalFindViewById(R.id.btn_accept_photos));
        settingsButton = ((Button) hasViews.internalFindViewById(R.id.btn_camera_settings));
        photoCountText = ((TextView) hasViews.internalFindViewById(R.id.txt_photo_count));
        mediaRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_media));
        mediaPreviewContainer = hasViews.internalFindViewById(R.id.container_media_preview);
        blackOverlay = hasViews.internalFindViewById(R.id.camera_preview_black);
        photosTitlesText = ((TextView) hasViews.internalFindViewById(R.id.txt_photos_titles));
        helperScrollView = ((ScrollView) hasViews.internalFindViewById(R.id.camera_scroll_view_helper_container));
        mediaDetailsContainer = hasViews.internalFindViewById(R.id.container_edit_media_details);
        titleEditText = ((EditText) hasViews.internalFindViewById(R.id.edt_title));
        rootLayout = ((LinearLayoutWithKeyboardListener) hasViews.internalFindViewById(R.id.root_view));
        acceptSelectedContainer = hasViews.internalFindViewById(R.id.container_accept_selected_files);
        bottomControlsContainer = hasViews.internalFindViewById(R.id.bottom_container_controls);
        controlsLayout = hasViews.internalFindViewById(R.id.controls_layout);
        topContainer = hasViews.internalFindViewById(R.id.top_container);
        photosTitlesContainer = hasViews.internalFindViewById(R.id.container_txt_photos_titles);
        focusContainer = hasViews.internalFindViewById(R.id.container_focus_camera);
        autoFocusCrosshair = ((AutoFocusCrossHair) hasViews.internalFindViewById(R.id.af_crosshair));
        // Handlers are attached only to views that were found, so a layout missing one of these
        // ids simply has no handler for it. The whole titles container, not a single button,
        // triggers onBtnChoosePhotosTitle.
        View view_btn_choose_photo_title = photosTitlesContainer;
        if (view_btn_choose_photo_title!= null) {
            view_btn_choose_photo_title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBtnChoosePhotosTitle();
                }

            }
            );
        }
        View view_btn_capture_photo_pressed = captureButton;
        if (view_btn_capture_photo_pressed != null) {
            view_btn_capture_photo_pressed.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBtnCapturePhotoPressed();
                }

            }
            );
        }
        View view_btn_flash_mode_pressed = flashButton;
        if (view_btn_flash_mode_pressed != null) {
            view_btn_flash_mode_pressed.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBtnFlashModePressed();
                }

            }
            );
        }
        View view_btn_camera_settings_pressed = settingsButton;
        if (view_btn_camera_settings_pressed != null) {
            view_btn_camera_settings_pressed.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBtnCameraSettingsPressed();
                }

            }
            );
        }
        View view_btn_accept_files_pressed = acceptButton;
        if (view_btn_accept_files_pressed != null) {
            view_btn_accept_files_pressed.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onButtonAcceptPhotosPressed();
                }

            }
            );
        }
        // Runs after every field and listener above is set, so setupViews may rely on them.
        setupViews();
    }

    @Override
    public void photoFailedToSave(final String photoPath) {
        // The parent body runs as a task on the UI thread with no delay, so callers on worker
        // threads can use this method. CameraActivity_.super is needed because a bare super inside
        // the Runnable would refer to the Runnable's superclass rather than to CameraActivity.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CameraActivity_.super.photoFailedToSave(photoPath);
            }
        }, 0);
    }

    @Override
    public void updateMediaCountUI(final boolean isSuccess) {
        // Same hand-off as photoFailedToSave, carrying isSuccess into the parent method on the UI
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CameraActivity_.super.updateMediaCountUI(isSuccess);
            }
        }, 0);
    }

    public static CameraActivity_.IntentBuilder_ intent(Context context) {
        return new CameraActivity_.IntentBuilder_(context);
    }

    public static CameraActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CameraActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CameraActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; when it is set, startForResult goes through the
         * fragment.
         */
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, CameraActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() supplies the Context, so the fragment has to be attached to an
            // activity when the builder is made.
            super(fragment.getActivity(), CameraActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // There are three routes. With a fragment, the fragment starts the activity and the
            // result arrives in its onActivityResult. With an Activity context, the activity is
            // started for a result using lastOptions. Any other Context gets a plain
            // startActivity, which drops requestCode and delivers no result.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
