/*
 * Runs one frame of a level: it draws the board and the bottom panel, then applies the last
 * explosion. Game_Update clears the cells Explode marked, adds their score, lets balloons rise
 * into the gaps and sets slide. horizontal_slide then closes empty columns toward the middle and
 * sets giftcollector. In the same frame, giftcollector makes Add_Gift turn uncovered gifts into
 * falling ones and makes NoExplode check for remaining moves. Falling gifts are kept in the
 * parallel lists GiftX and GiftY and counted into Total_Gift when they leave the screen.
 */
package ci.balloonpop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;

public class Play
{
	private static NoExplode noexp = new NoExplode();
	public static ArrayList<Float> GiftX = new ArrayList<Float>(); 
	public static ArrayList<Float> GiftY = new ArrayList<Float>();
	static boolean giftcollector = false;

	public static int TotalScore = 0,LevelScore = 0;
	public static int Total_Gift = 0;
	private static boolean slide = false;

	public static int null_left;
	public static int null_right;


	public static int count = 11;
	int nullCounter ;
	public static void Play_Canvas(Canvas c) {

		if (GameCanvas.lfailed || GameCanvas.lcomplete) {
			Result.Result_Canvas(c);
		} else {
			GameCanvas.Image_Rect(0, 0, GameCanvas.W, GameCanvas.H, c,
					Load_Bitmap.lbg);
			GameCanvas.p.setColor(Color.BLACK);
			// Alpha 150 lays a translucent black layer over the background; it is set back to 255
			// so later drawing is opaque.
			GameCanvas.p.setAlpha(150);
			c.drawRect(0, 0, GameCanvas.W, GameCanvas.H, GameCanvas.p);
			GameCanvas.p.setAlpha(255);
			
			Draw_Balloon(c);
			Game_Update(c);
			Lower_panel(c);
			if(giftcollector)
			{
				Add_Gift(c);
				noexp.expl(GameCanvas.GameArray);
			}
			if(Explode.isReadyToAnimate)
			{
				SpriteAnimation.SpriteCanvas(c);
			}
			for (int i = 0; i < GiftY.size(); i++) {
				int gifts = GiftY.size();
				Move_Gift(i);
				// A gift that Move_Gift removed is not drawn, and the next one, now at i, moves in
				// this frame too.
				if (GiftY.size() < gifts) {
					i--;
					continue;
				}
				try {
					GameCanvas.Image_Rect(GiftX.get(i) + GameCanvas.dw * 0.01f,
							GiftY.get(i) + GameCanvas.dh * 0.1f,
							GiftX.get(i) + GameCanvas.dw * 0.9f, GiftY.get(i)
									+ GameCanvas.dh * 0.9f, c,
							Load_Bitmap.gift);
				} catch (Exception e) {
					System.out.println(e);
				}

			}
		}
	}
	private static void Game_Update(Canvas c) {
		int[][] temp = GameCanvas.GameArray;

		if (Explode.tempCount >= 2)
		{
			blast();
			LevelScore = LevelScore + Score.localscore;
			Score.localscore = 0;
			if(!Explode.isReadyToAnimate)
			{
				// Each pass lifts a balloon at most one row, into an empty cell above it, so the
				// passes, all run in this frame, close gaps up to count rows tall; count starts at
				// 11.
				while (count != 0)
				{
					for (int i = 0; i < GameCanvas.row - 1; i++)
					{
						for (int j = 0; j < GameCanvas.col; j++)
						{
							if (temp[i][j] == -1 && temp[i + 1][j] != -1)
							{
								temp[i][j] = temp[i + 1][j];
								temp[i + 1][j] = -1;
							}
						}
					}
					count--;
					if (count == 0)
					{
						Explode.tempCount = 0;
						slide = true;
					}
				}
			}

		}

		if (slide) {

			horizontal_slide();
		}

		
	}

	public static void horizontal_slide() {

		// Row 0 stands for the whole column here, because balloons have risen toward the top
		// before this runs. Example: col = 8 gives left_col = 4, so columns 0 to 3 shift right
		// toward column 3 and columns 4 to 7 shift left toward column 4.
		int left_col = GameCanvas.col / 2;
		null_left = 0;
		for (int j = 0; j < left_col; j++)
			if (GameCanvas.GameArray[0][j] == -1)
				null_left++;

		if (null_left >= 1) {
			// The left half gets left_col passes whatever its count; the right half below gets one
			// pass per empty column it counted.
			null_left = left_col+1;
			while (null_left != 1) {
				for (int j = 1; j < left_col; j++)
					if (GameCanvas.GameArray[0][j] == -1) {
						for (int i = 0; i < GameCanvas.row; i++) {
							GameCanvas.GameArray[i][j] = GameCanvas.GameArray[i][j - 1];
							GameCanvas.GameArray[i][j - 1] = -1;
						}
					}

				null_left--;
			}
		}

		null_right = 0;
		for (int j = left_col; j < GameCanvas.col; j++)
			if (GameCanvas.GameArray[0][j] == -1)
				null_right++;

		if (null_right >= 1) {
			null_right++;

			while (null_right != 1) {

				for (int j = left_col; j < GameCanvas.col-1; j++) {
					if (GameCanvas.GameArray[0][j] == -1) {
						for (int i = 0; i < GameCanvas.row; i++) {
							GameCanvas.GameArray[i][j] = GameCanvas.GameArray[i][j + 1];
							GameCanvas.GameArray[i][j + 1] = -1;
						}
					}
				}

				null_right--;
			}
		}
		
		slide = false;
		// Play_Canvas reads this later in the same frame.
		giftcollector = true;
	}

