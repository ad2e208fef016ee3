/*
 * Fetches the supported charge card types in the background and fills the activity's card-type
 * spinner with them. A non-cancelable progress dialog is shown first; the background step
 * downloads a fixed URL and parses it with JsonParser.parseChannels. On success each entry is
 * added to the activity's name list as a numbered label and the list is bound to a new spinner
 * adapter; on failure a toast shows the stored error message.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.ixneren.reader.ui.MobileCardChargeActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class CardTypeLoadTask extends AsyncTask {
    ProgressDialog progressDialog;
    private String errorMessage;
    final MobileCardChargeActivity activity;
    private Context context;

    public CardTypeLoadTask(MobileCardChargeActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Returns null on any caught exception; ApiException and JSON errors set errorMessage, while
     * an IOException leaves it null.
     */
    protected ArrayList fetchCardTypes(String[] params) {
        ArrayList cardTypes = null;
        try {
            HttpClient2 httpClient = new HttpClient2(this.context);
            String responseText = httpClient.get("http://wap.bookstore.example/yeepay!yeepayCardList.xhtml");
            Log.v("Get Support Card Type", responseText);
            cardTypes = JsonParser.parseChannels(responseText);
        } catch (ApiException e) {
            this.errorMessage = e.getMessage();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            this.errorMessage = "获取充值卡信息失败,请稍后重试.";
        }
        return cardTypes;
    }

    protected void showCardTypes(ArrayList result) {
        progressDialog.dismiss();
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                // Labels are 1-based: the first entry with key K becomes "1>K". Names are
                // appended, so the list keeps any entries it already had.
                MobileCardChargeActivity.getCardTypeNames(this.activity).add(i + 1 + ">" + ((ReadConfig) result.get(i)).getKey());
            }
            // The adapter wraps the same name list just filled, then gets the dropdown layout
            // before being set on the spinner.
            MobileCardChargeActivity.setCardTypeAdapter(this.activity, new ArrayAdapter(this.context, android.R.layout.simple_spinner_item, MobileCardChargeActivity.getCardTypeNames(this.activity)));
            MobileCardChargeActivity.getCardTypeAdapter(this.activity).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            MobileCardChargeActivity.getCardTypeSpinner(this.activity).setAdapter(MobileCardChargeActivity.getCardTypeAdapter(this.activity));
            MobileCardChargeActivity.setCardTypes(this.activity, result);
        } else {
            Toast.makeText(this.context, this.errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchCardTypes((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showCardTypes((ArrayList) result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage("正在获取支持的充值卡类型...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
