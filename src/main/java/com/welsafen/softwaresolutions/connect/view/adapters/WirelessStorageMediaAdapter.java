/*
 * Shows media files as a grid of thumbnails grouped under sticky day headers, with selection
 * checkmarks and video durations. The constructor receives its two Picasso helpers through
 * injection, registers itself for video metadata callbacks, and builds a Picasso instance that
 * routes loads through the video frame handler. files and headerIds line up by position: headerIds
 * gives each position's group id, and items flagged isFakeItemForStickyHeaderGridView render
 * hidden with an empty header. When a video's duration arrives, onVideoMetadataRetrieved stores it
 * on the matching file and asks the listener to refresh. Each created header holder is kept so
 * that updateHeaders can relabel the select buttons later.
 */
package com.welsafen.softwaresolutions.connect.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.utils.PicassoWelsafenDownload;
import com.welsafen.softwaresolutions.connect.utils.PicassoVideoFrameRequestHandler;
import com.welsafen.softwaresolutions.connect.utils.TimeUtils;
import com.welsafen.softwaresolutions.connect.view.custom.stikyheadersrecyclerview.IStickyHeaderAdapter;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.FileViewModel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class WirelessStorageMediaAdapter extends RecyclerView.Adapter<WirelessStorageMediaAdapter.ItemViewHolder>
        implements IStickyHeaderAdapter<WirelessStorageMediaAdapter.HeaderHolder>, PicassoVideoFrameRequestHandler.OnVideoMetadataRetrieved {

    /**
     * Reused by every header bind instead of allocating a new Calendar. Its time is overwritten on
     * each bind.
     */
    public Calendar calendar;

    /**
     * Null until the inject call in the constructor fills it, as is the field below.
     */
    @Inject
    public PicassoVideoFrameRequestHandler mPicassoVideoFrameRequestHandler;

    @Inject
    public PicassoWelsafenDownload mPicassoWelsafenDownload;

    public Context context;

    /**
     * Header holders in creation order. Items are only ever added, and updateHeaders pairs them
     * with its argument by this order.
     */
    public List<HeaderHolder> headerHolders;

    /**
     * Maps a list position to its group id. A position with no entry makes getHeaderId return -1.
     */
    public HashMap<Integer, Integer> headerIds;

    public List<FileViewModel> files;

    public Picasso picasso;

    public void setMediaAdapterListener(MediaAdapterListener mediaAdapterListener) {
        this.listener = mediaAdapterListener;
    }

    public MediaAdapterListener listener;

    public interface MediaAdapterListener {
        void refreshRecyclerView();
    }

    /**
     * Placeholder items are ignored, so an empty list, or one holding only placeholders, counts as
     * all selected.
     */
    public boolean areAllMediasSelectedForGroup(List<FileViewModel> items) {
        for (FileViewModel item : items) {
            if (!item.isFakeItemForStickyHeaderGridView() && !item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shuts down the Picasso instance built in the constructor, which thumbnail loads in
     * onBindViewHolder go through.
     */
    public void clearMemory() {
        picasso.shutdown();
    }

    @Override
    public void onVideoMetadataRetrieved(String path, long duration) {
        // Stops at the first file whose path matches. The listener is asked to refresh even when
        // nothing matched, or when context or files is null.
        if (context != null && files != null) {
            for (FileViewModel file : files) {
                // path is checked first so that equals is never called with a null path.
                if (path != null && !file.isFakeItemForStickyHeaderGridView() && file.getPath().equals(path)) {
                    file.setVideoDuration(duration);
                    break;
                }
            }
        }
        if (listener != null) {
            listener.refreshRecyclerView();
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        public View mHeaderContainer;
        public TextView mHeader, mSelect;

        public HeaderHolder(View itemView) {
            super(itemView);
            mHeader = itemView.findViewById(R.id.txt_header_name);
            mHeaderContainer = itemView.findViewById(R.id.container_header);
            mSelect = itemView.findViewById(R.id.btn_select_all_from_day);
        }
    }

    public WirelessStorageMediaAdapter(Context context, List<FileViewModel> items, HashMap<Integer, Integer> headerIds) {
        this.context = context;
        this.files = items;
        this.headerIds = headerIds;

        // Injection must come before the next lines, which use both injected fields.
        WelsafenConnectApplication.component().inject(this);
        this.calendar = Calendar.getInstance();
        this.headerHolders = new ArrayList<>();

        // Registers this adapter so that onVideoMetadataRetrieved receives durations found while
        // video frames are loaded.
        mPicassoVideoFrameRequestHandler.setOnVideoMetadataRetrieved(this);
        // Using Picasso to load the file and display it in the grid view cell
        picasso = mPicassoWelsafenDownload.getBuilder().addRequestHandler(mPicassoVideoFrameRequestHandler).build();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wireless_media, parent, false));
    }

    @Override
    public long getHeaderId(int position) {
        // get returns null for an unmapped position. Unboxing that null throws, and the catch
        // turns the exception into -1.
        try {
            return headerIds.get(position);
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_media_for_report_header, parent, false);
        final HeaderHolder viewHolder = new HeaderHolder(view);

        // Kept for updateHeaders, which cannot reach holders through the RecyclerView.
        headerHolders.add(viewHolder);

        return viewHolder;
    }

    public void updateHeaders(List<Boolean> listContainsAllMediasSelected) {
        int index = 0;
        for (HeaderHolder holder : headerHolders) {
            // Entry i labels the i-th created holder, so the list needs at least as many entries
            // as there are holders.
            holder.mSelect.setText(listContainsAllMediasSelected.get(index) ? context.getString(R.string.txt_deselect) : context.getString(R.string.txt_select));
            index++;
        }
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        // Fresh calendars on every bind, so "today" follows the clock when a header is rebound
        // after midnight.
        final Calendar today = Calendar.getInstance();
        final Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);

        String headerText;
        if (!files.get(position).isFakeItemForStickyHeaderGridView()) {
            // A null creation date is treated as time zero.
            calendar.setTimeInMillis(files.get(position).getCreationDate() != null ? files.get(position).getCreationDate().getTime() : 0);
            // Today matches on year, month and day. Yesterday matches on year and day of year, and
            // add(DATE, -1) rolls across month and year ends, so on January 1 it finds December 31
            // of the previous year.
            if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH) && calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {
                headerText = context.getString(R.string.txt_today);
            } else if (calendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                headerText = context.getString(R.string.txt_yesterday);
            } else {
                headerText = TimeUtils.getDateStringFromMillisWithoutHour(calendar.getTimeInMillis());
            }
        } else {
            headerText = "";
        }

        viewholder.mHeader.setText(headerText);
        // Narrowed to int for comparison with the int values read from headerIds below.
        int currentHeaderId = (int) getHeaderId(position);
        int indexFrom = -1;
        int indexTo = -1;
        // indexFrom is the first index with this header id and indexTo the last. subList excludes
        // its end, so it is given indexTo + 1 to include the last item of the group.
        for (int i = 0; i < files.size(); i++) {
            // Every position up to files.size() must be mapped here, because the value is unboxed
            // with no catch.
            int headerId = headerIds.get(i);
            // With ids [1, 1, 2, 2, 2] and current id 2, indexFrom becomes 2 and indexTo becomes
            // 4.
            if (headerId == currentHeaderId && indexFrom == -1) {
                indexFrom = i;
            }
            if (headerId == currentHeaderId) {
                indexTo = i;
            }
        }

        boolean allSelected = areAllMediasSelectedForGroup(files.subList(indexFrom, indexTo + 1));

        // Resolves the resource id directly, so "Deselect" appears only when every real item in
        // the group is checked.
        viewholder.mSelect.setText(allSelected ? R.string.txt_deselect : R.string.txt_select);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // Placeholder rows are hidden and load no thumbnail.
        if (files.get(position).isFakeItemForStickyHeaderGridView()) {
            holder.rootView.setVisibility(View.GONE);
        } else {
            holder.timeView.setText(TimeUtils.getHourFromMillis(files.get(position).getCreationDate() != null ? files.get(position).getCreationDate().getTime() : 0, false));

            // Reset on every bind because recycled rows may still carry a previous file's state.
            // The load callback updates them afterwards.
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.rootView.setVisibility(View.VISIBLE);
            holder.checkIcon.setVisibility(View.INVISIBLE);
            holder.durationView.setVisibility(View.INVISIBLE);

            // Any file type containing "video" gets a play button. Its duration shows only once it
            // is known, not -1.
            if (files.get(position).getFileType().contains("video")) {
                if (files.get(position).getVideoDuration() != -1) {
                    holder.durationView.setVisibility(View.VISIBLE);
                    // Formats as minutes and leftover seconds: 125000 ms gives 2 minutes and 125 −
                    // 120 = 5 seconds, so "02:05". Minutes are not capped, so 65 minutes shows
                    // "65:00".
                    holder.durationView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(files.get(position).getVideoDuration()),
                            TimeUnit.MILLISECONDS.toSeconds(files.get(position).getVideoDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(files.get(position).getVideoDuration()))));
                }

                holder.playButton.setVisibility(View.VISIBLE);
            } else {
                holder.playButton.setVisibility(View.GONE);
            }

            // Using Picasso to load the file and display it in the grid view cell
            Callback callback = new Callback() {
                @Override
                public void onSuccess() {
                    holder.progressBar.setVisibility(View.INVISIBLE);

                    // Calculating animation based on the selection status of each item.
                    Animation scaleAnimation;
                    int duration;
                    float currentScale;
                    float maxScale;

                    // Checked items end at 0.86 scale. If the item is already scaled down, the
                    // jump takes zero time. Otherwise it shrinks from full size over 250 ms.
                    // scaledDown records the state so that a rebind does not replay the shrink.
                    if (files.get(position).isChecked()) {
                        holder.checkIcon.setVisibility(View.VISIBLE);
                        if (files.get(position).isScaledDown()) {
                            currentScale = 0.86f;
                            maxScale = 0.86f;
                            duration = 0;
                        } else {
                            currentScale = 1.0f;
                            maxScale = 0.86f;
                            duration = 250;
                        }
                        files.get(position).setScaledDown(true);
                    } else {
                        holder.checkIcon.setVisibility(View.INVISIBLE);
                        files.get(position).setScaledDown(false);
                        currentScale = 1f;
                        maxScale = 1.0f;
                        duration = 0;
                    }

                    // Overrides the scale start for a recent toggle. PREVIOUS_CHECKED animates from
                    // 0.86 back to the max scale and is consumed, so it plays only once.
                    switch (files.get(position).getMediaCheckType()) {
                        case CHECKED:
                            currentScale = 1.0f;
                            duration = 0;
                            break;
                        case PREVIOUS_CHECKED:
                            currentScale = 0.86f;
                            duration = 250;
                            files.get(position).setMediaCheckType(FileViewModel.MediaCheckType.NEVER_CHECKED);
                            break;
                    }

                    // Scales around the thumbnail's centre.
                    scaleAnimation = new ScaleAnimation(currentScale, maxScale,
                            currentScale, maxScale,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);

                    // Keeps the final scale after the animation ends, so checked thumbnails stay
                    // shrunk.
                    scaleAnimation.setFillAfter(true);
                    scaleAnimation.setDuration(duration);

                    holder.thumbnailContainer.startAnimation(scaleAnimation);
                }

                @Override
                public void onError() {
                    // Picasso was unable to load the image from the file, so the progress bar stays shown
                    holder.progressBar.setVisibility(View.VISIBLE);
                }
            };

            // Each thumbnail is decoded at 300 by 300 and centre-cropped. Paths go through the
            // handlers added to this Picasso instance, including the video frame handler.
            picasso.load(files.get(position).getPath())
                    .resize(300, 300)
                    .centerCrop()
                    .into(holder.thumbnailView, callback);
        }
    }

    /**
     * Caches the grid cell's view lookups for binding.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnailView;
        public ProgressBar progressBar;
        public ImageView playButton;
        public TextView durationView;
        public TextView timeView;
        public View checkIcon;
        public View thumbnailContainer;
        public View rootView;

        public ItemViewHolder(View view) {
            super(view);

            rootView = view.findViewById(R.id.root);
            thumbnailView = view.findViewById(R.id.img_thumbnail);
            playButton = view.findViewById(R.id.btn_play_video);
            checkIcon = view.findViewById(R.id.ic_check_filled);
            progressBar = view.findViewById(R.id.progress_bar);
            durationView = view.findViewById(R.id.txt_video_duration);
            timeView = view.findViewById(R.id.txt_time);
            thumbnailContainer = view.findViewById(R.id.container_thumbnail);
        }
    }
}
