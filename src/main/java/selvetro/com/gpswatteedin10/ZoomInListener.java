/*
 * Raises the map scale one step, clears the fit and recorded-view flags, sets countCv to 1 and
 * redraws the map.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

class ZoomInListener implements View.OnClickListener {
    final gpswatteedinr owner;

    ZoomInListener(gpswatteedinr activity) {
        this.owner = activity;
    }

    public void onClick(View view) {
        GeoConverter.floatR = 0.15f;
        // Each tap adds 0.15 with no upper limit, so 1.0 becomes 1.15.
        GeoConverter.scaleAU += 0.15d;
        GeoConverter.fitView = 0;
        GeoConverter.viewRecorded = 0;
        GeoConverter.countCv = 1;
        this.owner.mapView.invalidate();
    }
}
