/*
 * Runs the screen where a user gathers photos and videos, can tie them to a report, and hands them
 * off for upload. Media comes from the gallery, the camera, a wireless USB drive or a share. Each
 * path ends in onActivityResult or processMediaFromShare, which copy the items through FileManager
 * in handlePickMediaIntentResponse and add them to the injected UploadMediaViewModel that the grid
 * adapter reads. A permission request stores the tapped action in pendingPermissionRequestCode and
 * replays it once granted. Uploading checks the network, then validates and syncs the report's
 * contact, then saves an upload session in the background and leaves the screen. The instance is
 * retained, so fields outlive views, while the dialogs are rebuilt for each view.
 */
package com.welsafen.softwaresolutions.connect.view.fragments;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.domain.RotoRooterAppUrlModel;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.managers.FileManager;
import com.welsafen.softwaresolutions.connect.managers.RuntimePermissionUtils;
import com.welsafen.softwaresolutions.connect.managers.WirelessStorageManager;
import com.welsafen.softwaresolutions.connect.services.RxUploaderService;
import com.welsafen.softwaresolutions.connect.task.TrackWirelessUsbConnectedTask;
import com.welsafen.softwaresolutions.connect.utils.ContactValidator;
import com.welsafen.softwaresolutions.connect.utils.InternetConnectionUtils;
import com.welsafen.softwaresolutions.connect.utils.MediaItemsViewModelTemporaryStorage;
import com.welsafen.softwaresolutions.connect.utils.TimeUtils;
import com.welsafen.softwaresolutions.connect.view.activities.EditContactActivity_;
import com.welsafen.softwaresolutions.connect.view.activities.EditReportActivity;
import com.welsafen.softwaresolutions.connect.view.activities.MediaDetailsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.MediaDetailsActivity_;
import com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity_;
import com.welsafen.softwaresolutions.connect.view.activities.SearchReportsActivity_;
import com.welsafen.softwaresolutions.connect.view.activities.WirelessUsbStorageActivity_;
import com.welsafen.softwaresolutions.connect.view.activities.EditContactActivity;
import com.welsafen.softwaresolutions.connect.view.adapters.MediaAdapter;
import com.welsafen.softwaresolutions.connect.view.camera.activity.CameraActivity_;
import com.welsafen.softwaresolutions.connect.view.custom.ActivityTitleStyle;
import com.welsafen.softwaresolutions.connect.view.custom.DividerItemDecoration;
import com.welsafen.softwaresolutions.connect.view.custom.FABToolbarLayout;
import com.welsafen.softwaresolutions.connect.view.customException.InvalidContactException;
import com.welsafen.softwaresolutions.connect.viewmodels.MediaItemsViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.UploadMediaViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.MediaItemViewModel;
import com.welsafen.softwaresolutions.connect.webservices.WirelessStorageConnectionHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_upload_media)
public class UploadMediaFragment extends Fragment {

    public static final String REQUEST_FROM_UPLOAD_MEDIA_FRAGMENT = "REQUESTFROMUPLOADMEDIAFRAGMENT";
    /**
     * Holds the same text as the literal key that newInstance writes, so onCreate finds the model
     * under this constant.
     */
    public static final String EXTRA_ROTO_ROOTER_APP_URL_MODEL = "rotorooterappurlmodel";
    public static final String EXTRA_REPORT = "EXTRA_REPORT";
    /**
     * Serves as the request code for the report search screen, and onActivityResult handles it
     * together with the new-report request.
     */
    public static final int RESULT_REPORT = 1234;
    public static final int REQUEST_MEDIA_DETAILS = 4567;
    /**
     * onActivityResult matches this against the result code, not the request code, so any screen
     * that returns it with "extra_media_files" can replace the media set.
     */
    public static final int RESULT_MEDIA_DETAILS = 4321;
    public static final int REQUEST_PICK_VIDEO = 5555;
    public static final int REQUEST_PICK_PICTURE = 6666;
    public static final int REQUEST_CAPTURE_VIDEO = 7777;
    public static final int REQUEST_CAPTURE_PICTURE = 8888;
    /**
     * Stored in pendingPermissionRequestCode when shared URIs arrive without storage permission.
     * Only the storage-only permission result (code 13) replays it.
     */
    public static final int REQUEST_RECEIVED_MEDIA_FROM_SHARE_BUT_NO_STORAGE_PERMISSION = 9999;

    /**
     * Argument key for the list of shared media URI strings that onCreate copies into
     * pendingSharedUris.
     */
    public static final String EXTRA_URI = "ARRAY_URI_FOR_FILES";

    @Inject
    public AnalyticsLogger analyticsLogger;

    /**
     * Remembers which action asked for permissions, so onRequestPermissionsResult can call that
     * action's handler again once the grant arrives.
     */
    public int pendingPermissionRequestCode;

    /**
     * Set by takeVideoWithCamera before the camera opens, and read when REQUEST_CAPTURE_VIDEO
     * returns RESULT_OK, to import the recorded file as a video.
     */
    public File pendingVideoFile;

    /**
     * Created once per retained instance in setupViews, then reattached to each new RecyclerView.
     */
    public MediaAdapter mediaAdapter;

    @ViewById(R.id.rv_media)
    public RecyclerView mediaRecyclerView;
    @ViewById(R.id.txt_empty_media)
    public TextView emptyMediaText;
    @ViewById(R.id.toolbar)
    public Toolbar toolbar;
    @ViewById(R.id.actionbar_drop_shadow)
    public View actionBarDropShadow;
    @ViewById(R.id.container_no_report_selected)
    public View noReportContainer;
    @ViewById(R.id.container_report_details)
    public View reportDetailsContainer;
    @ViewById(R.id.btn_clear_report)
    public ImageButton clearReportButton;
    @ViewById(R.id.txt_report_reason)
    public TextView reportReasonText;
    @ViewById(R.id.report_item_customer_txt)
    public TextView customerNameText;
    @ViewById(R.id.fl_interceptor)
    public FrameLayout interceptorLayout;
    @ViewById(R.id.transparentOverlay)
    public RelativeLayout transparentOverlay;
    @ViewById(R.id.fabtoolbar)
    public FABToolbarLayout fabToolbar;
    @ViewById(R.id.fabtoolbar_fab)
    public FloatingActionButton fabButton;
    @ViewById(R.id.btn_action_camera_video)
    public View cameraVideoButton;
    @ViewById(R.id.btn_action_video_library)
    public View videoLibraryButton;
    @ViewById(R.id.btn_action_camera_photo)
    public RelativeLayout cameraPhotoButton;
    @ViewById(R.id.btn_action_photo_library)
    public RelativeLayout photoLibraryButton;

    @Inject
    public UploadMediaViewModel viewModel;
    @Inject
    public FileManager fileManager;

    /**
     * Built together with mediaAdapter. It opens media details or confirms deletion for a grid
     * position.
     */
    public MediaAdapter.MediaAdapterListener mediaAdapterListener;

    /**
     * Shared keyed store through which the whole media set is passed to and from other screens. An
     * intent carries only a random key, never the items themselves.
     */
    public MediaItemsViewModelTemporaryStorage mediaItemsStorage;

    /**
     * True when the report came from arguments or refreshInstance with no app URL model.
     * startUploadingProcess reads it to decide whether to reset the report panel.
     */
    public boolean reportPreselected;

    /**
     * Blocking progress dialog shown while syncContactUp runs. startUploadingProcess and
     * showErrorOnSyncUpContact dismiss it.
     */
    public MaterialDialog syncContactDialog;

