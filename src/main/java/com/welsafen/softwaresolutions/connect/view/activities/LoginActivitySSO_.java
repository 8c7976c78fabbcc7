/*
 * Subclass of LoginActivitySSO that puts its annotations into effect: it sets the layout, binds
 * the annotated views and clicks, and sends annotated methods to a background executor or the UI
 * thread. onCreate installs its own view-change notifier around super.onCreate so that this
 * activity registers as a listener, then sets the layout. Each setContentView overload notifies
 * the listener, and onViewChanged looks up the views, wires both buttons and calls setupView.
 * IntentBuilder_ builds intents that launch this class from a context or a fragment.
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

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivitySSO_
    extends LoginActivitySSO
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity alone; onViewChanged runs whenever it is notified.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener attach this activity to
        // viewChangedNotifier_ rather than to whichever notifier was current, and restoring the
        // previous one afterwards leaves the shared slot as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate means injection is already done when
        // onViewChanged calls setupView.
        setContentView(R.layout.activity_login_sso);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change triggers a new lookup, so the fields always point at the views on
        // screen.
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
    public void onViewChanged(HasViews hasViews) {
        // Each field gets the view with that id; a missing id leaves the field null, and the
        // matching click listener below is then skipped.
        logoLevel2 = hasViews.internalFindViewById(R.id.logo_level_2);
        logoLevel3 = hasViews.internalFindViewById(R.id.logo_level_3);
        logoLevel4 = hasViews.internalFindViewById(R.id.logo_level_4);
        loginButton = hasViews.internalFindViewById(R.id.btn_login);
        logoutButton = hasViews.internalFindViewById(R.id.btn_logout);
        initialSyncLabel = hasViews.internalFindViewById(R.id.label_initial_synchronization);
        {
            View view = logoutButton;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onBtnLogoutClick();
                    }

                });
            }
        }
        {
            View view = loginButton;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onBtnLoginClick();
                    }

                });
            }
        }
        // setupView runs last, so the views and clicks it relies on are already bound. It runs
        // again each time the content view changes.
        setupView();
    }

    @Override
    public void initialSync() {
        // The base method runs on the background executor, and any throwable is passed to the
        // default uncaught-exception handler so that it is not lost on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    LoginActivitySSO_.super.initialSync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void checkLogin() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    LoginActivitySSO_.super.checkLogin();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onSyncEnded(final boolean showProgressLabel, final String message) {
        // This and the overrides below queue the base method on the main thread with zero delay,
        // so a caller on a background thread, such as checkLogin, can touch views safely.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                LoginActivitySSO_.super.onSyncEnded(showProgressLabel, message);
            }

        }, 0);
    }

    @Override
    public void setupLoginLogoutButtons(final boolean showLogin, final boolean showLogout) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                LoginActivitySSO_.super.setupLoginLogoutButtons(showLogin, showLogout);
            }

        }, 0);
    }

    @Override
    public void disableLoginLogoutButtons() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                LoginActivitySSO_.super.disableLoginLogoutButtons();
            }

        }, 0);
    }

    @Override
    public void enableLoginLogoutButtons() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                LoginActivitySSO_.super.enableLoginLogoutButtons();
            }

        }, 0);
    }

    @Override
    public void dismissProgressBar(final String error) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                LoginActivitySSO_.super.dismissProgressBar(error);
            }

        }, 0);
    }

    @Override
    public void onSyncStarted(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                LoginActivitySSO_.super.onSyncStarted(message);
            }

        }, 0);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged through HasViews, so the lookup goes through this activity's own
        // findViewById.
        return findViewById(id);
    }


    /**
     * Builds an intent for this activity; when it is built from a fragment, results are routed to
     * that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<LoginActivitySSO_.IntentBuilder_>
    {

        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, LoginActivitySSO_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LoginActivitySSO_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment is preferred so that it receives the result. An Activity context gets
            // the result along with any options set. Any other context is started without a
            // result, and the request code is then unused.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // Return value lets callers chain follow-up steps after the launch.
            return new PostActivityStarter(context);
        }

    }

}
