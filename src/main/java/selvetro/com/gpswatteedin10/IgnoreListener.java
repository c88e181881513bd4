/*
 * Dialog button handler for the gpswatteedinr activity; its onClick takes no action at all.
 */
package selvetro.com.gpswatteedin10;

import android.content.DialogInterface;

class IgnoreListener implements DialogInterface.OnClickListener {
    final gpswatteedinr owner;

    IgnoreListener(gpswatteedinr activity) {
        this.owner = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
