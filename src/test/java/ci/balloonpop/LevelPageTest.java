/*
 * Drives the level page by taps at fractions of the screen. It checks that locked tiles draw a
 * lock, that the page arrows wrap between pages 0 and 4, and that an open tile starts its level.
 */
package ci.balloonpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;

/** The level page. */
public class LevelPageTest extends GameTest {
	static final int LOCK = Color.rgb(70, 70, 70);

	@Test
	public void lockedLevelsShowALockAndTheFirstTileStartsLevelOne() throws Exception {
		tap(0.5, 0.5);
		// On a fresh install only level 1 is open, so the tile at 0.36 shows the lock colour and
		// the first tile does not.
		assertEquals(LOCK, pixel(0.36, 0.175));
		assertFalse(LOCK == pixel(0.1, 0.175));
		tap(0.1, 0.15);
		assertTrue(GameCanvas.gamestart);
		assertEquals(1, Balloon.Level);
		int gifts = 0;
		for (int i = 0; i < GameCanvas.row; i++) {
			for (int j = 0; j < GameCanvas.col; j++) {
				gifts += GameCanvas.TempGift[i][j];
				assertTrue(GameCanvas.GameArray[i][j] >= 0);
			}
		}
		// Level 1 gets 1 + (1 - 1) / 10 = 1 gift.
		assertEquals(1, gifts);
	}

	@Test
	public void pagesWrapBothWays() {
		tap(0.5, 0.5);
		// The left arrow on page 0 wraps to the last page, 4, and the right arrow on page 4 wraps
		// back to 0.
		tap(0.1, 0.95);
		assertEquals(4, LevelPage.flag);
		tap(0.9, 0.95);
		assertEquals(0, LevelPage.flag);
	}

	@Test
	public void aTileGivesItsLevelNumberAndALockedTileDoesNothing() {
		Balloon.MainLevel = 23;
		tap(0.5, 0.5);
		tap(0.9, 0.95);
		// On page 1 the tile at 0.85 lies past MainLevel 23, so tapping it leaves the page open;
		// the tile at 0.6 starts level 23.
		tap(0.85, 0.15);
		assertTrue(GameCanvas.isLevelPageOpen);
		tap(0.6, 0.15);
		assertEquals(23, Balloon.Level);
		assertTrue(GameCanvas.gamestart);
	}
}
