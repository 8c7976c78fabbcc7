/*
 * Extends ShareReportDialogFragment with the view plumbing for the share-report dialog. It
 * inflates fragment_share_report when the parent supplies no view, binds the parent's view fields
 * by id, wires six click targets to the parent's handler methods, and nulls those fields when the
 * view is destroyed. onCreate makes this fragment's notifier current while super.onCreate runs and
 * registers the fragment on it. onViewCreated later fires that notifier, which calls
 * onViewChanged, where lookups go through internalFindViewById against the kept root view and
 * binding ends with setupViews. FragmentBuilder_ creates instances with their arguments.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.connect.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareReportDialogFragment_
    extends ShareReportDialogFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while super.onCreate runs, this fragment among them, and
     * calls them back from onViewCreated.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view used for every id lookup; null before onCreateView and again after onDestroyView.
     */
    public View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current means the registration below, and any made during
        // super.onCreate, attach to this fragment's notifier rather than to whichever one was
        // current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so registrations made later by other components do not
        // land on this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ShareReportDialogFragment_.FragmentBuilder_ builder() {
        return new ShareReportDialogFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no view yet, or after onDestroyView, every lookup yields null, and the null checks
        // in onViewChanged then skip wiring.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's own view wins if it returns one; otherwise the layout is inflated without
        // attaching, since the fragment manager adds the returned view to container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_share_report, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the view fields are still unbound while the parent's
        // onViewCreated executes.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        reportLinkText = hasViews.internalFindViewById(R.id.txt_report_link_value);
        shareMessageEdit = hasViews.internalFindViewById(R.id.edt_share_message);
        searchResultsContainer = hasViews.internalFindViewById(R.id.container_contacts_search_results);
        searchContactEdit = hasViews.internalFindViewById(R.id.edt_search_contact);
        searchResultsList = hasViews.internalFindViewById(R.id.contacts_search_results_list);
        emptySearchResultsView = hasViews.internalFindViewById(R.id.empty_view_contact_search_results);
        clearSearchTermButton = hasViews.internalFindViewById(R.id.btn_clear_search_term_text);
        searchContactProgressBar = hasViews.internalFindViewById(R.id.search_contact_progress_bar);
        firstTouchArea = hasViews.internalFindViewById(R.id.view_1);
        secondTouchArea = hasViews.internalFindViewById(R.id.view_2);
        thirdTouchArea = hasViews.internalFindViewById(R.id.view_3);
        contactsList = hasViews.internalFindViewById(R.id.contacts_list);
        containerMessage = hasViews.internalFindViewById(R.id.container_message);
        publicReportUrlContainer = hasViews.internalFindViewById(R.id.public_report_url_container);
        // These four buttons need only a click listener, so they stay local instead of becoming
        // fields.
        View view_btn_close = hasViews.internalFindViewById(R.id.btn_close);
        View view_btn_cancel = hasViews.internalFindViewById(R.id.btn_cancel);
        View view_btn_send_report = hasViews.internalFindViewById(R.id.btn_send_report);
        View view_btn_copy_to_clipboard = hasViews.internalFindViewById(R.id.btn_copy_to_clipboard);
        // Each listener is attached only when its id exists in the inflated layout; a missing view
        // leaves that handler unwired instead of throwing.
        if (clearSearchTermButton!= null) {
            clearSearchTermButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareReportDialogFragment_.this.onBtnClearContactSearchTermClick();
                }
            });
        }
        if (view_btn_close!= null) {
            view_btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareReportDialogFragment_.this.onBtnCloseClick();
                }
            });
        }
        if (view_btn_cancel!= null) {
            view_btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareReportDialogFragment_.this.onBtnCancelClick();
                }
            });
        }
        if (view_btn_send_report!= null) {
            view_btn_send_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareReportDialogFragment_.this.onBtnSendReportClick();
                }
            });
        }
        if (reportLinkText!= null) {
            reportLinkText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareReportDialogFragment_.this.onUrlClick();
                }
            });
        }
        if (view_btn_copy_to_clipboard!= null) {
            view_btn_copy_to_clipboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareReportDialogFragment_.this.onBtnCopyToClipboardClicked();
                }
            });
        }
        // Called last, so setupViews sees every field bound and every listener attached.
        setupViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references keeps the destroyed view hierarchy from being held while the
        // fragment instance lives on, for example on the back stack; the next onCreateView and
        // onViewCreated bind them again.
        contentView_ = null;
        reportLinkText = null;
        shareMessageEdit = null;
        searchResultsContainer = null;
        searchContactEdit = null;
        searchResultsList = null;
        emptySearchResultsView = null;
        clearSearchTermButton = null;
        searchContactProgressBar = null;
        firstTouchArea = null;
        secondTouchArea = null;
        thirdTouchArea = null;
        contactsList = null;
        containerMessage = null;
        publicReportUrlContainer = null;
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ShareReportDialogFragment_.FragmentBuilder_, ShareReportDialogFragment>
    {


        @Override
        public ShareReportDialogFragment build() {
            // Instantiates the subclass, not the parent, so the lifecycle overrides above run;
            // args holds whatever was put into the builder.
            ShareReportDialogFragment_ fragment_ = new ShareReportDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
