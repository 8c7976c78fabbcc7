/*
 * Shows a report's media in a two-column grid and keeps it in step with uploads. onCreate injects
 * the dependencies, hands the report from the arguments to the view model, and registers a local
 * broadcast receiver whose listener reloads the media when an upload session completes or fails.
 * setupViews builds the adapter over the view model's media list, wires the item actions, and
 * calls loadMedia. loadMedia requests the report details on an IO thread and refreshes the adapter
 * on the main thread. Load subscriptions are cleared with the view, while the receiver stays
 * registered until onDestroy.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.reports;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.managers.FileManager;
import com.welsafen.softwaresolutions.connect.services.broadcastReceivers.UploadSessionProgressBroadcastReceiver;
import com.welsafen.softwaresolutions.connect.utils.MediaItemsViewModelTemporaryStorage;
import com.welsafen.softwaresolutions.connect.view.activities.MediaDetailsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.MediaDetailsActivity_;
import com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.ShareMediaActivity;
import com.welsafen.softwaresolutions.connect.view.activities.ShareMediaActivity_;
import com.welsafen.softwaresolutions.connect.view.activities.UploadMediaActivity_;
import com.welsafen.softwaresolutions.connect.view.adapters.reports.ReportMediaAdapter;
import com.welsafen.softwaresolutions.connect.view.custom.EditMediaDetailsController;
import com.welsafen.softwaresolutions.connect.view.custom.ErrorView;
import com.welsafen.softwaresolutions.connect.view.custom.ShareMediaDownloadProgress;
import com.welsafen.softwaresolutions.connect.view.stickyHeaderDecor.StickyHeaderDecoration;
import com.welsafen.softwaresolutions.connect.viewmodels.ReportMediaFragmentViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.MediaItemViewModel;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.NoInternetException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Media tab of the report details: the report's uploading, public and private media in a grid
 * with sticky headers, with open, share, edit and privacy actions and a button to upload more.
 */
@EFragment(R.layout.fragment_report_media)
public class ReportMediaFragment extends Fragment {

    /**
     * Filled in by the injection in onCreate. It holds the report and the media lists that the
     * adapter, the share action and the details screen all read from.
     */
    @Inject
    public ReportMediaFragmentViewModel viewModel;
    @Inject
    public UploadSessionProgressBroadcastReceiver uploadReceiver;
    @Inject
    public AnalyticsLogger analyticsLogger;
    @Inject
    public FileManager fileManager;

    @ViewById(R.id.upload_media_for_report)
    public View uploadMediaButton;
    @ViewById(R.id.rv_report_media_list)
    public RecyclerView mediaRecyclerView;
    @ViewById(R.id.empty_view)
    public View emptyView;
    @ViewById(R.id.error_view)
    public ViewGroup errorView;
    @ViewById(R.id.progress_bar)
    public ProgressBar progressBar;

