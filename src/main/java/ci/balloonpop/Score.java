/*
 * Sets localscore from Explode.tempCount: 25 for 2, 50 for 3, and (n−2)(n−3)·40 above that. For
 * example, 5 gives 240; fewer than 2 gives 0.
 */
package ci.balloonpop;

public class Score
{
	public static int localscore;
	
	public void score()
	{
		int balldestroyCount = Explode.tempCount;

		if(balldestroyCount==2)
			localscore=25;
		else if(balldestroyCount==3)
			localscore=50;
		else if(balldestroyCount>3)
			localscore = (balldestroyCount-2)*(balldestroyCount-3)*40;
		else
			localscore=0;
	}
}
