/*
 * Holds the sign-in session helpers shared by activities. It reads the ID token, the end-session
 * endpoint and the service configuration from the AppAuth AuthState, fetching that state from
 * AuthStateManager.getCurrent on each call. On logout it clears that state and the local account
 * data. It also builds the intent that sends an end-session request to a browser. The
 * AuthorizationService behind that intent is built once and kept for later calls.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welsafen.softwaresolutions.connect.managers.AccountManager;
import com.welsafen.softwaresolutions.connect.managers.sso.AuthStateManager;
import com.welsafen.softwaresolutions.connect.managers.sso.Configuration;

import javax.inject.Inject;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.EndSessionRequest;
import net.openid.appauth.browser.AnyBrowserMatcher;

public class BaseActivityViewModel {

    @Inject
    public BaseActivityViewModel(Context context, AuthStateManager authStateManager,
                                 Configuration configuration, AccountManager accountManager) {

        this.context = context;
        this.authStateManager = authStateManager;
        this.configuration = configuration;
        this.accountManager = accountManager;
    }

    public Context context;
    public AuthStateManager authStateManager;
    public Configuration configuration;
    public AccountManager accountManager;


    public String getIdToken() {
        AuthState authState = authStateManager.getCurrent();
        return authState.getIdToken();
    }

    /**
     * Builds a fresh AuthState that keeps only the service configuration and, when present, the
     * last client registration, so tokens are dropped. It then stores that state in place of the
     * old one, and only after that calls the local account logout.
     */
    public void discardAuthorizationAndState() {

        AuthState authState = authStateManager.getCurrent();

        AuthState clearedState =
                new AuthState(authState.getAuthorizationServiceConfiguration());

        if (authState.getLastRegistrationResponse() != null) {

            clearedState.update(authState.getLastRegistrationResponse());

        }

        authStateManager.replace(clearedState);
        discardLocalDatabaseOnLogout();
    }

    public void discardLocalDatabaseOnLogout(){
        accountManager.logout();
    }

    /**
     * Stays null until the first getEndSessionRequestIntent call creates it, and is then reused on
     * every later call.
     */
    public AuthorizationService authorizationService;

    public Intent getEndSessionRequestIntent(EndSessionRequest endSessionRequest) {

        // Lazily create the authorization service on first use
        if (authorizationService == null) {

            AppAuthConfiguration.Builder appAuthConfigurationBuilder = new AppAuthConfiguration.Builder();

            // Any installed browser may handle the request, and HTTP traffic uses the connection
            // builder supplied by Configuration.
            appAuthConfigurationBuilder.setBrowserMatcher(AnyBrowserMatcher.INSTANCE);
            appAuthConfigurationBuilder.setConnectionBuilder( configuration.getConnectionBuilder());

            authorizationService = new AuthorizationService(context, appAuthConfigurationBuilder.build());

        }

        return authorizationService.getEndSessionRequestIntent(endSessionRequest);
    }

    public Uri getEndSessionRedirectUri(){
        return configuration.getEndSessionRedirectUri();
    }

    /**
     * Returns the end-session endpoint from the current state's service configuration, or null
     * when the state holds no configuration.
     */
    public Uri getEndSessionEndpoint(){
        AuthState authState = authStateManager.getCurrent();
        AuthorizationServiceConfiguration configuration = authState.getAuthorizationServiceConfiguration();

        if (configuration != null){

            return configuration.endSessionEndpoint;

        }

        return null;
    }


    public AuthorizationServiceConfiguration getAuthorizationServiceConfiguration(){
        AuthState authState = authStateManager.getCurrent();
        return authState.getAuthorizationServiceConfiguration();
    }
}
