/*
 * Wraps the app's default SharedPreferences as a key-value store for the chosen account,
 * authentication values, sync timestamps, a plan-limit flag and per-version rollback flags. Each
 * getter reads one key with a fixed default, and its setter writes the same literal key, so each
 * pair must keep an identical key string.
 */
package com.welsafen.softwaresolutions.connect.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Inject;

public class SharedPrefsManager {
    public SharedPreferences prefs;

    @Inject
    public SharedPrefsManager(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setChosenAccountName(String accountName) {
        // commit() writes synchronously and blocks the caller until the value is persisted, unlike
        // apply() in setKey.
        prefs.edit().putString("chosen_account", accountName).commit();
    }

    public String getChosenAccountName() {
        return prefs.getString("chosen_account", null);
    }

    public void setKey(String key) {
        // apply() updates the in-memory value at once and persists it in the background, so getKey
        // sees the new value immediately.
        prefs.edit().putString("auth_key", key).apply();
    }

    public String getKey() {
        return prefs.getString("auth_key", null);
    }

    public String getAuthorizationKey() {
        return "auth";
    }

    public String getAuthorizationValue() {
        // Reads "auth_token", which setAuthToken writes, not the "auth_key" used by setKey; a
        // stored token "abc" yields "Bearer abc".
        return String.format("%s %s", "Bearer", prefs.getString("auth_token", null));
    }

    public void setAuthToken(String authToken) {
        prefs.edit().putString("auth_token", authToken).commit();
    }

    public void setTokenExpiration(long expiration) {
        prefs.edit().putLong("token_expiration", expiration).commit();
    }

    public long getTokenExpiration() {
        // Returns 0 until a value has been stored, as do the sync-timestamp getters below.
        return prefs.getLong("token_expiration", 0L);
    }

    public long getLastSync() {
        return prefs.getLong("last_sync", 0L);
    }

    public void setLastSync(long lastSync) {
        prefs.edit().putLong("last_sync", lastSync).commit();
    }

    public long getLastSyncForReports() {
        return prefs.getLong("last_sync_reports", 0L);
    }

    public long getLastSyncForContacts() {
        return prefs.getLong("last_sync_contacts", 0L);
    }

    public void setLastSyncForReports(long lastSync) {
        prefs.edit().putLong("last_sync_reports", lastSync).commit();
    }

    public void setLastSyncForContacts(long lastSync) {
        prefs.edit().putLong("last_sync_contacts", lastSync).commit();
    }

    public boolean isPlanLimitReached() {
        return prefs.getBoolean("planLimitReached", false);
    }

    public void setPlanLimitReached(boolean planLimitReached) {
        prefs.edit().putBoolean("planLimitReached", planLimitReached).commit();
    }

    @SuppressLint("ApplySharedPref")
    public void setLastSyncDateRollbackedForVersion(boolean isRollbacked, final String versionName) {
        this.prefs.edit()
                .putBoolean(String.format("wasLastSyncDateRollbackedFor_version_%s", versionName), isRollbacked)
                .commit();
    }

    public boolean wasLastSyncDateRollbackedForVersion(final String versionName) {
        // A version with no stored flag reads false.
        return this.prefs.getBoolean(String.format("wasLastSyncDateRollbackedFor_version_%s", versionName), false);
    }
}
