/*
 * Binds upload sessions into RecyclerView rows. Each row shows the report's reason and its contact
 * and address, image and video counts, how long ago the session was created, and a status
 * indicator. onCreateViewHolder inflates a row, and ItemViewHolder looks up its views once.
 * onBindViewHolder then fills those views from the session at that position and wires the failed
 * icon and the row to OnUploadSessionItemListener. The list, context and listener come from the
 * constructor and are read on every bind, so after changing the list the caller must notify the
 * adapter.
 */
package com.welsafen.softwaresolutions.connect.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.domain.UploadSession;
import com.welsafen.softwaresolutions.connect.domain.UploadStatus;
import com.welsafen.softwaresolutions.connect.utils.DateUtils;
import com.welsafen.softwaresolutions.connect.view.custom.CircleProgress;
import com.welsafen.softwaresolutions.connect.viewmodels.UploadSessionViewModel;

import java.util.List;
import java.util.Locale;

public class UploadSessionListAdapter extends RecyclerView.Adapter<UploadSessionListAdapter.ItemViewHolder> {

    /**
     * The caller's list is held by reference, not copied. getItemCount, every bind and both click
     * handlers index into it directly.
     */
    public List<UploadSessionViewModel> uploadSessions;

    public Context context;

    /**
     * May be null. Both click handlers check for null before calling it.
     */
    public OnUploadSessionItemListener listener;

    /**
     * Each callback receives the view model found at the row's adapter position at the moment of
     * the click.
     */
    public interface OnUploadSessionItemListener {
        /**
         * Triggers when user clicks on a upload session
         *
         * @param uploadSession upload session
         */
        void onUploadSessionClicked(UploadSessionViewModel uploadSession);

        /**
         * Triggers when user clicks on retry for a upload session
         *
         * @param uploadSession upload session
         */
        void onUploadSessionRetryClicked(UploadSessionViewModel uploadSession);
    }

