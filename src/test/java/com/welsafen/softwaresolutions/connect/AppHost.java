package com.welsafen.softwaresolutions.connect;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the stand-ins, then the launcher activity from the manifest under
 * Robolectric, and prints what each screen shows. With the argument "sign-in" it signs in at the stand-in
 * provider and prints the main screen too.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    public static void main(String[] args) {
        // Passed as a system property because JUnitCore builds the test class itself; start()
        // reads it back with Boolean.getBoolean.
        System.setProperty("apphost.signIn", String.valueOf(args.length > 0 && args[0].equals("sign-in")));
        Result result = JUnitCore.runClasses(AppHost.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Exits with 0 only when the test passed, so a script can check the result.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        AppDriver.setClockToNow();
        Activity login = AppDriver.launch();
        show(login);
        if (Boolean.getBoolean("apphost.signIn")) {
            show(AppDriver.signIn(login));
        }
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Hidden views and their whole subtree are skipped, so only what the screen shows is
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
