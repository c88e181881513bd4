/*
 * Steps MainActivity back by one page, stopping at 1, then redraws through showPage; a page below
 * 1 is set back to 1.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

class PreviousPageListener implements View.OnClickListener {
	final MainActivity owner;

	PreviousPageListener(MainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		if (owner.page  > 1){
			owner.page = owner.page - 1;
		} else {
			owner.page = 1;
		}

		owner.showPage(owner.page);
	}
}
