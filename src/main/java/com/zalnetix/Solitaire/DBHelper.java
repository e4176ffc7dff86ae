/*
 * Creates and upgrades the local SQLite database solitaire.db at version 2. A fresh install gets
 * the OPTIONS, SCORE and GAMEINFO tables plus one OPTIONS row, while a database from version 1 or
 * lower gets only the IS_UI column added.
 */
package com.zalnetix.Solitaire;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        // Raising this version number makes the platform call onUpgrade with the old number on
        // next open.
        super(context, "solitaire.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE OPTIONS (" +
                "\tCARD_OPEN_COUNT INTEGER DEFAULT 1," +
                "\tIS_SOUND INTEGER DEFAULT 1," +
                "\tIS_VIBE INTEGER DEFAULT 1," +
                "\tIS_UI INTEGER DEFAULT 1);");
        db.execSQL("CREATE TABLE SCORE (" +
                "\tNO INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\tSCORE INTEGER DEFAULT 0," +
                "\tTIME INTEGER DEFAULT 0," +
                "\tDATE TEXT NOT NULL," +
                "\tWINNING_OR_LOSING INTEGER DEFAULT 0);");
        db.execSQL("CREATE TABLE GAMEINFO (" +
                "\tEMPTY_O TEXT," +
                "\tEMPTY_A_0 TEXT," +
                "\tEMPTY_A_1 TEXT," +
                "\tEMPTY_A_2 TEXT," +
                "\tEMPTY_A_3 TEXT," +
                "\tEMPTY_0 TEXT," +
                "\tEMPTY_1 TEXT," +
                "\tEMPTY_2 TEXT," +
                "\tEMPTY_3 TEXT," +
                "\tEMPTY_4 TEXT," +
                "\tEMPTY_5 TEXT," +
                "\tEMPTY_6 TEXT," +
                "\tOPEN TEXT," +
                "\tSAVE_EMPTY_O TEXT," +
                "\tSCORE INTEGER DEFAULT 0," +
                "\tTIME INTEGER DEFAULT 0);");
        init(db);
    }

    private void init(SQLiteDatabase db) {
        // Supplies the four OPTIONS columns in declaration order, so a new database starts with
        // one settings row with every flag set to 1.
        db.execSQL("INSERT INTO OPTIONS VALUES (1,1,1,1);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Fresh databases already have IS_UI from onCreate, so only older ones reach this.
        if (oldVersion <= 1) {
            try {
                db.execSQL("ALTER TABLE OPTIONS ADD IS_UI INTEGER DEFAULT 1;");
            } catch (Exception e) {
                // column may already exist
            }
        }
    }

}
