package selvetro.com.gpswatteedin10;

import android.view.View;
import android.view.WindowManager;

class SelectMode2Listener implements View.OnClickListener {
    final UnitConverterActivity owner;

    SelectMode2Listener(UnitConverterActivity activity) {
        this.owner = activity;
    }

    /**
     * setButtonBackgrounds() runs first so this button's highlight is not overwritten. Mode
     * becomes 2 and input and result are cleared, and the keyboard stays up.
     */
    public void onClick(View view) {
        this.owner.setButtonBackgrounds();
        this.owner.waraiButton.setBackgroundResource(R.drawable.warai2);
        this.owner.mode = 2;
        this.owner.unitView.setText("ตารางวา");
        this.owner.inputText.requestFocus();
        this.owner.inputText.setText("");
        this.owner.resultView.setText("");
        this.owner.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
