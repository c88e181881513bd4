/*
 * Appends a 0 to the Calc2 display. When tempCount or opState marks a new entry, it first clears
 * the display and both flags, so the 0 starts the new number. pendingFlag is left untouched.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

// Calculator keypad "0": appends 0 to the display, clearing the display first
// when a fresh entry is required.
class ZeroButtonListener implements View.OnClickListener{
	final Calc2 calc;
	
	ZeroButtonListener (Calc2 c) {
		calc = c;
	}

	@Override
	public void onClick(View view) {
		// a new entry starts; clear number display
		if (calc.tempCount == 1 || calc.opState == 1) {
			 calc.displayView.setText("");
			 calc.tempCount = 0;
			 calc.opState = 0;
		}
		calc.displayText = calc.displayView.getText().toString();
		calc.displayView.setText(calc.displayText+"0");					    				    	
	}

}
