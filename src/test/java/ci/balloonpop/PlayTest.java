/*
 * Plays level 1 on boards laid by GameTest.board, a checkerboard of colours 0 and 1, with chosen
 * cells set to 2 or 3 to make the groups under test. -1 marks an empty cell. Some tests call
 * Explode, Score and Play directly, without starting a level.
 */
package ci.balloonpop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Playing a level, and the rules of popping, scoring, sliding and gifts. */
public class PlayTest extends GameTest {

	@Test
	public void tapOnJoinedBalloonsPopsThemWithTheAnimationAndScores() throws Exception {
		startLevel();
		board();
		// Only these two balloons are joined, so popping them ends the level.
		GameCanvas.GameArray[11][0] = GameCanvas.GameArray[11][1] = 2;
		tapCell(11, 1);
		assertTrue(Explode.isReadyToAnimate);
		waitFor(() -> GameCanvas.lcomplete);
		assertEquals(-1, GameCanvas.GameArray[11][0]);
		assertEquals(-1, GameCanvas.GameArray[11][1]);
		assertEquals(25, Play.LevelScore);
	}

	@Test
	public void groupIsTheJoinedBalloonsOfOneColourWithoutDiagonals() {
		board();
		int[][] cells = {{3, 3}, {3, 4}, {4, 4}, {5, 4}, {6, 5}, {2, 2}};
		for (int[] cell : cells) {
			GameCanvas.GameArray[cell[0]][cell[1]] = 2;
		}
		// The index row * 11 + col picks cell (3, 3). Neighbours count only up, down, left or
		// right, so (6, 5) and (2, 2), which touch the group only diagonally, stay out.
		new Explode().expl(2, 3 * 11 + 3);
		assertEquals(4, Explode.tempCount);
		for (int k = 0; k < cells.length; k++) {
			assertEquals(k < 4, Explode.store_explode[cells[k][0]][cells[k][1]] != -1);
		}
		// Four balloons score 80.
		assertEquals(80, Score.localscore);
	}

	@Test
	public void loneBalloonNeitherPopsNorScores() throws Exception {
		startLevel();
		board();
		GameCanvas.GameArray[0][0] = 3;
		pop(0, 0);
		assertFalse(Explode.isReadyToAnimate);
		assertEquals(3, GameCanvas.GameArray[0][0]);
		assertEquals(0, Play.LevelScore);
	}

	@Test
	public void popOfFortyOrMoreAnimatesThenBalloonsRiseAndPlayGoesOn() throws Exception {
		startLevel();
		board();
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < GameCanvas.col; j++) {
				GameCanvas.GameArray[i][j] = 2;
			}
		}
		// A second pair keeps a move on the board after the big pop.
		GameCanvas.GameArray[11][0] = GameCanvas.GameArray[11][1] = 3;
		pop(0, 0);
		// The 44 balloons of rows 0 to 3 pop and the columns rise by four rows. Row 0 takes row
		// 4's 0, rows 8 to 11 empty, and the pair of 3s moves from row 11 to row 7.
		assertEquals(0, GameCanvas.GameArray[0][0]);
		assertEquals(-1, GameCanvas.GameArray[8][0]);
		pop(7, 1);
		// 68880 for the 44 balloons, plus 25 for the pair.
		assertEquals(68880 + 25, Play.LevelScore);
	}

	@Test
	public void scoreIs25ForTwo50ForThreeAndThenGrows() {
		// The index is the group size; a single balloon scores nothing.
		int[] scores = {0, 0, 25, 50, 80};
		for (int n = 1; n < scores.length; n++) {
			Explode.tempCount = n;
			new Score().score();
			assertEquals(scores[n], Score.localscore);
		}
	}

	@Test
	public void balloonsRiseIntoAPoppedRunOfEleven() throws Exception {
		startLevel();
		board();
		for (int i = 0; i < 11; i++) {
			GameCanvas.GameArray[i][5] = 2;
		}
		GameCanvas.GameArray[11][5] = 3;
		pop(4, 5);
		// The 3 from row 11 rises through the eleven emptied cells to row 0.
		assertEquals(3, GameCanvas.GameArray[0][5]);
		for (int i = 1; i < 12; i++) {
			assertEquals(-1, GameCanvas.GameArray[i][5]);
		}
	}

	@Test
	public void emptyColumnsArePushedOutwardOnBothHalves() {
		for (int i = 0; i < GameCanvas.row; i++) {
			for (int j = 0; j < GameCanvas.col; j++) {
				// Columns 2 and 7 are empty, and every other cell holds its column number.
				GameCanvas.GameArray[i][j] = j == 2 || j == 7 ? -1 : j;
			}
		}
		Play.horizontal_slide();
		// Empty column 2 leaves the left half at the left edge, and column 7 leaves the right half
		// at the right edge.
		assertArrayEquals(new int[] {-1, 0, 1, 3, 4, 5, 6, 8, 9, 10, -1}, GameCanvas.GameArray[11]);
		Play.giftcollector = false;
	}

	@Test
	public void giftFallsWhenItsCellEmptiesAndIsCountedOffScreen() throws Exception {
		startLevel();
		board();
		GameCanvas.GameArray[11][0] = GameCanvas.GameArray[11][1] = 2;
		// This second pair keeps the level from ending.
		GameCanvas.GameArray[5][5] = GameCanvas.GameArray[5][6] = 3;
		GameCanvas.TempGift[11][0] = 1;
		pop(11, 0);
		// The gift's cell emptied, so the gift leaves TempGift and joins the falling gifts.
		assertEquals(0, GameCanvas.TempGift[11][0]);
		assertEquals(1, Play.GiftY.size());
		waitFor(() -> Play.Total_Gift == 1);
	}
}
