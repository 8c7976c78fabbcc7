package com.welsafen.softwaresolutions.connect.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.view.custom.ActivityTitleStyle;
import com.welsafen.softwaresolutions.connect.view.customException.InvalidContactException;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.EditContactActivityViewModel;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Form for a new or existing contact. Save validates it, stores it when changed and returns it
 * with result 629 under "extraContact".
 */
@EActivity(R.layout.activity_edit_contact)
public class EditContactActivity extends BaseActivity {

    public static final String EDIT_TYPE = "editType";
    public static final String EDIT_EXISTING_CONTACT = "editExistingContact";
    public static final String EDIT_NEW_CONTACT = "editNewContact";
    public static final String EXTRA_CONTACT = "extraContact";
    public static final int EDIT_CONTACT_REQUEST = 7256;
    public static final int CONTACT_SAVED = 629;

    @Inject
    public EditContactActivityViewModel mViewModel;
    @Inject
    public AnalyticsLogger mAnalyticsLogger;

    @ViewById(R.id.toolbar)
    public Toolbar toolbar;
    @ViewById(R.id.edt_company)
    public EditText companyEdit;
    @ViewById(R.id.edt_first_name)
    public EditText firstNameEdit;
    @ViewById(R.id.edt_last_name)
    public EditText lastNameEdit;
    @ViewById(R.id.edt_file_as)
    public EditText fileAsEdit;
    @ViewById(R.id.edt_title)
    public EditText titleEdit;
    @ViewById(R.id.edt_email)
    public EditText emailEdit;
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
    @ViewById(R.id.edt_phone)
    public EditText phoneEdit;
    @ViewById(R.id.edt_phone_extension)
    public EditText phoneExtensionEdit;
    @ViewById(R.id.edt_mobile_phone)
    public EditText mobilePhoneEdit;
    @ViewById(R.id.edt_fax)
    public EditText faxEdit;
    @ViewById(R.id.radio_residential)
    public RadioButton residentialRadio;
    @ViewById(R.id.radio_commercial)
    public RadioButton commercialRadio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WelsafenConnectApplication.component().inject(this);
        mViewModel.setContact((Contact) getIntent().getSerializableExtra(EXTRA_CONTACT));
        mViewModel.setRequestedFromEditReport(getIntent().getBooleanExtra(EditReportActivity.REQUESTED_FROM_EDIT_REPORT, false));
    }

    @AfterViews
    public void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_welsafen_actionbar));
        getSupportActionBar().setTitle(ActivityTitleStyle.style(this,
                getString(EDIT_EXISTING_CONTACT.equals(getIntent().getStringExtra(EDIT_TYPE))
                        ? R.string.title_activity_edit_contact : R.string.title_activity_create_contact)));

        Contact contact = mViewModel.getContact();
        companyEdit.setText(contact.getCompanyName());
        firstNameEdit.setText(contact.getFirstName());
        lastNameEdit.setText(contact.getLastName());
        fileAsEdit.setText(contact.getFileAs());
        titleEdit.setText(contact.getTitle());
        emailEdit.setText(contact.getEmail());
        address1Edit.setText(contact.getAddress1());
        address2Edit.setText(contact.getAddress2());
        cityEdit.setText(contact.getCity());
        stateEdit.setText(contact.getState());
        postalCodeEdit.setText(contact.getPostalCode());
        phoneEdit.setText(contact.getPhone());
        phoneExtensionEdit.setText(contact.getPhoneExtension());
        mobilePhoneEdit.setText(contact.getMobilePhone());
        faxEdit.setText(contact.getFax());
        residentialRadio.setChecked(contact.getContactClass() == Contact.ContactClass.RESIDENTIAL);
        commercialRadio.setChecked(contact.getContactClass() == Contact.ContactClass.COMMERCIAL);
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

    public void onSavePressed() {
        updateContactWithNewValues();
        try {
            mViewModel.validateContact();
        } catch (InvalidContactException e) {
            new MaterialDialog.Builder(this)
                    .title(R.string.error)
                    .content(e.getMessage())
                    .positiveText(R.string.txt_ok)
                    .show();
            return;
        }
        if (mViewModel.isContactChanged()) {
            mViewModel.saveContact(mViewModel.getContact());
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_CONTACT, mViewModel.getContact());
        setResult(CONTACT_SAVED, result);
        finish();
    }

    /**
     * Empty fields become null, so an untouched field does not count as a change.
     */
    public void updateContactWithNewValues() {
        Contact contact = mViewModel.getContact();
        contact.setCompanyName(textOf(companyEdit));
        contact.setFirstName(textOf(firstNameEdit));
        contact.setLastName(textOf(lastNameEdit));
        contact.setFileAs(textOf(fileAsEdit));
        contact.setTitle(textOf(titleEdit));
        contact.setEmail(textOf(emailEdit));
        contact.setAddress1(textOf(address1Edit));
        contact.setAddress2(textOf(address2Edit));
        contact.setCity(textOf(cityEdit));
        contact.setState(textOf(stateEdit));
        contact.setPostalCode(textOf(postalCodeEdit));
        contact.setPhone(textOf(phoneEdit));
        contact.setPhoneExtension(textOf(phoneExtensionEdit));
        contact.setMobilePhone(textOf(mobilePhoneEdit));
        contact.setFax(textOf(faxEdit));
        contact.setContactClass(commercialRadio.isChecked() ? 2 : 1);
    }

    public static String textOf(EditText editText) {
        String text = String.valueOf(editText.getText()).trim();
        return text.isEmpty() ? null : text;
    }

    @Override
    public void onResume() {
        super.onResume();
        mAnalyticsLogger.logScreenView("Edit Contact", this);
    }
}
