/*
 * Handles a click on the single-chapter purchase view. When the view has a chapter summary or the
 * order info's pay type is non-zero, it opens ChargeTypeActivity with the pay mode, the book, a
 * new OrderInfo and a BookLink pairing them, then finishes the host activity. Otherwise the click
 * does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixneren.reader.ui.ChargeTypeActivity;
import com.ixneren.reader.ui.view.BuyBookModeChapterView;

public class BuyChapterClickListener implements View.OnClickListener {
	final BuyBookModeChapterView view;
	public BuyChapterClickListener(BuyBookModeChapterView view)
	{
		this.view = view;
	}
	@Override
	public void onClick(View view) {
    	if(BuyBookModeChapterView.getChapterSummary(this.view) != null
    			|| BuyBookModeChapterView.getOrderInfo(this.view).payType != 0)
    	{
	    	Intent intent = new Intent(this.view.getContext(),ChargeTypeActivity.class);
	        intent.putExtra("pay_mode_data", BuyBookModeChapterView.getOrderInfo(this.view));
	        intent.putExtra("book_data", BuyBookModeChapterView.getBookItem(this.view) ); 
			OrderInfo order = new OrderInfo();
			order.payModeId = BuyBookModeChapterView.getOrderInfo(this.view).payModeId;
			order.bookId = BuyBookModeChapterView.getBookItem(this.view).getBookId();
			order.price = BuyBookModeChapterView.getOrderInfo(this.view).price;
			order.amount = BuyBookModeChapterView.getOrderInfo(this.view).price; 
			// With a summary, the order covers exactly that chapter, whose name must parse as a
			// number: the name "12" gives a start and end of 12.
			if(BuyBookModeChapterView.getChapterSummary(this.view) != null)
			{
				int chapterIndex = -1;
				// A non-numeric name leaves the index at -1, so the click returns before any
				// activity starts.
				try { chapterIndex = Integer.parseInt( BuyBookModeChapterView.getChapterSummary(this.view).getName()); } catch(Exception ex) {}
				// a chapter without a valid number cannot be ordered
				if(chapterIndex < 0 && BuyBookModeChapterView.getChapterSummary(this.view) != null)
				{
					return;
				}
				order.startIndex = chapterIndex;
				order.endIndex = order.startIndex;	 
			}
			BookLink link = new BookLink();
			link.progress = BuyBookModeChapterView.getOrderInfo(this.view);
			link.source = order;
	        intent.putExtra("download_data", link);
	        intent.putExtra("order_data", order); 
	    	this.view.getContext().startActivity(intent);
	    	((Activity)this.view.getContext()).finish();
    	}
	}
}
