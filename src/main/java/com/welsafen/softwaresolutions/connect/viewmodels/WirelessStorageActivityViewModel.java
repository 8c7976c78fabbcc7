/*
 * Holds the file listing of a wireless storage host and shapes it for a grid with one sticky
 * header per day. The constructor picks a root path from the detected host.
 * initiateFolderHierarchyParsing scans that path through WirelessStorageManager and notifies the
 * listener. The list is then loaded, optionally sorted, and prepareMediaListForDisplaying finds
 * the day boundaries, pads each day with placeholder items to a whole row, and maps every position
 * to its header. Selection state lives on the FileViewModel items and is mirrored by
 * numberOfSelectedFiles and the per-group flags in groupsSelected, which toogleSelected and
 * selectAllMediaForGroup keep in step. The selection methods never count or check placeholder
 * items.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.managers.WirelessStorageManager;
import com.welsafen.softwaresolutions.connect.utils.FilesSortComparators;
import com.welsafen.softwaresolutions.connect.utils.InternetConnectionUtils;
import com.welsafen.softwaresolutions.connect.view.custom.ShareMediaDownloadProgress;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.FileViewModel;
import com.welsafen.softwaresolutions.connect.webservices.WirelessUsbConfig;

import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class WirelessStorageActivityViewModel {

	public Context context;

	public WirelessStorageManager wirelessStorageManager;
	public WirelessStorageManager.HOST host;
	public List<FileViewModel> mediaList;
	public OnMediaItemsListChanged listener;
	/**
	 * Start index of each new day group, with mediaList.size() as the last entry; after padding
	 * every entry is a multiple of getNumberOfColumns().
	 */
	public List<Integer> daysPosition;
	/**
	 * Maps each item position to its day group index, which is the first i whose daysPosition
	 * entry is greater than the position.
	 */
	public HashMap<Integer, Integer> headerByItemPositionHash;
	/**
	 * One flag per group, indexed like the header index; it holds one entry more than
	 * daysPosition.
	 */
	public List<Boolean> groupsSelected;
	/**
	 * Count of checked real items, adjusted on each toggle rather than recomputed from the list.
	 */
	public int numberOfSelectedFiles;
	/**
	 * Base address scanned by initiateFolderHierarchyParsing; it stays null for a host value not
	 * matched by the switch below.
	 */
	public String rootPath;

	@Inject
	public WirelessStorageActivityViewModel(Context context, WirelessStorageManager wirelessStorageManager) {
		this.context = context;
		this.wirelessStorageManager = wirelessStorageManager;
		this.mediaList = new ArrayList<>();
		this.daysPosition = new ArrayList<>();
		this.headerByItemPositionHash = new HashMap<>();
		this.groupsSelected = new ArrayList<>();
		this.numberOfSelectedFiles = 0;

		// The host is read only once here, so both rootPath and the host passed to downloadFiles
		// reflect the connection at construction time.
		this.host = InternetConnectionUtils.getInternetHost(this.context);
		// The root path depends on the detected host
		switch (this.host) {
			case WELSAFEN_CONNECT:
				this.rootPath = "https://www.connect-service.example";
				break;
			case WIRELESS_SANDISK_USB:
				this.rootPath = WirelessUsbConfig.ENDPOINT_WIRELESS_USB_SANDISK;
				break;
			case WIRELESS_RAVPOWER_USB:
				this.rootPath = WirelessUsbConfig.ENDPOINT_WIRELESS_USB_RAV_POWER;
				break;
		}
	}
	
	/**
	 * Inserts placeholders so each day boundary lands on a multiple of getNumberOfColumns().
	 * Example: boundaries [3,4,5] get a placeholder at 3 and become [4,5,6], then one at 5 giving
	 * [4,6,7], then one at 7 giving [4,6,8].
	 */
	public void addFakeMediaFiles(List<Integer> daysPosition) {
		for (int i = 0; i < this.daysPosition.size(); i++) {
			while (true) {
				if (this.daysPosition.get(i) % getNumberOfColumns() != 0) {
					FileViewModel emptyMediaFile = new FileViewModel(null, null, null, null, false);
					emptyMediaFile.setFakeItemForStickyHeaderGridView(true);

					mediaList.add(this.daysPosition.get(i), emptyMediaFile);

					// This boundary and every later one move up by one, because the insertion
					// shifted all items from here on.
					for (int j = i; j < this.daysPosition.size(); j++) {
						this.daysPosition.set(j, this.daysPosition.get(j) + 1);
					}
				} else {
					break;
				}
			}
		}

		// The one slot beyond the boundaries matches updateSelectedGroups, which can write index
		// daysPosition.size().
		this.groupsSelected.add(false);
		for (int i = 0; i < this.daysPosition.size(); i++){
			this.groupsSelected.add(false);
		}
	}
	
	/**
	 * Placeholders are ignored, so an empty group or a group of only placeholders counts as fully
	 * selected.
	 */
	public boolean areAllMediasSelectedForGroup(List<FileViewModel> groupMediaList) {

		for(FileViewModel media : groupMediaList) {
			if (media.isFakeItemForStickyHeaderGridView() == false && media.isChecked() == false) {
				return false;
			}
		}

		return true;
	}
	
	/**
	 * The download is delegated with the host captured in the constructor.
	 */
	public Single<List<byte[]>> downloadFiles(ArrayList<FileViewModel> mediaList, ShareMediaDownloadProgress progressListener) {
		return this.wirelessStorageManager.downloadFiles(mediaList, progressListener, this.host);
	}

	public UsbStatusViewModel getBatteryState() {
		return wirelessStorageManager.getBatteryState();
	}

	public List<Integer> getDaysPosition() {
		return daysPosition;
	}

	public List<Boolean> getGroupsSelected() {
		return groupsSelected;
	}

    public HashMap<Integer, Integer> getHeaderByItemPositionHash() {
        return headerByItemPositionHash;
    }

    /**
     * Loads from the manager only while the cached list is empty, so an empty result is fetched
     * again on each call.
     */
    public List<FileViewModel> getMediaList() {
		if(mediaList.size() == 0) {
			mediaList = wirelessStorageManager.getMediaList();
		}

		return mediaList;
	}

	public int getNumberOfSelectedFiles() {
		return numberOfSelectedFiles;
	}
	
	public static int getNumberOfColumns() {
		return 2;
	}

	public String getRootPath() {
		return rootPath;
	}

	/**
	 * Collects the checked real items in their current display order.
	 */
	public ArrayList<FileViewModel> getSelectedFiles() {
		ArrayList<FileViewModel> selectedFiles = new ArrayList<>();
		for(final FileViewModel model : mediaList) {
			if (model.isFakeItemForStickyHeaderGridView() == false && model.isChecked()) {
				selectedFiles.add(model);
			}
		}
		return selectedFiles;
	}

	/**
	 * The listener is notified only after directorySearch returns, so it must be set beforehand;
	 * an IOException from the search propagates and skips the notification.
	 */
	public void initiateFolderHierarchyParsing() throws IOException {
		this.wirelessStorageManager.directorySearch(this.rootPath);
		this.listener.onMediaItemsListChanged();
	}
	
	/**
	 * Removes placeholders in place and advances the index only when nothing was removed, so runs
	 * of adjacent placeholders are all caught. It then replaces mediaList with the manager's list.
	 */
	public List<FileViewModel> refreshMediaList() {
		int position = 0;
		while (position < mediaList.size()) {
			if (mediaList.get(position).isFakeItemForStickyHeaderGridView()) {
				mediaList.remove(position);
			} else {
				position++;
			}
		}

        mediaList = wirelessStorageManager.getMediaList();
        return mediaList;
	}
	
	/**
	 * Works on the freshly reloaded list; sorting is skipped for zero or one item.
	 */
	public void orderMediaChronological() {
		refreshMediaList();
		if (mediaList.size() > 1){
			Collections.sort(mediaList, new FilesSortComparators.FileComparator());
		}
	}

	/**
	 * Must run on a freshly loaded list. daysPosition, headerByItemPositionHash and groupsSelected
	 * are only appended to here, so a repeat call adds to the old entries. An empty list yields
	 * daysPosition [0] and two group flags.
	 */
	public void prepareMediaListForDisplaying() {
		Calendar previousPortionDate = Calendar.getInstance();
		// The reference starts at the first item's day, so that item opens no boundary; if the
		// first item has no date, the reference stays at the current time.
		if (mediaList.size() > 0 && mediaList.get(0).getCreationDate() != null) {
			previousPortionDate.setTimeInMillis(mediaList.get(0).getCreationDate() != null ? mediaList.get(0).getCreationDate().getTime() : 0);
		}

		Calendar mediaDate = Calendar.getInstance();
		for (FileViewModel model : mediaList) {
			// Missing dates compare as epoch 0. Example: days d1,d1,d1,d2,d3 record boundaries at
			// 3 and 4, then the sentinel 5.
			mediaDate.setTimeInMillis(model.getCreationDate() != null ? model.getCreationDate().getTime() : 0);
			if(!(previousPortionDate.get(Calendar.YEAR) == mediaDate.get(Calendar.YEAR) && previousPortionDate.get(Calendar.MONTH) == mediaDate.get(Calendar.MONTH) && previousPortionDate.get(Calendar.DATE) == mediaDate.get(Calendar.DATE))) {
				previousPortionDate.setTimeInMillis(mediaDate.getTimeInMillis());
				daysPosition.add(mediaList.indexOf(model));
			}
		}
		// This sentinel closes the last group. Padding keeps it equal to the list size, because
		// the placeholder inserted at its index is appended at the end.
		daysPosition.add(mediaList.size());

		addFakeMediaFiles(daysPosition);

		// Continuing the example, padded boundaries [4,6,8] map positions 0-3 to header 0, 4-5 to
		// header 1 and 6-7 to header 2.
		for (int itemPosition = 0; itemPosition < mediaList.size(); itemPosition++) {
			int positionForHeaderUpdate = 0;
			for (int i = 0; i < daysPosition.size(); i++) {
				if (itemPosition >= daysPosition.get(i)) {
					continue;
				} else {
					positionForHeaderUpdate = i;
					break;
				}
			}
			headerByItemPositionHash.put(itemPosition, positionForHeaderUpdate);
		}
	}
	
	/**
	 * Toggles a whole group. Group i spans from daysPosition[i-1] (or 0 when i is 0) up to
	 * daysPosition[i] (or the list end when i equals daysPosition.size()). If every real item is
	 * already checked, all are unchecked; otherwise all are checked, and the counter moves only
	 * for items whose state actually flips.
	 */
	public void selectAllMediaForGroup(int i) {
		int startRange;
		int endRange;
		if (i == 0) {
			startRange = 0;
		} else {
			startRange = daysPosition.get(i - 1);
		}

		if (i == daysPosition.size()) {
			endRange = mediaList.size();
		} else {
			endRange = daysPosition.get(i);
		}
		
		// subList is a view of mediaList, so the loops below change the same item objects the grid
		// shows.
		List<FileViewModel> groupMedia = mediaList.subList(startRange, endRange);
		
		if(areAllMediasSelectedForGroup(groupMedia)) {
			for(FileViewModel model : groupMedia) {
				if (model.isFakeItemForStickyHeaderGridView() == false) {
					if (model.isChecked()) {
						numberOfSelectedFiles--;
					}
					model.setChecked(false);
					model.setMediaCheckType(FileViewModel.MediaCheckType.PREVIOUS_CHECKED);
				}
			}
			this.groupsSelected.set(i, false);
		} else {
			for(FileViewModel model : groupMedia) {
				if (model.isFakeItemForStickyHeaderGridView() == false) {
					if (!model.isChecked()) {
						numberOfSelectedFiles++;
					}
					model.setChecked(true);
					model.setMediaCheckType(FileViewModel.MediaCheckType.CHECKED);
				}
			}
			this.groupsSelected.set(i, true);
		}
	}

	public void setOnMediaItemsListChanged(OnMediaItemsListChanged listener2) {
		this.listener = listener2;
	}

	/**
	 * Negative positions and placeholders are ignored. After flipping the item and the counter,
	 * the group flag is recomputed for that position.
	 */
	public void toogleSelected(int position) {
		if(position >= 0 && mediaList.get(position).isFakeItemForStickyHeaderGridView() == false) {
			if (mediaList.get(position).isChecked()) {
				numberOfSelectedFiles--;
				mediaList.get(position).setChecked(false);
				mediaList.get(position).setMediaCheckType(FileViewModel.MediaCheckType.PREVIOUS_CHECKED);
			} else {
				mediaList.get(position).setChecked(true);
				numberOfSelectedFiles++;
				mediaList.get(position).setMediaCheckType(FileViewModel.MediaCheckType.CHECKED);
			}
			updateSelectedGroups(position);
		}
	}
	
	/**
	 * Requires daysPosition from prepareMediaListForDisplaying. The containing group's flag is
	 * cleared, then set only if a scan finds no unchecked real item. Example: with [4,6,8],
	 * position 5 lies in [4,6), so flag index 1 is updated.
	 */
	public void updateSelectedGroups(int currentPosition) {
		if (currentPosition < daysPosition.get(0)) {
			groupsSelected.set(0, false);
			for (int i = 0; i < daysPosition.get(0); i++) {
				if (mediaList.get(i).isFakeItemForStickyHeaderGridView() == false && mediaList.get(i).isChecked() == false) {
					return;
				}
			}
			groupsSelected.set(0, true);
		} else { 
			for (int i = 0; i < daysPosition.size() - 1; i++) {
				if (currentPosition >= daysPosition.get(i) && currentPosition < daysPosition.get(i + 1)) {
					groupsSelected.set(i + 1, false);
					for (int j = daysPosition.get(i); j < daysPosition.get(i + 1); j++) {
						if (mediaList.get(j).isFakeItemForStickyHeaderGridView() == false && mediaList.get(j).isChecked() == false) {
							return;
						}
					}
					groupsSelected.set(i + 1, true);
					return;
				}
			}
			// Reached when the position is at or past the last boundary; that group's flag sits at
			// index daysPosition.size().
			groupsSelected.set(daysPosition.size(), false);
			for (int i = daysPosition.get(daysPosition.size() - 1); i < mediaList.size(); i++) {
				if (mediaList.get(i).isFakeItemForStickyHeaderGridView() == false && mediaList.get(i).isChecked() == false) {
					return;
				}
			}
			groupsSelected.set(daysPosition.size(), true);
		}
	}

	/**
	 * Fired by initiateFolderHierarchyParsing once the folder scan has returned.
	 */
	public interface OnMediaItemsListChanged {
		public void onMediaItemsListChanged();
	}
}
