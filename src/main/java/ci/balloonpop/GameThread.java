/*
 * Runs the frame loop on its own thread until setRunning(false). Running is volatile, so a change
 * made on another thread is seen at the next check, and the loop ends after the frame in progress.
 */
package ci.balloonpop;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * The frame loop: while running, draws the GameCanvas into its surface about 30 times a second.
 */
public class GameThread extends Thread {
	private SurfaceHolder surfaceHolder;
	private GameCanvas gameCanvas;
	private volatile boolean running = false;

	public GameThread(SurfaceHolder surfaceHolder, GameCanvas gameCanvas) {
		this.surfaceHolder = surfaceHolder;
		this.gameCanvas = gameCanvas;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	@Override
	public void run() {
		while (running) {
			Canvas canvas = null;
			try {
				canvas = surfaceHolder.lockCanvas();
				// Drawing holds the holder's lock, so code that takes the same lock, as the tests
				// do before they read the screen, never sees a half-drawn frame.
				synchronized (surfaceHolder) {
					if (canvas != null) {
						gameCanvas.onDraw(canvas);
					}
				}
			} finally {
				// lockCanvas can return null, so only a canvas that was locked is posted; the
				// finally block posts it even when onDraw throws.
				if (canvas != null) {
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
			try {
				sleep(33);
			} catch (InterruptedException e) {
			}
		}
	}
}
