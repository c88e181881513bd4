/*
 * walking is the flag LocationUpdateListener checks before adding a point on each good fix.
 * Starting here therefore begins automatic recording, and stopping ends it before showWageDialog
 * runs. The hidden button stays hidden until a later fix makes it visible again.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

// The Start/Stop field button: in continuous mode (measureMode == 2) toggles
// recording on and off, calling showWageDialog() when stopped; otherwise it
// records a single point via addPoint().
class StartStopClickListener implements View.OnClickListener {
	final gpswatteedinr activity;
	
	StartStopClickListener (gpswatteedinr act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		if (GeoConverter.measureMode == 2){
		if (GeoConverter.walking ==0){
		GeoConverter.walking = 1;
		activity.pakmudButton.setBackgroundResource(R.drawable.stop);
		}
		else {
		GeoConverter.walking =0;
		activity.showWageDialog();
		activity.pakmudButton.setVisibility(View.INVISIBLE);
		}} else {
		activity.addPoint();
		}
		
	}

}
