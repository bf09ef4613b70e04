/*
 * Checks the start of the game: the window flags, the user agent copied from the layout's WebView
 * to Ads and ScoreGet, the splash, the banners and the ad timer. With no ad image, the banners
 * show the bundled images, and the colour constants hold their colours.
 */
package ci.balloonpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.WindowManager;
import android.webkit.WebView;

import java.util.TimerTask;

import org.junit.Test;

/** The start, the splash and the banners. */
public class StartTest extends GameTest {
	static final int MENU = Color.rgb(120, 190, 240), TOP_BANNER = Color.rgb(250, 200, 60),
			BOTTOM_BANNER = Color.rgb(250, 140, 160);

	@Test
	public void startsFullScreenWithTheWebViewsUserAgentAndTheAdvertisingId() throws Exception {
		assertTrue((balloon.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		String agent = ((WebView) balloon.findViewById(R.id.webView1)).getSettings().getUserAgentString();
		assertEquals(agent, Ads.AppUserAgent);
		assertEquals(agent, ScoreGet.AppUserAgent);
		// gaid is not set at once, so the test waits for it.
		waitFor(() -> Ads.gaid != null);
	}

	@Test
	public void splashShowsUntilEveryBitmapIsLoadedThenTheMenu() throws Exception {
		// Restarts with no sprite loaded, so the splash shows first.
		stopGame();
		SplashScreen.Loading_over = false;
		Load_Bitmap.sprite = null;
		BalloonRun.start();
		// Black in the corner marks the splash.
		assertEquals(Color.BLACK, pixel(0.05, 0.05));
		waitFor(() -> SplashScreen.Loading_over);
		assertNotNull(Load_Bitmap.sprite);
		assertEquals(MENU, pixel(0.05, 0.3));
	}

	@Test
	public void bannersShowTheBundledImagesAndOpenTheDefaultLink() throws Exception {
		assertEquals(TOP_BANNER, pixel(0.5, 0.05));
		assertEquals(BOTTOM_BANNER, pixel(0.5, 0.95));
		tap(0.5, 0.95);
		assertEquals(Defaultdata.defaultUrl, shadowOf(balloon).getNextStartedActivity().getDataString());
		startLevel();
		assertEquals(TOP_BANNER, pixel(0.5, 0.05));
		// In a level the bottom banner is no longer drawn at that point.
		assertFalse(BOTTOM_BANNER == pixel(0.5, 0.95));
	}

	@Test
	public void recreationCancelsTheOldAdTimer() {
		BalloonRun.controller.recreate();
		// recreate destroys the first activity. A cancelled Timer throws IllegalStateException on
		// schedule, so this shows that balloon's timer was cancelled.
		assertThrows(IllegalStateException.class, () -> balloon.myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
			}
		}, 0));
	}

	@Test
	public void adFlagsRefreshWithinTenSeconds() throws Exception {
		Bitmap ad = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		ad.eraseColor(Color.GREEN);
		// With a top image set, isToptarget turns on within the wait and the top banner draws the
		// image.
		Ads.topImage = ad;
		try {
			waitFor(() -> Balloon.isToptarget);
			assertEquals(Color.GREEN, pixel(0.5, 0.05));
		} finally {
			// Cleared so later tests see no ad image.
			Ads.topImage = null;
		}
	}
}
