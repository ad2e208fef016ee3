/*
 * Tests chapter buying end to end: a chapter download screen is opened for a store book, chapters
 * are ticked, and the buy and charge screens are built from the intents each step starts. Each
 * test gets a fresh store account in account(), and coins are credited to it through
 * store.server.markPaid before paying. Results are checked on the screens, in the bought chapter
 * list, and in the balance after signing in again. Device.await is used wherever the next state is
 * only reached once the main looper has run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AliChargeStep1Activity;
import com.ixneren.reader.ui.BookShelfActivity;
import com.ixneren.reader.ui.BuyBookActivity;
import com.ixneren.reader.ui.ChapterDownloadActivity;
import com.ixneren.reader.ui.ChargeTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends StoreDeviceTest {
    /**
     * Account fields as syncAccount returns them: indexes 0 and 1 are the sign-in pair passed to
     * Account.login, and index 2 parses to the numeric id that markPaid credits.
     */
    private String[] user;

    /**
     * Runs before every test, so each test starts with its own freshly synced account and its own
     * coin balance.
     */
    @Before
    public void account() {
        user = Account.syncAccount(app);
    }

    /**
     * Opens the download screen as a book's page would, with both the id and a BookDetail carrying
     * that id and name, then waits up to five seconds for the chapter list to fill; a screen whose
     * chapters never arrive fails here rather than in the caller.
     */
    private ChapterDownloadActivity downloadScreen(String bookId, String name) throws InterruptedException {
        BookDetail book = new BookDetail();
        book.setBookId(bookId);
        book.setBookName(name);
        Intent intent = new Intent(app, ChapterDownloadActivity.class).putExtra("bookId", bookId).putExtra("book", book);
        final ChapterDownloadActivity screen = Robolectric.buildActivity(ChapterDownloadActivity.class, intent).setup().get();
        assertTrue(Device.await(() -> !ChapterDownloadActivity.getChapters(screen).isEmpty()));
        return screen;
    }

    /** Ticks the chapters at these places of the list, then 购买 and the buy step's 购买: the charge step. */
    private Intent buy(ChapterDownloadActivity screen, int... places) {
        // The places are child positions in group 0, the only group for a five-chapter book.
        // getNextStartedActivity consumes each started intent, so the two calls below see the buy
        // step and then the charge step in order.
        ExpandableListView list = ChapterDownloadActivity.getChapterListView(screen);
        for (int place : places)
            ChapterDownloadActivity.getAdapter(screen).getChildView(0, place, false, null, list).performClick();
        screen.findViewById(R.id.chapter_download_buy).performClick();
        BuyBookActivity buy = Robolectric.buildActivity(BuyBookActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        buy.findViewById(R.id.buy_chapter_button).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Lists the names of the chapters the repository holds for the book, in the repository's
     * order, so a purchase can be compared with an exact list such as 100103 and 100202.
     */
    private List<String> bought(String bookId) throws Exception {
        List<String> ids = new ArrayList<String>();
        for (Object chapter : new BookRepository(app).getBookItems(bookId))
            ids.add(((BookInfo) chapter).getName());
        return ids;
    }

    /**
     * Covers the whole selection flow: the offline failure message, the chapter grouping, the pay
     * markers, the running count and price, select-all and clear, and the pay mode passed to the
     * buy step.
     */
    @Test
    public void chaptersAreChosenByChapterGroupOrAllWithTheirPrice() throws Exception {
        // With the store unreachable the screen says the chapters did not load.
        String port = System.getProperty("http.proxyPort");
        // Port 1 is set as the proxy port so the store cannot be reached; the old value is put
        // back before the assertion, so a failed check still leaves later steps with a working
        // store.
        System.setProperty("http.proxyPort", "1");
        Robolectric.buildActivity(ChapterDownloadActivity.class, new Intent(app, ChapterDownloadActivity.class)
                .putExtra("bookId", "1001").putExtra("book", new BookDetail())).setup();
        boolean said = Device.await(() -> "数据加载失败！".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("http.proxyPort", port);
        assertTrue(said);
        // Once reachable, book 1001 loads five chapters, all in one group whose title spans
        // chapters 1 to 5.
        ChapterDownloadActivity screen = downloadScreen("1001", "星河剑歌");
        assertEquals(5, ChapterDownloadActivity.getChapters(screen).size());
        ChapterListAdapter adapter = ChapterDownloadActivity.getAdapter(screen);
        assertEquals(1, adapter.getGroupCount());
        assertEquals("第1章-第5章", adapter.getGroupTitle(0));
        TextView selection = (TextView) screen.findViewById(R.id.chapter_download_selection);

        // Pressing buy with nothing ticked only shows a toast; no buy step starts.
        screen.findViewById(R.id.chapter_download_buy).performClick();
        assertEquals("您没有选择章节", ShadowToast.getTextOfLatestToast());

        ExpandableListView list = ChapterDownloadActivity.getChapterListView(screen);
        // Charged chapters are marked.
        assertEquals(View.GONE, ((ChapterItemHolder) adapter.getChildView(0, 1, false, null, list).getTag()).payLabel.getVisibility());
        assertEquals(View.VISIBLE, ((ChapterItemHolder) adapter.getChildView(0, 2, false, null, list).getTag()).payLabel.getVisibility());
        // Ticking place 2 alone gives 1 chapter for 10 coins. The group's check box then ticks all
        // five for 30, so the other four chapters add 20 between them.
        adapter.getChildView(0, 2, false, null, list).performClick();
        assertEquals("已选1章，共10铜币", selection.getText().toString());
        adapter.getGroupView(0, true, null, list).findViewById(R.id.chapter_check).performClick();
        assertEquals("已选5章，共30铜币", selection.getText().toString());
        // With every chapter ticked, the select-all button offers to clear instead; pressing it
        // drops the count and price to 0.
        assertEquals("取消全选", ((TextView) screen.findViewById(R.id.chapter_download_select_all)).getText().toString());
        screen.findViewById(R.id.chapter_download_select_all).performClick();
        assertEquals("已选0章，共0铜币", selection.getText().toString());

        // Place 4 alone goes to the buy step: the serialized pay_mode carries a count of 1 and a
        // price of 10.
        adapter.getChildView(0, 4, false, null, list).performClick();
        screen.findViewById(R.id.chapter_download_buy).performClick();
        Intent buy = shadowOf(app).getNextStartedActivity();
        assertEquals(BuyBookActivity.class.getName(), buy.getComponent().getClassName());
        ChapterDownloadState mode = (ChapterDownloadState) buy.getSerializableExtra("pay_mode");
        assertEquals(1, mode.chapterCount);
        assertEquals(10, mode.price);
    }

    @Test
    public void aChoiceIsPaidFromTheCoinsAndJustItDownloadsOntoTheShelf() throws Exception {
        // Credits 50 coins before anything is bought, so the charge step can pay from coins.
        store.server.markPaid(Integer.parseInt(user[2]), 50);
        // The shelf is built first so that it is already showing when the downloaded book is
        // added, and its list and count can be checked.
        final BookShelfActivity shelf = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
        final ChapterDownloadActivity screen = downloadScreen("1001", "星河剑歌");
        // Places 2 and 4 at 10 coins each make the order price 20 that the charge step receives.
        Intent charge = buy(screen, 2, 4);
        assertEquals(20, ((OrderInfo) charge.getSerializableExtra("order_data")).price);
        // Building the charge step is enough for the payment to go through: the download screen
        // finishing is the sign that it did.
        Robolectric.buildActivity(ChargeTypeActivity.class, charge).setup();
        assertTrue(Device.await(screen::isFinishing));
        assertEquals("星河剑歌", ((BookEntity) shelf.getBooks(shelf).get(0)).getTitle());
        assertEquals("共1本", ((TextView) shelf.findViewById(R.id.shelf_book_count)).getText().toString());
        assertTrue(Device.await(() -> "《星河剑歌》下载完成".equals(ShadowToast.getTextOfLatestToast())));
        // Only the two bought chapters are stored: 100201, which lies between them, is not.
        assertTrue(BookInfo.exists("1001", "100103") && BookInfo.exists("1001", "100202"));
        assertFalse(BookInfo.exists("1001", "100201"));
        assertEquals(Arrays.asList("100103", "100202"), bought("1001"));
        assertTrue(Account.login(app, user[0], user[1]));
        // The balance is read after signing in again: 50 credited minus 20 paid leaves 30.
        assertEquals(30, Account.getBalance());
    }

    @Test
    public void aChoiceInABookSoldWholeIsOfferedAsTheWholeBook() throws Exception {
        // Book 1006 is sold whole, so ticking a single chapter still brings up the full-book price
        // of 100 coins on the buy step.
        ChapterDownloadActivity screen = downloadScreen("1006", "落花时节");
        ChapterDownloadActivity.getAdapter(screen).getChildView(0, 1, false, null, ChapterDownloadActivity.getChapterListView(screen)).performClick();
        screen.findViewById(R.id.chapter_download_buy).performClick();
        BuyBookActivity buy = Robolectric.buildActivity(BuyBookActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("全本价格：100铜币", ((TextView) buy.findViewById(R.id.buy_mode_full).findViewById(R.id.buy_book_price)).getText().toString());
    }

    /**
     * Pays through a charge channel rather than from coins: the credit is marked only after the
     * Alipay step is open, and the chapter is then bought from it.
     */
    @Test
    public void aChannelPaymentForAChoiceBuysItFromTheCreditedCoins() throws Exception {
        final ChapterDownloadActivity screen = downloadScreen("1001", "星河剑歌");
        Intent intent = buy(screen, 2);
        final ChargeTypeActivity charge = Robolectric.buildActivity(ChargeTypeActivity.class, intent).setup().get();
        // The charge grid fills in after setup; waiting for all four channels keeps the click on
        // item 1 from landing on an empty grid.
        assertTrue(Device.await(() -> ChargeTypeActivity.getGridAdapter(charge).getCount() == 4));
        shadowOf((GridView) charge.findViewById(R.id.charge_grid)).performItemClick(1);
        AliChargeStep1Activity alipay = Robolectric.buildActivity(AliChargeStep1Activity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Credits 100 coins before an amount is chosen, so the charge that item 0 starts finds the
        // coins already paid.
        store.server.markPaid(Integer.parseInt(user[2]), 100);
        shadowOf((GridView) alipay.findViewById(R.id.amount_grid)).performItemClick(0);
        // Of the 100 coins credited, the one chapter at 10 leaves 90, and only 100103 is bought.
        assertTrue(Device.await(screen::isFinishing));
        assertEquals(Arrays.asList("100103"), bought("1001"));
        assertTrue(Account.login(app, user[0], user[1]));
        assertEquals(90, Account.getBalance());
    }
}
