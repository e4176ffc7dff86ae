/*
 * Saves and restores one Klondike or KlondikeDouble game for each pair of cards-turned count and
 * easy flag, plus the options and a history of finished games, in a SQLite database whose tables
 * are built on first open. gameInfo and gameInfoDouble turn each pile of a KlondikeGameManager
 * into text entries of kind:number:isVerso joined by '|'. They store the piles as one GAMEINFO
 * row, deleting any earlier row for the same pair first. The pile readers each load one column of
 * that row and rebuild Card objects placed with the layout of KlondikeAssets or
 * KlondikeDoubleAssets, chosen by classId. Options are read from and written to the OPTIONS row
 * that onCreate inserts, and saveScore appends to SCORE, which the statistics methods count and
 * scan. Every method other than onCreate works through the public readable and writable handles
 * and catches its own failures, giving a fallback value, null or no change.
 */
package com.zalnetix.Solitaire.Klondike;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.galvira.myframework.math.Rectangle;
import com.zalnetix.Solitaire.Card;
import com.zalnetix.Solitaire.KlondikeDouble.KlondikeDoubleAssets;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Two settings steer this helper separately: name decides which schema onCreate builds, while
 * classId decides which column set and asset layout the readers use.
 */
public final class KlondikeDB extends SQLiteOpenHelper {
    /**
     * 0 selects the KlondikeAssets layout, with cardlist columns EMPTY_0 to EMPTY_6 and homecell
     * columns EMPTY_A_0 to EMPTY_A_3. Any other value selects KlondikeDoubleAssets, with EMPTY_0
     * to EMPTY_8 and EMPTY_A_0 to EMPTY_A_7.
     */
    public final int classId;
    /**
     * Used both as the database file name given to SQLiteOpenHelper and as the key onCreate
     * matches. Only "Klondike" and "KlondikeDouble" produce tables.
     */
    public final String name;
    /**
     * Never assigned in this class, yet every reader calls rawQuery on it, so it must be set
     * before the first read. While it is null the call throws inside each try, and the reader
     * returns its fallback.
     */
    public SQLiteDatabase readable;
    /**
     * Never assigned in this class, yet every writer calls execSQL on it, so it must be set before
     * the first save. While it is null the throw is caught and the write is dropped without
     * notice.
     */
    public SQLiteDatabase writable;

    /**
     * The schema version is fixed at 1, so onCreate runs only when the database file does not yet
     * exist, and onUpgrade is not reached. The null factory leaves cursor creation to the
     * framework default.
     */
    public KlondikeDB(AppCompatActivity activity, String name, int classId) {
        super(activity, name, (SQLiteDatabase.CursorFactory) null, 1);
        this.classId = classId;
        this.name = name;
    }

    /**
     * Reads the CARD_OPEN_COUNT option. It returns 1 when OPTIONS has no rows or the query fails,
     * which matches the value onCreate seeds.
     */
    public final int cardOpenCount() {
        int classId = this.classId;
        SQLiteDatabase database = this.readable;
        // Both branches run the same query, so classId does not change the result here.
        switch (classId) {
            case 0: {
                int count = 1;
                try (Cursor cursor = database.rawQuery("SELECT CARD_OPEN_COUNT FROM OPTIONS", null)) {
                    if (cursor.getCount() > 0) {
                        int value = 1;
                        // Each row overwrites value, so the result is the last row's count.
                        // saveCardOpenCount updates every row, so all rows normally hold the same
                        // value.
                        while (cursor.moveToNext()) {
                            value = cursor.getInt(0);
                        }
                        count = value;
                    }
                    return count;
                } catch (Exception e) {
                    return count;
                }
            }
            default: {
                int count = 1;
                try (Cursor cursor = database.rawQuery("SELECT CARD_OPEN_COUNT FROM OPTIONS", null)) {
                    if (cursor.getCount() > 0) {
                        int value = 1;
                        while (cursor.moveToNext()) {
                            value = cursor.getInt(0);
                        }
                        count = value;
                    }
                    return count;
                } catch (Exception e) {
                    return count;
                }
            }
        }
    }

