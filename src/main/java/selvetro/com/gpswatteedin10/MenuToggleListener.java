/*
 * activity.state gives the menu button two roles. At 0 it resets GeoConverter's distance settings,
 * clears both result labels, repaints the map, swaps its own image and sets state to 1. At any
 * other state it opens the options menu.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

// The activity's menu button: on the first click clears the result labels
// and the map, afterwards opens the options menu.
class MenuToggleListener implements View.OnClickListener{
	final gpswatteedinr activity;
	
	MenuToggleListener (gpswatteedinr act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		if (activity.state==0){
			GeoConverter.distanceMode =0;
			GeoConverter.distancePin =1;
			GeoConverter.fitView =0;
			GeoConverter.outputLabel.setText("");
			GeoConverter.detailLabel.setText("");
			activity.mapView.invalidate();
			activity.state=1;
			activity.cancelAskDistButton.setBackgroundResource(R.drawable.menu1);
		}
		
		else	{
			activity.openOptionsMenu();
		}					    				    	
	}

}
