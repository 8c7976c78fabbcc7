package com.welsafen.softwaresolutions.connect.dal;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.domain.UploadSession;
import com.welsafen.softwaresolutions.connect.domain.UploadStatus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Local SQLite database helper class to manage upload sessions data
 */
public class UploadSessionLocalRepository {
	public RCDatabaseHelper databaseHelper;
	/**
	 * Media items are saved and deleted through this repository, not through their DAO directly.
	 */
	public MediaItemRepository mediaItemRepository;

	@Inject
	public UploadSessionLocalRepository(RCDatabaseHelper helper, MediaItemRepository mediaItemRepository) {
		this.databaseHelper = helper;
		this.mediaItemRepository = mediaItemRepository;
	}

	/**
	 * Deletes an upload session together with its media items
	 *
	 * @param uploadSession uploadSession to be deleted
	 */
	public void deleteUploadSession(UploadSession uploadSession) {
		// Items are deleted before the session row, and each item is deleted even if the session
		// delete fails afterwards.
		for (MediaItem item : uploadSession.getMediaItemsList()) {
			mediaItemRepository.delete(item);
		}
		try {
			databaseHelper.getDao(UploadSession.class).delete(uploadSession);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Get all upload session in the application sorted by created date
	 *
	 * @return List of matching upload sessions
	 */
	public List<UploadSession> getAllUploadSessionsSorted() {
		List<UploadSession> uploadSessions = new ArrayList<>();
		try {
			uploadSessions.addAll(databaseHelper.getDao(UploadSession.class).queryBuilder().orderBy("createdDate", false).query());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return uploadSessions;
	}

	/**
	 * Get all upload sessions sorted by created date and having upload status == SYNCED
	 *
	 * @return List of matching upload sessions
	 */
	public List<UploadSession> getSyncedUploadSessions() {
		List<UploadSession> uploadSessions = new ArrayList<>();
		try {
			uploadSessions.addAll(databaseHelper.getDao(UploadSession.class).queryBuilder().orderBy("createdDate", false)
				.where().eq("uploadStatus", UploadStatus.SYNCED).query());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return uploadSessions;
	}

	/**
	 * Selects an upload session with given id number
	 *
	 * @param uploadSessionId upload session id to be searched in db
	 * @return upload session if any found otherwise null
	 */
	public UploadSession getUploadSessionById(int uploadSessionId) {
		try {
			return databaseHelper.getDao(UploadSession.class).queryBuilder().where().eq("id", uploadSessionId).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Selects upload sessions pending to be uploaded to server
	 *
	 * @return list of upload sessions ready and pending to be uploaded to server
	 */
	public List<UploadSession> getUploadSessionsForUpload() {
		List<UploadSession> uploadSessions = new ArrayList<>();
		try {
			// The last or() is applied on top of the chained and()s, so a session with a null
			// status is also selected.
			uploadSessions.addAll(databaseHelper.getDao(UploadSession.class).queryBuilder().orderBy("createdDate", false)
				.where().ne("uploadStatus", UploadStatus.SYNCED).and()
				.ne("uploadStatus", UploadStatus.IN_PROGRESS).and()
				.ne("uploadStatus", UploadStatus.QUEUED).or()
				.isNull("uploadStatus").query());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return uploadSessions;
	}

	/**
	 * Checks whether any upload session failed to upload
	 *
	 * @return true in case there are any upload sessions that failed to upload (else false)
	 */
	public boolean isUploadSessionErrors() {
		try {
			if (databaseHelper.getDao(UploadSession.class).queryBuilder()
				.where().eq("uploadStatus", UploadStatus.FAILED_TO_UPLOAD).countOf() > 0)
				return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Resets the upload status of all not synced upload sessions to not started
	 */
	public void resetUploadSessionsUploadStatusForThoseNotCompleted() {
		try {
			UpdateBuilder<UploadSession, ?> builder = databaseHelper.getDao(UploadSession.class).updateBuilder();
			// Sessions with a null status are not reset, since ne does not match null in SQL.
			builder.where().ne("uploadStatus", UploadStatus.SYNCED);
			builder.updateColumnValue("uploadStatus", UploadStatus.NOT_STARTED);
			builder.update();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void saveUploadSession(UploadSession uploadSession) {
		try {
			databaseHelper.getDao(UploadSession.class).createOrUpdate(uploadSession);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void saveUploadSessionWithMediaItems(UploadSession uploadSession) {
		try {
			if (uploadSession.getReport() != null) {
				Report parentReport = uploadSession.getReport();

				Report localReport = null;
				// An id of 0 means the report has no local row yet, so it is looked up by serverId
				// instead.
				if (parentReport.getId() != 0) {
					// search using local id
					localReport = databaseHelper.getDao(Report.class).queryBuilder().where()
						.eq("id", parentReport.getId()).queryForFirst();
				}
				if (localReport == null && parentReport.getServerId() != null) {
					// search using serverId
					localReport = databaseHelper.getDao(Report.class).queryBuilder().where()
						.eq("serverId", parentReport.getServerId()).queryForFirst();
				}

				// use the local database report if one is found
				if (localReport != null) {
					// The stored report replaces the session's copy, so a report that is already
					// saved is updated in place and not inserted again.
					uploadSession.setReport(localReport);
				}
				// save report
				databaseHelper.getDao(Report.class).createOrUpdate(uploadSession.getReport());
			}

			// save upload session
			databaseHelper.getDao(UploadSession.class).createOrUpdate(uploadSession);

			// save all the media items related to the session
			for (MediaItem item : uploadSession.getMediaItemsList()) {
				// saving media item to DB using media item repository
				mediaItemRepository.save(item);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
