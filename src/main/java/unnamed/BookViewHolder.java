/*
 * Caches one book row's child views plus the row position it was last bound to, which
 * BookCoverCallback3 checks before drawing a late cover.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class BookViewHolder {
	final BookListAdapter adapter;
	TextView titleText; // 书名
    TextView categoryText; // 分类
    TextView authorText; // 作者
    TextView descriptionText; // 描述
    ImageView coverView; // 封面
    FrameLayout coverContainer;
    int position; // 标记holder属于第几行
    
    BookViewHolder(final BookListAdapter adapter) {
        this.adapter = adapter;
    }
}
