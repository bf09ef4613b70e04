package ci.balloonpop;

import java.util.Random;

/**
 * Places the gifts of a level on the 12 x 11 board: 1 marks a cell with a gift, 0 one without.
 */
public class Gift_Martix {
	public static int[][] Giftarray = new int[GameCanvas.row][GameCanvas.col];
	static Random r = new Random();

	/**
	 * Clears the board and puts 1 + (level - 1) / 10 gifts on distinct random cells, so level 1
	 * has one gift and level 100 ten.
	 */
	public static void Gift(int level) {
		for (int i = 0; i < GameCanvas.row; i++)
			for (int j = 0; j < GameCanvas.col; j++)
				Giftarray[i][j] = 0;
		int gifts = 1 + (level - 1) / 10;
		while (gifts > 0) {
			int i = r.nextInt(GameCanvas.row);
			int j = r.nextInt(GameCanvas.col);
			if (Giftarray[i][j] == 0) {
				Giftarray[i][j] = 1;
				gifts--;
			}
		}
	}
}
