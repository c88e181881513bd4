/*
 * Switches to unit mode 1 and clears both hint lines. The general button is highlighted in dark
 * blue with white text, while the area and angle buttons return to steel blue with black text.
 */
package selvetro.com.gpswatteedin10;

import android.graphics.Color;
import android.view.View;

class ModeNormalListener implements View.OnClickListener {
    final Calc2 calc;

    ModeNormalListener(Calc2 calc) {
        this.calc = calc;
    }

    @Override
    public void onClick(View v) {
        calc.unitMode = 1;
        calc.line1View.setText("");
        calc.line2View.setText("");
        calc.generalButton.setBackgroundColor(Color.rgb(5, 7, 135));
        calc.generalButton.setTextColor(Color.WHITE);
        calc.areaButton.setBackgroundColor(Color.rgb(70, 130, 180));
        calc.areaButton.setTextColor(Color.BLACK);
        calc.angleButton.setBackgroundColor(Color.rgb(70, 130, 180));
        calc.angleButton.setTextColor(Color.BLACK);
    }
}
