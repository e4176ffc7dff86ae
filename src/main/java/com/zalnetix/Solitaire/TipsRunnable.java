/*
 * Shows one tip from the solitaire_helpers string array as a long toast near the top of the screen
 * when run.
 */
package com.zalnetix.Solitaire;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class TipsRunnable implements Runnable {
    public int index = 0;
    public Context context;
    public String tips[];

    public TipsRunnable(Context context, int index) {
        this.context = context;
        this.index = index;
        this.tips = context.getResources().getStringArray(R.array.solitaire_helpers);
    }

    @Override
    public void run() {
        // index must lie within the array loaded in the constructor, or this lookup throws.
        Toast toast = new MyToast(context, tips[index], Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, 50);
        toast.show();
    }

}
