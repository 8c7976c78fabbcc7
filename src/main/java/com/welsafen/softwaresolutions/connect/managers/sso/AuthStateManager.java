/*
 * Holds one AppAuth AuthState per instance, cached in memory and mirrored as JSON in a private
 * preferences file. getCurrent loads it lazily. The update methods apply a response to the cached
 * object and pass it to replace, which writes it to disk. Every public method is synchronized, so
 * read-modify-write updates on one instance do not interleave.
 */
package com.welsafen.softwaresolutions.connect.managers.sso;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.TokenResponse;

import org.json.JSONException;

/**
 * Keeps the AppAuth state in shared preferences as JSON and hands out the current one; every
 * change is written at once.
 */
@Singleton
public class AuthStateManager {

    public static final String STORE_NAME = "AuthState";
    public static final String KEY_STATE = "state";

    public SharedPreferences prefs;
    public AuthState currentAuthState;

    @Inject
    public AuthStateManager(Context context) {
        prefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }

    public synchronized AuthState getCurrent() {
        if (currentAuthState == null) {
            // Read from disk only on first access; later calls return the same object.
            currentAuthState = readState();
        }
        return currentAuthState;
    }

    public synchronized AuthState replace(AuthState state) {
        // commit() writes synchronously, so the stored JSON matches the returned state once this
        // returns.
        prefs.edit().putString(KEY_STATE, state.jsonSerializeString()).commit();
        currentAuthState = state;
        return state;
    }

    public synchronized AuthState updateAfterAuthorization(AuthorizationResponse response, AuthorizationException ex) {
        AuthState current = getCurrent();
        // Mutates the cached object in place before persisting it.
        current.update(response, ex);
        return replace(current);
    }

    public synchronized AuthState updateAfterTokenResponse(TokenResponse response, AuthorizationException ex) {
        AuthState current = getCurrent();
        current.update(response, ex);
        return replace(current);
    }

    public final AuthState readState() {
        String json = prefs.getString(KEY_STATE, null);
        // A missing or unparsable entry yields a fresh AuthState instead of an error.
        if (json == null) {
            return new AuthState();
        }
        try {
            return AuthState.jsonDeserialize(json);
        } catch (JSONException e) {
            return new AuthState();
        }
    }
}
