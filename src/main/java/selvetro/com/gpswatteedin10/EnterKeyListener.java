package selvetro.com.gpswatteedin10;

import android.view.KeyEvent;
import android.view.View;

/**
 * Runs the conversion when Enter is released (action 1 is ACTION_UP, key 66 is KEYCODE_ENTER).
 */
class EnterKeyListener implements View.OnKeyListener {
    final UnitConverterActivity owner;

    EnterKeyListener(UnitConverterActivity activity) {
        this.owner = activity;
    }

    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Other keys and the key-down event return false, so the view still handles them normally.
        if (keyEvent.getAction() != 1 || i != 66) {
            return false;
        }
        this.owner.convert();
        return true;
    }
}
