/*
 * Gives the account screen the account name, the plan-limit and pending-upload checks, and
 * sign-out through the AppAuth library. Sign-out has two parts. discardAuthorizationAndState
 * resets the stored AuthState and logs the account out. getEndSessionRequestIntent,
 * getEndSessionEndpoint, getEndSessionRedirectUri and getIdToken supply what an end-session
 * request needs. Every auth read goes through authStateManager.getCurrent(). The cleared state
 * holds no tokens, so getIdToken after the discard no longer gives the earlier token.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welsafen.softwaresolutions.connect.managers.AccountManager;
import com.welsafen.softwaresolutions.connect.managers.MediaItemManager;
import com.welsafen.softwaresolutions.connect.managers.sso.AuthStateManager;
import com.welsafen.softwaresolutions.connect.managers.sso.Configuration;

import javax.inject.Inject;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.EndSessionRequest;
import net.openid.appauth.browser.AnyBrowserMatcher;

/**
 * View model over the account, media item and auth state managers.
 */
public class MyAccountViewModel {
    public AccountManager accountManager;
    public Context context;
    public MediaItemManager mediaItemManager;
    public AuthStateManager authStateManager;
    public Configuration configuration;

    /**
     * Created lazily on the first end-session request and reused for later ones.
     */
    public AuthorizationService authorizationService;

    @Inject
    public MyAccountViewModel(Context context, AccountManager accountManager, MediaItemManager mediaItemManager, AuthStateManager authStateManager, Configuration configuration){
        this.context = context;
        this.accountManager = accountManager;
        this.mediaItemManager = mediaItemManager;
        this.authStateManager = authStateManager;
        this.configuration = configuration;
    }

    public boolean isUploadInProgress(){
        // Any media item returned by getAllMediaItems(false) counts as an upload in progress.
        return !mediaItemManager.getAllMediaItems(false).isEmpty();
    }

    public String getAccountName(){
        return accountManager.getAccount();
    }

    public boolean isPlanLimitReached(){ return accountManager.isPlanLimitReached(); }

    /**
     * Builds a fresh AuthState that keeps only the service configuration and, when present, the
     * last client registration response, dropping tokens and authorization results. The stored
     * state is replaced before the account manager logs out.
     */
    public void discardAuthorizationAndState() {
        AuthState currentAuthState = authStateManager.getCurrent();
        AuthState clearedState = new AuthState(currentAuthState.getAuthorizationServiceConfiguration());
        if (currentAuthState.getLastRegistrationResponse() != null) {
            clearedState.update(currentAuthState.getLastRegistrationResponse());
        }
        authStateManager.replace(clearedState);
        accountManager.logout();
    }

    public Intent getEndSessionRequestIntent(EndSessionRequest request) {
        if (authorizationService == null) {
            // The service is built once: any browser may handle the request, and network calls use
            // the connection builder from Configuration.
            final AppAuthConfiguration.Builder builder = new AppAuthConfiguration.Builder();
            builder.setBrowserMatcher(AnyBrowserMatcher.INSTANCE);
            builder.setConnectionBuilder(configuration.getConnectionBuilder());
            authorizationService = new AuthorizationService(context, builder.build());
        }
        return authorizationService.getEndSessionRequestIntent(request);
    }

    public AuthorizationServiceConfiguration getAuthorizationServiceConfiguration(){
        AuthState currentAuthState = authStateManager.getCurrent();
        return currentAuthState.getAuthorizationServiceConfiguration();
    }

    public String getIdToken() {
        AuthState currentAuthState = authStateManager.getCurrent();
        return currentAuthState.getIdToken();
    }

    public Uri getEndSessionEndpoint() {
        AuthorizationServiceConfiguration serviceConfig = authStateManager.getCurrent().getAuthorizationServiceConfiguration();
        // Null when the current state has no service configuration.
        return (null != serviceConfig) ? serviceConfig.endSessionEndpoint : null;
    }

    public Uri getEndSessionRedirectUri() {
        return configuration.getEndSessionRedirectUri();
    }

}
