package com.welsafen.softwaresolutions.connect;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.view.View;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welsafen.softwaresolutions.connect.view.activities.LandingActivity;
import com.welsafen.softwaresolutions.connect.view.activities.LoginActivitySSO_;
import com.welsafen.softwaresolutions.connect.view.activities.MainActivity_;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import net.openid.appauth.AuthorizationManagementActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import stubs.StubServers;

/**
 * The host's part for tests and the start command: starts the stand-ins, gives Robolectric a browser and an
 * Android keystore, lets background work finish, starts the activities the app asks for and plays the browser
 * during sign-in and sign-out.
 */
public final class AppDriver {

    static {
        // Runs once at class load, so the stubs listen and the keystore provider exists before any
        // test asks JCA for an AndroidKeyStore key.
        StubServers.startAll();
        // Registers only when absent, so a second load keeps the provider already there.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new KeyStoreProvider());
        }
    }

    private AppDriver() {
    }

    /** Idles the main looper until the condition holds, while the app's background threads work. */
    public static void waitFor(String what, BooleanSupplier done) {
        // Allows 30 seconds per wait. The condition is polled every 20 ms, and each poll idles the
        // main looper so callbacks posted by background threads run.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever the final background step posted after the condition became
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app starts an activity of the given class and starts it as the system would. */
    public static <T extends Activity> T follow(Class<T> type) {
        // Started intents for other classes are taken off the queue so the peek reaches the next
        // one. An unrelated start never blocks the wait.
        waitFor(type.getSimpleName(), () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            boolean found = next != null && next.getComponent() != null
                    && type.getName().equals(next.getComponent().getClassName());
            if (next != null && !found) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return found;
        });
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() takes the activity through create, start, post-create, resume and visible, as a
        // launch does.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the view is enabled and shown, then clicks it. */
    public static void click(Activity activity, int id) {
        // The resource name keeps a timeout message readable. isShown also needs every ancestor
        // visible and attached.
        waitFor("view " + activity.getResources().getResourceEntryName(id), () -> {
            View view = activity.findViewById(id);
            return view != null && view.isEnabled() && view.isShown();
        });
        activity.findViewById(id).performClick();
        // Lets main-thread work posted by the click run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Installs a browser that AppAuth can choose, as a device has. */
    public static void installBrowser() {
        // AppAuth picks a browser by resolving a VIEW intent for http or https with BROWSABLE. A
        // signature is set because AppAuth reads the chosen browser's package signatures.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.browser";
        info.signatures = new Signature[] {new Signature("0102")};
        packages.installPackage(info);
        ComponentName browser = new ComponentName(info.packageName, info.packageName + ".Browser");
        packages.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, filter);
    }

    /** Names the device's networks as a device does (Robolectric leaves their type names empty). */
    public static void nameNetworks() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (NetworkInfo info : connectivity.getAllNetworkInfo()) {
            // NetworkInfo has no setter for the type name, so the private field is set. Every
            // network that is not Wi-Fi is labelled MOBILE.
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    /** Starts the app from its launcher and signs in at the stand-in provider; returns the main screen. */
    public static MainActivity_ signIn() {
        return signIn(launch());
    }

    /** A new process on a device with a browser and named networks: no receivers left from an earlier test. */
    public static void prepareDevice() {
        // LocalBroadcastManager is a static singleton that outlives the per-test application.
        // Nulling it makes getInstance build a fresh one.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        nameNetworks();
        installBrowser();
    }

    /** Starts the app from its launcher as a signed-out user; returns the sign-in screen it leads to. */
    public static LoginActivitySSO_ launch() {
        prepareDevice();
        // A signed-out user must be sent on to LoginActivitySSO_; otherwise follow times out.
        Robolectric.buildActivity(LandingActivity.class).setup();
        return follow(LoginActivitySSO_.class);
    }

    /** Signs in from the sign-in screen, playing the browser; returns the main screen. */
    public static MainActivity_ signIn(Activity login) {
        click(login, R.id.btn_login);
        // The code must match the one the sign-in screen used; playBrowser asserts it.
        playBrowser(login, 22);
        return follow(MainActivity_.class);
    }

    /**
     * Plays the browser for the AppAuth request the activity started for a result: opens the request's URI at
     * the stand-in provider, takes its redirect and hands it back through AppAuth's activity.
     */
    public static void playBrowser(Activity activity, int requestCode) {
        ShadowActivity shadow = shadowOf(activity);
        // AppAuth starts its management activity for a result. The shadow records the start
        // instead of launching it.
        waitFor("the sign-in request", () -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        if (request.requestCode != requestCode) {
            throw new AssertionError("request code " + request.requestCode);
        }
        // AppAuth wraps the browser intent in the authIntent extra; its data is the authorization
        // request URI for the stub provider.
        Uri browserUri = ((Intent) request.intent.getParcelableExtra("authIntent")).getData();
        // The stub provider answers that URI with a redirect back to the app, so no browser or
        // user step is needed.
        Uri redirect = Uri.parse(redirectOf(browserUri.toString()));
        ActivityController<AuthorizationManagementActivity> management =
                Robolectric.buildActivity(AuthorizationManagementActivity.class, request.intent).create().start().resume();
        management.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(activity, redirect)).resume();
        ShadowActivity result = shadowOf(management.get());
        // Delivers the management activity's result to the caller as onActivityResult would.
        shadow.receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
    }

    private static String redirectOf(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The Location header of this response is the redirect itself. Following it would
            // replace the header with the next response's.
            connection.setInstanceFollowRedirects(false);
            // getHeaderField sends the request. It returns null when the provider answers without
            // a Location.
            String location = connection.getHeaderField("Location");
            connection.disconnect();
            return location;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The device's keystore: keys generated under an alias and kept in memory. */
    static final class KeyStoreProvider extends Provider {
        /**
         * Static, so every Store and Generator that JCA builds shares one map. Keys persist across
         * tests in the same JVM.
         */
        static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

        KeyStoreProvider() {
            super("AndroidKeyStore", 1.0, "in-memory Android keystore for Robolectric");
            // JCA instantiates these classes by name, so they must stay public with public
            // no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static final class Store extends KeyStoreSpi {
            @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public Certificate engineGetCertificate(String alias) { return null; }
            @Override public Date engineGetCreationDate(String alias) { return null; }
            @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
            @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
            @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public int engineSize() { return KEYS.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            @Override public void engineStore(OutputStream stream, char[] password) { }
            /**
             * Load and store do nothing because the map is the whole keystore, so
             * KeyStore.load(null) succeeds.
             */
            @Override public void engineLoad(InputStream stream, char[] password) { }
        }

        public static final class Generator extends KeyGeneratorSpi {
            private String alias;
            private SecureRandom random = new SecureRandom();

            /**
             * Only the spec form sets the alias, so callers must init with a KeyGenParameterSpec.
             * With a null alias, ConcurrentHashMap.put throws NullPointerException.
             */
            @Override protected void engineInit(SecureRandom random) { }
            @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
                // Any parameter type other than KeyGenParameterSpec throws ClassCastException.
                alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
            }
            @Override protected void engineInit(int keySize, SecureRandom random) { }
            @Override protected SecretKey engineGenerateKey() {
                // Always a 256-bit AES key, whatever the spec's size. The SecureRandom passed to
                // init is not used.
                byte[] bytes = new byte[32];
                random.nextBytes(bytes);
                SecretKey key = new SecretKeySpec(bytes, "AES");
                KEYS.put(alias, key);
                return key;
            }
        }
    }

    /**
     * Grants the app the location permission and returns the device's location, a little north of the
     * stand-in's Springfield contacts and more than 10 miles from Chatham, for the test to hand over as Play
     * services would.
     */
    public static Location locate() {
        // Granted first, so the app's permission check passes once the test hands over the
        // location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location("fused");
        here.setLatitude(39.85);
        here.setLongitude(-89.63);
        return here;
    }

    /** The stand-in's jobs or contacts within 10 miles of the location, nearest first. */
    public static List<JsonObject> near(Location here, List<JsonObject> items) {
        // Holds the stub's lock, as the stub's other users do, so items from it do not change
        // during the stream.
        synchronized (StubServers.rest) {
            // A NaN distance fails the < 10 test, so items without coordinates are dropped.
            return items.stream().filter(item -> miles(here, item) < 10)
                    .sorted(Comparator.comparingDouble(item -> miles(here, item))).collect(Collectors.toList());
        }
    }

    /** Miles from the location to a stand-in job or contact; NaN when it has no coordinates. */
    public static double miles(Location from, JsonObject item) {
        JsonElement latitude = item.get("Latitude");
        JsonElement longitude = item.get("Longitude");
        if (latitude == null || latitude.isJsonNull() || longitude == null || longitude.isJsonNull()) {
            return Double.NaN;
        }
        // distanceBetween writes meters into element 0. 1609.344 m is one mile, so 16093.44 m
        // gives 10.0.
        float[] meters = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), latitude.getAsDouble(), longitude.getAsDouble(), meters);
        return meters[0] / 1609.344;
    }

    /**
     * Sets the device clock to the real time, as a device's is: Robolectric's clock starts near 1970, and the
     * framework (Time.setToNow, DateUtils) reads it while the app's own code reads the real time.
     */
    public static void setClockToNow() {
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }
}
