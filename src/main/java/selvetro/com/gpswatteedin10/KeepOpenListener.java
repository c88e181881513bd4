/*
 * Dialog click handler for the gpswatteedinr activity; pressing it runs nothing.
 */
package selvetro.com.gpswatteedin10;

import android.content.DialogInterface;

class KeepOpenListener implements DialogInterface.OnClickListener {
    final gpswatteedinr owner;

    KeepOpenListener(gpswatteedinr activity) {
        this.owner = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
