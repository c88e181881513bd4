/*
 * Dialog button handler for the gpswatteedinr activity; clicking it runs no code, and the stored
 * activity is not used.
 */
package selvetro.com.gpswatteedin10;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final gpswatteedinr owner;

    DialogDismissListener(gpswatteedinr activity) {
        this.owner = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
