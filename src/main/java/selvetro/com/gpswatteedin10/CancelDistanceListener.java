package selvetro.com.gpswatteedin10;

import android.view.View;

class CancelDistanceListener implements View.OnClickListener {
    final gpswatteedinr owner;

    CancelDistanceListener(gpswatteedinr activity) {
        this.owner = activity;
    }

    /**
     * Leaves distance mode and resets the distance state. The label prompts for the first pin
     * again, and firstPinEasting and secondPinEasting are set together to the same value.
     */
    public void onClick(View view) {
        this.owner.cancelAskDistButton.setBackgroundResource(R.drawable.canceldist);
        GeoConverter.distanceMode = 1;
        this.owner.state = 0;
        GeoConverter.distancePin = 1;
        GeoConverter.fitView = 0;
        GeoConverter.outputLabel.setText("วัดระยะ    เลือกหมุดแรก");
        GeoConverter.detailLabel.setText("");
        GeoConverter.firstPinEasting = -9999.999999d;
        GeoConverter.secondPinEasting = -9999.999999d;
    }
}
