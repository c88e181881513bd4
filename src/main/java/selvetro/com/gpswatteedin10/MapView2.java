/*
 * Splash screen without a title bar that starts SplashThread, which after about five seconds opens
 * gpswatteedinr and finishes this activity.
 */
package selvetro.com.gpswatteedin10;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class MapView2 extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.s);
		new SplashThread(this).start();
	}
	
}
