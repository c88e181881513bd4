/*
 * Click handler that finishes the owning MainActivity; MainActivity attaches it to its exit
 * button.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

class CloseListener implements View.OnClickListener {
	final MainActivity owner;

	CloseListener(MainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		owner.finish(); 				
	}
}
