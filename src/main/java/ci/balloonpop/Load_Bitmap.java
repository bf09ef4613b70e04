/*
 * Decodes every drawable the game draws into static fields, so the page, board and splash code
 * read shared bitmaps without a context. LoadImages must run once before any page but the splash
 * is drawn; it sets SplashScreen.Loading_over only after every field is assigned, which is what
 * makes GameCanvas.onDraw leave the splash screen. next and prev hold two frames side by side,
 * read as halves by LevelPage.
 */
package ci.balloonpop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Load_Bitmap {
	
	/**
	 * Kept per instance because LoadImages is not static and needs resources to decode from.
	 */
	private android.content.Context ctx;
	
	public static Bitmap bg;
	public static Bitmap mbg;
	public static Bitmap lbg;
	public static Bitmap gift;
	public static Bitmap next;
	public static Bitmap prev;
	public static Bitmap botadd;
	public static Bitmap topadd;
	public static Bitmap lower;
	public static Bitmap rbutton;
	public static Bitmap rpannel;
	/**
	 * Fixed at seven slots; GameCanvas.randomnogenerator takes its list size from this length, so
	 * adding an image here needs another decode in LoadImages.
	 */
	public static Bitmap [] balloons = new Bitmap[7];
	public static Bitmap mbutton;
	public static Bitmap lock;
	public static Bitmap sprite;
	
	public Load_Bitmap(Context context){
	    ctx = context;
	 }
	
	/**
	 * Runs on the caller's thread and decodes each resource at once, so the time it takes grows
	 * with every image added.
	 */
	public void LoadImages() {
		
		         Load_Bitmap.bg = BitmapFactory.decodeResource(ctx.getResources(),R.drawable.bg);
                 Load_Bitmap.mbg = BitmapFactory.decodeResource(ctx.getResources(),R.drawable.mbg);
		         Load_Bitmap.lbg = BitmapFactory.decodeResource(ctx.getResources(),R.drawable.lbg);
		         Load_Bitmap.gift = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.gift); 
		         Load_Bitmap.botadd = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.botadd);  
		         Load_Bitmap.topadd = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.topadd);  
		         Load_Bitmap.lower = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.lower);   
		         Load_Bitmap.rbutton = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.rbutton);   
		         Load_Bitmap.rpannel = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.rpannel);  
		         
		         balloons[0] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.b1);
		         balloons[1] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.b2);
		         balloons[2] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.b3); 
		         balloons[3] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.b4); 
		         balloons[4] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.b5);
		         balloons[5] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.b6);
		         balloons[6] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.b7);
		         
		         Load_Bitmap.mbutton = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.mb);
		         Load_Bitmap.lock = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.lock);
		         Load_Bitmap.next = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.nextb);
		         Load_Bitmap.prev = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.backb);
		         Load_Bitmap.sprite = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.sp);
		         // Set last, so a reader that sees the flag true finds every bitmap above already
		         // assigned.
		         SplashScreen.Loading_over = true;
	        }
}
