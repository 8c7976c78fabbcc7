/*
 * Reads and writes Contact rows through the ORMLite DAO from RCDatabaseHelper. Lookups return the
 * first match or null, and list queries return an empty list. Every SQLException is printed rather
 * than thrown, so to callers a failure looks the same as no match. Bulk removal takes two calls:
 * prepareForDelete flags every row, then deleteThosePreparedForDelete drops the rows still
 * flagged. save keeps a server id already stored for the same local id.
 */
package com.welsafen.softwaresolutions.connect.dal;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.welsafen.softwaresolutions.connect.domain.Contact;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ContactRepository {

    public RCDatabaseHelper databaseHelper;

    @Inject
    public ContactRepository(RCDatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    /**
     * Inserts or updates by id, without the server-id carry-over that save does.
     */
    public void saveContact(Contact contact) {
        try {
            this.databaseHelper.getDao(Contact.class).createOrUpdate(contact);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<Contact> getAllContacts() {
        List<Contact> contacts = new ArrayList<>();
        try {
            contacts = this.databaseHelper.getDao(Contact.class).queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return contacts;
    }

    /**
     * Returns the first row with this server id, or null if there is none.
     */
    public Contact getContactByServerId(int id) {
        try {
            return this.databaseHelper.getDao(Contact.class).queryBuilder()
                    .where()
                    .eq("serverId", id)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }
    /**
     * Runs the same query as getContactByServerId.
     */
    public Contact getByServerId(int id) {
        try {
            return this.databaseHelper.getDao(Contact.class).queryBuilder()
                .where()
                .eq("serverId", id)
                .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    public Contact getById(int id) {
        try {
            return this.databaseHelper.getDao(Contact.class).queryBuilder()
                .where()
                .eq("id", id)
                .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * number goes into a LIKE pattern as a substring, so any % or _ in it acts as a wildcard. When
     * several rows match, the first one the database returns wins.
     */
    public Contact getContactByFileAsContainingRotoRooterCustomerNumber(String number) {
        try {
            return this.databaseHelper.getDao(Contact.class).queryBuilder()
                    .where()
                    .like("fileAs", "%" + number + "%")
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    public Contact getLatestContactByModifiedDate() {
        try {
            // Sorting by lastModifiedDate in descending order makes the first row the most
            // recently modified one; an empty table gives null.
            return this.databaseHelper.getDao(Contact.class).queryBuilder()
                    .orderBy("lastModifiedDate", false)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    public void prepareForDelete() {
        try {
            // There is no where clause, so every contact row gets delete set to true.
            UpdateBuilder<Contact, ?> updateBuilder = this.databaseHelper.getDao(Contact.class).updateBuilder();
            updateBuilder.updateColumnValue("delete", true);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteThosePreparedForDelete() {
        try {
            DeleteBuilder<Contact, ?> deleteBuilder = this.databaseHelper.getDao(Contact.class).deleteBuilder();
            // Removes the rows whose flag is still true. That is all of them, unless some were
            // saved with the flag cleared after prepareForDelete.
            deleteBuilder.where().eq("delete", true);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteContactByServerId(Integer serverId) {
        try {
            DeleteBuilder<Contact, ?> deleteBuilder = this.databaseHelper.getDao(Contact.class).deleteBuilder();
            deleteBuilder.where().eq("serverId", serverId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<Contact> getUnsyncedContactsExcludeCreatedFromAppUrl() {
        List<Contact> contacts = new ArrayList<>();
        try {
            // Both conditions must hold: the contact is not yet synced and was not created from an
            // app URL.
            Where<Contact, ?> where = this.databaseHelper.getDao(Contact.class).queryBuilder()
                    .where();
            where.eq("synced", false);
            where.and();
            where.eq("createdFromAppUrl", false);
            contacts.addAll(where.query());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return contacts;
    }

    public void delete(Contact contact) {
        try {
            this.databaseHelper.getDao(Contact.class).delete(contact);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void save(Contact contact) {
        try {
            // Looks up the stored row by local id first. If that row holds a nonzero server id, it
            // replaces the incoming one; for example, stored 42 and incoming 0 saves 42. A stored
            // 0, or no row at all, leaves the incoming value unchanged.
            Contact contactFromDb = this.getById(contact.getId());
            if(contactFromDb != null && contactFromDb.getServerId() != 0) {
                contact.setServerId(contactFromDb.getServerId());
            }
            this.databaseHelper.getDao(Contact.class).createOrUpdate(contact);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void saveAll(List<Contact> contacts) {
        // Saves contacts one at a time, so a failure on one contact is printed and the rest are
        // still saved.
        for(Contact contact : contacts) {
            this.save(contact);
        }
    }
}
