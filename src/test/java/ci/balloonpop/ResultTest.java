/*
 * Ends level 1 with a single pair left and waits for the result panel to finish its animation,
 * then taps its buttons: home at 0.25 of the width, and next or retry at 0.75, both at 0.8 of the
 * height.
 */
package ci.balloonpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The end of a level and the result panel's buttons. */
public class ResultTest extends GameTest {

	/** Plays level 1 to its end: the last pair pops, with a gift left on the board or not. */
	static void endLevel(boolean giftLeft) throws InterruptedException {
		startLevel();
		board();
		GameCanvas.GameArray[11][0] = GameCanvas.GameArray[11][1] = 2;
		// Cell (0, 5) holds a checkerboard balloon that stays after the pair pops, so a gift there
		// is left on the board.
		GameCanvas.TempGift[0][5] = giftLeft ? 1 : 0;
		Play.TotalScore = 1000;
		pop(11, 0);
		waitFor(() -> Result.disp == 0 && !Result.anim);
	}

	@Test
	public void levelCompletesWithNoGiftLeftAndAddsTheLevelScore() throws Exception {
		endLevel(false);
		assertTrue(GameCanvas.lcomplete);
		assertFalse(GameCanvas.lfailed);
		// 1000 plus the pair's 25.
		assertEquals(1025, Play.TotalScore);
	}

	@Test
	public void levelFailsWithAGiftLeftAndRetryPlaysItAgain() throws Exception {
		endLevel(true);
		assertTrue(GameCanvas.lfailed);
		// A failed level adds nothing to the total.
		assertEquals(1000, Play.TotalScore);
		tap(0.75, 0.8);
		assertFalse(GameCanvas.lfailed);
		assertEquals(1, Balloon.Level);
		assertEquals(1, Balloon.MainLevel);
		assertEquals(0, Play.LevelScore);
		assertTrue(GameCanvas.GameArray[11][0] >= 0);
	}

	@Test
	public void nextPlaysAndUnlocksTheNextLevel() throws Exception {
		endLevel(false);
		tap(0.75, 0.8);
		assertFalse(GameCanvas.lcomplete);
		assertEquals(2, Balloon.Level);
		assertEquals(2, Balloon.MainLevel);
		assertTrue(GameCanvas.GameArray[11][0] >= 0);
	}

	@Test
	public void noLevelFollowsTheHundredth() throws Exception {
		endLevel(false);
		// Both are set to the last level before next is tapped.
		Balloon.Level = Balloon.MainLevel = 100;
		tap(0.75, 0.8);
		assertTrue(GameCanvas.lcomplete);
		assertEquals(100, Balloon.Level);
		assertEquals(100, Balloon.MainLevel);
	}

	@Test
	public void homeAfterACompletedLevelAdvancesTheLevel() throws Exception {
		endLevel(false);
		tap(0.25, 0.8);
		assertTrue(GameCanvas.ismainPageOpen);
		assertFalse(GameCanvas.lcomplete);
		assertEquals(2, Balloon.Level);
		assertEquals(2, Balloon.MainLevel);
	}
}
