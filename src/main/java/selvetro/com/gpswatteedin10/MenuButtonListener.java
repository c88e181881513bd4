/*
 * Passes a button click to the activity's saveFile, ignoring the clicked view; all saving logic
 * lives there.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

// Button handler that calls the activity's saveFile().
class MenuButtonListener implements View.OnClickListener{
	final gpswatteedinr activity;
	
	MenuButtonListener (gpswatteedinr act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.saveFile ();					    				    	
	}

}
