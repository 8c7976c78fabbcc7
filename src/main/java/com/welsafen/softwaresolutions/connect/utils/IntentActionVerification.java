/*
 * Hides a button when no installed activity can handle an intent built from the given action and
 * data URI.
 */
package com.welsafen.softwaresolutions.connect.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

public class IntentActionVerification {

    public static void makeButtonInvisibleIfNoIntentForActionInSystem(ImageButton button, String action, String data, Context context){
        Intent intent = new Intent(action, Uri.parse(data));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            // GONE, unlike INVISIBLE, also frees the button's layout space.
            button.setVisibility(View.GONE);
        }
    }

}
