package selvetro.com.gpswatteedin10;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class NewWorkListener implements DialogInterface.OnClickListener {
    final gpswatteedinr owner;
    private final EditText input;

    NewWorkListener(gpswatteedinr activity, EditText inp) {
        this.owner = activity;
        this.input = inp;
    }

    /**
     * State is reset before the redraw so the map draws empty. intQ goes up once per new job. The
     * start image depends on measureMode, but all three buttons are set INVISIBLE until they are
     * shown again.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.resetAll();
        this.owner.mapView.invalidate();
        GeoConverter.sourceText = this.input.getText().toString();
        GeoConverter.outputLabel.setText("เริ่มงานใหม่ " + GeoConverter.sourceText);
        GeoConverter.detailLabel.setText("");
        GeoConverter.intQ++;
        GeoConverter.plotClosed = 0;
        GeoConverter.walking = 0;
        if (GeoConverter.measureMode == 2) {
            this.owner.pakmudButton.setBackgroundResource(R.drawable.start);
        } else {
            this.owner.pakmudButton.setBackgroundResource(R.drawable.pakmud);
        }
        this.owner.pakmudButton.setVisibility(View.INVISIBLE);
        this.owner.backPakmudButton.setVisibility(View.INVISIBLE);
        this.owner.pakmudComputeButton.setVisibility(View.INVISIBLE);
    }
}