	private static void blast() {

		for (int i = 0; i < GameCanvas.row; i++) {
			for (int j = 0; j < GameCanvas.col; j++) {
				// Any entry other than -1 marks a cell to clear.
				if (Explode.store_explode[i][j] != -1) {
					GameCanvas.GameArray[i][j] = -1;

				}
			}
		}
	}

	public static void Draw_Balloon(Canvas c)
	{
		float widthgap = GameCanvas.dw;
		float heightgap = GameCanvas.dh;

		// Draw Balloon.
		for (int i = 0; i < GameCanvas.row; i++) {
			for (int j = 0; j < GameCanvas.col; j++) {
				if (GameCanvas.GameArray[i][j] != -1) {
					// Cells are dw by dh, and the grid starts below the top tenth of the screen,
					// so row 0 is the top row.
					GameCanvas.Image_Rect(j * widthgap, i * heightgap
							+ (GameCanvas.H * 0.1f), j * widthgap + widthgap, i
							* heightgap + (GameCanvas.H * 0.1f) + heightgap, c,
							Load_Bitmap.balloons[GameCanvas.GameArray[i][j]]);
				}
			}
		}

		// Draw Gift.
		for (int i = 0; i < GameCanvas.row; i++) {
			for (int j = 0; j < GameCanvas.col; j++) {
				// Gifts are drawn inset within their cells after the balloons, so each one shows
				// on top of the balloon in its cell.
				if (GameCanvas.TempGift[i][j] == 1) {
					GameCanvas.Image_Rect(j * widthgap + widthgap * 0.1f, i
							* heightgap + (GameCanvas.H * 0.1f) + heightgap
							* 0.1f, j * widthgap + widthgap * 0.9f, i
							* heightgap + (GameCanvas.H * 0.1f) + heightgap
							* 0.8f, c, Load_Bitmap.gift);
				}
			}
		}
	}

	// To drop the gift.
	public static void Add_Gift(Canvas c)
	{

		float widthgap = GameCanvas.dw;
		float heightgap = GameCanvas.dh;
		for (int i = 0; i < GameCanvas.row; i++) {
			for (int j = 0; j < GameCanvas.col; j++) {
				// A gift falls once its cell is empty. Clearing TempGift makes this happen only
				// once, and the gift then no longer counts toward a failed level in NoExplode.
				if (GameCanvas.GameArray[i][j] == -1
						&& GameCanvas.TempGift[i][j] == 1) {
					GiftX.add(j * widthgap);
					GiftY.add(i * heightgap + (GameCanvas.H * 0.1f));
					GameCanvas.TempGift[i][j] = 0;
				}
			}
		}
		giftcollector = false;
	}

	// To move the Gift.
	
	public static void Move_Gift(int i) {
	
		// A gift falls 1% of the height per frame: at H = 800, a gift starting at y = 80 is
		// removed and counted after 90 frames.
		GiftY.set(i, (GiftY.get(i) + (GameCanvas.H * 0.01f)));
		if (GiftY.get(i) >= GameCanvas.H) {
			GiftY.remove(i);
			GiftX.remove(i);
			Total_Gift++;
		}
		
	}	
	private static void Lower_panel(Canvas c)
	{
		GameCanvas.p.setColor(Color.BLACK);
		GameCanvas.p.setTextSize(GameCanvas.H * 0.03f);
		GameCanvas.p.setTypeface(Typeface.DEFAULT_BOLD);
		GameCanvas.p.setSubpixelText(true);
		GameCanvas.Image_Rect(0, GameCanvas.H * 0.9f, GameCanvas.W, GameCanvas.H, c, Load_Bitmap.lower);
		GameCanvas.Image_Rect(GameCanvas.W * 0.4f, GameCanvas.H * 0.9f, GameCanvas.W *0.55f, GameCanvas.H, c, Load_Bitmap.gift);
		// The level and score labels are centred on 10% and 85% of the width by subtracting half
		// their measured width.
		c.drawText("+"+Total_Gift, GameCanvas.W *0.56f,GameCanvas.H * 0.96f, GameCanvas.p);
		c.drawText(GameCanvas.ctx.getString(R.string.Level_Text), GameCanvas.W * 0.10f - (GameCanvas.p.measureText(GameCanvas.ctx.getString(R.string.Level_Text)) / 2), GameCanvas.H * 0.94f, GameCanvas.p);
		c.drawText(""+Balloon.Level, GameCanvas.W * 0.10f - (GameCanvas.p.measureText(""+Balloon.Level) / 2), GameCanvas.H * 0.99f, GameCanvas.p);
		c.drawText(GameCanvas.ctx.getString(R.string.Score_Text), GameCanvas.W * 0.85f - (GameCanvas.p.measureText(GameCanvas.ctx.getString(R.string.Score_Text)) / 2), GameCanvas.H * 0.94f, GameCanvas.p);
		c.drawText(""+LevelScore, GameCanvas.W * 0.85f - (GameCanvas.p.measureText(""+ LevelScore) / 2), GameCanvas.H * 0.99f, GameCanvas.p);
		
	    

	}
}
