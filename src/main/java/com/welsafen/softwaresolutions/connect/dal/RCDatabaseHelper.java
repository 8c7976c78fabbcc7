package com.welsafen.softwaresolutions.connect.dal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.domain.Jobsite;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.domain.RotoRooterGroup;
import com.welsafen.softwaresolutions.connect.domain.UploadSession;
import com.welsafen.softwaresolutions.connect.domain.UploadStatus;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Main SQLite database helper based on the ORMLite library
 */
@Singleton
public class RCDatabaseHelper extends OrmLiteSqliteOpenHelper {
	public static final String TAG = RCDatabaseHelper.class.getSimpleName();

	@Inject
	public RCDatabaseHelper(Context context) {
		// Version 8 is the schema version that migrateSchema upgrades to; raising it means adding
		// a matching step there.
		super(context, "ridgidconnect.sqlite", null, 8);
	}

	/**
	 * DB schema migrations during app update
	 * each time a higher database version is detected, the schema is updated step by step to the newer version
	 *
	 * @param db         database to migrate
	 * @param oldVersion old version schema
	 * @param newVersion new version schema
	 * @throws SQLException
	 */
	public final void migrateSchema(SQLiteDatabase db, int oldVersion, int newVersion) throws SQLException {

		// here we need to handle all changes to DB schema since first inception of the DB
		if (oldVersion < 2 && newVersion >= 2) {
			// MediaItem table introduced in version 2
			TableUtils.createTable(connectionSource, MediaItem.class);
		}
		// Dropping and re-creating discards every MediaItem row stored under version 2.
		if (oldVersion < 3 && newVersion >= 3) {
			// re-create the MediaItem table
			TableUtils.dropTable(getConnectionSource(), MediaItem.class, true);
			TableUtils.createTable(connectionSource, MediaItem.class);
		}
		// The order matters: Contact_v2 must exist and hold the copied rows before reports are
		// relinked and before the old Contact table is dropped.
		if (oldVersion < 4 && newVersion >= 4) {
			// create the new Contact_v2 table
			TableUtils.createTable(connectionSource, Contact.class);

			// copy all data from Contact table into new Contact_v2
			db.execSQL("INSERT INTO Contact_v2(serverId,fileAs,firstName,lastName,title,customerClass,city,state,address1,address2,latitude,longitude,postalCode,phone,mobilePhone,fax,email,companyName,synced,[delete],lastSeen) " +
				"SELECT id,fileAs,firstName,lastName,title,customerClass,city,state,address1,address2,latitude,longitude,postalCode,phone,mobilePhone,fax,email,companyName,synced,[delete],lastSeen " +
				"FROM Contact");

			// Relinking failures are only printed, so the old Contact table is still dropped
			// afterwards and any unlinked report keeps no contact.
			try {
				// try to update all reports contact links
				List<Report> reportList = getDao(Report.class).queryForAll();
				for (Report report : reportList) {
					// A contactServerId of 0 or below means the report has no contact; the lookup
					// finds a Contact_v2 row by the old table's id, which was copied into
					// serverId.
					if (report.getContactServerId() > 0) {
						//the report has an associated contact -- assign that contact to this report
						Contact associatedContact = getDao(Contact.class).queryBuilder().where().eq("serverId", report.getContactServerId()).queryForFirst();
						report.setContact(associatedContact);
						getDao(Report.class).update(report);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// remove old contact table
			db.execSQL("DROP TABLE Contact");
		}
		// Each step runs only when the upgrade crosses its version, so an upgrade from 1 to 8
		// applies every step in order.
		if (oldVersion < 5 && newVersion >= 5) {
			// new added RotoRooterGroup table introduced
			TableUtils.createTable(connectionSource, RotoRooterGroup.class);
		}
		// MediaItem is renamed and copied rather than altered, so the new table gets the version 6
		// layout while keeping the listed columns' data.
		if (oldVersion < 6 && newVersion >= 6) {
			// new UploadSession and MediaItem changes
			TableUtils.createTable(connectionSource, UploadSession.class);

			// keep the old MediaItem data in Temp_MediaItem
			db.execSQL("ALTER TABLE MediaItem RENAME TO Temp_MediaItem");

			//creating new MediaItem empty table
			TableUtils.createTable(connectionSource, MediaItem.class);
			//copying data of old Temp_MediaItem to new MediaItem
			db.execSQL("INSERT INTO MediaItem(id,filePath,fileName,fileMimeType,fileCreatedAt,title,descriptino,state,queuePosition,report,createdAt,updatedAt,type,displayOrder,durationInSeconds,fileSize,isConverting,liveUrl,previewUrl,thumbnailUrl,mediaType,isPrivate) " +
				"SELECT id,filePath,fileName,fileMimeType,fileCreatedAt,title,descriptino,state,queuePosition,report,createdAt,updatedAt,type,displayOrder,durationInSeconds,fileSize,isConverting,liveUrl,previewUrl,thumbnailUrl,mediaType,isPrivate " +
				"FROM Temp_MediaItem");

			List<MediaItem> allMediaItemsOld = getDao(MediaItem.class).queryForAll();
			allMediaItemsOld.size();

			// drop temp data table
			db.execSQL("DROP TABLE Temp_MediaItem");

			// creating upload session for not synced items without a report
			try {
				// Unsynced items with no report all go into one shared session with a null report.
				List<MediaItem> newItems = getDao(MediaItem.class).queryBuilder().where()
					.ne("state", UploadStatus.SYNCED)
					.and().isNull("report").query();
				newItems.size();

				// we make a single upload session for all new items if there are any
				// create upload session and save it
				saveMediaItemsToSession(newItems, null);

				// selecting one item per report for all items which have a report
				List<MediaItem> otherItems = getDao(MediaItem.class).queryBuilder().groupBy("report").where()
					.isNotNull("report").query();
				// groupBy returns one row per report, so each report's items are handled once.
				otherItems.size();

				// let's create upload sessions per report
				for (MediaItem item : otherItems) {
					if (item.getReport() != null) {
						List<MediaItem> reportItems = getDao(MediaItem.class).queryBuilder().where()
							.eq("report", item.getReport()).query();

						if (reportItems != null && !reportItems.isEmpty()) {
							// check if all synced, skip
							long not_synced = getDao(MediaItem.class).queryBuilder().where()
								.eq("report", item.getReport()).and()
								.ne("state", UploadStatus.SYNCED).countOf();
							// A report whose items are all synced gets no session; otherwise every
							// item of the report, synced or not, goes into the new session.
							if (not_synced > 0) {
								// save upload session
								saveMediaItemsToSession(reportItems, item.getReport());
							}
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// Versions 7 and 8 only add nullable REAL columns, so existing rows keep null there.
		if (oldVersion < 7 && newVersion >= 7) {
			// add client time stamp field to report table
			db.execSQL("ALTER TABLE Report ADD COLUMN clientTimestamp REAL");
		}

		if (oldVersion < 8 && newVersion >= 8) {
			// add last modified date and client time stamp fields to contact table
			db.execSQL("ALTER TABLE Contact_v2 ADD COLUMN lastModifiedDate REAL");
			db.execSQL("ALTER TABLE Contact_v2 ADD COLUMN clientTimestamp REAL");
		}

	}

	/**
	 * An empty list creates no session. Every item is reassigned to itemReport and the new
	 * session, overwriting any earlier report or session.
	 */
	public final synchronized void saveMediaItemsToSession(List<MediaItem> items, Report itemReport) {
		if (!items.isEmpty()) {
			UploadSession session = new UploadSession(System.currentTimeMillis(), UploadStatus.NOT_STARTED);
			for (MediaItem item : items) {
				item.setReport(itemReport);
				item.setUploadSession(session);
			}
			session.setReport(itemReport);
			session.getMediaItemsList().addAll(items);
			// store upload session with media items
			saveUploadSessionWithMediaItems(session);
		}
	}

	/**
	 * Drops all tables and creates them again
	 *
	 * @throws SQLException
	 */
	public void dropCreateDatabase() throws SQLException {
		// Every table created in onCreate is dropped here, so the two lists must be kept in step.
		TableUtils.dropTable(getConnectionSource(), Contact.class, true);
		TableUtils.dropTable(getConnectionSource(), Jobsite.class, true);
		TableUtils.dropTable(getConnectionSource(), Report.class, true);
		TableUtils.dropTable(getConnectionSource(), MediaItem.class, true);
		TableUtils.dropTable(getConnectionSource(), UploadSession.class, true);
		TableUtils.dropTable(getConnectionSource(), RotoRooterGroup.class, true);
		onCreate(getWritableDatabase(), getConnectionSource());
	}

	/**
	 * Used to initial one time database creation
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		// Creation errors are only printed, so a failure leaves a partial schema and the open
		// still succeeds.
		try {
			// creates all tables used in the application
			TableUtils.createTable(connectionSource, Contact.class);
			TableUtils.createTable(connectionSource, Jobsite.class);
			TableUtils.createTable(connectionSource, Report.class);
			TableUtils.createTable(connectionSource, MediaItem.class);
			TableUtils.createTable(connectionSource, UploadSession.class);
			TableUtils.createTable(connectionSource, RotoRooterGroup.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Performs migration each time DB version number increases
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// SQLException is rethrown so the upgrade transaction rolls back and the database keeps
		// its old version.
		try {
			migrateSchema(db, oldVersion, newVersion);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Would store the UploadSession together with Report and MediaItems inside it
	 *
	 * @param session upload session object to save to DB
	 */
	public void saveUploadSessionWithMediaItems(UploadSession session) {
		// The report is saved before the session, and the session before its items, so each row
		// exists before the rows that point at it are written.
		try {
			if (session.getReport() != null) {
				getDao(Report.class).createOrUpdate(session.getReport());
			}
			getDao(UploadSession.class).createOrUpdate(session);

			for (MediaItem item : session.getMediaItemsList()) {
				getDao(MediaItem.class).createOrUpdate(item);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
