/*
 * Drives a sticky-header grid of report media thumbnails in three sections: items still uploading
 * (not remote), remote public items and remote private items. normalizeItems sorts the shared list
 * into that order, pads each section to an even size with invisible filler items and records the
 * section sizes. getHeaderId and onBindHeaderViewHolder then map a position to its section from
 * those counts alone, so normalizeItems must run again, through refreshMediaItemViewModels,
 * whenever the list changes. Taps and overflow-menu actions on remote items go to an optional
 * MediaAdapterListener, and thumbnails load through a Picasso instance held in a static field.
 */
package com.welsafen.softwaresolutions.connect.view.adapters.reports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.domain.UploadStatus;
import com.welsafen.softwaresolutions.connect.utils.PicassoWelsafenDownload;
import com.welsafen.softwaresolutions.connect.utils.PicassoVideoRequestHandler;
import com.welsafen.softwaresolutions.connect.view.custom.stikyheadersrecyclerview.IStickyHeaderAdapter;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.MediaItemViewModel;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * RecyclerView adapter for report media files grid view
 */

public class ReportMediaAdapter extends RecyclerView.Adapter<ReportMediaAdapter.ItemViewHolder> implements IStickyHeaderAdapter<ReportMediaAdapter.HeaderHolder> {

	@Inject
	public PicassoWelsafenDownload picassoDownload;

	public Picasso picasso;

	/**
	 * Static, so it outlives any single adapter; once it is built, later adapters reuse it
	 * regardless of their own injected builder.
	 */
	private static Picasso sharedPicasso;

	public MediaAdapterListener listener;
	public Context context;

	public List<MediaItemViewModel> items;

	/**
	 * Section sizes after padding, set only by normalizeItems. Public items start at index
	 * uploadingCount and private items at uploadingCount + publicCount.
	 */
	public int uploadingCount;
	public int publicCount;
	public int privateCount;

	public ReportMediaAdapter(Context context, List<MediaItemViewModel> items) {
		this.context = context;
		this.items = items;

		WelsafenConnectApplication.component().inject(this);

		// Only valid after inject() above, which sets picassoDownload.
		// Built once and shared by all adapter instances.
		if (sharedPicasso == null) {
			sharedPicasso = picassoDownload.getBuilder()
					.addRequestHandler(new PicassoVideoRequestHandler())
					.build();
		}
		picasso = sharedPicasso;

		normalizeItems();
	}

	/**
	 * Fillers from an earlier pass are removed first so they are not counted or padded twice.
	 * Example: 3 local, 2 public and 1 private item sort to L L L P P R. uploadingCount 3 is odd,
	 * so a filler goes in at index 3 and the count becomes 4. publicCount 2 stays as it is.
	 * privateCount 1 gets a filler appended and becomes 2, giving 8 items with sections 0-3, 4-5
	 * and 6-7.
	 */
	public final void normalizeItems() {
		publicCount = 0;
		privateCount = 0;
		uploadingCount = 0;

		for (Iterator<MediaItemViewModel> it = items.iterator(); it.hasNext(); ) {
			MediaItemViewModel mediaItem = it.next();

			if (mediaItem.isFakeItemForStickyHeaderGridView()) {
				it.remove();
			}
		}

		// Every item lands in exactly one count: remote items are split by privacy, and any
		// non-remote item counts as uploading whatever its privacy flag.
		for(MediaItemViewModel item : items) {
			if(item.getMediaItem().isPrivate() && item.getMediaItem().isRemote()) {
				privateCount++;
			} else if(!item.getMediaItem().isPrivate() && item.getMediaItem().isRemote()) {
				publicCount++;
			} else if(!item.getMediaItem().isRemote()) {
				uploadingCount++;
			}
		}

		// Collections.sort is stable and the comparator ties items within a section, so each
		// section keeps its original relative order.
		Collections.sort(items, new MediaItemComparatorByPrivacyIncludingUploadingItems());

		if (uploadingCount % 2 == 1) {
			MediaItem mediaItemForLayout = new MediaItem("", UploadStatus.QUEUED, MediaItem.Type.PHOTO);
			MediaItemViewModel itemForLayout = new MediaItemViewModel(mediaItemForLayout);
			itemForLayout.setFakeItemForStickyHeaderGridView(true);

			// Inserted right after the last uploading item; uploadingCount is raised so the public
			// filler index below already includes it.
			items.add(uploadingCount, itemForLayout);
			uploadingCount++;
		}

		if (publicCount % 2 == 1) {
			MediaItem mediaItemForLayout = new MediaItem("", UploadStatus.QUEUED, MediaItem.Type.PHOTO);
			MediaItemViewModel itemForLayout = new MediaItemViewModel(mediaItemForLayout);
			itemForLayout.setFakeItemForStickyHeaderGridView(true);

			// uploadingCount already includes any uploading filler, so this index lies just past
			// the last public item.
			items.add(uploadingCount + publicCount, itemForLayout);
			publicCount++;
		}

		if (privateCount % 2 == 1) {
			MediaItem mediaItemForLayout = new MediaItem("", UploadStatus.QUEUED, MediaItem.Type.PHOTO);
			MediaItemViewModel itemForLayout = new MediaItemViewModel(mediaItemForLayout);
			itemForLayout.setFakeItemForStickyHeaderGridView(true);

			// Private items come last, so their filler simply goes at the end.
			items.add(itemForLayout);
			privateCount++;
		}
	}

