/*
 * Drives the reader end to end: books are opened from their introduction, the shelf, a bookmark or
 * a local text file, and pages are turned with synthetic touches, keys, the menu and the chapter
 * seek bar. Most checks read the reading engine through pages(), the page view held by the
 * controller that ReaderController.getInstance returns, together with the inherited readerPage(),
 * and they poll with Device.await until the expected text appears. The font size and page-turn
 * style outlive each test in singletons, so defaultStyle puts them back after every test. Native
 * graphics mode lets drawn pages be checked pixel by pixel.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Message;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.BookIntroductionActivity;
import com.ixneren.reader.ui.BookShelfActivity;
import com.ixneren.reader.ui.BuyBookActivity;
import com.ixneren.reader.ui.ChapterContentActivity;
import com.ixneren.reader.ui.ChapterDownloadActivity;
import com.ixneren.reader.ui.ChargeTypeActivity;
import com.ixneren.reader.ui.MoreBookActivity;
import com.ixneren.reader.ui.ReadActivity;
import com.ixneren.reader.ui.ReadSettingActivity;
import com.ixneren.reader.ui.util.GlobalApp;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest extends StoreDeviceTest {
    /**
     * The controller of the reader that openFromIntroduction opened last, kept so that a test can
     * pause and resume that reader's lifecycle.
     */
    private ActivityController<ReadActivity> shown;

    /** The reader as a book's introduction opens it with Read, at the book's first chapter. */
    private ReadActivity openFromIntroduction(String bookId) throws Exception {
        // Runs the detail task for the book with a bare activity as its host; the introduction
        // screen is then built from the next activity started, which Device.nextActivity waits up
        // to ten seconds for.
        new BookDetailTask(Robolectric.buildActivity(android.app.Activity.class).setup().get()).execute(bookId);
        BookIntroductionActivity intro = Robolectric.buildActivity(BookIntroductionActivity.class, Device.nextActivity(app)).setup().get();
        intro.findViewById(R.id.book_introduction_read).performClick();
        // The Read button starts the reader; a second wait picks up that intent, and the
        // controller is kept in shown.
        shown = Robolectric.buildActivity(ReadActivity.class, Device.nextActivity(app)).setup();
        return shown.get();
    }

    private static EmptyPages pages() {
        // Goes through the controller object rather than the activity, so the value reflects
        // whichever reader was set up last, including a reader built again later in a test.
        return ((ReaderController) ReaderController.getInstance()).pageView;
    }

    /** The reading engine's font size, with the page laid out again for it. */
    private static void fontSize(int size) {
        // The size is written into the shared reading style, which defaultStyle sets back to 22
        // after each test.
        ReaderContext.getInstance().getReadingStyle().fontSize.set(size);
        pages().controller.invalidate();
    }

    private static void touch(View view, int action, int x, int y) {
        // Down time and event time are both set to now with no meta state. Each call delivers one
        // event straight to the view, so a tap needs a down and then an up.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A tap on the right third of the page. */
    private static void tapNext(View page) {
        // Five sixths of the width is the middle of the right third: on a 480-pixel-wide page, x
        // is 400, inside the span from 320 to 480.
        touch(page, MotionEvent.ACTION_DOWN, page.getWidth() * 5 / 6, page.getHeight() / 2);
        touch(page, MotionEvent.ACTION_UP, page.getWidth() * 5 / 6, page.getHeight() / 2);
    }

    @Test
    public void aBookOpensAtItsChapterWithTheChapterText() throws Exception {
        openFromIntroduction("1001");
        assertTrue(Device.await(() -> readerPage().contains("荒村在山脚下，只有十七户人家。")));
        assertEquals("星河剑歌", pages().controller.bookModel.source.getTitle());
        // The chapter's two lines are two paragraphs after its title.
        PageListener text = pages().controller.bookModel.getTextModel();
        assertEquals(3, text.getParagraphCount());
        assertEquals("　　荒村在山脚下，只有十七户人家。", text.getParagraph(1));
    }

    /** Pixels of the drawn page in the rows from top to bottom that are not the wallpaper's colour. */
    private static int marks(Bitmap drawn, int top, int bottom) {
        // Rows run from top inclusive to bottom exclusive; any pixel that differs from the sample
        // counts as one mark.
        int count = 0;
        // The background colour is sampled two pixels in from the right edge at half height, a
        // spot taken to be clear of text.
        int wallpaper = drawn.getPixel(drawn.getWidth() - 2, drawn.getHeight() / 2);
        for (int y = top; y < bottom; y++)
            for (int x = 0; x < drawn.getWidth(); x++)
                count += drawn.getPixel(x, y) != wallpaper ? 1 : 0;
        return count;
    }

    /** The colours of the page as it is drawn. */
    private static java.util.Set<Integer> drawnColours(View page) {
        // Because of the class's native graphics mode, draw fills this bitmap with real pixels, so
        // the set holds the colours actually painted.
        Bitmap drawn = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(drawn));
        java.util.Set<Integer> colours = new java.util.HashSet<Integer>();
        for (int y = 0; y < drawn.getHeight(); y++)
            for (int x = 0; x < drawn.getWidth(); x++)
                colours.add(drawn.getPixel(x, y));
        return colours;
    }

    @Test
    public void thePageIsDrawnWithItsProgressStripAndChapterTitleStrip() throws Exception {
        ReadActivity reader = openFromIntroduction("1001");
        assertTrue(Device.await(() -> readerPage().contains("荒村")));
        View page = reader.findViewById(R.id.main_view);
        // The page is drawn once, and the three bands are all counted from this single bitmap.
        Bitmap drawn = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(drawn));
        // The top band is as tall as the view from getFooter, and the bottom band as tall as the
        // one from getHeader. On an 800-pixel page with 40 and 30, the checks cover rows 0 to 39,
        // 770 to 799, and 40 to 769 between them.
        int top = pages().getFooter().getHeight();
        int bottom = pages().getHeader().getHeight();
        assertTrue(top > 0 && bottom > 0);
        // The top strip (progress, battery, clock, book title) and the bottom one (chapter title) carry
        // marks, and so does the text between them.
        assertTrue(marks(drawn, 0, top) > 0);
        assertTrue(marks(drawn, drawn.getHeight() - bottom, drawn.getHeight()) > 0);
        assertTrue(marks(drawn, top, drawn.getHeight() - bottom) > 0);
        // The battery level that the strip's icon shows follows the battery broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, pages().controller.getBackgroundIndex());
    }

    @Test
    public void tipsShowOnTheFirstReadAndTheMenuKeyTogglesTheMenu() throws Exception {
        ReadActivity reader = openFromIntroduction("1001");
        // Tips show on the first open. Once closed, a new reader for the same intent does not show
        // them, so closing them is remembered beyond the activity.
        View tips = reader.findViewById(R.id.read_tips_close);
        assertTrue(tips.isShown());
        tips.performClick();
        assertFalse(tips.isShown());
        ReadActivity again = Robolectric.buildActivity(ReadActivity.class, reader.getIntent()).setup().get();
        assertFalse(again.findViewById(R.id.read_tips_close).isShown());

        // onKeyDown is called on the activity directly, as the first press. The looper is idled
        // before the menu view receives key events, so that the focus described below has taken
        // effect.
        again.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(ReadActivity.isMenuShowing(again));
        // The shown menu has the focus: the release of that press leaves it shown, the next press
        // hides it.
        shadowOf(Looper.getMainLooper()).idle();
        View menu = again.findViewById(R.id.read_menu);
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertTrue(ReadActivity.isMenuShowing(again));
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertFalse(ReadActivity.isMenuShowing(again));
        // Back, pressed with the menu shown, reaches the reader, which offers to shelve the book.
        again.toggleMenu();
        shadowOf(Looper.getMainLooper()).idle();
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("喜欢就加入书架吧！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theWaitDialogRunsEachFinishStepAlsoAfterOneThrows() throws Exception {
        // A bare activity hosts the wait dialogs. The list is thread-safe because steps add to it
        // while Device.await reads it from the test thread.
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        final java.util.List<String> done = new java.util.concurrent.CopyOnWriteArrayList<String>();
        DialogUtil.runWithWaitDialog("loadingBook", () -> done.add("first"), () -> {
            throw new IllegalStateException("finish step failed");
        }, screen);
        // The second call runs after the first's finish step has thrown. The exact order checked
        // below shows that the failure neither skipped nor reordered the later steps.
        DialogUtil.runWithWaitDialog("loadingBook", () -> done.add("last"), () -> done.add("last finished"), screen);
        assertTrue(Device.await(() -> done.contains("last finished")));
        assertEquals("[first, last, last finished]", done.toString());
    }

    @Test
    public void aChapterListThatFailedToLoadIsAskedForAgain() throws Exception {
        // The book's contents are not on the card yet.
        new File(AppConfig.bookDir + "/1001/dir.ski").delete();
        String port = System.getProperty("http.proxyPort");
        // With the proxy port set to 1, the store is unreachable and the list comes back empty.
        // The port is restored at once, and asking again returns entries, so the empty result is
        // not kept as the book's list.
        System.setProperty("http.proxyPort", "1");
        int offline = GlobalApp.getInstance().getChapterListCache().getList("1001").size();
        System.setProperty("http.proxyPort", port);
        assertEquals(0, offline);
        assertTrue(GlobalApp.getInstance().getChapterListCache().getList("1001").size() > 0);
    }

    @Test
    public void pagesTurnByTapDragAndVolumeKey() throws Exception {
        ReadActivity reader = openFromIntroduction("1001");
        assertTrue(Device.await(() -> readerPage().contains("荒村")));
        // At the largest font the chapter takes several pages.
        fontSize(72);
        View page = reader.findViewById(R.id.main_view);
        String first = readerPage();
        tapNext(page);
        // Progress counts pages from 1: one tap from the first page gives 2.
        assertEquals(2, pages().getReadProgress().current);
        // A drag to the left turns on.
        touch(page, MotionEvent.ACTION_DOWN, page.getWidth() * 3 / 4, page.getHeight() / 2);
        touch(page, MotionEvent.ACTION_MOVE, page.getWidth() / 2, page.getHeight() / 2);
        touch(page, MotionEvent.ACTION_UP, page.getWidth() / 4, page.getHeight() / 2);
        // The drag to the left moves from page 2 to page 3.
        assertEquals(3, pages().getReadProgress().current);
        // Volume keys turn pages once the setting is on; volume up goes back.
        new ReadSettings(reader).setKeyFlip(true);
        // Two presses of volume up go back from page 3 to page 1, so the text shown must be the
        // first page's.
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(first, readerPage());
    }

    @Test
    public void turningPastAChapterOpensTheNextAndAChargedOneShowsThePayPage() throws Exception {
        ReadActivity reader = openFromIntroduction("1001");
        assertTrue(Device.await(() -> readerPage().contains("荒村")));
        View page = reader.findViewById(R.id.main_view);
        tapNext(page);
        // At the default size the first chapter fits on a single page, so one tap to the right
        // crosses into the second chapter.
        assertTrue(Device.await(() -> readerPage().contains("铁是一柄断剑")));
        // Back across the edge (a tap on the left third), the previous chapter opens at its end: at
        // the largest font, past its first page, at its last paragraph.
        fontSize(72);
        touch(page, MotionEvent.ACTION_DOWN, page.getWidth() / 6, page.getHeight() / 2);
        touch(page, MotionEvent.ACTION_UP, page.getWidth() / 6, page.getHeight() / 2);
        assertTrue(Device.await(() -> readerPage().contains("陆青每天")));
        // Opened at its end at size 72, the first chapter is past its first page.
        assertTrue(pages().getReadProgress().current > 1);
        // Back at 22, the first chapter again fits on one page, so the next tap crosses into the
        // second chapter.
        fontSize(22);
        tapNext(page);
        assertTrue(Device.await(() -> readerPage().contains("铁是一柄断剑")));
        // The third chapter costs 10 coins and was not bought: the pay page shows instead.
        tapNext(page);
        // purchase is set only while the pay page is showing; the third chapter's text must not be
        // drawn.
        assertTrue(Device.await(() -> pages().purchase != null));
        assertFalse(readerPage().contains("村口来了一个披黑斗篷的人"));
        // Its button starts the buy step for that chapter, for a signed-in reader.
        Account.syncAccount(app);
        store.server.markPaid(Account.getUid(), 50);
        // The tap lands at the centre of the pay button's hot area, given in page coordinates.
        android.graphics.Rect button = pages().purchase.hotArea.getBounds();
        touch(page, MotionEvent.ACTION_DOWN, button.centerX(), button.centerY());
        touch(page, MotionEvent.ACTION_UP, button.centerX(), button.centerY());
        Intent buy = Device.nextActivity(app);
        assertEquals(BuyBookActivity.class.getName(), buy.getComponent().getClassName());
        // The buy step receives the chapter being paid for, whose first chapter title is that of
        // chapter three.
        assertEquals("第三章 来客", ((BookInfo) buy.getSerializableExtra("pay_chapter_data")).getFirstChapter());

        // Paid from the coins, the reader says so; so it does the messages sent to it.
        Robolectric.buildActivity(BuyBookActivity.class, buy).setup().get().findViewById(R.id.buy_chapter_button).performClick();
        Robolectric.buildActivity(ChargeTypeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertTrue(Device.await(() -> ShadowToast.showedToast("支付成功")));
        // A message with what 259 and a text object, dispatched through MessageBus, reaches the
        // reader, which shows the text as a toast.
        MessageBus.dispatch(Message.obtain(null, 259, "已是最新章节"));
        assertTrue(Device.await(() -> ShadowToast.showedToast("已是最新章节")));
    }

    /** The book on the shelf, opened with a tap on its cover. */
    private ActivityController<ReadActivity> openFromShelf() throws Exception {
        final BookShelfActivity shelf = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
        // Waits for the shelf to list its single book; position 0's row holds it as the left item.
        assertTrue(Device.await(() -> shelf.getBooks(shelf).size() == 1));
        ((ShelfRowHolder) shelf.getBookAdapter(shelf).getView(0, null, null).getTag()).leftItem.performClick();
        // The cover tap starts the reader; Device.nextActivity waits for that intent.
        return Robolectric.buildActivity(ReadActivity.class, Device.nextActivity(app)).setup();
    }

    @Test
    public void aBookLeftAtAPlaceOpensThereAgainFromTheShelf() throws Exception {
        BookEntity book = new BookEntity();
        book.setBookId("1001");
        book.setTitle("星河剑歌");
        // Written straight into the shelf table, so the book is on the shelf without going through
        // a purchase.
        BookReaderDbHelper.getInstance(app).bookshelfDao.insert(book);
        ActivityController<ReadActivity> reading = openFromShelf();
        assertTrue(Device.await(() -> readerPage().contains("荒村")));
        View page = reading.get().findViewById(R.id.main_view);
        tapNext(page);
        assertTrue(Device.await(() -> readerPage().contains("铁是一柄断剑")));
        // The second page of the second chapter, at the largest font.
        fontSize(72);
        tapNext(page);
        assertEquals(2, pages().getReadProgress().current);
        final String left = readerPage();
        // The reader is paused, not destroyed. The second open from the shelf has to show the same
        // page at the same progress.
        reading.pause();
        openFromShelf();
        assertTrue(Device.await(() -> readerPage().equals(left)));
        assertEquals(2, pages().getReadProgress().current);
    }

    @Test
    public void theChapterAfterTheOneOpenedIsReadAheadFromTheCard() throws Exception {
        // Writes the third chapter of book 1002 onto the card before the book opens, so reading
        // ahead can take it from there.
        FileUtils.writeBytes(BookInfo.buildPath("1002", "100213"), "山下的集市很吵。".getBytes("utf-8"));
        ReadActivity reader = openFromIntroduction("1002");
        assertTrue(Device.await(() -> readerPage().contains("阿禾")));
        tapNext(reader.findViewById(R.id.main_view));
        assertTrue(Device.await(() -> readerPage().contains("云海退潮")));
        // Turned into the second chapter, the reader reads the third (already on the card) ahead.
        assertTrue(Device.await(() -> ChapterCache.getInstance().getChars("100213") != null));
    }

    @Test
    public void turningPastTheLastChapterOpensMoreBooks() throws Exception {
        ReadActivity reader = openFromIntroduction("1004");
        // Book 1004 is ready once its progress has a total and its page has text.
        assertTrue(Device.await(() -> pages().getReadProgress().total > 0 && readerPage().length() > 0));
        View page = reader.findViewById(R.id.main_view);
        tapNext(page);
        // The first tap moves to chapter 100402; the next tap, past that chapter, starts
        // MoreBookActivity for the same book and finishes the reader.
        assertTrue(Device.await(() -> pages().controller.bookModel != null
                && ((ReaderSession) pages().controller.bookModel.source).getChapterManager().getCurrentChapter().getName().equals("100402")));
        tapNext(page);
        Intent more = Device.nextActivity(app);
        assertNotNull(more);
        assertEquals(MoreBookActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("1004", more.getStringExtra("bookId"));
        assertTrue(reader.isFinishing());
    }

    /** A tap in the middle of the page. */
    private static void tapCentre(View page) {
        touch(page, MotionEvent.ACTION_DOWN, page.getWidth() / 2, page.getHeight() / 2);
        touch(page, MotionEvent.ACTION_UP, page.getWidth() / 2, page.getHeight() / 2);
    }

    private static void menuItem(ReadActivity reader, int item) {
        GridView grid = ReadActivity.getMenuGrid(reader);
        // Clicks the grid item with its own adapter view, with position and id both equal to the
        // index. In these tests the indexes mean 0 font, 1 style, 2 brightness, 3 page turn, 4
        // contents, 5 orientation and 6 chapter jump.
        grid.performItemClick(grid.getAdapter().getView(item, null, grid), item, item);
    }

    private static View panel(ReadActivity reader, int item) {
        menuItem(reader, item);
        // Returns the view of the popup that the item opens; the menu itself hides when a panel
        // opens.
        return ReadActivity.getPopup(reader).getContentView();
    }

    /** The font size and page turn are the reading engine's, kept for the process. */
    @After
    public void defaultStyle() {
        // 22 is the size that a test enlarging the font expects to start from, and slide is the
        // style that the page-turn item switches away from.
        ReaderContext.getInstance().getReadingStyle().fontSize.set(22);
        AppInstance.getInstance().animation.set(ReadingTheme.slide);
    }

    @Test
    public void theMenuChangesFontSizeColoursBrightnessAndPageTurn() throws Exception {
        ReadActivity reader = openFromIntroduction("1001");
        assertTrue(Device.await(() -> readerPage().contains("荒村")));
        View page = reader.findViewById(R.id.main_view);
        // A tap in the middle shows the menu and leaves full screen.
        tapCentre(page);
        assertTrue(ReadActivity.isMenuShowing(reader));
        assertFalse(reader.isFullScreen());

        // Font: the bigger size lays the chapter out on more pages.
        int pagesBefore = pages().getReadProgress().total;
        View font = panel(reader, 0);
        assertFalse(ReadActivity.isMenuShowing(reader));
        // Starting from the 22 that defaultStyle leaves, 40 presses give 62: one point per press.
        for (int i = 0; i < 40; i++)
            font.findViewById(R.id.screen_set_fontsize_plus).performClick();
        assertEquals("当前字号：62", ((TextView) font.findViewById(R.id.screen_set_fontsize_text)).getText().toString());
        assertTrue(pages().getReadProgress().total > pagesBefore);

        // Style: night mode, then a wallpaper, each kept in the reading settings.
        View style = panel(reader, 1);
        style.findViewById(R.id.read_style_daynight).performClick();
        // fontFaces holds the wallpaper path, and night mode switches it to the black wallpaper;
        // the drawn page must then contain the colour 91, 93, 90.
        assertEquals("wallpapers/black.jpg", pages().controller.getThemeColors().fontFaces.get());
        assertTrue(drawnColours(page).contains(Color.rgb(91, 93, 90)));
        style.findViewById(R.id.read_wallpaper_2).performClick();
        assertEquals("wallpapers/book_page_bg2.png", pages().controller.getThemeColors().fontFaces.get());
        // The chosen wallpaper is both applied and saved: a new ReadSettings reads it back.
        assertEquals("wallpapers/book_page_bg2.png", new ReadSettings(app).getBackground());
        assertTrue(style.findViewById(R.id.read_wallpaper_2).isSelected());

        // Brightness: the bar sets the window's level and leaves "follow system".
        View light = panel(reader, 2);
        ((SeekBar) light.findViewById(R.id.read_brightness_seek)).setProgress(30);
        assertEquals(0.3f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        ((CheckBox) light.findViewById(R.id.read_brightness_system)).setChecked(true);
        assertTrue(new ReadSettings(app).isAutoReadLight());
        assertTrue(reader.getWindow().getAttributes().screenBrightness < 0);
        // A drag up the page's left edge raises the brightness.
        ReadActivity.getPopup(reader).dismiss();
        // Five pixels in from the left edge, the finger moves up from three quarters to half of
        // the height, which raises the brightness above 0.5.
        touch(page, MotionEvent.ACTION_DOWN, 5, page.getHeight() * 3 / 4);
        touch(page, MotionEvent.ACTION_MOVE, 5, page.getHeight() / 2);
        touch(page, MotionEvent.ACTION_UP, 5, page.getHeight() / 2);
        assertTrue(reader.getWindow().getAttributes().screenBrightness > 0.5f);

        // Page turn: curl and shift switch.
        menuItem(reader, 3);
        assertEquals(ReadingTheme.curl, AppInstance.getInstance().animation.get());
        // The orientation item turns the screen and then names the other orientation.
        menuItem(reader, 5);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());
        GridView grid = ReadActivity.getMenuGrid(reader);
        assertEquals("竖屏", ((SettingsViewHolder) grid.getAdapter().getView(5, null, grid).getTag()).labelView.getText().toString());

        // Opened again, the reader keeps the wallpaper and the font size.
        Robolectric.buildActivity(ReadActivity.class, reader.getIntent()).setup();
        assertEquals("wallpapers/book_page_bg2.png", pages().controller.getThemeColors().fontFaces.get());
        assertEquals(62, (int) ReaderContext.getInstance().getReadingStyle().fontSize.get());
    }

    @Test
    public void aBookmarkIsAddedAndOpensAtItsPage() throws Exception {
        ReadActivity reader = openFromIntroduction("1001");
        assertTrue(Device.await(() -> readerPage().contains("荒村")));
        // At size 72, two taps reach page 3; that page's text is what the bookmark must reopen.
        fontSize(72);
        View page = reader.findViewById(R.id.main_view);
        tapNext(page);
        tapNext(page);
        String marked = readerPage();
        reader.findViewById(R.id.read_menu_bookmark).performClick();
        BookmarkDao marks = BookReaderDbHelper.getInstance(app).bookMarkDao;
        // The bookmark is saved asynchronously, so the test waits for the single row and then
        // checks that it points at chapter 100101.
        assertTrue(Device.await(() -> marks.queryBooks("1001").size() == 1));
        BookMark mark = (BookMark) marks.queryBooks("1001").get(0);
        assertEquals("100101", mark.getChapterId());

        // The menu's contents screen lists it on its bookmarks page, which opens the reader at the mark.
        menuItem(reader, 4);
        ChapterContentActivity contents = Robolectric.buildActivity(ChapterContentActivity.class, Device.nextActivity(app)).setup().get();
        contents.findViewById(R.id.chapter_content_tab_bookmarks).performClick();
        ListView list = (ListView) contents.findViewById(R.id.bookmarkListView);
        assertTrue(Device.await(() -> list.getAdapter().getCount() == 1));
        // Clicking the first bookmark starts a reader, which must open at the marked page.
        list.performItemClick(null, 0, 0);
        Robolectric.buildActivity(ReadActivity.class, Device.nextActivity(app)).setup();
        assertTrue(Device.await(() -> readerPage().equals(marked)));
    }

    @Test
    public void chapterButtonsAndSeekBarMoveBetweenChapters() throws Exception {
        ReadActivity reader = openFromIntroduction("1001");
        assertTrue(Device.await(() -> readerPage().contains("荒村")));
        View jump = panel(reader, 6);
        // The next and previous buttons move a whole chapter each way, and each is checked by the
        // opening text of the chapter reached.
        jump.findViewById(R.id.read_jump_next).performClick();
        assertTrue(Device.await(() -> readerPage().contains("铁是一柄断剑")));
        jump.findViewById(R.id.read_jump_previous).performClick();
        assertTrue(Device.await(() -> readerPage().contains("荒村在山脚下")));
        SeekBar chapters = (SeekBar) jump.findViewById(R.id.read_jump_seek);
        // setProgress alone only reports a progress change; the jump happens in
        // onStopTrackingTouch, which is called by hand as the end of a drag. Here 40 reaches the
        // second chapter, 60 the third, and 0 the first.
        chapters.setProgress(40);
        shadowOf(chapters).getOnSeekBarChangeListener().onStopTrackingTouch(chapters);
        assertTrue(Device.await(() -> readerPage().contains("铁是一柄断剑")));
        // The charged third chapter shows its pay page; back at the start, the first chapter's text.
        chapters.setProgress(60);
        shadowOf(chapters).getOnSeekBarChangeListener().onStopTrackingTouch(chapters);
        assertTrue(Device.await(() -> pages().purchase != null));
        chapters.setProgress(0);
        shadowOf(chapters).getOnSeekBarChangeListener().onStopTrackingTouch(chapters);
        // Back at the first chapter, the pay page is gone and its text shows again.
        assertTrue(Device.await(() -> pages().purchase == null && readerPage().contains("荒村在山脚下")));
    }

    @Test
    public void theTopBarAddsTheBookToTheShelfAndOpensChapterDownload() throws Exception {
        ReadActivity reader = openFromIntroduction("1003");
        assertTrue(Device.await(() -> readerPage().length() > 0));
        // The shelf button asks first; confirming writes book 1003 to the read table.
        reader.findViewById(R.id.read_menu_shelf).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Device.await(() -> BookReaderDbHelper.getInstance(app).readDao.findBook("1003") != null));
        // The chapters button starts the download screen for the same book.
        reader.findViewById(R.id.read_menu_chapters).performClick();
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(ChapterDownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("1003", download.getStringExtra("bookId"));
    }

    @Test
    public void leavingABookOffShelfOffersToAddIt() throws Exception {
        ReadActivity reader = openFromIntroduction("1002");
        assertTrue(Device.await(() -> readerPage().length() > 0));
        // With book 1002 off the shelf, Back asks to add it; confirming both saves the book and
        // finishes the reader.
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Device.await(() -> BookReaderDbHelper.getInstance(app).readDao.findBook("1002") != null));
        assertTrue(reader.isFinishing());
    }

    /** A text file handed on to view, as a file manager does: the manifest sends it to the reader. */
    private ReadActivity openLocal(File file) {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "text/plain");
        // Resolving the implicit view intent checks that the manifest routes a plain-text file to
        // the reader; the class name is then set so that Robolectric builds that activity.
        ResolveInfo reader = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(ReadActivity.class.getName(), reader.activityInfo.name);
        return Robolectric.buildActivity(ReadActivity.class, view.setClassName(app, reader.activityInfo.name)).setup().get();
    }

    @Test
    public void localTextFilesOpenAndPageOneAfterAnother() throws Exception {
        File first = new File(Environment.getExternalStorageDirectory(), "山居笔记.txt");
        // Past 512 KiB, read in two parts that split a character between them.
        StringBuilder text = new StringBuilder("山居笔记\n");
        // Each line is 40 bytes in UTF-8 plus its digits, and the digits of 1 to 12000 total 48894
        // bytes. With the 13-byte title line, the file is 528907 bytes, past the 524288 of 512
        // KiB.
        for (int i = 1; i <= 12000; i++)
            text.append("第").append(i).append("段，山里的雨下了一整夜。\n");
        Files.write(first.toPath(), text.toString().getBytes("UTF-8"));
        File second = new File(Environment.getExternalStorageDirectory(), "旧信.txt");
        // Written in GBK, so the reader has to open a file that is not UTF-8.
        Files.write(second.toPath(), "见字如面，家中一切都好。\n".getBytes("GBK"));

        ReadActivity reader = openLocal(first);
        assertTrue(Device.await(() -> readerPage().contains("第1段，山里的雨下了一整夜。")));
        assertTrue(pages().getReadProgress().total > 1);
        // Every paragraph is read whole, the one across the parts too, with no stray character.
        PageListener model = pages().controller.bookModel.getTextModel();
        int whole = 0;
        // Counts the paragraphs that end in the full sentence and fails on any NUL character; all
        // 12000 must be whole.
        for (int i = 0; i < model.getParagraphCount(); i++) {
            whole += model.getParagraph(i).endsWith("段，山里的雨下了一整夜。") ? 1 : 0;
            assertEquals(-1, model.getParagraph(i).indexOf('\0'));
        }
        assertEquals(12000, whole);
        tapNext(reader.findViewById(R.id.main_view));
        // One tap moves off the first page, so the first paragraph is no longer shown.
        assertFalse(readerPage().contains("第1段，"));
        openLocal(second);
        assertTrue(Device.await(() -> readerPage().contains("见字如面，家中一切都好。")));
    }

    @Test
    public void readingSettingsAreSavedAppliedAndShownAgain() throws Exception {
        ReadActivity reader = openFromIntroduction("1001");
        // The reader is paused so that it sits behind the settings screen while the choices are
        // made.
        shown.pause();
        ReadSettingActivity settings = Robolectric.buildActivity(ReadSettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_three_minutes).performClick();
        settings.findViewById(R.id.setting_landscape_on_btn).performClick();
        ReadSettings saved = new ReadSettings(app);
        assertEquals(180000, saved.getSleepTime());
        assertEquals("screenOrientationLandscape", saved.getOrientation());
        // The already-open reader takes the landscape choice straight away, even while paused.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());
        settings.findViewById(R.id.setting_close).performClick();
        assertTrue(settings.isFinishing());

        // Shown again, the reader turns the screen off after the chosen time, and gives the system's
        // time back when it leaves.
        shown.resume();
        // On resume the reader sets the chosen 180000; on pause it puts back 60000, the device's
        // time as Device.ready sets it.
        assertEquals(180000, Settings.System.getInt(app.getContentResolver(), "screen_off_timeout"));
        shown.pause();
        assertEquals(60000, Settings.System.getInt(app.getContentResolver(), "screen_off_timeout"));

        // A fresh settings screen ticks the saved choices, so they are read back from storage.
        ReadSettingActivity again = Robolectric.buildActivity(ReadSettingActivity.class).setup().get();
        assertEquals(R.id.setting_three_minutes, ((RadioGroup) again.findViewById(R.id.setting_timeout_group)).getCheckedRadioButtonId());
        assertEquals(R.id.setting_landscape_on_btn, ((RadioGroup) again.findViewById(R.id.setting_landscape_group)).getCheckedRadioButtonId());
    }
}
