/*
 * Tests the menu against a score server that listens on the port after the colon in
 * Defaultdata.server. Exits go through BalloonRun.stopExit, so a Yes on the exit dialog finishes
 * the activity without ending the JVM. Some tests tap at screen fractions and read pixels. Others
 * call GameCanvas, ScoreGet and XMLParser directly and check the static lists and fields they
 * fill.
 */
package ci.balloonpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import scoreserver.ScoreServer;

/** The menu, help, the leaderboard, submitting a score and leaving. */
public class MenuTest extends GameTest {
	/**
	 * Sampled at 0.29 of the width, outside the play button at rest, so this colour there shows
	 * the pressed button has grown.
	 */
	static final int BUTTON = Color.rgb(255, 190, 90);
	HttpServer server;

	@Before
	public void startServer() throws Exception {
		server = ScoreServer.start(Integer.parseInt(Defaultdata.server.split(":")[1]));
		// Set after the server starts and cleared in stopServer before it stops.
		BalloonRun.stopExit();
	}

	@After
	public void stopServer() {
		System.setSecurityManager(null);
		server.stop(0);
	}

	@Test
	public void pressedButtonGrowsAndPlayOpensTheLevelPageOnRelease() throws Exception {
		assertFalse(BUTTON == pixel(0.29, 0.5));
		// Down alone marks the play button pressed; the level page opens only on up.
		BalloonRun.touch(MotionEvent.ACTION_DOWN, GameCanvas.W * 0.5f, GameCanvas.H * 0.5f);
		assertTrue(BalloonRun.game.mobj.playclick);
		assertEquals(BUTTON, pixel(0.29, 0.5));
		BalloonRun.touch(MotionEvent.ACTION_UP, GameCanvas.W * 0.5f, GameCanvas.H * 0.5f);
		assertTrue(GameCanvas.isLevelPageOpen);
		assertFalse(GameCanvas.ismainPageOpen);
	}

	@Test
	public void helpOpensHowToPlay() {
		tap(0.2, 0.7);
		TextView help = BalloonRun.find(BalloonRun.dialogView(), TextView.class, null);
		assertTrue(help.getText().toString().contains("two or more joined balloons"));
	}

	@Test
	public void leaderboardShowsTheDayAndMonthListsBestFirst() throws Exception {
		// Sends both scores through the game's own submit path, so the server holds P300 and P900.
		for (int score : new int[] {300, 900}) {
			Play.TotalScore = score;
			GameCanvas.submitProcess("P" + score);
		}
		tap(0.8, 0.7);
		// Each row is three entries (name, score and country), so six entries are the two rows of
		// the month list.
		waitFor(() -> GameCanvas.monthList.size() == 6);
		assertEquals("[P900, 900, -, P300, 300, -]", GameCanvas.dayList.toString());
		assertEquals(GameCanvas.dayList, GameCanvas.monthList);
		tap(0.8, 0.15);
		assertEquals(1, ScoreDisplay.dispflag);
		tap(0.2, 0.15);
		assertEquals(0, ScoreDisplay.dispflag);
		// Back closes the leaderboard and empties its lists.
		BalloonRun.back();
		assertFalse(Main_Screen.highscoreclick);
		assertTrue(GameCanvas.dayList.isEmpty());
	}

	@Test
	public void eachLeaderboardTabDrawsTheRowsOfItsOwnList() {
		// The month list was parsed last, so Arrlen is its length.
		XMLParser.Arrlen = 2;
		// The day list gets a row of NA, which the month tab must not draw.
		Collections.addAll(GameCanvas.dayList, "NA", "NA", "NA");
		Collections.addAll(GameCanvas.monthList, "Bob", "400", "-", "Cy", "300", "-");
		// Tab 1 draws only the month rows, then the headings.
		assertEquals("[Bob, 400, -, Cy, 300, -, Day, MONTH, NAME, SCORE, COUNTRY]", drawnTexts(1));
		GameCanvas.dayList.clear();
		Collections.addAll(GameCanvas.dayList, "Ann", "500", "-");
		// Tab 0 draws the day list's single row even though Arrlen is still 2, so each tab counts
		// the rows of its own list.
		assertEquals("[Ann, 500, -, Day, MONTH, NAME, SCORE, COUNTRY]", drawnTexts(0));
	}

