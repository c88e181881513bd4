/*
 * Clears only the Calc2 display and entry flags, so firstOperand, secondOperand, operator and
 * resultValue keep their values. Resetting pendingFlag lets a decimal point be entered again.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

// Calculator "reset" button: clears only the display and entry state,
// preserving the stored operands.
class ResetListener2 implements View.OnClickListener{
	final Calc2 calc;
	
	ResetListener2 (Calc2 c) {
		calc = c;
	}


	@Override
	public void onClick(View view) {
	     calc.displayView.setText("");
	     calc.entryState = 1;
        calc.pendingFlag = 0;	
	}

}
