/*
 * Switches to unit mode 2 and shows format hints on both lines. The area button is highlighted in
 * dark blue with white text, while the general and angle buttons return to steel blue with black
 * text.
 */
package selvetro.com.gpswatteedin10;

import android.graphics.Color;
import android.view.View;

class ModeFieldListener implements View.OnClickListener {
    final Calc2 calc;

    ModeFieldListener(Calc2 calc) {
        this.calc = calc;
    }

    @Override
    public void onClick(View v) {
        calc.unitMode = 2;
        calc.line1View.setText("ป้อนค่าในรูปแบบ ไร่.งานตารางวา");
        calc.line2View.setText("1ไร่ 2งาน 35ตารางวาป้อนเป็น 1.235");
        calc.areaButton.setBackgroundColor(Color.rgb(5, 7, 135));
        calc.areaButton.setTextColor(Color.WHITE);
        calc.generalButton.setBackgroundColor(Color.rgb(70, 130, 180));
        calc.generalButton.setTextColor(Color.BLACK);
        calc.angleButton.setBackgroundColor(Color.rgb(70, 130, 180));
        calc.angleButton.setTextColor(Color.BLACK);
    }
}
