/*
 * Adds the digit 9 to the end of the Calc2 display text, after first clearing the display when the
 * previous input is finished.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

class Calc2DigitListener implements View.OnClickListener {
    final Calc2 owner;

    Calc2DigitListener(Calc2 calc) {
        this.owner = calc;
    }

    public void onClick(View view) {
        // If either tempCount or opState is 1, the display is emptied and both flags return to 0,
        // so a new number starts fresh.
        if (this.owner.tempCount == 1 || this.owner.opState == 1) {
            this.owner.displayView.setText("");
            this.owner.tempCount = 0;
            this.owner.opState = 0;
        }
        this.owner.displayText = this.owner.displayView.getText().toString();
        this.owner.displayView.setText(this.owner.displayText + "9");
    }
}
