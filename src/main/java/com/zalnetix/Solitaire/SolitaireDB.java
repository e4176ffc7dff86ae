/*
 * Stores and loads the solitaire game's data in SQLite through a DBHelper subclass: an OPTIONS
 * table (card-open count and sound, vibration and UI flags), a SCORE table with one row per
 * finished game, and a GAMEINFO table holding a saved board. gameInfo turns each pile into
 * "kind:number:isVerso" entries joined by "|", and cardwad, saveCardwad, open, homecell and
 * cardlist parse a GAMEINFO row back into Card objects placed at SolitaireAssets positions.
 * gameInfo always inserts a new row, while the loaders read one row through LIMIT 1 with no
 * ordering, so deleteGameInfo should run before saving to keep a single board. Most methods catch
 * every exception and return a default instead of throwing.
 */
package com.zalnetix.Solitaire;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvira.myframework.math.Rectangle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SolitaireDB extends DBHelper {
	/**
	 * Both handles are opened once in the constructor and kept for the object's lifetime; no
	 * method here closes them.
	 */
	public SQLiteDatabase writable, readable;

	public SolitaireDB(Context context) {
		super(context);
		writable = this.getWritableDatabase();
		readable = this.getReadableDatabase();
	}

	/**
	 * Returns false instead of throwing when the statement fails.
	 */
	public boolean deleteGameInfo() {
		try {
			writable.execSQL("DELETE FROM GAMEINFO");
			return true;
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * Uses the first OPTIONS row; an empty table or a failed query yields 1.
	 */
	public int cardOpenCount() {
		Cursor c = null;
		try {
			c = readable.rawQuery("SELECT CARD_OPEN_COUNT FROM OPTIONS", null);
			if (c.getCount() > 0 && c.moveToNext()) {
				return c.getInt(0);
			} else {
				return 1;
			}
		} catch (Exception e) {
			return 1;
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	/**
	 * Sorting descending and keeping one row gives the best score; 0 when no game is recorded or
	 * the query fails.
	 */
	public int highScore() {
		Cursor c = null;
		try {
			c =
					readable.rawQuery("SELECT SCORE FROM SCORE "
							+ "ORDER BY SCORE DESC LIMIT 1", null);
			if (c.getCount() > 0) {
				c.moveToNext();
				return c.getInt(0);
			}
			return 0;
		} catch (Exception e) {
			return 0;
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	/**
	 * Counts winning rows by the cursor's row count, fetching every column of each row.
	 */
	public int winningCount() {
		Cursor c = null;
		try {
			c =
					readable
							.rawQuery(
									"SELECT * FROM SCORE WHERE WINNING_OR_LOSING = 1", null);
			return c.getCount();
		} catch (Exception e) {
			return 0;
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	/**
	 * Total of recorded games, counted the same way as winningCount.
	 */
	public int played() {
		Cursor c = null;
		try {
			c =
					readable.rawQuery("SELECT * FROM SCORE", null);
			return c.getCount();
		} catch (Exception e) {
			return 0;
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	/**
	 * Returns the longest run of consecutive NO values among games with the given outcome. For NOs
	 * 3,4,5,8,9 the runs are 3 and 2, so the result is 3; no matching rows or any failure gives 0.
	 */
	public int winningStreak(boolean winning) {
		Cursor data = null;
		int result = 0;

		try {
			ArrayList<Integer> match = new ArrayList<Integer>();

			data =
					readable
							.rawQuery(
									"SELECT NO FROM SCORE WHERE WINNING_OR_LOSING = ?"
											+ " ORDER BY NO ASC",
									new String[]{winning ? "1" : "0"});
			if (data.getCount() > 0) {
				// Starting at -1 makes the first row normally open a new run, which pushes a
				// placeholder count of 1; it never exceeds a real run, so it cannot change the
				// maximum.
				int noChecker = -1;
				int count = 1;
				while (data.moveToNext()) {

					if (data.getInt(0) - noChecker == 1) {
						count += 1;
					} else {
						// A gap in NO closes the current run and records its length before
						// starting over at 1.
						match.add(count);
						count = 1;
					}

					noChecker = data.getInt(0);
				}
				// Records the run still open when the cursor ends.
				match.add(count);
			}
			// Sorting in descending order puts the longest run at index 0.
			Collections.sort(match, new Comparator() {
				public int compare(Object arg0, Object arg1) {
					int ret = 0;
					if (((Integer) arg0).intValue() > ((Integer) arg1).intValue()) {
						ret = -1;
					} else if (((Integer) arg0).intValue() < ((Integer) arg1)
							.intValue()) {
						ret = 1;
					}
					return ret;
				}
			});

			result = match.size() > 0 ? match.get(0) : 0;
		} catch (Exception e) {
		} finally {
			if (data != null) {
				data.close();
			}
		}
		return result;
	}

	/**
	 * An empty OPTIONS table means sound is on, but a failed query leaves the result false.
	 */
	public boolean isSound() {
		Cursor c = null;
		boolean result = false;
		try {
			c = readable.rawQuery("SELECT IS_SOUND FROM OPTIONS", null);
			if (c.getCount() > 0) {
				boolean isOn = true;
				// the flag of the last row wins
				while (c.moveToNext()) {
					if (c.getInt(0) == 0) {
						isOn = false;
					} else {
						isOn = true;
					}
				}
				result = isOn;
			} else {
				result = true;
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return result;
	}

	/**
	 * Same rules as isSound, for the IS_VIBE column.
	 */
	public boolean isVibe() {
		Cursor c = null;
		boolean result = false;
		try {
			c = readable.rawQuery("SELECT IS_VIBE FROM OPTIONS", null);
			if (c.getCount() > 0) {
				boolean isOn = true;
				// the flag of the last row wins
				while (c.moveToNext()) {
					if (c.getInt(0) == 0) {
						isOn = false;
					} else {
						isOn = true;
					}
				}
				result = isOn;
			} else {
				result = true;
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return result;
	}

	/**
	 * Same rules as isSound, for the IS_UI column.
	 */
	public boolean isUi() {
		Cursor c = null;
		boolean result = false;
		try {
			c =
					readable.rawQuery("SELECT IS_UI FROM OPTIONS", null);
			if (c.getCount() > 0) {
				boolean isOn = true;
				// the flag of the last row wins
				while (c.moveToNext()) {
					if (c.getInt(0) == 0) {
						isOn = false;
					} else {
						isOn = true;
					}
				}
				result = isOn;
			} else {
				result = true;
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return result;
	}

	public boolean saveOptions(int openCount, boolean isSound, boolean isVibe, boolean isUi) {
		boolean result = false;
		try {
			// With no WHERE clause every OPTIONS row is rewritten; if the table is empty nothing
			// is stored, yet true is still returned. Flags are written as "1"/"0", matching the
			// readers' test for 0.
			writable.execSQL("UPDATE OPTIONS SET "
							+ "CARD_OPEN_COUNT = ?, IS_SOUND = ?, IS_VIBE = ?, IS_UI = ?",
					new String[]{Integer.toString(openCount),
							isSound ? "1" : "0", isVibe ? "1" : "0",
							isUi ? "1" : "0"});
			result = true;
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Appends one SCORE row per game.
	 */
	public void saveScore(int score, int playTime, boolean isWinning) {
		try {
			// The date is stored as text such as 2000-01-31 in the default time zone.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date currentTime = new Date();
			String date = dateFormat.format(currentTime);
			if (isWinning) {
				// A win adds a time bonus by integer division: playTime 350 adds 700000 / 350 =
				// 2000. A win with playTime 0 throws ArithmeticException, which the catch prints,
				// and no row is written.
				score += 700000 / playTime;
			}
			writable.execSQL(
					"INSERT INTO SCORE"
							+ " (SCORE,TIME,DATE,WINNING_OR_LOSING)"
							+ " VALUES (?,?,?,?)",
					new String[]{Integer.toString(score),
							Integer.toString(playTime), date,
							isWinning ? "1" : "0"});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Serializes the manager's piles into one new GAMEINFO row, together with the score and play
	 * time from Move.score. Two cards (kind 2, number 5, isVerso true) and (0, 12, false) become
	 * "2:5:true|0:12:false"; an empty pile becomes "", which the loaders read as no cards.
	 */
	public void gameInfo(SolitaireGameManager gm) {
		List wad = gm.cardwad;
		List[] ace = gm.homecell;
		List[] col = gm.cardlist;
		List open = gm.open;
		List saveWad = gm.saveCardwad;
		try {
			// Sizes are fixed at 4 home cells and 7 columns; if gm has fewer lists, the index
			// error is caught and nothing is saved.
			String[] aceStr = new String[4];
			String[] colStr = new String[7];
			for (int i = 0; i < 4; i++) {
				aceStr[i] = "";
				for (int j = 0; j < ace[i].size(); j++) {
					aceStr[i] += (j > 0 ? "|" : "");
					aceStr[i] +=
							((Card) ace[i].get(j)).kind + ":"
									+ ((Card) ace[i].get(j)).number + ":"
									+ ((Card) ace[i].get(j)).isVerso;
				}
			}

			for (int i = 0; i < 7; i++) {
				colStr[i] = "";
				for (int j = 0; j < col[i].size(); j++) {
					colStr[i] += (j > 0 ? "|" : "");
					colStr[i] +=
							((Card) col[i].get(j)).kind + ":"
									+ ((Card) col[i].get(j)).number + ":"
									+ ((Card) col[i].get(j)).isVerso;
				}
			}
			String wadStr = "";
			for (int i = 0; i < wad.size(); i++) {
				wadStr += (i > 0 ? "|" : "");
				wadStr +=
						((Card) wad.get(i)).kind + ":"
								+ ((Card) wad.get(i)).number + ":"
								+ ((Card) wad.get(i)).isVerso;
			}

			String openStr = "";
			for (int i = 0; i < open.size(); i++) {
				openStr += (i > 0 ? "|" : "");
				openStr +=
						((Card) open.get(i)).kind + ":"
								+ ((Card) open.get(i)).number + ":"
								+ ((Card) open.get(i)).isVerso;
			}

			String saveStr = "";
			for (int i = 0; i < saveWad.size(); i++) {
				saveStr += (i > 0 ? "|" : "");
				saveStr +=
						((Card) saveWad.get(i)).kind + ":"
								+ ((Card) saveWad.get(i)).number + ":"
								+ ((Card) saveWad.get(i)).isVerso;
			}
			// Column mapping used by the loaders: EMPTY_O is cardwad, EMPTY_A_n is homecell n,
			// EMPTY_n is cardlist n, OPEN is open, SAVE_EMPTY_O is saveCardwad.
			writable
					.execSQL(
							"INSERT INTO GAMEINFO (EMPTY_O,EMPTY_A_0,EMPTY_A_1,"
									+ "EMPTY_A_2,EMPTY_A_3,EMPTY_0,EMPTY_1,EMPTY_2,EMPTY_3,EMPTY_4,"
									+ "EMPTY_5,EMPTY_6,OPEN,SAVE_EMPTY_O,SCORE,TIME)"
									+ " VALUES "
									+ "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
							new String[]{wadStr, aceStr[0], aceStr[1],
									aceStr[2], aceStr[3], colStr[0], colStr[1],
									colStr[2], colStr[3], colStr[4], colStr[5],
									colStr[6], openStr, saveStr,
									Integer.toString(Move.score.score),
									Integer.toString(Move.score.playTime)});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gives an empty list when GAMEINFO has no row or the pile string is empty, and null on any
	 * failure, including a NULL column or a malformed entry. Every card starts at the top-left of
	 * SolitaireAssets.openRectangle.
	 */
	public List<Card> saveCardwad() {
		List<Card> result = new ArrayList();
		Cursor c = null;
		try {
			c =
					readable.rawQuery("SELECT SAVE_EMPTY_O FROM GAMEINFO LIMIT 1",
							null);
			if (c.getCount() > 0) {
				c.moveToNext();
				if (!c.getString(0).equals("")) {
					String[] arr = c.getString(0).split("\\|");
					for (String str : arr) {
						String[] item = str.split(":");
						result.add(new Card(new Rectangle(
								(SolitaireAssets.openRectangle).left,
								(SolitaireAssets.openRectangle).top,
								SolitaireAssets.cardWidth,
								SolitaireAssets.cardHeight), Integer
								.parseInt(item[0]), Integer
								.parseInt(item[1]), item[2]
								.equals("true") ? true : false));
					}
				}
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return result;
	}

	/**
	 * Parses the EMPTY_O column with the same rules as saveCardwad.
	 */
	public List<Card> cardwad() {
		List<Card> result = new ArrayList();
		Cursor c = null;
		try {
			c =
					readable.rawQuery("SELECT EMPTY_O FROM GAMEINFO LIMIT 1",
							null);
			if (c.getCount() > 0) {
				c.moveToNext();
				if (!c.getString(0).equals("")) {
					String[] arr = c.getString(0).split("\\|");
					for (String str : arr) {
						String[] item = str.split(":");
						result.add(new Card(new Rectangle(
								(SolitaireAssets.openRectangle).left,
								(SolitaireAssets.openRectangle).top,
								SolitaireAssets.cardWidth,
								SolitaireAssets.cardHeight), Integer
								.parseInt(item[0]), Integer
								.parseInt(item[1]), item[2]
								.equals("true") ? true : false));
					}
				}
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return result;
	}

	/**
	 * Parses the OPEN column with the same rules as saveCardwad.
	 */
	public List<Card> open() {
		List<Card> result = new ArrayList();
		Cursor c = null;
		try {
			c = readable.rawQuery("SELECT OPEN FROM GAMEINFO LIMIT 1", null);
			if (c.getCount() > 0) {
				c.moveToNext();
				if (!c.getString(0).equals("")) {
					String[] arr = c.getString(0).split("\\|");
					for (String str : arr) {
						String[] item = str.split(":");
						result.add(new Card(new Rectangle(
								(SolitaireAssets.openRectangle).left,
								(SolitaireAssets.openRectangle).top,
								SolitaireAssets.cardWidth,
								SolitaireAssets.cardHeight), Integer
								.parseInt(item[0]), Integer
								.parseInt(item[1]), item[2]
								.equals("true") ? true : false));
					}
				}
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return result;
	}

	/**
	 * setter picks home cell 0 to 3; any other value throws inside the try and returns null. Every
	 * card gets the same homecellRectangle[setter] object.
	 */
	public List<Card> homecell(int setter) {
		List<Card> result = new ArrayList();
		String[] commands =
				new String[]{"SELECT EMPTY_A_0 FROM GAMEINFO LIMIT 1",
						"SELECT EMPTY_A_1 FROM GAMEINFO LIMIT 1",
						"SELECT EMPTY_A_2 FROM GAMEINFO LIMIT 1",
						"SELECT EMPTY_A_3 FROM GAMEINFO LIMIT 1"};
		Cursor c = null;

		try {
			c = readable.rawQuery(commands[setter], null);
			if (c.getCount() > 0) {
				c.moveToNext();
				if (!c.getString(0).equals("")) {
					String[] arr = c.getString(0).split("\\|");

					for (String str : arr) {
						String[] item = str.split(":");
						result.add(new Card(SolitaireAssets.homecellRectangle[setter],
								Integer.parseInt(item[0]), Integer
								.parseInt(item[1]), item[2]
								.equals("true") ? true : false));
					}
				}
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return result;
	}

	/**
	 * Rebuilds column setter (0 to 6) and stacks its cards downward. Each card's top is the
	 * previous top plus cardVersoMargin if the previous card's flag was true, or cardMargin
	 * otherwise. With top 100, cardVersoMargin 10, cardMargin 30 and flags true, true, false, x,
	 * the tops are 100, 110, 120 and 150.
	 */
	public List<Card> cardlist(int setter) {
		List<Card> result = new ArrayList();
		String[] commands =
				new String[]{"SELECT EMPTY_0 FROM GAMEINFO LIMIT 1",
						"SELECT EMPTY_1 FROM GAMEINFO LIMIT 1",
						"SELECT EMPTY_2 FROM GAMEINFO LIMIT 1",
						"SELECT EMPTY_3 FROM GAMEINFO LIMIT 1",
						"SELECT EMPTY_4 FROM GAMEINFO LIMIT 1",
						"SELECT EMPTY_5 FROM GAMEINFO LIMIT 1",
						"SELECT EMPTY_6 FROM GAMEINFO LIMIT 1"};
		Cursor c = null;
		try {
			c = readable.rawQuery(commands[setter], null);
			if (c.getCount() > 0) {
				c.moveToNext();
				if (!c.getString(0).equals("")) {
					String[] arr = c.getString(0).split("\\|");
					boolean isPrevVerso = false;
					float rectTop = (SolitaireAssets.cardlistRectangle[setter]).top;
					for (int i = 0, LEN = arr.length; i < LEN; i++) {
						String[] item = arr[i].split(":");
						Rectangle rect =
								new Rectangle(
										(SolitaireAssets.cardlistRectangle[setter]).left,
										rectTop + (i > 0 ? (isPrevVerso ? SolitaireAssets.cardVersoMargin
												: SolitaireAssets.cardMargin)
												: 0),
										SolitaireAssets.cardWidth,
										SolitaireAssets.cardHeight);
						result.add(new Card(rect, Integer
								.parseInt(item[0]), Integer
								.parseInt(item[1]), item[2]
								.equals("true") ? true : false));
						// Keeps the flag and top of this card for the next card's offset.
						isPrevVerso = item[2].equals("true") ? true : false;
						rectTop = rect.top;
					}
				}

			}
		} catch (Exception e) {
			return null;
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return result;
	}
}
