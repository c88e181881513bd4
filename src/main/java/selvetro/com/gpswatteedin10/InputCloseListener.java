/*
 * Click handler that closes the unit converter screen by calling finish on UnitConverterActivity.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

class InputCloseListener implements View.OnClickListener {
    final UnitConverterActivity owner;

    InputCloseListener(UnitConverterActivity activity) {
        this.owner = activity;
    }

    public void onClick(View view) {
        this.owner.finish();
    }
}
