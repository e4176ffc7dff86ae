package com.zalnetix.Solitaire;

import android.content.DialogInterface;

import com.zalnetix.Solitaire.Klondike.KlondikeDB;
import com.zalnetix.Solitaire.Klondike.StatsRunnable;

/**
 * The statistics dialog's Reset button. classId 4 takes a Klondike StatsRunnable and 5 a
 * KlondikeDouble one; either way every row of that game's SCORE table is removed.
 */
public final class StatsResetListener implements DialogInterface.OnClickListener {
    public final int classId;
    public final Runnable runnable;

    public StatsResetListener(Runnable runnable, int classId) {
        this.classId = classId;
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        KlondikeDB db;
        switch (this.classId) {
            case 4:
                db = ((StatsRunnable) this.runnable).klondikeGame.db;
                break;
            default:
                db = ((com.zalnetix.Solitaire.KlondikeDouble.StatsRunnable) this.runnable).klondikeDoubleGame.db;
                break;
        }
        try {
            // A failure is ignored.
            db.writable.execSQL("DELETE FROM SCORE");
        } catch (Exception e) {
        }
    }
}
