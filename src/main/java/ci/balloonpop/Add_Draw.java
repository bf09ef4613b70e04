/*
 * Draws the game's two ad banners and turns taps on them into browser launches. Add_Canvas always
 * paints a top band over the first tenth of the screen. It calls Draw_BottomADD for a band over
 * the last tenth only on the main page or after a level is completed or failed. Drawing and
 * add_click pick from the flags Balloon sets: the downloaded top image, the downloaded bottom
 * image, or the bundled picture. Both follow the same choice, so a tap opens the link of the
 * picture it hit.
 */
package ci.balloonpop;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;

public class Add_Draw {
	/**
	 * The top band prefers the downloaded top ad, then the bottom ad, then the bundled picture,
	 * stretched into 0..W by 0..0.1H, e.g. 0..80 px tall on an 800 px screen.
	 */
	public static void Add_Canvas(Canvas canvas) {
		if (Balloon.isToptarget) {
			Rect addsrc = new Rect(0, 0, Ads.topImage.getWidth(),
					Ads.topImage.getHeight());
			Rect adddst = new Rect(0, 0, (int) GameCanvas.W,
					(int) (GameCanvas.H * 0.1));
			canvas.drawBitmap(Ads.topImage, addsrc, adddst, GameCanvas.p);
		} else if (Balloon.isDBottomTarget) {
			Rect bsrc = new Rect(0, 0, Ads.bottomImage.getWidth(),
					Ads.bottomImage.getHeight());
			Rect adddst = new Rect(0, 0, (int) GameCanvas.W,
					(int) (GameCanvas.H * 0.1));
			canvas.drawBitmap(Ads.bottomImage, bsrc, adddst, GameCanvas.p);
		} else {
			Rect bsrc = new Rect(0, 0, Load_Bitmap.topadd.getWidth(),
					Load_Bitmap.topadd.getHeight());
			Rect adddst = new Rect(0, 0, (int) GameCanvas.W,
					(int) (GameCanvas.H * 0.1));
			canvas.drawBitmap(Load_Bitmap.topadd, bsrc, adddst, GameCanvas.p);
		}

		if (GameCanvas.ismainPageOpen || GameCanvas.lcomplete
				|| GameCanvas.lfailed) {
			Draw_BottomADD(canvas);
		}
	}

	/**
	 * Same choice in reverse priority, bottom ad first, stretched into 0.9H..H, e.g. 720..800 on
	 * an 800 px screen.
	 */
	public static void Draw_BottomADD(Canvas canvas) {
		if (Balloon.isDBottomTarget) {
			Rect bsrc = new Rect(0, 0, Ads.bottomImage.getWidth(),
					Ads.bottomImage.getHeight());
			Rect adddst = new Rect(0, (int) (GameCanvas.H * 0.9),
					(int) GameCanvas.W, (int) GameCanvas.H);
			canvas.drawBitmap(Ads.bottomImage, bsrc, adddst, GameCanvas.p);
		} else if (Balloon.isToptarget) {
			Rect addsrc = new Rect(0, 0, Ads.topImage.getWidth(),
					Ads.topImage.getHeight());
			Rect adddst = new Rect(0, (int) (GameCanvas.H * 0.9),
					(int) GameCanvas.W, (int) GameCanvas.H);
			canvas.drawBitmap(Ads.topImage, addsrc, adddst, GameCanvas.p);
		} else {
			Rect bsrc = new Rect(0, 0, Load_Bitmap.botadd.getWidth(),
					Load_Bitmap.botadd.getHeight());
			Rect adddst = new Rect(0, (int) (GameCanvas.H * 0.9),
					(int) GameCanvas.W, (int) GameCanvas.H);
			canvas.drawBitmap(Load_Bitmap.botadd, bsrc, adddst, GameCanvas.p);
		}
	}

	public static void add_click(float y) {

		// The tap zone reaches 0.11H, a little past the drawn band, so on an 800 px screen a tap
		// at y=85 still counts.
		if (y >= 0 && y <= (GameCanvas.H * 0.11)) {
			if (Balloon.isToptarget) {
				Intent viewIntent = new Intent("android.intent.action.VIEW",
						Uri.parse(Ads.topadsClickUrl));
				GameCanvas.ctx.startActivity(viewIntent);
			} else if (Balloon.isDBottomTarget) {
				Intent viewIntent = new Intent("android.intent.action.VIEW",
						Uri.parse(Ads.bottomAdsClickUrl));
				GameCanvas.ctx.startActivity(viewIntent);
			} else {
				Intent viewIntent = new Intent("android.intent.action.VIEW",
						Uri.parse(Defaultdata.defaultUrl));
				GameCanvas.ctx.startActivity(viewIntent);
			}
		}
		// Same screen test as Add_Canvas, so bottom taps only open a link while that banner is
		// drawn.
		if (y >= GameCanvas.H * 0.9
				&& (GameCanvas.ismainPageOpen || GameCanvas.lcomplete || GameCanvas.lfailed)) {
			if (Balloon.isDBottomTarget) {
				Intent viewIntent = new Intent("android.intent.action.VIEW",
						Uri.parse(Ads.bottomAdsClickUrl));
				GameCanvas.ctx.startActivity(viewIntent);
			} else if (Balloon.isToptarget) {
				Intent viewIntent = new Intent("android.intent.action.VIEW",
						Uri.parse(Ads.topadsClickUrl));
				GameCanvas.ctx.startActivity(viewIntent);
			} else {
				Intent viewIntent = new Intent("android.intent.action.VIEW",
						Uri.parse(Defaultdata.defaultUrl));
				GameCanvas.ctx.startActivity(viewIntent);
			}

		}
	}
}
