/*
 * The datum and projection checks recompute results with their own formulas instead of calling the
 * app's, so a change to the app's constants or steps shows up as a mismatch. The undo check
 * compares nine running values before one extra pin and after back.
 */
package selvetro.com.gpswatteedin10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the measuring jobs rest on: rai-ngan-wa text, datum shift and UTM zone, undoing a pin. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void areaTextIsRaiNganWaWithCarries() {
		// 1600 m² is a rai, 400 a ngan and 4 a wa: 2600 is 1600 + 2 × 400 + 200, and 200 / 4 gives
		// 50.00 wa.
		assertEquals("1 ไร่ ", GeoConverter.formatAreaText(1600));
		assertEquals("1 ไร่ 2 งาน 50.00 ตร.วา", GeoConverter.formatAreaText(2600));
		// A zero wa part is left out, and in this case two spaces follow ไร่.
		assertEquals("1 ไร่  2 งาน ", GeoConverter.formatAreaText(2400));
		assertEquals("3 งาน 99.99 ตร.วา", GeoConverter.formatAreaText(1599.96));
		// 1599.99 m² is 3 ngan 99.9975 wa, which shows as 100.00 and carries into a whole rai.
		assertEquals("1 ไร่ ", GeoConverter.formatAreaText(1599.99));
		assertEquals("0 ตร.วา", GeoConverter.formatAreaText(0));
	}

	/** WGS84 to the app's Everest datum through earth-centred coordinates, shifted by its dX, dY, dZ. */
	private static double[] shifted(double lat, double lon, double height) {
		// Geodetic to earth-centred coordinates on WGS84, then the fixed offsets are subtracted.
		double a = 6378137.0, e2 = 0.006694379990203256, p = Math.toRadians(lat), l = Math.toRadians(lon);
		double n = a / Math.sqrt(1 - e2 * Math.sin(p) * Math.sin(p));
		double x = (n + height) * Math.cos(p) * Math.cos(l) - 206, y = (n + height) * Math.cos(p) * Math.sin(l) - 837;
		double z = (n * (1 - e2) + height) * Math.sin(p) - 295;
		// Latitude on the target ellipsoid comes from fixed-point iteration, and ten rounds settle
		// well inside the 2e-6 degree tolerance; longitude needs no iteration.
		double b = 6377276.345, f = 1 / 300.8016999695, e2b = f * (2 - f), r = Math.hypot(x, y), q = Math.atan2(z, r * (1 - e2b));
		for (int i = 0; i < 10; i++) {
			double nb = b / Math.sqrt(1 - e2b * Math.sin(q) * Math.sin(q));
			q = Math.atan2(z + e2b * nb * Math.sin(q), r);
		}
		return new double[] {Math.toDegrees(q), Math.toDegrees(Math.atan2(y, x))};
	}

	@Test
	public void pinIsShiftedToTheLocalDatumAndProjectedInZone47Or48() {
		RegisteredScreen screen = new RegisteredScreen().pins(new double[][] {{14.0, 101.99}});
		double[] local = shifted(14.0, 101.99, 10);
		assertEquals(local[0], GeoConverter.shiftedLatitude, 2e-6);
		assertEquals(local[1], GeoConverter.shiftedLongitude, 2e-6);
		// By the standard zone rule floor((lon + 180) / 6) + 1, 101.99 gives 47 and 102.0 gives
		// 48.
		assertEquals(47, screen.activity.utmZone);
		// 99° is the centre of zone 47, where the easting is exactly the 500000 m false easting.
		screen.activity.computeUtm(99.0, 14.0, 0, 47, "n");
		assertEquals(500000.0, screen.activity.easting, 1e-6);
		// On the central meridian the northing is 0.9996 of the meridian arc from the equator.
		double arc = 0, a = 6377276.345, e2 = 0.006637846630199688, step = Math.toRadians(14.0) / 1000;
		// A midpoint sum over 1000 slices of the meridian radius of curvature on the Everest
		// ellipsoid, from 0 to 14°.
		for (int i = 0; i < 1000; i++) {
			double s = Math.sin((i + 0.5) * step);
			arc += a * (1 - e2) / Math.pow(1 - e2 * s * s, 1.5) * step;
		}
		assertEquals(0.9996 * arc, screen.activity.northing, 0.01);
		screen.activity.resetAll();
		screen.pins(new double[][] {{14.0, 102.0}});
		assertEquals(48, screen.activity.utmZone);
		// Index 1 is the first pin after resetAll; 102° lies west of zone 48's centre at 105°, so
		// its easting falls below 500000.
		assertTrue(GeoConverter.pointEastings[1] < 500000);
	}

	/** The running sums and counters that addPoint adds to and removeLastPoint takes back. */
	private static double[] sums() {
		return new double[] {GeoConverter.shoelaceSum, GeoConverter.elevationFactorSum, GeoConverter.gridFactorSum, GeoConverter.eastingSum,
				GeoConverter.northingSum, GeoConverter.elevationFactorCount, GeoConverter.gridFactorCount, GeoConverter.nextPoint, GeoConverter.nextVertex[1]};
	}

	@Test
	public void backUndoesTheSumsThatThePinAdded() {
		RegisteredScreen screen = new RegisteredScreen().pins(new double[][] {{14.0, 100.5}, {14.001, 100.5}});
		double[] before = sums();
		screen.pins(new double[][] {{14.001, 100.501}});
		screen.activity.backPakmudButton.performClick();
		double[] after = sums();
		for (int i = 0; i < before.length; i++) {
			// The tolerance is relative, so a value that was 0 must come back exactly 0.
			assertEquals(before[i], after[i], Math.abs(before[i]) * 1e-12);
		}
	}
}
