/*
 * Draws the title screen with play, help and score buttons over a background and turns touches on
 * it into actions. A touch-down stores its point in mx and my and marks the button under it in cf
 * and playclick, which main_canvas reads each frame to draw that button larger and the play label
 * smaller. The touch-up that follows tests the same stored point to pick the action: play switches
 * the game flags to the level page, help opens a dialog, and score raises the static
 * highscoreclick. Once highscoreclick is set, main_canvas draws the score overlay and touch-downs
 * also go to ScoreDisplay.
 */
package ci.balloonpop;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.Window;

import java.util.Random;

public class Main_Screen {


    Paint mpaint = new Paint();
    Paint main_spaint = new Paint();
    /**
     * Pressed flags for play, help and score, in that order; 1 makes draw_button draw that button
     * enlarged, and buttonclick sets it back to 0.
     */
    public int[] cf = new int[3];
    public boolean  playclick = false,moreclick = false;
    public static boolean highscoreclick = false;
    int  mx, my;
	static Random r = new Random();
	public static boolean start_timer = false;
	float pressOffset = 0;

	
	public void main_canvas(Canvas c) {

		// Background Image
		GameCanvas.Image_Rect(0, 0, GameCanvas.W, GameCanvas.H, c,
				Load_Bitmap.mbg);

		GameCanvas.p.setAntiAlias(true);
		GameCanvas.p.setFilterBitmap(true);


		// SPaint for shadow and Paint for text
		mpaint.setColor(Color.BLACK);
		mpaint.setAntiAlias(true);
		mpaint.setSubpixelText(true);
		mpaint.setTypeface(GameCanvas.font);

		main_spaint.setAntiAlias(true);
		main_spaint.setSubpixelText(true);
		main_spaint.setStyle(Style.STROKE);
		main_spaint.setStrokeWidth(2);
		main_spaint.setTypeface(GameCanvas.font);
		main_spaint.setColor(Color.WHITE);
		// The pressed play label shrinks by half a percent of the height: at H = 800 its size
		// drops by 4.
		pressOffset = (float) (GameCanvas.H * 0.005);
		// Fits the more-apps string to between 80% and 90% of 60% of the width and keeps the size
		// in moreb, so it carries over to the next frame; every label shares this size.
		GameCanvas.moreb = resizetext(GameCanvas.moreb, (float) (GameCanvas.W * 0.6), mpaint,
				GameCanvas.ctx.getString(R.string.moreapps));
		mpaint.setTextSize(GameCanvas.moreb);
		main_spaint.setTextSize(GameCanvas.moreb);

		// draw_button
		draw_button(c, (int) (GameCanvas.W * 0.3), (int) (GameCanvas.H * 0.42),
				(int) (GameCanvas.W * 0.7), (int) (GameCanvas.H * 0.60), cf[0]);
		draw_button(c, 0, (int) (GameCanvas.H * 0.62), (int) (GameCanvas.W * 0.4),
				(int) (GameCanvas.H * 0.78), cf[1]);
		draw_button(c, (int) (GameCanvas.W * 0.6), (int) (GameCanvas.H * 0.62),
				(int) GameCanvas.W, (int) (GameCanvas.H * 0.78), cf[2]);

		// Each label is drawn twice at the same point, first with the white stroke paint and then
		// filled black over it, so a white outline shows round the glyphs; x is the button centre
		// less half the measured width.
		c.drawText(GameCanvas.ctx.getString(R.string.Help), (float) ((GameCanvas.W * 0.2) - (main_spaint
						.measureText(GameCanvas.ctx.getString(R.string.Help))) / 2),
				(float) (GameCanvas.H * 0.72), main_spaint);
		c.drawText(GameCanvas.ctx.getString(R.string.Score_Text),
				(float) ((GameCanvas.W * 0.8) - (main_spaint
						.measureText(GameCanvas.ctx.getString(R.string.Score_Text))) / 2),
				(float) (GameCanvas.H * 0.72), main_spaint);
		c.drawText(GameCanvas.ctx.getString(R.string.Help), (float) ((GameCanvas.W * 0.2) - (mpaint
						.measureText(GameCanvas.ctx.getString(R.string.Help))) / 2),
				(float) (GameCanvas.H * 0.72), mpaint);
		c.drawText(GameCanvas.ctx.getString(R.string.Score_Text),
				(float) ((GameCanvas.W * 0.8) - (mpaint
						.measureText(GameCanvas.ctx.getString(R.string.Score_Text))) / 2),
				(float) (GameCanvas.H * 0.72), mpaint);
		if (playclick == false) {
			c.drawText(GameCanvas.ctx.getString(R.string.play),
					(float) ((GameCanvas.W * 0.5) - (main_spaint
							.measureText(GameCanvas.ctx
									.getString(R.string.play))) / 2),
					(float) (GameCanvas.H * 0.53), main_spaint);
			c.drawText(GameCanvas.ctx.getString(R.string.play),
					(float) ((GameCanvas.W * 0.5) - (mpaint
							.measureText(GameCanvas.ctx
									.getString(R.string.play))) / 2),
					(float) (GameCanvas.H * 0.53), mpaint);
		} else {
			main_spaint.setTextSize(GameCanvas.moreb - pressOffset);
			mpaint.setTextSize(GameCanvas.moreb - pressOffset);
			
			c.drawText(GameCanvas.ctx.getString(R.string.play),
					(float) ((GameCanvas.W * 0.5) - (main_spaint
							.measureText(GameCanvas.ctx
									.getString(R.string.play))) / 2),
					(float) (GameCanvas.H * 0.53), main_spaint);
			c.drawText(GameCanvas.ctx.getString(R.string.play),
					(float) ((GameCanvas.W * 0.5) - (mpaint
							.measureText(GameCanvas.ctx
									.getString(R.string.play))) / 2),
					(float) (GameCanvas.H * 0.53), mpaint);
			mpaint.setTextSize(GameCanvas.moreb);
			main_spaint.setTextSize(GameCanvas.moreb);
		}

		if( highscoreclick == true)
		{
			ScoreDisplay.Score_Canvas(c);
			
		}
	
	}

