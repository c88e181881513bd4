/*
 * Advances MainActivity by one page, stopping at 13, then redraws through showPage; a page above
 * 13 is set back to 13.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

class NextPageListener implements View.OnClickListener {
	final MainActivity owner;

	NextPageListener(MainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		if (owner.page  < 13){
			owner.page = owner.page + 1;
		} else {
			owner.page = 13;
		}			
		owner.showPage(owner.page);
	}
}
