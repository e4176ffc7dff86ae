/*
 * Shows one entry of the solitaire_helpers string array as a long toast near the top of the
 * screen; index is chosen at construction and must lie within the array when run executes.
 */
package com.zalnetix.Solitaire;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class HelpersRunnable implements Runnable {
    public Context context = null;
    public String[] helpers = null;
    public int index = 0;

    public HelpersRunnable(Context context, int index) {
        this.context = context;
        this.index = index;
        this.helpers = context.getResources().getStringArray(R.array.solitaire_helpers);
    }

    @Override
    public void run() {
        Toast toast = new MyToast(context, helpers[index], Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, 50);
        toast.show();
    }
}
