/*
 * Dialog button handler that opens the system location source settings screen with the standard
 * LOCATION_SOURCE_SETTINGS intent action, where location providers can be switched on.
 */
package selvetro.com.gpswatteedin10;

import android.content.DialogInterface;
import android.content.Intent;

class OpenLocationSettingsListener implements DialogInterface.OnClickListener {
    final gpswatteedinr owner;

    OpenLocationSettingsListener(gpswatteedinr activity) {
        this.owner = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
