/*
 * Click handler that moves focus to the converter's input field and empties both the input text
 * and the result, ready for a new entry.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

class ClearInputListener implements View.OnClickListener {
    final UnitConverterActivity owner;

    ClearInputListener(UnitConverterActivity activity) {
        this.owner = activity;
    }

    public void onClick(View view) {
        this.owner.inputText.requestFocus();
        this.owner.inputText.setText("");
        this.owner.resultView.setText("");
    }
}
