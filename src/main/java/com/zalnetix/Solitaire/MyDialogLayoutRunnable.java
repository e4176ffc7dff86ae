/*
 * Runs a MyDialog's button layout check and then its banner load as a posted task.
 */
package com.zalnetix.Solitaire;

public class MyDialogLayoutRunnable implements Runnable {

    private final MyDialog dialog;

    public MyDialogLayoutRunnable(MyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.checkedLayout();
        dialog.adLoad();
    }
}
