/*
 * Turns each GPS fix into stored position state and button visibility for the measuring screen.
 * onLocationChanged writes latitude, longitude, elevation and accuracy into the activity. It then
 * picks which of the mark, back and compute buttons to show from the accuracy,
 * GeoConverter.plotClosed, measureMode and the current polygon's vertex count. In continuous mode
 * it also calls activity.addPoint while GeoConverter.walking is 1, the flag that
 * StartStopClickListener toggles.
 */
package selvetro.com.gpswatteedin10;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.View;

// GPS callback: on each location fix, updates stored lat/lng/elevation/
// accuracy, shows the coordinates with quality labels, enables the
// mark/back/finish buttons, and (if recording continuously) adds a point.
class LocationUpdateListener implements LocationListener {
	final gpswatteedinr activity;
	
	LocationUpdateListener (gpswatteedinr act) {
		activity = act;
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			activity.latitude = location.getLatitude();
			activity.longitude = location.getLongitude();
			activity.elevation = location.getAltitude();
			activity.accuracy = location.getAccuracy();
			// The coordinates are first shown with no quality label. The branches below replace
			// this text, except when the plot is closed or the accuracy is exactly 0, which
			// matches no band.
			activity.latLongText.setText("("+GeoConverter.formatFiveDecimals.format(activity.latitude) + " , "
										+GeoConverter.formatFiveDecimals.format(activity.longitude) + ")");
			if (activity.accuracy>30)	{ // accuracy worse than 30 m: hide the buttons
				activity.pakmudButton.setVisibility(View.INVISIBLE);
				activity.backPakmudButton.setVisibility(View.INVISIBLE);
				activity.pakmudComputeButton.setVisibility(View.INVISIBLE);
				activity.latLongText.setText("สัญญาณอ่อน (" + GeoConverter.formatFiveDecimals.format(activity.latitude) + " , "
									    +GeoConverter.formatFiveDecimals.format(activity.longitude) + ")");
			} else {		
			// A closed plot, set by MeasureDialogListener, keeps all three buttons hidden and
			// skips both the quality labels and automatic point adding.
			if (GeoConverter.plotClosed ==1) {
				activity.pakmudButton.setVisibility(View.INVISIBLE);
				activity.backPakmudButton.setVisibility(View.INVISIBLE);
				activity.pakmudComputeButton.setVisibility(View.INVISIBLE);
			}
			else {
			if (GeoConverter.measureMode ==1){
			activity.pakmudButton.setVisibility(View.VISIBLE);
			activity.backPakmudButton.setVisibility(View.INVISIBLE);
			activity.pakmudComputeButton.setVisibility(View.INVISIBLE);
			// nextVertex is the next free vertex slot, starting at 1. Back appears once one vertex
			// is recorded (nextVertex > 1) and compute once three are (nextVertex > 3). For
			// example, nextVertex 3 shows mark and back but not compute.
			if (GeoConverter.nextVertex[GeoConverter.currentPolygon]>1) {
				activity.backPakmudButton.setVisibility(View.VISIBLE);
				activity.pakmudButton.setVisibility(View.VISIBLE);
				activity.pakmudComputeButton.setVisibility(View.INVISIBLE);
			}
			if (GeoConverter.nextVertex[GeoConverter.currentPolygon]>3) {
				activity.pakmudComputeButton.setVisibility(View.VISIBLE);
				activity.backPakmudButton.setVisibility(View.VISIBLE);
				activity.pakmudButton.setVisibility(View.VISIBLE);				
			}
			}else{
				// In other modes only the mark button shows, and it acts as the start/stop
				// control.
				activity.pakmudButton.setVisibility(View.VISIBLE);
				activity.backPakmudButton.setVisibility(View.INVISIBLE);
				activity.pakmudComputeButton.setVisibility(View.INVISIBLE);
			}
			// The bands are contiguous: 20 to 30 m inclusive, then [10,20), [5,10) and (0,5). For
			// example, 20.0 m falls in the lowest band and 10.0 m in the middle one. In
			// measureMode 1 the mark button's image follows the band, with the two best bands
			// sharing one image; in other modes it shows start or stop depending on walking.
			if (activity.accuracy<=30 && activity.accuracy>=20) {
				activity.pointLabel = "แม่นยำน้อย";
				activity.latLongText.setText(activity.pointLabel+" (" + GeoConverter.formatFiveDecimals.format(activity.latitude) + " , "
				                        +GeoConverter.formatFiveDecimals.format(activity.longitude) + ")");
				if (GeoConverter.measureMode ==1){						
			       activity.pakmudButton.setBackgroundResource(R.drawable.pakmudlow);
		    	}else {
				if (GeoConverter.walking ==0) activity.pakmudButton.setBackgroundResource(R.drawable.start);
				else activity.pakmudButton.setBackgroundResource(R.drawable.stop);
				}
			}
			else if (activity.accuracy<20 && activity.accuracy>=10) {
				activity.pointLabel = "แม่นยำปานกลาง";
				activity.latLongText.setText(activity.pointLabel+" (" + GeoConverter.formatFiveDecimals.format(activity.latitude) + " , "
				                        +GeoConverter.formatFiveDecimals.format(activity.longitude) + ")");	
				if (GeoConverter.measureMode ==1){	
			  activity.pakmudButton.setBackgroundResource(R.drawable.pakmudserm);
			    }else {
				if (GeoConverter.walking ==0) activity.pakmudButton.setBackgroundResource(R.drawable.start);
				else activity.pakmudButton.setBackgroundResource(R.drawable.stop);
				}
			}
			else if (activity.accuracy<10 && activity.accuracy>=5) {
				activity.pointLabel = "แม่นยำดี";
				activity.latLongText.setText(activity.pointLabel+" (" + GeoConverter.formatFiveDecimals.format(activity.latitude) + " , "
				                        +GeoConverter.formatFiveDecimals.format(activity.longitude) + ")");
				if (GeoConverter.measureMode ==1){
			       activity.pakmudButton.setBackgroundResource(R.drawable.pakmuddeemak);
		     	}else {
				if (GeoConverter.walking ==0) activity.pakmudButton.setBackgroundResource(R.drawable.start);
				else activity.pakmudButton.setBackgroundResource(R.drawable.stop);
				}
			}
			else if (activity.accuracy<5 && activity.accuracy>0) {
				activity.pointLabel = "แม่นยำดีมาก";
				activity.latLongText.setText(activity.pointLabel+" (" + GeoConverter.formatFiveDecimals.format(activity.latitude) + " , "
				                        +GeoConverter.formatFiveDecimals.format(activity.longitude) + ")");			
				if (GeoConverter.measureMode ==1){
			       activity.pakmudButton.setBackgroundResource(R.drawable.pakmuddeemak);
		    	}else {
				if (GeoConverter.walking ==0) activity.pakmudButton.setBackgroundResource(R.drawable.start);
				else activity.pakmudButton.setBackgroundResource(R.drawable.stop);
				}
			}
			// Only add a point if signal is good enough
			if (GeoConverter.plotClosed ==0&& GeoConverter.measureMode == 2 && GeoConverter.walking ==1) activity.addPoint();		
			}}
		}
	}

	   /**
	    * Provider and status changes are not acted on.
	    */
	   @Override
	   public void onProviderEnabled(String arg0) {}

	   @Override
	   public void onProviderDisabled(String arg0) { }

	   @Override
	   public void onStatusChanged(String arg0, int arg1, Bundle arg2) {}
		

}
