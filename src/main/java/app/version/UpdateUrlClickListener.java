/*
 * Opens the manager's update URL in whatever app handles ACTION_VIEW when clicked. A null URL does
 * nothing.
 */
package app.version;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welsafen.softwaresolutions.connect.versionUpdateControll.WelsafenConnectVersionManager;

public class UpdateUrlClickListener implements View.OnClickListener {
    public final WelsafenConnectVersionManager manager;

    public UpdateUrlClickListener(WelsafenConnectVersionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        String storeUrl = manager.getUpdateUrl();
        if (storeUrl != null) {
            // Any exception, such as no app able to open the URI, is swallowed, leaving the click
            // without effect.
            try {
                Uri uri = Uri.parse(storeUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                manager.context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
}
