/*
 * Draws the end-of-level panel and handles touches on its two buttons. Each frame Result_Canvas
 * paints a dimmed overlay, the panel image, the level and total score, a headline chosen by
 * GameCanvas.lfailed and whether Balloon.Level is 100, and the two button sprites with their
 * labels. All of these are shifted right by disp, which slides toward 0 while anim is true. A
 * touch down stores tx and ty and marks the button under them as pressed through cf1 or cf2, which
 * changes that button's sprite frame and label size. A release then runs buttonclick, which
 * retries the level, moves to the next one, or opens the main page by changing shared static state
 * in GameCanvas, Play and Balloon.
 */
package ci.balloonpop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

public class Result {

	/**
	 * poppaint is the fill paint and pop_spaint the stroke paint. Each piece of text is drawn
	 * twice at the same spot, stroke first and fill on top, which gives outlined text. Both paints
	 * are reconfigured every frame, so their settings do not carry over between frames.
	 */
	static Paint poppaint = new Paint();
	static Paint pop_spaint = new Paint();
	/**
	 * Horizontal offset added to every x coordinate of the panel. At 0 the panel is in place; at
	 * GameCanvas.W it lies fully to the right of the canvas.
	 */
	public static float disp;
	/**
	 * Coordinates of the latest touch in pixels, shared by click and buttonclick. They are set
	 * back to 0 after a release, and (0,0) lies outside both button regions.
	 */
	static int tx, ty;
	public static boolean playmore = false;
	public static boolean anim = false;
	/**
	 * Pressed flags for the left and right buttons. They are 0 or 1 and are passed straight to
	 * draw_button as the sprite frame index.
	 */
	static int cf1 = 0;
	static int cf2 = 0;
	static int cf3 = 0;
	/**
	 * Amount a pressed button's label shrinks, 0.5% of the screen height. For example, H=800 gives
	 * 4 px.
	 */
	static float textStep;

