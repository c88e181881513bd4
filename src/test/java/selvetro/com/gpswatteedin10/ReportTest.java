/*
 * Saves one three-pin triangle at rate 500, then opens Report and checks its three totals for the
 * current month, the next month, all months, and the year before.
 */
package selvetro.com.gpswatteedin10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J14: the report counts the plots saved in a month (or all months) of the year shown. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
	/**
	 * Month takes 0 to 11, or 12 for all months; yearPosition is a spinner position, not a year.
	 */
	private static String[] query(Report report, int month, int yearPosition) {
		report.monthSpinner.setSelection(month);
		report.yearSpinner.setSelection(yearPosition);
		report.findViewById(R.id.btnsummary).performClick();
		return new String[] {report.noPangView.getText().toString(), report.areaView.getText().toString(), report.costView.getText().toString()};
	}

	@Test
	public void summaryOfTheMonthAndYearShownThenAllMonthsThenClose() {
		// Half the PLOT square, roughly 5976 m², so the cost comes to about 5976 × 500 / 1600 ≈
		// 1867.57.
		RegisteredScreen screen = new RegisteredScreen().measured(new double[][] {{14.0, 100.5}, {14.001, 100.5}, {14.001, 100.501}}, "500");
		screen.menu(R.id.save);
		double area = Math.abs(GeoConverter.polygonAreas[1]);
		Report report = Robolectric.buildActivity(Report.class).setup().get();
		Calendar now = Calendar.getInstance();
		int month = now.get(Calendar.MONTH);
		// The Buddhist-era year minus 2558, which is the year at spinner position 0.
		int year = now.get(Calendar.YEAR) + 543 - 2558;
		String[] plot = {"    1 แปลง", "    " + GeoConverter.formatAreaText(area),
				"    " + GeoConverter.formatTwoDecimalsWithComma.format(area * 500 / 1600) + " บาท"};
		String[] none = {"    0 แปลง", "    0 ตร.วา", "    0.00 บาท"};
		assertEquals(String.valueOf(now.get(Calendar.YEAR) + 543), report.yearSpinner.getItemAtPosition(year));
		assertEquals(String.join("|", plot), String.join("|", query(report, month, year)));
		// Wraps December (11) to January (0) of the same year, which holds no plot.
		assertEquals(String.join("|", none), String.join("|", query(report, (month + 1) % 12, year)));
		assertEquals(String.join("|", plot), String.join("|", query(report, 12, year)));
		assertEquals(String.join("|", none), String.join("|", query(report, 12, year - 1)));
		report.findViewById(R.id.btnclose).performClick();
		assertTrue(report.isFinishing());
	}
}
