/*
 * Submits a prepaid mobile card charge in the background and reports the outcome on the UI thread.
 * onPreExecute shows a non-cancelable progress dialog. doInBackground builds a GET URL from the
 * app's channel meta-data, the card number, password and type read from the activity, and the
 * account uid, then sends it through HttpClient2. onPostExecute closes the progress dialog and
 * shows either a confirmation alert or a failure toast, depending on whether a response came back.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.ixneren.reader.ui.MobileCardChargeActivity;

import java.io.IOException;

public class CardChargeTask extends AsyncTask {
    private ProgressDialog progressDialog;
    final MobileCardChargeActivity activity;
    private Context context;

    public CardChargeTask(MobileCardChargeActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Returns the raw response text, or null when the request throws ApiException or IOException
     * or the package lookup fails; the caller treats null as failure.
     */
    protected String submitCharge(String[] params) {
        String ret=null;
        try {
            ApplicationInfo appInfo=activity.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Card number and password are trimmed before going into the query string; the channel
            // value comes from the UMENG_CHANNEL meta-data entry, which GET_META_DATA makes
            // available.
            String url = "http://wap.bookstore.example/yeepay!saveYeepayOrder.xhtml?channel="
                    + appInfo.metaData.getString("UMENG_CHANNEL") + "&cardNo="
                    + MobileCardChargeActivity.getCardNumberField(activity)
                    .getText().toString().trim() + "&cardPwd="
                    + MobileCardChargeActivity.getCardPasswordField(activity)
                    .getText().toString().trim() + "&type="
                    + MobileCardChargeActivity.getCardType(activity)
                    + "&cuid=" + Account.getUid();
            HttpClient2 httpClient = new HttpClient2(this.context);
            ret = httpClient.get(url);
            Log.v("Do Card Charge", ret);
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }

    protected void showChargeResult(String responseText) {
        // The progress dialog created in onPreExecute is closed first, so onPreExecute must have
        // run before this.
        progressDialog.cancel();
        if (responseText != null) {
            AlertDialog alertDialog = new AlertDialog.Builder(this.activity)

                    .setTitle("充值提示")

                    .setMessage(
                            "您的充值信息已经提交，如果您提供的充值卡信息正确充值金额将会稍后到账，在这之前请妥善保存充值卡！")

                    .setIcon(android.R.drawable.stat_sys_warning)

                    .setPositiveButton("确定", new CardChargeDialogListener(this)

                    ).create();
            // Not cancelable, so the alert can only be left through its button, which also sets
            // Account ready.
            alertDialog.setCancelable(false);
            alertDialog.show();
        } else {
            Toast.makeText(this.activity, "充值失败,请稍后重试!", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return submitCharge((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showChargeResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(this.activity);
        progressDialog.setMessage("正在充值...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
