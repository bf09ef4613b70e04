/*
 * Draws the level-select page and handles its touches. Levels are shown twenty per page over five
 * pages chosen by the static flag; levels up to Balloon.MainLevel get a number, the rest a lock. A
 * press on an unlocked cell starts that level through GameCanvas.Set_Matrix and the page flags.
 * The corner buttons show a pressed frame on press and change page on release, using the position
 * saved at the press.
 */
package ci.balloonpop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;

public class LevelPage {
	
	Paint withoutStroke = new Paint();
	float x, y;
	/**
	 * Current page, 0 to 4; page flag starts at level flag*20+1.
	 */
	public static int flag = 0;
	/**
	 * Frame index into the two-frame button sprite: 0 picks the left half and 1 the right half.
	 */
	int cfn = 0, cfb = 1 ;          //Counters for Front and Back button click
	int counter = 0;
	
	/**
	 * Indexed by a cell's 1-based position on the page (1 to 20) to choose the balloon image drawn
	 * for that cell.
	 */
	static int array[] = new int[100];
	
	public static boolean isopen = false;
	/**
	 * Raises MainLevel to Level when the level just set is higher, so MainLevel keeps the highest
	 * level reached; it also resets the text paint.
	 */
	public void getLevelNo() {
		
		if(Balloon.Level >= Balloon.MainLevel)
			Balloon.MainLevel = Balloon.Level;
		
	  withoutStroke.setAntiAlias(true);
	  withoutStroke.setSubpixelText(true);
	  withoutStroke.setTypeface(Typeface.DEFAULT_BOLD);
	}
	
	public void Level_Canvas(Canvas canvas) {
		getLevelNo();
		GameCanvas.p.setAntiAlias(true);
		GameCanvas.Image_Rect(0, 0, GameCanvas.W, GameCanvas.H, canvas,Load_Bitmap.lbg);
		int tempcount = 0;
		withoutStroke.setColor(Color.WHITE);
		withoutStroke.setTextSize(GameCanvas.H / 20);
		GameCanvas.p.setTypeface(Typeface.DEFAULT_BOLD);
		
        // counter starts one below the page's first level; with flag=1 and MainLevel=23, cells
        // show 21, 22 and 23 and the other 17 are locked.
        counter = (flag*20);
        getLevelNo();
		// Cell (i, j) spans x from 0.26W*j to 0.26W*j+0.2W and y from 0.1H+0.15H*i to
		// 0.25H+0.15H*i; Get_Level tests the same bounds.
		for (int i = 0; i < 5; i++)
					for (int j = 0; j < 4; j++) {
					tempcount++;
					// counter only grows on unlocked cells, so after the first locked cell every
					// later cell on the page is locked too.
					if( counter < Balloon.MainLevel ) {
					GameCanvas.Image_Rect((j * GameCanvas.W * 0.06f)	+ j* GameCanvas.W * 0.2f,
							GameCanvas.H * 0.1f + i *GameCanvas.H * 0.15f, (j * GameCanvas.W * 0.06f)
							+ j * GameCanvas.W * 0.2f + GameCanvas.W * 0.2f, GameCanvas.H* 0.1f + GameCanvas.H * 0.15f + i * GameCanvas.H * 0.15f,
							canvas, Load_Bitmap.balloons[array[tempcount]]);	
					
					
					
					// Centres the number on the cell by subtracting half its measured width from
					// the cell's middle.
					canvas.drawText(String.valueOf(counter+1), (j * GameCanvas.W * 0.2f)+ j * GameCanvas.W * 0.06f +  (GameCanvas.W * 0.2f)/2 - withoutStroke.measureText(String.valueOf(counter+1))/2 , 
							GameCanvas.H * 0.1f + (i * GameCanvas.H * 0.15f)+(GameCanvas.H*0.09f), withoutStroke);	
					counter ++;
					}else {
						GameCanvas.Image_Rect((j * GameCanvas.W * 0.06f)	+ j* GameCanvas.W * 0.2f,
								GameCanvas.H * 0.1f + i *GameCanvas.H * 0.15f, (j * GameCanvas.W * 0.06f)
								+ j * GameCanvas.W * 0.2f + GameCanvas.W * 0.2f, GameCanvas.H* 0.1f + GameCanvas.H * 0.15f + i * GameCanvas.H * 0.15f,
								canvas, Load_Bitmap.balloons[array[tempcount]]);	
						
						// The lock is inset by 0.05W on each side and 0.04H top and bottom inside
						// the balloon's rectangle.
						GameCanvas.Image_Rect((j * GameCanvas.W * 0.06f)	+ j* GameCanvas.W * 0.2f+GameCanvas.W*0.05f,
								GameCanvas.H * 0.1f + i *GameCanvas.H * 0.15f+(GameCanvas.H*0.04f), (j * GameCanvas.W * 0.06f)
								+ GameCanvas.W * 0.2f + j * GameCanvas.W * 0.2f-GameCanvas.W*0.05f, GameCanvas.H* 0.1f + GameCanvas.H * 0.15f + i * GameCanvas.H * 0.15f-(GameCanvas.H*0.04f),
								canvas, Load_Bitmap.lock);	
					}
		}
		
		
		// For Level Change
		withoutStroke.setTextSize(GameCanvas.H / 15);
		// Page numbers 1 to 5 sit 0.1W apart from 0.275W along the bottom band, with the current
		// page in red.
		for(int i = 1; i<=5; i++){
			if (i == flag+1) {
				withoutStroke.setColor(Color.RED);
				canvas.drawText(""+i,GameCanvas.W*0.275f+(i-1)*(GameCanvas.W*0.1f),(float)(GameCanvas.H*0.97),withoutStroke);
			}else{
				withoutStroke.setColor(Color.BLACK);
				canvas.drawText(""+i,GameCanvas.W*0.275f+(i-1)*(GameCanvas.W*0.1f),(float)(GameCanvas.H*0.97),withoutStroke);
					}
				}
		
		
        
		// Source rectangle takes the half of the sprite picked by cfn, and the prev button below
		// uses cfb the same way.
		Rect src=new Rect(cfn*(Load_Bitmap.next.getWidth()/2),0,(cfn*(Load_Bitmap.next.getWidth()/2))+(Load_Bitmap.next.getWidth()/2),(Load_Bitmap.next.getHeight()));              
		Rect dst=new Rect((int) (GameCanvas.W*0.8f),(int) (GameCanvas.H*0.9),(int) GameCanvas.W,(int) GameCanvas.H);
		canvas.drawBitmap(Load_Bitmap.next, src, dst,null);
		
		Rect src1=new Rect(cfb*(Load_Bitmap.next.getWidth()/2),0,(cfb*(Load_Bitmap.next.getWidth()/2))+(Load_Bitmap.next.getWidth()/2),(Load_Bitmap.next.getHeight()));              
		Rect dst1=new Rect(0,(int) (GameCanvas.H*0.9),(int) (GameCanvas.W*0.2),(int) GameCanvas.H);
		canvas.drawBitmap(Load_Bitmap.prev, src1, dst1,null);

	}

