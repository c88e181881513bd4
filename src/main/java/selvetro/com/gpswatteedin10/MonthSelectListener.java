/*
 * Selection listener for the month spinner in Report; both callbacks are empty, so changing the
 * month has no immediate effect.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;
import android.widget.AdapterView;

class MonthSelectListener implements AdapterView.OnItemSelectedListener {
    final Report owner;

    MonthSelectListener( Report owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
 
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
 
    }	
}
