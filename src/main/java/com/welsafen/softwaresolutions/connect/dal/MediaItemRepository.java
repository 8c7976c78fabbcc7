/*
 * Stores and queries MediaItem rows through ORMLite and tracks each item's upload state with
 * UploadStatus. Queries filter on the state column: pending items are those not SYNCED, and failed
 * ones are FAILED_TO_UPLOAD or INTERRUPTED. A reset puts every unsynced item back to NOT_STARTED.
 * On a SQLException the error is printed and the method returns null, an empty list or nothing.
 */
package com.welsafen.softwaresolutions.connect.dal;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.domain.UploadStatus;

import java.sql.SQLException;
import java.util.ArrayList;

import javax.inject.Inject;

public class MediaItemRepository
{


	public RCDatabaseHelper databaseHelper;

	@Inject
	public MediaItemRepository(RCDatabaseHelper databaseHelper)
	{
		this.databaseHelper = databaseHelper;
	}

	public void save(MediaItem mediaItem)
	{
		try
		{
			this.databaseHelper.getDao(MediaItem.class).createOrUpdate(mediaItem);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	public MediaItem getById(String id)
	{
		try
		{
			return this.databaseHelper.getDao(MediaItem.class).queryBuilder()
					.where()
					.eq("id", id)
					.queryForFirst();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	public MediaItem getNotSyncedMediaItemByFilePath(String filePath)
	{
		try {
			// Both conditions must hold: the path matches and the state is anything but SYNCED.
			// The result is null when the path has only a synced item or none.
			return this.databaseHelper.getDao(MediaItem.class).queryBuilder()
					.where()
					.eq("filePath", filePath)
					.and()
					.ne("state", UploadStatus.SYNCED)
					.queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return null;
	}

	public ArrayList<MediaItem> getAll(boolean includeSynced) {
		ArrayList<MediaItem> retVal = new ArrayList<>();
		try
		{
			// true returns every row, while false drops the SYNCED ones. On an error the list
			// stays empty.
			retVal.addAll(includeSynced ? this.databaseHelper.getDao(MediaItem.class).queryForAll() : this.databaseHelper.getDao(MediaItem.class).queryBuilder().where().ne("state", UploadStatus.SYNCED).query());
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return retVal;
	}

	public ArrayList<MediaItem> getFailedMediaItems() {
		try
		{
			// Either of the two failure states matches; an error gives a new empty list.
			return new ArrayList<>(this.databaseHelper.getDao(MediaItem.class).queryBuilder().where().eq("state", UploadStatus.FAILED_TO_UPLOAD).or().eq("state", UploadStatus.INTERRUPTED).query());
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return new ArrayList<>();
	}

	public void delete(MediaItem mediaItem)
	{
		try
		{
			this.databaseHelper.getDao(MediaItem.class).delete(mediaItem);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	public void resetMediaItemsUploadStatusForThoseNotCompleted()
	{
		try
		{
			UpdateBuilder<MediaItem, ?> updateBuilder = this.databaseHelper.getDao(MediaItem.class).updateBuilder();
			// Covers every state other than SYNCED, including FAILED_TO_UPLOAD and INTERRUPTED,
			// and all of them become NOT_STARTED.
			updateBuilder.where().ne("state", UploadStatus.SYNCED);
			updateBuilder.updateColumnValue("state", UploadStatus.NOT_STARTED);
			updateBuilder.update();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}
}
