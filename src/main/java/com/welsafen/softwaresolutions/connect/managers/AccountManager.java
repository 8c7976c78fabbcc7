/*
 * Keeps the signed-in account name and the last-sync timestamps for reports and contacts in shared
 * preferences. On API 23 and above the name is encrypted through the encryption manager; below
 * that it is stored as plain text. Reads go through getAccount or getDecryptedUsername, and writes
 * through saveEncryptedUsername or updateUserName. Logout clears every preference value it owns
 * and rebuilds the database, and a one-time migration can move both sync dates back two weeks.
 */
package com.welsafen.softwaresolutions.connect.managers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.welsafen.softwaresolutions.connect.dal.DatabaseManager;
import com.welsafen.softwaresolutions.connect.utils.EncryptionUtils;
import com.rollbar.android.Rollbar;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Manages the signed-in account and the last sync dates
 */
public class AccountManager {

    public SharedPrefsManager sharedPrefsManager;
    public Context context;
    public DatabaseManager databaseManager;
    public EncryptionManager encryptionManager;

    @Inject
    public AccountManager(Context context, SharedPrefsManager sharedPrefsManager, DatabaseManager databaseManager, EncryptionManager encryptionManager) {
        this.sharedPrefsManager = sharedPrefsManager;
        this.databaseManager = databaseManager;
        this.encryptionManager = encryptionManager;
        this.context = context;
    }

    /**
     * Runs at most once. The flag is set only after a run on an installed build whose version name
     * matches the hard-coded one, so other builds neither roll back nor set the flag. Throws if
     * the app's own package info cannot be found.
     */
    public void checkAndRollbackLastSyncDateByTwoWeeks() throws PackageManager.NameNotFoundException {
        if (!sharedPrefsManager.wasLastSyncDateRollbackedForVersion("1.7.7")) {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if ("1.7.7".equalsIgnoreCase(pInfo.versionName)) {
                long reportsSyncDate = getLastSyncDateForReports();
                // Zero means never synced (logout writes zero), so it is left alone instead of
                // being pushed to a negative time.
                if (reportsSyncDate > 0) {
                    // Working in UTC makes two weeks an exact 1,209,600,000 ms with no
                    // daylight-saving shift. For example, a stored 1,300,000,000,000 becomes
                    // 1,298,790,400,000.
                    reportsSyncDate = new DateTime(reportsSyncDate).withZone(DateTimeZone.UTC).minusWeeks(2).getMillis();
                    setReportsLastSyncDate(reportsSyncDate);
                }
                long contactsSyncDate = getLastSyncDateForContacts();
                if (contactsSyncDate > 0) {
                    contactsSyncDate = new DateTime(contactsSyncDate).withZone(DateTimeZone.UTC).minusWeeks(2).getMillis();
                    setContactLastSyncDate(contactsSyncDate);
                }
                sharedPrefsManager.setLastSyncDateRollbackedForVersion(true, "1.7.7");
            }
        }
    }

    /**
     * Get the account name, storing it encrypted first if it cannot be decrypted
     *
     * @return the decrypted account name
     */
    public String getAccount() {
        // A null result means nothing is stored or it could not be decrypted. In that case any
        // stored name is saved again through saveEncryptedUsername before the value is read a
        // second time.
        if (getDecryptedUsername() == null) {
            if (sharedPrefsManager.getChosenAccountName() != null) {
                saveEncryptedUsername(sharedPrefsManager.getChosenAccountName());
            }
        }
        return getDecryptedUsername();
    }

    /**
     * Get the account name, decrypted on API 23 and above
     *
     * @return the account name, or null if it cannot be decrypted
     */
    public String getDecryptedUsername() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String chosenAccountName = sharedPrefsManager.getChosenAccountName();
            String username = null;
            try {
                // The stored string is turned back into bytes and decrypted. Any exception is
                // printed and yields null, which getAccount treats as not yet encrypted.
                username = encryptionManager.decryptData(EncryptionUtils.encodeStringToBytes(chosenAccountName));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return username;
        } else {
            return sharedPrefsManager.getChosenAccountName();
        }
    }


    /**
     * Get Last Sync date for contact
     */
    public long getLastSyncDateForContacts() {
        return sharedPrefsManager.getLastSyncForContacts();
    }


    /**
     * Get Last Sync date for reports
     */
    public long getLastSyncDateForReports() {
        return sharedPrefsManager.getLastSyncForReports();
    }

    /**
     * Check if connect account has already been authenticated
     *
     * @return true or false
     */
    public boolean isAuthenticated() {
        // Only tests that some value is stored, encrypted or not; it does not decrypt it.
        return !TextUtils.isEmpty(sharedPrefsManager.getChosenAccountName());
    }

    /**
     * Check if plan limit is reached
     *
     * @return true if plan limit reached, false if not
     */
    public boolean isPlanLimitReached() {
        return sharedPrefsManager.isPlanLimitReached();
    }

    /**
     * Logout of the app
     */
    public void logout() {
        // Clearing the name first makes isAuthenticated false. The key, token, expiry, plan flag
        // and all three sync times are cleared next, and then the database is dropped and
        // recreated.
        sharedPrefsManager.setChosenAccountName(null);
        sharedPrefsManager.setKey(null);
        sharedPrefsManager.setTokenExpiration(0L);
        sharedPrefsManager.setAuthToken(null);
        sharedPrefsManager.setPlanLimitReached(false);
        sharedPrefsManager.setLastSync(0L);
        sharedPrefsManager.setLastSyncForContacts(0L);
        sharedPrefsManager.setLastSyncForReports(0L);
        databaseManager.dropCreateDatabase();
    }

    public void saveEncryptedUsername(String username) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // The cipher bytes are turned into a string for preferences. If any listed crypto
                // exception occurs, it is printed and the previously stored name stays in place.
                String encryptedUsername = EncryptionUtils.encodeBytesToString(encryptionManager.encryptText(username));
                sharedPrefsManager.setChosenAccountName(encryptedUsername);
            } catch (UnrecoverableEntryException | NoSuchAlgorithmException | KeyStoreException | NoSuchProviderException | InvalidKeyException | NoSuchPaddingException | InvalidAlgorithmParameterException | BadPaddingException | IllegalBlockSizeException e) {
                e.printStackTrace();
            }

        } else {
            sharedPrefsManager.setChosenAccountName(username);
        }
    }

    /**
     * Set Contact Last Sync date
     *
     * @param date
     */
    public void setContactLastSyncDate(long date) {
        sharedPrefsManager.setLastSyncForContacts(date);
    }

    /**
     * Set Report Last Sync date
     *
     * @param date
     */
    public void setReportsLastSyncDate(long date) {
        sharedPrefsManager.setLastSyncForReports(date);
    }

    /**
     * Saves the trimmed, lower-cased username and passes it to Rollbar
     *
     * @param username
     */
    public void updateUserName(String username) {
        if (username != null) {
            // Trimming and lower-casing (default locale) make differently typed forms of one name
            // store the same value; for example, " AbC " becomes "abc". Null passes through
            // unchanged.
            username = username.trim();
            username = username.toLowerCase();
        }
        saveEncryptedUsername(username);
        if (username != null) {
            // The normalised name serves as both the person id and the username in Rollbar error
            // reports; nothing is set for null.
            Rollbar.setPersonData(username, username, null);
        }
    }
}
