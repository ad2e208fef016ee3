/*
 * Positive-button handler for the charge-result dialog built by CardChargeTask; pressing it sets
 * the Account ready flag, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class CardChargeDialogListener implements DialogInterface.OnClickListener{
    final CardChargeTask task;

    CardChargeDialogListener(CardChargeTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Account.setReady(true);
        dialog.dismiss();
    }
}
