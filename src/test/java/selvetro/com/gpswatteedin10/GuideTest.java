/*
 * Opens the guide from the registered screen's menu, then pages forward, back and home. At each
 * step it checks which drawable the image view was created from and which paging buttons are
 * visible. The previous button is hidden on the first image and the next button on the last.
 */
package selvetro.com.gpswatteedin10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J17: the guide opens from the menu and pages through its 13 images. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
	@Test
	public void pagesThroughThirteenImages() {
		RegisteredScreen screen = new RegisteredScreen();
		screen.menu(R.id.end2);
		Intent intent = shadowOf(screen.activity).getNextStartedActivity();
		MainActivity guide = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		assertEquals(R.drawable.h1, image(guide));
		assertEquals(View.INVISIBLE, guide.previousButton.getVisibility());
		for (int i = 0; i < 13; i++) {
			// Thirteen clicks of next are expected to end on page 13 showing h13.
			guide.nextButton.performClick();
		}
		assertEquals(13, guide.page);
		assertEquals(R.drawable.h13, image(guide));
		assertEquals(View.INVISIBLE, guide.nextButton.getVisibility());
		guide.previousButton.performClick();
		assertEquals(R.drawable.h12, image(guide));
		assertEquals(View.VISIBLE, guide.nextButton.getVisibility());
		// button3 returns to the first image.
		guide.findViewById(R.id.button3).performClick();
		assertEquals(R.drawable.h1, image(guide));
		guide.exitButton.performClick();
		assertTrue(guide.isFinishing());
	}

	private static int image(MainActivity guide) {
		// Robolectric's drawable shadow records the resource id the drawable was built from, and
		// that id identifies the page on show.
		return shadowOf(((ImageView) guide.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
	}
}
