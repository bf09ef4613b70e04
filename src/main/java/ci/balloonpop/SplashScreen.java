/*
 * Draws one splash frame per call: a black background, the logo, and a "Loading" label that gains
 * one letter every seven calls. A call counter drives both the label and the hand-off to image
 * loading, so the caller must invoke SplashCanvas once per frame. From the 50th call on, every
 * call also asks Load_Bitmap to load the images.
 */
package ci.balloonpop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

public class SplashScreen 
{
	public static boolean Loading_over = false;
	private  Paint paint;
	private Context ctx;
	private Load_Bitmap lbitmap;
	private   Bitmap comp_logo ;
	/**
	 * Counts SplashCanvas calls, starting at 0, and is never reset here.
	 */
	private int count;
	private ArrayList<String> text= new ArrayList<String>();
	private ArrayList<Float> x= new ArrayList<Float>();
	float slideOffset ;
	float factor; 
	
	public SplashScreen(Context context,float W,float H)
	{
		paint = new Paint();
		count = 0;
		ctx = context;
		lbitmap = new Load_Bitmap(context);
		comp_logo = BitmapFactory.decodeResource(ctx.getResources() ,R.drawable.ci);
		// The logo is scaled to a square half the screen width on each side; for example, W = 480
		// gives a 240 by 240 bitmap.
		comp_logo = Bitmap.createScaledBitmap(comp_logo, (int)(W*0.5), (int)(W*0.5), true);
		paint.setAntiAlias(true);
		paint.setSubpixelText(true);
		// The text size is 7% of the screen height, so the label scales with the display.
		paint.setTextSize((float)(H*0.07));
		paint.setColor(Color.WHITE);
		slideOffset = 0;
		factor = (slideOffset/50);
		System.out.println("a:"+slideOffset);
		
		text.add(0,"L");
		text.add(1,"o");
		text.add(2,"a");
		text.add(3,"d");
		text.add(4,"i");
		text.add(5,"n");
		text.add(6,"g");
		
		float tempx = (W/2 + slideOffset - (paint.measureText("LOADING"))/2);
		
			x.add(0,tempx);
			x.add(0,tempx+(W*0.01f));
			x.add(0,tempx+(W*0.02f));
			x.add(0,tempx+(W*0.03f));
			x.add(0,tempx+(W*0.04f));
			x.add(0,tempx+(W*0.05f));
			x.add(0,tempx+(W*0.01f));
	}

	public void SplashCanvas(Canvas canvas,float W,float H)
	{
		canvas.drawColor(Color.BLACK);
		// This centres the logo horizontally and places its top at 10% of the height.
		canvas.drawBitmap(comp_logo, (W/2)-(comp_logo.getWidth()/2), 0.1f*H , null);
		count++;
		
		// Calls 1 to 7 draw "L", calls 8 to 14 draw "Lo", and so on, until calls 43 to 50 draw the
		// full "Loading" for eight frames.
		if(count<=7)
		{
			// The x position uses the width of "LOADING" rather than the partial string, so the
			// left edge stays put while letters appear.
			canvas.drawText("L", (W/2 + slideOffset - (paint.measureText("LOADING"))/2), H*0.6f, paint);
			slideOffset = (int) (slideOffset-factor);
		}
		else if(count<=14)
		{
			canvas.drawText("Lo", (W/2 + slideOffset - (paint.measureText("LOADING"))/2), H*0.6f, paint);
			slideOffset = (int) (slideOffset-factor);
		}
		else if(count<=21)
		{
			canvas.drawText("Loa", (W/2 + slideOffset - (paint.measureText("LOADING"))/2), H*0.6f, paint);
			slideOffset = (int) (slideOffset-factor);
		}
		else if(count<=28)
		{
			canvas.drawText("Load", (W/2 + slideOffset - (paint.measureText("LOADING"))/2), H*0.6f, paint);
			slideOffset = (int) (slideOffset-factor);
		}
		else if(count<=35)
		{
			canvas.drawText("Loadi", (W/2 + slideOffset - (paint.measureText("LOADING"))/2), H*0.6f, paint);
			slideOffset = (int) (slideOffset-factor);
		}
		else if(count<=42)
		{
			canvas.drawText("Loadin", (W/2 + slideOffset - (paint.measureText("LOADING"))/2), H*0.6f, paint);
			slideOffset = (int) (slideOffset-factor);
		}
		else if(count>42&&count<=50)
		{
			canvas.drawText("Loading", (W/2 + slideOffset - (paint.measureText("LOADING"))/2), H*0.6f, paint);
			slideOffset = (int) (slideOffset-factor);
			
		}
		else
		{
			// From the 51st call the label is drawn centred without slideOffset.
			canvas.drawText("Loading", (W/2  - (paint.measureText("LOADING"))/2), H*0.6f, paint);
		}
				
		// The condition stays true once reached, so LoadImages runs on call 50 and on every later
		// call.
		if(count>=50)
		{
			lbitmap.LoadImages();
		}
	}
}
