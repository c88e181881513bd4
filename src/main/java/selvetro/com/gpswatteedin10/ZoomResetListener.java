package selvetro.com.gpswatteedin10;

import android.view.View;

class ZoomResetListener implements View.OnClickListener {
    final gpswatteedinr owner;

    ZoomResetListener(gpswatteedinr activity) {
        this.owner = activity;
    }

    /**
     * Scale goes back to 1.0. fitView is set to 1 here, while the other map listeners set it to 0.
     */
    public void onClick(View view) {
        GeoConverter.fitView = 1;
        GeoConverter.scaleAU = 1.0f;
        GeoConverter.viewRecorded = 0;
        this.owner.mapView.invalidate();
    }
}
