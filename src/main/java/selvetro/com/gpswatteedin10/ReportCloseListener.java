/*
 * Click handler that closes the Report screen by calling finish on the owning activity.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

class ReportCloseListener implements View.OnClickListener {
    final Report owner;

    ReportCloseListener(Report report) {
        this.owner = report;
    }

    public void onClick(View view) {
        this.owner.finish();
    }
}
