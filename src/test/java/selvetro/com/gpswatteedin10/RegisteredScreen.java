/*
 * Builds the measuring activity through Robolectric's full lifecycle, then sets by hand the static
 * GeoConverter values, the WGS84 ellipsoid and the location fields that the registered path would
 * leave. Almost all state the tests read is static on GeoConverter, so the constructor clears it
 * only after everything else is in place. The helpers chain: pins feeds one fix per pin before
 * each pakmud click, and measured runs pins, compute, the wage dialog and one draw, in that order.
 */
package selvetro.com.gpswatteedin10;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: the measuring screen created unregistered (it binds every view and listener and
 * shows the registration dialog), then given the state that the registered branch of onCreate
 * sets, as ../shared/JOBS.md says. Nothing computes or stores a registration code.
 */
class RegisteredScreen {
	/** Four fixes 0.001 degrees apart: 110.64 m by 108.03 m of ground. */
	static final double[][] PLOT = {{14.0, 100.5}, {14.001, 100.5}, {14.001, 100.501}, {14.0, 100.501}};
	final ActivityController<gpswatteedinr> controller = Robolectric.buildActivity(gpswatteedinr.class);
	final gpswatteedinr activity;
	final LocationUpdateListener gps;
	final LocationManager locations;
	/**
	 * One 480 by 640 buffer that every draw() repaints.
	 */
	final Bitmap frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);

	RegisteredScreen() {
		// Set before setup() so the activity sees mounted storage from its first lifecycle call.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		activity = controller.setup().get();
		GeoConverter.measureMode = 2;
		// Fills indices 0 to 1000 inclusive, so both tables must hold at least 1001 entries or
		// this throws.
		for (int x = 0; x <= 1000; x++) {
			GeoConverter.lineWidths[x] = 13;
			GeoConverter.pointWidths[x] = 10;
		}
		// With no "a1" stored, this gives 0 + 1, so the counter starts at 1.
		GeoConverter.intQ = activity.prefs.getInt("a1", 0) + 1;
		GeoConverter.sourceText = "งาน1(15ธค.2569)";
		activity.setEllipsoid(6378137.0, 298.257223563);
		gps = new LocationUpdateListener(activity);
		locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// Fields are set by name, so renaming them in gpswatteedinr fails only when the test runs,
		// not when it compiles.
		ReflectionHelpers.setField(activity, "locationManager", locations);
		ReflectionHelpers.setField(activity, "locationListener", gps);
		// Registered at 3000 ms and 1 m, but fix() calls the listener directly, so these limits
		// never filter a fix.
		locations.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 1, gps);
		// Static state left by an earlier test in the same sandbox.
		activity.resetAll();
		GeoConverter.plotClosed = 0;
		GeoConverter.distanceMode = 0;
		GeoConverter.walking = 0;
		GeoConverter.viewHistoryIndex = 0;
		GeoConverter.viewRecorded = 0;
		GeoConverter.viewMinNorthing = null;
	}

	/** One GPS fix through the listener that the registered branch makes. */
	void fix(double latitude, double longitude, float accuracy) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// Always 10 m, the height RulesTest passes to its own datum shift.
		location.setAltitude(10);
		location.setAccuracy(accuracy);
		gps.onLocationChanged(location);
	}

	/** Pin mode (menu "calculator"), then a fix and a pakmud click for each pin. */
	RegisteredScreen pins(double[][] fixes) {
		menu(R.id.calculator);
		for (double[] f : fixes) {
			fix(f[0], f[1], 3);
			activity.pakmudButton.performClick();
		}
		return this;
	}

	/** A plot pinned, computed at the rate, and drawn once (the map sets the view that saveFile writes). */
	RegisteredScreen measured(double[][] plot, String rate) {
		pins(plot);
		activity.pakmudComputeButton.performClick();
		wage(rate);
		draw();
		return this;
	}

	/** The wage dialog on top: types the rate and presses OK. */
	void wage(String rate) {
		// This dialog's view is the EditText itself, unlike the registration dialog, whose view is
		// a layout.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(rate);
		// OK is the negative button in this dialog.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs what the OK handler posted before the caller reads any result.
		ShadowLooper.idleMainLooper();
	}

	String label() {
		// Both labels joined by a bar, as "output|detail".
		return GeoConverter.outputLabel.getText() + "|" + GeoConverter.detailLabel.getText();
	}

	void menu(int id) {
		shadowOf(activity).clickMenuItem(id);
		ShadowLooper.idleMainLooper();
	}

	/** A frame drawn as DrawThread draws it. */
	void draw() {
		((Panel) activity.mapView).onDraw(new Canvas(frame));
	}
}
