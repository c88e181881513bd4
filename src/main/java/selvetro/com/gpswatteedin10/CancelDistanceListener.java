package selvetro.com.gpswatteedin10;

import android.view.View;

class CancelDistanceListener implements View.OnClickListener {
    final gpswatteedinr owner;

    CancelDistanceListener(gpswatteedinr activity) {
        this.owner = activity;
    }

    /**
     * Leaves distance mode and resets the distance state. The label prompts for the first pin
     * again, and doubleH and doubleJ are set together to the same value.
     */
    public void onClick(View view) {
        this.owner.cancelAskDistButton.setBackgroundResource(R.drawable.canceldist);
        GeoConverter.flagF = 1;
        this.owner.state = 0;
        GeoConverter.intK = 1;
        GeoConverter.fitView = 0;
        GeoConverter.outputLabel.setText("วัดระยะ    เลือกหมุดแรก");
        GeoConverter.detailLabel.setText("");
        GeoConverter.doubleH = -9999.999999d;
        GeoConverter.doubleJ = -9999.999999d;
    }
}
