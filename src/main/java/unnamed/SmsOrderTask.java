/*
 * Fetches an SMS order for a phone number and amount off the UI thread, then opens the system SMS
 * composer filled in from the reply. The dialog is built in the constructor and shown in
 * onPreExecute; requestOrder runs in doInBackground and handleOrderResult runs in onPostExecute.
 * errorMessage is shared between them: requestOrder sets it on an ApiException and
 * handleOrderResult reads it to choose the failure path.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.SMSChargeActivity;
import com.ixneren.reader.ui.UserRegisterActivity;

/**
 * Sms order task
 */
public class SmsOrderTask extends AsyncTask<Integer, Void, String[]> {
    final SMSChargeActivity activity;
    /**
     * progress dialog
     */
    ProgressDialog progressDialog = null;
    /**
     * error message holder
     */
    private String errorMessage = "";
    /**
     * amount to recharge
     */
    private String amount;
    /**
     * phone number to recharge
     */
    private String phone;

    /**
     * Create a new task and prepare the instance
     *
     * @param activity The sms charge activity
     * @param amount   The amount to recharge
     * @param phone    The phone number who is going to be recharged
     */
    public SmsOrderTask(SMSChargeActivity activity, String amount, String phone) {
        this.activity=activity;
        this.amount = amount;
        this.phone = phone;
        // The dialog exists before execute, so onPreExecute only has to show it and the result
        // step only has to dismiss it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("正在请求订单..");
    }

    protected void handleOrderResult(String[] result) {
        super.onPostExecute(result);
        try {
            progressDialog.dismiss();
        } catch (Exception e) {

        }

        //如果订阅失败
        if (result == null || (errorMessage != null && !errorMessage.equals(""))) {

            if (errorMessage != null && !errorMessage.equals("")) {
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            }
            SMSChargeActivity.showRetryDialog(activity, phone);
        } else {
            // On success result[1] is the SMS recipient and result[0] the body, e.g. {body,
            // number} opens ACTION_SENDTO on smsto:number with sms_body set; Account is marked
            // ready first.
            Account.setReady(true);
            //创建一个URI,短信接收人
            Uri uri = Uri.parse("smsto:" + result[1]);
            //创建一个Intent
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
            //设置短信内容
            smsIntent.putExtra("sms_body", result[0]);
            //调用系统短信发送界面
            activity.startActivity(smsIntent);
        }
    }

    /**
     * 向服务器请求订单
     *
     * @param params ignored parameters
     * @return sms body and recipient, or null
     */
    protected String[] requestOrder(Integer... params) {
        String[] result = null;
        try {
            // An unverified number sends the user to UserRegisterActivity with the
            // modify-user-info flag and finishes this activity; result stays null, so the retry
            // dialog follows.
            boolean tel = Account.verifyTelephone(activity, phone);
            if (!tel) {
                Toast.makeText(activity, "手机号码未绑定，请在“个人资料修改”中绑定手机号码", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, UserRegisterActivity.class);
                intent.putExtra(Account.modifyUserInfoAction, true);
                activity.startActivity(intent);
                activity.finish();
            } else {
                String imei = ViewDeviceUtils.getDeviceId(activity);
                result = Account.fetchOrderMessage(activity, amount, phone, imei);
            }
        } catch (ApiException e) {
            errorMessage = e.getLocalizedMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }


    @Override
    protected String[] doInBackground(Integer... params) {
        return requestOrder(params);
    }

    @Override
    protected void onPostExecute(String[] result) {
        handleOrderResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }
}
