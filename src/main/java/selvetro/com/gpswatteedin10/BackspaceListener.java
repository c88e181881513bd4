/*
 * Removes the last character from the display and updates flags that depend on that character. An
 * empty display is left alone.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

class BackspaceListener implements View.OnClickListener {
    final Calc2 calc;

    BackspaceListener(Calc2 calc) {
        this.calc = calc;
    }

    @Override
    public void onClick(View v) {
        calc.displayText = calc.displayView.getText().toString();
        if (calc.displayText.length() != 0) {
            calc.lastInputText = calc.displayText.substring(calc.displayText.length() - 1);
            // Deleting a decimal point resets pendingFlag to 0, and deleting a minus sign sets
            // entryState to 1.
            if (calc.lastInputText.equals(".")) {
                calc.pendingFlag = 0;
            }
            if (calc.lastInputText.equals("-")) {
                calc.entryState = 1;
            }
            calc.lastInputText = calc.displayText.substring(0, calc.displayText.length() - 1);
            calc.displayView.setText(calc.lastInputText);
        }
    }
}