    /**
     * Progress dialog whose maximum and progress follow the item count during
     * handlePickMediaIntentResponse.
     */
    public MaterialDialog processingFilesDialog;


    /**
     * Shown while the wireless USB tracking task retries, and dismissed on connect or on failure.
     */
    public MaterialDialog connectingWirelessUsbDialog;

    /**
     * Created once per instance. setupAnimations fills them with the overlay fade-in and fade-out,
     * and the FAB toolbar handlers start them.
     */
    public AnimatorSet showToolbarAnimator = new AnimatorSet();
    public AnimatorSet hideToolbarAnimator = new AnimatorSet();
    /**
     * URIs received from a share that have not been imported yet. refreshInstance appends to the
     * list, and processMediaFromShare empties it after handing a copy to the importer.
     */
    public ArrayList<String> pendingSharedUris;

    /**
     * Puts the shared URIs, the report and the app URL model in the arguments bundle. Any of them
     * may be null, and onCreate checks each one.
     */
    public static UploadMediaFragment newInstance(ArrayList<String> uris, RotoRooterAppUrlModel rotoRooterAppUrlModel, Report report){
        Bundle args = new Bundle();
        args.putStringArrayList(EXTRA_URI, uris);
        args.putSerializable(EXTRA_REPORT, report);
        args.putSerializable("rotorooterappurlmodel", rotoRooterAppUrlModel);
        // The annotated subclass is needed so that view binding, click handlers and setupViews
        // work.
        UploadMediaFragment fragment = new UploadMediaFragment_();
        fragment.setArguments(args);
        // The instance is retained across configuration changes, so the adapter and the pending
        // URIs live on; the dialogs are released with the view, and setupViews only builds them
        // when they are still null.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come before any use of viewModel, analyticsLogger or fileManager, and
        // every step below uses viewModel.
        super.onCreate(savedInstanceState);
        WelsafenConnectApplication.component().inject(this);

        // Starts empty so that later code can call addAll and clear without a null check when no
        // URIs were passed.
        pendingSharedUris = new ArrayList<>();
        if(getArguments().getStringArrayList(EXTRA_URI)!=null){
            pendingSharedUris = getArguments().getStringArrayList(EXTRA_URI);
        }

        if(getArguments().getSerializable(EXTRA_REPORT)!=null){
            // We are re-using the same instance.
            // So we first check if we have a new report coming.
            reportPreselected = true;
            viewModel.setReport((Report)getArguments().getSerializable(EXTRA_REPORT));
        }
        // When both a report and a URL model are present, the URL model wins: its report replaces
        // the preselected one and reportPreselected goes back to false.
        if(getArguments().getSerializable(EXTRA_ROTO_ROOTER_APP_URL_MODEL)!=null){
            RotoRooterAppUrlModel rotoRooterAppUrlModel = (RotoRooterAppUrlModel)getArguments().getSerializable(EXTRA_ROTO_ROOTER_APP_URL_MODEL);
            if(rotoRooterAppUrlModel!=null){
                // A new URL model clears the existing media.
                viewModel.setRotoRooterAppUrlModel(rotoRooterAppUrlModel);
                viewModel.clearMediaItemsViewModel();
            }
            if(viewModel.getRotoRooterAppUrlModel()!=null){
                // Take the report from the URL model.
                // But we are still free to change it.
                viewModel.updateReport(viewModel.getRotoRooterAppUrlModel().getReport());
                reportPreselected = false;
            }
        }
        // Takes the singleton store that the camera, details and wireless screens also read, so
        // keys written here can be resolved there.
        mediaItemsStorage = MediaItemsViewModelTemporaryStorage.getInstance();
        // Needed so that onCreateOptionsMenu is called and the upload action shows in the toolbar.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        analyticsLogger.logScreenView("Upload Media",getActivity());

        // Reloads the report when the screen returns, because a details or edit screen may have
        // changed it while this screen was paused.
        if(viewModel.getReport()!=null){
            viewModel.refreshReport();
            updateReportDetails();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_upload_media_fragment, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the start-upload action is handled here. Every item still goes to the superclass,
        // so the host activity can handle the others, such as home.
        switch (item.getItemId()) {
            case R.id.action_start_upload:
                onButtonUploadMediaPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reuses the retained fragment for a new share or app URL. It follows the same report and
     * URL-model rules as onCreate but appends URIs instead of replacing them, then calls
     * setupViews, which starts importing any pending shares.
     */
    public void refreshInstance(ArrayList<String> uris, RotoRooterAppUrlModel rotoRooterAppUrlModel, Report report){

        pendingSharedUris.addAll(uris);

        if(report!=null){
            // We are re-using the same instance.
            // So we first check if we have a new report coming.
            reportPreselected = true;
            viewModel.setReport(report);
        }

        if(rotoRooterAppUrlModel!=null){

            // A new URL model clears the existing media.
            viewModel.setRotoRooterAppUrlModel(rotoRooterAppUrlModel);
            viewModel.clearMediaItemsViewModel();

            if(viewModel.getRotoRooterAppUrlModel()!=null){
                // Take the report from the URL model.
                // But we are still free to change it.
                viewModel.updateReport(viewModel.getRotoRooterAppUrlModel().getReport());
                reportPreselected = false;
            }
        }

        // Now lets refresh things.
        setupViews();
    }

    @AfterViews
    @SuppressLint("ClickableViewAccessibility")
    public void setupViews(){

        // Each dialog is built only when it is null, since onDestroyView nulls all three and this
        // method runs again for every new view and on refreshInstance.
        if (processingFilesDialog == null) {
            processingFilesDialog = new MaterialDialog.Builder(getActivity())
                    .title(getResources().getString(R.string.txt_please_wait))
                    .progress(false, 100, true)
                    .progressIndeterminateStyle(true)
                    .cancelable(false)
                    .build();
        }
        if (syncContactDialog == null) {
            syncContactDialog = new MaterialDialog.Builder(getActivity())
                    .title(getResources().getString(R.string.txt_please_wait))
                    .progress(true, 100)
                    .progressIndeterminateStyle(true)
                    .cancelable(false)
                    .build();
        }
        if(connectingWirelessUsbDialog==null){
            connectingWirelessUsbDialog = new MaterialDialog.Builder(getActivity())
                    .title(R.string.txt_connecting_to_wireless_usb)
                    .content(R.string.txt_please_wait)
                    .progress(true,100)
                    .cancelable(false)
                    .build();
        }

        // The separate drop-shadow view is hidden from API 22 up and kept on API 21 and below.
        if(Build.VERSION.SDK_INT > 21){
            actionBarDropShadow.setVisibility(View.GONE);
        }

        // Sets this fragment's toolbar as the activity's action bar, so the options menu and the
        // up button attach to it. The host must be an AppCompatActivity or the cast fails.
        AppCompatActivity parentActivity = (AppCompatActivity)getActivity();
        parentActivity.setSupportActionBar(toolbar);
        ActionBar actionBar = parentActivity.getSupportActionBar();
        if(actionBar!=null ) {
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_welsafen_actionbar));
            actionBar.setTitle(ActivityTitleStyle.style(getActivity(),getString(R.string.title_activity_upload_media)));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        setupAnimations();
        // While the FAB toolbar is open, the first touch outside it only closes it and is
        // consumed. Otherwise the touch passes through to the views below.
        interceptorLayout.setOnTouchListener((v, event) -> {
                    if(fabToolbar.isToolbar()){
                        hideFabToolbar();
                        return true;
                    }
                    return false;
                }
        );
        // Runs before the adapter is created. On the very first view, setupMediaList returns early
        // only if emptyMediaText is null, so it relies on mediaAdapter already existing when the
        // view is rebuilt.
        setupMediaList();
        updateReportDetails();
        // Setup list of available media
        if(mediaAdapter ==null){
            mediaAdapter = new MediaAdapter(getActivity(), viewModel.getMedia(), analyticsLogger);
            mediaAdapterListener = new MediaAdapter.MediaAdapterListener() {
                @Override
                public void onItemTapped(int position) {

                    analyticsLogger.logEvent(
                            new AnalyticsCategory(AnalyticsCategoryType.P, "Open Photo"),
                            new AnalyticsAction("Upload Media", null, "Photo-Click"),
                            new AnalyticsLabel(null, null, null, null),
                            true);

                    Intent intent = new Intent(getActivity(), MediaDetailsActivity_.class);
                    String imagesKey = MediaItemsViewModelTemporaryStorage.getRandomKey();
                    mediaItemsStorage.setMediaItemsViewModel(imagesKey, viewModel.getMediaItemsViewModel());
                    intent.putExtra("extra_media_files", imagesKey);
                    // The position is mapped to an item id through the view model's full list,
                    // which must be in the same order as the adapter's items.
                    intent.putExtra("selectedmediaitemid", viewModel.getMediaItemsViewModel().getAllMediaItemsViewModel().get(position).getMediaItem().getId());
                    intent.putExtra("mediasource", MediaDetailsActivity.MediaSource.FROM_MEMORY);
                    startActivityForResult(intent, REQUEST_MEDIA_DETAILS);
                }

                @Override
                public void onItemEditTapped(int position) {
                    Intent intent = new Intent(getActivity(), MediaDetailsActivity_.class);
                    String imagesKey = MediaItemsViewModelTemporaryStorage.getRandomKey();
                    mediaItemsStorage.setMediaItemsViewModel(imagesKey, viewModel.getMediaItemsViewModel());
                    intent.putExtra("extra_media_files", imagesKey);
                    intent.putExtra("selectedmediaitemid", viewModel.getMediaItemsViewModel().getAllMediaItemsViewModel().get(position).getMediaItem().getId());
                    intent.putExtra("mediasource", MediaDetailsActivity.MediaSource.FROM_MEMORY);
                    intent.putExtra("shouldStartInEditMode", true);
                    startActivityForResult(intent, REQUEST_MEDIA_DETAILS);
                }

                @Override
                public void onItemDeleteTapped(int position) {
                    new MaterialDialog.Builder(getActivity())
                            .title(R.string.message_confirm_media_deletion)
                            .positiveText(R.string.txt_yes)
                            .negativeText(R.string.txt_no)
                            .onPositive((dialog, which) -> {
                                if(viewModel.removeMediaAtPosition(position)){
                                    getMediaAdapter(UploadMediaFragment.this).notifyItemRemoved(position);
                                    // The range starts at the removed position and uses the new
                                    // item count, for example removing position 1 of 4 rebinds
                                    // from 1 with count 3.
                                    getMediaAdapter(UploadMediaFragment.this).notifyItemRangeChanged(position, getMediaAdapter(UploadMediaFragment.this).getItemCount());
                                    setupMediaList();
                                }
                            })
                            .onNegative((dialog, which) -> {

                            })
                            .show();
                }
            };

            mediaAdapter.setMediaAdapterListener(mediaAdapterListener);
        }else{
            // The retained adapter may hold items added while no view existed, so the whole list
            // is rebound.
            mediaAdapter.notifyDataSetChanged();
        }
        // A new adapter, or the retained one after the view was made again, goes on this view's
        // list.
        if(mediaRecyclerView.getAdapter()!=mediaAdapter){
            // These run only when the adapter is attached, so divider decorations do not pile up
            // on the same list when setupViews is called again for refreshInstance.
            mediaRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
            // A grid of two columns. Fixed size is allowed because the list's own size does not
            // depend on its contents.
            mediaRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            mediaRecyclerView.setAdapter(mediaAdapter);
            mediaRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mediaRecyclerView.setHasFixedSize(true);
        }

        // Imports shared media only once storage permission is held. Otherwise the request is
        // tagged so that the grant result calls processMediaFromShare.
        if(pendingSharedUris!=null && !pendingSharedUris.isEmpty()){
            if(requestStoragePermissions(REQUEST_RECEIVED_MEDIA_FROM_SHARE_BUT_NO_STORAGE_PERMISSION)){
                processMediaFromShare();
            }
        }
    }

    @Click(R.id.fabtoolbar_fab)
    public void onFabToolbarTapped(){

        analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.P, "Attach Media"),
                new AnalyticsAction("Upload Media", null, "Add-Click"),
                new AnalyticsLabel(null, null, null, null),
                true);

        if(viewModel.getRotoRooterAppUrlModel()!=null){
            // Opened from an app URL: hide the video options
            // and widen the photo buttons.
            setActionButtonWeights(false);
            cameraVideoButton.setVisibility(View.GONE);
            videoLibraryButton.setVisibility(View.GONE);
        }else{
            // Otherwise show the video options too.
            setActionButtonWeights(true);
            cameraVideoButton.setVisibility(View.VISIBLE);
            videoLibraryButton.setVisibility(View.VISIBLE);
        }

        // Opening runs only from the closed state. Closing happens through the touch interceptor
        // or one of the action buttons.
        if (!fabToolbar.isToolbar()){
            setStatusBarColor(getResources().getColor(R.color.status_bar_color_black_light));
            showToolbarAnimator.start();
            fabToolbar.show();
            fabButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#e9e9e9")));
        }
    }

