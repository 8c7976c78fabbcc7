/*
 * Subclass of UploadMediaActivity that is the class actually launched: it sets the layout after
 * the parent's onCreate and tells registered view listeners each time content is set. onCreate
 * makes its own notifier current while super.onCreate runs, then restores the previous one. Static
 * intent builders start this class from a Context or a Fragment.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.welsafen.softwaresolutions.connect.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UploadMediaActivity_
        extends UploadMediaActivity
        implements HasViews {

    /**
     * Collects the view-change listeners that notifyViewChanged calls after each setContentView
     * variant.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, which is restored once the
        // parent's onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent's onCreate, so handleIntent has already run by then.
        setContentView(R.layout.activity_upload_media);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static UploadMediaActivity_.IntentBuilder_ intent(Context context) {
        return new UploadMediaActivity_.IntentBuilder_(context);
    }

    /**
     * Keeping the fragment lets startForResult deliver the result to that fragment rather than to
     * its activity.
     */
    public static UploadMediaActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new UploadMediaActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast trusts the caller's type argument to match the view found.
        return (T) findViewById(id);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, UploadMediaActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), UploadMediaActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment takes precedence. An Activity context starts for a result with any saved
            // options, and any other Context just starts the activity with no result.
            if (fragment_ != null) {
                fragment_.startActivityForResult(this.intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), this.intent, requestCode, lastOptions);
                } else {
                    context.startActivity(this.intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }
}
