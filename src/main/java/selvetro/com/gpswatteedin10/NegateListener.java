/*
 * Toggles the sign of the displayed number. A positive value gets a leading minus, a negative
 * value loses its first character, and zero is left unchanged.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

class NegateListener implements View.OnClickListener {
    final Calc2 calc;

    NegateListener(Calc2 calc) {
        this.calc = calc;
    }

    @Override
    public void onClick(View v) {
        calc.displayText = calc.displayView.getText().toString();
        if (calc.displayText.length() != 0) {
            // Clearing opState makes a later operator key parse the edited display instead of
            // reusing resultValue.
            if (calc.opState == 1) {
                calc.opState = 0;
            }
            if (Math.signum(Double.parseDouble(calc.displayText)) == 1.0d) {
                calc.displayView.setText("-" + calc.displayText);
            } else if (Math.signum(Double.parseDouble(calc.displayText)) == -1.0d) {
                calc.lastInputText = calc.displayText.substring(1, calc.displayText.length());
                calc.displayView.setText(calc.lastInputText);
            }
        }
    }
}
