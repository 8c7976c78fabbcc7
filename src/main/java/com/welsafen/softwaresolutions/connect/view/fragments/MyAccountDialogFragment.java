/*
 * Shows the account dialog: the signed-in name, a plan-limit notice, an upgrade link and sign-out.
 * onCreate injects the view model and analytics logger and sets the dialog style. setupViews, run
 * after the views are bound, builds a progress dialog and fills the texts. Sign-out logs an
 * analytics event and may first warn that an upload is running. It then shows the progress dialog
 * and calls logout, which either launches the end-session flow or clears local auth state and
 * opens login. onActivityResult completes the end-session flow, and the progress dialog is shared
 * across these steps.
 */
package com.welsafen.softwaresolutions.connect.view.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.BuildConfig;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.view.activities.LoginActivitySSO_;
import com.welsafen.softwaresolutions.connect.viewmodels.MyAccountViewModel;

import java.util.Locale;

import javax.inject.Inject;

import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.EndSessionRequest;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.layout_my_account)
public class MyAccountDialogFragment extends DialogFragment {
    @ViewById(R.id.txt_signed_in_as)
    public TextView signedInAsText;
    @ViewById(R.id.container_plan_limit_reached)
    public View planLimitReachedContainer;
    @ViewById(R.id.txt_app_version)
    public TextView appVersionText;

    @Inject
    public MyAccountViewModel mViewModel;
    @Inject
    public AnalyticsLogger analyticsLogger;

    /**
     * Non-cancelable progress dialog created in setupViews. The sign-out paths show it and
     * goToLogin and onActivityResult dismiss it, so it must exist before any of them runs.
     */
    public MaterialDialog accountDialog;

    @Click(R.id.btn_sign_out)
    public void onBtnSignOutClicked() {
        // The event is logged before the upload check, so it is recorded even when the user then
        // backs out of the warning.
        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.S, "Sign Out"),
                new AnalyticsAction("Settings", null, "SignOut-Click"), new AnalyticsLabel(null, null, null, null), true);

        // With an upload running the user must choose. The positive button, labelled cancel, only
        // closes the warning. The neutral sign-out button closes it and proceeds exactly like the
        // branch with no upload.
        if (mViewModel.isUploadInProgress()) {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.title_warning_upload_in_progress)
                    .titleColor(getResources().getColor(android.R.color.white))
                    .contentColor(getResources().getColor(android.R.color.white))
                    .backgroundColor(getResources().getColor(R.color.theme_color_dark_grey))
                    .icon(getResources().getDrawable(R.drawable.ic_warning))
                    .positiveColor(getResources().getColor(android.R.color.white))
                    .content(R.string.content_warning_upload_in_progress)
                    .positiveText(android.R.string.cancel)
                    .onPositive((d, a) -> d.dismiss())
                    .neutralText(R.string.action_sign_out)
                    .neutralColorRes(R.color.theme_color_red)
                    .onNeutral((d, a) -> {
                        d.dismiss();
                        accountDialog.show();
                        logout();
                    })
                    .cancelListener(DialogInterface::dismiss)
                    .show();
        } else {
            accountDialog.show();
            logout();
        }
    }

    /**
     * Builds the MyAccountDialogFragment_ subclass, through which the annotated views, clicks and
     * background method are wired. The argument bundle is empty.
     */
    public static MyAccountDialogFragment_ newInstance() {
        Bundle args = new Bundle();
        MyAccountDialogFragment_ fragment = new MyAccountDialogFragment_();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Closes the progress dialog, opens the login screen and finishes the hosting activity,
     * removing it from the back stack.
     */
    public final void goToLogin() {
        accountDialog.dismiss();
        startActivity(new Intent(getActivity(), LoginActivitySSO_.class));
        getActivity().finish();
    }

    /**
     * Runs off the UI thread. If there is no end-session endpoint, local auth state is discarded
     * and the user goes straight to login.
     */
    @Background
    public void logout() {
        if (mViewModel.getEndSessionEndpoint() == null) {
            mViewModel.discardAuthorizationAndState();
            goToLogin();
            return;
        }

        AuthorizationServiceConfiguration authorizationServiceConfiguration = mViewModel.getAuthorizationServiceConfiguration();

        // Both the view model's endpoint and the configuration's endSessionEndpoint are checked.
        // Either one missing leads to the same local-only sign-out.
        if (authorizationServiceConfiguration.endSessionEndpoint != null) {
            // The ID token hint and the post-logout redirect come from the view model. The
            // launched flow's result returns through onActivityResult with code 821.
            EndSessionRequest endSessionRequest = new EndSessionRequest.Builder(authorizationServiceConfiguration)
                    .setIdTokenHint(mViewModel.getIdToken())
                    .setPostLogoutRedirectUri(mViewModel.getEndSessionRedirectUri())
                    .build();

            // 821 is the request code of the end-session (logout) flow
            startActivityForResult(mViewModel.getEndSessionRequestIntent(endSessionRequest), 821);

        } else {
            mViewModel.discardAuthorizationAndState();
            goToLogin();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The progress dialog is dismissed for every result, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
        accountDialog.dismiss();
        // Only a successful end-session result clears the stored authorization and leaves for
        // login. Any other result for 821 keeps the user signed in and shows a failure toast, and
        // other request codes get no further handling.
        if (requestCode == 821 && resultCode == Activity.RESULT_OK) {
            mViewModel.discardAuthorizationAndState();
            goToLogin();
        } else if (requestCode == 821 && resultCode != Activity.RESULT_OK) {
            Toast.makeText(getContext(), getString(R.string.failed_to_logout), Toast.LENGTH_SHORT).show();
        }
    }

    @Click(R.id.btn_ok)
    public void onBtnOkClicked() {
        dismiss();
    }

    @Click(R.id.btn_upgrade_plan)
    public void onBtnUpgradePlanClicked() {
        // Starts from the production URL, so a build that is neither production nor stage also
        // opens it. Only a stage build replaces it.
        String urlToUpgradePlan = getResources().getString(R.string.connect_production_upgrade_plan);

        if (BuildConfig.IS_PRODUCTION) {
            urlToUpgradePlan = getResources().getString(R.string.connect_production_upgrade_plan);
        } else if (BuildConfig.IS_STAGE) {
            urlToUpgradePlan = getResources().getString(R.string.connect_stage_upgrade_plan);
        }

        // A failure to start a viewer, such as no app handling the URL, is caught and shown as a
        // toast instead of crashing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(urlToUpgradePlan));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate, before setupViews and the click handlers read mViewModel
        // and analyticsLogger.
        WelsafenConnectApplication.component().inject(this);
        // STYLE_NO_TITLE removes the dialog's own title bar, and DialogStyle supplies the theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @AfterViews
    public void setupViews() {
        // Indeterminate progress. cancelable(false) stops the user from dismissing it while
        // sign-out is under way.
        accountDialog = new MaterialDialog.Builder(getContext())
                .title(R.string.please_wait)
                .progress(true, 100)
                .progressIndeterminateStyle(true)
                .cancelable(false)
                .build();

        appVersionText.setText(String.format(Locale.US, "v.%s", "1.8.3"));
        // label_logged_in_as is used as a format string, with the account name as its one
        // argument.
        signedInAsText.setText(String.format(Locale.US, getString(R.string.label_logged_in_as), mViewModel.getAccountName()));

        // Visibility is set in both branches, so the notice matches the view model's current state
        // each time the views are set up.
        if (mViewModel.isPlanLimitReached()) {
            planLimitReachedContainer.setVisibility(View.VISIBLE);
        } else {
            planLimitReachedContainer.setVisibility(View.GONE);
        }
    }
}
