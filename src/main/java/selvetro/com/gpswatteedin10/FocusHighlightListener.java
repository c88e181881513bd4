/*
 * Gives the converter's inputText a red text and yellow tint while it has focus, and resets both
 * when focus leaves; it ignores all other views.
 */
package selvetro.com.gpswatteedin10;

import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.view.View;

class FocusHighlightListener implements View.OnFocusChangeListener {
    final UnitConverterActivity owner;

    FocusHighlightListener(UnitConverterActivity activity) {
        this.owner = activity;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (view == this.owner.inputText) {
                // Gaining focus also clears any old entry, so coming back to the field always
                // starts it empty.
                this.owner.inputText.setText("");
                this.owner.inputText.setTextColor(Color.rgb(192, 0, 0));
                this.owner.inputText.getBackground().setColorFilter(new LightingColorFilter(Color.rgb(255, 254, 188), 0));
            }
        } else if (view == this.owner.inputText) {
            this.owner.inputText.setTextColor(Color.BLACK);
            // LightingColorFilter multiplies the background by the given color and adds nothing;
            // white leaves it unchanged, which removes the yellow tint.
            this.owner.inputText.getBackground().setColorFilter(new LightingColorFilter(Color.rgb(255, 255, 255), 0));
        }
    }
}
