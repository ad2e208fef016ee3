package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ixneren.reader.ui.AliChargeStep1Activity;

/**
 * Starts a payment when a pay mode is chosen. The order from the activity's intent gets the
 * clicked row's amount and, when book data came with the intent, the book name and id; PayManager
 * then pays it.
 */
public class PayModeItemClickListener implements AdapterView.OnItemClickListener {
    final AliChargeStep1Activity activity;

    public PayModeItemClickListener(AliChargeStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        BookDetail bookDetail = (BookDetail) this.activity.getIntent().getSerializableExtra("book_data");
        ChapterDownloadState downloadState = (ChapterDownloadState) this.activity.getIntent().getSerializableExtra("pay_mode_data");
        // The order_data extra must be present; the other two may be absent.
        OrderInfo orderInfo = (OrderInfo) this.activity.getIntent().getSerializableExtra("order_data");
        orderInfo.amount = AliChargeStep1Activity.getAdapter(this.activity).getAmount(position);
        if (bookDetail != null) {
            orderInfo.bookName = bookDetail.getBookName();
            orderInfo.bookId = bookDetail.getBookId();
        }
        new PayManager(this.activity).pay(orderInfo);
    }
}
