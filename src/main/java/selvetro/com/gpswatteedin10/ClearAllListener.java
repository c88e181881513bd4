/*
 * Resets every Calc2 field the keypad listeners read, so the next key starts a fresh calculation;
 * unlike ResetListener2, the stored operands, the result and the operator are zeroed too.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

// Calculator "C" button: clears the display and resets all stored operands,
// the pending operator and entry state.
class ClearAllListener implements View.OnClickListener{
	final Calc2 calc;
	
	ClearAllListener (Calc2 c) {
		calc = c;
	}


	@Override
	public void onClick(View view) {
        // clear number display
        calc.displayView.setText("");
        calc.timestamp = 0;
        calc.firstOperand = 0;
        calc.secondOperand = 0;
        calc.resultValue = 0;
        calc.operator = 0;	
        calc.entryState = 1;
        calc.pendingFlag = 0;
	}

}
