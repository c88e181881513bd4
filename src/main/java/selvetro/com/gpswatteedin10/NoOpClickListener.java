/*
 * Gives a dialog button no action of its own, so pressing it only dismisses the dialog, as
 * AlertDialog does after a button click.
 */
package selvetro.com.gpswatteedin10;

import android.content.DialogInterface;

// Button handler that intentionally does nothing (placeholder click target).
class NoOpClickListener implements DialogInterface.OnClickListener {
	final gpswatteedinr activity;
	
	NoOpClickListener (gpswatteedinr act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		
	}

}
