/*
 * Click handler that runs convert, the same method EnterKeyListener calls when Enter is released.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

class InputRunListener implements View.OnClickListener {
    final UnitConverterActivity owner;

    InputRunListener(UnitConverterActivity activity) {
        this.owner = activity;
    }

    public void onClick(View view) {
        this.owner.convert();
    }
}
