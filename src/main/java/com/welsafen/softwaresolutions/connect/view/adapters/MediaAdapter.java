/*
 * Shows media items in a RecyclerView, one row per MediaItemViewModel. Each row has a title, a
 * play overlay for videos, a 300×300 center-cropped thumbnail loaded through one shared Picasso
 * instance, and a private badge. Thumbnail taps and the edit and delete menu actions go to
 * MediaAdapterListener with the position captured at bind time, and the menu actions are logged to
 * analytics. The privacy toggle is handled here: it flips the item's flag in the list and rebinds
 * every row.
 */
package com.welsafen.softwaresolutions.connect.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.utils.PicassoVideoRequestHandler;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.MediaItemViewModel;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ItemViewHolder> {


    public Context context;
    /**
     * Held by reference, not copied, and getItemCount reads its size live, so the owner must
     * notify the adapter after changing it.
     */
    public List<MediaItemViewModel> mediaItems;
    public Picasso picasso;
    public MediaAdapterListener listener;
    public AnalyticsLogger analyticsLogger;
    /**
     * Built by the first adapter constructed and reused after that. It uses the application
     * context, so the static field does not hold any adapter's own context.
     */
    private static Picasso sharedPicasso;

    /**
     * Creates a new MediaAdapter with the given data set of media items
     * @param context the context used for menus and image loading
     * @param mediaItems the data set to display in the adapter
     * @param analyticsLogger the logger for menu action events
     */
    public MediaAdapter(Context context, List<MediaItemViewModel> mediaItems, AnalyticsLogger analyticsLogger) {
        this.analyticsLogger = analyticsLogger;
        this.context = context;
        this.mediaItems = mediaItems;
        // A Picasso instance shared by all adapters, with a handler added so video files can produce
        // thumbnails.
        if (sharedPicasso == null) {
            sharedPicasso = new Picasso.Builder(context.getApplicationContext())
                    .addRequestHandler(new PicassoVideoRequestHandler())
                    .build();
        }
        picasso = sharedPicasso;
    }

    @Override
    public int getItemCount() {
        return this.mediaItems.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView adds
        // the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_media, parent, false);
        return new ItemViewHolder(v);
    }

    /**
     * Public interface for other objects to be notified of click events on the items in this adapter's data set
     * @param listener the object implementing the listener
     */
    public void setMediaAdapterListener(MediaAdapterListener listener){
        this.listener = listener;
    }

    /**
     * Both click listeners capture this bind's position, so after inserts, moves or removals the
     * rows must be rebound before taps report correct indices.
     */
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        //set title
        if (mediaItems.get(position).getMediaItem().getTitle() == null || mediaItems.get(position).getMediaItem().getTitle().isEmpty()){
            // Null and empty titles both show the placeholder string.
            holder.titleView.setText(R.string.placeholder_media_no_title);
        }else {
            holder.titleView.setText(mediaItems.get(position).getMediaItem().getTitle());
        }

        //set visibility of play icon
        switch (mediaItems.get(position).getMediaItem().getType()){
            case VIDEO:
                holder.playIcon.setVisibility(View.VISIBLE);
                break;
            case PHOTO:
                holder.playIcon.setVisibility(View.GONE);
                break;
        }

        // A new menu listener is created on each bind, holding this position and the adapter's
        // context.
        holder.menuContainer.setOnClickListener(new MediaOverflowMenuClickListener(position, context));
        holder.thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //notify the listener of the tapped item
                if (listener != null){
                    listener.onItemTapped(position);
                }
            }
        });
        //set the thumbnail
        picasso.load(new File(mediaItems.get(position).getMediaItem().getFilePath()))
                .resize(300,300)
                .centerCrop()
                .into(holder.thumbnailView);

        // INVISIBLE rather than GONE keeps the badge's space, so neighbouring views hold their
        // place whether or not the item is private.
        if (mediaItems.get(position).getMediaItem().isPrivate()){
            holder.privateIcon.setVisibility(View.VISIBLE);
        }else {
            holder.privateIcon.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Interface definition for callbacks to be invoked by a MediaAdapter
     */
    public interface MediaAdapterListener{
        /**
         * Called when an item in the RecyclerView is tapped
         * @param position the adapter position of the tapped item
         */
        void onItemTapped(int position);
        /**
         * Sent from the overflow menu's edit and delete actions with the row's bind-time position;
         * the adapter does not remove the item on delete itself.
         */
        void onItemEditTapped(int position);
        void onItemDeleteTapped(int position);
    }

    /**
     * Views are looked up once per holder and reused on every later bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{

        public View menuContainer;
        public ImageView thumbnailView;
        public TextView titleView;
        public ImageView playIcon;
        public ImageView privateIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.txt_title);
            thumbnailView = (ImageView)itemView.findViewById(R.id.img_thumbnail);
            playIcon = (ImageView)itemView.findViewById(R.id.btn_play_video);
            menuContainer = itemView.findViewById(R.id.container_media_item_menu);
            privateIcon = (ImageView)itemView.findViewById(R.id.img_is_private);
        }
    }

    //==========================================
    //  MediaOverflowMenuClickListener
    //==========================================

    public class MediaOverflowMenuClickListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

        public Context context;
        public int position;

        /**
         * Because the position is fixed, the listener acts on whatever item sits at that index
         * when the menu is used.
         */
        public MediaOverflowMenuClickListener(int position, Context context){
            this.position = position;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            // Only the menu container id opens the popup; clicks from any other view id do
            // nothing.
            switch (view.getId()){
                case R.id.container_media_item_menu:
                    PopupMenu menu = new PopupMenu(context, view);
                    menu.getMenuInflater().inflate(R.menu.menu_media_overflow, menu.getMenu());

                    // The title follows the current flag: label_is_public for a private item and
                    // label_is_private otherwise.
                    MenuItem privateStatusMenuItem = menu.getMenu().findItem(R.id.action_change_private_status);
                    if (mediaItems.get(position).getMediaItem().isPrivate()){
                        privateStatusMenuItem.setTitle(R.string.label_is_public);
                    }else {
                        privateStatusMenuItem.setTitle(R.string.label_is_private);
                    }

                    menu.setOnMenuItemClickListener(this);
                    menu.show();
                    break;
            }
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {

            // Read before the switch so that the analytics choice and the toggle both see the old
            // state. For example, a private item logs Make Photo Public and then becomes public.
            boolean isPrivate = mediaItems.get(position).getMediaItem().isPrivate();

            switch (item.getItemId()){
                case R.id.action_edit:
                    analyticsLogger.logEvent(
                            new AnalyticsCategory(AnalyticsCategoryType.S, "Edit Photo Info"),
                            new AnalyticsAction("Upload Media List Item Menu", null, "Edit-Click"),
                            new AnalyticsLabel(null,null,null, null), true);

                    //notify the menu listener
                    if (listener != null){
                        listener.onItemEditTapped(position);
                    }
                    break;

                case R.id.action_delete:
                    analyticsLogger.logEvent(
                            new AnalyticsCategory(AnalyticsCategoryType.S, "Delete Photo"),
                            new AnalyticsAction("Upload Media List Item Menu", null, "Delete-Click"),
                            new AnalyticsLabel(null,null,null, null), true);

                    //notify the menu listener
                    if (listener != null){
                        listener.onItemDeleteTapped(position);
                    }
                    break;

                case R.id.action_change_private_status:
                    analyticsLogger.logEvent(isPrivate ?
                                    new AnalyticsCategory(AnalyticsCategoryType.S, "Make Photo Public") :
                                    new AnalyticsCategory(AnalyticsCategoryType.S, "Make Photo Private"),
                            new AnalyticsAction("Upload Media List Item Menu", null, isPrivate ? "MakePublic-Click" : "MakePrivate-Click"),
                            new AnalyticsLabel(null,null,null, null), true);
                    // Changes the item model inside mediaItems directly, then rebinds every row so
                    // the badge and the menu title update. The listener gets no callback for this
                    // change.
                    mediaItems.get(position).getMediaItem().setPrivate(!isPrivate);
                    notifyDataSetChanged();
                    break;
            }
            // Returns true for every id, so each menu click counts as handled.
            return true;
        }
    }
}
