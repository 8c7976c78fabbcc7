/*
 * Shows the list of upload sessions and keeps it current while uploads run, switching between the
 * list and an empty view. onCreate injects the view model, broadcast receiver and analytics logger
 * and builds the upload listener. setupViews then styles the toolbar, builds the adapter over the
 * view model's list and sets the view model listener. Between onResume and onPause the receiver is
 * registered for local upload broadcasts and forwards them to the upload listener. That listener
 * either reloads all sessions or passes one progress update to the view model on a background
 * thread. The view model reports changes back through its listener, and the list is redrawn on the
 * UI thread.
 */
package com.welsafen.softwaresolutions.connect.view.fragments;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.UploadStatus;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.services.RxUploaderService;
import com.welsafen.softwaresolutions.connect.services.broadcastReceivers.UploadSessionProgressBroadcastReceiver;
import com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity_;
import com.welsafen.softwaresolutions.connect.view.adapters.UploadSessionListAdapter;
import com.welsafen.softwaresolutions.connect.view.custom.ActivityTitleStyle;
import com.welsafen.softwaresolutions.connect.viewmodels.UploadSessionFragmentViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.UploadSessionViewModel;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_upload_session)
public class UploadSessionFragment extends Fragment

{
  /**
   * Assigned in the subclass's onViewChanged and set to null in onDestroyView, so these are null
   * whenever no view exists.
   */
  @ViewById(R.id.toolbar) public Toolbar toolbar;
  @ViewById(R.id.upload_sessions_list) public RecyclerView uploadSessionsList;
  @ViewById(R.id.empty_view) public View emptyView;

  /**
   * setupViews passes this view model's list to the adapter, and refreshList checks the same list
   * for emptiness.
   */
  @Inject public UploadSessionFragmentViewModel mViewModel;
  /**
   * Registered with LocalBroadcastManager only between onResume and onPause.
   */
  @Inject public UploadSessionProgressBroadcastReceiver mUploadSessionProgressBroadcastReceiver;
  @Inject public AnalyticsLogger mAnalyticsLogger;

  public UploadSessionFragmentViewModel.OnUploadSessionViewModelListener viewModelListener;
  public UploadSessionListAdapter uploadSessionListAdapter;
  public UploadSessionListAdapter.OnUploadSessionItemListener uploadSessionItemListener;
  /**
   * Kept in a field so onPause removes the same listener instance that onResume added.
   */
  public UploadSessionProgressBroadcastReceiver.OnUploadSessionUploadListener uploadSessionUploadListener;

