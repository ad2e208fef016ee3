/*
 * Handles a click on the batch purchase view by opening ChargeTypeActivity with the pay mode, the
 * book, a new OrderInfo and a BookLink pairing the pay mode with that order, then finishing the
 * host activity. The order takes its pay mode from the view's order info, its book id from the
 * book item, and its price, amount and chapter range from the view's chapter values.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixneren.reader.ui.ChargeTypeActivity;
import com.ixneren.reader.ui.view.BuyBookModeChapterView.BuyChapterInBatchView;

public class BatchBuyClickListener implements View.OnClickListener {
	final BuyChapterInBatchView view;
	public BatchBuyClickListener(BuyChapterInBatchView view)
	{
		this.view = view;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(this.view.getContext(),ChargeTypeActivity.class);
        intent.putExtra("pay_mode_data", BuyChapterInBatchView.getOrderInfo(this.view));
        intent.putExtra("book_data", BuyChapterInBatchView.getBookItem(this.view));		
		OrderInfo order = new OrderInfo();
		order.payModeId = BuyChapterInBatchView.getOrderInfo(this.view).payModeId;
		order.bookId = BuyChapterInBatchView.getBookItem(this.view).getBookId();
		// Price and amount come from the batch, not from the single chapter's price.
		order.price = BuyChapterInBatchView.getChapter(this.view).bottom;
		order.amount = BuyChapterInBatchView.getChapter(this.view).bottom; 
		order.startIndex = BuyChapterInBatchView.getChapter(this.view).left;
		// The end index is the start plus the chapter's top value: left 10 and top 5 give an order
		// from 10 to 15.
		order.endIndex = order.startIndex + BuyChapterInBatchView.getChapter(this.view).top;	 
		BookLink link = new BookLink();
		link.progress = BuyChapterInBatchView.getOrderInfo(this.view);
		link.source = order;
        intent.putExtra("download_data", link);
        intent.putExtra("order_data", order);
    	this.view.getContext().startActivity(intent);
    	((Activity)this.view.getContext()).finish();
	}
}
