/*
 * Drives the registration dialog of the unregistered measuring screen, either against
 * LicenceServer run as a child JVM on a free local port or against a port where nothing listens.
 * The URL goes into the "server" preference before the activity is built. Every path must end with
 * the screen finishing and no "dd3" written. The two OK cases differ only in whether the toast for
 * a failed connection appears.
 */
package selvetro.com.gpswatteedin10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J2: the unregistered screen asks for an id; the stand-in server refuses it. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Test
	public void okPostsTheIdToTheStandInWhichRefusesItAndTheScreenCloses() throws Exception {
		int port = freePort();
		// Runs the single source file with the current JDK; the path is relative to the working
		// directory, so the run must start in the folder that holds stubs.
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/LicenceServer.java",
				String.valueOf(port)).redirectErrorStream(true).start();
		try {
			// Blocks until the server's first output line, which it prints only after start(), so
			// the port is listening before OK is pressed.
			new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
			gpswatteedinr activity = okWithAnIdAgainst(port);
			String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
			assertTrue(message.contains(Build.MANUFACTURER) && message.contains(Build.MODEL)
					&& message.contains(GeoConverter.computeCheckDigits(activity.computeDeviceId())));
			// Any other latest toast shows the post reached the server.
			assertNotEquals("กรุณาเปิดการใช้อินเตอร์เนต", ShadowToast.getTextOfLatestToast());
			assertTrue(activity.isFinishing());
			assertFalse(prefs.contains("dd3"));
		} finally {
			// Kept in finally so that a failed assertion does not leave the child JVM running.
			server.destroy();
		}
	}

	@Test
	public void okWithTheServerUnreachableShowsTheToastAndClosesTheScreen() throws Exception {
		// The free port was closed again, so the connection fails and the toast appears.
		gpswatteedinr activity = okWithAnIdAgainst(freePort());
		assertEquals("กรุณาเปิดการใช้อินเตอร์เนต", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertFalse(prefs.contains("dd3"));
	}

	private static int freePort() throws IOException {
		try (ServerSocket free = new ServerSocket(0)) {
			return free.getLocalPort();
		}
	}

	/** Creates the unregistered screen with "server" on this port, types an id in its dialog and presses OK. */
	private gpswatteedinr okWithAnIdAgainst(int port) {
		// commit() finishes writing before the activity is built.
		prefs.edit().putString("server", "http://127.0.0.1:" + port).commit();
		gpswatteedinr activity = Robolectric.buildActivity(gpswatteedinr.class).setup().get();
		// The view is a LinearLayout whose first child is the id field; the server's empty array
		// means "123456" matches nothing.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(0)).setText("123456");
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	@Test
	public void cancelClosesTheScreen() {
		gpswatteedinr activity = Robolectric.buildActivity(gpswatteedinr.class).setup().get();
		// Here the positive button cancels; OK is the negative one.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}
}
