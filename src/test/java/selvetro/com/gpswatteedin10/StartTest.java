/*
 * Starts the launcher and waits in real time for it to finish, polling every 50 ms. It then checks
 * that at least 5 s passed and that the intent it started names gpswatteedinr. Finally it checks
 * that the screen built from that intent gets a Panel map.
 */
package selvetro.com.gpswatteedin10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * J1, the start: the launcher MapView2 shows the splash and after 5 s SplashThread opens the
 * measuring screen gpswatteedinr and closes the splash. Run alone, it is the app's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashOpensMeasuringScreenAfterFiveSeconds() throws Exception {
		long start = System.currentTimeMillis();
		MapView2 splash = Robolectric.buildActivity(MapView2.class).setup().get();
		assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
		// The 20 s cap turns a splash that never finishes into a failed assertion instead of a
		// hang.
		while (!splash.isFinishing() && System.currentTimeMillis() < start + 20000) {
			Thread.sleep(50);
		}
		assertTrue(System.currentTimeMillis() - start >= 5000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(gpswatteedinr.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		gpswatteedinr screen = Robolectric.buildActivity(gpswatteedinr.class, next).setup().get();
		ShadowLooper.idleMainLooper();
		assertEquals("normal", GeoConverter.textT);
		assertTrue(screen.mapView instanceof Panel);
	}
}
