/*
 * Dialog button handler that closes the gpswatteedinr activity by calling finish when it is
 * pressed.
 */
package selvetro.com.gpswatteedin10;

import android.content.DialogInterface;

class ExitListener implements DialogInterface.OnClickListener {
    final gpswatteedinr owner;

    ExitListener(gpswatteedinr activity) {
        this.owner = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.finish();
    }
}
