package com.zalnetix.Solitaire.Klondike;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.zalnetix.Solitaire.KlondikeDouble.KlondikeDoubleAssets;
import com.zalnetix.Solitaire.KlondikeDouble.KlondikeDoubleGame;
import com.zalnetix.Solitaire.R;

/**
 * classId 0 handles Klondike options; any other value handles KlondikeDouble. runnable must be the
 * matching StatsRunnable type, or the cast fails.
 */
public final class OptionsDialogListener implements DialogInterface.OnClickListener {
    public final int classId;
    public final Runnable runnable;
    public final View options;

    public OptionsDialogListener(Runnable runnable, View view, int i) {
        this.classId = i;
        this.runnable = runnable;
        this.options = view;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.classId) {
            case 0:
                View view = this.options;
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.sound);
                CheckBox checkBox2 = (CheckBox) view.findViewById(R.id.vibration);
                CheckBox checkBox3 = (CheckBox) view.findViewById(R.id.drag_ui);
                StatsRunnable statsRunnable = (StatsRunnable) this.runnable;
                KlondikeDB klondikeDB = statsRunnable.klondikeGame.db;
                boolean isChecked = checkBox.isChecked();
                boolean isChecked2 = checkBox2.isChecked();
                boolean isChecked3 = checkBox3.isChecked();
                klondikeDB.getClass();
                try {
                    // The UPDATE has no WHERE, so every OPTIONS row gets the same flags, stored as
                    // "1"/"0". A database failure is swallowed, so the in-memory settings below
                    // still apply but may be lost on restart.
                    klondikeDB.writable.execSQL("UPDATE OPTIONS SET IS_SOUND = ?, IS_VIBE = ?, IS_UI = ?", new String[]{isChecked ? "1" : "0", isChecked2 ? "1" : "0", isChecked3 ? "1" : "0"});
                } catch (Exception unused) {
                }
                KlondikeAssets.soundEnabled = checkBox.isChecked();
                KlondikeAssets.vibeEnabled = checkBox2.isChecked();
                KlondikeGame klondikeGame = statsRunnable.klondikeGame;
                // 0 is View.VISIBLE and 8 is View.GONE, so an unchecked drag_ui box removes the
                // drag view from layout.
                klondikeGame.binding.dragView.setVisibility(checkBox3.isChecked() ? 0 : 8);
                return;
            default:
                View view2 = this.options;
                CheckBox checkBox4 = (CheckBox) view2.findViewById(R.id.sound);
                CheckBox checkBox5 = (CheckBox) view2.findViewById(R.id.vibration);
                CheckBox checkBox6 = (CheckBox) view2.findViewById(R.id.drag_ui);
                com.zalnetix.Solitaire.KlondikeDouble.StatsRunnable statsRunnable2 = (com.zalnetix.Solitaire.KlondikeDouble.StatsRunnable) this.runnable;
                // The KlondikeDouble branch still writes through KlondikeDB to the same OPTIONS
                // columns.
                KlondikeDB klondikeDB2 = statsRunnable2.klondikeDoubleGame.db;
                boolean isChecked4 = checkBox4.isChecked();
                boolean isChecked5 = checkBox5.isChecked();
                boolean isChecked6 = checkBox6.isChecked();
                klondikeDB2.getClass();
                try {
                    klondikeDB2.writable.execSQL("UPDATE OPTIONS SET IS_SOUND = ?, IS_VIBE = ?, IS_UI = ?", new String[]{isChecked4 ? "1" : "0", isChecked5 ? "1" : "0", isChecked6 ? "1" : "0"});
                } catch (Exception unused2) {
                }
                KlondikeDoubleAssets.soundEnabled = checkBox4.isChecked();
                KlondikeDoubleAssets.vibeEnabled = checkBox5.isChecked();
                KlondikeDoubleGame klondikeDoubleGame = statsRunnable2.klondikeDoubleGame;
                klondikeDoubleGame.binding.dragView.setVisibility(checkBox6.isChecked() ? 0 : 8);
                return;
        }
    }
}
