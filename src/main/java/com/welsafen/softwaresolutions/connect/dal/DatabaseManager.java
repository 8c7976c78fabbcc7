/*
 * Wraps RCDatabaseHelper.dropCreateDatabase, printing any SQLException instead of passing it to
 * the caller.
 */
package com.welsafen.softwaresolutions.connect.dal;

import java.sql.SQLException;

import javax.inject.Inject;

public class DatabaseManager {
	public RCDatabaseHelper databaseHelper;

	@Inject
	public DatabaseManager(RCDatabaseHelper databaseHelper) {
		this.databaseHelper = databaseHelper;
	}

	public void dropCreateDatabase() {
		try {
			this.databaseHelper.dropCreateDatabase();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
