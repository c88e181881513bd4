/*
 * Drives the measuring screen through GPS fixes, the pin buttons, the rate dialog and menu items.
 * It checks labels, button images, and GeoConverter's point and polygon state.
 * RegisteredScreen.fix supplies a latitude, a longitude and a third value, and that third value
 * selects the wording and the pin button's image. fee rebuilds the expected income text from an
 * area in square metres and a rate, so the expected label follows the same formula the screen must
 * use.
 */
package selvetro.com.gpswatteedin10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selvetro.com.gpswatteedin10.RegisteredScreen.PLOT;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J3 to J6, J15 and J16 on the measuring screen, behind the registration check. */
@RunWith(RobolectricTestRunner.class)
public class MeasuringTest {

	private static int image(View view) {
		// Robolectric's shadow records the resource id of the background, which identifies the
		// button image.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static String fee(double area, double rate) {
		// Square metres divided by 1600 give rai, which are then multiplied by the rate per rai.
		// abs makes the polygon's winding direction irrelevant. Example: 11953 m² at 400 gives
		// 7.4706 rai and 2,988.25.
		return " รายได้ =" + GeoConverter.formatTwoDecimalsWithComma.format(Math.abs(area) / 1600 * rate) + " บาท";
	}

	@Test
	public void gpsOffPromptOpensLocationSettings() {
		RegisteredScreen screen = new RegisteredScreen();
		// The listener is called directly with a null dialog, and it starts the location settings
		// action.
		new OpenLocationSettingsListener(screen.activity).onClick(null, 0);
		assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(screen.activity).getNextStartedActivity().getAction());
	}

	@Test
	public void fixShowsAccuracyWordAndButtonsByTierModeAndVertexCount() {
		RegisteredScreen screen = new RegisteredScreen();
		screen.menu(R.id.calculator);
		// A third value of 40 gives the weak-signal text and hides the pin button. 25 shows the
		// low image, 15 a different one, and 3 the best text.
		screen.fix(14.0, 100.5, 40);
		assertEquals("สัญญาณอ่อน (14.00000 , 100.50000)", screen.activity.latLongText.getText().toString());
		assertEquals(View.INVISIBLE, screen.activity.pakmudButton.getVisibility());
		screen.fix(14.0, 100.5, 25);
		assertEquals("แม่นยำน้อย (14.00000 , 100.50000)", screen.activity.latLongText.getText().toString());
		assertEquals(R.drawable.pakmudlow, image(screen.activity.pakmudButton));
		screen.fix(14.0, 100.5, 15);
		assertEquals(R.drawable.pakmudserm, image(screen.activity.pakmudButton));
		assertEquals(View.VISIBLE, screen.activity.pakmudButton.getVisibility());
		assertEquals(View.INVISIBLE, screen.activity.backPakmudButton.getVisibility());
		// After the first pin, the Back button appears and compute stays hidden.
		screen.activity.pakmudButton.performClick();
		screen.fix(14.0, 100.5, 3);
		assertEquals("แม่นยำดีมาก (14.00000 , 100.50000)", screen.activity.latLongText.getText().toString());
		assertEquals(R.drawable.pakmuddeemak, image(screen.activity.pakmudButton));
		assertEquals(View.VISIBLE, screen.activity.backPakmudButton.getVisibility());
		assertEquals(View.INVISIBLE, screen.activity.pakmudComputeButton.getVisibility());
		// Two more pins make three, and the next fix then shows compute.
		screen.activity.pakmudButton.performClick();
		screen.activity.pakmudButton.performClick();
		screen.fix(14.0, 100.5, 3);
		assertEquals(View.VISIBLE, screen.activity.pakmudComputeButton.getVisibility());
		// After the convert item, the pin button shows the start image.
		screen.menu(R.id.convert);
		screen.fix(14.0, 100.5, 8);
		assertEquals(R.drawable.start, image(screen.activity.pakmudButton));
		// Destroying the activity removes its location listener.
		screen.controller.destroy();
		assertTrue(shadowOf(screen.locations).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void pinsBackAndComputeGiveAreaAndFee() {
		RegisteredScreen screen = new RegisteredScreen().pins(PLOT);
		screen.fix(14.0005, 100.5005, 3);
		screen.activity.pakmudButton.performClick();
		// A fifth pin beyond PLOT's four makes nextPoint 6. Back removes it from both the points
		// and polygon 1.
		assertEquals(6, GeoConverter.nextPoint);
		screen.activity.backPakmudButton.performClick();
		assertEquals(5, GeoConverter.nextPoint);
		assertEquals(5, GeoConverter.nextVertex[1]);
		assertEquals("ย้อนกลับ", GeoConverter.outputLabel.getText().toString());
		for (int c = 1; c <= 4; c++) {
			assertEquals(GeoConverter.pointNorthings[c], GeoConverter.vertexNorthings[1][c], 0);
			assertEquals(GeoConverter.pointEastings[c], GeoConverter.vertexEastings[1][c], 0);
		}
		// Compute asks for a rate per rai; wage answers that dialog.
		screen.activity.pakmudComputeButton.performClick();
		assertEquals("ค่าจ้างไร่ละ (บาท)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		screen.wage("400");
		double area = GeoConverter.polygonAreas[1];
		// 110.64 m by 108.03 m of ground.
		assertEquals(11953, Math.abs(area), 5);
		assertEquals(" เนื้อที่ =" + GeoConverter.formatAreaText(Math.abs(area)) + "|" + fee(area, 400), screen.label());
		// Computing closes polygon 1 and opens polygon 2.
		assertEquals(2, GeoConverter.currentPolygon);
		// An empty rate field closes the next plot at a fee of 0.
		screen.pins(PLOT);
		screen.activity.pakmudComputeButton.performClick();
		screen.wage("");
		assertEquals(fee(GeoConverter.polygonAreas[2], 0), GeoConverter.detailLabel.getText().toString());
		assertEquals(3, GeoConverter.currentPolygon);
	}

	@Test
	public void walkingAddsAVertexEachFixUntilStop() {
		RegisteredScreen screen = new RegisteredScreen();
		screen.menu(R.id.convert);
		screen.fix(14.0, 100.5, 3);
		screen.activity.pakmudButton.performClick();
		// Once walking starts, the same button shows the stop image.
		assertEquals(R.drawable.stop, image(screen.activity.pakmudButton));
		for (double[] f : PLOT) {
			// Every fix while walking adds a vertex, so the four PLOT fixes bring nextPoint to 5.
			screen.fix(f[0], f[1], 3);
		}
		assertEquals(5, GeoConverter.nextPoint);
		screen.activity.pakmudButton.performClick();
		assertEquals(View.INVISIBLE, screen.activity.pakmudButton.getVisibility());
		// A fix after stop adds no point.
		screen.fix(14.0003, 100.5, 3);
		assertEquals(5, GeoConverter.nextPoint);
		// Stopping leads to the rate dialog, answered here with 300.
		screen.wage("300");
		double area = GeoConverter.polygonAreas[1];
		assertEquals(11953, Math.abs(area), 5);
		assertEquals(" เนื้อที่ =" + GeoConverter.formatAreaText(Math.abs(area)) + "|" + fee(area, 300), screen.label());
	}

	@Test
	public void areaMenuShowsPolygonOne() {
		RegisteredScreen screen = new RegisteredScreen().measured(PLOT, "250");
		String shown = screen.label();
		// Two extra pins begin a second polygon, yet the area item still reports polygon 1.
		screen.pins(new double[][] {{14.01, 100.5}, {14.011, 100.5}});
		screen.menu(R.id.area);
		assertEquals(shown, screen.label());
		assertTrue(shown.endsWith(fee(GeoConverter.polygonAreas[1], 250)));
	}

	@Test
	public void aboutShowsTheProgramDialog() {
		RegisteredScreen screen = new RegisteredScreen();
		screen.menu(R.id.about);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		LinearLayout content = (LinearLayout) shadowOf(about).getView();
		// The dialog's second child holds the program's title text.
		assertEquals("โปรแกรมจีพีเอสวัดที่ดิน Demo V10+", ((TextView) content.getChildAt(1)).getText().toString());
	}
}