    public final void setStatusBarColor(int color){
        // Status bar coloring exists from Lollipop on. Earlier versions leave the bar unchanged.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            // Let the window draw the status bar background
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * With showInThree false, both photo buttons get weight 2 instead of 1 to fill the row left by
     * the hidden video buttons.
     */
    public final void setActionButtonWeights(boolean showInThree){

        float weight = 1;

        if(showInThree){
            weight = 1;
        }else{
            weight = 2;
        }

        // The camera button's params object is changed and then also handed to the library button,
        // so both end up with the same weight.
        LinearLayout.LayoutParams cameraPhotoButtonParams = (LinearLayout.LayoutParams) cameraPhotoButton.getLayoutParams();
        cameraPhotoButtonParams.weight = weight;
        cameraPhotoButton.setLayoutParams(cameraPhotoButtonParams);

        // Since both are in the same linear layout, its okay to just assign the LayoutParams
        // Directly
        photoLibraryButton.setLayoutParams(cameraPhotoButtonParams);
    }

    // region Dialogs for UI feedback
    @UiThread
    public void dismissConnectingToWirelessUsbDialog(){
        // A null dialog means the view is gone, so the dismiss is skipped.
        if(connectingWirelessUsbDialog!=null){
            connectingWirelessUsbDialog.dismiss();
        }
    }

    @UiThread
    public void dismissProcessingFilesDialog() {
        if (processingFilesDialog != null) {
            processingFilesDialog.dismiss();
        }
    }

    @UiThread
    public void showConnectingToWirelessUsbDialog() {
        // The dialog is released with the view, so nothing is shown once the view is gone.
        if(connectingWirelessUsbDialog!=null){
            connectingWirelessUsbDialog.show();
        }
    }

    @UiThread
    public void showProcessingFilesDialog(int nbMediaToProcess, int nbMediaProcessed) {
        if (processingFilesDialog != null) {
            // Shows the dialog only when it is hidden, so repeated progress updates do not stack
            // show calls.
            if (!processingFilesDialog.isShowing()) {
                processingFilesDialog.show();
            }
            processingFilesDialog.setMaxProgress(nbMediaToProcess);
            processingFilesDialog.setProgress(0);
            processingFilesDialog.setProgress(nbMediaProcessed);
        }
    }

    @UiThread
    public void showErrorOnSyncUpContact() {
        UploadMediaFragment.this.getActivity().runOnUiThread(() -> {
            if (syncContactDialog != null && syncContactDialog.isShowing()) {
                syncContactDialog.dismiss();
            }
            Toast.makeText(UploadMediaFragment.this.getActivity(), R.string.txt_error_uploading_contact, Toast.LENGTH_LONG).show();
        });
    }

    @UiThread
    public void showNoInternetToast() {
        UploadMediaFragment.this.getActivity().runOnUiThread(() -> {
            Toast.makeText(UploadMediaFragment.this.getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_LONG).show();
        });
    }

    @UiThread
    public void displayErrorImportingMedia() {
        Toast.makeText(UploadMediaFragment.this.getActivity(), R.string.error_importing_media, Toast.LENGTH_SHORT).show();
    }

    @UiThread
    public void displayWirelessStorageException() {
            new MaterialDialog.Builder(getActivity())
                    .content(R.string.message_no_networkd_due_to_wireless_storage)
                    .positiveText(android.R.string.ok)
                    .cancelable(false)
                    .show();
    }

    // endregion
    @UiThread
    public void setupMediaList() {
        // All three checks keep background callbacks, such as the runOnUiThread in uploadMedia,
        // from touching a detached fragment or a destroyed view.
        if(isAdded() && getActivity()!=null && emptyMediaText!=null){
            mediaAdapter.notifyDataSetChanged();
            emptyMediaText.setVisibility(viewModel.getMedia().isEmpty()? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Drives the "no media attached" guard in onButtonUploadMediaPressed.
     */
    public boolean isMediaAddedForUpload(){
        return !viewModel.getMedia().isEmpty();
    }

    /**
     * Static accessor used from inner lambdas to reach this fragment's adapter.
     */
    public static MediaAdapter getMediaAdapter(UploadMediaFragment fragment){
        return fragment.mediaAdapter;
    }

    /**
     * Animates a single insertion when the position is valid for the current list, for example
     * position 2 of 3 items. Any out-of-range position, such as -1 on an empty list, falls back to
     * a full rebind.
     */
    public void notifyItemInsertedMediaList(int position) {
        if(isAdded() && getActivity()!=null && emptyMediaText!=null) {
            if (position >= 0 && position < viewModel.getMedia().size()) {
                mediaAdapter.notifyItemInserted(position);
            } else {
                mediaAdapter.notifyDataSetChanged();
            }
            emptyMediaText.setVisibility(viewModel.getMedia().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Syncs the action buttons with the URL model, then fills the report panel. It is called after
     * every change to the report: on resume, in setupViews, and after report results.
     */
    public final void updateReportDetails(){

        if(viewModel.getRotoRooterAppUrlModel() !=null){
            setActionButtonWeights(false);
            cameraVideoButton.setVisibility(View.GONE);
            videoLibraryButton.setVisibility(View.GONE);
        }else{
            setActionButtonWeights(true);
            cameraVideoButton.setVisibility(View.VISIBLE);
            videoLibraryButton.setVisibility(View.VISIBLE);
        }

        if(viewModel.getReport()==null){
            reportDetailsContainer.setVisibility(View.GONE);
            noReportContainer.setVisibility(View.VISIBLE);
        }else{
            reportDetailsContainer.setVisibility(View.VISIBLE);
            noReportContainer.setVisibility(View.GONE);
            // An empty or missing reason shows the "not specified" label instead of a blank line.
            if(viewModel.getReport().getReasonForCall()!=null && !viewModel.getReport().getReasonForCall().isEmpty()) {
                reportReasonText.setText(viewModel.getReport().getReasonForCall());
            } else {
                reportReasonText.setText(R.string.label_reason_not_specified);
            }

            // Builds "file-as - address" from whatever parts exist, for example "CustomerA" and
            // "SiteB" give "CustomerA - SiteB". A file-as of null or the text "null" leaves the
            // file-as part out, and an empty result hides the line.
            String customerAndJobsite = "";

            if(viewModel.getReport().getContactFileAs()!=null && !viewModel.getReport().getContactFileAs().equals("null")){
                 customerAndJobsite = viewModel.getReport().getContactFileAs();
            }

            if(viewModel.getReport().getJobsite()!=null
                    && viewModel.getReport().getJobsite().getDisplayAddress()!=null
                    && !viewModel.getReport().getJobsite().getDisplayAddress().isEmpty()){
                customerAndJobsite+=" - "+viewModel.getReport().getJobsite().getDisplayAddress();
            }

            if(!customerAndJobsite.isEmpty()){
                customerNameText.setVisibility(View.VISIBLE);
                customerNameText.setText(customerAndJobsite);
            }else{
                customerNameText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Checks run in a fixed order and each one stops the upload: no internet, a wireless storage
     * network, then no media. Only after all three is the click logged and the contact step
     * started.
     */
    public void onButtonUploadMediaPressed() {

        if (!InternetConnectionUtils.isInternetConnectionActive(getActivity())) {
            Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_LONG).show();
            return;
        }
        if (WirelessStorageConnectionHelper.isConnectedToWirelessStorage(getActivity())) {
            displayWirelessStorageException();
            return;
        }
        if (!isMediaAddedForUpload()) {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.label_no_media_attached)
                    .positiveText(android.R.string.ok)
                    .cancelable(false)
                    .show();
            return;
        }

        // The counts go into custom dimensions, for example 2 photos, 1 video and a chosen report
        // give "2", "1" and "TRUE".
        int nbPhotos = viewModel.getPhotoNumber();
        int nbVideos = viewModel.getVideoNumber();

        LinkedHashMap<String, String> analyticsCustomDimensions = new LinkedHashMap<>();
        analyticsCustomDimensions.put("NumberOfPhotos", String.valueOf(nbPhotos));
        analyticsCustomDimensions.put("NumberOfVideos", String.valueOf(nbVideos));
        analyticsCustomDimensions.put("ReportSelected", String.valueOf(viewModel.getReport()!=null).toUpperCase());

        analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.P, "Upload Media"),
                new AnalyticsAction("Upload Media", null, "Upload-Click"),
                new AnalyticsLabel(null, null, null, analyticsCustomDimensions),
                true);

        // We validate the contact format if it exists.
        if(viewModel.getReport() !=null && viewModel.getReport().getContact()!=null){

            try{
                ContactValidator.validateContact(viewModel.getReport().getContact(),getActivity());
                // Here we can now sync up contact if need be.
                syncContactUp();

            } catch (InvalidContactException e) {
                // The dialog offers OK, which does nothing, or Edit contact, which opens the
                // contact editor. The upload is not started from either button, so the user must
                // press upload again.
                new MaterialDialog.Builder(getActivity())
                        .content(e.getMessage())
                        .positiveText(android.R.string.ok)
                        .neutralText(R.string.txt_edit_contact)
                        .title(R.string.txt_invalid_contact_format)
                        .onPositive((dialog, which) -> {

                        })
                        .onNeutral(this::openContactEditor)
                        .cancelable(false)
                        .build()
                        .show();
                e.printStackTrace();
                return;
            }
        }else{
            // If no contact, starting the process.
            startUploadingProcess();
        }
    }

    // Asynchronously send contact to server,
    // then update our active report with our received contact.
    public void syncContactUp(){
        // The caller has already checked that the report and its contact are not null. The dialog
        // stays up until startUploadingProcess or the error handler dismisses it.
        syncContactDialog.show();

        Report reportToSync = viewModel.getReport();
        Contact contact = reportToSync.getContact();
        RotoRooterAppUrlModel rotoRooterAppUrlModel = viewModel.getRotoRooterAppUrlModel();

        // The chain carries the report as a single item. Each stage maps it to the next request
        // and then back to the same report, so the observer's onNext fires once after all stages
        // succeed.
        Observable reportChain = Observable.just(reportToSync);

        if(contact!=null){
            // First we check if we already have a server id,
            // If we don't have one, we search for a contact
            // whose file as contains the customer number
            // from the app URL model.
            if(contact.getServerId()==0 &&
                    rotoRooterAppUrlModel !=null
                    && rotoRooterAppUrlModel.getRotoRooterCustomerNumber()!=null
                    && !rotoRooterAppUrlModel.getRotoRooterCustomerNumber().isEmpty()){
                reportChain = reportChain.concatMap((Function<Report, ObservableSource>)   report ->
                        viewModel.requestContactByFilesAsContainingCustomerNumber( viewModel.getRotoRooterAppUrlModel().getRotoRooterCustomerNumber()))
                        .concatMap((Function<List<Contact>, ObservableSource>) moreContacts -> {
                            // We have the contact we need, so we update it contact.
                            if(!moreContacts.isEmpty()){
                                viewModel.updateExistingContact(moreContacts.get(0));
                            }
                            return Observable.just(reportToSync);
                        });
            }

            // Now, lets sync up the contact on the server.
            reportChain
                    .concatMap((Function<Report, ObservableSource<Contact>>)   report -> {
                      // Reads the contact from the view model at this point rather than using the
                      // earlier local, so any contact merged in the previous stage is the one that
                      // is sent.
                      return viewModel.syncUpContact(viewModel.getReport().getContact());
                    }).concatMap((Function<Contact, ObservableSource>)  syncedContact -> {
                // Server was happy, let's Update our report.
                viewModel.updateReportAndContact(syncedContact);
                return Observable.just(reportToSync);
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DisposableObserver<Report>() {
                @Override
                public void onNext(Report value) {
                    startUploadingProcess();
                }

                @Override
                public void onError(Throwable e) {
                    showErrorOnSyncUpContact();
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    // Saves the upload session and leaves the screen.
    @Background
    public void uploadMedia() {
        // Saves the session before clearing state, since clearState empties the media list that
        // the session is built from.
        viewModel.saveUploadSession();

        viewModel.clearState();
        // The list must be refreshed on the main thread, because this method runs on a background
        // thread.
        UploadMediaFragment.this.getActivity().runOnUiThread(() -> {
            setupMediaList();
        });

        // When this screen is the task root, for example opened straight from a share, the parent
        // stack is built so that the user lands in the app rather than leaving it. Only the other
        // branch starts RxUploaderService and finishes the activity here.
        if(UploadMediaFragment.this.getActivity().isTaskRoot()){

            Intent upIntent = NavUtils.getParentActivityIntent(getActivity());
            TaskStackBuilder.create(getActivity())
                    .addNextIntentWithParentStack(upIntent)
                    .startActivities();

            UploadMediaFragment.this.getActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

        }else{
            RxUploaderService.startService(getActivity());
            UploadMediaFragment.this.getActivity().finish();
        }
    }

    @UiThread
    public void startUploadingProcess(){
        // Every caller path passes through here, including the one with no contact, so the sync
        // dialog is closed only if it is showing.
        if(syncContactDialog!=null && syncContactDialog.isShowing()){
            syncContactDialog.dismiss();
        }

        // With no report, the user must confirm before the upload. Cancel only closes the dialog
        // and keeps the media.
        if(viewModel.getReport() == null) {
            new MaterialDialog.Builder(UploadMediaFragment.this.getActivity())
                    .content(R.string.content_no_report_selected)
                    .positiveText(R.string.action_continue)
                    .negativeText(R.string.action_cancel)
                    .positiveColor(getResources().getColor(R.color.theme_color_red))
                    .negativeColor(getResources().getColor(R.color.theme_color_red))
                    .onNegative((dialog, which) -> {
                        dialog.dismiss();
                    }).onPositive((dialog, which) -> {

                analyticsLogger.logEvent(
                        new AnalyticsCategory(AnalyticsCategoryType.P, "Confirm Upoload Media With No Report"),
                        new AnalyticsAction("Upload Media Confirmation Pop-Up", null, "Continue-Click"),
                        new AnalyticsLabel(null, null, null, null),
                        true);

                // When the report was not preselected, the panel is reset to the no-report view
                // before the upload clears the state.
                if(!reportPreselected){
                    noReportContainer.setVisibility(View.VISIBLE);
                    reportDetailsContainer.setVisibility(View.GONE);
                }

                uploadMedia();

            }).show();
        } else {

            // Here you have the report selected, so we proceed to upload.
            uploadMedia();
        }
    }

    // region Media Chooser ui stuff.
    @UiThread
    public void hideFabToolbar() {
        // Starts the hide and the overlay fade-out together. The tint and status bar restore wait
        // 180 ms, so they change near the end of the 200 ms fade.
        fabToolbar.hide();
        hideToolbarAnimator.start();

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            fabButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF4A50")));
            setStatusBarColor(getResources().getColor(R.color.theme_color_dark_grey));
        }, 180);
    }

    @Click(R.id.btn_action_photo_library)
    public void onButtonPhotoLibraryPressed() {

        analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.S, "Choose Photos From Local Library"),
                new AnalyticsAction("Choose Media Source", null, "LocalPhotos-Click"),
                new AnalyticsLabel(null, null, null, null),
                true);

        // The FAB tint is reset right away, then hideFabToolbar sets it again after its delay.
        fabButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF4A50")));
        hideFabToolbar();
        // If permission is missing, the request is sent and this handler runs again from
        // onRequestPermissionsResult once it is granted. Each replay logs the click again.
        if(requestStoragePermissions(REQUEST_PICK_PICTURE)){
            pendingPermissionRequestCode = REQUEST_PICK_PICTURE;
            pickLocalImage();
        }
    }

    @Click(R.id.btn_action_video_library)
    public void onButtonVideoLibraryPressed() {

        analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.S, "Choose Videos From Local Library"),
                new AnalyticsAction("Choose Media Source", null, "LocalVideos-Click"),
                new AnalyticsLabel(null, null, null, null),
                true);

        fabButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF4A50")));
        hideFabToolbar();
        if(requestStoragePermissions(REQUEST_PICK_VIDEO)) {
            pendingPermissionRequestCode = REQUEST_PICK_VIDEO;
            pickLocalVideo();
        }
    }

    @Click(R.id.btn_action_camera_photo)
    public void onButtonCameraPhotoPressed() {

        analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.S, "Capture Photos"),
                new AnalyticsAction("Choose Media Source", null, "CapturePhotos-Click"),
                new AnalyticsLabel(null, null, null, null),
                true);

        hideFabToolbar();

        // So the animation can play
        new Handler().postDelayed(() -> {
            // The camera screen receives the whole media set by key and returns it under the same
            // extra, which REQUEST_CAPTURE_PICTURE handling resolves back into the view model.
            if(requestCaptureAndStoragePermissions(REQUEST_CAPTURE_PICTURE)){
                // We always reset the selection in the view model.
                viewModel.getMediaItemsViewModel().resetPhotoSetSelection();
                Intent intentCamera = new Intent(UploadMediaFragment.this.getActivity(), CameraActivity_.class);
                intentCamera.putExtra("extra_id_from_roto_rooter_url", viewModel.getRotoRooterAppUrlModel() !=null);
                String imagesKey = MediaItemsViewModelTemporaryStorage.getRandomKey();
                mediaItemsStorage.setMediaItemsViewModel(imagesKey, viewModel.getMediaItemsViewModel());
                intentCamera.putExtra("extra_media_files", imagesKey);
                UploadMediaFragment.this.startActivityForResult(intentCamera, REQUEST_CAPTURE_PICTURE);
            }
        }, 190);
    }

    @Click(R.id.btn_action_camera_video)
    public void onButtonCameraVideoPressed() {

        analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.S, "Capture Video"),
                new AnalyticsAction("Choose Media Source", null, "CaptureVideo-Click"),
                new AnalyticsLabel(null, null, null, null),
                true);

        fabButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF4A50")));
        hideFabToolbar();
        // Needs both camera and storage permissions. On success the returned file is kept so that
        // the capture result can find it.
        if(requestCaptureAndStoragePermissions(REQUEST_CAPTURE_VIDEO)){
            pendingPermissionRequestCode = REQUEST_CAPTURE_VIDEO;
            pendingVideoFile = takeVideoWithCamera();
        }
    }

    @Click(R.id.btn_action_wireless_usb)
    public void onButtonWirelessUsbPressed(){

        analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.S, "Choose From Remote Library"),
                new AnalyticsAction("Choose Media Source", null, "WirelessFlashDrive-Click"),
                new AnalyticsLabel(null, null, null, null),
                true);

        // WELSAFEN_CONNECT shows the "not connected" dialog, the two drive hosts start tracking,
        // and any other value does nothing.
        WirelessStorageManager.HOST host = InternetConnectionUtils.getInternetHost(getActivity());
        if (host != WirelessStorageManager.HOST.WELSAFEN_CONNECT) {
            if (host == WirelessStorageManager.HOST.WIRELESS_SANDISK_USB || host == WirelessStorageManager.HOST.WIRELESS_RAVPOWER_USB) {
                trackWirelessUsbConnection();
            }
        } else {
            // Not connected to the wireless usb storage.
            new MaterialDialog.Builder(getActivity())
                    .title(getString(R.string.txt_wireless_usb_not_connected))
                    .content(R.string.txt_wireless_usb_contact_support)
                    .neutralText(R.string.txt_support)
                    .negativeText(android.R.string.ok)
                    .onNeutral((dialog, which) -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(getString(R.string.txt_web_welsafen_support)));
                        startActivity(intent);
                    })
                    .onNegative((dialog, which) -> {

                    })
                    .show();
        }
    }

    /**
     * Polls for the drive with a timer that starts at once and repeats at the task's interval. The
     * listener shows the connecting dialog on the first retry, hides it on failure, and on connect
     * opens the drive browser.
     */
    public final void trackWirelessUsbConnection() {
        TrackWirelessUsbConnectedTask trackWirelessUsbConnectedTask = new TrackWirelessUsbConnectedTask(getActivity());
        trackWirelessUsbConnectedTask.setOnWirelessUsbConnectedListener(new TrackWirelessUsbConnectedTask.OnWirelessUsbConnectedListener() {
            @Override
            public void onRetry() {
                // Shows the dialog only while it exists and is hidden, so repeated retries do not
                // show it again.
                if(connectingWirelessUsbDialog!=null && !connectingWirelessUsbDialog.isShowing()){
                    showConnectingToWirelessUsbDialog();
                }
            }

            @Override
            public void onConnected() {
                dismissConnectingToWirelessUsbDialog();
                hideFabToolbar();
                Intent intentWirelessUsb = new Intent(getActivity(), WirelessUsbStorageActivity_.class);
                // The drive browser is started with REQUEST_CAPTURE_PICTURE, so its chosen media
                // come back through the same branch as the in-app camera, as a media set stored by
                // key.
                startActivityForResult(intentWirelessUsb, REQUEST_CAPTURE_PICTURE);
            }

            @Override
            public void onFailedToConnect() {
                dismissConnectingToWirelessUsbDialog();
            }
        });

        trackWirelessUsbConnectedTask.initTimerTask();
        trackWirelessUsbConnectedTask.getTimer().scheduleAtFixedRate(trackWirelessUsbConnectedTask.getTimerTask(), 0, trackWirelessUsbConnectedTask.getInterval());
    }

    // Select a report.
    @Click(R.id.btn_choose_report)
    public void onBtnChooseReportPressed() {

        analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.P, "Choose Report"),
                new AnalyticsAction("Upload Media", null, "ChooseReport-Click"),
                new AnalyticsLabel(null, null, null, null),
                true);

        // The search screen returns the chosen report under EXTRA_REPORT, which the RESULT_REPORT
        // branch reads.
        Intent intent = new Intent(getActivity(), SearchReportsActivity_.class);
        intent.putExtra("extraShouldHaveHomeEnabled",true);
        startActivityForResult(intent, RESULT_REPORT);
    }

    @Click(R.id.btn_choose_report_2)
    public void onButtonChooseReportPressed(){

        // Does nothing when no report is chosen. Details open without a result, and onResume
        // refreshes the report afterwards.
        if(viewModel.getReport() !=null){
            analyticsLogger.logEvent(
                    new AnalyticsCategory(AnalyticsCategoryType.P, "Open Report"),
                    new AnalyticsAction("Upload Media", null, "SelectedReport-Click"),
                    new AnalyticsLabel(null, null, null, null),
                    true);
            Intent intent = new Intent(getActivity(), ReportDetailsActivity_.class);
            intent.putExtra(ReportDetailsActivity.EXTRA_REPORT, viewModel.getReport());
            startActivity(intent);
        }
    }

    // Remove report
    @Click(R.id.btn_clear_report)
    public void onBtnClearReportTapped() {

        analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.S, "Clear Report"),
                new AnalyticsAction("Upload Media", null, "ClearReport-Click"),
                new AnalyticsLabel(null, null, null, null),
                true);

        // Clears the URL model together with the report, so a later report result is not
        // overridden and the video buttons come back on the next FAB tap, which recomputes them
        // from the null model.
        viewModel.setRotoRooterAppUrlModel(null);
        viewModel.setReport(null);
        noReportContainer.setVisibility(View.VISIBLE);
        reportDetailsContainer.setVisibility(View.GONE);
        // Lets the media set update itself now that neither a report nor a URL model is attached.
        viewModel.refreshMediaItemsViewModel();
    }

    // Create a new report then start result
    @Click(R.id.btn_create_report)
    public void onButtonCreateReportPressed() {

        analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.P, "Create Report"),
                new AnalyticsAction("Upload Media", null, "CreateReport-Click"),
                new AnalyticsLabel(null, null, null, null),
                true);

        Intent intent = new Intent(getActivity(), ReportDetailsActivity_.class);
        intent.putExtra("newreport", true);
        // The new report starts at the time from getQuarterRoundedStartTime and ends 1,800,000 ms
        // later, for example a start of 0 gives an end of 1,800,000.
        long startTime = TimeUtils.getQuarterRoundedStartTime(System.currentTimeMillis());
        long endTime = startTime + 1800000L; // during 30min.
        intent.putExtra("starttime", startTime);
        intent.putExtra("endtime", endTime);
        intent.putExtra(EditReportActivity.EDIT_TYPE, EditReportActivity.EDIT_NEW_REPORT);
        intent.putExtra("requestedfromuploadmedia", true);
        // EDIT_NEW_REPORT_FOR_UPLOAD_MEDIA is handled together with RESULT_REPORT in onActivityResult.
        startActivityForResult(intent, EditReportActivity.EDIT_NEW_REPORT_FOR_UPLOAD_MEDIA);
    }
    // endregion

    // region Android System requests
    public void pickLocalImage() {
        // ACTION_GET_CONTENT with EXTRA_ALLOW_MULTIPLE lets the picker return one URI in the data
        // or several in ClipData. onActivityResult reads both forms.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, REQUEST_PICK_PICTURE);
    }

    // Promps user to pick videos.
    public void pickLocalVideo() {
        // Picks videos the same way as pickLocalImage, under REQUEST_PICK_VIDEO.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, REQUEST_PICK_VIDEO);
    }

    // Imports picked, shared or captured media, one item at a time.
    public void handlePickMediaIntentResponse(List<String> results, boolean isVideo) {
        // The counter is atomic because it is incremented by the Rx chain off the main thread and
        // read in onNext on the main thread, so the dialog shows how many items have finished so
        // far.
        AtomicInteger totalMedia = new AtomicInteger(results.size());
        AtomicInteger processedMediaCount = new AtomicInteger();
        showProcessingFilesDialog(totalMedia.get(), processedMediaCount.get());
        // Nested concatMap keeps the items in their original order and copies them one at a time.
        // Each copy runs when its inner function is called on the io scheduler, not on the main
        // thread.
        Observable
                .just(results)
                .concatMap((Function<List<String>, ObservableSource<MediaItem>>)   selectedStrings
                        -> Observable.fromIterable(selectedStrings)
                .concatMap((Function<String, ObservableSource<MediaItem>>)   mediaUriString -> {

                    // A video is also saved to shared storage after the internal copy. Photos and
                    // shared items, which pass false, get only the internal copy.
                    if(isVideo){
                        // First, we copy the video to the internal storage.
                        return Observable.just(fileManager.processUriToInternalFileMediaItem(Uri.parse(mediaUriString)))
                                // Then we save a copy of the video on the shared storage
                           .map((Function<MediaItem, MediaItem>) mediaItem -> {
                               fileManager.saveVideoFileToExternalSharedStorage(new File(mediaItem.getFilePath()));
                               return mediaItem;
                           })
                           .delay(10, TimeUnit.MILLISECONDS);
                    }
                    return  Observable.just(fileManager.processUriToInternalFileMediaItem(Uri.parse(mediaUriString)))
                            .delay(10, TimeUnit.MILLISECONDS);
                }))
                .map(mediaItem -> countProcessedItem(processedMediaCount, mediaItem))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<MediaItem>() {

                    @Override
                    public void onNext(MediaItem value) {
                        showProcessingFilesDialog( totalMedia.get(), processedMediaCount.get());
                        // Only photos are marked, and only while an app URL model is set, so
                        // videos and photos added without a model are left unmarked.
                        if(value.getType() == MediaItem.Type.PHOTO && viewModel.getRotoRooterAppUrlModel()!=null){
                            // Photos added while an app URL model is set belong to its group.
                            value.setForRotoRooterGroup(true);
                        }
                        viewModel.addMedia(value);
                        // The item was just appended, so its index is the new size minus one, for
                        // example 2 after the third item.
                        notifyItemInsertedMediaList(viewModel.getMedia().size() - 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the whole stream. Remaining URIs are not imported, and
                        // items already added stay.
                        dismissProcessingFilesDialog();
                        displayErrorImportingMedia();
                    }

                    @Override
                    public void onComplete() {
                        dismissProcessingFilesDialog();
                    }
                });
    }

    // Record a video with the camera
    public File takeVideoWithCamera() {
        // The camera writes into a file that FileManager created. The file is returned so that the
        // caller can store it in pendingVideoFile for the result.
        File videoFile = fileManager.generateNewVideoFile();
        Uri videoUri = fileManager.generateUriForFile(videoFile);
        Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        i.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        startActivityForResult(i, REQUEST_CAPTURE_VIDEO);
        return videoFile;
    }

    /**
     * Increments the shared counter as a side step in the stream and passes the item through
     * unchanged.
     */
    public static MediaItem countProcessedItem(AtomicInteger count, MediaItem item) {
        count.incrementAndGet();
        return item;
    }

    /**
     * Returns true only when storage and camera permissions are already held. Otherwise it asks
     * for each missing one under code 14, stores the action code for replay, and returns false, so
     * the caller must not go on.
     */
    public final boolean requestCaptureAndStoragePermissions(int requestCode) {

        List<String> permissions = new ArrayList<>();

        if (RuntimePermissionUtils.isStoragePermissionGranted(getActivity()) && RuntimePermissionUtils.isCameraPermissionGranted(getActivity())){
            return true;
        }

        if (!RuntimePermissionUtils.isStorageReadPermissionGranted(getActivity())){
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!RuntimePermissionUtils.isStorageWritePermissionGranted(getActivity())){
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!RuntimePermissionUtils.isCameraPermissionGranted(getActivity())){
            permissions.add(Manifest.permission.CAMERA);
        }
        pendingPermissionRequestCode = requestCode;
        requestPermissions(permissions.toArray(new String[permissions.size()]), 14);
        return false;
    }

    /**
     * Returns true when both read and write storage permissions are held. Otherwise it requests
     * the missing ones under code 13, stores the action code for replay, and returns false.
     */
    public final boolean requestStoragePermissions(int requestCode) {

        List<String> permissions = new ArrayList<>();

        if (!RuntimePermissionUtils.isStorageReadPermissionGranted(getActivity())){
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!RuntimePermissionUtils.isStorageWritePermissionGranted(getActivity())){
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if(permissions.isEmpty()){
            return true;
        }
        pendingPermissionRequestCode = requestCode;
        requestPermissions(permissions.toArray(new String[permissions.size()]), 13);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Code 13 replays the stored action only if storage is now granted. A denial returns
        // quietly and leaves the action pending.
        if(requestCode == 13){
                // Request storage only
            if(!RuntimePermissionUtils.isStoragePermissionGranted(getActivity())){
                return;
            }
            // Each case calls the original handler again, which rechecks permissions and then does
            // the action, so the action runs exactly as it would after a normal tap.
            switch (pendingPermissionRequestCode){
                case REQUEST_PICK_VIDEO:
                    onButtonVideoLibraryPressed();
                    break;
                case REQUEST_PICK_PICTURE:
                    onButtonPhotoLibraryPressed();
                    break;
                case REQUEST_CAPTURE_VIDEO:
                    onButtonCameraVideoPressed();
                    break;
                case REQUEST_CAPTURE_PICTURE:
                    onButtonCameraPhotoPressed();
                    break;
                case REQUEST_RECEIVED_MEDIA_FROM_SHARE_BUT_NO_STORAGE_PERMISSION:
                    processMediaFromShare();
                    break;
            }

        }

        // Code 14 needs both storage and camera granted before it replays. Shared media use only
        // code 13, so this switch has no share case.
        if(requestCode == 14){
            // Request storage and camera
            if(!(RuntimePermissionUtils.isStoragePermissionGranted(getActivity()) && RuntimePermissionUtils.isCameraPermissionGranted(getActivity()))){
                return;
            }
            switch (pendingPermissionRequestCode){
                case REQUEST_PICK_VIDEO:
                    onButtonVideoLibraryPressed();
                    break;
                case REQUEST_PICK_PICTURE:
                    onButtonPhotoLibraryPressed();
                    break;
                case REQUEST_CAPTURE_VIDEO:
                    onButtonCameraVideoPressed();
                    break;
                case REQUEST_CAPTURE_PICTURE:
                    onButtonCameraPhotoPressed();
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        // Leaves the status bar in the standard dark grey even if the FAB toolbar was open when
        // the screen paused.
        setStatusBarColor(getResources().getColor(R.color.theme_color_dark_grey));
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialogs belong to the activity whose view is going away; setupViews builds them
        // again for the next view.
        if (processingFilesDialog != null) {
            processingFilesDialog.dismiss();
        }
        if (syncContactDialog != null) {
            syncContactDialog.dismiss();
        }
        if (connectingWirelessUsbDialog != null) {
            connectingWirelessUsbDialog.dismiss();
        }
        // Nulling the dialogs makes the show methods skip while there is no view, and makes
        // setupViews build new dialogs for the next activity.
        processingFilesDialog = null;
        syncContactDialog = null;
        connectingWirelessUsbDialog = null;
    }

    // Imports the media URIs received from a share, then forgets them.
    public void processMediaFromShare() {
        // Passes a copy because the import reads the list later on another thread, while the
        // original is cleared on the next line.
        if(pendingSharedUris!=null && !(pendingSharedUris.size()==0)){
            handlePickMediaIntentResponse(new ArrayList<>(pendingSharedUris), false);
        }
        pendingSharedUris.clear();
    }

    // Handling system returns
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data can come as a single URI, as ClipData, and as an extra "uris" list, and all of them
        // are combined. Library videos also go through with isVideo false, so they get no
        // shared-storage copy.
        if (requestCode == REQUEST_PICK_VIDEO || requestCode == REQUEST_PICK_PICTURE) {
            if (data != null) {
                ArrayList<String> mediaUris = new ArrayList<>();
                // The single data URI is used only when there is no ClipData, so a one-item
                // multi-select is not counted twice.
                if (data.getDataString() != null && data.getClipData() == null) {
                    mediaUris.add(data.getDataString());
                } else if (data.getClipData() != null) {
                    ClipData clipData = data.getClipData();
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        mediaUris.add(item.getUri().toString());
                    }
                }

                if (data.hasExtra("uris")) {
                    ArrayList<Uri> extraUris = data.getParcelableArrayListExtra("uris");
                    for (int i = 0; i < extraUris.size(); i++) {
                        mediaUris.add(extraUris.get(i).toString());
                    }
                }
                handlePickMediaIntentResponse(mediaUris, false);
            }
        }

        // Needs a successful result and a file from takeVideoWithCamera. The video is read from
        // the file the camera wrote, not from the returned data.
        if (requestCode == REQUEST_CAPTURE_VIDEO && resultCode == Activity.RESULT_OK && pendingVideoFile != null) {
            ArrayList<String> temporaryUris = new ArrayList<>();
            // Runs only for a completed capture whose file was set by takeVideoWithCamera.
            temporaryUris.add(Uri.fromFile(pendingVideoFile).toString());
            handlePickMediaIntentResponse(temporaryUris, true);
        }

        if (requestCode == REQUEST_CAPTURE_PICTURE && data !=null) {
            // The camera and the wireless USB browser both return their media set under the key
            // they were given. When the key resolves, the set replaces the view model's current
            // one.
            final MediaItemsViewModel mediaItemVM = MediaItemsViewModelTemporaryStorage.getInstance().getMediaItemsViewModel(data.getStringExtra("extra_media_files"));
            if(mediaItemVM!=null){
                viewModel.setMediaItemsViewModel(mediaItemVM);
            }
            if (viewModel.getMedia().isEmpty()) {
                emptyMediaText.setVisibility(View.VISIBLE);
            } else {
                emptyMediaText.setVisibility(View.GONE);
            }
            setupMediaList();
        }

        // Any report result replaces the current report and drops the URL model, so the screen
        // shows the user's choice.
        if (requestCode == RESULT_REPORT || requestCode == EditReportActivity.EDIT_NEW_REPORT_FOR_UPLOAD_MEDIA) {
            if(data!=null){
                viewModel.setRotoRooterAppUrlModel(null);
                viewModel.setReport((Report)data.getSerializableExtra(EXTRA_REPORT));

                // An id of 0 marks a report created locally and not yet stored, so it is saved
                // before it is shown.
                if(viewModel.getReport()!=null && viewModel.getReport().getId()==0){
                    // Here, we have a fresh created local report,
                    // Let's save it.
                    viewModel.saveReport(viewModel.getReport());
                }
                updateReportDetails();
            }
        }

        // Matched on the result code, so a media set returned by any screen replaces the current
        // one and the grid is rebound.
        if (resultCode == RESULT_MEDIA_DETAILS && data!=null) {
            if(data.hasExtra("extra_media_files")) {
                final MediaItemsViewModel mediaItemVM = MediaItemsViewModelTemporaryStorage.getInstance().getMediaItemsViewModel(data.getStringExtra("extra_media_files"));
                if (mediaItemVM != null) {
                    viewModel.setMediaItemsViewModel(mediaItemVM);
                }
            }
            setupMediaList();
        }

        // EDIT_CONTACT_REQUEST and CONTACT_SAVED come from the contact editor, which is started in
        // openContactEditor. Here data is read without a null check.
        if(requestCode == EditContactActivity.EDIT_CONTACT_REQUEST && resultCode == EditContactActivity.CONTACT_SAVED){
            // The edited contact replaces the report's contact, so the next upload attempt
            // validates and syncs the corrected one.
            Contact c = (Contact)data.getSerializableExtra("extraContact");
            if(viewModel.getReport()!=null) {
                viewModel.getReport().setContact(c);
            }
        }


    }

    /**
     * Builds a 600 ms overlay fade-in for opening and a 200 ms fade-out for closing, and puts them
     * into the shared animator sets that the FAB handlers start.
     */
    public void setupAnimations() {

        ObjectAnimator backgroundFadeOut = ObjectAnimator.ofFloat(transparentOverlay, "alpha", 1f, 0f);
        backgroundFadeOut.setDuration(200);

        ObjectAnimator backgroundFadeIn = ObjectAnimator.ofFloat(transparentOverlay, "alpha", 0f, 1f);
        backgroundFadeIn.setDuration(600);

        showToolbarAnimator.play(backgroundFadeIn);
        hideToolbarAnimator.play(backgroundFadeOut);

    }
    // endregion

    public void openContactEditor(MaterialDialog dialog, DialogAction which){

        // The editor opens only when there is a report with a contact; its result is handled under
        // EDIT_CONTACT_REQUEST in onActivityResult.
        if(viewModel.getReport()!=null && viewModel.getReport().getContact()!=null) {

            // The current contact is passed whole with an edit-existing type, and the editor
            // returns the saved copy under the same "extraContact" key.
            Intent startIntent = new Intent(getActivity(), EditContactActivity_.class);
            Bundle b = new Bundle();
            b.putString("editType", "editExistingContact");
            b.putSerializable("extraContact", viewModel.getReport().getContact());
            startIntent.putExtras(b);
            startActivityForResult(startIntent, EditContactActivity.EDIT_CONTACT_REQUEST);
        }
    }
}
