package ci.balloonpop;

import static org.junit.Assert.fail;

import android.graphics.Color;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game before each test as BalloonRun does, from the state of a fresh install (the game
 * keeps its state in static fields), and waits for the main menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBitmapSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {
	Balloon balloon;

	@Before
	public void startGame() throws Exception {
		SplashScreen.Loading_over = false;
		GameCanvas.ismainPageOpen = true;
		GameCanvas.isLevelPageOpen = GameCanvas.gamestart = GameCanvas.lcomplete = GameCanvas.lfailed = false;
		GameCanvas.dayList.clear();
		GameCanvas.monthList.clear();
		Main_Screen.highscoreclick = Explode.isReadyToAnimate = Play.giftcollector = false;
		Balloon.MainLevel = 1;
		Balloon.Level = 0;
		Play.TotalScore = Play.LevelScore = Play.Total_Gift = Explode.tempCount = LevelPage.flag = 0;
		Play.GiftX.clear();
		Play.GiftY.clear();
		balloon = BalloonRun.start();
		waitFor(() -> SplashScreen.Loading_over);
		BalloonRun.settle(200);
	}

	@After
	public void stopGame() {
		BalloonRun.controller.pause().stop().destroy();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Checked between frames, while the game thread does not draw.
		for (int i = 0; i < 300; i++) {
			synchronized (BalloonRun.game.getHolder()) {
				if (condition.getAsBoolean()) {
					return;
				}
			}
			BalloonRun.settle(50);
		}
		fail("the game did not get there");
	}

	/** Taps the point at these fractions of the screen's width and height. */
	static void tap(double x, double y) {
		BalloonRun.tap((float) (GameCanvas.W * x), (float) (GameCanvas.H * y));
		BalloonRun.idle();
	}

	/** Taps the balloon in that row and column of the board. */
	static void tapCell(int row, int col) {
		BalloonRun.tap(col * GameCanvas.dw + GameCanvas.dw / 2f, GameCanvas.H * 0.1f + row * GameCanvas.dh + GameCanvas.dh / 2f);
	}

	static int pixel(double x, double y) throws InterruptedException {
		BalloonRun.settle(100);
		int color = BalloonRun.shot().getPixel((int) (GameCanvas.W * x), (int) (GameCanvas.H * y));
		return Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
	}

	/** From the menu, opens the level page and starts level 1 from its first tile. */
	static void startLevel() throws InterruptedException {
		tap(0.5, 0.5);
		tap(0.1, 0.15);
		waitFor(() -> GameCanvas.gamestart);
	}

	/** Lays a board with no move left, balloons 0 and 1 in a checkerboard, and no gift. */
	static void board() {
		for (int i = 0; i < GameCanvas.row; i++) {
			for (int j = 0; j < GameCanvas.col; j++) {
				GameCanvas.GameArray[i][j] = (i + j) % 2;
				GameCanvas.TempGift[i][j] = 0;
			}
		}
	}

	/** Taps a balloon and waits until the board has settled after it. */
	static void pop(int row, int col) throws InterruptedException {
		tapCell(row, col);
		waitFor(() -> !Explode.isReadyToAnimate && Explode.tempCount < 2 && !Play.giftcollector);
	}
}
