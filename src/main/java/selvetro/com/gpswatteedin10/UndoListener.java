package selvetro.com.gpswatteedin10;

import android.view.View;

class UndoListener implements View.OnClickListener {
    final gpswatteedinr owner;

    UndoListener(gpswatteedinr activity) {
        this.owner = activity;
    }

    /**
     * Steps back one entry in the parallel history arrays and restores every saved value from that
     * index. Example: viewHistoryIndex 3 becomes 2 and all values are read from index 2. At 1 or below
     * nothing happens, so index 0 is never restored here.
     */
    public void onClick(View view) {
        if (GeoConverter.viewHistoryIndex > 1) {
            GeoConverter.viewHistoryIndex--;
            GeoConverter.fitScale = GeoConverter.floatsCI[GeoConverter.viewHistoryIndex];
            GeoConverter.viewMinNorthing = GeoConverter.valuesCK[GeoConverter.viewHistoryIndex];
            GeoConverter.viewMinEasting = GeoConverter.valuesCJ[GeoConverter.viewHistoryIndex];
            GeoConverter.viewMaxNorthing = GeoConverter.valuesCM[GeoConverter.viewHistoryIndex];
            GeoConverter.viewMaxEasting = GeoConverter.valuesCL[GeoConverter.viewHistoryIndex];
            GeoConverter.scaleAU = GeoConverter.floatsCN[GeoConverter.viewHistoryIndex];
            GeoConverter.fitView = 0;
            GeoConverter.viewRecorded = 0;
            GeoConverter.countCw = 0;
            GeoConverter.viewRestored = 1;
            this.owner.mapView.invalidate();
        }
    }
}
