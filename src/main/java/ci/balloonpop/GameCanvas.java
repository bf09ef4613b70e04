/*
 * Hosts the game on a SurfaceView: a GameThread is started when the surface is created and stopped
 * when it is destroyed. onDraw shows the splash screen until the bitmaps are loaded, then the
 * main, level or play screen chosen by static page flags, and onTouchEvent routes touches by the
 * same flags. On the play screen a tap is mapped to a board cell and passed to Explode. The board
 * is held in static 12 by 11 arrays that Set_Matrix fills, and scores are fetched and submitted on
 * background threads through shared static lists and Play.TotalScore.
 */
package ci.balloonpop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class GameCanvas extends SurfaceView implements SurfaceHolder.Callback {
   
	/**
	 * Static so the static submitdailoge can build its Dialog; it is set only by the constructor,
	 * so a GameCanvas must exist before that method is called.
	 */
	public static Context ctx;

	LevelPage lobj = new LevelPage();
	Main_Screen mobj = new Main_Screen();
	Explode exobj = new Explode();
	
	/**
	 * Screen size in pixels taken from the display metrics, not from the view's own size.
	 */
	public static float H, W;
	private SplashScreen splashscreen;
	static Typeface font;
	static Typeface font_Result;
	static int row = 12 , col = 11;

	private GameThread thread;
	static ArrayList<Integer> Random = new ArrayList<Integer>();

	static int[][] GameArray = new int[row][col];			   //random position of Balloons in vaious colours were selected .
	static int[][] TempGift = new int[row][col];			  // counting position of conditiong satisfied balloons.
	static int dh, dw;  									 // height and width of each Balloons

	static int[] D_select = new int[4];                        //selects random position for balls for each cell
	
	/**
	 * While either flag is true, onTouchEvent hands touches to Result instead of the board.
	 */
	public static boolean lfailed= false;
	public static boolean lcomplete = false;

	public static float moreb;
    static Paint p= new Paint();

    /**
     * onDraw and onTouchEvent test these flags in the order main, level, game, so the main page
     * wins if several are true at once.
     */
    public static boolean isLevelPageOpen = false;
    public static boolean ismainPageOpen = true;
    public static boolean gamestart=false;
    
    static ScoreGet scoregetObj = new ScoreGet();
	public static Thread t;
	/**
	 * Flat lists with three strings per score entry, in the order name, score, country.
	 */
	public static ArrayList<String> dayList = new ArrayList<String>();
	public static ArrayList<String> monthList = new ArrayList<String>();
	
	public GameCanvas(Context context, AttributeSet attrs) {
		super(context,attrs);
		getHolder().addCallback(this);
		setFocusable(true);
		ctx=context;
		
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		W =  metrics.widthPixels;
		H =  metrics.heightPixels;
		// The board gets 80% of the height split into 12 rows; for example W=1080 and H=1920 give
		// dh=(1920-384)/12=128 and dw=(int)(1080/11f)=98.
		dh = (int) ((H - (H*0.2f))/row);
		dw = (int) (W/col);
		splashscreen = new SplashScreen(context, W, H);
		moreb = H*0.035f;
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		p.setTypeface(Typeface.DEFAULT_BOLD);
		font = Typeface.createFromAsset(ctx.getAssets(),"Future TimeSplitters.otf");
		font_Result = Typeface.createFromAsset(ctx.getAssets(),"xtrchr.ttf");
	}


	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceCreated(SurfaceHolder holder) {	
		// A new thread is made on each surface creation because a Thread that has run cannot be
		// started again.
		thread = new GameThread(getHolder(), this);
		thread.setRunning(true);
		thread.start();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {   
		boolean retry = true;
		// The run flag is cleared first, then join is retried until it succeeds, so the thread has
		// finished drawing before the surface goes away.
		thread.setRunning(false);
		while(retry){
		try{
			thread.join();
			retry = false;
		}catch(InterruptedException e){
			
		}
		}
	}

	public void onDraw(Canvas canvas){
		super.onDraw(canvas);
		try{
			// Loading_over is set at the end of Load_Bitmap.LoadImages, so page drawing only
			// starts once every bitmap is assigned.
			if(SplashScreen.Loading_over){
			  if(ismainPageOpen){
				  mobj.main_canvas(canvas);
			  }else if(isLevelPageOpen){
				  lobj.Level_Canvas(canvas);
			  }else if(gamestart){
				  Play.Play_Canvas(canvas);
			  }
			 // Drawn after whichever page was chosen, so it sits on top of all pages once loading
			 // is over.
			 Add_Draw.Add_Canvas(canvas);
			}else {
				splashscreen.SplashCanvas(canvas,W,H);
	          }
		}catch (Exception e) {
		}
		
	}
    
    synchronized public boolean onTouchEvent(MotionEvent e){
    	if(ismainPageOpen){
    		mobj.onTouchEvent(e);
    	}else if(isLevelPageOpen){
    		lobj.onTouchEvent(e);
    	}else if(lcomplete || lfailed){
    		Result.onTouchEvent(e);
    	}else {
            switch(e.getAction()){
        	case MotionEvent.ACTION_DOWN:
        		float newx=(int)e.getX();
        		float y=(int)e.getY();    
        	    Add_Draw.add_click(y);        		
        		// The raw y is kept for the band checks and the ad click; newy is shifted by the
        		// top band of 0.1H because row 0 starts there.
        		float newy=((int) e.getY())-(H*0.1f);
        		Play.count=11;
				// With dw=98, dh=128 and H=1920, a tap at (300, 500) gives xx=3 and newy=308, so
				// yy=2.
				int xx = (int) (newx/dw);
				int yy=(int) (newy/dh);
				// The y check is needed because the int cast truncates toward zero: y=100 gives
				// newy=-92 and yy=0, which would hit row 0. xx<col is needed because leftover
				// pixels on the right give x=1079 a column of 11.
				if(yy<row && xx < col && y>(H*0.1) ){
				int z=GameArray[yy][xx];
				// Row-major cell index; row 2, column 3 gives 11*2+3=25.
				int ele=col*yy+xx;
				if(GameArray[yy][xx]!=-1){
					// No new explosion starts while Explode.isReadyToAnimate is true.
					if(!Explode.isReadyToAnimate){               
					  if(y<=H*0.9f){					                                                                                                                           
						exobj.expl(z,ele);
					  }
				    }
				}
			}
			
              }
    	}
		// Returning true, even for ACTION_DOWN, keeps the rest of the gesture coming to this view.
		return true;
    }
    
	/**
	 * Stretches the whole bitmap into the given rectangle, with corners truncated to int and the
	 * default paint.
	 */
	public static void Image_Rect(float xx1, float yy1, float xx2, float yy2, Canvas canvas, Bitmap image) {
		  Rect src = new Rect(0, 0, image.getWidth(), image.getHeight());
		  Rect dst = new Rect((int) xx1, (int) yy1, (int) xx2, (int) yy2);           
		  canvas.drawBitmap(image, src, dst, null); 
		  }

	
	public static void selectball(){                //selects Random position for balls for each cell
		// Shuffles 0..6 and keeps the first four, so a board uses four different balloon images
		// out of the seven in Load_Bitmap.balloons.
		Random=randomnogenerator(4);
		for(int i=0;i<D_select.length;i++){
			 D_select[i]=Random.get(i);
		}
	}

	
	/**
	 * Returns each index of Load_Bitmap.balloons once, in shuffled order; its size follows the
	 * array length of 7 even before the bitmaps are decoded.
	 */
	public static ArrayList<Integer> randomnogenerator(int lastpos) { //provides seris of random no!.
        ArrayList<Integer> ArrayRandom = new ArrayList<Integer>();
        for(int i=0;i<Load_Bitmap.balloons.length;i++){
        	ArrayRandom.add(i);
        }
        Collections.shuffle(ArrayRandom);
		return ArrayRandom;
	}
	
	public static void fillball(){                              //randomly put balls in Array.
		// Each cell is drawn independently, so any of the four chosen images may appear any number
		// of times, including none.
		Random r = new Random();
		for(int i=0;i<row;i++)
		       for(int j=0;j<col;j++)
		    	   GameArray[i][j] = D_select[r.nextInt(D_select.length)];
	}

       
	/**
	 * Called by LevelPage.Get_Level when an unlocked level is chosen; it rebuilds the gift layout
	 * and the whole board each time.
	 */
	public static void Set_Matrix(int level){
		
		// Gift runs before the board is filled, and its array is copied into TempGift cell by cell
		// afterwards.
		Gift_Martix.Gift(level);                                //all condition are satisfied.
		selectball();                                           //put iteam in Array
		fillball();
		
		// Copies int values, so later changes to TempGift leave Gift_Martix.Giftarray as Gift
		// built it.
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				TempGift[i][j] = Gift_Martix.Giftarray[i][j];
			}
		}
	}
	
	/**
	 * Loads the day and then the month lists on one background thread; t keeps a reference to that
	 * thread.
	 */
	static public void Score_Thread(){
		try {
			t = new Thread(new Runnable() {
				public void run() {
			         synchronized (this) {
				      // Both fill methods read the results from XMLParser's statics, so running
				      // them one after the other on one thread keeps the month request from
				      // replacing the day results mid-loop.
				      fillDayList("day");
				      fillMonthList("month");
			         } 
					}
				});
			t.start();
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Reads XMLParser.Arrlen and objScore right after getScore returns and appends to dayList
	 * without clearing it, so each call adds another set of triples.
	 */
	private static void fillDayList(String type){
		scoregetObj.getScore(type,Defaultdata.pid_game,Defaultdata.score_row);
		for(int i = 0; i < XMLParser.Arrlen; i++) {
			dayList.add(XMLParser.objScore[i].GetName());
			dayList.add(XMLParser.objScore[i].GetScore());
			dayList.add(XMLParser.objScore[i].GetCountry());
		}
	}
	
	private static void fillMonthList(String type){
        scoregetObj.getScore(type, Defaultdata.pid_game, Defaultdata.score_row);
	    for(int i = 0; i < XMLParser.Arrlen; i++) {
		    monthList.add(XMLParser.objScore[i].GetName());
		    monthList.add(XMLParser.objScore[i].GetScore());
			monthList.add(XMLParser.objScore[i].GetCountry());
	       }
	}
 
	
	/**
	 * Shows the score as it stands when the dialog opens; the name is read only when the button is
	 * pressed.
	 */
	public static void submitdailoge(){
		final Dialog dialog = new Dialog(ctx);		
	    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_enter_name);
		
		Button click = dialog.findViewById(R.id.submitButton);
        final EditText name = dialog.findViewById(R.id.enterName);

    	TextView score = dialog.findViewById(R.id.score);
    	score.setText(""+Play.TotalScore);
		
		click.setOnClickListener(new View.OnClickListener() {							
			@Override
			public void onClick(View v) {
				String username = name.getText().toString();
				// The submit runs on its own thread, so the main page flag is set and the dialog
				// closed without waiting for it.
				threadSubmit(username);
				ismainPageOpen = true;
				dialog.dismiss();
			}
		});		
		dialog.show();
	    }
	
	/**
	 * Wraps submitProcess in a new thread so the score request doesn't block the calling thread.
	 */
	public static void threadSubmit(final String name){
		try {
			new Thread(new Runnable() {
				
				public void run() {
			         synchronized (this) {
			        	 submitProcess(name);
			         } 
					}
				}).start();
		} catch (Exception e) {
		}
	}
	
	public static void submitProcess(String username){
		
		// parseInt throws if pid_game is not a decimal integer, and this happens before the total
		// is cleared.
		int pid = Integer.parseInt(Defaultdata.pid_game);
		// Example: "  red fox runs fast " is trimmed to 17 characters, cut to "red fox ru", then
		// sent as "red_fox_ru".
		String userName = username.trim();
		if(userName.length()==0){
			userName = "NA";
		}
		if(userName.length() > 10){
			userName = userName.substring(0, 10);
		}
		// Spaces are replaced after the cut, so the swap to underscores can't change the
		// 10-character limit.
		userName=userName.replace(" ", "_");
		ScoreSubmission scoresubObj = new ScoreSubmission();
		// The total is cleared before the request, so points of a game that starts while it is
		// under way are kept when it returns.
		int score = Play.TotalScore;
		Play.TotalScore =0;
		scoresubObj.submitScore(userName,pid,score);
		System.out.println("submit over");
		
	}
	
}
