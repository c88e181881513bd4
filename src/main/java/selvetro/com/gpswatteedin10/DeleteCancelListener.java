/*
 * Handler for the cancel choice in the file-delete dialog; onClick does nothing, so the picked
 * file is left alone.
 */
package selvetro.com.gpswatteedin10;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final FileItemClickListener owner;

    DeleteCancelListener(FileItemClickListener listener) {
        this.owner = listener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
