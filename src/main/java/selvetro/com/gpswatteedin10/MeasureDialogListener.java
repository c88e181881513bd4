/*
 * Finishes a measured plot when the price dialog is confirmed. It copies the first vertex into the
 * next free slot to close the ring and feeds that vertex into the scale-factor and shoelace
 * accumulators kept in GeoConverter. It then averages the factors and turns the summed shoelace
 * value into an area. A nonzero sum shows the area and income, advances currentPolygon and sets
 * plotClosed; a zero sum restarts the current polygon instead. All this state is static in
 * GeoConverter and shared with LocationUpdateListener and the activity.
 */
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
		// The closing vertex must be written first, because the factor, centroid and shoelace
		// steps below all read the slot at nextVertex; nextVertex itself is not advanced.
		GeoConverter.vertexEastings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]] = GeoConverter.vertexEastings[GeoConverter.currentPolygon][1];
		GeoConverter.vertexNorthings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]] = GeoConverter.vertexNorthings[GeoConverter.currentPolygon][1];
		GeoConverter.vertexHeights[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]] = GeoConverter.vertexHeights[GeoConverter.currentPolygon][1];

		GeoConverter.height = GeoConverter.vertexHeights[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]];
		// Called before the averages below, which divide elevationFactorSum and gridFactorSum by
		// their counts.
		activity.computeVertexScaleFactors(GeoConverter.vertexNorthings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]],GeoConverter.vertexEastings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]]);
		activity.accumulateTotals();

		GeoConverter.vertexElevationFactor = GeoConverter.elevationFactorSum/GeoConverter.elevationFactorCount;		
		GeoConverter.vertexGridFactor = GeoConverter.gridFactorSum/GeoConverter.gridFactorCount;
		GeoConverter.polygonElevationFactors[GeoConverter.currentPolygon] = GeoConverter.vertexElevationFactor;
		GeoConverter.polygonGridFactors[GeoConverter.currentPolygon] = GeoConverter.vertexGridFactor;
		// The averaged factors are stored per polygon and multiplied into one linear scale factor;
		// for example, elevation 0.9999 and grid 1.0003 give about 1.0002.
		GeoConverter.plotScaleFactor = GeoConverter.vertexElevationFactor*GeoConverter.vertexGridFactor;
		
		GeoConverter.eastingSum = GeoConverter.eastingSum + GeoConverter.vertexEastings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]];
		GeoConverter.northingSum = GeoConverter.northingSum + GeoConverter.vertexNorthings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]];
		// The closing vertex is added to the running sums, then the centroid divides by
		// nextVertex, the index of the closing slot.
		GeoConverter.centroidEastings[GeoConverter.currentPolygon] = GeoConverter.eastingSum / GeoConverter.nextVertex[GeoConverter.currentPolygon];
		GeoConverter.centroidNorthings[GeoConverter.currentPolygon] = GeoConverter.northingSum / GeoConverter.nextVertex[GeoConverter.currentPolygon];
		
		// shoelaceSum is twice the signed area, accumulated vertex by vertex
		GeoConverter.shoelaceTerm = (GeoConverter.vertexNorthings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]] - GeoConverter.vertexNorthings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon] - 1]) * (GeoConverter.vertexEastings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]] + GeoConverter.vertexEastings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon] - 1]);
		// Example: for (E,N) vertices (0,0),(10,0),(10,10),(0,10), closed back to (0,0), the edge
		// terms are 0, (10−0)·(10+10)=200, 0 and 0, so the sum is 200.
		GeoConverter.shoelaceSum = GeoConverter.shoelaceSum + GeoConverter.shoelaceTerm;
		// The area is divided by the scale factor twice because area scales with its square.
		// Continuing the example, 200/2 = 100, and with a factor of 1.0002 the area is about
		// 99.96.
		GeoConverter.polygonAreas[GeoConverter.currentPolygon] = ((GeoConverter.shoelaceSum / 2.0) / GeoConverter.plotScaleFactor) / GeoConverter.plotScaleFactor;
		if (GeoConverter.shoelaceSum!=0) //No need to show amount if it is a new edit.
		{
			GeoConverter.fitView = 0;
			activity.mapView.invalidate();
			// An empty or non-numeric rate counts as 0, so the plot is still closed.
			try {
				GeoConverter.polygonRates[GeoConverter.currentPolygon] = Double.parseDouble(input.getText().toString());
			} catch (NumberFormatException e) {
				GeoConverter.polygonRates[GeoConverter.currentPolygon] = 0;
			}
			GeoConverter.lastRate = GeoConverter.polygonRates[GeoConverter.currentPolygon];
			// The sign depends on the walking direction, so both outputs use the absolute area.
			// Income is the area divided by 1600, times the rate; for example, an area of 3200 at
			// rate 500 gives 1000.
			GeoConverter.outputLabel.setText(" เนื้อที่ ="+GeoConverter.formatAreaText(Math.abs(GeoConverter.polygonAreas[GeoConverter.currentPolygon])));		
			GeoConverter.detailLabel.setText(" รายได้ ="+ GeoConverter.formatTwoDecimalsWithComma.format((Math.abs(GeoConverter.polygonAreas[GeoConverter.currentPolygon]) / 1600.0) * GeoConverter.polygonRates[GeoConverter.currentPolygon])+" บาท");
			// The results are displayed before currentPolygon advances, because the labels read
			// the closed polygon's entries. The new polygon then starts at slot 1 with zeroed
			// sums.
			GeoConverter.currentPolygon = GeoConverter.currentPolygon + 1;
			GeoConverter.nextVertex[GeoConverter.currentPolygon] = 1; //Reset index
			GeoConverter.shoelaceSum = 0;
			GeoConverter.polygonAreas[GeoConverter.currentPolygon] = 0;
			GeoConverter.eastingSum = 0;
			GeoConverter.northingSum = 0;
			GeoConverter.centroidNorthings[GeoConverter.currentPolygon] = 0;
			GeoConverter.centroidEastings[GeoConverter.currentPolygon] = 0;
			activity.backPakmudButton.setVisibility(View.INVISIBLE);
			activity.pakmudComputeButton.setVisibility(View.INVISIBLE);
			activity.pakmudButton.setVisibility(View.INVISIBLE);
			// plotClosed = 1 stops LocationUpdateListener from showing the buttons or adding
			// points.
			GeoConverter.plotClosed = 1;
			if (GeoConverter.defaultKey == "m1"){
			GeoConverter.elevationFactorSum = 0; //Reset the scale-factor sums
			GeoConverter.gridFactorSum = 0;
			GeoConverter.elevationFactorCount = 0;		
			GeoConverter.gridFactorCount = 0;
			}
		}
		else { //We are pointing to a new edit.
			// A zero sum, for example when all vertices sit at one point, leaves currentPolygon
			// unchanged. Its vertices, sums and centroid are wiped so measuring restarts on the
			// same polygon, and the rate field is not read.
			GeoConverter.doneAe = false;
			GeoConverter.columnIndexX = 1;
			GeoConverter.fitView = 0;
			if (GeoConverter.defaultKey == "m1"){
			GeoConverter.elevationFactorSum = 0; //Reset the scale-factor sums
			GeoConverter.gridFactorSum = 0;
			GeoConverter.elevationFactorCount = 0;		
			GeoConverter.gridFactorCount = 0;
			}
			GeoConverter.nextVertex[GeoConverter.currentPolygon] = 1; //Reset index
			GeoConverter.centroidNorthings[GeoConverter.currentPolygon] = 0;
			GeoConverter.centroidEastings[GeoConverter.currentPolygon] = 0;
			GeoConverter.shoelaceSum = 0;
			GeoConverter.polygonAreas[GeoConverter.currentPolygon] = 0;
			GeoConverter.eastingSum = 0;
			GeoConverter.northingSum = 0;
			activity.mapView.invalidate(); // repaint to clear screen
		}
	}

}
