/*
 * Handles the exit dialog's No button: clicking it cancels the dialog, so the game carries on
 * exactly where it was.
 */
package eye.color.test;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ExitConfirmListener exitListener;

    CancelClickListener(ExitConfirmListener listener) {
        this.exitListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
