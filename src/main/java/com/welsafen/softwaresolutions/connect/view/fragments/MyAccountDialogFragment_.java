/*
 * Binds the account dialog's views and buttons onto the fragment it extends, and moves logout work
 * onto a background thread. Once the view exists, the notifier calls onViewChanged, which looks up
 * each view by id, wires three buttons to superclass handlers and then calls setupViews.
 * References are cleared on destroy, and instances come from the nested builder so arguments are
 * attached first.
 */
package com.welsafen.softwaresolutions.connect.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsafen.softwaresolutions.connect.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyAccountDialogFragment_
    extends MyAccountDialogFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this fragment's registration in onCreate and fires it from onViewCreated.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public View rootView_;

    public MyAccountDialogFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current during super.onCreate sends this registration, and any made
        // in that call, to it; the prior notifier is restored after so other components are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null superclass view wins; the layout is inflated only as a fallback, not
        // attached, since the fragment host adds the returned view.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.layout_my_account, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so the bound fields are null before this point.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed hierarchy; the fields stay null until the next
        // onViewCreated rebinds them.
        rootView_ = null;
        signedInAsText = null;
        planLimitReachedContainer = null;
        appVersionText = null;
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        // Returning null with no root lets onViewChanged set null fields and skip listeners
        // instead of failing.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    public static MyAccountDialogFragment_.FragmentBuilder_ builder() {
        return new MyAccountDialogFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields null, which the casts pass through; a view of another type at an id
        // makes the cast throw.
        signedInAsText = ((TextView) hasViews.internalFindViewById(R.id.txt_signed_in_as));
        planLimitReachedContainer = hasViews.internalFindViewById(R.id.container_plan_limit_reached);
        appVersionText = ((TextView) hasViews.internalFindViewById(R.id.txt_app_version));
        View view_btn_sign_out = hasViews.internalFindViewById(R.id.btn_sign_out);
        View view_btn_ok = hasViews.internalFindViewById(R.id.btn_ok);
        View view_btn_upgrade_plan = hasViews.internalFindViewById(R.id.btn_upgrade_plan);
        if (view_btn_sign_out!= null) {
            view_btn_sign_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBtnSignOutClicked();
                }

            }
            );
        }
        if (view_btn_ok!= null) {
            view_btn_ok.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBtnOkClicked();
                }

            }
            );
        }
        if (view_btn_upgrade_plan!= null) {
            view_btn_upgrade_plan.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBtnUpgradePlanClicked();
                }

            }
            );
        }
        // Called last so setupViews sees every field bound and every listener set.
        setupViews();
    }

    @Override
    public void logout() {
        // The superclass logout runs on a background thread and this call returns at once; any
        // Throwable goes to the default uncaught exception handler with the worker thread, not to
        // the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MyAccountDialogFragment_.super.logout();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MyAccountDialogFragment_.FragmentBuilder_, MyAccountDialogFragment>
    {


        @Override
        public MyAccountDialogFragment build() {
            // Creates the subclass so the binding above applies, returns it as the base type, and
            // attaches the builder's argument bundle.
            MyAccountDialogFragment_ fragment_ = new MyAccountDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
