/*
 * Shows the first entry of tips as a toast at the top of the screen, 50 px down. Both classId
 * branches do the same thing. context and tips must be set before run, and tips needs at least one
 * entry.
 */
package com.zalnetix.Solitaire.Klondike;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.zalnetix.Solitaire.MyToast;

public final class TipsRunnable implements Runnable {
    public Context context;
    public String[] tips;
    public final int classId;

    public TipsRunnable(final int classId) {
        this.classId = classId;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            default: {
                // Only tips[0] is read, and any later entries are ignored.
                final Toast toast = new MyToast(this.context, this.tips[0]);
                toast.setGravity(Gravity.TOP, 0, 50);
                toast.show();
                break;
            }
            case 0: {
                final Toast toast2 = new MyToast(this.context, this.tips[0]);
                toast2.setGravity(Gravity.TOP, 0, 50);
                toast2.show();
                break;
            }
        }
    }
}
