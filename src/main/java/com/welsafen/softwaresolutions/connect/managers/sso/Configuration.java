/*
 * Loads sign-in settings once from the raw auth_config resource and from an identity host read
 * from a system property, and exposes them to the AppAuth flow. The discovery and user-info paths
 * are appended to that host. A SHA-256 hash of host plus file text is kept. isValid reports
 * whether loading succeeded, and hasConfigurationChanged compares the hash with the one last
 * stored by acceptConfiguration.
 */
package com.welsafen.softwaresolutions.connect.managers.sso;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.welsafen.softwaresolutions.connect.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.openid.appauth.connectivity.ConnectionBuilder;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;

import okio.ByteString;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in settings read from res/raw/auth_config.json. The discovery path is resolved against the
 * identity provider base from the welsafen.identityHost setting, and a hash of both is kept so a
 * changed configuration can be noticed.
 */
@Singleton
public class Configuration {

    public static final String PREFS_NAME = "config";
    public static final String KEY_LAST_HASH = "lastHash";

    public SharedPreferences prefs;
    public String configHash;
    public String clientId;
    public String scope;
    public Uri redirectUri;
    public Uri endSessionRedirectUri;
    public Uri discoveryUri;
    public Uri userInfoEndpointUri;
    /**
     * Defaults to true; the constructor may override it from the file.
     */
    public boolean httpsRequired = true;

    @Inject
    public Configuration(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Falls back to the built-in host when the property is unset.
        String identityHost = System.getProperty("welsafen.identityHost", "https://login.identity.example");
        try {
            String configText = Okio.buffer(Okio.source(context.getResources().openRawResource(R.raw.auth_config))).readUtf8();
            JSONObject config = new JSONObject(configText);
            clientId = config.getString("client_id");
            scope = config.getString("authorization_scope");
            redirectUri = Uri.parse(config.getString("redirect_uri"));
            endSessionRedirectUri = Uri.parse(config.getString("end_session_redirect_uri"));
            // Plain string concatenation with no URI resolution, so the path in the file needs its
            // leading slash.
            discoveryUri = Uri.parse(identityHost + config.getString("discovery_uri"));
            String userInfo = config.optString("user_info_endpoint_uri");
            // optString gives an empty string for a missing key, which leaves this endpoint null.
            userInfoEndpointUri = userInfo.isEmpty() ? null : Uri.parse(identityHost + userInfo);
            httpsRequired = config.optBoolean("https_required", true);
            // Assigned last, so it stays null if any earlier read or parse throws; the hash
            // changes when either the host or any byte of the file changes.
            configHash = ByteString.encodeUtf8(identityHost + configText).sha256().base64();
        } catch (IOException | JSONException e) {
            // Errors are only logged; fields read before the failure keep their values and isValid
            // returns false.
            e.printStackTrace();
        }
    }

    public boolean isValid() {
        return configHash != null;
    }

    public boolean hasConfigurationChanged() {
        // Requires isValid() to be true, since configHash is dereferenced; when no hash has been
        // stored yet, it reports a change.
        return !configHash.equals(prefs.getString(KEY_LAST_HASH, null));
    }

    public void acceptConfiguration() {
        // commit() writes synchronously.
        prefs.edit().putString(KEY_LAST_HASH, configHash).commit();
    }

    public String getClientId() {
        return clientId;
    }

    public String getScope() {
        return scope;
    }

    public Uri getRedirectUri() {
        return redirectUri;
    }

    public Uri getEndSessionRedirectUri() {
        return endSessionRedirectUri;
    }

    public Uri getDiscoveryUri() {
        return discoveryUri;
    }

    public Uri getUserInfoEndpointUri() {
        return userInfoEndpointUri;
    }

    public ConnectionBuilder getConnectionBuilder() {
        if (httpsRequired) {
            return DefaultConnectionBuilder.INSTANCE;
        }
        // With https_required false, the URI is opened as given through HttpURLConnection, so http
        // endpoints work; otherwise AppAuth's default builder is used, which accepts only https.
        return uri -> (HttpURLConnection) new URL(uri.toString()).openConnection();
    }
}
