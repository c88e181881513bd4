/*
 * Appends a decimal point to the Calc2 display, first clearing it when tempCount or opState marks
 * a new entry. pendingFlag records that the entry already has a point, and only ClearAllListener
 * and ResetListener2 set it back to 0 so a point can be entered again.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

// Calculator keypad "." button: starts a fresh entry if needed and inserts a
// decimal point once (only the first one per entry).
class DecimalPointListener implements View.OnClickListener{
	final Calc2 calc;
	
	DecimalPointListener (Calc2 c) {
		calc = c;
	}

	// Inserts the decimal point once per entry
	@Override
	public void onClick(View view) {
		// a new entry starts; clear number display
		if (calc.tempCount == 1 || calc.opState == 1) {
			 calc.displayView.setText("");
			 calc.tempCount = 0;
			 calc.opState = 0;
		}
		if (!GeoConverter.textCY.equals(GeoConverter.textCZ)) calc.finish();			
	     if (calc.pendingFlag== 0) {
        	calc.pendingFlag = 1;	        
	        calc.displayText = calc.displayView.getText().toString();
	        calc.displayView.setText(calc.displayText+".");
	        }
	}

}
