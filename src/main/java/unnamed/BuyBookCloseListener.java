/*
 * Closes the purchase screen by finishing BuyBookActivity when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.BuyBookActivity;

public class BuyBookCloseListener implements View.OnClickListener {

	final BuyBookActivity activity;
	
	public BuyBookCloseListener(BuyBookActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
