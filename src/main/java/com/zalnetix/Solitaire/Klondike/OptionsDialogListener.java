/*
 * Saves the choices from an options dialog when it is clicked. It reads three check boxes from the
 * dialog's view, writes them as "1" or "0" into the OPTIONS table, copies sound and vibration into
 * static asset flags, and shows or hides the game's drag view. classId 0 targets the Klondike
 * game; any other value targets the KlondikeDouble game, and runnable is cast to that variant's
 * StatsRunnable. The button index passed to onClick is ignored.
 */
package com.zalnetix.Solitaire.Klondike;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.zalnetix.Solitaire.KlondikeDouble.KlondikeDoubleAssets;
import com.zalnetix.Solitaire.KlondikeDouble.KlondikeDoubleGame;
import com.zalnetix.Solitaire.R;

public final class OptionsDialogListener implements DialogInterface.OnClickListener {
    public final int classId;
    /**
     * Used only to reach the game. It must be the StatsRunnable that matches classId, or the cast
     * throws ClassCastException.
     */
    public final Runnable runnable;
    /**
     * The dialog layout that holds the sound, vibration and drag_ui check boxes.
     */
    public final View options;

    public OptionsDialogListener(Runnable runnable, View view, int classId) {
        this.classId = classId;
        this.runnable = runnable;
        this.options = view;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.classId) {
            case 0: {
                View view = this.options;
                CheckBox soundCheckBox = (CheckBox) view.findViewById(R.id.sound);
                CheckBox vibrationCheckBox = (CheckBox) view.findViewById(R.id.vibration);
                CheckBox dragUiCheckBox = (CheckBox) view.findViewById(R.id.drag_ui);
                StatsRunnable statsRunnable = (StatsRunnable) this.runnable;
                KlondikeDB klondikeDB = statsRunnable.klondikeGame.db;
                // The UPDATE has no WHERE clause, so every OPTIONS row gets the same three values.
                // Any exception is swallowed, so the in-memory settings below still change even
                // when the write fails.
                try {
                    klondikeDB.writable.execSQL("UPDATE OPTIONS SET IS_SOUND = ?, IS_VIBE = ?, IS_UI = ?", new String[]{soundCheckBox.isChecked() ? "1" : "0", vibrationCheckBox.isChecked() ? "1" : "0", dragUiCheckBox.isChecked() ? "1" : "0"});
                } catch (Exception unused) {
                }
                // These are static flags, so the new values take effect for every reader of
                // KlondikeAssets without a database read.
                KlondikeAssets.soundEnabled = soundCheckBox.isChecked();
                KlondikeAssets.vibeEnabled = vibrationCheckBox.isChecked();
                KlondikeGame klondikeGame = statsRunnable.klondikeGame;
                // An unchecked drag_ui box removes the drag view from layout.
                klondikeGame.binding.dragView.setVisibility(dragUiCheckBox.isChecked() ? View.VISIBLE : View.GONE);
                return;
            }
            // Same steps as case 0, but for the KlondikeDouble game and its asset flags; the write
            // still goes through a KlondikeDB. Example: sound on, vibration off and drag off store
            // "1","0","0" and hide the drag view.
            default: {
                View view = this.options;
                CheckBox soundCheckBox = (CheckBox) view.findViewById(R.id.sound);
                CheckBox vibrationCheckBox = (CheckBox) view.findViewById(R.id.vibration);
                CheckBox dragUiCheckBox = (CheckBox) view.findViewById(R.id.drag_ui);
                com.zalnetix.Solitaire.KlondikeDouble.StatsRunnable statsRunnable = (com.zalnetix.Solitaire.KlondikeDouble.StatsRunnable) this.runnable;
                KlondikeDB klondikeDB = statsRunnable.klondikeDoubleGame.db;
                try {
                    klondikeDB.writable.execSQL("UPDATE OPTIONS SET IS_SOUND = ?, IS_VIBE = ?, IS_UI = ?", new String[]{soundCheckBox.isChecked() ? "1" : "0", vibrationCheckBox.isChecked() ? "1" : "0", dragUiCheckBox.isChecked() ? "1" : "0"});
                } catch (Exception unused) {
                }
                // Only the KlondikeDoubleAssets flags change here; KlondikeAssets keeps its
                // values.
                KlondikeDoubleAssets.soundEnabled = soundCheckBox.isChecked();
                KlondikeDoubleAssets.vibeEnabled = vibrationCheckBox.isChecked();
                KlondikeDoubleGame klondikeDoubleGame = statsRunnable.klondikeDoubleGame;
                klondikeDoubleGame.binding.dragView.setVisibility(dragUiCheckBox.isChecked() ? View.VISIBLE : View.GONE);
                return;
            }
        }
    }
}
