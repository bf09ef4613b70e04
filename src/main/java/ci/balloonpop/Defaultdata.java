package ci.balloonpop;

/**
 * Fixed settings of the game: the store links, the game's id on the score server, how many
 * leaderboard rows to ask for, and the score server's address.
 */
public class Defaultdata {
	public static String defaultUrl = "https://play.google.com/store/apps/details?id=ci.balloonpop";
	public static String RateUrl = "market://details?id=ci.balloonpop";
	public static String pid_game = "1";
	public static String score_row = "10";
	// Host (and port) of the score server; the system property balloonpop.server points it
	// elsewhere.
	public static String server = System.getProperty("balloonpop.server", "203.0.113.10");
}
