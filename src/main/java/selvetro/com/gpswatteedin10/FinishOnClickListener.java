/*
 * Ends the registration flow: the dialog button reaches the activity through the owning
 * IdConfirmListener and finishes it, whichever button was pressed.
 */
package selvetro.com.gpswatteedin10;

import android.content.DialogInterface;

// "Close" button: ends the gpswatteedinr activity after a successful
// registration.
class FinishOnClickListener implements DialogInterface.OnClickListener {
	final IdConfirmListener owner;
	
	FinishOnClickListener (IdConfirmListener own) {
		owner = own;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.finish();			
	}

}