    /**
     * Rebuilds one cardlist pile from column EMPTY_<index> of the saved row for this cards-turned
     * count and easy flag. It returns an empty list when no row is saved or the pile was stored
     * empty. Any throw inside the try gives null instead, such as an index outside 0–6 (classId 0)
     * or 0–8 (other), a bad entry, or an absent column. Callers must tell null (failure) apart
     * from empty (nothing to restore).
     */
    public final ArrayList cardlist(int index, int cardOpenCount, boolean easy) {
        switch (this.classId) {
            case 0: {
                ArrayList list = new ArrayList();
                // The column is picked by indexing a fixed array of complete queries, so index
                // never becomes part of the SQL text; only the two WHERE values are bound. easy is
                // bound as "1" or "0", the same text gameInfo stores. LIMIT 1 takes a single row
                // even if the key were duplicated.
                try (Cursor cursor = this.readable.rawQuery(new String[]{"SELECT EMPTY_0 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_1 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_2 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_3 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_4 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_5 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_6 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1"}[index], new String[]{Integer.toString(cardOpenCount), easy ? "1" : "0"})) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        // This check is needed because "".split gives one empty entry, and
                        // parseInt on it would throw and turn an empty pile into null.
                        if (!cursor.getString(0).isEmpty()) {
                            // The bar is escaped because split takes a regular expression, and an
                            // unescaped | would match the empty string at every position.
                            String[] entries = cursor.getString(0).split("\\|");
                            int length = entries.length;
                            // Records whether the card just placed was verso, since that decides
                            // the gap before the next card.
                            boolean previousVerso = false;
                            // The first card sits at the top edge of the pile's rectangle from the
                            // asset layout; later cards move down from there.
                            float top = KlondikeAssets.cardlistRectangle[index].top;
                            for (int j = 0; j < length; j++) {
                                String[] fields = entries[j].split(":");
                                float offset = 0.0f;
                                // The gap depends on the previous card, not the current one. With
                                // top 100, cardVersoMargin 10 and cardMargin 30, the piles verso,
                                // verso, face-up, face-up get tops 100, 110, 120, 150.
                                if (j > 0) {
                                    offset = previousVerso ? KlondikeAssets.cardVersoMargin : KlondikeAssets.cardMargin;
                                }
                                top += offset;
                                // Each card gets a new Rectangle at the pile's left edge with the
                                // shared card size. The three fields are kind, number and the
                                // verso flag, and only the exact text "true" makes a card verso.
                                Card card = new Card(new Rectangle(KlondikeAssets.cardlistRectangle[index].left, top, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight), Integer.parseInt(fields[0]), Integer.parseInt(fields[1]), fields[2].equals("true"));
                                list.add(card);
                                previousVerso = fields[2].equals("true");
                            }
                        }
                    }
                } catch (Exception e) {
                    list = null;
                }
                return list;
            }
            // Same parsing and spacing as the branch above, but with KlondikeDoubleAssets
            // positions and nine columns, so index runs 0–8.
            default: {
                ArrayList list = new ArrayList();
                try (Cursor cursor = this.readable.rawQuery(new String[]{"SELECT EMPTY_0 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_1 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_2 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_3 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_4 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_5 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_6 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_7 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_8 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1"}[index], new String[]{Integer.toString(cardOpenCount), easy ? "1" : "0"})) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        if (!cursor.getString(0).isEmpty()) {
                            String[] entries = cursor.getString(0).split("\\|");
                            int length = entries.length;
                            boolean previousVerso = false;
                            float top = KlondikeDoubleAssets.cardlistRectangle[index].top;
                            for (int j = 0; j < length; j++) {
                                String[] fields = entries[j].split(":");
                                float offset = 0.0f;
                                if (j > 0) {
                                    offset = previousVerso ? KlondikeDoubleAssets.cardVersoMargin : KlondikeDoubleAssets.cardMargin;
                                }
                                top += offset;
                                Card card = new Card(new Rectangle(KlondikeDoubleAssets.cardlistRectangle[index].left, top, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight), Integer.parseInt(fields[0]), Integer.parseInt(fields[1]), fields[2].equals("true"));
                                list.add(card);
                                previousVerso = fields[2].equals("true");
                            }
                        }
                    }
                } catch (Exception e) {
                    list = null;
                }
                return list;
            }
        }
    }

    /**
     * Restores the pile kept in EMPTY_O (the letter O, the same column gameInfo writes) in stored
     * order. It follows the same empty-string, no-row and null-on-failure rules as cardlist.
     */
    public final ArrayList cardwad(int cardOpenCount, boolean easy) {
        switch (this.classId) {
            case 0: {
                ArrayList list = new ArrayList();
                try (Cursor cursor = this.readable.rawQuery("SELECT EMPTY_O FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(cardOpenCount), easy ? "1" : "0"})) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        if (!cursor.getString(0).isEmpty()) {
                            String[] entries = cursor.getString(0).split("\\|");
                            for (String entry : entries) {
                                String[] fields = entry.split(":");
                                // Every card gets a new Rectangle at the same openRectangle
                                // corner, so the whole pile shares one position with no offset
                                // between cards.
                                Card card = new Card(new Rectangle(KlondikeAssets.openRectangle.left, KlondikeAssets.openRectangle.top, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight), Integer.parseInt(fields[0]), Integer.parseInt(fields[1]), fields[2].equals("true"));
                                list.add(card);
                            }
                        }
                    }
                } catch (Exception e) {
                    list = null;
                }
                return list;
            }
            // Same as the branch above, placed with the KlondikeDoubleAssets open position and
            // card size.
            default: {
                ArrayList list = new ArrayList();
                try (Cursor cursor = this.readable.rawQuery("SELECT EMPTY_O FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(cardOpenCount), easy ? "1" : "0"})) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        if (!cursor.getString(0).isEmpty()) {
                            String[] entries = cursor.getString(0).split("\\|");
                            for (String entry : entries) {
                                String[] fields = entry.split(":");
                                Card card = new Card(new Rectangle(KlondikeDoubleAssets.openRectangle.left, KlondikeDoubleAssets.openRectangle.top, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight), Integer.parseInt(fields[0]), Integer.parseInt(fields[1]), fields[2].equals("true"));
                                list.add(card);
                            }
                        }
                    }
                } catch (Exception e) {
                    list = null;
                }
                return list;
            }
        }
    }

    /**
     * Removes every GAMEINFO row for this cards-turned count and easy flag, not just one. A
     * failure is ignored, and any rows stay in place.
     */
    public final void deleteGameInfo(int cardOpenCount, boolean easy) {
        switch (this.classId) {
            case 0:
                try {
                    this.writable.execSQL("DELETE FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ?", new String[]{Integer.toString(cardOpenCount), easy ? "1" : "0"});
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                try {
                    this.writable.execSQL("DELETE FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ?", new String[]{Integer.toString(cardOpenCount), easy ? "1" : "0"});
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }

    // Each card is stored as kind:number:isVerso, cards of one pile joined by '|'
    public void gameInfo(KlondikeGameManager manager, int cardOpenCount, boolean easy) {
        // Deleting before inserting keeps one row per key, which the LIMIT 1 readers rely on. The
        // delete comes before any string is built, so if building or inserting fails later, the
        // catch swallows the error and no save remains for this key.
        if (isGameInfo(cardOpenCount, easy)) {
            deleteGameInfo(cardOpenCount, easy);
        }
        // The piles are read straight from the manager as they are at the moment of the call;
        // their order here becomes the stored order that the readers rebuild.
        ArrayList<Card> cardwad = manager.cardwad;
        ArrayList<? extends List<Card>> homecell = manager.homecell;
        ArrayList<? extends List<Card>> cardlist = manager.cardlist;
        ArrayList<Card> open = manager.open;
        ArrayList<Card> saveCardwad = manager.saveCardwad;
        StringBuilder cardwadBuilder = new StringBuilder();
        // The arrays are sized for the Klondike layout. A manager with more than 4 homecells or 7
        // cardlists throws ArrayIndexOutOfBoundsException inside the try, so nothing is inserted.
        String[] homecellStrings = new String[4];
        String[] cardlistStrings = new String[7];
        StringBuilder openBuilder = new StringBuilder();
        StringBuilder saveCardwadBuilder = new StringBuilder();
        try {
            for (int j = 0; j < homecell.size(); j++) {
                // Each slot starts as "", so an empty pile is stored as an empty string, which the
                // readers turn back into an empty list.
                homecellStrings[j] = "";
                for (int k = 0; k < homecell.get(j).size(); k++) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(homecellStrings[j]);
                    // The separator goes only before the second and later cards. Two cards of kind
                    // 0 with numbers 1 and 2, neither verso, give "0:1:false|0:2:false".
                    builder.append(k > 0 ? "|" : "");
                    homecellStrings[j] = builder.toString();
                    // isVerso is written in its text form; the readers treat only the text "true"
                    // as verso, so the round trip depends on that spelling.
                    homecellStrings[j] = homecellStrings[j] + homecell.get(j).get(k).kind + ":" + homecell.get(j).get(k).number + ":" + homecell.get(j).get(k).isVerso;
                }
            }
            for (int j = 0; j < cardlist.size(); j++) {
                cardlistStrings[j] = "";
                for (int k = 0; k < cardlist.get(j).size(); k++) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(cardlistStrings[j]);
                    builder.append(k > 0 ? "|" : "");
                    cardlistStrings[j] = builder.toString();
                    cardlistStrings[j] = cardlistStrings[j] + cardlist.get(j).get(k).kind + ":" + cardlist.get(j).get(k).number + ":" + cardlist.get(j).get(k).isVerso;
                }
            }
            // The piles kept as plain lists use a StringBuilder directly, but they produce the
            // same entry format as the nested lists above.
            for (int j = 0; j < cardwad.size(); j++) {
                cardwadBuilder.append(j > 0 ? "|" : "");
                cardwadBuilder.append(cardwad.get(j).kind);
                cardwadBuilder.append(":");
                cardwadBuilder.append(cardwad.get(j).number);
                cardwadBuilder.append(":");
                cardwadBuilder.append(cardwad.get(j).isVerso);
            }
            // Declared here but used only by the saveCardwad loop after the open loop.
            int index = 0;
            for (int j = 0; j < open.size(); j++) {
                openBuilder.append(j > 0 ? "|" : "");
                openBuilder.append(open.get(j).kind);
                openBuilder.append(":");
                openBuilder.append(open.get(j).number);
                openBuilder.append(":");
                openBuilder.append(open.get(j).isVerso);
            }
            while (index < saveCardwad.size()) {
                saveCardwadBuilder.append(index > 0 ? "|" : "");
                saveCardwadBuilder.append(saveCardwad.get(index).kind);
                saveCardwadBuilder.append(":");
                saveCardwadBuilder.append(saveCardwad.get(index).number);
                saveCardwadBuilder.append(":");
                saveCardwadBuilder.append(saveCardwad.get(index).isVerso);
                index++;
            }
            // The bind values line up by position with the 18 named columns. SCORE and TIME come
            // from the static Move.score, so it must hold this game's values when the method is
            // called. All values are bound as text, and SQLite's INTEGER affinity stores the
            // numeric strings as integers.
            this.writable.execSQL("INSERT INTO GAMEINFO (EMPTY_O,EMPTY_A_0,EMPTY_A_1,EMPTY_A_2,EMPTY_A_3,EMPTY_0,EMPTY_1,EMPTY_2,EMPTY_3,EMPTY_4,EMPTY_5,EMPTY_6,OPEN,SAVE_EMPTY_O,SCORE,TIME,CARD_OPEN_COUNT,EASY) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new String[]{cardwadBuilder.toString(), homecellStrings[0], homecellStrings[1], homecellStrings[2], homecellStrings[3], cardlistStrings[0], cardlistStrings[1], cardlistStrings[2], cardlistStrings[3], cardlistStrings[4], cardlistStrings[5], cardlistStrings[6], openBuilder.toString(), saveCardwadBuilder.toString(), Integer.toString(Move.score.score), Integer.toString(Move.score.playTime), Integer.toString(cardOpenCount), easy ? "1" : "0"});
        } catch (Exception e) {
        }
    }

    /**
     * Same delete-then-insert and pile format as gameInfo, but for the KlondikeDouble layout: up
     * to 8 homecells and 9 cardlists, with score and time taken from the KlondikeDouble Move. It
     * needs the KlondikeDouble schema. On the Klondike schema the insert names columns that do not
     * exist, fails inside the catch, and runs only after the earlier row was deleted.
     */
    public void gameInfoDouble(KlondikeGameManager manager, int cardOpenCount, boolean easy) {
        if (isGameInfo(cardOpenCount, easy)) {
            deleteGameInfo(cardOpenCount, easy);
        }
        ArrayList<Card> cardwad = manager.cardwad;
        ArrayList<? extends List<Card>> homecell = manager.homecell;
        ArrayList<? extends List<Card>> cardlist = manager.cardlist;
        ArrayList<Card> open = manager.open;
        ArrayList<Card> saveCardwad = manager.saveCardwad;
        StringBuilder cardwadBuilder = new StringBuilder();
        // Room for 8 homecell strings and 9 cardlist strings. A manager with more piles throws and
        // nothing is inserted.
        String[] homecellStrings = new String[8];
        String[] cardlistStrings = new String[9];
        StringBuilder openBuilder = new StringBuilder();
        StringBuilder saveCardwadBuilder = new StringBuilder();
        try {
            for (int j = 0; j < homecell.size(); j++) {
                homecellStrings[j] = "";
                for (int k = 0; k < homecell.get(j).size(); k++) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(homecellStrings[j]);
                    builder.append(k > 0 ? "|" : "");
                    homecellStrings[j] = builder.toString();
                    homecellStrings[j] = homecellStrings[j] + homecell.get(j).get(k).kind + ":" + homecell.get(j).get(k).number + ":" + homecell.get(j).get(k).isVerso;
                }
            }
            for (int j = 0; j < cardlist.size(); j++) {
                cardlistStrings[j] = "";
                for (int k = 0; k < cardlist.get(j).size(); k++) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(cardlistStrings[j]);
                    builder.append(k > 0 ? "|" : "");
                    cardlistStrings[j] = builder.toString();
                    cardlistStrings[j] = cardlistStrings[j] + cardlist.get(j).get(k).kind + ":" + cardlist.get(j).get(k).number + ":" + cardlist.get(j).get(k).isVerso;
                }
            }
            for (int j = 0; j < cardwad.size(); j++) {
                cardwadBuilder.append(j > 0 ? "|" : "");
                cardwadBuilder.append(cardwad.get(j).kind);
                cardwadBuilder.append(":");
                cardwadBuilder.append(cardwad.get(j).number);
                cardwadBuilder.append(":");
                cardwadBuilder.append(cardwad.get(j).isVerso);
            }
            int index = 0;
            for (int j = 0; j < open.size(); j++) {
                openBuilder.append(j > 0 ? "|" : "");
                openBuilder.append(open.get(j).kind);
                openBuilder.append(":");
                openBuilder.append(open.get(j).number);
                openBuilder.append(":");
                openBuilder.append(open.get(j).isVerso);
            }
            while (index < saveCardwad.size()) {
                saveCardwadBuilder.append(index > 0 ? "|" : "");
                saveCardwadBuilder.append(saveCardwad.get(index).kind);
                saveCardwadBuilder.append(":");
                saveCardwadBuilder.append(saveCardwad.get(index).number);
                saveCardwadBuilder.append(":");
                saveCardwadBuilder.append(saveCardwad.get(index).isVerso);
                index++;
            }
            // The 24 bind values match the 24 listed columns in order: the EMPTY_O pile, 8
            // homecells, 9 cardlists, OPEN, SAVE_EMPTY_O, then score, time and the two key
            // columns.
            this.writable.execSQL("INSERT INTO GAMEINFO (EMPTY_O,EMPTY_A_0,EMPTY_A_1,EMPTY_A_2,EMPTY_A_3,EMPTY_A_4,EMPTY_A_5,EMPTY_A_6,EMPTY_A_7,EMPTY_0,EMPTY_1,EMPTY_2,EMPTY_3,EMPTY_4,EMPTY_5,EMPTY_6,EMPTY_7,EMPTY_8,OPEN,SAVE_EMPTY_O,SCORE,TIME,CARD_OPEN_COUNT,EASY) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new String[]{cardwadBuilder.toString(), homecellStrings[0], homecellStrings[1], homecellStrings[2], homecellStrings[3], homecellStrings[4], homecellStrings[5], homecellStrings[6], homecellStrings[7], cardlistStrings[0], cardlistStrings[1], cardlistStrings[2], cardlistStrings[3], cardlistStrings[4], cardlistStrings[5], cardlistStrings[6], cardlistStrings[7], cardlistStrings[8], openBuilder.toString(), saveCardwadBuilder.toString(), Integer.toString(com.zalnetix.Solitaire.KlondikeDouble.Move.score.score), Integer.toString(com.zalnetix.Solitaire.KlondikeDouble.Move.score.playTime), Integer.toString(cardOpenCount), easy ? "1" : "0"});
        } catch (Exception e) {
        }
    }

    /**
     * Returns the largest SCORE among all recorded games, using descending order and LIMIT 1. It
     * gives 0 when SCORE is empty or the query fails, and the same result for either classId.
     */
    public final int highScore() {
        switch (this.classId) {
            case 0: {
                int score = 0;
                try (Cursor cursor = this.readable.rawQuery("SELECT SCORE FROM SCORE ORDER BY SCORE DESC LIMIT 1", null)) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        score = cursor.getInt(0);
                    }
                    return score;
                } catch (Exception e) {
                    return score;
                }
            }
            default: {
                int score = 0;
                try (Cursor cursor = this.readable.rawQuery("SELECT SCORE FROM SCORE ORDER BY SCORE DESC LIMIT 1", null)) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        score = cursor.getInt(0);
                    }
                    return score;
                } catch (Exception e) {
                    return score;
                }
            }
        }
    }

    /**
     * Restores homecell pile <index> from EMPTY_A_<index>, with index 0–3 for classId 0 and 0–7
     * otherwise. An index out of range or a bad entry returns null, and a missing or empty pile
     * returns an empty list.
     */
    public final ArrayList homecell(int index, int cardOpenCount, boolean easy) {
        switch (this.classId) {
            case 0: {
                ArrayList list = new ArrayList();
                try (Cursor cursor = this.readable.rawQuery(new String[]{"SELECT EMPTY_A_0 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_A_1 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_A_2 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_A_3 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1"}[index], new String[]{Integer.toString(cardOpenCount), easy ? "1" : "0"})) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        if (!cursor.getString(0).isEmpty()) {
                            String[] entries = cursor.getString(0).split("\\|");
                            for (String entry : entries) {
                                String[] fields = entry.split(":");
                                // homecellRectangle[index] is passed as it is, not wrapped in a
                                // new Rectangle as the other readers do, so every card in this
                                // pile receives the same Rectangle object as the asset table.
                                Card card = new Card(KlondikeAssets.homecellRectangle[index], Integer.parseInt(fields[0]), Integer.parseInt(fields[1]), fields[2].equals("true"));
                                list.add(card);
                            }
                        }
                    }
                } catch (Exception e) {
                    list = null;
                }
                return list;
            }
            default: {
                ArrayList list = new ArrayList();
                try (Cursor cursor = this.readable.rawQuery(new String[]{"SELECT EMPTY_A_0 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_A_1 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_A_2 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_A_3 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_A_4 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_A_5 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_A_6 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", "SELECT EMPTY_A_7 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1"}[index], new String[]{Integer.toString(cardOpenCount), easy ? "1" : "0"})) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        if (!cursor.getString(0).isEmpty()) {
                            String[] entries = cursor.getString(0).split("\\|");
                            for (String entry : entries) {
                                String[] fields = entry.split(":");
                                Card card = new Card(KlondikeDoubleAssets.homecellRectangle[index], Integer.parseInt(fields[0]), Integer.parseInt(fields[1]), fields[2].equals("true"));
                                list.add(card);
                            }
                        }
                    }
                } catch (Exception e) {
                    list = null;
                }
                return list;
            }
        }
    }

    /**
     * Reports whether any saved row exists for the key by counting the matching rows. It returns
     * false both when no row exists and when the query fails.
     */
    public final boolean isGameInfo(int cardOpenCount, boolean easy) {
        switch (this.classId) {
            case 0: {
                boolean exists = false;
                try (Cursor cursor = this.readable.rawQuery("SELECT * FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ?", new String[]{Integer.toString(cardOpenCount), easy ? "1" : "0"})) {
                    if (cursor.getCount() > 0) {
                        exists = true;
                    }
                } catch (Exception e) {
                }
                return exists;
            }
            default: {
                boolean exists = false;
                try (Cursor cursor = this.readable.rawQuery("SELECT * FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ?", new String[]{Integer.toString(cardOpenCount), easy ? "1" : "0"})) {
                    if (cursor.getCount() > 0) {
                        exists = true;
                    }
                } catch (Exception e) {
                }
                return exists;
            }
        }
    }

    /**
     * value starts as true, so an OPTIONS table with no rows reads as sound on, while a failed
     * query leaves result at false. When rows exist, the last row's IS_SOUND decides, and any
     * nonzero value means on.
     */
    public final boolean isSound() {
        switch (this.classId) {
            case 0: {
                boolean result = false;
                try (Cursor cursor = this.readable.rawQuery("SELECT IS_SOUND FROM OPTIONS", null)) {
                    boolean value = true;
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            value = cursor.getInt(0) != 0;
                        }
                    }
                    result = value;
                } catch (Exception e) {
                }
                return result;
            }
            default: {
                boolean result = false;
                try (Cursor cursor = this.readable.rawQuery("SELECT IS_SOUND FROM OPTIONS", null)) {
                    boolean value = true;
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            value = cursor.getInt(0) != 0;
                        }
                    }
                    result = value;
                } catch (Exception e) {
                }
                return result;
            }
        }
    }

    /**
     * Same rules as isSound applied to IS_UI: true on an empty table, false on failure, otherwise
     * whether the last row's value is nonzero.
     */
    public final boolean isUi() {
        switch (this.classId) {
            case 0: {
                boolean result = false;
                try (Cursor cursor = this.readable.rawQuery("SELECT IS_UI FROM OPTIONS", null)) {
                    boolean value = true;
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            value = cursor.getInt(0) != 0;
                        }
                    }
                    result = value;
                } catch (Exception e) {
                }
                return result;
            }
            default: {
                boolean result = false;
                try (Cursor cursor = this.readable.rawQuery("SELECT IS_UI FROM OPTIONS", null)) {
                    boolean value = true;
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            value = cursor.getInt(0) != 0;
                        }
                    }
                    result = value;
                } catch (Exception e) {
                }
                return result;
            }
        }
    }

    /**
     * Same rules as isSound applied to IS_VIBE: true on an empty table, false on failure,
     * otherwise whether the last row's value is nonzero.
     */
    public final boolean isVibe() {
        switch (this.classId) {
            case 0: {
                boolean result = false;
                try (Cursor cursor = this.readable.rawQuery("SELECT IS_VIBE FROM OPTIONS", null)) {
                    boolean value = true;
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            value = cursor.getInt(0) != 0;
                        }
                    }
                    result = value;
                } catch (Exception e) {
                }
                return result;
            }
            default: {
                boolean result = false;
                try (Cursor cursor = this.readable.rawQuery("SELECT IS_VIBE FROM OPTIONS", null)) {
                    boolean value = true;
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            value = cursor.getInt(0) != 0;
                        }
                    }
                    result = value;
                } catch (Exception e) {
                }
                return result;
            }
        }
    }

    /**
     * Called only for a new database file, and the schema is chosen by name. Both branches build
     * identical OPTIONS and SCORE tables and seed one OPTIONS row. In column order (1,0,1,1,1)
     * means one card turned, easy off, and sound, vibe and UI on.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase database) {
        String name = this.name;
        // For any name other than the two handled here, the method returns without creating
        // tables, so every later query throws and returns its fallback.
        if (!name.equals("Klondike")) {
            if (!name.equals("KlondikeDouble")) {
                return;
            }
            database.execSQL("CREATE TABLE IF NOT EXISTS OPTIONS (\tCARD_OPEN_COUNT INTEGER DEFAULT 1,\tEASY INTEGER DEFAULT 0,\tIS_SOUND INTEGER DEFAULT 1,\tIS_VIBE INTEGER DEFAULT 1,\tIS_UI INTEGER DEFAULT 1);");
            // NUMBER is an AUTOINCREMENT key, so each saved game gets a higher number than every
            // earlier one. winningStreak uses those numbers as the order of play.
            database.execSQL("CREATE TABLE IF NOT EXISTS SCORE (\tNUMBER INTEGER PRIMARY KEY AUTOINCREMENT,\tSCORE INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0,\tDATE TEXT NOT NULL,\tWINNING_OR_LOSING INTEGER DEFAULT 0);");
            // The KlondikeDouble GAMEINFO has 8 homecell columns and 9 cardlist columns, matching
            // what gameInfoDouble inserts and what the readers select when classId is not 0.
            database.execSQL("CREATE TABLE IF NOT EXISTS GAMEINFO (\tEMPTY_O TEXT,\tEMPTY_A_0 TEXT,\tEMPTY_A_1 TEXT,\tEMPTY_A_2 TEXT,\tEMPTY_A_3 TEXT,\tEMPTY_A_4 TEXT,\tEMPTY_A_5 TEXT,\tEMPTY_A_6 TEXT,\tEMPTY_A_7 TEXT,\tEMPTY_0 TEXT,\tEMPTY_1 TEXT,\tEMPTY_2 TEXT,\tEMPTY_3 TEXT,\tEMPTY_4 TEXT,\tEMPTY_5 TEXT,\tEMPTY_6 TEXT,\tEMPTY_7 TEXT,\tEMPTY_8 TEXT,\tOPEN TEXT,\tSAVE_EMPTY_O TEXT,\tSCORE INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0,\tCARD_OPEN_COUNT INTEGER DEFAULT 1,\tEASY INTEGER DEFAULT 0);");
            // This single row is what the option readers read and what saveCardOpenCount and
            // saveEasy update.
            database.execSQL("INSERT INTO OPTIONS VALUES (1,0,1,1,1);");
            return;
        }
        database.execSQL("CREATE TABLE IF NOT EXISTS OPTIONS (\tCARD_OPEN_COUNT INTEGER DEFAULT 1,\tEASY INTEGER DEFAULT 0,\tIS_SOUND INTEGER DEFAULT 1,\tIS_VIBE INTEGER DEFAULT 1,\tIS_UI INTEGER DEFAULT 1);");
        database.execSQL("CREATE TABLE IF NOT EXISTS SCORE (\tNUMBER INTEGER PRIMARY KEY AUTOINCREMENT,\tSCORE INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0,\tDATE TEXT NOT NULL,\tWINNING_OR_LOSING INTEGER DEFAULT 0);");
        // The Klondike GAMEINFO has 4 homecell columns and 7 cardlist columns, matching gameInfo
        // and the readers used when classId is 0.
        database.execSQL("CREATE TABLE IF NOT EXISTS GAMEINFO (\tEMPTY_O TEXT,\tEMPTY_A_0 TEXT,\tEMPTY_A_1 TEXT,\tEMPTY_A_2 TEXT,\tEMPTY_A_3 TEXT,\tEMPTY_0 TEXT,\tEMPTY_1 TEXT,\tEMPTY_2 TEXT,\tEMPTY_3 TEXT,\tEMPTY_4 TEXT,\tEMPTY_5 TEXT,\tEMPTY_6 TEXT,\tOPEN TEXT,\tSAVE_EMPTY_O TEXT,\tSCORE INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0,\tCARD_OPEN_COUNT INTEGER DEFAULT 1,\tEASY INTEGER DEFAULT 0);");
        database.execSQL("INSERT INTO OPTIONS VALUES (1,0,1,1,1);");
    }

    /**
     * Empty, because the version passed to the helper is always 1. If the version is raised,
     * existing tables stay as they are, and new columns would be missing on old installs.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * Restores the OPEN pile in stored order, with every card placed at the openRectangle corner.
     * Its empty, no-row and failure results follow the same rules as cardwad.
     */
    public final ArrayList open(int cardOpenCount, boolean easy) {
        switch (this.classId) {
            case 0: {
                ArrayList list = new ArrayList();
                try (Cursor cursor = this.readable.rawQuery("SELECT OPEN FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(cardOpenCount), easy ? "1" : "0"})) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        if (!cursor.getString(0).isEmpty()) {
                            String[] entries = cursor.getString(0).split("\\|");
                            for (String entry : entries) {
                                String[] fields = entry.split(":");
                                Card card = new Card(new Rectangle(KlondikeAssets.openRectangle.left, KlondikeAssets.openRectangle.top, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight), Integer.parseInt(fields[0]), Integer.parseInt(fields[1]), fields[2].equals("true"));
                                list.add(card);
                            }
                        }
                    }
                } catch (Exception e) {
                    list = null;
                }
                return list;
            }
            default: {
                ArrayList list = new ArrayList();
                try (Cursor cursor = this.readable.rawQuery("SELECT OPEN FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(cardOpenCount), easy ? "1" : "0"})) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        if (!cursor.getString(0).isEmpty()) {
                            String[] entries = cursor.getString(0).split("\\|");
                            for (String entry : entries) {
                                String[] fields = entry.split(":");
                                Card card = new Card(new Rectangle(KlondikeDoubleAssets.openRectangle.left, KlondikeDoubleAssets.openRectangle.top, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight), Integer.parseInt(fields[0]), Integer.parseInt(fields[1]), fields[2].equals("true"));
                                list.add(card);
                            }
                        }
                    }
                } catch (Exception e) {
                    list = null;
                }
                return list;
            }
        }
    }

    /**
     * Counts every row in SCORE, which is one per saveScore call whether the game was won or lost.
     * It returns 0 when the query fails.
     */
    public final int played() {
        switch (this.classId) {
            case 0: {
                int count = 0;
                try (Cursor cursor = this.readable.rawQuery("SELECT * FROM SCORE", null)) {
                    count = cursor.getCount();
                } catch (Exception e) {
                    count = 0;
                }
                return count;
            }
            default: {
                int count = 0;
                try (Cursor cursor = this.readable.rawQuery("SELECT * FROM SCORE", null)) {
                    count = cursor.getCount();
                } catch (Exception e) {
                    count = 0;
                }
                return count;
            }
        }
    }

    /**
     * Has no WHERE clause, so it rewrites the count on every OPTIONS row. That keeps
     * cardOpenCount, which reads the last row, in step with it. A failure leaves the old value.
     */
    public final void saveCardOpenCount(int cardOpenCount) {
        switch (this.classId) {
            case 0:
                try {
                    this.writable.execSQL("UPDATE OPTIONS SET CARD_OPEN_COUNT = ?", new String[]{Integer.toString(cardOpenCount)});
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                try {
                    this.writable.execSQL("UPDATE OPTIONS SET CARD_OPEN_COUNT = ?", new String[]{Integer.toString(cardOpenCount)});
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }

    /**
     * Restores the pile stored in SAVE_EMPTY_O, also placed at the openRectangle corner. It
     * returns null on failure and an empty list when nothing was stored.
     */
    public final ArrayList saveCardwad(int cardOpenCount, boolean easy) {
        switch (this.classId) {
            case 0: {
                ArrayList list = new ArrayList();
                try (Cursor cursor = this.readable.rawQuery("SELECT SAVE_EMPTY_O FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(cardOpenCount), easy ? "1" : "0"})) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        if (!cursor.getString(0).isEmpty()) {
                            String[] entries = cursor.getString(0).split("\\|");
                            for (String entry : entries) {
                                String[] fields = entry.split(":");
                                Card card = new Card(new Rectangle(KlondikeAssets.openRectangle.left, KlondikeAssets.openRectangle.top, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight), Integer.parseInt(fields[0]), Integer.parseInt(fields[1]), fields[2].equals("true"));
                                list.add(card);
                            }
                        }
                    }
                } catch (Exception e) {
                    list = null;
                }
                return list;
            }
            default: {
                ArrayList list = new ArrayList();
                try (Cursor cursor = this.readable.rawQuery("SELECT SAVE_EMPTY_O FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(cardOpenCount), easy ? "1" : "0"})) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        if (!cursor.getString(0).isEmpty()) {
                            String[] entries = cursor.getString(0).split("\\|");
                            for (String entry : entries) {
                                String[] fields = entry.split(":");
                                Card card = new Card(new Rectangle(KlondikeDoubleAssets.openRectangle.left, KlondikeDoubleAssets.openRectangle.top, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight), Integer.parseInt(fields[0]), Integer.parseInt(fields[1]), fields[2].equals("true"));
                                list.add(card);
                            }
                        }
                    }
                } catch (Exception e) {
                    list = null;
                }
                return list;
            }
        }
    }

    /**
     * Updates EASY on every OPTIONS row and stores it as 1 or 0. This option is separate from the
     * EASY key column in GAMEINFO.
     */
    public final void saveEasy(boolean easy) {
        switch (this.classId) {
            case 0:
                try {
                    this.writable.execSQL("UPDATE OPTIONS SET EASY = ?", new String[]{easy ? "1" : "0"});
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                try {
                    this.writable.execSQL("UPDATE OPTIONS SET EASY = ?", new String[]{easy ? "1" : "0"});
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }

    /**
     * Appends one finished game to SCORE, with winning stored as 1 or 0 for winningCount and
     * winningStreak. NUMBER is assigned automatically. The date is today's in the device's default
     * time zone as yyyy-MM-dd, which fills the required DATE column. Failures are ignored.
     */
    public final void saveScore(int score, int time, boolean winning) {
        switch (this.classId) {
            case 0:
                try {
                    String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    this.writable.execSQL("INSERT INTO SCORE (SCORE,TIME,DATE,WINNING_OR_LOSING) VALUES (?,?,?,?)", new String[]{Integer.toString(score), Integer.toString(time), date, winning ? "1" : "0"});
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                try {
                    String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    this.writable.execSQL("INSERT INTO SCORE (SCORE,TIME,DATE,WINNING_OR_LOSING) VALUES (?,?,?,?)", new String[]{Integer.toString(score), Integer.toString(time), date, winning ? "1" : "0"});
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }

    /**
     * Returns the SCORE stored with the saved game for this key, or 0 when no row exists or the
     * query fails.
     */
    public final int score(int cardOpenCount, boolean easy) {
        switch (this.classId) {
            case 0: {
                int score = 0;
                try (Cursor cursor = this.readable.rawQuery("SELECT SCORE FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(cardOpenCount), easy ? "1" : "0"})) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        score = cursor.getInt(0);
                    }
                    return score;
                } catch (Exception e) {
                    return score;
                }
            }
            default: {
                int score = 0;
                try (Cursor cursor = this.readable.rawQuery("SELECT SCORE FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(cardOpenCount), easy ? "1" : "0"})) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        score = cursor.getInt(0);
                    }
                    return score;
                } catch (Exception e) {
                    return score;
                }
            }
        }
    }

    /**
     * Returns the TIME stored with the saved game for this key, which gameInfo fills from
     * playTime. It returns 0 when no row exists or the query fails.
     */
    public final int time(int cardOpenCount, boolean easy) {
        switch (this.classId) {
            case 0: {
                int time = 0;
                try (Cursor cursor = this.readable.rawQuery("SELECT TIME FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(cardOpenCount), easy ? "1" : "0"})) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        time = cursor.getInt(0);
                    }
                    return time;
                } catch (Exception e) {
                    return time;
                }
            }
            default: {
                int time = 0;
                try (Cursor cursor = this.readable.rawQuery("SELECT TIME FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(cardOpenCount), easy ? "1" : "0"})) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        time = cursor.getInt(0);
                    }
                    return time;
                } catch (Exception e) {
                    return time;
                }
            }
        }
    }

    /**
     * Counts only rows marked as wins (WINNING_OR_LOSING = 1), and returns 0 on failure.
     */
    public final int winningCount() {
        switch (this.classId) {
            case 0: {
                int count = 0;
                try (Cursor cursor = this.readable.rawQuery("SELECT * FROM SCORE WHERE WINNING_OR_LOSING = 1", null)) {
                    count = cursor.getCount();
                } catch (Exception e) {
                    count = 0;
                }
                return count;
            }
            default: {
                int count = 0;
                try (Cursor cursor = this.readable.rawQuery("SELECT * FROM SCORE WHERE WINNING_OR_LOSING = 1", null)) {
                    count = cursor.getCount();
                } catch (Exception e) {
                    count = 0;
                }
                return count;
            }
        }
    }

    // Collects the lengths of runs of consecutive row numbers with the given result
    public final int winningStreak(boolean winning) {
        // Returns the longest of the runs of consecutive NUMBER values with the given result.
        // Worked case: winning rows numbered 1,2,3,5,6 give the list [1,3,2] before sorting. The
        // first row adds a 1, the run 1–3 gives 3, and the run 5–6 gives 2 at the end. It returns
        // 0 when no row matches or the query fails.
        switch (this.classId) {
            case 0: {
                ArrayList list = new ArrayList();
                int streak = 0;
                try (Cursor cursor = this.readable.rawQuery("SELECT NUMBER FROM SCORE WHERE WINNING_OR_LOSING = ? ORDER BY NUMBER ASC", new String[]{winning ? "1" : "0"})) {
                    if (cursor.getCount() > 0) {
                        // Since NUMBER values start above 0, the first row never continues from -1
                        // and always closes a run of 1. That extra 1 can never beat a real run,
                        // because each run counts at least 1, so the maximum is unchanged.
                        int previous = -1;
                        int run = 1;
                        while (cursor.moveToNext()) {
                            // A gap in NUMBER means a game with the other result was recorded in
                            // between. For winning true, a loss numbered 4 splits wins 1–3 from
                            // wins 5–6.
                            if (cursor.getInt(0) - previous == 1) {
                                run++;
                            } else {
                                list.add(Integer.valueOf(run));
                                run = 1;
                            }
                            previous = cursor.getInt(0);
                        }
                        // The loop closes a run only when a gap appears, so this adds the run
                        // still open after the last row.
                        list.add(Integer.valueOf(run));
                    }
                    // Sorted longest run first, so entry 0, which the method returns, is the
                    // longest run.
                    list.sort(Collections.reverseOrder());
                } catch (Exception e) {
                    // A failed query returns 0 even if some runs were already collected.
                    return streak;
                }
                return !list.isEmpty() ? ((Integer) list.get(0)).intValue() : streak;
            }
            // Same run counting as the branch above; classId does not change the result.
            default: {
                ArrayList list = new ArrayList();
                int streak = 0;
                try (Cursor cursor = this.readable.rawQuery("SELECT NUMBER FROM SCORE WHERE WINNING_OR_LOSING = ? ORDER BY NUMBER ASC", new String[]{winning ? "1" : "0"})) {
                    if (cursor.getCount() > 0) {
                        int previous = -1;
                        int run = 1;
                        while (cursor.moveToNext()) {
                            if (cursor.getInt(0) - previous == 1) {
                                run++;
                            } else {
                                list.add(Integer.valueOf(run));
                                run = 1;
                            }
                            previous = cursor.getInt(0);
                        }
                        list.add(Integer.valueOf(run));
                    }
                    list.sort(Collections.reverseOrder());
                } catch (Exception e) {
                    return streak;
                }
                return !list.isEmpty() ? ((Integer) list.get(0)).intValue() : streak;
            }
        }
    }
}
