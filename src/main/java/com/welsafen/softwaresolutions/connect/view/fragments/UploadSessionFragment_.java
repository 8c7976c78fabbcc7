/*
 * Subclass of UploadSessionFragment that binds its views and moves its annotated methods onto the
 * right threads. During onCreate it installs its own view-change notifier so that it is registered
 * as the listener, then puts the previous notifier back. onCreateView keeps the content view,
 * onViewCreated fires the notifier, and onViewChanged looks up the toolbar, list and empty view
 * before calling setupViews. refreshFromDatabase and uploadSessionProgress run the parent methods
 * on a background executor, while refreshList and refreshListAtPosition post them to the UI
 * thread.
 */
package com.welsafen.softwaresolutions.connect.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.connect.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UploadSessionFragment_ extends UploadSessionFragment implements HasViews, OnViewChangedListener
{

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  public View contentView_;

  @Override
  public void onCreate( Bundle savedInstanceState)
  {
    // replaceNotifier returns the notifier it replaces so that it can be restored after
    // super.onCreate. The registration goes to onViewChangedNotifier_ only while that notifier is
    // installed.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public static FragmentBuilder_ builder()
  {
    return new FragmentBuilder_();
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Returns null before onCreateView and after onDestroyView, when no content view is held.
    return (contentView_ == null)?null:((T) contentView_.findViewById(id));
  }

  @Override
  public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState)
  {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // The parent class does not inflate a layout, so when it returns null the fragment layout is
    // inflated here without being attached to the container.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_upload_session, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Clearing the view references lets the destroyed view hierarchy be released while the
    // fragment object lives on.
    contentView_ = null;
    toolbar = null;
    uploadSessionsList = null;
    emptyView = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
    uploadSessionsList = ((RecyclerView) hasViews.internalFindViewById(R.id.upload_sessions_list));
    emptyView = hasViews.internalFindViewById(R.id.empty_view);
    // setupViews runs only after all three views are assigned, because it uses the toolbar and the
    // list.
    setupViews();
  }

  @Override
  public void onViewCreated( View view,  Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void refreshFromDatabase()
  {
    // Runs the parent method on a background thread after a 100 ms delay. Any throwable is handed
    // to the default uncaught exception handler instead of being lost inside the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 100L, "") {

      @Override
      public void execute() {
        try {
          UploadSessionFragment_.super.refreshFromDatabase();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void refreshList()
  {
    // Posted to the UI thread with no delay, so background callers such as the view model listener
    // can use it.
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        UploadSessionFragment_.super.refreshList();
      }

    }
    , 0L);
  }

  @Override
  public void refreshListAtPosition(final int position)
  {
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        UploadSessionFragment_.super.refreshListAtPosition(position);
      }

    }
    , 0L);
  }

  @Override
  public void uploadSessionProgress(final int uploadSessionId, final long mediaItemId)
  {
    // Starts without a delay, unlike refreshFromDatabase, and reports throwables the same way.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

      @Override
      public void execute() {
        try {
          UploadSessionFragment_.super.uploadSessionProgress(uploadSessionId, mediaItemId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  /**
   * build creates the subclass with the arguments collected by the builder, giving the same kind
   * of instance as newInstance.
   */
  public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, UploadSessionFragment>
  {


    @Override
    public UploadSessionFragment build() {
      UploadSessionFragment_ fragment_ = new UploadSessionFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }

}
