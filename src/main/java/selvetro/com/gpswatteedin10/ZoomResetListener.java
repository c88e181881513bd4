package selvetro.com.gpswatteedin10;

import android.view.View;

class ZoomResetListener implements View.OnClickListener {
    final gpswatteedinr owner;

    ZoomResetListener(gpswatteedinr activity) {
        this.owner = activity;
    }

    /**
     * Scale goes back to 1.0. modeAS is set to 1 here, while the other map listeners set it to 0.
     */
    public void onClick(View view) {
        GeoConverter.modeAS = 1;
        GeoConverter.scaleAU = 1.0f;
        GeoConverter.statusN = 0;
        this.owner.mapView.invalidate();
    }
}
