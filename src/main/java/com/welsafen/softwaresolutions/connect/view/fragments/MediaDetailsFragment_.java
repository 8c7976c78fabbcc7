/*
 * Wraps MediaDetailsFragment so that each image, video and sharing operation it overrides runs on
 * a chosen thread, and so that its views are bound by id once the layout exists. onCreate
 * registers this object with its own OnViewChangedNotifier, and onCreateView keeps the root view.
 * onViewCreated fires that notifier, which calls onViewChanged to look up the views through
 * internalFindViewById and then run setupViews. Overrides that load, rotate, share or prepare
 * playback hand the parent method to a background executor. Display, animation, overlay and toast
 * overrides post the parent method to the main thread. onDestroyView clears the root and each
 * bound view so none outlives its layout.
 */
package com.welsafen.softwaresolutions.connect.view.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.view.custom.LinearLayoutWithKeyboardListener;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("all")
public final class MediaDetailsFragment_
    extends MediaDetailsFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root returned by onCreateView. internalFindViewById searches only inside it, and it is null
     * before onCreateView and after onDestroyView.
     */
    public View rootView;
    /**
     * Per-instance notifier that holds the listeners registered during onCreate. It is fired from
     * onViewCreated.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the one it
        // displaced. The registration below and any made by super.onCreate therefore land here,
        // and restoring the previous notifier afterwards leaves other objects' notifiers as they
        // were.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns a builder whose build() creates this subclass, so the thread wrappers and view
     * binding apply to the built fragment.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void createThumbailBitmapFromVideo(final String filePath) {
        // The parent method runs on a background thread and this call returns at once. Any
        // Throwable is passed to the default uncaught-exception handler instead of ending silently
        // inside the executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


                @Override
                public void execute() {
                    try {
                        MediaDetailsFragment_.super.createThumbailBitmapFromVideo(filePath);
                    } catch (final Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }

        }
        );
    }

    @Override
    public void displayBitmap(final Bitmap bitmap) {
        // Posted to the main thread with zero delay, so the caller does not wait for the bitmap to
        // be shown. The parent updates views, which Android allows only on that thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MediaDetailsFragment_.super.displayBitmap(bitmap);
            }
        }, 0);
    }

    @Override
    public void displayImage(final String filePath) {
        // Same main-thread hand-off as displayBitmap, with the file path captured for the posted
        // task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MediaDetailsFragment_.super.displayImage(filePath);
            }
        }, 0);
    }

    @Override
    public void editMedia() {
        // Editing mode changes views, so the parent method is posted to the main thread instead of
        // running on the caller's thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MediaDetailsFragment_.super.editMedia();
            }
        }, 0);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView no root exists, so every lookup yields null
        // instead of throwing.
        if (rootView == null) {
            return null;
        }
        // The cast to T is unchecked, so a view of another type surfaces as a ClassCastException
        // where the caller assigns the result.
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void loadBitmap(final String filePath, final MediaItem.Type mediaType) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


                @Override
                public void execute() {
                    try {
                        MediaDetailsFragment_.super.loadBitmap(filePath, mediaType);
                    } catch (final Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException((Thread.currentThread()), e);
                    }
                }

        }
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the parent supplies no view, fragment_media_details is inflated without attaching it
        // to container, because the fragment system attaches the returned view itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_media_details, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Parent teardown runs first, while the views are still referenced. The nulls that follow
        // release the old view tree and make later lookups return null until a new view is
        // created.
        super.onDestroyView();
        rootView = null;
        photoView = null;
        overlayContainer = null;
        titleText = null;
        descriptionText = null;
        playVideoButton = null;
        privateIcon = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById on this fragment, so an id absent from the
        // layout leaves its field null.
        photoView = ((SubsamplingScaleImageView) hasViews.internalFindViewById(R.id.imageView));
        overlayContainer = ((View) hasViews.internalFindViewById(R.id.container_overlay_media_details));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.txt_title));
        descriptionText = ((TextView) hasViews.internalFindViewById(R.id.txt_description));
        playVideoButton = hasViews.internalFindViewById(R.id.btn_play_video);
        privateIcon = ((ImageView) hasViews.internalFindViewById(R.id.img_is_private));
        LinearLayoutWithKeyboardListener rootViewEditModeOverlay = ((LinearLayoutWithKeyboardListener) hasViews.internalFindViewById(R.id.root_view));
        View editOverlayContainer = hasViews.internalFindViewById(R.id.container_edit_media_details);
        EditText titleEditText = ((EditText) hasViews.internalFindViewById(R.id.edt_title));
        // The click listener is attached only when the layout contains the play button; otherwise
        // the button is left as null.
        if (playVideoButton!= null) {
            playVideoButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MediaDetailsFragment_.this.onBtnPlayVideoTapped();
                }

            }
            );
        }
        // setupViews runs last, after every field above has been assigned.
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the parent's onViewCreated, when rootView is already set, so
        // the lookups search the new layout.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void prepareShareIntentAndLaunch(final List<byte[]> imageByteList) {
        // Same background hand-off as loadBitmap. The list is passed to the task as given and is
        // not copied here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


                @Override
                public void execute() {
                    try {
                        MediaDetailsFragment_.super.prepareShareIntentAndLaunch(imageByteList);
                    } catch (final Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }

        }
        );
    }

    @Override
    public void prepareVideoPlaybackIntentAndLaunch(final List<byte[]> imageByteList) {
        // Runs the parent's playback preparation off the main thread, with failures forwarded to
        // the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


                @Override
                public void execute() {
                    try {
                        MediaDetailsFragment_.super.prepareVideoPlaybackIntentAndLaunch(imageByteList);
                    } catch (final Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }

        }
        );
    }

    @Override
    public void rotateImage90Degrees(final String filePath) {
        // Rotation of the file at filePath happens on a background thread, and this call returns
        // before it finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


                @Override
                public void execute() {
                    try {
                        MediaDetailsFragment_.super.rotateImage90Degrees(filePath);
                    } catch (final Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }

        }
        );
    }

    @Override
    public void runFadeInAnimation() {
        // The animation is posted to the main thread, so it starts after the caller returns
        // instead of inline.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MediaDetailsFragment_.super.runFadeInAnimation();
            }
        }, 0);
    }

    @Override
    public void runFadeOutAnimation() {
        // Same main-thread posting as runFadeInAnimation.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MediaDetailsFragment_.super.runFadeOutAnimation();
            }
        }, 0);
    }

    @Override
    public void setupMediaDetailsOverlay() {
        // The overlay setup touches views, so it is posted to the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MediaDetailsFragment_.super.setupMediaDetailsOverlay();
            }
        }, 0);
    }

    @Override
    public void showNoInternetToast() {
        // The toast is shown from the main thread, so background work can call this directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MediaDetailsFragment_.super.showNoInternetToast();
            }
        }, 0);
    }

    /**
     * Collects arguments into the inherited args bundle. build() attaches that bundle to a new
     * MediaDetailsFragment_, so repeated build calls give separate fragments that share one
     * bundle.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MediaDetailsFragment>
    {


        @Override
        public MediaDetailsFragment build() {
            MediaDetailsFragment_ fragment_ = new MediaDetailsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
