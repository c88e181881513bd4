package selvetro.com.gpswatteedin10;

import android.view.View;
import android.view.WindowManager;

class SelectMode4Listener implements View.OnClickListener {
    final UnitConverterActivity owner;

    SelectMode4Listener(UnitConverterActivity activity) {
        this.owner = activity;
    }

    /**
     * Reset all button images before highlighting this one, otherwise the highlight is lost. Mode
     * 4 clears the old input and result and keeps the keyboard visible.
     */
    public void onClick(View view) {
        this.owner.setButtonBackgrounds();
        this.owner.meterRaiButton.setBackgroundResource(R.drawable.meterrai2);
        this.owner.mode = 4;
        this.owner.unitView.setText("ตารางเมตร");
        this.owner.inputText.requestFocus();
        this.owner.inputText.setText("");
        this.owner.resultView.setText("");
        this.owner.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
