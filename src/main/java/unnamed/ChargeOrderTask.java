package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.SMSDianxinChargeActivity;
import com.ixneren.reader.ui.UserRegisterActivity;

public class ChargeOrderTask extends AsyncTask<Integer, String, String[]> {
  final SMSDianxinChargeActivity activity;

  public ChargeOrderTask(SMSDianxinChargeActivity paramSMSDianxinChargeActivity, String paramString1, String paramString2) {
    this.activity = paramSMSDianxinChargeActivity;
    this.phoneNumber = paramString1;
    this.chargeType = paramString2;
    this.progressDialog = new ProgressDialog(paramSMSDianxinChargeActivity);
    this.progressDialog.setMessage("正在请求订单..");
  }

  private String chargeType;
  private String errorMessage = "";
  private String phoneNumber;
  ProgressDialog progressDialog = null;

  protected void showResult(String[] paramArrayOfString) {
    super.onPostExecute(paramArrayOfString);
    if ((paramArrayOfString == null) || ((this.errorMessage != null) && (!this.errorMessage.equals("")))) {
      if ((this.errorMessage != null) && (!this.errorMessage.equals("")))
        Toast.makeText(this.activity, this.errorMessage, 0).show();
      SMSDianxinChargeActivity.showConfirmView(this.activity, this.chargeType);
      try {
        this.progressDialog.dismiss();
        return;
      } catch (Exception localException2) {
        return;
      }
    } else {
      SMSDianxinChargeActivity.sendSms(this.activity, paramArrayOfString[1], paramArrayOfString[0]);
      try {
        this.progressDialog.dismiss();
        return;
      } catch (Exception localException1) {
        return;
      }
    }
  }

  protected String[] requestOrder(Integer... paramArrayOfInteger) {
    String[] arrayOfString = null;
    try {
      if ((Account.getTelephone() == null) && (!Account.verifyTelephone(this.activity, this.chargeType))) {
        // Toasts must be shown on the UI thread
        this.activity.runOnUiThread(new Runnable() {
          public void run() {
            Toast.makeText(ChargeOrderTask.this.activity, "手机号码未绑定，请在“个人资料修改”中绑定手机号码", 0).show();
          }
        });
        Intent localIntent = new Intent(this.activity, UserRegisterActivity.class);
        localIntent.putExtra(Account.modifyUserInfoAction, true);
        this.activity.startActivity(localIntent);
        this.activity.finish();
      } else {
        String str = ViewDeviceUtils.getSubscriberId2(this.activity);
        arrayOfString = Account.fetchOrderMessage(this.activity, this.phoneNumber, this.chargeType, str);
      }
    } catch (ApiException localApiException) {
      this.errorMessage = localApiException.getLocalizedMessage();
      return arrayOfString;
    } catch (Exception localException) {
      localException.printStackTrace();
      return arrayOfString;
    }
    return arrayOfString;
  }

  protected String[] doInBackground(Integer... paramArrayOfInteger) {
    return requestOrder(paramArrayOfInteger);
  }

  protected void onPostExecute(String[] paramArrayOfString) {
    showResult(paramArrayOfString);
  }

  protected void onPreExecute() {
    super.onPreExecute();
    this.progressDialog.show();
  }
}