    public UploadSessionListAdapter(List<UploadSessionViewModel> uploadSessions, Context context, OnUploadSessionItemListener listener) {
        this.uploadSessions = uploadSessions;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Rows whose session is null are still counted. They are bound, but their views are left
        // untouched.
        return uploadSessions.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        // Reads the row index from the position parameter.
        // The same lookup is repeated below for the counts and progress. A null session leaves the
        // recycled row with whatever it showed before.
        final UploadSession item = uploadSessions.get(position).getUploadSession();

        if (item != null) {
            Report report = item.getReport();

            if (report != null) {
                // Setting the reason for the call
                if (report.getReasonForCall() != null && !report.getReasonForCall().isEmpty() && !report.getReasonForCall().equals("null")) {
                    holder.reasonView.setText(report.getReasonForCall());
                } else {
                    holder.reasonView.setText(context.getResources().getString(R.string.label_reason_not_specified));
                }

                // Displaying the contact and the address
                String contactText = "";
                // The report's own contact name is tried first, then the linked contact's. Each is
                // skipped when null, empty or "null", so an empty report field with a linked name
                // "A" shows "A".
                if (report.getContactFileAs() != null && !report.getContactFileAs().isEmpty() && !report.getContactFileAs().equals("null")) {
                    contactText = report.getContactFileAs();
                } else if (report.getContact() != null && report.getContact().getFileAs() != null && !report.getContact().getFileAs().isEmpty() && !report.getContact().getFileAs().equals("null")) {
                    contactText = report.getContact().getFileAs();
                } else {
                    contactText = context.getResources().getString(R.string.label_no_contact);
                }
                String addressText;
                // Falls back to the not-specified label when the jobsite or its display address is
                // null or empty.
                if (report.getJobsite() != null && report.getJobsite().getDisplayAddress() != null && !report.getJobsite().getDisplayAddress().isEmpty()) {
                    addressText = report.getJobsite().getDisplayAddress();
                } else {
                    addressText = context.getString(R.string.address_not_specified);
                }

                // With neither contact nor address, both fallback labels appear, joined by " | ".
                String finalText = contactText + " | " + addressText;
                // Black is set again on every bind because the failed branch below turns this view
                // red, and rows are recycled.
                holder.contactInfoView.setTextColor(context.getResources().getColor(android.R.color.black));
                holder.contactInfoView.setText(finalText);
            } else {
                // A session without a report still reports media, so the second line says where it
                // went instead of a contact.
                holder.reasonView.setText(context.getResources().getString(R.string.no_report_specified));
                holder.contactInfoView.setTextColor(context.getResources().getColor(android.R.color.black));
                holder.contactInfoView.setText(context.getResources().getString(R.string.media_uploaded_to_my_media_folder));
            }

            // Setting number of total images and uploaded images
            if (item.getUploadStatus() != UploadStatus.SYNCED) {
                holder.imageCountView.setText(String.format(Locale.getDefault(), "%d / %d", uploadSessions.get(position).getCompletedImageCount(),
                        uploadSessions.get(position).getTotalImageCount()));

                holder.videoCountView.setText(String.format(Locale.getDefault(), "%d / %d", uploadSessions.get(position).getCompletedVideoCount(),
                        uploadSessions.get(position).getTotalVideoCount()));
            } else {
                holder.imageCountView.setText(String.format(Locale.getDefault(), "%d", uploadSessions.get(position).getTotalImageCount()));

                holder.videoCountView.setText(String.format(Locale.getDefault(), "%d", uploadSessions.get(position).getTotalVideoCount()));
            }

            // Displaying the date of the upload session
            holder.timeAgoView.setText(DateUtils.getFormattedDateDifference(item.getCreatedDate(), System.currentTimeMillis()));

            // Decide what icon to be displayed in progress view
            if (item.getUploadStatus() == UploadStatus.FAILED_TO_UPLOAD) {
                holder.failedIcon.setVisibility(View.VISIBLE);
                holder.completedIcon.setVisibility(View.GONE);
                holder.progressView.setVisibility(View.GONE);
                holder.contactInfoView.setTextColor(context.getResources().getColor(R.color.theme_color_red));
                holder.contactInfoView.setText(context.getResources().getString(R.string.failed_to_upload_retry));
            } else if (item.getUploadStatus() == UploadStatus.SYNCED) {
                holder.completedIcon.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.GONE);
                holder.failedIcon.setVisibility(View.GONE);
            } else {
                holder.completedIcon.setVisibility(View.GONE);
                holder.failedIcon.setVisibility(View.GONE);
                holder.progressView.setVisibility(View.VISIBLE);
                // Narrowed to int before it is handed to the progress view.
                holder.progressView.setProgress((int) uploadSessions.get(position).getProgress());
            }

            // Reads the position at click time, not the bound position, because the row may have
            // moved since binding. -1 means the holder has no position and the click is ignored.
            holder.failedIcon.setOnClickListener(v -> {
                // Make callback when retry is clicked
                if (listener != null && holder.getAdapterPosition() != -1) {
                    listener.onUploadSessionRetryClicked(uploadSessions.get(holder.getAdapterPosition()));
                }
            });

            holder.rootView.setOnClickListener(v -> {
                // Make callback when upload session is clicked
                if (listener != null && holder.getAdapterPosition() != -1) {
                    listener.onUploadSessionClicked(uploadSessions.get(holder.getAdapterPosition()));
                }
            });
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed so
        // that the layout params apply.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_upload_session, parent, false));
    }

    /**
     * Caches the row's view lookups so that binding does no findViewById calls.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView reasonView;
        public View rootView;
        public CircleProgress progressView;
        public TextView contactInfoView;
        public TextView imageCountView;
        public TextView videoCountView;
        public TextView timeAgoView;
        public View completedIcon;
        public View failedIcon;

        public ItemViewHolder(View view) {
            super(view);
            reasonView = view.findViewById(R.id.txt_reason_for_call);
            rootView = view.findViewById(R.id.root_view);
            progressView = view.findViewById(R.id.circle_progress);
            contactInfoView = view.findViewById(R.id.txt_contact_info);
            imageCountView = view.findViewById(R.id.txt_image_count);
            videoCountView = view.findViewById(R.id.txt_video_count);
            timeAgoView = view.findViewById(R.id.txt_time_ago);
            completedIcon = view.findViewById(R.id.img_session_upload_completed);
            failedIcon = view.findViewById(R.id.img_session_upload_failed);
        }
    }
}
