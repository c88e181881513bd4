/*
 * Returns MainActivity to page 1 and shows the exit and next buttons while hiding previous, even
 * if earlier page changes had hidden them.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;

class StartListener implements View.OnClickListener {
	final MainActivity owner;

	StartListener(MainActivity owner) {
		this.owner =  owner;
	}

	@Override
	public void onClick(View arg0) {		
		owner.page =1;
		owner.showPage(owner.page);
		owner.exitButton.setVisibility(View.VISIBLE);
		owner.nextButton.setVisibility(View.VISIBLE);
		owner.previousButton.setVisibility(View.INVISIBLE);
	}
}
