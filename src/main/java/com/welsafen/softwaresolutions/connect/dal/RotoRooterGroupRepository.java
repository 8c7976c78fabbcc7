package com.welsafen.softwaresolutions.connect.dal;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.welsafen.softwaresolutions.connect.domain.RotoRooterGroup;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Represents all operations for Roto Rooter groups management within SQLite database
 */
public class RotoRooterGroupRepository {

	public RCDatabaseHelper databaseHelper;

	@Inject
	public RotoRooterGroupRepository(RCDatabaseHelper helper) {
		this.databaseHelper = helper;
	}

	/**
	 * Remove all roto rooter groups
	 */
	public void deleteAllGroups() {
		try {
			// With no where clause this deletes every row in the table.
			DeleteBuilder<RotoRooterGroup, ?> rotoBuilder = databaseHelper.getDao(RotoRooterGroup.class).deleteBuilder();
			rotoBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Selects and return all roto rooter groups
	 *
	 * @return list of all found roto rooter groups
	 */
	public List<RotoRooterGroup> getAllRotoRooterGroups() {
		// On error the empty list created here is returned, never null.
		List<RotoRooterGroup> resultList = new ArrayList<>();
		try {
			resultList = databaseHelper.getDao(RotoRooterGroup.class).queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return resultList;
	}

	/**
	 * Store a single roto rooter group to local SQLite database
	 *
	 * @param group RotoRooterGroup object to be saved to local database
	 */
	public void saveRotoRooterGroup(RotoRooterGroup group) {
		try {
			// create, not createOrUpdate, so saving a group that is already stored fails and the
			// failure is only printed.
			databaseHelper.getDao(RotoRooterGroup.class).create(group);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
