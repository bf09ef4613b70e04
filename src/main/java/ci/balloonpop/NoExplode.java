/*
 * Checks whether the board still has a move and ends the level when it has none. expl writes into
 * store_explode the flat index i * c + j of every non-empty cell that equals an orthogonal
 * neighbour, and -1 everywhere else. If fewer than two cells are marked while no explosion
 * animation runs, the level fails when any gift is still on the board and completes otherwise.
 */
package ci.balloonpop;

public class NoExplode 
{
public static int[][] store_explode;
public static int tempCount;
public int[][] tempArray;
public static boolean nomatch = false;
public void expl(int[][] a)
{
	int r = GameCanvas.row;
	int c = GameCanvas.col;
	tempArray = a;
	// With c = 3, a row [5, 5, -1] at i = 0 gives [0, 1, -1].
	store_explode = new int[r][c];
	
	 for (int i = 0; i < r; i++) 
     {
        for (int j = 0; j < c; j++) 
        	store_explode[i][j] = -1;
     }
	
	 
	for (int i = 0; i < r; i++) 
	 {
	    for (int j = 0; j < c; j++) 
	    {
            if(tempArray[i][j] != -1)
	    	{
            	if(j > 1)
            	{
            		if(tempArray[i][j - 1] == tempArray[i][j])
	                {
		                  store_explode[i][j - 1]= ((i * c) + (j - 1));
		                  store_explode[i][j] = (i * c) + j;
	                }
            	}
            	if(j < c-1)
            	{
            		if(tempArray[i][j + 1] == tempArray[i][j])
	                {
		                  store_explode[i][j + 1]= ((i * c) + (j + 1));
		                  store_explode[i][j] = (i * c) + j;
	                }
            	}
            	if(i > 0)
            	{
            		if(tempArray[i - 1][j] == tempArray[i][j])
	                {
		                  store_explode[i - 1][j]=((i - 1)* c + j);
		                  store_explode[i][j] = (i * c) + j;
	                }
            	}
            	if(i < r-1)
            	{
            		if(tempArray[i + 1][j] == tempArray[i][j])
	                {
		                  store_explode[i + 1][j]=((i + 1)* c + j);
		                  store_explode[i][j] = (i * c) + j;
	                }
            	}
	    	}
	    }
	 }

	// if no blast was possible
	tempCount = 0;
	for (int i = 0; i < r; i++) 
	 {
	    for (int j = 0; j < c; j++) 
	    {
	    	if(store_explode[i][j] != -1)
	    		tempCount++;
	    }
	 }
	
	// Marks are always set in pairs, so the count is either 0 or at least 2.
	if(tempCount < 2 && !Explode.isReadyToAnimate)
	{

		int giftcounter = 0;
		 for ( int i = 0; i < r; i++) 
		 {
		    for (int j = 0; j < c; j++) 
		    {
		    	if(GameCanvas.TempGift[i][j] == 1)
		    		giftcounter++;
		    	
		    }
		 }
		 
		 if(giftcounter >= 1)
		 {
			 GameCanvas.lfailed = true;
			 System.out.println("level failed");
			 // Both outcomes start the result animation, with Result.disp set to the screen width.
			 Result.disp = GameCanvas.W;
			 Result.anim = true;
		 }
		 else
		 {
			 // The level score is added to the total only on completion.
			 GameCanvas.lcomplete = true;
			 Play.TotalScore = Play.TotalScore + Play.LevelScore;
			 System.out.println("level complete");
			 Result.anim = true;
			 Result.disp = GameCanvas.W;
		 }
	}

}

}