  @Override
  public void onPause()
  {
    super.onPause();
    // The listener is removed before the receiver is unregistered, so no broadcast reaches this
    // fragment while it is paused.
    mUploadSessionProgressBroadcastReceiver.removeListener(uploadSessionUploadListener);
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUploadSessionProgressBroadcastReceiver);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    //reload the sessions and listen for upload broadcasts while resumed
    refreshFromDatabase();
    // onCreate has already built this listener, so it is not null here.
    mUploadSessionProgressBroadcastReceiver.addListener(uploadSessionUploadListener);
    // Only intents whose action is one of these five strings reach the receiver.
    IntentFilter filter = new IntentFilter();
    filter.addAction("uploadSessionError");
    filter.addAction("uploadSessionProgressUpdate");
    filter.addAction("uploadSessionCompleted");
    filter.addAction("UploadMediaItemCompleted");
    filter.addAction("UploadMediaAllCompleted");
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mUploadSessionProgressBroadcastReceiver, filter);
  }

  /**
   * Returns the UploadSessionFragment_ subclass with an empty argument bundle; building
   * UploadSessionFragment directly would skip view binding and the thread dispatch of the
   * annotated methods.
   */
  public static UploadSessionFragment newInstance()
  {
    Bundle bundle = new Bundle();
    UploadSessionFragment_ UploadSessionFragment = new UploadSessionFragment_();
    UploadSessionFragment.setArguments(bundle);
    return UploadSessionFragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Injection has to come first, because the listener built below and onResume use mViewModel
    // and the receiver.
    WelsafenConnectApplication.component().inject(this);

    // A progress update changes one session through the view model, while completion or an error
    // reloads every session from the database.
    uploadSessionUploadListener = new UploadSessionProgressBroadcastReceiver.OnUploadSessionUploadListener()
    {
      @Override
      public void onUploadSessionProgressUpdate(int uploadSessionId, long mediaItemId)
      {
        uploadSessionProgress(uploadSessionId, mediaItemId);
      }

      @Override
      public void onUploadSessionCompleted(int uploadSessionId)
      {
        refreshFromDatabase();
      }

      @Override
      public void onUploadMediaItemCompleted(String manualReportId)
      {

      }

      @Override
      public void onAllCompleted()
      {

      }

      @Override
      public void onUploadSessionError(int uploadSessionId)
      {
        refreshFromDatabase();
      }
    };
  }

  @Override public void onDetach()
  {
    super.onDetach();
  }

  /**
   * On the UI thread, isAdded skips the update once the fragment is no longer in its activity. An
   * empty list shows the empty view and hides the RecyclerView; otherwise the adapter redraws
   * every row.
   */
  @UiThread
  public void refreshList()
  {
    if (isAdded())
    {
      if (mViewModel.getUploadSessionViewModelList().isEmpty())
      {
        emptyView.setVisibility(View.VISIBLE);
        uploadSessionsList.setVisibility(View.GONE);
      }
      else
      {
        emptyView.setVisibility(View.GONE);
        uploadSessionsList.setVisibility(View.VISIBLE);
        uploadSessionListAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Uses the same visibility rule as refreshList, but rebinds only the row at position, as passed
   * to the view model listener's onItemUpdated.
   */
  @UiThread
  public void refreshListAtPosition(final int position)
  {
    if (isAdded())
    {
      if (mViewModel.getUploadSessionViewModelList().isEmpty())
      {
        emptyView.setVisibility(View.VISIBLE);
        uploadSessionsList.setVisibility(View.GONE);
      }
      else
      {
        emptyView.setVisibility(View.GONE);
        uploadSessionsList.setVisibility(View.VISIBLE);
        uploadSessionListAdapter.notifyItemChanged(position);
      }
    }
  }

  /**
   * Runs on a background thread after a 100 ms delay. It does not redraw the list itself: in this
   * class refreshList and refreshListAtPosition run only from the view model listener set in
   * setupViews.
   */
  @Background(delay = 100)
  public void refreshFromDatabase()
  {
    //rebuild the view model's upload session list
    mViewModel.retrieveAndBuildUploadSessionViewModelList();
  }

  /**
   * Passes the session and media item ids to the view model off the UI thread.
   */
  @Background
  public void uploadSessionProgress(final int uploadSessionId, final long mediaItemId)
  {
    mViewModel.uploadSessionProgress(uploadSessionId, mediaItemId);
  }

  /**
   * Runs once the views are bound. The host activity must be an AppCompatActivity, because
   * getActivity is cast without a check.
   */
  @AfterViews
  public void setupViews()
  {
    //setup the Toolbar
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    // The support action bar can be null, and then the background and title are left unchanged.
    if (((AppCompatActivity) getActivity()).getSupportActionBar() != null)
    {
      //custom background and styled title for the action bar
      ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_welsafen_actionbar));
      ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(ActivityTitleStyle.style(getActivity(), getString(R.string.title_upload_session_fragment)));
    }
    uploadSessionItemListener = new UploadSessionListAdapter.OnUploadSessionItemListener()
    {
      @Override
      public void onUploadSessionRetryClicked(final UploadSessionViewModel viewModel)
      {
        // Sets the in-memory session to QUEUED and redraws all rows, so the new status shows
        // before the service is started.
        viewModel.getUploadSession().setUploadStatus(UploadStatus.QUEUED);
        uploadSessionListAdapter.notifyDataSetChanged();
        //start the uploader service so the queued session is uploaded again
        RxUploaderService.startService(getActivity());
      }

      @Override
      public void onUploadSessionClicked(UploadSessionViewModel viewModel)
      {
        // The analytics event is logged on every click, before the report is checked.
        mAnalyticsLogger.logEvent(
            new AnalyticsCategory(AnalyticsCategoryType.P, "Open Upload Media Session"),
            new AnalyticsAction("Upload Media Status", null, "UploadMediaSession-Click"),
            new AnalyticsLabel(null, null, null, null),
            true);

        // A session without a report cannot open the details screen, so a short toast is shown
        // instead.
        if (viewModel.getUploadSession().getReport() != null)
        {
          Intent intent = new Intent(getActivity(), ReportDetailsActivity_.class);
          intent.putExtra(ReportDetailsActivity.EXTRA_REPORT, viewModel.getUploadSession().getReport());
          // This flag tells the details screen that it was opened from the upload session list.
          intent.putExtra(ReportDetailsActivity.EXTRA_OPENED_FROM_UPLOAD_SESSION_SCREEN, true);
          startActivity(intent);
        }
        else
        {
          Toast.makeText(getActivity(), getResources().getString(R.string.no_report_specified), Toast.LENGTH_SHORT).show();
        }
      }
    };
    // The adapter must exist before the view model listener is set below, because refreshList and
    // refreshListAtPosition call it.
    uploadSessionListAdapter = new UploadSessionListAdapter(mViewModel.getUploadSessionViewModelList(), getActivity(), uploadSessionItemListener);
    uploadSessionsList.setLayoutManager(new MyLinearLayoutManager(getActivity()));
    uploadSessionsList.setAdapter(uploadSessionListAdapter);
    // With no item animator, notifyItemChanged rebinds a row in place instead of running the
    // default change animation on every progress update.
    uploadSessionsList.setItemAnimator(null);
    viewModelListener = new UploadSessionFragmentViewModel.OnUploadSessionViewModelListener()
    {
      @Override
      public void onDatasetChanged() { refreshList(); }

      @Override
      public void onItemUpdated(int position) { refreshListAtPosition(position); }
    };
    // The listener is set last, once the adapter and views it touches exist. The first
    // refreshFromDatabase from onResume comes after this, because the view is created before the
    // fragment resumes.
    mViewModel.setOnUploadSessionViewModelListener(viewModelListener);
  }
}
