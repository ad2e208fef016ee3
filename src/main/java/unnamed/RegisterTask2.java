/*
 * Runs account registration off the main thread for an AccountActivity. A cancelable progress
 * dialog shows before the work starts, and the background step calls Account.syncAccount. Back on
 * the main thread, the result closes the dialog, then either opens the registration dialog with
 * the returned values or shows an error toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.AccountActivity;

/**
 * 注册的异步任务
 *
 */
public class RegisterTask2 extends AsyncTask {
    final AccountActivity activity;
    ProgressDialog dialog = null;
    private String errorMessage;

    RegisterTask2(final AccountActivity activity) {
        this.activity = activity;
        this.dialog = new ProgressDialog(activity);
        this.dialog.setMessage("正在注册..");
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return doRegister((String[])params);
    }
    @Override
    protected void onPostExecute(Object result) {
        onRegisterResult((String[])result);
    }

    @Override
    protected void onPreExecute() {
        this.dialog.setCancelable(true);
        this.dialog.show();
    }

    /**
     * The params are ignored, and syncAccount receives only the activity. A null return sets
     * errorMessage, which onRegisterResult reads once the background step has finished.
     */
    protected String[] doRegister(String... params) {
        String[] values = Account.syncAccount(activity);
        if (values == null) {
            errorMessage = "注册失败、请稍后重试";
        }
        return values;
    }

    protected void onRegisterResult(final String[] values){
        // Setting dialog to null after dismissal makes a second call skip it, and any exception
        // from dismiss is swallowed so the result toast still appears.
        try{
            if (this.dialog != null) {
                this.dialog.dismiss();
                this.dialog = null;
            }
        }catch(Exception e){
        }
        // A null result means failure, with the message that doRegister set.
        if (values != null) {
            Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
            AccountActivity.showRegisterDialogFor(activity, values);
        } else {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
