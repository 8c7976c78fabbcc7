/*
 * Deletes or inserts-or-updates Jobsite rows through the ORMLite DAO from RCDatabaseHelper. Any
 * SQLException is printed and swallowed, so neither method reports a failure to its caller.
 */
package com.welsafen.softwaresolutions.connect.dal;

import com.welsafen.softwaresolutions.connect.domain.Jobsite;

import java.sql.SQLException;

import javax.inject.Inject;

public class JobsiteRepository {

    public final RCDatabaseHelper databaseHelper;

    @Inject
    public JobsiteRepository(RCDatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    public void delete(Jobsite jobsite) {
        try {
            this.databaseHelper.getDao(Jobsite.class).delete(jobsite);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void save(Jobsite jobsite) {
        try {
            // createOrUpdate updates the row when one with the same id exists, and inserts
            // otherwise.
            this.databaseHelper.getDao(Jobsite.class).createOrUpdate(jobsite);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
