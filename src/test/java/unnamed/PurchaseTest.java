package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.BuyBookActivity;
import com.ixneren.reader.ui.ChapterDownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends StoreDeviceTest {
    private ChapterDownloadActivity downloadScreen(String bookId, String name) throws InterruptedException {
        BookDetail book = new BookDetail();
        book.setBookId(bookId);
        book.setBookName(name);
        Intent intent = new Intent(app, ChapterDownloadActivity.class).putExtra("bookId", bookId).putExtra("book", book);
        final ChapterDownloadActivity screen = Robolectric.buildActivity(ChapterDownloadActivity.class, intent).setup().get();
        assertTrue(Device.await(() -> !ChapterDownloadActivity.getChapters(screen).isEmpty()));
        return screen;
    }

    @Test
    public void chaptersAreChosenByChapterGroupOrAllWithTheirPrice() throws Exception {
        ChapterDownloadActivity screen = downloadScreen("1001", "星河剑歌");
        assertEquals(5, ChapterDownloadActivity.getChapters(screen).size());
        ChapterListAdapter adapter = ChapterDownloadActivity.getAdapter(screen);
        assertEquals(1, adapter.getGroupCount());
        assertEquals("第1章-第5章", adapter.getGroupTitle(0));
        TextView selection = (TextView) screen.findViewById(R.id.chapter_download_selection);

        screen.findViewById(R.id.chapter_download_buy).performClick();
        assertEquals("您没有选择章节", ShadowToast.getTextOfLatestToast());

        ExpandableListView list = ChapterDownloadActivity.getChapterListView(screen);
        adapter.getChildView(0, 2, false, null, list).performClick();
        assertEquals("已选1章，共10铜币", selection.getText().toString());
        adapter.getGroupView(0, true, null, list).findViewById(R.id.chapter_check).performClick();
        assertEquals("已选5章，共30铜币", selection.getText().toString());
        assertEquals("取消全选", ((TextView) screen.findViewById(R.id.chapter_download_select_all)).getText().toString());
        screen.findViewById(R.id.chapter_download_select_all).performClick();
        assertEquals("已选0章，共0铜币", selection.getText().toString());

        adapter.getChildView(0, 4, false, null, list).performClick();
        screen.findViewById(R.id.chapter_download_buy).performClick();
        Intent buy = shadowOf(app).getNextStartedActivity();
        assertEquals(BuyBookActivity.class.getName(), buy.getComponent().getClassName());
        ChapterDownloadState mode = (ChapterDownloadState) buy.getSerializableExtra("pay_mode");
        assertEquals(1, mode.chapterCount);
        assertEquals(10, mode.price);
    }

    @Test
    public void aPaidChoiceGoesOnTheShelfAndDownloads() throws Exception {
        final ChapterDownloadActivity screen = downloadScreen("1002", "云海仙途");
        ChapterListAdapter adapter = ChapterDownloadActivity.getAdapter(screen);
        adapter.getChildView(0, 0, false, null, ChapterDownloadActivity.getChapterListView(screen)).performClick();
        MessageBus.dispatch(Message.obtain(null, 0x110));
        assertTrue(Device.await(screen::isFinishing));
        assertEquals("云海仙途", BookReaderDbHelper.getInstance(app).readDao.findBook("1002").getTitle());
        assertTrue(Device.await(() -> BookInfo.exists("1002", "100211")));
    }
}
