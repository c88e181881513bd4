/*
 * Appends the digit 2 to the display text.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

class DigitTwoListener implements View.OnClickListener {
    final Calc2 calc;

    DigitTwoListener(Calc2 calc) {
        this.calc = calc;
    }

    @Override
    public void onClick(View v) {
        // After an operator key sets tempCount to 1, or while opState is 1, the display is cleared
        // first, so this digit begins a new number.
        if (calc.tempCount == 1 || calc.opState == 1) {
            calc.displayView.setText("");
            calc.tempCount = 0;
            calc.opState = 0;
        }
        calc.displayText = calc.displayView.getText().toString();
        calc.displayView.setText(new StringBuilder(String.valueOf(calc.displayText)).append("2").toString());
    }
}
