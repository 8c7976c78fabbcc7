/*
 * Backs a media-sharing screen that shows a grid of media items, split into public and private
 * groups, and lets the user select some of them. setMediaItemList supplies the raw items, and
 * buildMediaItemsViewModelList wraps them into mediaItemsViewModel with public items first. The
 * selection methods then toggle flags on those wrappers while numberOfSelectedMedias tracks the
 * count. Placeholder wrappers flagged as fake pad the public group and are skipped by most
 * selection and export methods.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.domain.UploadStatus;
import com.welsafen.softwaresolutions.connect.managers.MediaManager;
import com.welsafen.softwaresolutions.connect.utils.MediaItemsViewModelTemporaryStorage;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.MediaItemViewModel;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShareMediaActivityViewModel
{
	public List<MediaItem> mediaItemList = new ArrayList<>();
	public List<MediaItemViewModel> privateMediaItemsViewModel = new ArrayList<>();
	public List<MediaItemViewModel> publicMediaItemsViewModel = new ArrayList<>();
	public List<MediaItemViewModel> mediaItemsViewModel;
	public MediaManager mediaManager;

	/**
	 * Set by buildMediaItemsViewModelList; the public count includes the padding placeholder when
	 * one was added.
	 */
	public int numberOfPublicMedia;
	public int numberOfPrivateMedia;
	public int numberOfSelectedMedias = 0;

	/**
	 * Decides whether the next selectAllMedia call selects everything or clears it; callers can
	 * override it through setWereAllMediasSelected.
	 */
	public boolean wereAllMediasSelected;

	@Inject
	public ShareMediaActivityViewModel(MediaManager mediaManager)
	{
		this.mediaItemsViewModel = new ArrayList<>();
		this.mediaManager = mediaManager;
	}

	public int getNumberOfSelectedMedias()
	{
		return numberOfSelectedMedias;
	}

	public void setMediaItemList(List<MediaItem> mediaItemList)
	{
		this.mediaItemList = mediaItemList;
	}

	public List<MediaItemViewModel> getMediaItemsViewModel()
	{
		return mediaItemsViewModel;
	}

	public List<MediaItem> getMediaItemList()
	{
		return mediaItemList;
	}

	/**
	 * Toggle. When the flag is set, real items are cleared, and those that were selected are
	 * marked PREVIOUS_CHECKED. Otherwise every real item is selected and marked CHECKED, and the
	 * count is rebuilt from zero. That count includes a placeholder only if it was already
	 * selected, e.g. 3 public items, 1 unselected placeholder and 2 private items give 5.
	 */
	public void selectAllMedia()
	{
		if (wereAllMediasSelected)
		{
			for (MediaItemViewModel mediaItemViewModel : mediaItemsViewModel)
			{
				if (mediaItemViewModel.isFakeItemForStickyHeaderGridView()) continue;
				if (mediaItemViewModel.isSelected())
				{
					mediaItemViewModel.setMediaCheckType(MediaItemViewModel.MediaCheckType.PREVIOUS_CHECKED);
				}
				mediaItemViewModel.setSelected(false);
			}
			numberOfSelectedMedias = 0;
			wereAllMediasSelected = false;
		}
		else
		{
			numberOfSelectedMedias = 0;
			for (MediaItemViewModel miv : mediaItemsViewModel)
			{
				if (miv.isFakeItemForStickyHeaderGridView())
				{
					if (miv.isSelected()) numberOfSelectedMedias++;
					continue;
				}
				miv.setSelected(true);
				miv.setMediaCheckType(MediaItemViewModel.MediaCheckType.CHECKED);
				numberOfSelectedMedias++;
			}

			wereAllMediasSelected = true;
		}
	}

	public void setWereAllMediasSelected(boolean wereAllMediasSelected)
	{
		this.wereAllMediasSelected = wereAllMediasSelected;
	}

	public void setSelected(int position)
	{
		// The position indexes mediaItemsViewModel, padding included. A placeholder is not
		// excluded here, so toggling one also changes the count.
		if (mediaItemsViewModel.get(position).isSelected())
		{
			mediaItemsViewModel.get(position).setSelected(false);
			mediaItemsViewModel.get(position).setMediaCheckType(MediaItemViewModel.MediaCheckType.PREVIOUS_CHECKED);
			numberOfSelectedMedias--;
		}
		else
		{
			mediaItemsViewModel.get(position).setSelected(true);
			mediaItemsViewModel.get(position).setMediaCheckType(MediaItemViewModel.MediaCheckType.CHECKED);
			numberOfSelectedMedias++;
		}
	}

	public ArrayList<MediaItem> getAllSelectedMediaItems()
	{
		ArrayList<MediaItem> selectedMediaItems = new ArrayList<>();
		for (MediaItemViewModel mediaItemViewModel : mediaItemsViewModel)
		{
			if (mediaItemViewModel.isSelected() && !mediaItemViewModel.isFakeItemForStickyHeaderGridView())
				selectedMediaItems.add(mediaItemViewModel.getMediaItem());
		}

		return selectedMediaItems;
	}

	/**
	 * Copies the non-placeholder wrappers into a fresh MediaItemsViewModel and passes it through
	 * the temporary storage's createReferenceFreeMediaItemViewModelList. It then refills the
	 * returned object's list from a snapshot of its own contents.
	 */
	public MediaItemsViewModel getMediaItemsViewModelWithoutFakeElements()
	{
		List<MediaItemViewModel> mediaItemViewModelWithoutFake = new ArrayList<>();
		for (MediaItemViewModel item : mediaItemsViewModel)
		{
			if (!item.isFakeItemForStickyHeaderGridView()) mediaItemViewModelWithoutFake.add(item);
		}

		MediaItemsViewModel mediaItemsViewModel = new MediaItemsViewModel(false);
		mediaItemsViewModel.getAllMediaItemsViewModel().clear();
		mediaItemsViewModel.getAllMediaItemsViewModel().addAll(mediaItemViewModelWithoutFake);

		mediaItemsViewModel = MediaItemsViewModelTemporaryStorage.getInstance().createReferenceFreeMediaItemViewModelList(mediaItemsViewModel);

		mediaItemViewModelWithoutFake = new ArrayList<>(mediaItemsViewModel.getAllMediaItemsViewModel());
		mediaItemsViewModel.getAllMediaItemsViewModel().clear();
		mediaItemsViewModel.getAllMediaItemsViewModel().addAll(mediaItemViewModelWithoutFake);

		return mediaItemsViewModel;
	}

	/**
	 * Wrappers start unselected. The lists are not cleared, so each call appends to what earlier
	 * calls built. Example: 3 public and 2 private items give 3 public wrappers plus one
	 * placeholder, so the counts are 4 public and 2 private, 6 in total.
	 */
	public void buildMediaItemsViewModelList()
	{
		for (MediaItem item : mediaItemList)
		{
			MediaItemViewModel mediaItemViewModel = new MediaItemViewModel(item);
			mediaItemViewModel.setSelected(false);

			if (item.isPrivate())
				privateMediaItemsViewModel.add(mediaItemViewModel);
			else
				publicMediaItemsViewModel.add(mediaItemViewModel);
		}

		// pad an odd public count with a placeholder so the grid rows stay complete
		if (publicMediaItemsViewModel.size() % 2 == 1)
		{
			MediaItem fakeItem = new MediaItem("", UploadStatus.QUEUED, MediaItem.Type.PHOTO);
			MediaItemViewModel fakeItemViewModel = new MediaItemViewModel(fakeItem);
			fakeItemViewModel.setFakeItemForStickyHeaderGridView(true);
			publicMediaItemsViewModel.add(fakeItemViewModel);
		}

		numberOfPublicMedia = publicMediaItemsViewModel.size();
		numberOfPrivateMedia = privateMediaItemsViewModel.size();

		mediaItemsViewModel.addAll(publicMediaItemsViewModel);
		mediaItemsViewModel.addAll(privateMediaItemsViewModel);
	}

	/**
	 * Returns the index in mediaItemList, not in mediaItemsViewModel, whose order differs once
	 * items are grouped and padded. Returns -1 when no id matches.
	 */
	public int getPositionForMediaId(String id)
	{
		for (MediaItem mi : mediaItemList)
		{
			if (mi.getId().equals(id)) return mediaItemList.indexOf(mi);
		}

		return -1;
	}

	public Single<List<byte[]>> downloadFiles(ArrayList<MediaItem> mediaItemList, MediaManager.MediaDownloadListener listener)
	{
		return mediaManager.downloadFiles(mediaItemList, listener);
	}

	public void updateMediaItemsList(List<MediaItem> mediaItems)
	{
		// For each real wrapper, swaps in the incoming MediaItem with the same id. Items with a
		// null id never match, the first match wins, and wrappers with no match keep their old
		// item.
		for (MediaItemViewModel miv : mediaItemsViewModel)
		{
			if (miv.isFakeItemForStickyHeaderGridView()) continue;

			for (MediaItem mi : mediaItems)
			{
				if (mi.getId() != null && mi.getId().equals(miv.getMediaItem().getId()))
				{
					miv.setMediaItem(mi);
					break;
				}
			}
		}
	}

	public int getNumberOfPublicMedia()
	{
		return numberOfPublicMedia;
	}

	public int getNumberOfPrivateMedia()
	{
		return numberOfPrivateMedia;
	}

	/**
	 * Counts only selected, non-placeholder items, rebuilding the selected list on each call.
	 */
	public int getNumberOfPhotos()
	{
		List<MediaItem> mediaItems = getAllSelectedMediaItems();
		int count = 0;

		for (MediaItem item : mediaItems)
		{
			if (item.getType() == MediaItem.Type.PHOTO) count++;
		}

		return count;
	}

	public int getNumberOfVideos()
	{
		List<MediaItem> mediaItems = getAllSelectedMediaItems();
		int count = 0;

		for (MediaItem item : mediaItems)
		{
			if (item.getType() == MediaItem.Type.VIDEO) count++;
		}

		return count;
	}
}
