/*
 * Drives the calculator activity through its keys and the unit-converter activity through its
 * buttons, reading results back from their views. open builds a RegisteredScreen and clicks
 * calButton. It then builds Calc2 from the intent that click recorded, and each test works on that
 * one instance. keys maps characters to button ids, presses them, and returns the display. Display
 * and pending-operator state therefore carry over from one keys call to the next within a test.
 */
package selvetro.com.gpswatteedin10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J18 and J19: the calculator with its three modes, and the land-unit converter. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
	private Calc2 calc;

	@Before
	public void open() {
		RegisteredScreen screen = new RegisteredScreen();
		// Both fields are set before the click that leads to Calc2 being started.
		GeoConverter.textCY = "1";
		GeoConverter.textCZ = "1";
		screen.activity.calButton.performClick();
		// Robolectric records started intents instead of launching them, so the test builds the
		// activity from the recorded intent itself.
		calc = Robolectric.buildActivity(Calc2.class, shadowOf(screen.activity).getNextStartedActivity()).setup().get();
	}

	/** Presses the calculator's keys: digits, '.', '+', '-', '*', '/', '='. */
	private String keys(String keys) {
		for (char k : keys.toCharArray()) {
			// A character that is not one of the listed operators is taken as a digit: k - '0'
			// indexes the digit ids, and any other character would fall outside that array.
			int id = k == '.' ? R.id.point : k == '+' ? R.id.plus : k == '-' ? R.id.minus : k == '*' ? R.id.multiply
					: k == '/' ? R.id.by : k == '=' ? R.id.equal
					: new int[] {R.id.c0, R.id.c1, R.id.c2, R.id.c3, R.id.c4, R.id.c5, R.id.c6, R.id.c7, R.id.c8, R.id.c9}[k - '0'];
			calc.findViewById(id).performClick();
		}
		// An empty string presses nothing and only reads the display.
		return calc.displayView.getText().toString();
	}

	@Test
	public void plainKeysClearsAndClose() {
		assertEquals("15.0", keys("12+3="));
		assertEquals("8.0", keys("4*2="));
		// Chained operators apply the pending one first: 20 - 1 = 19, then 19 - 1 = 18.
		assertEquals("18.0", keys("20-1-1="));
		// The second point is ignored, so the display stays 1.5.
		assertEquals("1.5", keys("1.5."));
		// Back drops the last character, 1.5 becomes 1., and the 5 keyed next restores 1.5.
		calc.backButton.performClick();
		assertEquals("1.", calc.displayView.getText().toString());
		keys("5");
		calc.plusMinusButton.performClick();
		assertEquals("-1.5", calc.displayView.getText().toString());
		calc.plusMinusButton.performClick();
		assertEquals("1.5", keys("+"));
		// Delete clears only the display. The pending 1.5 + survives, so 2= gives 3.5.
		calc.deleteButton.performClick();
		assertEquals("", calc.displayView.getText().toString());
		assertEquals("3.5", keys("2="));
		// All clear empties the display; keys("") then just reads it.
		calc.allClearButton.performClick();
		assertEquals("", keys(""));
		assertEquals("หาค่าไม่ได้", keys("5/0="));
		// Over the message an operator or = computes nothing, and no earlier result carries on.
		assertEquals("หาค่าไม่ได้", keys("3+4=8/0+"));
		assertEquals("หาค่าไม่ได้", keys("+="));
		// A digit keyed over the message starts a fresh entry.
		assertEquals("5.0", keys("5="));
		calc.unitConverterButton.performClick();
		assertEquals(UnitConverterActivity.class.getName(), shadowOf(calc).getNextStartedActivity().getComponent().getClassName());
		assertFalse(calc.isFinishing());
		long now = SystemClock.uptimeMillis();
		// The close button reacts to a raw touch-down rather than to a click, so an ACTION_DOWN
		// event is dispatched to it.
		calc.closeCalcButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(calc.isFinishing());
	}

	@Test
	public void areaDigitsAreRaiNganWaAndAnglesAreDegMinSec() {
		calc.areaButton.performClick();
		// 1.25 is 1 rai 2 ngan 50 wa (650 wa); 0.1 is 1 ngan: 750 wa is 1 rai 3 ngan 50 wa.
		assertEquals("1.35000", keys("1.25+0.1="));
		assertEquals("= 1 ไร่ 3 งาน 50.00 ตร.วา", calc.line1View.getText().toString());
		calc.allClearButton.performClick();
		// Times and divide take a plain factor: 650 wa x 2 is 3 rai 1 ngan.
		assertEquals("3.1", keys("1.25*2="));
		calc.allClearButton.performClick();
		calc.angleButton.performClick();
		// In angle mode 10.3 means 10 degrees 30 minutes, so adding 0 degrees 30 minutes carries
		// into 11 degrees 00 minutes.
		assertEquals("11.0000", keys("10.3+0.3="));
		assertEquals("= 11  ํ   00' 00\"", calc.line1View.getText().toString());
		calc.allClearButton.performClick();
		// 10 degrees 15 minutes minus 30 minutes borrows a degree and gives 9 degrees 45 minutes.
		assertEquals("9.4500", keys("10.15-0.3="));
		calc.allClearButton.performClick();
		calc.areaButton.performClick();
		// No rai: 2 ngan 5 wa is 205 wa, the pad stands after the ngan digit.
		assertEquals("0.20500", keys("0.2+0.005="));
		assertEquals("= 2 งาน 5.00 ตร.วา", calc.line1View.getText().toString());
	}

	@Test
	public void converterTurnsRaiWaAndSquareMetresBothWays() {
		calc.unitConverterButton.performClick();
		Intent intent = shadowOf(calc).getNextStartedActivity();
		UnitConverterActivity converter = Robolectric.buildActivity(UnitConverterActivity.class, intent).setup().get();
		// cp computes in the converter's starting mode, rai-ngan-wa to square wa: 1 rai 2 ngan 50
		// wa is 400 + 200 + 50 = 650.
		converter.inputText.setText("1.25");
		converter.findViewById(R.id.cp).performClick();
		assertEquals("= 650.00 ตารางวา", converter.resultView.getText().toString());
		// Switching mode clears the input.
		converter.waraiButton.performClick();
		assertEquals("", converter.inputText.getText().toString());
		converter.inputText.setText("650");
		// Releasing Enter in the input computes just as cp does. 650 wa becomes 1 rai 2 ngan 50
		// wa.
		converter.inputText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals("= 01-02-50.00 ไร่", converter.resultView.getText().toString());
		converter.raiMeterButton.performClick();
		converter.inputText.setText("1.25");
		converter.findViewById(R.id.cp).performClick();
		// One square wa is four square metres, so 650 wa gives 2600.
		assertEquals("= 2600.00 ตารางเมตร", converter.resultView.getText().toString());
		converter.meterRaiButton.performClick();
		converter.inputText.setText("2600");
		converter.findViewById(R.id.cp).performClick();
		assertEquals("= 01-02-50.00 ไร่", converter.resultView.getText().toString());
		converter.inputText.setText("");
		converter.findViewById(R.id.cp).performClick();
		// An empty input computes nothing and raises a toast instead.
		assertEquals("กรุณาป้อนข้อมูล", ShadowToast.getTextOfLatestToast());
		converter.inputText.setText("5");
		// Tapping the input clears both the input and the result.
		converter.inputText.performClick();
		assertEquals("", converter.resultView.getText().toString() + converter.inputText.getText());
		assertFalse(converter.isFinishing());
		converter.findViewById(R.id.closecal).performClick();
		assertTrue(converter.isFinishing());
	}
}
