/*
 * Click handler on the calculator's converter button that launches UnitConverterActivity, leaving
 * the calculator underneath on the back stack.
 */
package selvetro.com.gpswatteedin10;

import android.content.Intent;
import android.view.View;

class OpenCvListener implements View.OnClickListener {
	final Calc2 calc;

	OpenCvListener(Calc2 calc) {
		this.calc = calc;
	}

	@Override
	public void onClick(View arg0) {
		Intent unitIntent = new Intent(calc.getBaseContext(),
				UnitConverterActivity.class);
		calc.startActivity(unitIntent);
	}
}