	/** The texts that the leaderboard draws on that tab. */
	static String drawnTexts(int tab) {
		List<String> texts = new ArrayList<>();
		ScoreDisplay.dispflag = tab;
		// Holding the holder's lock keeps the game thread from drawing a frame while dispflag is
		// changed and the texts are collected.
		synchronized (BalloonRun.game.getHolder()) {
			// drawText records each string instead of drawing it, so the list holds, in order,
			// every text that Score_Canvas draws.
			ScoreDisplay.Score_Canvas(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
				@Override
				public void drawText(String text, float x, float y, Paint paint) {
					texts.add(text);
				}
			});
		}
		return texts.toString();
	}

	@Test
	public void parserReadsSeveralRecordsOneRecordAndAnEmptyBodyAsNA() {
		XMLParser parser = new XMLParser();
		// Records are split by ~ and fields by #, in the order name, score, country.
		parser.ReadXML("Ann#500#IN~Bob#300#-");
		assertEquals(2, XMLParser.Arrlen);
		assertEquals("Bob", XMLParser.objScore[1].GetName());
		assertEquals("300", XMLParser.objScore[1].GetScore());
		parser.ReadXML("Cy#70#FR");
		assertEquals(1, XMLParser.Arrlen);
		assertEquals("FR", XMLParser.objScore[0].GetCountry());
		// An empty body still gives one record, named NA.
		parser.ReadXML("");
		assertEquals(1, XMLParser.Arrlen);
		assertEquals("NA", XMLParser.objScore[0].GetName());
	}

	@Test
	public void submittedNameIsTrimmedCutAndUnderscoredOrNA() {
		Play.TotalScore = 700;
		// The name is trimmed, cut to ten characters, and its inner spaces become underscores:
		// "Big Red Ball" gives "Big_Red_Ba".
		GameCanvas.submitProcess("  Big Red Ball ");
		assertEquals(0, Play.TotalScore);
		Play.TotalScore = 600;
		// A blank name is sent as NA.
		GameCanvas.submitProcess("   ");
		// Reads the day list back, best first, so 700 comes before 600.
		new ScoreGet().getScore("day", Defaultdata.pid_game, Defaultdata.score_row);
		assertEquals("Big_Red_Ba", XMLParser.objScore[0].GetName());
		assertEquals("700", XMLParser.objScore[0].GetScore());
		assertEquals("NA", XMLParser.objScore[1].GetName());
	}

	@Test
	public void backAtOneHundredThousandAsksToSubmitThenSendsTheName() throws Exception {
		// With a total of 100000, back on the menu offers to submit it.
		Play.TotalScore = 100000;
		BalloonRun.back();
		assertEquals(balloon.getString(R.string.WantSumbitScore), shadowOf((AlertDialog) BalloonRun.dialog()).getMessage());
		BalloonRun.step("button:Yes");
		assertEquals("100000", ((TextView) BalloonRun.dialog().findViewById(R.id.score)).getText().toString());
		BalloonRun.step("type:Zed_of_Ham");
		EditText name = BalloonRun.find(BalloonRun.dialogView(), EditText.class, null);
		// The typed name must fit in the field's text area.
		assertTrue(name.getPaint().measureText("Zed_of_Ham") <= name.getWidth() - name.getTotalPaddingLeft() - name.getTotalPaddingRight());
		BalloonRun.step("button:Submit");
		assertNull(BalloonRun.dialog());
		// The submission finishes off the main thread, so the test waits for the total to reset,
		// then polls the month list until the name comes first.
		waitFor(() -> Play.TotalScore == 0);
		waitFor(() -> {
			new ScoreGet().getScore("month", Defaultdata.pid_game, Defaultdata.score_row);
			return "Zed_of_Ham".equals(XMLParser.objScore[0].GetName());
		});
	}

	@Test
	public void aSubmissionAnsweredLateKeepsTheTotalOfTheNextGame() throws Exception {
		server.stop(0);
		// A bare socket takes the server's port, so the test decides when the reply arrives.
		try (ServerSocket late = new ServerSocket(server.getAddress().getPort(), 1, InetAddress.getLoopbackAddress())) {
			Play.TotalScore = 100000;
			GameCanvas.threadSubmit("Zed");
			try (Socket request = late.accept()) {
				assertTrue(new BufferedReader(new InputStreamReader(request.getInputStream())).readLine().contains("score=100000"));
				// The total of a new game is set before the reply; the late reply must not reset
				// it to 0.
				Play.TotalScore = 300;
				request.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes());
				BalloonRun.settle(500);
			}
		}
		assertEquals(300, Play.TotalScore);
	}

	@Test
	public void backInALevelReturnsToTheMenuWhereBackAsksToExit() throws Exception {
		startLevel();
		BalloonRun.back();
		assertTrue(GameCanvas.ismainPageOpen);
		BalloonRun.back();
		assertEquals(balloon.getString(R.string.WantExit), shadowOf((AlertDialog) BalloonRun.dialog()).getMessage());
		BalloonRun.step("button:No");
		assertNull(BalloonRun.dialog());
		assertFalse(balloon.isFinishing());
		BalloonRun.back();
		// Rate it opens RateUrl and finishes the game.
		BalloonRun.step("button:Rate it");
		assertEquals(Defaultdata.RateUrl, shadowOf(balloon).getNextStartedActivity().getDataString());
		assertTrue(balloon.isFinishing());
	}

	@Test
	public void exitSavesTheLevelThatTheNextStartRestores() throws Exception {
		Balloon.MainLevel = 7;
		BalloonRun.back();
		BalloonRun.step("button:Yes");
		assertTrue(balloon.isFinishing());
		Balloon.MainLevel = 1;
		// A new activity restores the saved 7, although the static field was set back to 1.
		Robolectric.buildActivity(Balloon.class).create();
		assertEquals(7, Balloon.MainLevel);
	}
}
