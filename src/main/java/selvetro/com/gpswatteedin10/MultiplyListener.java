/*
 * Handles the multiply key by fixing the first operand and recording operator code 3. In unit
 * modes 2 and 3 it also shows a hint on line one and sets line two to a single space.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

class MultiplyListener implements View.OnClickListener {
    final Calc2 calc;

    MultiplyListener(Calc2 calc) {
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
            calc.operator = 3;
            calc.pendingFlag = 0;
            calc.tempCount = 1;
            if (calc.unitMode == 2 || calc.unitMode == 3) {
                calc.line1View.setText("คูณด้วยตัวเลขจำนวนเต็มบวก");
                calc.line2View.setText(" ");
            }
        }
    }
}