	/**
	 * Press stores the position and runs click and Get_Level; release runs buttonclick, which
	 * reuses that stored press position rather than where the finger lifted.
	 */
	@SuppressWarnings("deprecation")
	public boolean onTouchEvent(MotionEvent e){
		switch(e.getAction()){
		case MotionEvent.ACTION_DOWN:
			x=(int) e.getX();    
			y=(int) e.getY();
			click();
			Get_Level();
			
			break;
		case MotionEvent.ACTION_UP:
			try{
			buttonclick();
			}catch (Exception e1) {
			}
			break;
		}
		return true;
	}
	
	
    /**
     * Back wraps from page 0 to 4 and next from 4 to 0, and both restore the unpressed frame.
     */
    private void buttonclick() {
    		
			if(x>0 && x<=(int) (GameCanvas.W*0.2) && y>GameCanvas.H*0.9 && y<=(int) GameCanvas.H){
				flag--;
				cfb=1;
				if(flag < 0)
					flag=4;			
				}
        
			if(x>(GameCanvas.W*0.8) && x<=GameCanvas.W && y>GameCanvas.H*0.9 && y<=(int) GameCanvas.H){
				cfn=0;
				flag++;
				if(flag > 4)
					flag =0;
				}
			
		
	 }
	
	/**
	 * Switches a corner button to its pressed frame while it is held.
	 */
	private void click(){
		if(x>0 && x<=(int) (GameCanvas.W*0.2) && y>GameCanvas.H*0.9 && y<=(int) GameCanvas.H){
			cfb=0;		
		}
    	
		if(x>(GameCanvas.W*0.8) && x<=GameCanvas.W && y>GameCanvas.H*0.9 && y<=(int) GameCanvas.H){
			cfn=1;
		}
		
	}
	
	/**
	 * levelcount gains one for each cell not hit, so it equals the hit cell's level; on page 0,
	 * row 1 and column 2 give 1+6=7.
	 */
	private void Get_Level(){
		int levelcount = 1 + (flag*20);
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 4; j++) {	
		
				if (x >= (j * GameCanvas.W * 0.06f) + j * GameCanvas.W * 0.2f && x <= (((j * GameCanvas.W * 0.06f) + j * GameCanvas.W * 0.2f) + GameCanvas.W * 0.2f)
						&& y >= GameCanvas.H * 0.1f + i * GameCanvas.H * 0.15f && y <= (GameCanvas.H * 0.1f + GameCanvas.H * 0.15f + i * GameCanvas.H * 0.15f)){
					// A hit on a locked cell starts nothing and only counts like a miss.
					if(levelcount <= Balloon.MainLevel){
						Balloon.Level = levelcount;
						GameCanvas.isLevelPageOpen=false;
			  		    GameCanvas.gamestart=true;
			  		    GameCanvas.Set_Matrix(Balloon.Level);
					}else
						levelcount++;
				}else
					levelcount++;
			}
		}

	}
	
}
