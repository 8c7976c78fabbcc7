/*
 * Refreshes the OAuth access token through AppAuth when a REST call fails with HTTP 401 or 400. It
 * saves the new token and its expiry to preferences and counts failed refreshes so that repeated
 * failures end in a forced-logout broadcast. getRefreshTokenFunction wraps
 * refreshTokenIdentityServerRXJava in a handler shaped for RxJava's retryWhen. A success passes
 * through updateUserData and clears failureCount. Errors pass through a counter that calls
 * ssoForceLogout or forceLogout when it reaches 3, and both of those reset it, so the count is
 * shared by every refresh this instance makes.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welsafen.softwaresolutions.connect.managers.AccountManager;
import com.welsafen.softwaresolutions.connect.managers.SharedPrefsManager;
import com.welsafen.softwaresolutions.connect.managers.sso.AuthStateManager;
import com.welsafen.softwaresolutions.connect.managers.sso.Configuration;
import com.welsafen.softwaresolutions.connect.utils.TimeUtils;
import com.welsafen.softwaresolutions.connect.webservices.dto.TokenRequestDTO;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.NotLoggedInException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.browser.AnyBrowserMatcher;

import retrofit2.HttpException;

public class AuthTokenHelper {

    public static final int INVALID_REQUEST = 2000;
    public static final int INVALID_CLIENT = 2001;
    public static final int INVALID_GRANT = 2002;
    public static final int UNAUTHORIZED_CLIENT = 2003;
    public static final int UNSUPPORTED_GRANT_TYPE = 2004;
    public static final int INVALID_SCOPE = 2005;
    public static final int CLIENT_ERROR = 2006;
    public static final int OTHER = 2007;

    /**
     * Holds all eight constants above. A failed refresh whose AuthorizationException code is in
     * this list, or whose error title is "Payment Required", can force a logout once the failure
     * count reaches 3.
     */
    public static final List<Integer> ERROR_LIST_TO_FORCE_LOGOUT = Arrays.asList(INVALID_REQUEST, INVALID_CLIENT, INVALID_GRANT,
            UNAUTHORIZED_CLIENT, UNSUPPORTED_GRANT_TYPE, INVALID_SCOPE, CLIENT_ERROR, OTHER);

    public final Context context;
    public SharedPrefsManager prefsManager;
    public AccountManager accountManager;
    /**
     * Built on the first call to getRefreshTokenFunction and reused afterwards.
     */
    public Function<Observable<Throwable>, ObservableSource<?>> refreshTokenFunction;
    public AuthStateManager authStateManager;
    public Configuration configuration;
    /**
     * It is cleared only by a successful refresh or by either logout method, and the error handler
     * acts when it equals 3.
     */
    public AtomicInteger failureCount = new AtomicInteger(0);

    @Inject
    public AuthTokenHelper(Context context,
                           SharedPrefsManager prefsManager,
                           AccountManager accountManager,
                           WelsafenAuthClient welsafenAuthClient,
                           AuthStateManager authStateManager,
                           Configuration configuration) {
        this.context = context;
        this.prefsManager = prefsManager;
        this.accountManager = accountManager;
        this.authStateManager = authStateManager;
        this.configuration = configuration;
    }

    /**
     * Maps each upstream error. An HttpException with code 401 or 400 becomes a token refresh, and
     * any other error is re-emitted and ends the sequence. Used with retryWhen, a 401 refreshes
     * the token and the refresh's emission resubscribes the failed call, while a 500 passes
     * straight through.
     */
    public Function<Observable<Throwable>, ObservableSource<?>> getRefreshTokenFunction() {
        if (refreshTokenFunction == null) {
            refreshTokenFunction = throwableObservable -> throwableObservable
                    .flatMap((Function<Throwable, ObservableSource<?>>) throwable -> {
                        if (throwable instanceof HttpException &&
                                (((HttpException) throwable).code() == 401 || ((HttpException) throwable).code() == 400)) {
                            // The refresh runs and emits on the io scheduler rather than on the
                            // thread that saw the error.
                            return refreshTokenIdentityServerRXJava().subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
                        } else return io.reactivex.Observable.error(throwable);
                    });
        }
        return refreshTokenFunction;
    }

    /**
     * Stores the token and its expiry, converted by TimeUtils.calculateTimeSince1970, in
     * preferences. Only when SiteActionRequired is set does it also send a local
     * ACTION_SITE_ACTION_REQUIRED broadcast, which carries no extras.
     */
    public void updateUserData(TokenRequestDTO tokenRequestDTO) {
        String token = tokenRequestDTO.Token; //new Token
        long localEpochExpiration = TimeUtils.calculateTimeSince1970(tokenRequestDTO.ExpirationDate);

        prefsManager.setAuthToken(token);
        prefsManager.setTokenExpiration(localEpochExpiration);

        if(tokenRequestDTO.SiteActionRequired) {
            // Send intent
            Intent intent = new Intent("ACTION_SITE_ACTION_REQUIRED");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * retry(3) at the end resubscribes after an error up to three more times, so the create block
     * and the error handler can run up to four times for one call. Starting from a zero count, the
     * third counted failure triggers a logout while a fourth attempt can still run.
     */
    public Observable<TokenRequestDTO> refreshTokenIdentityServerRXJava() {
        // The catch block below emits onError and returns before the logged-in check or the
        // callback can emit again.
        return io.reactivex.Observable.<TokenRequestDTO>create(oAuthObservableEmitter -> {
            AppAuthConfiguration.Builder appAuthConfigurationBuilder = new AppAuthConfiguration.Builder();
            appAuthConfigurationBuilder.setBrowserMatcher(AnyBrowserMatcher.INSTANCE);
            appAuthConfigurationBuilder.setConnectionBuilder(configuration.getConnectionBuilder());
            AppAuthConfiguration appAuthConfiguration = appAuthConfigurationBuilder.build();

            // A new AuthorizationService is created on every subscription, so each retry builds
            // its own. It accepts any browser and takes its connections from Configuration.
            AuthorizationService authorizationService = new AuthorizationService(context, appAuthConfiguration);

            ClientAuthentication clientAuthentication = null;
            try {
                clientAuthentication = authStateManager.getCurrent().getClientAuthentication();
            } catch (ClientAuthentication.UnsupportedAuthenticationMethod unsupportedAuthenticationMethod) {
                oAuthObservableEmitter.onError(new Throwable(unsupportedAuthenticationMethod));
                return;
            }

            // If a response arrived or no exception was given, and the state is authorized or
            // still holds a refresh token, the state is updated and the new access token is
            // emitted once before completing. Otherwise an error is emitted, a bare Throwable when
            // there was no exception.
            AuthorizationService.TokenResponseCallback callback = (tokenResponse, ex) -> {
                if (tokenResponse != null || ex == null ) {
                    if (authStateManager.getCurrent().isAuthorized() || authStateManager.getCurrent().getRefreshToken() != null) {
                        authStateManager.updateAfterTokenResponse(tokenResponse, ex);
                        String accessToken = authStateManager.getCurrent().getAccessToken();
                        Long expirationTime = authStateManager.getCurrent().getAccessTokenExpirationTime();
                        // A missing expiry time becomes 0 instead of failing on unboxing.
                        long accessTokenExpirationTime = expirationTime != null ? expirationTime : 0L;

                        TokenRequestDTO tokenRequestDTOResponse = new TokenRequestDTO(accessToken, accessTokenExpirationTime, false);

                        oAuthObservableEmitter.onNext(tokenRequestDTOResponse);
                        oAuthObservableEmitter.onComplete();
                    } else if (ex == null) {
                        oAuthObservableEmitter.onError(new Throwable());
                    } else {
                        oAuthObservableEmitter.onError(ex);
                    }
                } else {
                    oAuthObservableEmitter.onError(ex);
                }
            };

            //Check if we are even logged in before proceding
            final Boolean hasRefreshToken = authStateManager.getCurrent().getRefreshToken() != null;
            // Both a refresh token and a stored authorization response are required. If either is
            // missing, no request is sent and the NotLoggedInException emitted is counted toward
            // forceLogout.
            final Boolean hasAuthResponse = authStateManager.getCurrent().getLastAuthorizationResponse() != null;
            if (!hasRefreshToken || !hasAuthResponse) {
                //We are not logged in, so just use a dummy error to return.
                oAuthObservableEmitter.onError(new NotLoggedInException());
            } else {
                // Runs asynchronously; the Observable ends only when the callback emits.
                authorizationService.performTokenRequest(
                        authStateManager.getCurrent().createTokenRefreshRequest(),
                        clientAuthentication,
                        callback);
            }
        }).doOnNext(tokenRequestDTO -> {
            //Success
            updateUserData(tokenRequestDTO);
            // A success clears earlier failures, so only failures with no success between them
            // reach the limit.
            resetFailureCount();
        }).doOnError(error -> {
            // Only AuthorizationException and NotLoggedInException are counted. Other errors, such
            // as the plain Throwables built in this method, go to retry without touching
            // failureCount.
            if(error instanceof AuthorizationException) {
                AuthorizationException exception = (AuthorizationException) error;
                String title = exception.error;
                String description = exception.errorDescription;
                int code = exception.code;

                boolean forceLogout = ERROR_LIST_TO_FORCE_LOGOUT.contains(code);
                boolean isPaymentRequired = title != null && title.equalsIgnoreCase("Payment Required");

                // The count rises for every AuthorizationException, even one whose code is not
                // listed. For example, two unlisted failures followed by INVALID_GRANT make the
                // count 3 and sign the user out.
                failureCount.incrementAndGet();

                if ((forceLogout || isPaymentRequired) && failureCount.get() == 3) {
                    // Payment Required passes the server's own title and description on; the
                    // listed codes use a fixed session-expired message.
                    if (isPaymentRequired) {
                        ssoForceLogout(title, description);
                    } else {
                        ssoForceLogout("Session Expired", "Please sign in again.");
                    }
                }
            } else if(error instanceof NotLoggedInException) {
                // This path uses forceLogout, which also logs the account out locally, unlike
                // ssoForceLogout.
                failureCount.incrementAndGet();

                if (failureCount.get() == 3) {
                    forceLogout("Session Expired", "Please sign in again.");
                }
            }
        }).retry(3);
    }

    /**
     * Only broadcasts ACTION_SSO_FORCE_LOGOUT_REQUIRED and clears the counter; it does not call
     * accountManager.logout.
     */
    public final void ssoForceLogout(String title, String description) {
        broadcastErrorAction(title, description, "ACTION_SSO_FORCE_LOGOUT_REQUIRED");
        resetFailureCount();
    }

    /**
     * Logs the account out first, then broadcasts ACTION_OAUTH_FORCE_LOGOUT_REQUIRED with the
     * message, then clears the counter.
     */
    public final void forceLogout(String title,
                             String description) {
        accountManager.logout();

        // Broadcast the intent to show a message
        broadcastErrorAction(title, description, "ACTION_OAUTH_FORCE_LOGOUT_REQUIRED");

        resetFailureCount();
    }

    public final void resetFailureCount() {
        failureCount.set(0);
    }

    /**
     * Creates and sends a local intent for a force logout from 2 different errors
     */
    public final void broadcastErrorAction(String title, String description, String action) {
        // The title and description travel as the EXTRA_ERROR_TITLE and EXTRA_ERROR_DESCRIPTION
        // extras. LocalBroadcastManager delivers only to receivers registered inside this app
        // process.
        Intent intent = new Intent(action);
        intent.putExtra("EXTRA_ERROR_TITLE", title);
        intent.putExtra("EXTRA_ERROR_DESCRIPTION", description);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