    /**
     * Created in setupViews, so it stays null until the views are bound. refreshMediaItemsUI
     * depends on it.
     */
    public ReportMediaAdapter adapter;
    /**
     * Kept as a field so that onDestroy removes the same instance that onCreate added.
     */
    public UploadSessionProgressBroadcastReceiver.OnUploadSessionUploadListener uploadListener;
    /**
     * Holds the loadMedia subscriptions so that onDestroyView can cancel them before their
     * callbacks touch views that are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static ReportMediaFragment newInstance(Report report) {
        Bundle args = new Bundle();
        args.putSerializable(ReportDetailsActivity.EXTRA_REPORT, report);

        ReportMediaFragment fragment = new ReportMediaFragment_();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the next line, because viewModel is null until injection.
        WelsafenConnectApplication.component().inject(this);
        // Requires arguments carrying a Report. A fragment built without newInstance has no
        // arguments and fails here.
        viewModel.setReport((Report) getArguments().getSerializable(ReportDetailsActivity.EXTRA_REPORT));
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked.
        setHasOptionsMenu(true);

        // Only session errors and session completions reload the list. Progress and per-item
        // callbacks are ignored, because a full reload follows at the end of each session anyway.
        uploadListener = new UploadSessionProgressBroadcastReceiver.OnUploadSessionUploadListener() {
            @Override
            public void onUploadSessionProgressUpdate(int uploadSessionId, long progress) {
            }

            @Override
            public void onUploadSessionError(int uploadSessionId) {
                loadMedia();
            }

            @Override
            public void onUploadSessionCompleted(int uploadSessionId) {
                loadMedia();
            }

            @Override
            public void onUploadMediaItemCompleted(String mediaItemOfflineId) {
            }

            @Override
            public void onAllCompleted() {
            }
        };
        // The listener is attached before the receiver is registered, so the first delivered
        // broadcast already has someone to notify.
        uploadReceiver.addListener(uploadListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(UploadSessionProgressBroadcastReceiver.UPLOAD_SESSION_ERROR);
        filter.addAction(UploadSessionProgressBroadcastReceiver.UPLOAD_SESSION_PROGRESS_UPDATE);
        filter.addAction(UploadSessionProgressBroadcastReceiver.UPLOAD_SESSION_COMPLETED);
        filter.addAction(UploadSessionProgressBroadcastReceiver.UPLOAD_MEDIA_ITEM_COMPLETED);
        filter.addAction(UploadSessionProgressBroadcastReceiver.UPLOAD_MEDIA_ALL_COMPLETED);
        // The receiver only gets in-process broadcasts sent through LocalBroadcastManager. It
        // stays registered across view recreation and is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(uploadReceiver, filter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_report_media, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share menu item passes the view model's shareable list to ShareMediaActivity. Any
        // other item falls through to the default handling.
        if (item.getItemId() == R.id.action_share_media) {
            Intent intent = new Intent(getActivity(), ShareMediaActivity_.class);
            intent.putExtra(ShareMediaActivity.EXTRA_MEDIA_ITEMS, viewModel.getShareableMediaItemViewModelList());
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations from onCreate, in the same pairing, so the receiver stops
        // calling loadMedia on a destroyed fragment.
        uploadReceiver.removeListener(uploadListener);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(uploadReceiver);
    }

    @Override
    public void onDestroyView() {
        // clear() disposes the pending loads but leaves the container usable, so a recreated view
        // can add new subscriptions to it.
        disposables.clear();
        super.onDestroyView();
    }

    @AfterViews
    public void setupViews() {
        // The adapter reads the view model's media list directly. refreshMediaItemViewModels later
        // re-reads it after each load or edit.
        adapter = new ReportMediaAdapter(getActivity(), viewModel.getMediaItemsViewModel());
        adapter.setMediaAdapterListener(new ReportMediaAdapter.MediaAdapterListener() {
            @Override
            public void onItemPressed(MediaItemViewModel item, int position) {
                // The list is parked in temporary storage under a random key, and only the key
                // travels in the intent, instead of the whole list. The details screen gets the
                // list from getMediaItemsViewModelWithoutFakeElements and the tapped item by its
                // id.
                String key = MediaItemsViewModelTemporaryStorage.getRandomKey();
                MediaItemsViewModelTemporaryStorage.getInstance().setMediaItemsViewModel(key, viewModel.getMediaItemsViewModelWithoutFakeElements());
                Intent intent = new Intent(getActivity(), MediaDetailsActivity_.class);
                intent.putExtra("extra_media_files", key);
                intent.putExtra("selectedmediaitemid", item.getMediaItem().getId());
                intent.putExtra("mediasource", MediaDetailsActivity.MediaSource.FROM_SERVER);
                startActivity(intent);
            }

            @Override
            public void onPrivateStatusChangePressed(MediaItemViewModel item) {
                // Flips the private flag on the item in place before the controller saves it.
                // After a successful save, editListener refreshes the grid.
                item.getMediaItem().setPrivate(!item.getMediaItem().isPrivate());
                new EditMediaDetailsController(getActivity(), item, viewModel.getMediaItemsViewModelObject(), editListener).startReportUpdate();
            }

            @Override
            public void onItemEditPressed(MediaItemViewModel item) {
                // Opens the edit flow for this item. Save and dismiss come back through
                // editListener.
                new EditMediaDetailsController(getActivity(), item, viewModel.getMediaItemsViewModelObject(), editListener).startEdit();
            }

            @Override
            public void onItemSharePressed(MediaItemViewModel item) {
                analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Share Media"),
                        new AnalyticsAction("Report Media", null, "Share-Click"), new AnalyticsLabel(null, null, null, null), true);
                // Downloads just this one item, wrapped in a mutable list.
                // ShareMediaDownloadProgress shows progress in the activity and passes the bytes
                // to prepareShareIntentAndLaunch when done. Any error in the stream, whatever its
                // type, shows the no-internet toast.
                viewModel.downloadFiles(new ArrayList<>(Collections.singletonList(item.getMediaItem())),
                        new ShareMediaDownloadProgress((AppCompatActivity) getActivity()) {
                            @Override
                            public void onDownloadCompleted(List<byte[]> files) {
                                prepareShareIntentAndLaunch(files);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe(files -> {
                        }, e -> showNoInternetToast());
            }
        });
        // Two columns. StickyHeaderDecoration draws the section headers using the same adapter.
        mediaRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mediaRecyclerView.setAdapter(adapter);
        mediaRecyclerView.addItemDecoration(new StickyHeaderDecoration(getActivity(), adapter));
        // The first load runs only after the views exist, because its callbacks touch progressBar,
        // emptyView and errorView.
        loadMedia();
    }

    /**
     * Initialised when the fragment is constructed, so it already exists before any
     * EditMediaDetailsController is created in setupViews. A save dismisses the dialog and
     * refreshes the grid. A plain dismissal refreshes nothing.
     */
    public EditMediaDetailsController.EditListener editListener = new EditMediaDetailsController.EditListener() {
        @Override
        public void onMediaEditSaved(EditMediaDetailsController controller, MediaItemViewModel media) {
            controller.dismiss();
            refreshMediaItemsUI();
        }

        @Override
        public void onDismissed(EditMediaDetailsController controller) {
            controller.dismiss();
        }

        @Override
        public void onNewTitlePressed() {
        }
    };

