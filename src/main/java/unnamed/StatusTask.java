/*
 * Asks in the background whether a top-up was recorded, passing the order's bookId, type and
 * amount to PayManager.queryRecordRange unchanged. On the UI thread it reports the balance as
 * added on true, and as failed on false or when the query threw and left null.
 */
package unnamed;

import android.os.AsyncTask;

public class StatusTask extends AsyncTask<Integer, Integer, Boolean>{

    final PayManager  controller;
    private OrderInfo info;
    BookRepository net;

    public StatusTask(PayManager  controller, OrderInfo info){
        this.controller = controller;
        this.info = info;
        this.net = new BookRepository(controller.context);
    }

    protected Boolean checkAccountStatus(Integer ... i){
        Boolean b = null;
        try{
            // Unlike PaymentTask, the amount is not scaled and the type comes from the order.
            b = controller.queryRecordRange(controller.context, info.bookId, info.type, info.amount);
        }catch (ApiException e1){
            e1.printStackTrace();
        }
        return b;
    }

    protected void handleStatusResult(Boolean b){
        super.onPostExecute(b);
         try{
             if(b != null && b){
                 controller.notifyBalanceAdded(info);
             }else{
                 controller.notifyBalanceFailed(info);
             }
         }catch (Exception e){
             e.printStackTrace();
         }
    }

    @Override
    protected Boolean doInBackground(Integer ... params){
        return checkAccountStatus(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleStatusResult(result);
    }
}
