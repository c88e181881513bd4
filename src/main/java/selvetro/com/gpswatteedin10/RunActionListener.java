/*
 * Click handler that calls removeLastPoint on the gpswatteedinr activity.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

class RunActionListener implements View.OnClickListener {
    final gpswatteedinr owner;

    RunActionListener(gpswatteedinr activity) {
        this.owner = activity;
    }

    public void onClick(View view) {
        this.owner.removeLastPoint();
    }
}
