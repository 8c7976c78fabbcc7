/*
 * Shows media items as a grid of thumbnails under sticky headers. The headers split the items into
 * public ones, those before publicCount, and private ones after. Each cell loads its image through
 * the Picasso instance passed in. Once the image has loaded, the thumbnail container scales down
 * to 86 percent if the item is selected, or back to full size if not. The scale values are kept on
 * the holder so onViewAttachedToWindow can snap a recycled cell to its final scale, and taps on
 * the thumbnail or the fullscreen button go to the listener with the item and its position.
 */
package com.welsafen.softwaresolutions.connect.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.view.custom.stikyheadersrecyclerview.IStickyHeaderAdapter;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.MediaItemViewModel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShareMediaAdapter extends RecyclerView.Adapter<ShareMediaAdapter.ItemViewHolder> implements IStickyHeaderAdapter<ShareMediaAdapter.HeaderHolder>
{
    public Context context;
    public List<MediaItemViewModel> mediaItems;
    public MediaAdapterListener listener;
    public Picasso picasso;
    /**
     * Items at positions below this count are public; all the rest are private.
     */
    public int publicCount;

    public interface MediaAdapterListener
    {
        void onItemTapped (MediaItemViewModel mediaItem, int index);
        void onFullScreenItemTapped (MediaItemViewModel mediaItem, int index);
    }

    public ShareMediaAdapter(Context context, Picasso picasso, List<MediaItemViewModel> mediaItems, final int publicCount, int initialMediaCheckedCount)
    {
        this.context = context;
        this.mediaItems = mediaItems;
        this.publicCount = publicCount;
        this.picasso = picasso;
    }

    @Override
    public int getItemCount()
    {
        return mediaItems.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position)
    {
        // A null or empty title falls back to the placeholder string.
        if (mediaItems.get(position).getMediaItem().getTitle() != null && !mediaItems.get(position).getMediaItem().getTitle().isEmpty())
        {
            holder.titleText.setText(mediaItems.get(position).getMediaItem().getTitle());
        }
        else
        {
            holder.titleText.setText(R.string.placeholder_media_no_title);
        }

        // The first two media types have no play icon
        switch (mediaItems.get(position).getMediaItem().getType())
        {
            case PHOTO:
            case VIDEO:
                holder.playIcon.setVisibility(View.GONE);
                break;
        }

        // Items flagged as fake for the sticky header grid hide the whole cell and skip both image
        // loading and the click listeners.
        if (mediaItems.get(position).isFakeItemForStickyHeaderGridView())
        {
            holder.root.setVisibility(View.GONE);
        }
        else
        {
            holder.root.setVisibility(View.VISIBLE);
            // The check icon starts hidden and is shown only after the image has loaded, and only
            // if the item is selected.
            holder.checkIcon.setVisibility(View.INVISIBLE);

            // The image is loaded from the file path at 300 by 300, centre cropped, and a loading
            // placeholder is shown until it is ready.
            picasso.load(mediaItems.get(position).getMediaItem().getFilePath())
                    .resize(300, 300)
                    .centerCrop()
                    .placeholder(context.getResources().getDrawable(R.drawable.placeholder_loading_thumbnail))
                    .into(holder.thumbnail, new Callback()
                    {
                        @Override
                        public void onSuccess()
                        {
                            long newAnimationDuration;
                            float newCurrentScaleX;
                            float newCurrentScaleY;
                            float newTargetScaleX;
                            float newTargetScaleY;

                            // Example: a selected item that is not yet scaled down animates from
                            // 1.0 to 0.86 over 250 ms and is then marked as scaled down. On its
                            // next bind it starts at 0.86 with a duration of 0, so the shrink does
                            // not play again. An unselected item is set to 1.0 at once.
                            if (mediaItems.get(position).isSelected())
                            {
                                holder.checkIcon.setVisibility(View.VISIBLE);

                                newAnimationDuration = 250;
                                newTargetScaleX = 0.86f;
                                newTargetScaleY = 0.86f;

                                if (mediaItems.get(position).isScaledDown())
                                {
                                    newAnimationDuration = 0;
                                    newCurrentScaleX = 0.86f;
                                    newCurrentScaleY = 0.86f;
                                }
                                else
                                {
                                    newCurrentScaleX = 1.0f;
                                    newCurrentScaleY = 1.0f;
                                }

                                mediaItems.get(position).setScaledDown(true);
                            }
                            else
                            {
                                holder.checkIcon.setVisibility(View.INVISIBLE);

                                newAnimationDuration = 0;
                                newCurrentScaleX = 1.0f;
                                newCurrentScaleY = 1.0f;
                                newTargetScaleX = 1.0f;
                                newTargetScaleY = 1.0f;

                                mediaItems.get(position).setScaledDown(false);
                            }

                            // Check type overrides the start scale: NEVER_CHECKED animates from full
                            // size, PREVIOUS_CHECKED animates once from shrunk and is then reset.
                            switch (mediaItems.get(position).getMediaCheckType())
                            {
                                // For a selected item, NEVER_CHECKED means jumping straight from
                                // 1.0 to 0.86 with no visible animation.
                                case NEVER_CHECKED:
                                    newAnimationDuration = 0;
                                    newCurrentScaleX = 1.f;
                                    newCurrentScaleY = 1.f;
                                    break;
                                case PREVIOUS_CHECKED:
                                    newAnimationDuration = 250;
                                    newCurrentScaleX = 0.86f;
                                    newCurrentScaleY = 0.86f;

                                    mediaItems.get(position).setMediaCheckType(MediaItemViewModel.MediaCheckType.NEVER_CHECKED);
                                    break;
                                default:
                                    break;
                            }

                            holder.currentScaleX = newCurrentScaleX;
                            holder.currentScaleY = newCurrentScaleY;
                            holder.targetScaleX = newTargetScaleX;
                            holder.targetScaleY = newTargetScaleY;
                            holder.animationDuration = newAnimationDuration;
                            holder.needsAnimation = false;

                            animateItem(holder);
                        }

                        @Override
                        public void onError()
                        {

                        }
                    });

            // These listeners are set on every bind, so the item and position they capture match
            // what the cell currently shows.
            holder.fullscreenButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (listener != null)
                    {
                        listener.onFullScreenItemTapped (mediaItems.get(position), position);
                    }
                }
            });

            holder.thumbnail.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (listener != null)
                    {
                        listener.onItemTapped(mediaItems.get(position), position);
                    }     
                }
            });
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType)
    {
        final ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_share, parent, false));

        return holder;
    }

    @Override
    public void onViewAttachedToWindow(ItemViewHolder holder)
    {
        super.onViewAttachedToWindow(holder);

        // Ensure recycled views are correctly set after cells return to view
        holder.animationDuration = 0;
        // Setting the start equal to the target, with a duration of zero, makes the replay jump
        // straight to the final scale without a visible shrink.
        holder.currentScaleX = holder.targetScaleX;
        holder.currentScaleY = holder.targetScaleY;

        if (holder.needsAnimation)
        {
            animateItem(holder);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        public TextView titleText;
        public ImageView thumbnail;
        public ImageView playIcon;
        public View checkIcon;
        public View fullscreenButton;
        public View root;
        public View thumbnailContainer;

        // Animation vars
        public float currentScaleX;
        public float currentScaleY;
        public float targetScaleX;
        public float targetScaleY;
        /**
         * A value of 0 makes animateItem jump straight to the target scale, while 250 plays the
         * change over 250 ms.
         */
        public long animationDuration;
        /**
         * Set to true when the last animation ends; onBindViewHolder sets it back to false, and
         * onViewAttachedToWindow replays the animation only while it is true.
         */
        public boolean needsAnimation;

        public ItemViewHolder(View itemView)
        {
            super(itemView);

            root = itemView.findViewById(R.id.root);
            titleText = (TextView) itemView.findViewById(R.id.txt_title);
            thumbnail = (ImageView) itemView.findViewById(R.id.img_thumbnail);
            playIcon = (ImageView) itemView.findViewById(R.id.btn_play_video);
            fullscreenButton = itemView.findViewById(R.id.btn_fullscreen);
            checkIcon = itemView.findViewById(R.id.ic_check_filled);
            thumbnailContainer = itemView.findViewById(R.id.container_thumbnail);
        }
    }

    public void setMediaAdapterListener(MediaAdapterListener listener)
    {
        this.listener = listener;
    }

    /**
     * Scales the thumbnail container about its centre. fillAfter keeps the end scale once the
     * animation stops, and the end callback marks the cell for replay in onViewAttachedToWindow.
     */
    public final void animateItem(final ItemViewHolder holder)
    {
        Animation scaleAnimation = new ScaleAnimation(holder.currentScaleX, holder.targetScaleX, holder.currentScaleY, holder.targetScaleY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(holder.animationDuration);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                holder.needsAnimation = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });

        holder.thumbnailContainer.startAnimation(scaleAnimation);
    }

    // Sticky headers recycler view implementation

    @Override
    public long getHeaderId(int position)
    {
        // Items share a header when they share an id. With publicCount 3, positions 0 to 2 get id
        // 0 and positions 3 onward get id 2.
        if (position < publicCount)
        {
            return 0;
        }
        else
        {
            return publicCount - 1;
        }
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_for_report_header, parent, false);

        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position)
    {
        String headerText;

        // Fills the shared header format string with the public or private label, using the same
        // position test as getHeaderId.
        if (position < publicCount)
        {
            headerText = String.format(context.getString(R.string.txt_header_media), context.getString(R.string.txt_public));
        }
        else
        {
            headerText = String.format(context.getString(R.string.txt_header_media), context.getString(R.string.txt_private));
        }

        holder.mHeader.setText(headerText);
    }

    /**
     * Static, unlike ItemViewHolder, because it uses nothing from the adapter.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder
    {
        public TextView mHeader;

        public HeaderHolder(View itemView)
        {
            super(itemView);

            this.mHeader = (TextView) itemView.findViewById(R.id.txt_header_name);
        }
    }
}
