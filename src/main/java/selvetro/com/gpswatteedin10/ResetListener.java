/*
 * Click handler that resets the map view flags: fitView and viewRecorded to 0, countCw to 1 and
 * countCB to -1, with no redraw.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

class ResetListener implements View.OnClickListener {
    final gpswatteedinr owner;

    ResetListener(gpswatteedinr activity) {
        this.owner = activity;
    }

    public void onClick(View view) {
        GeoConverter.fitView = 0;
        GeoConverter.viewRecorded = 0;
        GeoConverter.countCw = 1;
        GeoConverter.countCB = -1;
    }
}
