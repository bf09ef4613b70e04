/*
 * Draws an explosion animation over each grid cell that Explode.store_explode marks with a value
 * other than -1. Frames come from a sprite sheet split into a 7 by 7 grid, where the column is the
 * frame and the row is Explode.color. All state is static and advances once per call. After seven
 * frames it resets to frame 0 and clears Explode.isReadyToAnimate.
 */
package ci.balloonpop;

import android.graphics.Canvas;
import android.graphics.Rect;

public class SpriteAnimation {

	static int currentFrame = 0;
	static Rect sourceRect;
	static Rect destRect;
	static int spritedelay = 1;
	static int tempcocount ;
	static int ball_color = 0;
	static boolean spbool = false;

	public static void SpriteCanvas(Canvas canvas)
	{
		// Each sheet cell is one seventh of the bitmap; the division is done on integers, so a
		// 700-pixel-wide sheet gives sw = 100.
		float sh = Load_Bitmap.sprite.getHeight()/7;
		float sw = Load_Bitmap.sprite.getWidth()/7;

		spritedelay++;
		if(spritedelay >=1000)
		{
			spritedelay = 0;
		}
		
		
		ball_color = Explode.color;


		for(int i = 0;i<GameCanvas.row;i++)
		{
			for(int j = 0;j<GameCanvas.col;j++)
			{

				if(Explode.store_explode[i][j] != -1)
				{
					float left = GameCanvas.dw*j;
					float w = GameCanvas.dw ;
					float h = GameCanvas.dh;
					float top = (float) ((GameCanvas.H*0.1)+(GameCanvas.dh*i));
					float centerx = left + (GameCanvas.dw/2)   ;
					float centery = top +  (GameCanvas.dh/2)   ;

					if(spritedelay% 1 == 0)
					{
						// For example, frame 2 with colour 3 and 100-pixel cells selects the
						// source rectangle (200, 300, 300, 400).
						sourceRect = new Rect((int)(currentFrame*sw), (int)(ball_color*sh),(int)((currentFrame*sw)+sw),(int)((ball_color*sh)+sh));
						// Only the first marked cell in a call advances the frame, because spbool
						// is cleared here and set again only after both loops finish.
						if(spbool)
						{
							currentFrame++;
							spbool = false;
						}
					}
					// The sprite is stretched to fill the cell, centred on it.
					destRect = new Rect((int)(centerx-(w*0.5)),(int)(centery- (h*0.5)),(int)(centerx + (w*0.5)),(int)(centery+(h*0.5)));
					canvas.drawBitmap(Load_Bitmap.sprite, sourceRect, destRect, GameCanvas.p);

				}
			}
		}
		spbool = true;
		// Frames 0 to 6 are valid, so reaching 7 ends the animation until Explode requests
		// another.
		if(currentFrame>=7)
		{
			currentFrame = 0;
			Explode.isReadyToAnimate = false;

		}



	}

}
