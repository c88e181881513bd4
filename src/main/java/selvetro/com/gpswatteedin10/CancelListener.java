/*
 * Dialog button handler for the gpswatteedinr activity whose onClick does nothing; the stored
 * activity is never read here.
 */
package selvetro.com.gpswatteedin10;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final gpswatteedinr owner;

    CancelListener(gpswatteedinr activity) {
        this.owner = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
