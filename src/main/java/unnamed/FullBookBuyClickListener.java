/*
 * Handles a click on the whole-book purchase view by opening ChargeTypeActivity with the pay mode,
 * the book, a new OrderInfo and a BookLink pairing them, then finishing the host activity. The
 * order copies the pay mode, book id and extra and sets no chapter range.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixneren.reader.ui.ChargeTypeActivity;
import com.ixneren.reader.ui.view.BuyBookModeFullBookView;

public class FullBookBuyClickListener implements View.OnClickListener {
	final BuyBookModeFullBookView view;
	public FullBookBuyClickListener(BuyBookModeFullBookView view)
	{
		this.view = view;
	}
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(this.view.getContext(),ChargeTypeActivity.class);
        intent.putExtra("pay_mode_data", BuyBookModeFullBookView.getOrderInfo(this.view));
        intent.putExtra("book_data", BuyBookModeFullBookView.getBookItem(this.view)); 
		OrderInfo order = new OrderInfo();
		order.payModeId = BuyBookModeFullBookView.getOrderInfo(this.view).payModeId;
		order.bookId = BuyBookModeFullBookView.getBookItem(this.view).getBookId();
		// The whole book's price is in yuan and the order's in coins, 100 to the yuan, as the screen
		// shows it: price 3 gives 300.
		order.price = BuyBookModeFullBookView.getOrderInfo(this.view).price * 100;
		order.amount = BuyBookModeFullBookView.getOrderInfo(this.view).price * 100; 
		// Of the three purchase listeners shown, only this one copies extra into the order.
		order.extra = BuyBookModeFullBookView.getOrderInfo(this.view).extra;
		BookLink link = new BookLink();
		link.progress = BuyBookModeFullBookView.getOrderInfo(this.view);
		link.source = order;
        intent.putExtra("download_data", link);
        intent.putExtra("order_data", order); 
    	// The host is finished after the charge screen starts, so going back does not return to
    	// the purchase view.
    	this.view.getContext().startActivity(intent);
    	((Activity)this.view.getContext()).finish();
		
	}
}
