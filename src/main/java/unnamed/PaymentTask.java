/*
 * Asks the server in the background whether a payment was recorded, then acts on the UI thread.
 * When confirmed and the order has a bookId, it switches the channel to PayManager.channelYue and
 * pays. When confirmed without a bookId it reports the balance as added; otherwise it reports
 * failure.
 */
package unnamed;

import android.os.AsyncTask;

public class PaymentTask extends AsyncTask<Integer, Integer, Boolean>{

    final PayManager controller;
    private OrderInfo info;
    BookRepository net;

    public PaymentTask(PayManager controller, OrderInfo info){
        this.controller = controller;
        this.info = info;
        this.net = new BookRepository(controller.context);
    }

    protected Boolean queryPayment(Integer ... i){
        Boolean b = null;

        try{

            // Defaults to 100 units per amount with type 3, while channelRdo uses 50 per amount
            // with type 4; for example, amount 2 gives 200 or 100.
            int units = 100 * info.amount;
            int type = 3;

            if(info.channel.equals(PayManager.channelRdo)){
                units = 50 * info.amount;
                type = 4;
            }

            b = controller.queryRecordRange(controller.context, info.bookId, type, units);//payment

        }catch (ApiException e){
            e.printStackTrace();
        }
        // Stays null on ApiException, which handlePaymentResult treats as failure.
        return b;
    }

    protected void handlePaymentResult(Boolean b){
        super.onPostExecute(b);
        try{
            if(b != null && b && info.bookId != null){
                // A top-up made for a book's order: the order is then paid from the credited coins.
                info.channel = PayManager.channelYue;
                controller.pay(info);
            }else if(b != null && b){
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
        return queryPayment(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handlePaymentResult(result);
    }
}