	@Override
	public long getHeaderId(int i) {
		if(i < uploadingCount) {
			return 0;
		} else if(i < (uploadingCount + publicCount)) {
			return 1;
		} else {
			return 2;
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media, parent, false);
		return new ItemViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {

		if(items.get(position).getMediaItem().getTitle() != null && !items.get(position).getMediaItem().getTitle().isEmpty()) {
			holder.titleText.setText(items.get(position).getMediaItem().getTitle());
		} else {
			holder.titleText.setText(R.string.placeholder_media_no_title);
		}

		// Both types start with the play icon hidden; the branches below then hide it further or
		// show it.
		switch(items.get(position).getMediaItem().getType()) {
			case VIDEO:
			case PHOTO:
				holder.playVideoView.setVisibility(View.INVISIBLE);
				break;
		}

		// Only remote items get the overflow menu, and the remote branch always hides the play
		// icon; only a local video shows it.
		if(items.get(position).getMediaItem().isRemote()) {
			holder.menuContainer.setVisibility(View.VISIBLE);
			holder.menuContainer.setOnClickListener(new MediaOverflowMenuClickListener(position, context));

			holder.playVideoView.setVisibility(View.GONE);
		} else {
			holder.menuContainer.setVisibility(View.GONE);

			if(items.get(position).getMediaItem().getType().equals(MediaItem.Type.VIDEO)) {
				holder.playVideoView.setVisibility(View.VISIBLE);
			}
		}

		// The lambda reads the list by the position captured at bind time. Only remote items are
		// forwarded, and only when a listener is set.
		holder.thumbnailView.setOnClickListener(view -> {
			if(listener != null && items.get(position).getMediaItem().isRemote()) {
				listener.onItemPressed(items.get(position), position);
			}
		});

		// Filler cells keep their place in the layout as invisible cells so the grid keeps its
		// shape, and no image load is started for them.
		if(items.get(position).isFakeItemForStickyHeaderGridView()) {
			holder.rootView.setVisibility(View.INVISIBLE);
		} else {
			// Real cells are made visible again in case a recycled holder last showed a filler.
			// Remote items load from their path as a URL string and local ones from a File, both
			// cropped to 300x300.
			holder.rootView.setVisibility(View.VISIBLE);

			((items.get(position).getMediaItem().isRemote()
					? picasso.load(items.get(position).getMediaItem().getFilePath())
					: picasso.load(new File(items.get(position).getMediaItem().getFilePath()))))
					.resize(300, 300)
					.centerCrop()
					.placeholder(context.getResources().getDrawable(R.drawable.placeholder_loading_thumbnail))
					.into(holder.thumbnailView);
		}
	}

	@Override
	public HeaderHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_media_for_report_header, viewGroup, false);
		return new HeaderHolder(view);
	}

	@Override
	public void onBindHeaderViewHolder(HeaderHolder viewholder, int i) {
		String headerTitle;

		if(i < uploadingCount) {
			headerTitle = String.format(context.getString(R.string.txt_header_media), context.getString(R.string.txt_uploading));
		} else if(i < (uploadingCount + publicCount)) {
			headerTitle = String.format(context.getString(R.string.txt_header_media), context.getString(R.string.txt_public));
		} else {
			headerTitle = String.format(context.getString(R.string.txt_header_media), context.getString(R.string.txt_private));
		}

		viewholder.mHeader.setText(headerTitle);
	}

	public void setMediaAdapterListener(MediaAdapterListener listener) {
		this.listener = listener;
	}

	/**
	 * Renormalizes the shared list and rebinds everything, since adding or removing one item can
	 * shift the padding and positions of every later section.
	 */
	public void refreshMediaItemViewModels() {
		normalizeItems();
		items.size();
		notifyDataSetChanged();
	}

	/**
	 * Created per bound row with that row's position; each chosen popup action uses
	 * items.get(position).
	 */
	public class MediaOverflowMenuClickListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
		public int position;
		public Context context;

		public MediaOverflowMenuClickListener(int position, Context context) {
			this.position = position;
			this.context = context;
		}

		@Override
		public void onClick(View view) {

			// Acts only when the click comes from the menu container view.
			if(view.getId() == R.id.container_media_item_menu) {
				PopupMenu popupMenu = new PopupMenu(context, view);
				popupMenu.getMenuInflater().inflate(R.menu.menu_report_media_overflow, popupMenu.getMenu());

				MenuItem changePrivateStatusItem = popupMenu.getMenu().findItem(R.id.action_change_private_status);
				// The toggle item offers the opposite state: a private item shows label_is_public
				// and a public one label_is_private.
				changePrivateStatusItem.setTitle(items.get(position).getMediaItem().isPrivate() ? R.string.label_is_public : R.string.label_is_private);

				popupMenu.setOnMenuItemClickListener(this);

				popupMenu.show();
			}
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {

			switch(item.getItemId()) {
				case R.id.action_share:
					if (listener != null) {
						listener.onItemSharePressed(items.get(position));
					}
					break;
				case R.id.action_edit:
					if(listener != null) {
						listener.onItemEditPressed(items.get(position));
					}
					break;
				case R.id.action_change_private_status:
					if(listener != null) {
						listener.onPrivateStatusChangePressed(items.get(position));
					}
					break;
			}
			// Every menu item is reported as handled, including any not matched above.
			return true;
		}
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder {
		public View rootView;

		public View menuContainer;
		public TextView titleText;

		public ImageView thumbnailView;
		public ImageView playVideoView;

		public ItemViewHolder(View itemView) {
			super(itemView);

			rootView = itemView.findViewById(R.id.root);
			titleText = (TextView) itemView.findViewById(R.id.txt_title);

			thumbnailView = (ImageView) itemView.findViewById(R.id.img_thumbnail);
			playVideoView = (ImageView) itemView.findViewById(R.id.btn_play_video);

			menuContainer = itemView.findViewById(R.id.container_media_item_menu);
		}
	}

	public static class HeaderHolder extends RecyclerView.ViewHolder {
		public TextView mHeader;
		public HeaderHolder(View itemView) {
			super(itemView);
			mHeader = (TextView) itemView.findViewById(R.id.txt_header_name);
		}
	}

	public interface MediaAdapterListener {
		void onItemPressed(MediaItemViewModel item, int position);
		void onPrivateStatusChangePressed(MediaItemViewModel item);
		void onItemEditPressed(MediaItemViewModel item);
		void onItemSharePressed(MediaItemViewModel item);
	}

	/**
	 * Orders non-remote items first, then remote public items, then remote private ones. Two
	 * non-remote items compare equal whatever their privacy, as do two remote items with the same
	 * privacy.
	 */
	public static class MediaItemComparatorByPrivacyIncludingUploadingItems implements Comparator<MediaItemViewModel> {

		@Override
		public int compare(MediaItemViewModel media1, MediaItemViewModel media2) {
			if(!media1.getMediaItem().isRemote() && !media2.getMediaItem().isRemote())
				return 0;
			else if(!media1.getMediaItem().isRemote())
				return -1;
			else if(!media2.getMediaItem().isRemote())
				return 1;
			else if(media1.getMediaItem().isPrivate() && !media2.getMediaItem().isPrivate())
				return 1;
			else if(!media1.getMediaItem().isPrivate() && media2.getMediaItem().isPrivate())
				return -1;
			return 0;
		}
	}
}
