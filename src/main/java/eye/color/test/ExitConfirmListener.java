/*
 * Shows the exit confirmation whenever onSequence is called. It builds an AlertDialog on the
 * stored activity and wires Yes to ExitClickListener, which exits the game, and No to
 * CancelClickListener, which just closes the dialog.
 */
package eye.color.test;

import android.app.AlertDialog;

import ndt.rcode.engine.Document;
import ndt.rcode.engine.events.ChildListener;

/**
 * Confirm to exit game
 */
class ExitConfirmListener implements ChildListener {
    final MainActivity activity;

    ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSequence(Document document) {
        AlertDialog.Builder builder 
                = new AlertDialog.Builder(activity);

        builder
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes", 
                        new ExitClickListener(this))
                .setNegativeButton("No", 
                        new CancelClickListener(this));

        builder.show();
    }
}
