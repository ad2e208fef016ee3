/*
 * Reacts to payment results on the charge-type screen: what 0x110 means success, 0x100 failure,
 * and any other code is ignored. On success with book data it stores the book locally and, when
 * the order names a single chapter, opens the reader at that chapter. Both results then finish the
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixneren.reader.ui.ChargeTypeActivity;
import com.ixneren.reader.ui.ReadActivity;

public class ChargeResultHandler extends Handler {
	final ChargeTypeActivity activity;

	public ChargeResultHandler(ChargeTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0x110) {
			Toast.makeText(activity, "支付成功！", Toast.LENGTH_SHORT).show();

			if (ChargeTypeActivity.getBookData(activity) != null) {
				BookEntity entity = new BookEntity();
				entity.setBookId(ChargeTypeActivity.getBookData(activity).getBookId());
				entity.setTitle(ChargeTypeActivity.getBookData(activity).getBookName());
				entity.setAuthor(ChargeTypeActivity.getBookData(activity).getCoverUrl());
				entity.setCover(ChargeTypeActivity.getBookData(activity).getAuthor());
                entity.reset(ChargeTypeActivity.getBookData(activity).getCategoryId());

				try {
					// A failed local add is only logged, so the reader may still open and the
					// screen still closes.
					new BookRepository(activity.getApplicationContext()).addLocalBook(entity);
				} catch (ApiException e) {
					e.printStackTrace();
				}

				// A startIndex of 0 is treated as no chapter; the reader opens only when start
				// equals end, so a multi-chapter order just closes the screen.
				if (ChargeTypeActivity.getOrderData(activity) != null && ChargeTypeActivity.getOrderData(activity).startIndex != 0) {
					if (ChargeTypeActivity.getOrderData(activity).startIndex == ChargeTypeActivity.getOrderData(activity).endIndex) {
						// The chapter index is passed as a string by appending it to an empty
						// string.
						Intent intent = ChargeTypeActivity.buildChapterIntent(activity, ChargeTypeActivity.getOrderData(activity).startIndex + "");
						intent.setClass(activity, ReadActivity.class);
						activity.startActivity(intent);
					}
				}
			}
			
			activity.finish();
		} else if (msg.what == 0x100) {
			Toast.makeText(activity, "支付失败！", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
}
