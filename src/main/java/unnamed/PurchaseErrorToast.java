/*
 * Shows the error text stored by a failed purchase check as a short toast on the reader's
 * activity.
 */
package unnamed;

import android.widget.Toast;

class PurchaseErrorToast implements Runnable {
    final ChapterPurchaseCheckTask task;

    PurchaseErrorToast(ChapterPurchaseCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Reads the message at run time, after the background step has set it.
        Toast.makeText(ReaderController.getInstance().getActivity(), this.task.errorMessage, Toast.LENGTH_SHORT).show();
    }
}
