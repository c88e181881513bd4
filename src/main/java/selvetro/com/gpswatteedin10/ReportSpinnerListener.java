/*
 * Selection listener for the Report screen whose two callbacks are empty, so picking a spinner
 * item starts no work here.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;
import android.widget.AdapterView;

class ReportSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Report owner;

    ReportSpinnerListener(Report report) {
        this.owner = report;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
