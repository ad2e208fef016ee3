/*
 * Fetches SMS order data off the UI thread through OrderSender.requestOrder. Back on the UI thread
 * it opens a messaging activity with the body prefilled for the returned number, or reports
 * failure with the captured message.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

public class SmsOrderTask2 extends AsyncTask<Integer, Integer, String[]>{

    final OrderSender sender;
    String errorMessage;

    public SmsOrderTask2(OrderSender sender){
        this.sender = sender;
    }

    protected void showResult(String[] result){
        super.onPostExecute(result);

        // Success needs both a non-null result and no recorded error message.
        if(result != null && (errorMessage == null || errorMessage.equals(""))){
            // Setting ready to true also clears Account's cached books.
            Account.setReady(true);

            Uri uri = Uri.parse("smsto:" + result[1]);
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            it.putExtra("sms_body", result[0]);
            sender.controller.context.startActivity(it);
        }else{
                sender.controller.notifyFailed(sender.account, errorMessage);
        }
    }

    protected String[] sendInBackground(Integer... v){
        try{
            // The amount is 100 times the count as a string, so count 3 gives "300"; account.key
            // goes in the telephone argument.
            return sender.requestOrder(sender.controller.context, "" + 100 * sender.account.count, sender.account.key);
        }catch (ApiException e){
            this.errorMessage = e.getLocalizedMessage();
        }catch (Exception e){
            // Other exceptions leave errorMessage null, so notifyFailed then receives null.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected String[] doInBackground(Integer ... params){
        return sendInBackground(params);
    }

    @Override
    protected void onPostExecute(String[] result) {
        showResult(result);
    }
}
