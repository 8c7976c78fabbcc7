package com.welsafen.softwaresolutions.connect.dal;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.domain.Report;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Represents all operations for reports management within SQLite database
 */
public class ReportRepository {
	/**
	 * All queries go through this helper's DAOs; SQL errors are printed and turned into null,
	 * empty or no-op results.
	 */
	public RCDatabaseHelper databaseHelper;

	@Inject
	public ReportRepository(RCDatabaseHelper helper) {
		databaseHelper = helper;
	}

	/**
	 * Deletes report by its local database id
	 *
	 * @param id of Report to delete
	 */
	public void delete(int id) {
		try {
			DeleteBuilder<Report, ?> reportDeleteBuilder = databaseHelper.getDao(Report.class).deleteBuilder();
			reportDeleteBuilder.where().eq("id", id);
			reportDeleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes report by its server id
	 *
	 * @param serverId deletion of report server id
	 */
	public void deleteReportByServerId(String serverId) {
		try {
			DeleteBuilder<Report, ?> reportDeleteBuilder = databaseHelper.getDao(Report.class).deleteBuilder();
			reportDeleteBuilder.where().eq("serverId", serverId);
			reportDeleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes all report made as prepared for delete from the SQLite
	 */
	public void deleteThosePreparedForDelete() {
		//clean up prepared for delete
		try {
			// clean all reports prepared for delete
			DeleteBuilder<Report, ?> reportDeleteBuilder = databaseHelper.getDao(Report.class).deleteBuilder();
			// This matches the flag set by prepareForDelete, so any report not re-saved in between
			// is deleted.
			reportDeleteBuilder.where().eq("delete", true);
			reportDeleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Get all reports attached to a contact
	 *
	 * @param contact passed as parameter selects all reports linked to it
	 * @return list of reports each of which linked to the given contact
	 */
	public List<Report> getAllReportsForContact(Contact contact) {
		// An SQL error yields an empty list, never null.
		List<Report> reportList = new ArrayList<>();

		try {
			Where where = databaseHelper.getDao(Report.class).queryBuilder().where();
			where.eq("contact", contact);
			reportList.addAll(where.query());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return reportList;
	}

	/**
	 * Lists all visited reports
	 *
	 * @return List of all visited reports
	 */
	public List<Report> getAllVisitedReports() {
		// A report counts as visited when lastTimeSeen is not 0; on error this returns null, not
		// an empty list.
		try {
			return databaseHelper.getDao(Report.class).queryBuilder()
				.where().not().eq("lastTimeSeen", 0L)
				.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Get report by it's local database id
	 *
	 * @param id local database id
	 * @return report found or null in case not found
	 */
	public Report getById(int id) {
		try {
			return databaseHelper.getDao(Report.class).queryBuilder().where().eq("id", id).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Searches report with given reason for call
	 *
	 * @param reasonForCall reason for call to search or compare to
	 * @return report found or null if not
	 */
	public Report getByReasonForCall(String reasonForCall) {
		try {
			// reasonForCall must not be null; the value is trimmed before an exact match.
			return databaseHelper.getDao(Report.class).queryBuilder().where()
				.eq("reasonForCall", reasonForCall.trim()).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		//not found
		return null;
	}

	/**
	 * Gets report by its server id
	 *
	 * @param serverId id of report to search on server
	 * @return found report or null if not or if serverId is null
	 */
	public Report getByServerId(String serverId) {
		Report result = null;
		// A null serverId returns null without querying, unlike getReportByServerId, which passes
		// the null on to the query.
		if (serverId == null)
			return null;
		try {
			result = databaseHelper.getDao(Report.class).queryBuilder().where()
				.eq("serverId", serverId).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Get latest reports by modified date
	 *
	 * @return most latest report by date
	 */
	public Report getLatestReportByModifiedDate() {
		try {
			// Sorted descending, so the report with the greatest lastModifiedDate is returned.
			return databaseHelper.getDao(Report.class).queryBuilder()
				.orderBy("lastModifiedDate", false).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Get report by server id
	 *
	 * @param serverId id of report retrieved from server
	 * @return found report or null if it's not
	 */
	public Report getReportByServerId(String serverId) {
		try {
			return databaseHelper.getDao(Report.class).queryBuilder()
				.where().eq("serverId", serverId).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Searches report similar to given reason for call
	 *
	 * @param reasonForCall partial reason for call name to search report by
	 * @return found report or null if not
	 */
	public Report getReportWhichStartsWithReasonForCall(String reasonForCall) {
		Report result;
		try {
			// A trailing % turns this into a prefix match; any % or _ in the input also acts as a
			// wildcard.
			result = databaseHelper.getDao(Report.class).queryBuilder().where()
				.like("reasonForCall", reasonForCall.trim() + "%").queryForFirst();
			return result;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Selects all reports not synced yet and waiting for send to server
	 *
	 * @return List of found reports
	 */
	public List<Report> getUnsynced() {
		List<Report> unsyncedReports = new ArrayList<>();

		try {
			unsyncedReports.addAll(databaseHelper.getDao(Report.class).queryBuilder().where().eq("synced", false).query());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return unsyncedReports;
	}

	/**
	 * Used in Prepare for delete mode.
	 * Here all reports are set as prepared for delete
	 */
	public void prepareForDelete() {
		try {
			// make all reports prepared for delete
			UpdateBuilder<Report, ?> builder = databaseHelper.getDao(Report.class).updateBuilder();
			// With no where clause this flags every report; deleteThosePreparedForDelete removes
			// whichever are still flagged.
			builder.updateColumnValue("delete", true);
			builder.update();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles save report to local SQLite database
	 *
	 * @param report - single report to save
	 */
	public void save(Report report) {
		// The stored serverId wins over the incoming one, so a save never clears or changes a
		// known serverId.
		Report localDbReport = getById(report.getId());

		if (localDbReport != null && localDbReport.getServerId() != null) {
			// force server id same as local database per object
			report.setServerId(localDbReport.getServerId());
		}

		// update add report to db
		try {
			databaseHelper.getDao(Report.class).createOrUpdate(report);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Store report to local database
	 *
	 * @param report report to be saved to local SQLite database
	 */
	public void saveReport(Report report) {
		// update add report to db
		try {
			databaseHelper.getDao(Report.class).createOrUpdate(report);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
