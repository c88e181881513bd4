/*
 * Key listener that connects the Enter key to the unit converter's convert method.
 */
package selvetro.com.gpswatteedin10;

import android.view.KeyEvent;
import android.view.View;

/**
 * Runs the conversion when Enter is released.
 */
class EnterKeyListener implements View.OnKeyListener {
    final UnitConverterActivity owner;

    EnterKeyListener(UnitConverterActivity activity) {
        this.owner = activity;
    }

    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Any other key, and the Enter key-down, return false so the view handles them as usual;
        // only the release is consumed.
        if (keyEvent.getAction() != KeyEvent.ACTION_UP || i != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        this.owner.convert();
        return true;
    }
}