	/* handle touch event call back for all touch event */

	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getAction()) {

		case MotionEvent.ACTION_DOWN:
			// Kept for buttonclick, which runs on the following touch-up and tests this point
			// rather than where the finger was lifted.
			mx = (int) e.getX();
			my = (int) e.getY();
			Add_Draw.add_click(my);
			if(highscoreclick)
			{
				ScoreDisplay.onTouchEvent(e);
			}
			click();

			break;
		case MotionEvent.ACTION_UP:

			buttonclick();
			break;
		}

		return true;
	}

	// on click on buttons
	public void click() {
		// These rectangles match the buttons drawn in main_canvas, and play also sets playclick so
		// its label draws smaller. A point in the top tenth of the screen, above every button,
		// opens a link through an ACTION_VIEW intent: the ad click URL when Balloon.isToptarget is
		// set, the default URL otherwise.
		if (mx >= GameCanvas.W * 0.3 && mx <= GameCanvas.W * 0.7
				&& my >= GameCanvas.H * 0.42 && my <= GameCanvas.H * 0.60) {
			playclick = true;
			cf[0] = 1;
		}
		 else if (mx >= 0 && mx <= GameCanvas.W * 0.4
				&& my >= GameCanvas.H * 0.62 && my <= GameCanvas.H * 0.78) {
			cf[1] = 1;
		}

		else if (mx >= GameCanvas.W * 0.6 && mx <= GameCanvas.W
				&& my >= GameCanvas.H * 0.62 && my <= GameCanvas.H * 0.78) {
			cf[2] = 1;
		}
		else if(mx >=0 && mx <= GameCanvas.W && my >= 0 && my <= GameCanvas.H * 0.1){
			//visit ad website 
			if(Balloon.isToptarget){
				Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(Ads.topadsClickUrl));
				GameCanvas.ctx.startActivity(i);
			}
			else{
				Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(Defaultdata.defaultUrl));
				GameCanvas.ctx.startActivity(i);
			}
		}
		
	}

	public void buttonclick() {
		
		// While the score overlay is up, releasing over play or help does nothing; the score
		// region is tested in both cases.
		if (highscoreclick == false) {
			if (mx >= GameCanvas.W * 0.3 && mx <= GameCanvas.W * 0.7 && my >= GameCanvas.H * 0.42 && my <= GameCanvas.H * 0.60) {
				cf[0] = 0;
				// Moving the point to 0,0, outside every button, keeps a later release without a
				// fresh press from firing again.
				mx = 0;
				my = 0;
				playclick = false;
				GameCanvas.isLevelPageOpen = true;
				GameCanvas.ismainPageOpen = false;
				
				for(int i = 0; i < LevelPage.array.length; i++)
				{
					LevelPage.array[i] = r.nextInt(Load_Bitmap.balloons.length);
				}
			}
			// when pressed on help button
			else if (mx >= 0 && mx <= GameCanvas.W * 0.4 && my >= GameCanvas.H * 0.62
					&& my <= GameCanvas.H * 0.78) {
				Help_Dialog();
				cf[1] = 0;
			}
		} else {
			// Under the overlay a press on play or help is only let go.
			cf[0] = cf[1] = 0;
			playclick = false;
		}
		if (mx >= GameCanvas.W * 0.6 && mx <= GameCanvas.W && my >= GameCanvas.H * 0.62
				&& my <= GameCanvas.H * 0.78) {
			cf[2] = 0;
			highscoreclick = true;
			mx = 0;
			my = 0;
			GameCanvas.Score_Thread();
		}
	}

	public static void draw_button(Canvas c, float l, float t, float r, float b,
			int n) {

		// A pressed button grows by 2% of the height on every side: at H = 800 a 400 by 144
		// rectangle becomes 432 by 176.
		float x = GameCanvas.H * 0.02f;
		Rect src = new Rect(0, 0, Load_Bitmap.mbutton.getWidth(),
				Load_Bitmap.mbutton.getHeight());
		Rect dst;
		if (n == 0) {
			dst = new Rect((int) l, (int) t, (int) r, (int) b);
		} else {
			dst = new Rect((int) (l - x), (int) (t - x), (int) (r + x),
					(int) (b + x));
		}

		c.drawBitmap(Load_Bitmap.mbutton, src, dst, GameCanvas.p);

	}

	private float resizetext(float t_size, float width, Paint paint, String str)
	{
		// Steps the size by 0.1 until the string measures between 80% and 90% of width, returns
		// the new size and leaves it set on paint. The first test uses paint's current size, which
		// is moreb from the second frame on. Example: with width 600 and the string at 580, the
		// size shrinks until the string is at most 540.
		if (paint.measureText(str) > width * 0.9) {

			while (paint.measureText(str) > width * 0.9) {
				t_size = (float) (t_size - 0.1);
				paint.setTextSize(t_size);
			}
		} else if (paint.measureText(str) < width * 0.8) {

			while (paint.measureText(str) < width * 0.8) {
				t_size = (float) (t_size + 0.1);
				paint.setTextSize(t_size);
			}
		}
		return t_size;

	}	
	// to show help in Dialog
	private void Help_Dialog() {
		final Dialog dialog = new Dialog(GameCanvas.ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.help);
		dialog.show();
	}
}
