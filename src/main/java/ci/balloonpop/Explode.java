/*
 * Finds the group of same-valued cells connected to a tapped cell of GameCanvas.GameArray by
 * flood-filling through up, down, left and right neighbours. Cells are named by linear index
 * row*col+column; store_explode holds that index for each cell in the group and -1 elsewhere. A
 * group of two or more cells raises isReadyToAnimate and updates the score through Score.
 */
package ci.balloonpop;

public class Explode {
	private Score obj=new Score();
	static int color; 
	
	private boolean check;
	public static int[][] store_explode;
	
	public static boolean isReadyToAnimate=false;
	private int[][] temparray;
	 
	// Explode call animation
	
	static int tempCount;
	public void expl(int z,int ele)
	{
		// Copies the board so every comparison below sees it as it was when the tap arrived.
		temparray = new int[GameCanvas.row][GameCanvas.col];			
		for(int i = 0; i < GameCanvas.row;i++)
		{
			
			for(int j = 0; j < GameCanvas.col; j++)
			{
				
				temparray[i][j]=GameCanvas.GameArray[i][j];
			}	
		}
		color = z;
		try
		{
			store_explode=new int[GameCanvas.row][GameCanvas.col];
			for(int i=0;i<GameCanvas.row;i++)
			{
				for(int j=0;j<GameCanvas.col;j++)
				{
					store_explode[i][j]=-1;
				}	
			}
		}
		catch(Exception e)
		{
			System.out.println("e = "+e);
		}
		try
		{
			// Decodes the linear index; with col 8, ele 19 gives row 2, column 3, and only that
			// cell is seeded.
			int m=ele/GameCanvas.col;
			int n=ele%GameCanvas.col;
			for(int i=0;i<GameCanvas.row;i++)
			{
				for(int j=0;j<GameCanvas.col;j++)
				{
					if(i == m && j == n)
					{
						store_explode[i][j]=ele;
					}
				}
			}	
		}
		catch(Exception e)
		{
			System.out.println(e);
		}
		check=true;
		// Spread to same-colored neighbours until a pass adds nothing new
		l1:
		while(check)
		{
			// added counts across the whole pass, so once any cell joins, every later cell sets
			// check true and another pass runs; a pass that adds nothing leaves check false.
			int added=0;
			for(int i=0;i<GameCanvas.row;i++)
			{
				for(int j=0;j<GameCanvas.col;j++)
				{
					try
					{
						if(store_explode[i][j] != -1)
						{
							try
							{
								
								int rr=store_explode[i][j]/GameCanvas.col;
								int cc=store_explode[i][j]%GameCanvas.col;
							
								if(cc > 0)
								{
									if(temparray[rr][cc] == temparray[rr][cc-1] && store_explode[rr][cc-1]==-1)
									{
										store_explode[rr][cc-1]=rr*GameCanvas.col+(cc-1);
										added++;
									}
								}
								
								if(cc < GameCanvas.col-1)
								{
									if(temparray[rr][cc] == temparray[rr][cc+1] && store_explode[rr][cc+1]==-1)
									{
										store_explode[rr][cc+1]=rr*GameCanvas.col+(cc+1);
										added++;
									}
								}
								if(rr > 0)
								{
									if(temparray[rr][cc] == temparray[rr-1][cc] && store_explode[rr-1][cc]==-1)
									{
										store_explode[rr-1][cc]=(rr-1)*GameCanvas.col+cc;
										added++;
									}
								}
								
								if(rr < GameCanvas.row-1)
								{
									if(temparray[rr][cc] == temparray[rr+1][cc] && store_explode[rr+1][cc]==-1)
									{
										store_explode[rr+1][cc]=(rr+1)*GameCanvas.col+cc;
										added++;
									}
								}
								
								if(added > 0)
								{
									check=true;
								}
								else
								{
									check=false;
								}
							}
							catch(Exception e)
							{
								System.out.println("In manage again: "+e);
							}
						}
					}
					catch(Exception e)
					{
						System.out.println("In manage Again 22: "+e);
						continue l1;
					}
				}
			}
		}
		tempCount=0;
		for(int i=0;i<GameCanvas.row;i++)
		{
			for(int j=0;j<GameCanvas.col;j++)
			{
				if(store_explode[i][j] != -1)
				{
					tempCount++;
				}
			}
		}
		// A lone cell does not count: tempCount must reach 2 before the animation flag is set and
		// score is called.
		if(tempCount>=2)
		{
			isReadyToAnimate=true;
			obj.score();
		}
	}
}
