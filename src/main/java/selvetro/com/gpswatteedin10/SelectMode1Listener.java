package selvetro.com.gpswatteedin10;

import android.view.View;
import android.view.WindowManager;

class SelectMode1Listener implements View.OnClickListener {
    final UnitConverterActivity owner;

    SelectMode1Listener(UnitConverterActivity activity) {
        this.owner = activity;
    }

    /**
     * Reset the button images before highlighting this one so only this button shows as picked.
     * Mode 1 clears the fields and keeps the keyboard visible.
     */
    public void onClick(View view) {
        this.owner.setButtonBackgrounds();
        this.owner.raiwaButton.setBackgroundResource(R.drawable.raiwa2);
        this.owner.mode = 1;
        this.owner.unitView.setText("ไร่");
        this.owner.inputText.requestFocus();
        this.owner.inputText.setText("");
        this.owner.resultView.setText("");
        this.owner.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
