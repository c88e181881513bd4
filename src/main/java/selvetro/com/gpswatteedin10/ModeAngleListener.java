/*
 * Switches to unit mode 3, shows an input-format hint on line one and clears line two. The angle
 * button is highlighted in dark blue with white text, while the area and general buttons return to
 * steel blue with black text.
 */
package selvetro.com.gpswatteedin10;

import android.graphics.Color;
import android.view.View;

class ModeAngleListener implements View.OnClickListener {
    final Calc2 calc;

    ModeAngleListener(Calc2 calc) {
        this.calc = calc;
    }

    @Override
    public void onClick(View v) {
        calc.unitMode = 3;
        calc.line1View.setText("ป้อนค่าในรูปแบบ องศา.ลิปดาฟิลิปดา");
        calc.line2View.setText("");
        calc.areaButton.setBackgroundColor(Color.rgb(70, 130, 180));
        calc.areaButton.setTextColor(Color.BLACK);
        calc.generalButton.setBackgroundColor(Color.rgb(70, 130, 180));
        calc.generalButton.setTextColor(Color.BLACK);
        calc.angleButton.setBackgroundColor(Color.rgb(5, 7, 135));
        calc.angleButton.setTextColor(Color.WHITE);
    }
}