    /**
     * updateMediaItemsUploading runs before the request, so the locally known uploads are current
     * when the server result arrives. onNext ignores the emitted list and refreshes the adapter
     * from the view model, so the result reaches the grid only through the view model's own state.
     */
    public void loadMedia() {
        viewModel.updateMediaItemsUploading();
        disposables.add(viewModel.requestReportDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<MediaItem>>() {
                    @Override
                    public void onNext(List<MediaItem> mediaItems) {
                        refreshMediaItemsUI();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both error paths hide the spinner. A NoInternetException only shows a
                        // toast. Any other error shows ErrorView inside errorView, and its retry
                        // action calls loadMedia again.
                        progressBar.setVisibility(View.GONE);
                        if (e instanceof NoInternetException) {
                            showNoInternetToast();
                        } else {
                            ErrorView.create(getActivity(), R.string.an_error_occurred_while_communicating_with_the_server, errorView, () -> loadMedia()).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @UiThread
    public void refreshMediaItemsUI() {
        adapter.refreshMediaItemViewModels();
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @UiThread
    public void showNoInternetToast() {
        Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_LONG).show();
    }

    @Background
    public void prepareShareIntentAndLaunch(List<byte[]> mediaItems) {
        ArrayList<Uri> uris = fileManager.buildUrisForShare(mediaItems).blockingFirst();
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getActivity().runOnUiThread(() -> startActivity(Intent.createChooser(intent, getString(R.string.share_media))));
    }

    /**
     * Logs the tap, then opens the upload screen with the current report under the literal key
     * "EXTRA_REPORT".
     */
    @Click(R.id.upload_media_for_report)
    public void onUploadMediaTapped() {
        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Upload Media For Report"),
                new AnalyticsAction("Report Media", null, "UploadMedia-Click"), new AnalyticsLabel(null, null, null, null), true);
        Intent intent = new Intent(getActivity(), UploadMediaActivity_.class);
        intent.putExtra("EXTRA_REPORT", viewModel.getReport());
        startActivity(intent);
    }
}
