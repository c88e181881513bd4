/*
 * Exercises the job-file menu items of the measuring screen against real files in the job folder
 * under external storage and against the members table of MemberDatabase. Each test builds a
 * RegisteredScreen, adds or measures the PLOT points, and triggers menu items. Dialogs are reached
 * through ShadowAlertDialog, and their posted work is run with ShadowLooper.idleMainLooper. Only
 * then are files, table rows, preferences and GeoConverter's static state checked. members reads
 * the whole table in No order as comma-joined rows, so the entire contents can be compared at
 * once.
 */
package selvetro.com.gpswatteedin10;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selvetro.com.gpswatteedin10.RegisteredScreen.PLOT;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J9 to J13: save, new, open, export and delete a job under external storage /งาน/. */
@RunWith(RobolectricTestRunner.class)
public class JobFilesTest {

	private static File job(String name) {
		// A job's files are named after the job plus an extension: .gps for a saved job and .txt
		// for exported points.
		return new File(Environment.getExternalStorageDirectory(), "งาน/" + name);
	}

	private static String[] members(gpswatteedinr activity) {
		MemberDatabase db = new MemberDatabase(activity);
		Cursor cursor = db.getReadableDatabase().rawQuery("SELECT No, Month, Year, Area, Cost FROM members ORDER BY No", null);
		String[] rows = new String[cursor.getCount()];
		// The array is sized from getCount, and i advances with each successful moveToNext, so
		// every row fills one slot.
		for (int i = 0; cursor.moveToNext(); i++) {
			rows[i] = cursor.getString(0) + "," + cursor.getString(1) + "," + cursor.getString(2) + "," + cursor.getString(3) + "," + cursor.getString(4);
		}
		cursor.close();
		db.close();
		return rows;
	}

