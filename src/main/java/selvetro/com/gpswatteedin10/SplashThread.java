/*
 * Background thread that waits about five seconds in 100 ms sleeps, then opens gpswatteedinr from
 * MapView2.
 */
package selvetro.com.gpswatteedin10;

import android.content.Intent;

class SplashThread extends Thread {
	final MapView2 owner;

	SplashThread(MapView2 owner) {
		this.owner=owner;
	}
 public void run() {
        try {
            int waited = 0;
            while (waited < 5000) {
                sleep(100);
                waited += 100;
            }
            Intent intent = new Intent(owner.getBaseContext(),
            		gpswatteedinr.class);
            owner.startActivity(intent);
        }

        catch (InterruptedException e) {
            e.printStackTrace();
        }

        finally {
        	owner.finish();
        }
    }
}
