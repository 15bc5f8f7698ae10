/*
 * Handles the exit dialog's Yes button by calling GameControl.exit, so the game ends as soon as
 * the user confirms.
 */
package eye.color.test;

import android.content.DialogInterface;

import ndt.rcode.engine.GameControl;

class ExitClickListener implements DialogInterface.OnClickListener {
    final ExitConfirmListener exitListener;

    ExitClickListener(ExitConfirmListener listener) {
        this.exitListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        GameControl.exit();
    }
}
