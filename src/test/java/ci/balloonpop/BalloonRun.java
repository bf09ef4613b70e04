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
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.Permission;
import java.util.List;

import org.junit.After;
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
 * "type:WORD" types into its text field, "wait" only waits; while a dialog shows, back and taps go
 * to the topmost one. After each step the screen is written as NN.png into -Dshots (default
 * target/screens); the run ends when the game exits. Runs only when named: -Dtest=BalloonRun.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBitmapSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BalloonRun {
	static ActivityController<Balloon> controller;
	static GameCanvas game;
	static boolean exited;

	@Test
	public void run() throws Exception {
		File shots = new File(System.getProperty("shots", "target/screens"));
		shots.mkdirs();
		start();
		stopExit();
		String[] steps = System.getProperty("steps", "").trim().split("\\s+");
		for (int n = 0; n <= steps.length && !exited; n++) {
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
		if (exited) {
			System.out.println("The game exited.");
		}
	}

	@After
	public void allowExit() {
		System.setSecurityManager(null);
	}

	/** Balloon.exit calls System.exit: this stops that call, not the JVM, and notes the exit. */
	static void stopExit() {
		exited = false;
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				exited = true;
				throw new SecurityException("exit");
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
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

	/** Touches the game, or the topmost dialog's window where shot() draws it. */
	static void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (dialog() == null) {
			game.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		} else {
			dialog().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x - left(), y - top(), 0));
		}
	}

	/** Presses back on the topmost dialog, or on the game when none shows. */
	static void back() {
		Window.Callback target = dialog() != null ? dialog() : controller.get();
		target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Lets the game thread draw for millis, then runs what the main looper holds. */
	static void settle(long millis) throws InterruptedException {
		Thread.sleep(millis);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The topmost dialog that shows, or null. */
	static Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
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
			Canvas canvas = new Canvas(bitmap);
			canvas.translate(left(), top());
			dialogView().draw(canvas);
		}
		return bitmap;
	}

	/** The dialog's window is drawn centred on the screen: these are its left and top edges. */
	static float left() {
		return (ShadowBitmapSurfaceView.screen.getWidth() - dialogView().getWidth()) / 2f;
	}

	static float top() {
		return (ShadowBitmapSurfaceView.screen.getHeight() - dialogView().getHeight()) / 2f;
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
