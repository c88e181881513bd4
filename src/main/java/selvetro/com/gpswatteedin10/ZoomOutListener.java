/*
 * Lowers the map scale one step, clears the fit and recorded-view flags, sets countCv to -1 and
 * redraws the map.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

class ZoomOutListener implements View.OnClickListener {
    final gpswatteedinr owner;

    ZoomOutListener(gpswatteedinr activity) {
        this.owner = activity;
    }

    public void onClick(View view) {
        // The guard stops scaleAU falling much below 0.15: at 0.3 one tap leaves about 0.15, and
        // any lower scale ignores the tap.
        if (GeoConverter.scaleAU >= 0.3d) {
            GeoConverter.scaleAU -= 0.15d;
            GeoConverter.floatR = 0.15f;
            GeoConverter.fitView = 0;
            GeoConverter.viewRecorded = 0;
            GeoConverter.countCv = -1;
            this.owner.mapView.invalidate();
        }
    }
}
