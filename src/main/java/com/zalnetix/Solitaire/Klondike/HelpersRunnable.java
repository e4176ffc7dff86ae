/*
 * Shows one hint string as a toast near the top of the screen when run. The constructor picks the
 * string array by classId: 1 reads klondike_double_helpers and any other value reads
 * klondike_helpers. index picks the entry that run displays.
 */
package com.zalnetix.Solitaire.Klondike;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.zalnetix.Solitaire.MyToast;
import com.zalnetix.Solitaire.R;

public final class HelpersRunnable implements Runnable {
    public final int classId;
    public final String[] helpers;
    public final Context context;
    public final int index;

    /**
     * index is not checked here. A value outside the chosen array throws
     * ArrayIndexOutOfBoundsException later, inside run.
     */
    public HelpersRunnable(int index, Context context, int classId) {
        this.classId = classId;
        switch (classId) {
            case 1:
                this.context = context;
                this.index = index;
                this.helpers = context.getResources().getStringArray(R.array.klondike_double_helpers);
                return;
            default:
                this.context = context;
                this.index = index;
                this.helpers = context.getResources().getStringArray(R.array.klondike_helpers);
                return;
        }
    }

    @Override
    public void run() {
        // Both branches build the same toast, because classId only mattered for the array chosen
        // in the constructor.
        switch (this.classId) {
            case 0:
                Toast myToast = new MyToast(this.context, this.helpers[this.index]);
                // The toast sits at the top of the screen, 50 px down.
                myToast.setGravity(Gravity.TOP, 0, 50);
                myToast.show();
                return;
            default:
                Toast myToast2 = new MyToast(this.context, this.helpers[this.index]);
                myToast2.setGravity(Gravity.TOP, 0, 50);
                myToast2.show();
                return;
        }
    }
}
