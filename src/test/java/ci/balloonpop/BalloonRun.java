package ci.balloonpop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the game as a user does and plays the steps of -Dsteps, separated by spaces: "x,y" taps
 * the screen, "back" presses back, "button:WORD" clicks that button of the showing dialog,
 * "type:WORD" types into its text field, "wait" only waits. After each step the screen is written
 * as NN.png into -Dshots (default target/screens). Runs only when named: -Dtest=BalloonRun.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBitmapSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BalloonRun {
	static ActivityController<Balloon> controller;
	static GameCanvas game;

	@Test
	public void run() throws Exception {
		File shots = new File(System.getProperty("shots", "target/screens"));
		shots.mkdirs();
		start();
		String[] steps = System.getProperty("steps", "").trim().split("\\s+");
		for (int n = 0; n <= steps.length; n++) {
			if (n > 0) {
				step(steps[n - 1]);
			}
			settle(1500);
			File file = new File(shots, String.format("%02d.png", n));
			try (OutputStream out = new FileOutputStream(file)) {
				shot().compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println(file);
		}
	}

	static Balloon start() {
		controller = Robolectric.buildActivity(Balloon.class).setup();
		idle();
		game = find((ViewGroup) controller.get().getWindow().getDecorView(), GameCanvas.class, null);
		return controller.get();
	}

	static void step(String step) {
		if (step.equals("back")) {
			back();
		} else if (step.startsWith("button:")) {
			find(dialogView(), Button.class, step.substring(7)).performClick();
		} else if (step.startsWith("type:")) {
			find(dialogView(), EditText.class, null).setText(step.substring(5));
		} else if (!step.equals("wait") && !step.isEmpty()) {
			String[] xy = step.split(",");
			tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
		}
		idle();
	}

	static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	static void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		game.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static void back() {
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Lets the game thread draw for millis, then runs what the main looper holds. */
	static void settle(long millis) throws InterruptedException {
		Thread.sleep(millis);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	static ViewGroup dialogView() {
		return (ViewGroup) dialog().getWindow().getDecorView();
	}

	/** The screen as the user sees it: the last whole frame, with a showing dialog over it. */
	static Bitmap shot() {
		Bitmap bitmap;
		synchronized (game.getHolder()) {
			bitmap = ShadowBitmapSurfaceView.screen.copy(Bitmap.Config.ARGB_8888, true);
		}
		if (dialog() != null) {
			View view = dialogView();
			Canvas canvas = new Canvas(bitmap);
			canvas.translate((bitmap.getWidth() - view.getWidth()) / 2f, (bitmap.getHeight() - view.getHeight()) / 2f);
			view.draw(canvas);
		}
		return bitmap;
	}

	/** The first view of that class under root, and with that text when text is not null. */
	static <T extends View> T find(ViewGroup root, Class<T> type, String text) {
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			if (type.isInstance(child) && (text == null || text.equalsIgnoreCase(((TextView) child).getText().toString()))) {
				return type.cast(child);
			}
			if (child instanceof ViewGroup) {
				T found = find((ViewGroup) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
