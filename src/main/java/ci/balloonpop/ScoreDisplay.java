/*
 * Draws the leaderboard screen and switches tabs on touch. The shown list is flat, with three
 * strings per row placed in columns centred at 21%, 49% and 77% of W. Rows start at 30% of H and
 * are spaced 6.4% of H apart. A first entry of "NA" draws no rows. A touch on either tab button
 * sets dispflag and cf, and cf picks each button's sprite frame in Result.draw_button.
 */
package ci.balloonpop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

/**
 * Leaderboard screen with Day and MONTH tabs. A dispflag of 0 shows dayList and 1 shows monthList.
 */
public class ScoreDisplay {

	static int dispflag = 0;
	/**
	 * Sprite frame for each tab button. The selected tab has 1, and the screen starts on Day.
	 */
	static int []cf = {1,0};

	public static void Score_Canvas(Canvas c)
	{
		float disp=0;
		int i;
		GameCanvas.Image_Rect(0,0,GameCanvas.W,GameCanvas.H,c,Load_Bitmap.lbg);
		GameCanvas.p.setTextSize(GameCanvas.H/30f);
		try
		{
			// On an empty list, get(0) throws, so the catch below draws Loading in place of the
			// rows.
			if(!"NA".equals((dispflag==0 ? GameCanvas.dayList : GameCanvas.monthList).get(0)))
			{
				if(dispflag==0)
				{ 
					// The row count is size/3 rounded down, so a trailing partial row is skipped.
					// For example, 10 entries give 3 rows.
					for(i=0;i<GameCanvas.dayList.size()/3;i++)
					{
						c.drawText(GameCanvas.dayList.get(i*3),(float)(GameCanvas.W*0.21-GameCanvas.p.measureText(GameCanvas.dayList.get(i*3))/2),(float)(GameCanvas.H * 0.3+disp),GameCanvas.p);
						c.drawText(GameCanvas.dayList.get(i*3+1),(float)(GameCanvas.W*0.49-GameCanvas.p.measureText(GameCanvas.dayList.get(i*3+1))/2),(float)(GameCanvas.H * 0.3+disp),GameCanvas.p);
						c.drawText(GameCanvas.dayList.get(i*3+2),(float)(GameCanvas.W*0.77-GameCanvas.p.measureText(GameCanvas.dayList.get(i*3+2))/2),(float)(GameCanvas.H * 0.3+disp),GameCanvas.p);
						// The row step scales with the screen. For example, H=800 gives 51.2 px.
						disp+=GameCanvas.H*0.064;
					}
				}
				else 
					if(dispflag==1)
					{
						for(i=0;i<GameCanvas.monthList.size()/3;i++)
						{
							c.drawText(GameCanvas.monthList.get(i*3),(float)(GameCanvas.W*0.21-GameCanvas.p.measureText(GameCanvas.monthList.get(i*3))/2),(float)(GameCanvas.H * 0.3+disp),GameCanvas.p);
							c.drawText(GameCanvas.monthList.get(i*3+1),(float)(GameCanvas.W*0.49-GameCanvas.p.measureText(GameCanvas.monthList.get(i*3+1))/2),(float)(GameCanvas.H * 0.3+disp),GameCanvas.p);
							c.drawText(GameCanvas.monthList.get(i*3+2),(float)(GameCanvas.W*0.77-GameCanvas.p.measureText(GameCanvas.monthList.get(i*3+2))/2),(float)(GameCanvas.H * 0.3+disp),GameCanvas.p);
							disp+=GameCanvas.H*0.064;
						}
					}
			}
		}
		catch(Exception e)
		{
			// Any failure while reading the shown list, such as one not filled yet, shows this text
			// instead.
			c.drawText("Loading", GameCanvas.W*0.35f,GameCanvas.H*0.6f, GameCanvas.p);
		}


		GameCanvas.p.setTextSize(GameCanvas.H/28f);
		// These button rectangles are the same regions that click tests. Changing one means
		// changing the other.
		Result.draw_button( c, 0.08f*GameCanvas.W, 0.1f*GameCanvas.H, 0.35f*GameCanvas.W, 0.2f*GameCanvas.H, cf[0]);
		Result.draw_button( c, 0.64f*GameCanvas.W, 0.1f*GameCanvas.H, 0.91f*GameCanvas.W, 0.2f*GameCanvas.H, cf[1]);
		GameCanvas.p.setColor(Color.WHITE);
		c.drawText("Day", GameCanvas.W*0.21f-GameCanvas.p.measureText("Day")/2 ,GameCanvas.H*0.16f, GameCanvas.p);
		c.drawText("MONTH", GameCanvas.W*0.77f-GameCanvas.p.measureText("MONTH")/2 ,GameCanvas.H*0.16f, GameCanvas.p);
		GameCanvas.p.setColor(Color.BLACK);
		c.drawText("NAME", GameCanvas.W*0.21f-GameCanvas.p.measureText("NAME")/2 ,GameCanvas.H*0.25f, GameCanvas.p);
		c.drawText("SCORE", GameCanvas.W*0.49f-GameCanvas.p.measureText("SCORE")/2 ,GameCanvas.H*0.25f, GameCanvas.p);
		c.drawText("COUNTRY", GameCanvas.W*0.77f-GameCanvas.p.measureText("COUNTRY")/2 ,GameCanvas.H*0.25f, GameCanvas.p);
		// The shared paint is left white at the end of the frame.
		GameCanvas.p.setColor(Color.WHITE);

	}

	public static boolean onTouchEvent(MotionEvent event)
	{
		float mx,my;
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			mx = (int)event.getX();
			my = (int)event.getY();
			click(mx,my);
			break;
		}
		return true;
	}

	/**
	 * Both bounds are inclusive on each axis. The two regions do not overlap, so at most one tab
	 * is selected per touch.
	 */
	private static void click(float mx,float my) {
		if((mx >= GameCanvas.W*0.08 && mx <= GameCanvas.W*0.35) && (my >= GameCanvas.H*0.1 && my <= GameCanvas.H*0.2))
		{
			dispflag = 0;
			cf[0] = 1;
			cf[1] = 0;
		}
		if((mx >= GameCanvas.W*0.64 && mx <= GameCanvas.W*0.91) && (my >= GameCanvas.H*0.1 && my <= GameCanvas.H*0.2))
		{
			dispflag = 1;
			cf[0] = 0;
			cf[1] = 1;
		}

	}
}