	/**
	 * Must be called once per frame, because it also advances the slide. For example, with W=1000
	 * each frame removes 35 from disp, so a slide that starts at 1000 reaches 0 on the 29th frame,
	 * where the clamp stops it and clears anim.
	 */
	static void Result_Canvas(Canvas c) {
		
		GameCanvas.Image_Rect(0f, 0f, GameCanvas.W, GameCanvas.H, c, Load_Bitmap.bg);
		poppaint.setColor(Color.BLACK);
		poppaint.setAntiAlias(true);
		poppaint.setSubpixelText(true);

		textStep = (float)(GameCanvas.H*0.005);

		pop_spaint.setAntiAlias(true);
		pop_spaint.setSubpixelText(true);
		pop_spaint.setStyle(Paint.Style.STROKE);
		pop_spaint.setStrokeWidth(2);
		pop_spaint.setTypeface(GameCanvas.font_Result);
		poppaint.setTypeface(GameCanvas.font_Result);

		pop_spaint.setColor(Color.BLACK);
		pop_spaint.setTextSize(GameCanvas.H / 20f);
		poppaint.setTextSize(GameCanvas.H / 20f);
		poppaint.setAlpha(175);

		// The overlay is exactly one screen in size and moves with disp, so it slides together
		// with the panel.
		c.drawRect(disp, 0, disp + GameCanvas.W, GameCanvas.H, poppaint);
		GameCanvas.Image_Rect(disp, GameCanvas.H * 0.25f, GameCanvas.W + disp, GameCanvas.H * 0.65f, c,
		                      Load_Bitmap.rpannel);

		if (anim) {
			disp -= GameCanvas.W * 0.035;
			if (disp <= 0) {
				disp = 0;
				anim = false;
			}
		}

		poppaint.setAlpha(255);
		poppaint.setColor(Color.WHITE);
		pop_spaint.setTextSize(GameCanvas.H / 25f);
		poppaint.setTextSize(GameCanvas.H / 25f);

		// Each line is centred on W/2 + disp by subtracting half its measured width, and each
		// paint measures with its own text size.
		c.drawText(GameCanvas.ctx.getString(R.string.Pscore) + ":" + Play.LevelScore, (GameCanvas.W / 2f + disp) -
		           pop_spaint.measureText(GameCanvas.ctx.getString(R.string.Pscore) + ":" + Play.LevelScore) / 2,
		           (float)(GameCanvas.H * 0.47), pop_spaint);
		c.drawText(GameCanvas.ctx.getString(R.string.Pscore) + ":" + Play.LevelScore, (GameCanvas.W / 2f + disp) -
		           poppaint.measureText(GameCanvas.ctx.getString(R.string.Pscore) + ":" + Play.LevelScore) / 2,
		           (float)(GameCanvas.H * 0.47), poppaint);

		c.drawText(GameCanvas.ctx.getString(R.string.Ptotal) + ":" + Play.TotalScore, (GameCanvas.W / 2f + disp) -
		           pop_spaint.measureText(GameCanvas.ctx.getString(R.string.Ptotal) + ":" + Play.TotalScore) / 2,
		           (float)(GameCanvas.H * 0.55), pop_spaint);
		c.drawText(GameCanvas.ctx.getString(R.string.Ptotal) + ":" + Play.TotalScore, (GameCanvas.W / 2f + disp) -
		           poppaint.measureText(GameCanvas.ctx.getString(R.string.Ptotal) + ":" + Play.TotalScore) / 2,
		           (float)(GameCanvas.H * 0.55), poppaint);
		pop_spaint.setColor(Color.BLUE);
		// The button rectangles, 5–45% and 55–95% of W by 75–85% of H, are the same regions tested
		// in click and buttonclick. Changing one means changing the other.
		draw_button(c, (float)(GameCanvas.W * 0.05 + disp), (float)(GameCanvas.H * 0.75), (float)(GameCanvas.W * 0.45 + disp),
		            (float)(GameCanvas.H * 0.85), cf1);
		draw_button(c, (float)(GameCanvas.W * 0.55 + disp), (float)(GameCanvas.H * 0.75), (float)(GameCanvas.W * 0.95 + disp),
		            (float)(GameCanvas.H * 0.85), cf2);

		poppaint.setTextSize(GameCanvas.moreb);
		GameCanvas.moreb = resizetext(GameCanvas.moreb, (float)(GameCanvas.W * 0.3), poppaint, GameCanvas.ctx.getString(
			                                      R.string.Retry));
		poppaint.setTextSize(GameCanvas.moreb);
		pop_spaint.setTextSize(GameCanvas.moreb);

		if (cf1 == 0) {
			c.drawText(GameCanvas.ctx.getString(R.string.home), (float)((GameCanvas.W * 0.25 + disp) -
			           (pop_spaint.measureText(GameCanvas.ctx.getString(R.string.home)) / 2)), (int)(GameCanvas.H * 0.82), pop_spaint);
			c.drawText(GameCanvas.ctx.getString(R.string.home), (float)((GameCanvas.W * 0.25 + disp) -
			           (poppaint.measureText(GameCanvas.ctx.getString(R.string.home)) / 2)), (int)(GameCanvas.H * 0.82), poppaint);
		} else {
			// The pressed label is drawn textStep smaller, and the size is then restored so that
			// text drawn later still starts from moreb.
			poppaint.setTextSize(GameCanvas.moreb - textStep);
			pop_spaint.setTextSize(GameCanvas.moreb - textStep);
			c.drawText(GameCanvas.ctx.getString(R.string.home), (float)((GameCanvas.W * 0.25 + disp) -
			           (pop_spaint.measureText(GameCanvas.ctx.getString(R.string.home)) / 2)), (int)(GameCanvas.H * 0.82), pop_spaint);
			c.drawText(GameCanvas.ctx.getString(R.string.home), (float)((GameCanvas.W * 0.25 + disp) -
			           (poppaint.measureText(GameCanvas.ctx.getString(R.string.home)) / 2)), (int)(GameCanvas.H * 0.82), poppaint);
			poppaint.setTextSize(GameCanvas.moreb);
			pop_spaint.setTextSize(GameCanvas.moreb);
		}


		// At level 100 the right button gets no label; buttonclick still retries there after a
		// failure, but no level follows a completed one.
		if (Balloon.Level == 100) {

			if (!(GameCanvas.lfailed)) {
				// The last level uses a headline at H/20, smaller than the H/18 used for the other
				// levels.
				pop_spaint.setTextSize(GameCanvas.H / 20f);
				poppaint.setTextSize(GameCanvas.H / 20f);
				c.drawText("congratulation", GameCanvas.W / 2f + disp - (pop_spaint.measureText("congratulation") /
				           2), (float)(GameCanvas.H * 0.37), pop_spaint);
				c.drawText("congratulation", GameCanvas.W / 2f + disp - (poppaint.measureText("congratulation") /
				           2), (float)(GameCanvas.H * 0.37), poppaint);
			}
			if ((GameCanvas.lfailed)) {
				pop_spaint.setTextSize(GameCanvas.H / 20f);
				poppaint.setTextSize(GameCanvas.H / 20f);
				c.drawText(GameCanvas.ctx.getString(R.string.LFail), GameCanvas.W / 2f + disp - (pop_spaint.measureText(
					           GameCanvas.ctx.getString(R.string.LFail)) / 2), (float)(GameCanvas.H * 0.37), pop_spaint);
				c.drawText(GameCanvas.ctx.getString(R.string.LFail), GameCanvas.W / 2f + disp - (poppaint.measureText(
					           GameCanvas.ctx.getString(R.string.LFail)) / 2), (float)(GameCanvas.H * 0.37), poppaint);

			}
		} else {
			// Only a completed level below 100 gets the Next label on the right button, matching
			// the branch in buttonclick that advances Level.
			if (!(GameCanvas.lfailed)) {
				pop_spaint.setTextSize(GameCanvas.H / 18f);
				poppaint.setTextSize(GameCanvas.H / 18f);
				c.drawText(GameCanvas.ctx.getString(R.string.LComp), GameCanvas.W / 2f + disp - (pop_spaint.measureText(
					           GameCanvas.ctx.getString(R.string.LComp)) / 2), (float)(GameCanvas.H * 0.37), pop_spaint);
				c.drawText(GameCanvas.ctx.getString(R.string.LComp), GameCanvas.W / 2f + disp - (poppaint.measureText(
					           GameCanvas.ctx.getString(R.string.LComp)) / 2), (float)(GameCanvas.H * 0.37), poppaint);
				poppaint.setTextSize(GameCanvas.moreb);
				pop_spaint.setTextSize(GameCanvas.moreb);
				if (cf2 == 0) {
					c.drawText(GameCanvas.ctx.getString(R.string.Next_Text), (float)((GameCanvas.W * 0.75 + disp) - (pop_spaint.measureText(
									           GameCanvas.ctx.getString(R.string.Next_Text)) / 2)), (int)(GameCanvas.H * 0.82), pop_spaint);
					c.drawText(GameCanvas.ctx.getString(R.string.Next_Text), (float)((GameCanvas.W * 0.75 + disp) - (poppaint.measureText(
									           GameCanvas.ctx.getString(R.string.Next_Text)) / 2)), (int)(GameCanvas.H * 0.82), poppaint);
				} else {
					poppaint.setTextSize(GameCanvas.moreb - textStep);
					pop_spaint.setTextSize(GameCanvas.moreb - textStep);
					c.drawText(GameCanvas.ctx.getString(R.string.Next_Text), (float)((GameCanvas.W * 0.75 + disp) - (pop_spaint.measureText(
									           GameCanvas.ctx.getString(R.string.Next_Text)) / 2)), (int)(GameCanvas.H * 0.82), pop_spaint);
					c.drawText(GameCanvas.ctx.getString(R.string.Next_Text), (float)((GameCanvas.W * 0.75 + disp) - (poppaint.measureText(
									           GameCanvas.ctx.getString(R.string.Next_Text)) / 2)), (int)(GameCanvas.H * 0.82), poppaint);
					poppaint.setTextSize(GameCanvas.moreb);
					pop_spaint.setTextSize(GameCanvas.moreb);
				}
			}
			// After a failure the right button is labelled Retry, at any level.
			if ((GameCanvas.lfailed)) {
				pop_spaint.setTextSize(GameCanvas.H / 18f);
				poppaint.setTextSize(GameCanvas.H / 18f);
				c.drawText(GameCanvas.ctx.getString(R.string.LFail), GameCanvas.W / 2f + disp - (pop_spaint.measureText(
					           GameCanvas.ctx.getString(R.string.LFail)) / 2), (float)(GameCanvas.H * 0.37), pop_spaint);
				c.drawText(GameCanvas.ctx.getString(R.string.LFail), GameCanvas.W / 2f + disp - (poppaint.measureText(
					           GameCanvas.ctx.getString(R.string.LFail)) / 2), (float)(GameCanvas.H * 0.37), poppaint);
				poppaint.setTextSize(GameCanvas.moreb);
				pop_spaint.setTextSize(GameCanvas.moreb);
				if (cf2 == 0) {
					c.drawText(GameCanvas.ctx.getString(R.string.Retry), (float)((GameCanvas.W * 0.75 + disp) - (pop_spaint.measureText(
									           GameCanvas.ctx.getString(R.string.Retry)) / 2)), (int)(GameCanvas.H * 0.82), pop_spaint);
					c.drawText(GameCanvas.ctx.getString(R.string.Retry), (float)((GameCanvas.W * 0.75 + disp) - (poppaint.measureText(
									           GameCanvas.ctx.getString(R.string.Retry)) / 2)), (int)(GameCanvas.H * 0.82), poppaint);
				} else {
					poppaint.setTextSize(GameCanvas.moreb - textStep);
					pop_spaint.setTextSize(GameCanvas.moreb - textStep);
					c.drawText(GameCanvas.ctx.getString(R.string.Retry), (float)((GameCanvas.W * 0.75 + disp) - (pop_spaint.measureText(
									           GameCanvas.ctx.getString(R.string.Retry)) / 2)), (int)(GameCanvas.H * 0.82), pop_spaint);
					c.drawText(GameCanvas.ctx.getString(R.string.Retry), (float)((GameCanvas.W * 0.75 + disp) - (poppaint.measureText(
									           GameCanvas.ctx.getString(R.string.Retry)) / 2)), (int)(GameCanvas.H * 0.82), poppaint);
					poppaint.setTextSize(GameCanvas.moreb);
					pop_spaint.setTextSize(GameCanvas.moreb);
				}

			}
		}

	}
	/**
	 * Always returns true, so every event is consumed. A release is ignored while
	 * Explode.isReadyToAnimate is true. In that case cf1 and cf2 stay set, and the button keeps
	 * looking pressed until a later release reaches buttonclick.
	 */
	public static boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			tx = (int)event.getX();
			ty = (int)event.getY();
			Add_Draw.add_click(ty);
			click();
			break;
		case MotionEvent.ACTION_UP:
			if (Explode.isReadyToAnimate == false) {
				tx = (int)event.getX();
				ty = (int)event.getY();
				buttonclick();
				tx = 0;
				ty = 0;
			}
			break;

		}
		return true;
	}

	/**
	 * Marks the button under the touch as pressed. Left edges are inclusive, right edges
	 * exclusive, and the vertical range is inclusive. The flags are cleared only by buttonclick,
	 * on every release.
	 */
	public static void click() {
		if (tx >= (GameCanvas.W * 0.05) && tx < (GameCanvas.W * 0.45) && ty >= (GameCanvas.H * 0.75) &&
		    ty <= (GameCanvas.H * 0.85))
			cf1 = 1;
		else if (tx >= (GameCanvas.W * .55) && tx < (GameCanvas.W * .95) && ty >= (GameCanvas.H * .75) &&
		         ty <= (GameCanvas.H * 0.85))
			cf2 = 1;
		else if (tx >= (GameCanvas.W * .55) && tx < (GameCanvas.W * .95) && ty >= (GameCanvas.H * .75) &&
		         ty <= (GameCanvas.H * 0.85) && GameCanvas.lfailed == true)
			cf2 = 1;
		else if (tx >= (GameCanvas.W * .3) && tx < (GameCanvas.W * .7) && ty >= GameCanvas.H &&
		         ty <= (GameCanvas.H * 1.1))
			cf3 = 1;
	}
	/**
	 * Both pressed flags are cleared first, so every handled release un-presses the buttons even
	 * when it lands outside them. The branches are tested in order: retry after a failure, next
	 * level when not failed and below 100, then home. A release on the right button after
	 * completing level 100 matches none of them and does nothing.
	 */
	public static void buttonclick() {
		cf1 = cf2 = 0;

		if (tx >= (GameCanvas.W * .55) && tx < (GameCanvas.W * .95) && ty >= (GameCanvas.H * .75) &&
		    ty <= (GameCanvas.H * .85) && GameCanvas.lfailed == true) {
			GameCanvas.lcomplete = false;
			GameCanvas.lfailed = false;
			Play.LevelScore = 0;
			// Rebuilds the board for the same level, with the level score reset to 0.
			GameCanvas.Set_Matrix(Balloon.Level);
			cf2 = 0;

		} else if (tx >= (GameCanvas.W * .55) && tx < (GameCanvas.W * .95) && ty >= (GameCanvas.H * .75) &&
		           ty <= (GameCanvas.H * .85) && GameCanvas.lfailed == false && Balloon.Level < 100) {
			GameCanvas.lcomplete = false;
			GameCanvas.lfailed = false;
			Balloon.Level++;
			// MainLevel rises by one only when Level passes it. For example, Level 7 with
			// MainLevel 7 becomes Level 8 with MainLevel 8.
			if (Balloon.Level > Balloon.MainLevel)
				Balloon.MainLevel = Balloon.MainLevel + 1;
			Play.LevelScore = 0;
			cf2 = 0;
			GameCanvas.Set_Matrix(Balloon.Level);
		} else if (tx >= (GameCanvas.W * 0.05) && tx < (GameCanvas.W * 0.45) && ty >= (GameCanvas.H * 0.75) &&
		           ty <= (GameCanvas.H * .85)) {
			GameCanvas.ismainPageOpen = true;
			// Going home after a completed level below 100 still advances Level and MainLevel the
			// same way Next does, but without calling Set_Matrix.
			if (Balloon.Level < 100 && GameCanvas.lcomplete) {
				Balloon.Level++;
				if (Balloon.Level > Balloon.MainLevel)
					Balloon.MainLevel = Balloon.MainLevel + 1;
			}
			GameCanvas.lcomplete = false;
			GameCanvas.lfailed = false;
			Play.LevelScore = 0;
			cf1 = 0;
			// Moves the panel one screen width to the right, so it is drawn off the canvas until
			// disp is lowered again.
			disp = GameCanvas.W;
		}
	}

	// adjusts the text size until str takes between 80% and 90% of x
	private static float resizetext(float t_size, float x, Paint p, String str) {
		// Steps the size by 0.1 px per loop, re-measuring after each step, until the width falls
		// inside the band. For example, with x=300 a width of 320 shrinks until it is at most 270.
		// A width already between 240 and 270 leaves t_size unchanged.
		if (p.measureText(str) > x * 0.9) {
			while (p.measureText(str) > x * 0.9) {
				t_size -= 0.1;
				p.setTextSize(t_size);
			}
		} else if (p.measureText(str) < x * 0.8) {
			while (p.measureText(str) < x * 0.8) {
				t_size += 0.1;
				p.setTextSize(t_size);
			}
		}
		return t_size;
	}

	static void draw_button(Canvas c, float x1, float y1, float x2, float y2, int frame) {

		// rbutton holds two frames side by side, and frame picks the half to draw. For example,
		// with a sheet 400 px wide, frame 0 uses x 0–200 and frame 1 uses x 200–400.
		Rect src = new Rect(Load_Bitmap.rbutton.getWidth() * frame / 2, 0, Load_Bitmap.rbutton.getWidth() * frame / 2 +
		                    (Load_Bitmap.rbutton.getWidth() / 2), Load_Bitmap.rbutton.getHeight());
		Rect dst = new Rect((int)x1, (int)y1, (int)x2, (int)y2);
		// The chosen half is scaled to fill the destination rectangle, whose corners are truncated
		// to int.
		c.drawBitmap(Load_Bitmap.rbutton, src, dst, GameCanvas.p);
	}
}
