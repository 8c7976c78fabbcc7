/*
 * Shows one contact's email, phone numbers, fax and address, and turns each into an action: a mail
 * chooser, an SMS view, the dialer or a map query. newInstance puts the Contact into the arguments
 * bundle. onCreate injects the view model and analytics logger and hands that Contact to the view
 * model. setupViews runs once the layout's views are bound and reads everything back from the view
 * model. Each button click logs an analytics event before starting its activity, and each listener
 * reads the contact from the view model when clicked rather than capturing values at setup time.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.contacts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.utils.IntentActionVerification;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.ContactDetailsFragmentViewModel;

import java.util.Locale;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.activity_contact_details)
public class ContactDetailsFragment
        extends Fragment {

    /**
     * Key under which newInstance stores the Contact and onCreate reads it back.
     */
    public static final String EXTRA_CONTACT = "CONTACT";

    /**
     * Holds the contact for this screen; it is assigned by the inject call in onCreate, so it is
     * null before that point.
     */
    @Inject
    public ContactDetailsFragmentViewModel viewModel;

    @Inject
    public AnalyticsLogger analyticsLogger;

    // region Views

    @ViewById(R.id.container_email)
    public View emailContainer;

    /**
     * These view fields are bound by id only after the layout exists and are null before that and
     * after the view is destroyed; setupViews is the first code here that uses them.
     */
    @ViewById(R.id.txt_email)
    public TextView emailText;

    @ViewById(R.id.container_mobile_phone)
    public View mobilePhoneContainer;

    @ViewById(R.id.container_telephone)
    public View telephoneContainer;

    @ViewById(R.id.container_fax)
    public View faxContainer;

    @ViewById(R.id.container_address)
    public View addressContainer;

    @ViewById(R.id.txt_address)
    public TextView addressText;
    @ViewById(R.id.btn_send_email)
    public ImageButton sendEmailButton;

    @ViewById(R.id.txt_mobile)
    public TextView mobileText;
    @ViewById(R.id.btn_send_message)
    public ImageButton sendMessageButton;
    @ViewById(R.id.btn_call_mobile)
    public ImageButton callMobileButton;

    @ViewById(R.id.txt_telephone)
    public TextView telephoneText;
    @ViewById(R.id.btn_call_telephone)
    public ImageButton callTelephoneButton;

    @ViewById(R.id.txt_fax)
    public TextView faxText;

    @ViewById(R.id.btn_navigate_map)
    public ImageButton navigateMapButton;

    // endregion

    // region Factory Method

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ContactDetailsFragment.
     */
    public static ContactDetailsFragment newInstance(final Contact contact) {
        // putSerializable requires Contact to be Serializable; arguments are restored when the
        // fragment is recreated, which a constructor parameter would not be.
        final Bundle args = new Bundle();
        args.putSerializable(EXTRA_CONTACT, contact);

        // The underscore subclass is created because it binds the @ViewById fields and calls
        // setupViews; a plain instance has no code here that does either.
        ContactDetailsFragment contactDetailsFragment = new ContactDetailsFragment_();
        contactDetailsFragment.setArguments(args);

        return contactDetailsFragment;
    }

    // endregion

    // region Lifecycle

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before the next line, which dereferences viewModel; swapping the two
        // would hit a null field.
        WelsafenConnectApplication.component().inject(this);

        // getArguments must be non-null, so create the fragment through newInstance or a builder
        // that sets arguments; a missing key gives a null contact, and setupViews then does
        // nothing.
        viewModel.setContact((Contact) getArguments().getSerializable(EXTRA_CONTACT));
    }

    // endregion

    // region Fragment Lifecycle

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, so coming back from the mail, SMS or dialer app records another
        // screen view.
        analyticsLogger.logScreenView("Contact Details", getActivity());
    }

    // endregion

    // region After Views

    @AfterViews
    public void setupViews() {
        // With no contact, no container is touched and every listener stays unset.
        if (viewModel.getContact() != null) {
            // Email
            if (viewModel.getContact().getEmail() != null && ! viewModel.getContact().getEmail().isEmpty()) {
                // This method only ever sets containers to VISIBLE and never hides one.
                emailContainer.setVisibility(View.VISIBLE);

                emailText.setText(viewModel.getContact().getEmail());
                sendEmailButton.setOnClickListener(view -> {
                    // Each click logs its event first, so the event is recorded even if starting
                    // the activity afterwards fails.
                    analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Send Email"),
                            new AnalyticsAction("Contact Info", null, "SendEmail-Click"),
                            new AnalyticsLabel(null, null, null, null), true);
                    Intent sendEmail = new Intent(Intent.ACTION_SEND);
                    sendEmail.setType("plain/text");

                    // EXTRA_EMAIL takes an array of recipients; here it holds the single contact
                    // address.
                    String[] sendAddress = new String[]{
                            viewModel.getContact().getEmail()
                    };

                    sendEmail.putExtra(Intent.EXTRA_EMAIL, sendAddress);
                    // This setType replaces the one above, so the intent is sent with type
                    // message/rfc822.
                    sendEmail.setType("message/rfc822");

                    // createChooser shows a picker titled "Send Email" every time instead of
                    // letting a default app take the intent directly.
                    startActivity(Intent.createChooser(sendEmail, "Send Email"));
                });
            }

            // Phone
            if ((viewModel.getContact().getMobilePhone() != null && ! viewModel.getContact().getMobilePhone().isEmpty())
                    || (viewModel.getContact().getPhone() != null && ! viewModel.getContact().getPhone().isEmpty())) {

                // Mobile Phone
                if (viewModel.getContact().getMobilePhone() != null && ! viewModel.getContact().getMobilePhone().isEmpty()) {

                    // Reached only for a non-empty mobile number; the outer test also admits a
                    // contact with just a landline, and then only the telephone block below runs.
                    mobilePhoneContainer.setVisibility(View.VISIBLE);

                    mobileText.setText(viewModel.getContact().getMobilePhone());

                    // The check uses the same action and scheme the click will use; the click
                    // listener on the next line is attached whatever that call decides.
                    IntentActionVerification.makeButtonInvisibleIfNoIntentForActionInSystem(sendMessageButton, Intent.ACTION_VIEW, "sms:", getActivity());
                    sendMessageButton.setOnClickListener(view -> {
                        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Send Message"),
                                new AnalyticsAction("Contact Info", null, "SendMessage-Click"),
                                new AnalyticsLabel(null, null, null, null), true);
                        // fromParts builds the sms: URI from the raw number as its scheme-specific
                        // part, with no string concatenation.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", viewModel.getContact().getMobilePhone(), null)));
                    });

                    IntentActionVerification.makeButtonInvisibleIfNoIntentForActionInSystem(callMobileButton, Intent.ACTION_DIAL, "tel:", getActivity());
                    callMobileButton.setOnClickListener(view -> {
                        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Call Contact On Mobile"),
                                new AnalyticsAction("Contact Info", null, "CallMobile-Click"),
                                new AnalyticsLabel(null, null, null, null), true);
                        // Intent.ACTION_DIAL launches the phone app
                        // Intent.ACTION_CALL launches the phone app and then makes the call
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // Here the number is appended to "tel:" and parsed as is, so 0612345678
                        // gives tel:0612345678; ACTION_DIAL only prefills the dialer and needs no
                        // call permission.
                        intent.setData(Uri.parse("tel:" + viewModel.getContact().getMobilePhone()));
                        startActivity(intent);
                    });
                }

                // Telephone
                if (viewModel.getContact().getPhone() != null && ! viewModel.getContact().getPhone().isEmpty()) {

                    telephoneContainer.setVisibility(View.VISIBLE);

                    telephoneText.setText(viewModel.getContact().getPhone());

                    // Same check as the mobile call button, applied to the landline call button.
                    IntentActionVerification.makeButtonInvisibleIfNoIntentForActionInSystem(callTelephoneButton, Intent.ACTION_DIAL, "tel:", getActivity());
                    callTelephoneButton.setOnClickListener(view -> {
                        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Call Contact On Phone"),
                                new AnalyticsAction("Contact Info", null, "CallPhone-Click"),
                                new AnalyticsLabel(null, null, null, null), true);
                        // Intent.ACTION_DIAL launches the phone app
                        // Intent.ACTION_CALL launches the phone app and then makes the call
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + viewModel.getContact().getPhone()));
                        startActivity(intent);
                    });
                }
            }

            // Fax
            if (viewModel.getContact().getFax() != null && ! viewModel.getContact().getFax().isEmpty()) {
                // Fax is display-only; no button or intent is attached to it.
                faxContainer.setVisibility(View.VISIBLE);

                faxText.setText(viewModel.getContact().getFax());
            }

            // Address
            if (! viewModel.getContact().getDisplayAddress().isEmpty()) {
                // getDisplayAddress is used without a null check, so the contact must return a
                // string, which is empty when there is no address.
                addressContainer.setVisibility(View.VISIBLE);

                addressText.setText(viewModel.getContact().getDisplayAddress());

                navigateMapButton.setOnClickListener(view -> {

                    analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Show Directions"),
                            new AnalyticsAction("Contact Info", null, "ShowDirections-Click"),
                            new AnalyticsLabel(null, null, null, null), true);

                    String uri;

                    // Coordinates are used only when both are present and non-zero; a latitude of
                    // exactly 0, or a missing longitude, falls back to searching by address text.
                    if (viewModel.getContact().getLatitude() != null
                            && viewModel.getContact().getLongitude() != null
                            && viewModel.getContact().getLatitude() != 0
                            && viewModel.getContact().getLongitude() != 0) {

                        // Locale.ENGLISH keeps a dot as the decimal separator, and %f prints six
                        // decimals, so 51.5 and -0.12 give geo:0,0?q=51.500000,-0.120000(name),
                        // with the file-as text as the label in parentheses.
                        uri = String.format(Locale.ENGLISH, "geo:0,0?q=%f,%f(%s)",
                                viewModel.getContact().getLatitude(),
                                viewModel.getContact().getLongitude(),
                                viewModel.getContact().getFileAs());
                    }
                    else {

                        // The address is encoded for the query; Uri.parse does not escape it.
                        uri = String.format(Locale.ENGLISH, "geo:0,0?q=%s(%s)",
                                Uri.encode(viewModel.getContact().getDisplayAddress()),
                                viewModel.getContact().getFileAs());
                    }

                    // ACTION_VIEW passes the geo: URI to an app that handles that scheme.
                    startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri)));

                });
            }
        }
    }

    // endregion
}
