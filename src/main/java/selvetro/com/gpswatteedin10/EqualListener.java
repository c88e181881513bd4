/*
 * Evaluates the pending operation through calculate() and resets timestamp to 0, so the next
 * operator key starts a fresh chain. An empty display does nothing.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

class EqualListener implements View.OnClickListener {
    final Calc2 calc;

    EqualListener(Calc2 calc) {
        this.calc = calc;
    }

    @Override
    public void onClick(View v) {
        calc.displayText = calc.displayView.getText().toString();
        if (calc.displayText.length() != 0) {
            calc.calculate();
            calc.timestamp = (long) 0;
        }
    }
}