	private static AlertDialog newJob(RegisteredScreen screen, String name) {
		screen.menu(R.id.newfile);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// With a null name the dialog's suggested name is kept.
		if (name != null) {
			((EditText) shadowOf(dialog).getView()).setText(name);
		}
		// The negative button is the one that confirms in this dialog.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the work posted by the click, so the new job is in place before the caller checks
		// anything.
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	private static ListView list() {
		// The latest dialog's view is the list of job files.
		return (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
	}

	@Test
	public void saveWritesTheGpsFileAMembersRowAndTheCounters() throws Exception {
		// A measured plot is closed and has the rate "500".
		RegisteredScreen screen = new RegisteredScreen().measured(PLOT, "500");
		screen.menu(R.id.save);
		String name = GeoConverter.sourceText;
		assertEquals("GPSWATTEEDIN v1", Files.readAllLines(job(name + ".gps").toPath()).get(0));
		Calendar now = Calendar.getInstance();
		// The month is Calendar's zero-based value and the year is in the Buddhist era, Gregorian
		// plus 543. The area is written as stored and the rate as a double.
		assertArrayEquals(new String[] {"1," + now.get(Calendar.MONTH) + "," + (now.get(Calendar.YEAR) + 543) + ","
				+ GeoConverter.polygonAreas[1] + ",500.0"}, members(screen.activity));
		assertEquals(1, screen.activity.prefs.getInt("a1", 0));
		assertEquals("500.0", screen.activity.prefs.getString("a2", ""));
		assertEquals("1", screen.activity.prefs.getString("a3", ""));
		assertEquals("บันทึกไฟล์ " + name + "เรียบร้อยแล้ว", GeoConverter.outputLabel.getText().toString());
	}

	@Test
	public void newJobStartsUnderTheTypedName() {
		RegisteredScreen screen = new RegisteredScreen().pins(PLOT);
		// With nothing typed, the default name begins with the next job number, 1 here.
		AlertDialog dialog = newJob(screen, null);
		assertEquals("ชื่อไฟล์", shadowOf(dialog).getMessage().toString());
		assertTrue(GeoConverter.sourceText.startsWith("งาน1("));
		dialog = newJob(screen, "นาแปลงใหญ่");
		assertEquals("เริ่มงานใหม่ นาแปลงใหญ่", GeoConverter.outputLabel.getText().toString());
		// A new job clears the points, so nextPoint is back to 1.
		assertEquals(1, GeoConverter.nextPoint);
		screen.pins(PLOT);
		screen.draw();
		// saveImage writes the .gps file under the name typed into the new-job dialog.
		screen.activity.saveImage.performClick();
		assertTrue(job("นาแปลงใหญ่.gps").isFile());
	}

	@Test
	public void openReadsBackPointsPolygonsAndView() {
		RegisteredScreen screen = new RegisteredScreen().measured(PLOT, "500");
		String shown = screen.label();
		screen.menu(R.id.save);
		String name = GeoConverter.sourceText;
		// Copies are taken before the new job clears the static arrays, so the reopened values can
		// be compared with them.
		double[] north = GeoConverter.pointNorthings.clone(), east = GeoConverter.pointEastings.clone(), lat = GeoConverter.pointLatitudes.clone();
		double[] vertexNorthings = GeoConverter.vertexNorthings[1].clone(), area = GeoConverter.polygonAreas.clone(), rate = GeoConverter.polygonRates.clone();
		float ratio = GeoConverter.fitScale;
		double south = GeoConverter.viewMinNorthing, west = GeoConverter.viewMinEasting, top = GeoConverter.viewMaxNorthing, right = GeoConverter.viewMaxEasting;
		newJob(screen, "อื่น");
		// Zeroing the rate means it must come back from the file.
		GeoConverter.polygonRates[1] = 0;
		screen.menu(R.id.openoldfile);
		// Position 0 is the job saved above.
		list().performItemClick(null, 0, 0);
		assertEquals(name, GeoConverter.sourceText);
		assertEquals("เปิดไฟล์ " + name, ShadowToast.getTextOfLatestToast());
		// Four points and one closed polygon come back: nextPoint 5, currentPolygon 2 and
		// nextVertex[1] 5.
		assertEquals(5, GeoConverter.nextPoint);
		assertEquals(2, GeoConverter.currentPolygon);
		assertEquals(5, GeoConverter.nextVertex[1]);
		assertEquals("3", GeoConverter.pointLabels[3]);
		assertArrayEquals(north, GeoConverter.pointNorthings, 0);
		assertArrayEquals(east, GeoConverter.pointEastings, 0);
		assertArrayEquals(lat, GeoConverter.pointLatitudes, 0);
		assertArrayEquals(vertexNorthings, GeoConverter.vertexNorthings[1], 0);
		assertArrayEquals(area, GeoConverter.polygonAreas, 0);
		assertArrayEquals(rate, GeoConverter.polygonRates, 0);
		assertEquals(ratio, GeoConverter.fitScale, 0);
		assertArrayEquals(new double[] {south, west, top, right},
				new double[] {GeoConverter.viewMinNorthing, GeoConverter.viewMinEasting, GeoConverter.viewMaxNorthing, GeoConverter.viewMaxEasting}, 0);
		assertEquals(shown, screen.label());
		assertEquals(1, GeoConverter.plotClosed);
	}

	@Test
	public void exportWritesLabelNorthingEastingPerPoint() throws Exception {
		RegisteredScreen screen = new RegisteredScreen().pins(PLOT);
		screen.menu(R.id.savemud);
		StringBuilder expected = new StringBuilder();
		for (int c = 1; c <= 4; c++) {
			// Each line holds the label, northing and easting at three decimals and ends in CR LF;
			// here the labels equal the point numbers.
			expected.append(c).append(',').append(GeoConverter.formatThreeDecimals.format(GeoConverter.pointNorthings[c])).append(',')
					.append(GeoConverter.formatThreeDecimals.format(GeoConverter.pointEastings[c])).append("\r\n");
		}
		assertEquals(expected.toString(), new String(Files.readAllBytes(job(GeoConverter.sourceText + ".txt").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void deleteRemovesTheFileAndItsMembersRow() {
		RegisteredScreen screen = new RegisteredScreen().measured(PLOT, "500");
		String first = GeoConverter.sourceText;
		screen.menu(R.id.save);
		// The second job's default name is numbered 2.
		newJob(screen, null);
		String second = GeoConverter.sourceText;
		assertTrue(second.startsWith("งาน2("));
		screen.pins(PLOT);
		screen.draw();
		screen.menu(R.id.save);
		assertEquals(2, members(screen.activity).length);
		screen.menu(R.id.delfile);
		ListView files = list();
		// The list order is not assumed, so the test looks up where the first job sits.
		int position = files.getAdapter().getItem(0).equals(first) ? 0 : 1;
		files.performItemClick(null, position, 0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("ต้องการลบไฟล์" + first, shadowOf(confirm).getMessage().toString());
		// Confirming deletes the file and that job's members row, and the open list shrinks in
		// place.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(job(first + ".gps").exists());
		assertTrue(job(second + ".gps").exists());
		assertEquals(1, files.getAdapter().getCount());
		assertEquals(second, files.getAdapter().getItem(0));
		String[] rows = members(screen.activity);
		assertEquals(1, rows.length);
		// The row left is the second job's, number 2.
		assertTrue(rows[0].startsWith("2,"));
		// Deleting the last file leaves the list empty.
		files.performItemClick(null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, files.getAdapter().getCount());
	}
}
