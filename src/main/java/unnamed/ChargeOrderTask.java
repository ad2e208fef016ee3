/*
 * Requests a charge order on a worker thread, then on the UI thread either sends the order by SMS
 * or returns to the confirm view. requestOrder first checks the phone binding. If no telephone is
 * stored and verification fails, it opens the profile editor, finishes the charge activity and
 * returns null. Otherwise it asks Account.fetchOrderMessage for the order, passing the device
 * subscriber id. showResult treats a null order or a recorded API error message as failure.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.SMSDianxinChargeActivity;
import com.ixneren.reader.ui.UserRegisterActivity;

public class ChargeOrderTask extends AsyncTask<Integer, String, String[]> {
  final SMSDianxinChargeActivity activity;

  public ChargeOrderTask(SMSDianxinChargeActivity activity, String amount, String phone) {
    this.activity = activity;
    this.amount = amount;
    this.phone = phone;
    // The dialog is created here rather than in onPreExecute, so the task must be constructed
    // where the activity can build views.
    this.progressDialog = new ProgressDialog(activity);
    this.progressDialog.setMessage("正在请求订单..");
  }

  private String phone;
  /**
   * An empty string means no API error. requestOrder sets it from an ApiException, and showResult
   * tests it before using the order.
   */
  private String errorMessage = "";
  private String amount;
  ProgressDialog progressDialog = null;

  protected void showResult(String[] order) {
    super.onPostExecute(order);
    // A non-null order still counts as a failure if an error message was recorded.
    if ((order == null) || ((this.errorMessage != null) && (!this.errorMessage.equals("")))) {
      if ((this.errorMessage != null) && (!this.errorMessage.equals("")))
        Toast.makeText(this.activity, this.errorMessage, Toast.LENGTH_SHORT).show();
      SMSDianxinChargeActivity.showConfirmView(this.activity, this.phone);
      try {
        this.progressDialog.dismiss();
        return;
      } catch (Exception exception2) {
        return;
      }
    } else {
      // The order array needs at least two entries. Element 1 is passed to sendSms first, then
      // element 0.
      SMSDianxinChargeActivity.sendSms(this.activity, order[1], order[0]);
      try {
        this.progressDialog.dismiss();
        return;
      } catch (Exception exception1) {
        return;
      }
    }
  }

  protected String[] requestOrder(Integer... params) {
    String[] order = null;
    try {
      // Verification runs only when no telephone is stored yet.
      if ((Account.getTelephone() == null) && (!Account.verifyTelephone(this.activity, this.phone))) {
        // Toasts must be shown on the UI thread
        this.activity.runOnUiThread(new Runnable() {
          public void run() {
            Toast.makeText(ChargeOrderTask.this.activity, "手机号码未绑定，请在“个人资料修改”中绑定手机号码", Toast.LENGTH_SHORT).show();
          }
        });
        Intent intent = new Intent(this.activity, UserRegisterActivity.class);
        intent.putExtra(Account.modifyUserInfoAction, true);
        this.activity.startActivity(intent);
        // order stays null on this branch, so showResult then falls back to the confirm view.
        this.activity.finish();
      } else {
        String subscriberId = ViewDeviceUtils.getSubscriberId(this.activity);
        order = Account.fetchOrderMessage(this.activity, this.amount, this.phone, subscriberId);
      }
    } catch (ApiException e) {
      this.errorMessage = e.getLocalizedMessage();
      return order;
    } catch (Exception exception) {
      exception.printStackTrace();
      return order;
    }
    return order;
  }

  protected String[] doInBackground(Integer... params) {
    return requestOrder(params);
  }

  protected void onPostExecute(String[] order) {
    showResult(order);
  }

  protected void onPreExecute() {
    super.onPreExecute();
    this.progressDialog.show();
  }
}
