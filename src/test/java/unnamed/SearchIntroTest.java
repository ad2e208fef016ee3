/*
 * Robolectric tests that drive the reader's search and book-introduction screens against the store
 * fixture inherited from StoreDeviceTest, whose `app` and `store` fields every test uses. The
 * tests cover the search home and result screens, paging of a result view, the book introduction
 * and its buttons, parsing a book reply, and the chapter contents and bookmarks screen. Screens
 * fill in after loading, so each check on loaded content is wrapped in Device.await, and the test
 * asserts that its result is true. Started screens are checked through the intents the shadow
 * application records, without running those screens.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.BookIntroductionActivity;
import com.ixneren.reader.ui.BuyBookActivity;
import com.ixneren.reader.ui.ChapterContentActivity;
import com.ixneren.reader.ui.ChapterDownloadActivity;
import com.ixneren.reader.ui.ReadActivity;
import com.ixneren.reader.ui.SearchActivity;
import com.ixneren.reader.ui.SearchResultActivity;
import com.ixneren.reader.ui.view.AutherBookItem;
import com.ixneren.reader.ui.view.ColorPickerView;
import com.ixneren.reader.ui.view.HotWordView;
import com.ixneren.reader.ui.view.SearchFliplayout;
import com.ixneren.reader.ui.view.SearchResultItem;
import com.ixneren.reader.ui.view.SearchResultView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchIntroTest extends StoreDeviceTest {
    /**
     * Reads the target class of an explicit intent, so it throws NullPointerException if the
     * started intent has no component.
     */
    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void searchHomeShowsHotWordsAndRanksAndStartsASearch() throws Exception {
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The hot words and ranked rows only exist after the screen has loaded, so the counts
        // below must wait for the loaded flag.
        assertTrue(Device.await(() -> search.loaded));
        HotWordView words = (HotWordView) search.findViewById(R.id.hotword_view);
        assertEquals(4, words.getChildCount());
        LinearLayout ranked = (LinearLayout) search.findViewById(R.id.search_initial_result_dynamic_container);
        assertEquals(3, ranked.getChildCount());
        // The first ranked row's name carries its position prefix, so the ranking number is part
        // of the displayed text.
        assertEquals("1. 江湖夜雨", ((TextView) ranked.getChildAt(0).findViewById(R.id.book_name)).getText().toString());

        // The button with the back_button id acts as the search button here; pressed while the
        // field is empty, it shows the empty-keyword toast instead of starting a screen.
        search.findViewById(R.id.search_initial_result_header_back_button).performClick();
        assertEquals("关键词不能为空及空格！", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_initial_result_header_title_bar)).setText(" 江湖 ");
        // The field holds " 江湖 " with spaces around it, and the started intent below carries "江湖",
        // so the keyword is trimmed before it is passed on.
        search.findViewById(R.id.search_initial_result_header_back_button).performClick();
        // getNextStartedActivity removes each intent as it reads it, so successive calls see
        // successive launches.
        Intent results = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), className(results));
        assertEquals("江湖", results.getStringExtra("key_word"));
        // Tapping the hot word at index 2 starts another result search with that word as key_word.
        words.getChildAt(2).performClick();
        assertEquals("林晚照", shadowOf(app).getNextStartedActivity().getStringExtra("key_word"));
    }

    @Test
    public void resultsComeFromTheServerAndTheBarSearchesAgain() throws Exception {
        Intent intent = new Intent(app, SearchResultActivity.class).putExtra("key_word", "林晚照");
        final SearchResultActivity screen = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        final SearchFliplayout flip = SearchResultActivity.getFlipLayout(screen);
        // One result page appears once the server has answered for the keyword passed in the
        // intent.
        assertTrue(Device.await(() -> flip.getChildCount() == 1));
        assertEquals(2, SearchResultView.getTotalCount((SearchResultView) flip.getChildAt(0)));

        ((EditText) screen.findViewById(R.id.search_field)).setText("剑");
        // Pressing the button with the clear id after typing "剑" runs a new search, and the same
        // page's total count drops from 2 to 1.
        screen.findViewById(R.id.search_clear_btn).performClick();
        assertTrue(Device.await(() -> SearchResultView.getTotalCount((SearchResultView) flip.getChildAt(0)) == 1));

        // The hot-word grid searches for a tapped word.
        final GridView grid = (GridView) ((LinearLayout) screen.findViewById(R.id.container)).getChildAt(0);
        assertEquals(4, grid.getAdapter().getCount());
        // Tapping grid item 1 both copies its word into the search field and reruns the search, so
        // the wait checks the field text and the new count together.
        shadowOf(grid).performItemClick(1);
        assertTrue(Device.await(() -> "江湖".equals(((EditText) screen.findViewById(R.id.search_field)).getText().toString())
                && SearchResultView.getTotalCount((SearchResultView) flip.getChildAt(0)) == 1));
    }

    @Test
    public void moreLoadsTheNextPageOfResults() throws Exception {
        // The repository result seeds the view directly, so paging can be tested without a result
        // screen.
        List first = new BookRepository(app).searchBooks("林", 0, 1);
        final SearchResultView view = new SearchResultView(app, new ArrayList(first), "林");
        ListView list = SearchResultView.getListView(view);
        // Offline, "more" says so.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Row 1 of the list's adapter is pressed as the "more" row.
        list.getAdapter().getView(1, null, list).performClick();
        assertTrue(Device.await(() -> "没有网络链接!".equals(ShadowToast.getTextOfLatestToast())));
        // After Device.ready the same press reaches the server and appends the next page.
        Device.ready(app);
        list.getAdapter().getView(1, null, list).performClick();
        assertTrue(Device.await(() -> SearchResultView.getTotalCount(view) == 3));
        // The view's own adapter holds the three loaded books, matching the total count.
        assertEquals(3, SearchResultView.getAdapter(view).getCount());
    }

    @Test
    public void introductionShowsTheBookAndOpensItsScreens() throws Exception {
        // A bare activity hosts the detail task for book 1001, and the introduction screen it
        // launches is read from the next started intent.
        new BookDetailTask(Robolectric.buildActivity(android.app.Activity.class).setup().get()).execute("1001");
        Intent intent = Device.nextActivity(app);
        assertEquals(BookIntroductionActivity.class.getName(), className(intent));
        // Captures the store's "dj" count before opening the screen, so the check below expects an
        // increase of one rather than a fixed value.
        final int clicks = store.server.getCount("1001", "dj");
        final BookIntroductionActivity intro = Robolectric.buildActivity(BookIntroductionActivity.class, intent).setup().get();
        // Opened, the introduction counts the book's click at the store.
        assertTrue(Device.await(() -> store.server.getCount("1001", "dj") == clicks + 1));
        assertEquals("星河剑歌", ((TextView) intro.findViewById(R.id.book_introduction_title)).getText().toString());
        assertEquals("作者：林远舟", ((TextView) intro.findViewById(R.id.book_introduction_info_author)).getText().toString());
        assertEquals("分类：玄幻", ((TextView) intro.findViewById(R.id.book_introduction_info_category)).getText().toString());
        assertEquals("价格：3.0元", ((TextView) intro.findViewById(R.id.book_introduction_info_price)).getText().toString());
        TextView expand = (TextView) intro.findViewById(R.id.expand_button);
        expand.performClick();
        // Pressing the expand button switches its label to the collapse text.
        assertEquals("收起<<", expand.getText().toString());
        assertTrue(Device.await(() -> ((LinearLayout) intro.findViewById(R.id.book_introduction_books)).getChildCount() == 3));
        // The "more" row under the comments loads them from the server, floors numbered from 1.
        final LinearLayout comments = (LinearLayout) intro.findViewById(R.id.comment_list_view);
        // Before any comments load, the only child is the "more" row at index 0.
        comments.getChildAt(0).performClick();
        assertTrue(Device.await(() -> comments.getChildCount() == 3));
        assertEquals("1楼", ((TextView) comments.getChildAt(0).findViewById(R.id.comment_floor)).getText().toString());
        assertEquals("青衫", ((TextView) comments.getChildAt(1).findViewById(R.id.comment_name)).getText().toString());
        // Asked again, the server answers the same comments, which are not listed twice.
        final android.view.View first = comments.getChildAt(0);
        comments.getChildAt(2).performClick();
        assertTrue(Device.await(() -> comments.getChildAt(0) != first));
        // After the rebuild the count is still three, so comments already shown are not added
        // again.
        assertEquals(3, comments.getChildCount());

        // The first chapter is free: Read opens the reader with the book.
        intro.findViewById(R.id.book_introduction_read).performClick();
        Intent read = shadowOf(app).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), className(read));
        // The reader receives a ShelfEntry under "ChapterIntent" that names the book.
        assertEquals("1001", ((ShelfEntry) read.getSerializableExtra("ChapterIntent")).getBookId());
        intro.findViewById(R.id.book_introduction_download).performClick();
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(ChapterDownloadActivity.class.getName(), className(download));
        assertEquals("1001", download.getStringExtra("bookId"));
        intro.findViewById(R.id.book_introduction_content).performClick();
        assertEquals("星河剑歌", shadowOf(app).getNextStartedActivity().getStringExtra("bookName"));
        intro.findViewById(R.id.book_introduction_comment).performClick();
        // Pressing the comment button raises the store's "fx" count for the book to one.
        assertTrue(Device.await(() -> store.server.getCount("1001", "fx") == 1));
    }

    @Test
    public void viewsBuiltFromALayoutStartEmpty() throws Exception {
        // Each view below is built with only a 200dp by 300dp size, as an inflater would build it
        // from a layout.
        android.util.AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "200dp").addAttribute(android.R.attr.layout_height, "300dp").build();
        assertEquals(0, SearchResultView.getTotalCount(new SearchResultView(app, attrs)));
        assertEquals("", ((TextView) new SearchResultItem(app, attrs).findViewById(R.id.title_view)).getText().toString());
        assertEquals("", ((TextView) new AutherBookItem(app, attrs).findViewById(R.id.auther_book_title)).getText().toString());
        // The color picker is only required to construct without throwing.
        new ColorPickerView(app, attrs);
    }

    @Test
    public void aBookReplyWithoutAPriceOverrideReadsAsFree() throws Exception {
        // The reply has no price field, and the book's price reads as 0.0, compared with zero
        // tolerance.
        BookRecord book = JsonParser.parseBookDetail(app, "{\"error_code\":\"0\",\"types\":{\"bookId\":\"1001\","
                + "\"book\":{\"book_name\":\"星河剑歌\",\"author_penname\":\"林远舟\"},\"bookCategory\":{\"name\":\"玄幻\"}}}");
        assertEquals("星河剑歌", book.getName());
        assertEquals(0.0, book.getPrice(), 0);
    }

    @Test
    public void contentsListTheChaptersAndBookmarksAndOpenThem() throws Exception {
        ContentValues mark = new ContentValues();
        mark.put("bookId", "1001");
        mark.put("chapterId", "100102");
        mark.put("chapterName", "第二章 星光");
        mark.put("name", "100102");
        mark.put("addDate", 1000L);
        // The bookmark row goes straight into the "bookmark" table, so the bookmarks page must
        // read it from the database.
        BookReaderDbHelper.getInstance(app).getWritableDatabase().insert("bookmark", null, mark);
        // A contents cached before the book had chapters shows empty until the refresh button asks
        // the server again.
        FileUtils.writeBytes(AppConfig.bookDir + "/1001/dir.ski", "{\"error_code\":\"0\",\"list\":[]}".getBytes());
        Intent intent = new Intent(app, ChapterContentActivity.class).putExtra("bookId", "1001").putExtra("bookName", "星河剑歌");
        ChapterContentActivity contents = Robolectric.buildActivity(ChapterContentActivity.class, intent).setup().get();
        final ListView chapters = (ListView) contents.findViewById(R.id.chapter_content_list);
        // Zero items with the adapter set shows that the screen used the cached empty list rather
        // than the server.
        assertTrue(Device.await(() -> chapters.getAdapter() != null && chapters.getAdapter().getCount() == 0));
        contents.findViewById(R.id.chapter_content_refresh).performClick();
        // Two volume headings and five chapters; a free chapter opens in the reader.
        assertTrue(Device.await(() -> chapters.getAdapter().getCount() == 7));
        // Position 1 is the first chapter after the heading at 0; the reader gets key 100101.
        chapters.performItemClick(null, 1, 1);
        Intent read = Device.nextActivity(app);
        assertEquals(ReadActivity.class.getName(), className(read));
        assertEquals("100101", ((ShelfEntry) read.getSerializableExtra("ChapterIntent")).getKey());
        // A charged chapter that was not bought goes to the buy step, not the reader.
        Account.syncAccount(app);
        // After Account.syncAccount, position 3 is a charged chapter that has not been bought, so
        // it starts the buy screen.
        chapters.performItemClick(null, 3, 3);
        assertEquals(BuyBookActivity.class.getName(), className(Device.nextActivity(app)));

        // The bookmarks page lists the book's marks; a long press deletes one.
        contents.findViewById(R.id.chapter_content_tab_bookmarks).performClick();
        final ListView marks = (ListView) contents.findViewById(R.id.bookmarkListView);
        assertTrue(Device.await(() -> marks.getAdapter().getCount() == 1));
        // The long-press listener is called directly for row 0, which opens the delete
        // confirmation.
        marks.getOnItemLongClickListener().onItemLongClick(marks, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Device.await(() -> marks.getAdapter().getCount() == 0));
        // The delete removes the database row, not just the list entry.
        assertTrue(BookReaderDbHelper.getInstance(app).bookMarkDao.queryBooks("1001").isEmpty());
    }

    @Test
    public void introductionWithOnlyABookIdFetchesItsDetailsFirst() throws Exception {
        // The intent carries only a bookId, with no book_data.
        Intent intent = new Intent(app, BookIntroductionActivity.class).putExtra("bookId", "1004");
        BookIntroductionActivity first = Robolectric.buildActivity(BookIntroductionActivity.class, intent).setup().get();
        // The screen fetches the details, relaunches itself with a full BookRecord under
        // book_data, and finishes the first instance.
        Intent full = Device.nextActivity(app);
        assertEquals("孤城刀客", ((BookRecord) full.getSerializableExtra("book_data")).getName());
        assertTrue(first.isFinishing());
    }
}
