/*
 * Runs a render loop on its own thread. Each pass locks the whole surface canvas, lets Panel draw
 * into it while holding the holder's monitor, then posts the frame.
 */
package selvetro.com.gpswatteedin10;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class DrawThread extends Thread {
    private SurfaceHolder holder;
    private Panel panel;
    /**
     * This field is volatile so that setRunning(false) from another thread stops the loop after
     * its current frame.
     */
    private volatile boolean running = false;

    public DrawThread(SurfaceHolder holder, Panel panel) {
        this.holder = holder;
        this.panel = panel;
    }

    public void setRunning(boolean run) {
        this.running = run;
    }

    @Override
    public void run() {
        while (this.running) {
            Canvas canvas = null;
            try {
                canvas = this.holder.lockCanvas(null);
                synchronized (this.holder) {
                    this.panel.onDraw(canvas);
                }
            } finally {
                // always release the canvas, even when drawing fails
                if (canvas != null) {
                    this.holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
