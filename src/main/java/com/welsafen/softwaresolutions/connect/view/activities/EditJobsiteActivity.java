package com.welsafen.softwaresolutions.connect.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.Jobsite;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.view.custom.ActivityTitleStyle;
import com.welsafen.softwaresolutions.connect.viewmodels.EditJobsiteActivityViewModel;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Form for a jobsite's address. Save clears the coordinates when the address changed and returns
 * the jobsite with EDIT_JOBSITE_SAVED under JOBSITE.
 */
@EActivity(R.layout.activity_edit_jobsite)
public class EditJobsiteActivity extends BaseActivity {

    public static final String JOBSITE = "jobsite";
    public static final int EDIT_REQUEST_CODE = 4101;
    public static final int EDIT_JOBSITE_SAVED = 4102;

    @Inject
    public EditJobsiteActivityViewModel mViewModel;
    @Inject
    public AnalyticsLogger mAnalyticsLogger;

    @ViewById(R.id.toolbar)
    public Toolbar toolbar;
    @ViewById(R.id.edt_address_1)
    public EditText address1Edit;
    @ViewById(R.id.edt_address_2)
    public EditText address2Edit;
    @ViewById(R.id.edt_city)
    public EditText cityEdit;
    @ViewById(R.id.edt_state)
    public EditText stateEdit;
    @ViewById(R.id.edt_postal_code)
    public EditText postalCodeEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WelsafenConnectApplication.component().inject(this);
        mViewModel.setJobsite((Jobsite) getIntent().getSerializableExtra(JOBSITE));
    }

    @AfterViews
    public void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_welsafen_actionbar));
        getSupportActionBar().setTitle(ActivityTitleStyle.style(this, getString(R.string.title_activity_edit_jobsite)));

        Jobsite jobsite = mViewModel.getJobsite();
        address1Edit.setText(jobsite.getAddress1());
        address2Edit.setText(jobsite.getAddress2());
        cityEdit.setText(jobsite.getCity());
        stateEdit.setText(jobsite.getState());
        postalCodeEdit.setText(jobsite.getPostalCode());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_form, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_save:
                onSavePressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The change check compares against the stored values, so it runs before they are replaced.
     */
    public void onSavePressed() {
        String address1 = String.valueOf(address1Edit.getText());
        String address2 = String.valueOf(address2Edit.getText());
        String city = String.valueOf(cityEdit.getText());
        String state = String.valueOf(stateEdit.getText());
        String postalCode = String.valueOf(postalCodeEdit.getText());
        mViewModel.checkIfAddressChanged(address1, address2, city, state, postalCode);

        Jobsite jobsite = mViewModel.getJobsite();
        jobsite.setAddress1(address1);
        jobsite.setAddress2(address2);
        jobsite.setCity(city);
        jobsite.setState(state);
        jobsite.setPostalCode(postalCode);

        Intent result = new Intent();
        result.putExtra(JOBSITE, jobsite);
        setResult(EDIT_JOBSITE_SAVED, result);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAnalyticsLogger.logScreenView("Edit Jobsite", this);
    }
}
