/*
 * Touch listener that returns false for every event, so it consumes nothing and the view's own
 * touch handling goes on.
 */
package selvetro.com.gpswatteedin10;

import android.view.MotionEvent;
import android.view.View;

class NoopTouchListener implements View.OnTouchListener {
    final gpswatteedinr owner;

    NoopTouchListener(gpswatteedinr activity) {
        this.owner = activity;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
