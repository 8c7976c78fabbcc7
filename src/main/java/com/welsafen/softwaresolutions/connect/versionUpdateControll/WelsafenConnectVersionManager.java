/*
 * Checks a remote version file and shows an update dialog when it names a newer version code than
 * the installed app. checkVersion skips the check while a stored reminder time lies in the future.
 * Otherwise it fetches the JSON on an IO thread and passes it to showDialogIfNewer on the main
 * thread. The dialog's buttons and dismissal go to listener classes given this manager, and
 * scheduleReminder stores the next allowed check time in default shared preferences.
 * setVersionContentUrl must be called before checkVersion, since the fetch resolves that URL.
 */
package com.welsafen.softwaresolutions.connect.versionUpdateControll;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.webservices.RestConfig;

import app.version.ReminderClickListener;
import app.version.UpdateUrlClickListener;
import app.version.VersionDismissListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Offers an app update when the version file names a newer version code than the installed one.
 * The file is JSON, {"version_code": 184, "content": "message"}, and a relative version URL is
 * resolved against the service host. "Remind me later" and any dismiss put the next check off by
 * the reminder timer, in minutes.
 */
public class WelsafenConnectVersionManager {

    public static final String KEY_REMINDER_TIME = "version_reminder_time";

    public Activity context;
    public SharedPreferences prefs;
    public String versionContentUrl;
    public String updateUrl;
    /**
     * Reminder delay in minutes, exposed through getReminderTimer.
     */
    public int reminderTimer = 60;

    public WelsafenConnectVersionManager(Activity context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setVersionContentUrl(String versionContentUrl) {
        this.versionContentUrl = versionContentUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public int getReminderTimer() {
        return reminderTimer;
    }

    public void checkVersion() {
        // The stored value is an epoch-millisecond deadline; the default 0 lets the first check
        // through.
        if (System.currentTimeMillis() < prefs.getLong(KEY_REMINDER_TIME, 0)) {
            return;
        }
        // Network work runs on the IO scheduler and the dialog on the main thread; any error,
        // including a network or JSON failure, is only printed.
        Observable.fromCallable(this::fetchVersionContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDialogIfNewer, Throwable::printStackTrace);
    }

    public final JSONObject fetchVersionContent() throws IOException, JSONException {
        // A relative path is resolved against SERVICE_HOST, while an absolute URL replaces it.
        HttpUrl url = HttpUrl.get(RestConfig.SERVICE_HOST).resolve(versionContentUrl);
        Request request = new Request.Builder().url(url).build();
        // A new OkHttpClient is built per call; the body is read whole and parsed as a JSON
        // object, so a non-JSON response throws JSONException.
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    public final void showDialogIfNewer(JSONObject versionContent) throws Exception {
        int installedVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        // version_code is required, since getInt throws when it is missing. An equal code shows
        // nothing, and a finishing activity is skipped so no dialog is attached to a closing
        // window.
        if (versionContent.getInt("version_code") <= installedVersionCode || context.isFinishing()) {
            return;
        }

        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(R.string.title_new_version_available)
                .content(versionContent.optString("content"))
                .positiveText(R.string.action_update_app)
                .negativeText(R.string.action_remind_me_later)
                .build();
        // These listeners replace the default button handling and receive this manager.
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new UpdateUrlClickListener(this));
        dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(new ReminderClickListener(this, dialog));
        dialog.setOnDismissListener(new VersionDismissListener(this));
        dialog.show();
    }

    public static void scheduleReminder(WelsafenConnectVersionManager manager, int minutes) {
        // minutes is widened to long by 60000L before multiplying, so 60 minutes sets the deadline
        // to now plus 3,600,000 ms; apply() writes asynchronously.
        manager.prefs.edit().putLong(KEY_REMINDER_TIME, System.currentTimeMillis() + minutes * 60000L).apply();
    }
}
