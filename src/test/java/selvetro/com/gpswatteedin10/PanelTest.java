/*
 * Renders the Panel into the bitmap held by RegisteredScreen using native graphics, then checks
 * pixels, the zoom and view-history fields, and distance picks. at repeats Panel's transform for
 * the 480 x 640 frame from the current GeoConverter fields. It is only right after a draw has set
 * fitScale and the view box, and both pixelOf and touch rely on it. Button clicks change the view
 * state, and screen.draw renders the frame that shows the result.
 */
package selvetro.com.gpswatteedin10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J7 and J8: the map draws the job, zooms, steps Back, and measures between two pins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelTest {
	/** Where point c lies on the 480 x 640 frame: the box's centre at the frame's centre, north up. */
	private static float[] at(int c) {
		float perMetre = GeoConverter.fitScale * GeoConverter.scaleAU;
		// 240 and 320 are half the frame's width and height.
		return new float[] {(float) (240 + (GeoConverter.pointEastings[c] - (GeoConverter.viewMinEasting + GeoConverter.viewMaxEasting) / 2) * perMetre),
				(float) (320 - (GeoConverter.pointNorthings[c] - (GeoConverter.viewMinNorthing + GeoConverter.viewMaxNorthing) / 2) * perMetre)};
	}

	private int pixelOf(RegisteredScreen screen, int c) {
		float[] point = at(c);
		// The projected position is rounded to the nearest pixel before it is read.
		return screen.frame.getPixel(Math.round(point[0]), Math.round(point[1]));
	}

	@Test
	public void drawsEachPointOfTheJob() {
		RegisteredScreen screen = new RegisteredScreen().pins(new double[][] {{14.0, 100.5}, {14.001, 100.5}, {14.001, 100.501}});
		assertEquals(4, GeoConverter.nextPoint);
		screen.draw();
		// A corner pixel stands for the background colour.
		int background = screen.frame.getPixel(2, 2);
		for (int c = 1; c <= 3; c++) {
			assertNotEquals(background, pixelOf(screen, c));
		}
		assertEquals(Color.RED, pixelOf(screen, 2));
	}

	@Test
	public void zoomBackResetBoxAndRotation() {
		RegisteredScreen screen = new RegisteredScreen().pins(new double[][] {{14.0, 100.5}, {14.001, 100.501}});
		screen.draw();
		float fitted = GeoConverter.fitScale;
		double north = GeoConverter.viewMinNorthing;
		// Back with no earlier entry leaves scaleAU at 1.
		screen.activity.backButton.performClick();
		screen.draw();
		assertEquals(1.0f, GeoConverter.scaleAU, 0);
		screen.activity.inButton.performClick();
		screen.draw();
		assertEquals(1.15f, GeoConverter.scaleAU, 1e-6);
		// Eight outs are clicked between draws, and scaleAU must not drop below 0.15.
		for (int i = 0; i < 8; i++) {
			screen.activity.outButton.performClick();
		}
		screen.draw();
		assertTrue(GeoConverter.scaleAU >= 0.15f - 1e-6);
		// The eight outs were drawn once, so they made one history entry, and a single Back
		// returns to 1.15.
		screen.activity.backButton.performClick();
		screen.draw();
		assertEquals(1.15f, GeoConverter.scaleAU, 1e-6);
		screen.activity.backButton.performClick();
		screen.draw();
		// The first draw consumes viewRestored and the second must not record a new entry. The
		// next Back then lands on the fitted view.
		screen.draw();
		assertEquals(1.0f, GeoConverter.scaleAU, 0);
		assertEquals(fitted, GeoConverter.fitScale, 0);
		assertEquals(north, GeoConverter.viewMinNorthing, 0);
		screen.activity.inButton.performClick();
		// backButton3 returns to the fitted scale at zoom 1.
		screen.activity.backButton3.performClick();
		screen.draw();
		assertEquals(1.0f, GeoConverter.scaleAU, 0);
		assertEquals(fitted, GeoConverter.fitScale, 0);
		int entries = GeoConverter.viewHistoryIndex;
		// Each box click adds exactly one history entry once drawn.
		screen.activity.boxButton.performClick();
		screen.draw();
		assertEquals(entries + 1, GeoConverter.viewHistoryIndex);
		// A change to landscape must keep the same activity instance, and the map must still draw
		// its points.
		RuntimeEnvironment.setQualifiers("+land");
		screen.controller.configurationChange();
		assertSame(screen.activity, screen.controller.get());
		screen.draw();
		assertEquals(Color.RED, pixelOf(screen, 1));
	}

	@Test
	public void twoTouchesInDistanceModeGiveTheGridDistanceOverTheScaleFactor() {
		RegisteredScreen screen = new RegisteredScreen().pins(new double[][] {{14.0, 100.5}, {14.0009, 100.5}});
		screen.draw();
		screen.activity.askDistButton.performClick();
		touch(screen, 1);
		assertEquals("วัดระยะ    เลือกหมุดที่สอง", GeoConverter.outputLabel.getText().toString());
		assertEquals(R.drawable.canceldist, shadowOf(screen.activity.cancelAskDistButton.getBackground()).getCreatedFromResId());
		touch(screen, 2);
		double grid = Math.hypot(GeoConverter.pointNorthings[2] - GeoConverter.pointNorthings[1], GeoConverter.pointEastings[2] - GeoConverter.pointEastings[1]);
		double metres = grid / GeoConverter.combinedScaleFactor;
		// The scale factor at this site moves the result by more than a thousandth of a metre.
		assertNotEquals(grid, metres, 1e-3);
		// 0.0009 degrees of latitude is about 100 m of ground.
		assertEquals(100, metres, 1.5);
		assertEquals("ระยะ = " + GeoConverter.formatThreeDecimals.format(metres) + " เมตร", GeoConverter.outputLabel.getText().toString());
		screen.activity.cancelAskDistButton.performClick();
		assertEquals(0, GeoConverter.distanceMode);
		assertEquals(R.drawable.menu1, shadowOf(screen.activity.cancelAskDistButton.getBackground()).getCreatedFromResId());
		screen.activity.cancelAskDistButton.performClick();
	}

	private void touch(RegisteredScreen screen, int c) {
		float[] point = at(c);
		float x = point[0], y = point[1];
		long now = SystemClock.uptimeMillis();
		// The tap lands 3 pixels off the point, so the nearest-point search must still pick it.
		// Only the UP event is acted on.
		screen.activity.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x + 3, y - 3, 0));
		screen.activity.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + 3, y - 3, 0));
	}
}
