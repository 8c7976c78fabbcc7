/*
 * Displays one jobsite's address, opens it in a map app and lets the user edit it. onCreate
 * injects dependencies and loads the jobsite passed in the intent into the view model. Once views
 * are bound, init fills the toolbar and address by reading that jobsite back. The edit menu item
 * sends the current jobsite to EditJobsiteActivity_, and onActivityResult takes the saved copy,
 * hands it to the view model and refreshes the address.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.Jobsite;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.view.custom.ActivityTitleStyle;
import com.welsafen.softwaresolutions.connect.viewmodels.JobsiteDetailsViewModel;

import java.util.Locale;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Shows a report's jobsite address with a map link; an edit made in EditJobsiteActivity is stored
 * and shown.
 */
@EActivity(R.layout.activity_jobsite_details)
public class JobsiteDetailsActivity extends BaseActivity {

    @Inject
    public JobsiteDetailsViewModel mViewModel;
    @Inject
    public AnalyticsLogger mAnalyticsLogger;

    @ViewById(R.id.toolbar)
    public Toolbar toolbar;
    @ViewById(R.id.txt_address)
    public TextView addressText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the next line, which uses mViewModel. The intent must carry a
        // Jobsite under JOBSITE, because init reads its address with no null check.
        WelsafenConnectApplication.component().inject(this);
        mViewModel.setJobsite((Jobsite) getIntent().getSerializableExtra(EditJobsiteActivity.JOBSITE));
    }

    @AfterViews
    public void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_welsafen_actionbar));
        getSupportActionBar().setTitle(ActivityTitleStyle.style(this, getString(R.string.title_activity_jobsite_details)));
        addressText.setText(mViewModel.getJobsite().getDisplayAddress());
    }

    @Click(R.id.btn_navigate_map)
    public void onMapPressed() {
        Jobsite jobsite = mViewModel.getJobsite();
        String url;
        if (jobsite.getLatitude() != null && jobsite.getLongitude() != null) {
            // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale. %f
            // prints six decimals, so latitude 52.37 and longitude 4.89 give
            // geo:0,0?q=52.370000,4.890000.
            url = String.format(Locale.ENGLISH, "geo:0,0?q=%f,%f", jobsite.getLatitude(), jobsite.getLongitude());
        } else {
            // Without both coordinates, the address text is searched instead. It is
            // percent-encoded so spaces become %20: Main St 5 becomes Main%20St%205.
            url = String.format(Locale.ENGLISH, "geo:0,0?q=%s", Uri.encode(jobsite.getDisplayAddress()));
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_edit:
                Intent intent = new Intent(this, EditJobsiteActivity_.class);
                intent.putExtra(EditJobsiteActivity.JOBSITE, mViewModel.getJobsite());
                startActivityForResult(intent, EditJobsiteActivity.EDIT_REQUEST_CODE);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a saved edit from this screen's own request is applied. A cancelled edit, or any
        // other result code, leaves the shown jobsite untouched.
        if (requestCode == EditJobsiteActivity.EDIT_REQUEST_CODE && resultCode == EditJobsiteActivity.EDIT_JOBSITE_SAVED) {
            mViewModel.setJobsite((Jobsite) data.getSerializableExtra(EditJobsiteActivity.JOBSITE));
            mViewModel.updateJobsite();
            addressText.setText(mViewModel.getJobsite().getDisplayAddress());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so each visit, including coming back from the
        // editor, logs a screen view.
        mAnalyticsLogger.logScreenView("Jobsite Details", this);
    }
}
