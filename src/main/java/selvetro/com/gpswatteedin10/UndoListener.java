package selvetro.com.gpswatteedin10;

import android.view.View;

class UndoListener implements View.OnClickListener {
    final gpswatteedinr owner;

    UndoListener(gpswatteedinr activity) {
        this.owner = activity;
    }

    /**
     * Steps back one entry in the parallel history arrays and restores every saved value from that
     * index. Example: modeCO 3 becomes 2 and all values are read from index 2. At 1 or below
     * nothing happens, so index 0 is never restored here.
     */
    public void onClick(View view) {
        if (GeoConverter.modeCO > 1) {
            GeoConverter.modeCO--;
            GeoConverter.ratioT = GeoConverter.floatsCI[GeoConverter.modeCO];
            GeoConverter.priceBb = GeoConverter.valuesCK[GeoConverter.modeCO];
            GeoConverter.priceBc = GeoConverter.valuesCJ[GeoConverter.modeCO];
            GeoConverter.totalZ = GeoConverter.valuesCM[GeoConverter.modeCO];
            GeoConverter.priceBa = GeoConverter.valuesCL[GeoConverter.modeCO];
            GeoConverter.scaleAU = GeoConverter.floatsCN[GeoConverter.modeCO];
            GeoConverter.modeAS = 0;
            GeoConverter.statusN = 0;
            GeoConverter.countCw = 0;
            GeoConverter.indexCH = 1;
            this.owner.mapView.invalidate();
        }
    }
}
