/*
 * Wires AndroidAnnotations view binding into MediaDetailsActivity. onCreate runs the parent's
 * onCreate with this class's notifier installed, then sets the layout. Each setContentView variant
 * notifies the listener, so onViewChanged looks up the toolbar and pager and calls setupViews only
 * after the parent has loaded the media list. IntentBuilder_ launches this class from a context or
 * from a support fragment.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.view.custom.MediaDetailsViewPager;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass that sets the layout after the base onCreate, binds the views and then runs
 * setupViews; start it through intent() so this class is the one launched.
 */
public final class MediaDetailsActivity_
    extends MediaDetailsActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap lasts only for the parent's onCreate and is undone right after, so
        // whatever notifier was current before is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must come after super.onCreate, because setupViews reads mediaItemsViewModel and
        // mediaSource, which the parent sets there.
        setContentView(R.layout.activity_media_details);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Calling any setContentView again rebinds the views and runs setupViews once more, which
        // rebuilds the pager adapter.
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

    public static MediaDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new MediaDetailsActivity_.IntentBuilder_(context);
    }

    public static MediaDetailsActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new MediaDetailsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type shows up as a ClassCastException at the
        // assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        viewPager = ((MediaDetailsViewPager) hasViews.internalFindViewById(R.id.pager_media_details));
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MediaDetailsActivity_.IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor. When present, results go back to that fragment.
         */
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MediaDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context.
            super(fragment.getActivity(), MediaDetailsActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                // Without a fragment, an Activity context gets a start that returns a result,
                // using lastOptions. Any other context starts the activity plainly, and
                // requestCode is dropped.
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
