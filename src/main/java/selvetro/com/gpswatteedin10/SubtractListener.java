/*
 * Handles the subtract key by fixing the first operand, recording operator code 2 and setting
 * tempCount so the next digit replaces the display.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

class SubtractListener implements View.OnClickListener {
    final Calc2 calc;

    SubtractListener(Calc2 calc) {
        this.calc = calc;
    }

    @Override
    public void onClick(View v) {
        calc.displayText = calc.displayView.getText().toString();
        if (calc.displayText.length() != 0) {
            // A second operator press before equals runs calculate() and chains from resultValue.
            // Otherwise the operand is resultValue when opState is 1, or the parsed display passed
            // through convertInput.
            calc.timestamp++;
            if (calc.timestamp > 1) {
                calc.calculate();
                calc.firstOperand = calc.resultValue;
            } else {
                if (calc.opState == 1) {
                    calc.firstOperand = calc.resultValue;
                } else {
                    calc.parsedValue = Double.parseDouble(calc.displayText);
                    calc.firstOperand = calc.convertInput(calc.parsedValue);
                }
            }
            calc.operator = 2;
            calc.pendingFlag = 0;
            calc.tempCount = 1;
        }
    }
}
