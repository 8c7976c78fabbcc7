/*
 * Shows a row of media thumbnails loaded from local file paths, all drawn at one shared rotation.
 * Thumbnails come from a single process-wide Picasso instance that is created lazily on first use.
 * A caller flags an item as rotated to force its cached image to reload on the next bind.
 * setRotation and add trigger the redraws, while setMediaItemsViewModel only swaps the list.
 */
package com.welsafen.softwaresolutions.connect.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.MediaItemViewModel;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class MediaPreviewAdapter extends RecyclerView.Adapter<MediaPreviewAdapter.ItemViewHolder>
{
    public Context context;
    public Picasso picasso;
    public List<MediaItemViewModel> mediaItems;
    public int rotation;

    /**
     * Shared by every instance of this adapter and built once, in getSharedPicasso.
     */
    private static Picasso sharedPicasso;

    public MediaPreviewAdapter(Context context, List<MediaItemViewModel> mediaItems)
    {
        this.context = context;
        this.mediaItems = mediaItems;

        picasso = getSharedPicasso(context);
    }

    /**
     * Synchronized so that two adapters created at the same moment build only one instance. It
     * uses the application context so the static field does not hold on to the caller's context.
     */
    private static synchronized Picasso getSharedPicasso(Context context)
    {
        if (sharedPicasso == null)
        {
            sharedPicasso = new Picasso
                    .Builder(context.getApplicationContext())
                    .build();
        }
        return sharedPicasso;
    }

    /**
     * An item added at any position other than 0 is animated as a single insert. Every other case,
     * including an insert at the top or isAdded being false, redraws the whole list.
     */
    public void add(boolean isAdded, int position)
    {
        if (isAdded && position != 0)
        {
            notifyItemInserted(position);
        }
        else
        {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount()
    {
        return mediaItems.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position)
    {
        // Every row takes the same rotation from setRotation, so a recycled holder never keeps the
        // angle of the item it showed before.
        holder.thumbnail.setRotation(rotation);

        // Dropping the cached bitmap for this file makes Picasso read it from disk again. The flag
        // is then cleared so later binds go back to using the cache.
        if (mediaItems.get(position).isRotated())
        {
            picasso.invalidate(new File(mediaItems.get(position).getMediaItem().getFilePath()));
            mediaItems.get(position).setRotated(false);
        }

        picasso.load(new File(mediaItems.get(position).getMediaItem().getFilePath()))
                .resize(250, 250)
                .centerCrop()
                .into(holder.thumbnail);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_preview, parent, false));
        return holder;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView thumbnail;

        public ItemViewHolder(View itemView)
        {
            super(itemView);

            thumbnail = (ImageView) itemView.findViewById(R.id.img_thumbnail);
        }
    }

    /**
     * Does not notify the RecyclerView, so the new list only appears after a later add,
     * setRotation or other notify call.
     */
    public void setMediaItemsViewModel(List<MediaItemViewModel> mediaItems)
    {
        this.mediaItems = mediaItems;
    }

    public void setRotation(int rotation)
    {
        this.rotation = rotation;

        notifyDataSetChanged();
    }
}
