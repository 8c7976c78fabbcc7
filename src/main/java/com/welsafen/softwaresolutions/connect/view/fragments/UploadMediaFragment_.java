/*
 * Binds the upload screen's views and buttons onto the fragment it extends and sends many
 * superclass methods to a set thread. After onViewCreated the notifier calls onViewChanged, which
 * looks up each view by id, wires ten click targets to superclass handlers and then calls
 * setupViews. Dialog, toast, toolbar, list and upload-start methods are posted to the main thread,
 * while uploadMedia runs on a background thread, so their superclass bodies run on that thread
 * whichever thread calls them. View references are cleared on destroy, and instances come from the
 * nested builder.
 */
package com.welsafen.softwaresolutions.connect.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.view.custom.FABToolbarLayout;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UploadMediaFragment_
    extends UploadMediaFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this fragment's registration from onCreate and fires it from onViewCreated.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Source of every view lookup; null before onCreateView and after onDestroyView.
     */
    public View rootView_;

    public UploadMediaFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current around super.onCreate sends this registration, and any made
        // in that call, to it; restoring the prior one afterwards leaves other components
        // unaffected. Registering before the swap would attach the listener to another notifier,
        // and notifyViewChanged in onViewCreated would not reach onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used when non-null; otherwise the upload layout is inflated
        // without attaching, since the fragment host adds the returned view to the container.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_upload_media, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after the view exists; until then every view field is null.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the root and every widget field bound in onViewChanged so the fragment drops the
        // destroyed hierarchy; code that runs after this, including tasks already posted to the
        // main thread, sees these fields as null until the next onViewCreated.
        rootView_ = null;
        noReportContainer = null;
        reportDetailsContainer = null;
        reportReasonText = null;
        customerNameText = null;
        mediaRecyclerView = null;
        emptyMediaText = null;
        toolbar = null;
        actionBarDropShadow = null;
        clearReportButton = null;
        interceptorLayout = null;
        transparentOverlay = null;
        fabToolbar = null;
        fabButton = null;
        cameraVideoButton = null;
        videoLibraryButton = null;
        cameraPhotoButton = null;
        photoLibraryButton = null;
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        // With no root, lookups return null instead of throwing, which the guarded listener setup
        // relies on.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    public static UploadMediaFragment_.FragmentBuilder_ builder() {
        return new UploadMediaFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields null, which the casts pass through; a view of another type at an id
        // makes its cast throw, and only found views get a listener.
        noReportContainer = hasViews.internalFindViewById(R.id.container_no_report_selected);
        reportDetailsContainer = hasViews.internalFindViewById(R.id.container_report_details);
        reportReasonText = ((TextView) hasViews.internalFindViewById(R.id.txt_report_reason));
        customerNameText = ((TextView) hasViews.internalFindViewById(R.id.report_item_customer_txt));
        mediaRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_media));
        emptyMediaText = ((TextView) hasViews.internalFindViewById(R.id.txt_empty_media));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        actionBarDropShadow = hasViews.internalFindViewById(R.id.actionbar_drop_shadow);
        clearReportButton = ((ImageButton) hasViews.internalFindViewById(R.id.btn_clear_report));
        interceptorLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_interceptor));
        transparentOverlay = ((RelativeLayout) hasViews.internalFindViewById(R.id.transparentOverlay));
        fabToolbar = ((FABToolbarLayout) hasViews.internalFindViewById(R.id.fabtoolbar));
        fabButton = ((FloatingActionButton) hasViews.internalFindViewById(R.id.fabtoolbar_fab));
        FrameLayout appbarContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.container_app_bar_layout));
        cameraVideoButton = hasViews.internalFindViewById(R.id.btn_action_camera_video);
        videoLibraryButton = hasViews.internalFindViewById(R.id.btn_action_video_library);
        cameraPhotoButton = ((RelativeLayout) hasViews.internalFindViewById(R.id.btn_action_camera_photo));
        photoLibraryButton = ((RelativeLayout) hasViews.internalFindViewById(R.id.btn_action_photo_library));
        // These four views need a click listener but no field, so they are kept only as locals.
        View view_btn_choose_report = hasViews.internalFindViewById(R.id.btn_choose_report);
        View view_btn_create_report = hasViews.internalFindViewById(R.id.btn_create_report);
        View view_report_details_container = hasViews.internalFindViewById(R.id.report_details_container);
        View _wirelessUploadView = hasViews.internalFindViewById(R.id.btn_action_wireless_usb);
        if (view_btn_choose_report!= null) {
            view_btn_choose_report.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBtnChooseReportPressed();
                }

            }
            );
        }
        if (view_btn_create_report!= null) {
            view_btn_create_report.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onButtonCreateReportPressed();
                }

            }
            );
        }
        if (view_report_details_container!= null) {
            view_report_details_container.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onButtonChooseReportPressed();
                }

            }
            );
        }
        // Buttons held in fields are wired from the values just assigned and null-checked like the
        // locals.
        if (clearReportButton!= null) {
            clearReportButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBtnClearReportTapped();
                }

            }
            );
        }
        if (fabButton!= null) {
            fabButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onFabToolbarTapped();
                }

            }
            );
        }
        if (videoLibraryButton!= null) {
            videoLibraryButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onButtonVideoLibraryPressed();
                }

            }
            );
        }
        if (cameraPhotoButton!= null) {
            cameraPhotoButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onButtonCameraPhotoPressed();
                }

            }
            );
        }
        if (cameraVideoButton!= null) {
            cameraVideoButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onButtonCameraVideoPressed();
                }

            }
            );
        }
        if (photoLibraryButton!= null) {
            photoLibraryButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onButtonPhotoLibraryPressed();
                }

            }
            );
        }
        if (_wirelessUploadView!= null) {
            _wirelessUploadView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onButtonWirelessUsbPressed();
                }

            }
            );
        }
        // Runs last so setupViews sees every field bound and every listener attached.
        setupViews();
    }

    @Override
    public void showProcessingFilesDialog(final int fileCount, final int zippedFileCount) {
        // The superclass body is queued on the main thread with no delay, so it runs there
        // whichever thread calls this, and this call returns without waiting for it; both counts
        // are final so the task can capture them.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UploadMediaFragment_.super.showProcessingFilesDialog(fileCount, zippedFileCount);
            }

        }
        , 0);
    }

    @Override
    public void hideFabToolbar() {
        // The toolbar change takes effect when the queued task runs on the main thread, not when
        // this call returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UploadMediaFragment_.super.hideFabToolbar();
            }

        }
        , 0);
    }

    @Override
    public void dismissProcessingFilesDialog() {
        // Same main-thread hand-off as the show method above; the dialog closes only when the
        // queued task runs.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UploadMediaFragment_.super.dismissProcessingFilesDialog();
            }

        }
        , 0);
    }

    @Override
    public void uploadMedia() {
        // The superclass upload runs on a background thread and this call returns at once; any
        // Throwable goes to the default uncaught exception handler with the worker thread, not
        // back to the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    UploadMediaFragment_.super.uploadMedia();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showConnectingToWirelessUsbDialog() {
        // Queued on the main thread, so the dialog can be requested from a background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UploadMediaFragment_.super.showConnectingToWirelessUsbDialog();
            }

        }
        , 0);
    }

    @Override
    public void dismissConnectingToWirelessUsbDialog() {
        // Closes the dialog through the same main-thread queue as the show method above.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UploadMediaFragment_.super.dismissConnectingToWirelessUsbDialog();
            }

        }
        , 0);
    }

    @Override
    public void startUploadingProcess() {
        // Starting the upload is posted to the main thread, while uploadMedia itself is handed to
        // a background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UploadMediaFragment_.super.startUploadingProcess();
            }

        }
        , 0);
    }

    @Override
    public void displayErrorImportingMedia() {
        // The error display is queued on the main thread so background import work can call it
        // directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UploadMediaFragment_.super.displayErrorImportingMedia();
            }

        }
        , 0);
    }

    @Override
    public void showErrorOnSyncUpContact() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UploadMediaFragment_.super.showErrorOnSyncUpContact();
            }

        }
        , 0);
    }

    @Override
    public void setupMediaList() {
        // Queued on the main thread, so the list is set up only when that task runs, after tasks
        // already queued there.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UploadMediaFragment_.super.setupMediaList();
            }

        }
        , 0);
    }

    @Override
    public void displayWirelessStorageException() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UploadMediaFragment_.super.displayWirelessStorageException();
            }

        }
        , 0);
    }

    @Override
    public void showNoInternetToast() {
        // The toast is queued on the main thread, so a background caller can request it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UploadMediaFragment_.super.showNoInternetToast();
            }

        }
        , 0);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<UploadMediaFragment_.FragmentBuilder_, UploadMediaFragment>
    {


        @Override
        public UploadMediaFragment build() {
            // Creates the subclass so the view binding and thread routing above apply, returns it
            // as the base type, and attaches the argument bundle collected by the builder.
            UploadMediaFragment_ fragment_ = new UploadMediaFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
