/*
 * Click handler that opens the wage dialog through showWageDialog on the gpswatteedinr activity.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

class StartActionListener implements View.OnClickListener {
    final gpswatteedinr owner;

    StartActionListener(gpswatteedinr activity) {
        this.owner = activity;
    }

    public void onClick(View view) {
        this.owner.showWageDialog();
    }
}
