/*
 * Switches the unit converter to mode 3, which uses the same ไร่ unit label as mode 1 but
 * highlights the raiMeter button.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;
import android.view.WindowManager;

class SelectMode3Listener implements View.OnClickListener {
    final UnitConverterActivity owner;

    SelectMode3Listener(UnitConverterActivity activity) {
        this.owner = activity;
    }

    public void onClick(View view) {
        // Resets all button images first so only this button stays highlighted, then clears both
        // fields and keeps the keyboard visible.
        this.owner.setButtonBackgrounds();
        this.owner.raiMeterButton.setBackgroundResource(R.drawable.raimeter2);
        this.owner.mode = 3;
        this.owner.unitView.setText("ไร่");
        this.owner.inputText.requestFocus();
        this.owner.inputText.setText("");
        this.owner.resultView.setText("");
        this.owner.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
