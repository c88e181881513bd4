/*
 * Click handler that opens the Calc2 calculator screen as a new activity, built from the
 * gpswatteedinr activity's base context.
 */
package selvetro.com.gpswatteedin10;

import android.content.Intent;
import android.view.View;

class OpenCalc2Listener implements View.OnClickListener {
    final gpswatteedinr owner;

    OpenCalc2Listener(gpswatteedinr activity) {
        this.owner = activity;
    }

    public void onClick(View view) {
        this.owner.startActivity(new Intent(this.owner.getBaseContext(), Calc2.class));
    }
}
