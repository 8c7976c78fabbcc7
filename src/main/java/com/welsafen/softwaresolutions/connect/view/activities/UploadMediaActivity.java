/*
 * Receives media shared from other apps or a ticket link opened in the app, and hands them to an
 * upload fragment. handleIntent runs from both onCreate and onNewIntent. When the view model
 * reports no signed-in user, it forwards the intent's extras, action and data to the login
 * activity and finishes. Otherwise it gathers the shared URIs, parses any VIEW link through the
 * view model, logs the outcome, and then creates the fragment or refreshes the one it already has.
 * Back and Up first ask the fragment whether media is still pending, and rebuild the parent stack
 * when this screen is the task root.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.UiThread;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.domain.RotoRooterAppUrlModel;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.view.customException.InvalidDataForContactInTicketForUrl;
import com.welsafen.softwaresolutions.connect.view.customException.InvalidTicketNumberException;
import com.welsafen.softwaresolutions.connect.view.fragments.UploadMediaFragment;
import com.welsafen.softwaresolutions.connect.viewmodels.UploadMediaActivityViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.inject.Inject;

import org.androidannotations.annotations.EActivity;

/**
 * The layout named here is applied by the UploadMediaActivity_ subclass after this class's
 * onCreate has run.
 */
@EActivity(R.layout.activity_upload_media)
public class UploadMediaActivity extends BaseActivity
{
    /**
     * Injected in onCreate and used for both the valid-link and the invalid-link events.
     */
    @Inject
    public AnalyticsLogger mAnalyticsLogger;
    /**
     * Also holds the parsed link model after generateReportAndContactFromTicketUri, until
     * destroyRotoRooterAppUrlModel clears it.
     */
    @Inject
    public UploadMediaActivityViewModel mViewModel;
    /**
     * Null until the first signed-in handleIntent call; later intents refresh this instance
     * instead of adding a second fragment.
     */
    public UploadMediaFragment mUploadFragment;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection must come before handleIntent, which reads mViewModel and mAnalyticsLogger
        // straight away.
        WelsafenConnectApplication.component().inject(this);
        // The slide_up entry is undone by the slide_down animations in onBackPressed.
        overridePendingTransition(R.anim.slide_up, R.anim.stay);
        handleIntent(getIntent());
    }

    @Override
    public void onDestroy()
    {
        mUploadFragment = null;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(final Intent intent)
    {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this intent rather than
        // the one that first started the activity.
        this.setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        switch (item.getItemId())
        {
            // Up in the toolbar goes through onBackPressed, so it gets the same pending-media
            // warning and stack rebuild as the Back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts the exception text under the ErrorMessage key and sends it with the "App Opened Using
     * Invalid URL" category.
     */
    public final void logInvalidUrlError(final String errorMessage)
    {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("ErrorMessage", errorMessage);
        mAnalyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.I, "App Opened Using Invalid URL"),
                                  new AnalyticsAction("Upload Media", null, "App-Opened"),
                                  new AnalyticsLabel(null, null, null, map), false);
    }

    /**
     * Media paths, the link model and the report are gathered independently and passed together.
     * For example, ACTION_SEND with one stream gives a one-item list, a null model and a null
     * report, while ACTION_VIEW gives an empty list and the parsed model.
     */
    public final void handleIntent(final Intent intent)
    {
        ArrayList<String> mediaPaths = new ArrayList<>();
        Bundle extras = intent.getExtras();
        String action = intent.getAction();

        if (mViewModel.isAuthenticated())
        {
            //Multiple Media
            if (Intent.ACTION_SEND_MULTIPLE.equals(action) && extras.containsKey(Intent.EXTRA_STREAM))
            {
                // Each shared URI is stored as its string form.
                for (Uri uri : intent.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM))
                {
                    //Store as string for ease of serialization
                    mediaPaths.add(uri.toString());
                }
            }

            //Single media item
            if (Intent.ACTION_SEND.equals(action) && extras.containsKey(Intent.EXTRA_STREAM))
            {
                Uri mediaUri = extras.getParcelable(Intent.EXTRA_STREAM);
                //Store as string for ease of serialization
                mediaPaths.add(mediaUri.toString());
            }

            // Stays null unless the action is VIEW and parsing succeeds; after a failed parse the
            // error dialog shows and the fragment still opens with a null model.
            RotoRooterAppUrlModel rotoRooterAppUrlModel = null;
            if (Intent.ACTION_VIEW.equals(action))
            {
                Uri uri = intent.getData();
                try
                {
                    mViewModel.generateReportAndContactFromTicketUri(uri);
                    // The model is read before it is cleared, so this local copy is the only one
                    // left for the fragment.
                    rotoRooterAppUrlModel = mViewModel.getRotoRooterAppUrlModel();

                    mViewModel.destroyRotoRooterAppUrlModel();
                    //Clear the model once consumed so returning to the screen
                    //does not reuse old rotoRooterAppUrlModel data.

                    final LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    // Logged as "TRUE" only when a model exists and it has a contact; otherwise
                    // "FALSE".
                    map.put("HasContact",
                            (rotoRooterAppUrlModel != null && rotoRooterAppUrlModel.getContact() != null) ? "TRUE" : "FALSE");
                    if (null != rotoRooterAppUrlModel && null != rotoRooterAppUrlModel.getReport())
                    {
                        final String ticketNumber = rotoRooterAppUrlModel.getReport().getReasonForCall();
                        // Only the length of the report's reason-for-call text is logged, not the
                        // text itself.
                        map.put("TicketNumberLength", String.valueOf(ticketNumber.length()));
                    }

                    mAnalyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.I,
                                                                    "App Opened Using Valid URL"),
                                              new AnalyticsAction("Upload Media", null, "App-Opened"),
                                              new AnalyticsLabel(null, null, null, map), false);
                }
                catch (InvalidDataForContactInTicketForUrl invalidDataForContactInTicketForUrl)
                {
                    // Both exception types get the same handling: an analytics event, a blocking
                    // dialog and a stack trace.
                    logInvalidUrlError(invalidDataForContactInTicketForUrl.getMessage());
                    showTicketUrlError(invalidDataForContactInTicketForUrl.getMessage());
                    invalidDataForContactInTicketForUrl.printStackTrace();
                }
                catch (final InvalidTicketNumberException ite)
                {
                    logInvalidUrlError(ite.getMessage());
                    showTicketUrlError(ite.getMessage());
                    ite.printStackTrace();
                }
            }

            Report report = null;
            // A Report passed under the "EXTRA_REPORT" key overrides the default of null.
            if (intent.hasExtra("EXTRA_REPORT"))
            {
                //Use the report passed in with the intent, if any
                report = (Report) intent.getExtras().getSerializable("EXTRA_REPORT");
            }

            if (null == mUploadFragment)
            {
                // commitAllowingStateLoss lets the replace go through even after the state has
                // been saved, such as from a late onNewIntent, instead of throwing
                // IllegalStateException.
                mUploadFragment = UploadMediaFragment.newInstance(mediaPaths, rotoRooterAppUrlModel, report);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, mUploadFragment);
                transaction.commitAllowingStateLoss();
            }
            else
            {
                mUploadFragment.refreshInstance(mediaPaths, rotoRooterAppUrlModel, report);
            }
        }
        else
        {//Not authenticated, redirect to login
            // Copying the extras, action and data carries the original share or link request over
            // to the login screen; finish then takes this activity off the stack.
            Intent loginIntent = new Intent(this, LoginActivitySSO_.class);
            if (extras != null) {
                loginIntent.putExtras(extras);
            }
            loginIntent.setAction(action);
            loginIntent.setData(intent.getData());
            startActivity(loginIntent);
            finish();
        }
    }

    /**
     * The androidx annotation only documents the thread; it doesn't move the call. The dialog
     * can't be cancelled, and OK only closes it.
     */
    @UiThread
    public void showTicketUrlError(final String message)
    {
        new MaterialDialog.Builder(this)
                .content(message)
                .positiveText(android.R.string.ok)
                .onPositive((materialDialog, dialogAction) ->
                            {
                            })
                .cancelable(false)
                .build()
                .show();
    }


    @Override
    public void onBackPressed()
    {
        // In the warning, the button labelled cancel just closes the dialog, while the neutral
        // exit button calls super.onBackPressed and so skips this check.
        if (mUploadFragment.isMediaAddedForUpload())
        {
            new MaterialDialog.Builder(this).title(R.string.label_warning)
                    .content(getString(R.string.warning_exit_app_with_media_on_upload))
                    .positiveText(android.R.string.cancel)
                    .positiveColor(getResources().getColor(R.color.theme_color_red))
                    .neutralText(R.string.action_exit_app)
                    .neutralColor(getResources().getColor(R.color.theme_color_red))
                    .onNeutral((materialDialog, dialogAction) -> super.onBackPressed()).cancelable(false).show();

        }
        else
        {
            //If we are the only activity in the stack, then we have launched from outside the app
            if (isTaskRoot())
            {
                //Rebuild the parent stack and start it
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                // The parent comes from the manifest through NavUtils; starting the rebuilt stack
                // gives a link or share launch an app screen to land on.
                TaskStackBuilder.create(this)
                                .addNextIntentWithParentStack(upIntent)
                                .startActivities();

                overridePendingTransition(R.anim.slide_down, R.anim.stay);
            }
            else
            {
                super.onBackPressed();

                // The previous screen stays still while this one slides down, the reverse of the
                // slide_up entry.
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        }
    }
}
