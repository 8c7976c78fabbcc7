/*
 * Drives an OpenID Connect sign-in through the AppAuth library and reports each stage to one
 * Listener. initializeAppAuth rebuilds the AuthorizationService on a new thread, then either
 * reuses the service configuration already in the AuthStateManager's current state or fetches the
 * discovery document; both paths end in createAuthRequest, which stores the request and fires
 * onInitialiseAuthCompleted. getLoginIntent must follow that callback because it reads the stored
 * request. The authorization response then goes to updateAfterAuthorization and getAccessToken,
 * the token reply is saved through AuthTokenHelper, and fetchUserInfo reads the user's name. The
 * manager's current AuthState is the shared record that every step reads and replaces.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.managers.AccountManager;
import com.welsafen.softwaresolutions.connect.managers.sso.AuthStateManager;
import com.welsafen.softwaresolutions.connect.managers.sso.Configuration;
import com.welsafen.softwaresolutions.connect.webservices.AuthTokenHelper;
import com.welsafen.softwaresolutions.connect.webservices.dto.TokenRequestDTO;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.AuthorizationServiceDiscovery;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.EndSessionRequest;
import net.openid.appauth.ResponseTypeValues;
import net.openid.appauth.TokenResponse;
import net.openid.appauth.browser.AnyBrowserMatcher;
import net.openid.appauth.browser.BrowserMatcher;

import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivitySSOViewModel {

    /**
     * Stage callbacks for the sign-in flow; the view model holds a single listener and calls it
     * without a null check, so setListener must run before any flow method.
     */
    public interface Listener {
        void onInitialiseAuthCompleted();

        void onErrorRetrievingConfiguration(String errorMessage);

        void onAccessTokenStarted();

        void onAccessTokenSuccess();

        void onAccessTokenError();

        void onFetchUserInfoStarted();

        void onFetchUserInfoSuccess(String userName);

        void onFetchUserInfoError();
    }

    public static final String TAG = "LoginActivitySSOViewModel";
    public Context context;
    public AuthStateManager authStateManager;
    public Configuration configuration;
    public AccountManager accountManager;
    public AuthTokenHelper authTokenHelper;
    /**
     * Set by createAuthRequest and cleared to null by resetAuthService, so it holds a request only
     * after onInitialiseAuthCompleted and until the next reset.
     */
    public final AtomicReference<AuthorizationRequest> authRequest;
    /**
     * Built by getLoginIntent and cleared by resetAuthService together with the request.
     */
    public final AtomicReference<CustomTabsIntent> customTabsIntent;
    /**
     * Copied from the app configuration each time a request is built.
     */
    public final AtomicReference<String> clientId;

    public AuthorizationService authService;

    /**
     * Lets AppAuth open the authorization page in any installed browser.
     */
    public final BrowserMatcher browserMatcher;

    public Listener listener;

    @Inject
    public LoginActivitySSOViewModel(Context context, AuthStateManager authStateManager, Configuration configuration,
                                     AccountManager accountManager,
                                     AuthTokenHelper authTokenHelper) {
        this.context = context;
        this.authStateManager = authStateManager;
        this.configuration = configuration;
        this.accountManager = accountManager;
        this.authTokenHelper = authTokenHelper;
        authRequest = new AtomicReference<>();
        customTabsIntent = new AtomicReference<>();
        clientId = new AtomicReference<>();
        browserMatcher = AnyBrowserMatcher.INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * When the state already has a service configuration, onInitialiseAuthCompleted is called on
     * this worker thread rather than the caller's.
     */
    public void initializeAppAuth() {

        new Thread(() -> {

            resetAuthService();
            if (authStateManager.getCurrent().getAuthorizationServiceConfiguration() != null) {
                createAuthRequest();
            } else {
                // Uses the same connection builder as the service; the result or error arrives at
                // onConfigurationRetrieved.
                AuthorizationServiceConfiguration.fetchFromUrl(
                        configuration.getDiscoveryUri(),
                        this::onConfigurationRetrieved,
                        configuration.getConnectionBuilder());
            }

        }).start();

    }


    /**
     * Builds an authorization-code request (response type "code") from the current state's service
     * configuration, the configured client id, redirect URI and scope; it needs that configuration
     * to be non-null, which both callers ensure, one by checking and one by storing a freshly
     * fetched one first.
     */
    public final void createAuthRequest() {
        clientId.set(configuration.getClientId());

        AuthorizationRequest.Builder authRequestBuilder
                = new AuthorizationRequest.Builder(
                authStateManager.getCurrent().getAuthorizationServiceConfiguration(),
                clientId.get(),
                ResponseTypeValues.CODE,
                configuration.getRedirectUri())
                .setScope(configuration.getScope());

        authRequest.set(authRequestBuilder.build());
        listener.onInitialiseAuthCompleted();
    }


    /**
     * Disposes the previous service before making a new one, and clears the request and Custom
     * Tabs intent so nothing built for the old service is reused.
     */
    public final void resetAuthService() {
        if (authService != null) {
            authService.dispose();
        }
        AppAuthConfiguration.Builder appAuthConfigurationBuilder = new AppAuthConfiguration.Builder();
        appAuthConfigurationBuilder.setBrowserMatcher(browserMatcher);
        appAuthConfigurationBuilder.setConnectionBuilder(configuration.getConnectionBuilder());
        authService = new AuthorizationService(context, appAuthConfigurationBuilder.build());
        authRequest.set(null);
        customTabsIntent.set(null);
    }


    /**
     * The parameter named configuration hides the field: here it is the discovered service
     * configuration, not the app's Configuration. On success it replaces the current state with a
     * fresh AuthState that holds only this configuration, so any earlier tokens are dropped before
     * the request is built.
     */
    public final void onConfigurationRetrieved(
            AuthorizationServiceConfiguration configuration,
            AuthorizationException ex) {

        if (configuration == null) {
            // The failure path reads ex's message, relying on AppAuth to supply an exception
            // whenever the configuration is null.
            listener.onErrorRetrievingConfiguration("Failed to retrieve discovery document: " + ex.getMessage());
            return;
        }

        authStateManager.replace(new AuthState(configuration));
        createAuthRequest();
    }


    /**
     * Prepares a Custom Tabs intent for the request URI with a blue toolbar, then wraps it in
     * AppAuth's authorization intent; the calling activity launches it and receives the
     * authorization response.
     */
    public Intent getLoginIntent() {
        CustomTabsIntent.Builder intentBuilder =
                authService.createCustomTabsIntentBuilder(authRequest.get().toUri());
        intentBuilder.setToolbarColor(ContextCompat.getColor(context, R.color.color_blue));
        customTabsIntent.set(intentBuilder.build());
        return authService.getAuthorizationRequestIntent(authRequest.get(), customTabsIntent.get());
    }


    /**
     * Returns null before any service configuration exists, and otherwise the configuration's own
     * end-session endpoint, which may also be null.
     */
    public Uri getEndSessionEndpoint() {
        AuthorizationServiceConfiguration authorizationServiceConfiguration =
                authStateManager.getCurrent().getAuthorizationServiceConfiguration();
        if (null != authorizationServiceConfiguration) {
            return authorizationServiceConfiguration.endSessionEndpoint;
        }
        return null;
    }

    public Uri getEndSessionRedirectUri() {
        return configuration.getEndSessionRedirectUri();
    }

    public Intent getEndSessionRequestIntent(EndSessionRequest endSessionRequest) {
        return authService.getEndSessionRequestIntent(endSessionRequest);
    }

    public String getIdToken() {
        return authStateManager.getCurrent().getIdToken();
    }

    public void updateAfterAuthorization(@Nullable AuthorizationResponse response,
                                         @Nullable AuthorizationException ex) {
        authStateManager.updateAfterAuthorization(response, ex);
    }


    /**
     * Exchanges the authorization code in response for tokens; an unsupported client
     * authentication method reports an error without any network call, and the reply goes to
     * onTokenResponse.
     */
    public void getAccessToken(AuthorizationResponse response) {
        listener.onAccessTokenStarted();
        ClientAuthentication clientAuthentication;
        try {
            clientAuthentication = authStateManager.getCurrent().getClientAuthentication();
        } catch (ClientAuthentication.UnsupportedAuthenticationMethod ex) {
            listener.onAccessTokenError();
            return;
        }

        authService.performTokenRequest(
                response.createTokenExchangeRequest(),
                clientAuthentication,
                this::onTokenResponse);
    }


    public final void onTokenResponse(@Nullable TokenResponse response,
                                      @Nullable AuthorizationException ex) {

        // Updating the state first lets the checks below read the tokens from this reply, or the
        // error recorded from ex.
        authStateManager.updateAfterTokenResponse(response, ex);

        // Reports an error only when the state is unauthorized and also has no access token. If
        // either check passes, the token and its expiry (0 when the response gives none) are saved.
        if (!authStateManager.getCurrent().isAuthorized()
                && authStateManager.getCurrent().getAccessToken() == null) {
            listener.onAccessTokenError();
        } else {
            String accessToken = authStateManager.getCurrent().getAccessToken();
            Long expirationTime = authStateManager.getCurrent().getAccessTokenExpirationTime();
            long expirationDate = expirationTime != null ? expirationTime : 0L;
            TokenRequestDTO tokenRequestDTO = new TokenRequestDTO(accessToken, expirationDate, false);
            authTokenHelper.updateUserData(tokenRequestDTO);
            listener.onAccessTokenSuccess();
        }

    }


    /**
     * performActionWithFreshTokens refreshes the access token when needed before calling
     * fetchUserInfoWithToken, passing any refresh failure as ex.
     */
    public void fetchUserInfo() {
        listener.onFetchUserInfoStarted();
        AuthState.AuthStateAction action = this::fetchUserInfoWithToken;
        authStateManager.getCurrent().performActionWithFreshTokens(authService, action);
    }


    /**
     * A userinfo URI set in the app configuration takes priority over the one in the discovery
     * document. The request runs on a new thread, sends the access token as a bearer header, reads
     * the body as UTF-8 and takes its "name" field, which is saved through AccountManager before
     * the listener hears of it; both listener calls on that path run on the worker thread.
     */
    public final void fetchUserInfoWithToken(String _accessToken, String idToken, AuthorizationException ex) {
        if (ex != null) {
            listener.onFetchUserInfoError();
            return;
        }

        AuthorizationServiceDiscovery discovery =
                authStateManager.getCurrent()
                        .getAuthorizationServiceConfiguration().discoveryDoc;

        Uri discoveryUri = (null != configuration.getUserInfoEndpointUri()) ?
                configuration.getUserInfoEndpointUri() :
                discovery.getUserinfoEndpoint();

        Uri userInfoEndpoint = Uri.parse(discoveryUri.toString());

        new Thread(() -> {
            try {
                HttpURLConnection conn =
                        configuration.getConnectionBuilder().openConnection(userInfoEndpoint);
                conn.setRequestProperty("Authorization", "Bearer " + _accessToken);
                // With redirects not followed, the bearer token is sent only to this endpoint.
                conn.setInstanceFollowRedirects(false);

                String response = Okio.buffer(Okio.source(conn.getInputStream()))
                        .readString(StandardCharsets.UTF_8);

                JSONObject userInfo = new JSONObject(response);
                // getString throws JSONException when "name" is absent or null, which the catch
                // below turns into onFetchUserInfoError.
                String fullName = userInfo.getString("name");

                accountManager.updateUserName(fullName);
                listener.onFetchUserInfoSuccess(fullName);
            } catch (IOException | JSONException ioEx) {
                listener.onFetchUserInfoError();
            }
        }).start();

    }


    /**
     * Keeps the service configuration and any registration response so a later sign-in can skip
     * discovery, drops every token, then logs the account out.
     */
    public void discardAuthorizationAndState() {
        AuthState currentState = authStateManager.getCurrent();
        AuthState clearedState =
                new AuthState(currentState.getAuthorizationServiceConfiguration());
        if (currentState.getLastRegistrationResponse() != null) {
            clearedState.update(currentState.getLastRegistrationResponse());
        }
        authStateManager.replace(clearedState);
        accountManager.logout();
    }


    /**
     * Unlike discardAuthorizationAndState this drops the service configuration too, so the next
     * initializeAppAuth fetches discovery again; it then calls acceptConfiguration on the app
     * configuration.
     */
    public void discardExistingAuthorizationState() {
        AuthState clearedState = new AuthState();
        authStateManager.replace(clearedState);
        configuration.acceptConfiguration();
    }

    public boolean hasConfigurationChanged() {
        return configuration.hasConfigurationChanged();
    }

    /**
     * All four checks must hold: an authorized state with an access token but no refresh token
     * gives false, as does any state while hasConfigurationChanged reports true.
     */
    public boolean isUserLoggedIn() {
        return authStateManager.getCurrent().isAuthorized()
                && !configuration.hasConfigurationChanged()
                && authStateManager.getCurrent().getAccessToken()!=null
                && authStateManager.getCurrent().getRefreshToken()!=null;
    }

    public boolean isConfigurationValid() {
        return configuration.isValid();
    }

    public AuthorizationServiceConfiguration getAuthorizationServiceConfiguration() {
        return authStateManager.getCurrent().getAuthorizationServiceConfiguration();
    }
}
