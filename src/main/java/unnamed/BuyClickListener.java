package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixneren.reader.ui.BuyBookActivity;
import com.ixneren.reader.ui.ChapterDownloadActivity;

import java.util.List;

public class BuyClickListener implements View.OnClickListener {
    final ChapterDownloadActivity activity;

    public BuyClickListener(ChapterDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {

        // An empty selection stops here, so the purchase screen never opens with zero chapters.
        if (ChapterDownloadActivity.getSelectedChapters(activity).isEmpty()) {
            Toast.makeText(activity, "您没有选择章节", Toast.LENGTH_SHORT).show();
        } else {
            // Sums each chosen chapter's price (getIndex()); with 3 and 5 coins the value is 8, which
            // becomes the price only when the book is priced by chapter.
            int index = 0;
            for (BookInfo e : (List<BookInfo>) ChapterDownloadActivity.getSelectedChapters(activity)) {
                index += e.getIndex();
            }
            Intent intent = new Intent(activity, BuyBookActivity.class);
            activity.payMode.balance = activity.balance;
            // A book sold whole (mode 2) keeps its whole price, which the buy step offers; one
            // priced by chapter (mode 1) costs the chosen chapters' sum.
            if (activity.payMode.mode == 1) {
                activity.payMode.price = index;
            }
            // The chapter count is written into payMode before it is put in the intent, so the
            // purchase screen sees the current selection size.
            activity.payMode.chapterCount = ChapterDownloadActivity.getSelectedChapters(activity).size();
            // A pay type marks the order as the chosen chapters, which the buy step goes on with.
            activity.payMode.payType = 1;
            intent.putExtra("pay_mode", activity.payMode);
            intent.putExtra("book_data", ChapterDownloadActivity.getBookDetail(activity));
            intent.putExtra("balance", activity.balance);
            activity.startActivity(intent);
        }
    }

}
