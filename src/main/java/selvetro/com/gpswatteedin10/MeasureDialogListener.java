package selvetro.com.gpswatteedin10;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

// Handles OK on the price dialog: closes the current polygon, computes its
// area and shows the area and the income for the entered price.
class MeasureDialogListener implements DialogInterface.OnClickListener {
	final gpswatteedinr activity;
	private final EditText input;
	
	MeasureDialogListener (gpswatteedinr act, EditText inp) {
		activity = act;
		input = inp;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		activity.pakmudButton.setVisibility(View.INVISIBLE);
		activity.backPakmudButton.setVisibility(View.INVISIBLE);
		activity.pakmudComputeButton.setVisibility(View.INVISIBLE);
		GeoConverter.gridZ[GeoConverter.rowIndexV][GeoConverter.indexW[GeoConverter.rowIndexV]] = GeoConverter.gridZ[GeoConverter.rowIndexV][1];
		GeoConverter.gridY[GeoConverter.rowIndexV][GeoConverter.indexW[GeoConverter.rowIndexV]] = GeoConverter.gridY[GeoConverter.rowIndexV][1];
		GeoConverter.gridK[GeoConverter.rowIndexV][GeoConverter.indexW[GeoConverter.rowIndexV]] = GeoConverter.gridK[GeoConverter.rowIndexV][1];

		GeoConverter.falseNorthing = GeoConverter.gridK[GeoConverter.rowIndexV][GeoConverter.indexW[GeoConverter.rowIndexV]];
		activity.computeFootpoint(GeoConverter.gridY[GeoConverter.rowIndexV][GeoConverter.indexW[GeoConverter.rowIndexV]],GeoConverter.gridZ[GeoConverter.rowIndexV][GeoConverter.indexW[GeoConverter.rowIndexV]]);
		activity.accumulateTotals();

		GeoConverter.valueBm = GeoConverter.offsetAk/GeoConverter.stepAm;		
		GeoConverter.valueBp = GeoConverter.offsetAl/GeoConverter.stepAn;
		GeoConverter.vectorAa[GeoConverter.rowIndexV] = GeoConverter.valueBm;
		GeoConverter.vectorAb[GeoConverter.rowIndexV] = GeoConverter.valueBp;
		GeoConverter.valueBo = GeoConverter.valueBm*GeoConverter.valueBp;
		
		GeoConverter.offsetAc = GeoConverter.offsetAc + GeoConverter.gridZ[GeoConverter.rowIndexV][GeoConverter.indexW[GeoConverter.rowIndexV]];
		GeoConverter.offsetAd = GeoConverter.offsetAd + GeoConverter.gridY[GeoConverter.rowIndexV][GeoConverter.indexW[GeoConverter.rowIndexV]];
		GeoConverter.vectorAg[GeoConverter.rowIndexV] = GeoConverter.offsetAc / GeoConverter.indexW[GeoConverter.rowIndexV];
		GeoConverter.vectorAf[GeoConverter.rowIndexV] = GeoConverter.offsetAd / GeoConverter.indexW[GeoConverter.rowIndexV];
		
		// offsetAi is the area, accumulated progressively
		GeoConverter.offsetAh = (GeoConverter.gridY[GeoConverter.rowIndexV][GeoConverter.indexW[GeoConverter.rowIndexV]] - GeoConverter.gridY[GeoConverter.rowIndexV][GeoConverter.indexW[GeoConverter.rowIndexV] - 1]) * (GeoConverter.gridZ[GeoConverter.rowIndexV][GeoConverter.indexW[GeoConverter.rowIndexV]] + GeoConverter.gridZ[GeoConverter.rowIndexV][GeoConverter.indexW[GeoConverter.rowIndexV] - 1]);
		GeoConverter.offsetAi = GeoConverter.offsetAi + GeoConverter.offsetAh;
		GeoConverter.vectorAj[GeoConverter.rowIndexV] = ((GeoConverter.offsetAi / 2.0) / GeoConverter.valueBo) / GeoConverter.valueBo;
		if (GeoConverter.offsetAi!=0) //No need to show amount if it is a new edit.
		{
			GeoConverter.modeAS = 0;
			activity.mapView.invalidate();
			// An empty or non-numeric rate counts as 0, so the plot is still closed.
			try {
				GeoConverter.vectorT[GeoConverter.rowIndexV] = Double.parseDouble(input.getText().toString());
			} catch (NumberFormatException e) {
				GeoConverter.vectorT[GeoConverter.rowIndexV] = 0;
			}
			GeoConverter.angleU = GeoConverter.vectorT[GeoConverter.rowIndexV];
			GeoConverter.outputLabel.setText(" เนื้อที่ ="+GeoConverter.formatDuration(Math.abs(GeoConverter.vectorAj[GeoConverter.rowIndexV])));		
			GeoConverter.detailLabel.setText(" รายได้ ="+ GeoConverter.formatTwoDecimalsWithComma.format((Math.abs(GeoConverter.vectorAj[GeoConverter.rowIndexV]) / 1600.0) * GeoConverter.vectorT[GeoConverter.rowIndexV])+" บาท");
			GeoConverter.rowIndexV = GeoConverter.rowIndexV + 1;
			GeoConverter.indexW[GeoConverter.rowIndexV] = 1; //Reset index
			GeoConverter.offsetAi = 0;
			GeoConverter.vectorAj[GeoConverter.rowIndexV] = 0;
			GeoConverter.offsetAc = 0;
			GeoConverter.offsetAd = 0;
			GeoConverter.vectorAf[GeoConverter.rowIndexV] = 0;
			GeoConverter.vectorAg[GeoConverter.rowIndexV] = 0;
			activity.backPakmudButton.setVisibility(View.INVISIBLE);
			activity.pakmudComputeButton.setVisibility(View.INVISIBLE);
			activity.pakmudButton.setVisibility(View.INVISIBLE);
			GeoConverter.flagE = 1;
			if (GeoConverter.defaultKey == "m1"){
			GeoConverter.offsetAk = 0; //Reset interval distance
			GeoConverter.offsetAl = 0;
			GeoConverter.stepAm = 0;		
			GeoConverter.stepAn = 0;
			}
		}
		else { //We are pointing to a new edit.
			GeoConverter.doneAe = false;
			GeoConverter.columnIndexX = 1;
			GeoConverter.modeAS = 0;
			if (GeoConverter.defaultKey == "m1"){
			GeoConverter.offsetAk = 0; //Reset interval distance
			GeoConverter.offsetAl = 0;
			GeoConverter.stepAm = 0;		
			GeoConverter.stepAn = 0;
			}
			GeoConverter.indexW[GeoConverter.rowIndexV] = 1; //Reset index
			GeoConverter.vectorAf[GeoConverter.rowIndexV] = 0;
			GeoConverter.vectorAg[GeoConverter.rowIndexV] = 0;
			GeoConverter.offsetAi = 0;
			GeoConverter.vectorAj[GeoConverter.rowIndexV] = 0;
			GeoConverter.offsetAc = 0;
			GeoConverter.offsetAd = 0;
			activity.mapView.invalidate(); // repaint to clear screen
		}
	}

}
