/*
 * Finishes the activity on any touch. Returning false leaves the event unconsumed.
 */
package selvetro.com.gpswatteedin10;

import android.view.MotionEvent;
import android.view.View;

class ExitOnTouchListener implements View.OnTouchListener {
    final Calc2 calc;

    ExitOnTouchListener(Calc2 calc) {
        this.calc = calc;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        calc.finish();
        return false;
    }
}
