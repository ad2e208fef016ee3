/*
 * Exercises the bookshelf screen and the features reached from it under Robolectric, each test
 * starting from the ready device and store server that StoreDeviceTest provides. Most tests seed
 * the shelf table through shelfWith, build the activity, wait with Device.await for its
 * asynchronous loading, then drive clicks, dialogs or MessageBus messages. They check the intents
 * started, files on disk, database rows or toasts that result. The rest cover the batch chapter
 * download queue, the implant folder scanner, cover saving, the upgrade download, settings,
 * feedback, the help, about and exit screens, and the download service screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.BookIntroductionActivity;
import com.ixneren.reader.ui.BookShelfActivity;
import com.ixneren.reader.ui.CommitSuggestActivity;
import com.ixneren.reader.ui.ReadActivity;
import com.ixneren.reader.ui.FileMgrActivity;
import com.ixneren.reader.ui.SystemAboutActivity;
import com.ixneren.reader.ui.SystemExitActivity;
import com.ixneren.reader.ui.SystemHelpActivity;
import com.ixneren.reader.ui.SystemSettingActivity;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.view.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShelfTest extends StoreDeviceTest {
    /**
     * Builds an unsaved shelf entry whose third argument goes into the download count, which the
     * shelf sorts by: the first test expects counts 400, 300, 200, 100 in that order.
     */
    private static BookEntity book(String id, String title, String added) {
        BookEntity book = new BookEntity();
        book.setBookId(id);
        book.setTitle(title);
        book.setDownloadCount(added);
        return book;
    }

    /**
     * Inserts every book before the activity is built, so its first load already sees them, then
     * waits until the list holds exactly as many books as were passed and the banner items are
     * non-null. Callers can then read both without racing the load; called with no books it waits
     * for an empty list plus the banner.
     */
    private BookShelfActivity shelfWith(BookEntity... books) throws InterruptedException {
        for (BookEntity b : books)
            BookReaderDbHelper.getInstance(app).bookshelfDao.insert(b);
        final BookShelfActivity shelf = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
        // assertTrue fails the test if the condition has not come true when Device.await gives up.
        assertTrue(Device.await(() -> shelf.getBooks(shelf).size() == books.length && shelf.getBannerItems(shelf) != null));
        return shelf;
    }

    @Test
    public void shelfListsTheBooksNewestFirstThreeToARowUnderTheBanner() throws Exception {
        // Download counts 100, 300, 200 and 400, so the expected order is 1006, 1003, 1005, 1001.
        BookShelfActivity shelf = shelfWith(book("1001", "星河剑歌", "100"), book("1003", "江湖夜雨", "300"),
                book("1005", "春日来信", "200"), book("1006", "落花时节", "400"));
        List books = shelf.getBooks(shelf);
        assertEquals("落花时节", ((BookEntity) books.get(0)).getTitle());
        assertEquals("星河剑歌", ((BookEntity) books.get(3)).getTitle());
        // Four books give six adapter positions; position 1 starts with the fourth book (index 3)
        // and has no middle item, in line with three books per row.
        assertEquals(6, shelf.getBookAdapter(shelf).getCount());
        ShelfRowHolder row = (ShelfRowHolder) shelf.getBookAdapter(shelf).getView(1, null, null).getTag();
        assertEquals("星河剑歌", row.leftItem.book.getTitle());
        assertEquals(android.view.View.GONE, row.middleItem.getVisibility());
        assertEquals("限时推荐：星河剑歌", shelf.getBannerText(shelf).getText().toString());

        // The banner names a book: its introduction opens with the server's details.
        shelf.getBannerLayout(shelf).performClick();
        Intent intro = Device.nextActivity(app);
        assertEquals(BookIntroductionActivity.class.getName(), intro.getComponent().getClassName());
        // The introduction receives the book as a BookRecord under the book_data extra.
        assertEquals("星河剑歌", ((BookRecord) intro.getSerializableExtra("book_data")).getName());
    }

    @Test
    public void tappingABookOpensTheReaderWithIt() throws Exception {
        BookShelfActivity shelf = shelfWith(book("1003", "江湖夜雨", "1"));
        ShelfRowHolder row = (ShelfRowHolder) shelf.getBookAdapter(shelf).getView(0, null, null).getTag();
        row.leftItem.performClick();
        Intent read = shadowOf(app).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        // The reader gets a ShelfEntry of type ST_SHELF carrying the book id, not the BookEntity
        // itself.
        ShelfEntry entry = (ShelfEntry) read.getSerializableExtra("ChapterIntent");
        assertEquals(ShelfType.ST_SHELF, entry.type);
        assertEquals("1003", entry.getBookId());
        // The reader shows the book from its first chapter.
        Robolectric.buildActivity(ReadActivity.class, read).setup();
        // readerPage joins the page lines, so a sentence that wraps across lines still matches.
        assertTrue(Device.await(() -> readerPage().contains("雇主是个不肯露脸的女人")));
    }

    @Test
    public void longPressMenuRemovesKeepingFilesOrDeletesWithThem() throws Exception {
        final BookShelfActivity shelf = shelfWith(book("1003", "江湖夜雨", "1"), book("1005", "春日来信", "2"));
        // One chapter file under each book's directory shows whether an action keeps or removes
        // the book's files.
        File kept = new File(AppConfig.bookDir + "/1003/100301");
        File deleted = new File(AppConfig.bookDir + "/1005/100501");
        FileUtils.writeBytes(kept.getPath(), "text".getBytes());
        FileUtils.writeBytes(deleted.getPath(), "text".getBytes());

        // Counts 1 and 2 put 1005 first, so index 1 is 1003, the book whose file must survive
        // removal.
        shelf.onBookLongClick((BookEntity) shelf.getBooks(shelf).get(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.book_menu_remove).performClick();
        // In both menu actions the confirmation's neutral button is the one that carries the
        // action out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(Device.await(() -> shelf.getBooks(shelf).size() == 1));
        assertTrue(kept.exists());

        // Only 1005 is left, at index 0; deleting it must take its chapter file with it.
        shelf.onBookLongClick((BookEntity) shelf.getBooks(shelf).get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.book_menu_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(Device.await(() -> shelf.getBooks(shelf).isEmpty()));
        assertFalse(deleted.exists());
        // Both actions clear the database row, not only the on-screen list.
        assertEquals(0, BookReaderDbHelper.getInstance(app).bookshelfDao.getBookCount());
    }

    @Test
    public void busMovesAnAddedBookToTheTopAndToastsAFinishedDownload() throws Exception {
        // Counts 2 and 1 put 1003 on top before the message arrives.
        BookShelfActivity shelf = shelfWith(book("1003", "江湖夜雨", "2"), book("1005", "春日来信", "1"));
        // A message with what 513 carrying 1005 with a higher count must move 1005 above 1003.
        MessageBus.dispatch(Message.obtain(null, 513, book("1005", "春日来信", "3")));
        // The bus delivers through the main looper, so it is idled before the list is read.
        ShadowLooper.idleMainLooper();
        assertEquals("1005", ((BookEntity) shelf.getBooks(shelf).get(0)).getBookId());
        // Message 517 carries only a book id; the toast shows the title that belongs to that id on
        // the shelf.
        MessageBus.dispatch(Message.obtain(null, 517, "1003"));
        ShadowLooper.idleMainLooper();
        assertEquals("《江湖夜雨》下载完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void batchDownloadCachesEveryChapterAndNoBatchIsTakenTwice() throws Exception {
        // Queues every chapter of the first volume of book 1002 as one batch on the app's shared
        // TaskQueue.
        List volumes = new BookRepository(app).fetchChapterList("1002");
        final TaskQueue queue = GlobalApp.getInstance().getTaskQueue();
        queue.add(new Batch("1002", ((Catalog) volumes.get(0)).getChapters()));
        // The batch leaves the queue once it is done, so a null lookup marks completion.
        assertTrue(Device.await(() -> queue.get("1002") == null));
        // Chapter 100213 of that volume is then found in the local cache.
        assertTrue(BookInfo.exists("1002", "100213"));

        // A batch that a worker holds is not handed to a second worker.
        TaskQueue idle = new TaskQueue(app);
        Batch running = new Batch("a", java.util.Collections.emptyList());
        idle.entries.put("a", running);
        idle.entries.put("b", new Batch("b", java.util.Collections.emptyList()));
        // A worker already holding "a" marks that batch as taken.
        idle.workers.add(new BatchWorker(idle, running));
        // takeFirst passes over the held "a" and hands out "b".
        assertEquals("b", idle.takeFirst().getName());
    }

    @Test
    public void aBookDroppedIntoTheImplantFolderLandsOnTheShelf() throws Exception {
        // The scanner needs the application context before it can add books.
        BookScanner.setAppContext(app);
        new File(AppConfig.implantDir).mkdirs();
        // A .ski file named after book id 1004, with an empty JSON body.
        FileUtils.writeBytes(AppConfig.implantDir + "/1004.ski", "{}".getBytes());
        // The scanner looks every 10 s.
        assertTrue(Device.await(() -> BookReaderDbHelper.getInstance(app).readDao.findBook("1004") != null, 12));
        // The file ends up in the book's own directory under bookDir.
        assertTrue(new File(AppConfig.bookDir + "/1004/1004.ski").exists());
        assertTrue(Device.await(() -> "已添加<<孤城刀客>>至书架".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aCoverCutOffMidwayIsNotKept() throws Exception {
        // Yields ten 'x' bytes and then throws, as a connection dropped mid-download would.
        java.io.InputStream cut = new java.io.InputStream() {
            int sent;

            @Override
            public int read() throws java.io.IOException {
                if (sent++ < 10)
                    return 'x';
                throw new java.io.IOException("connection reset");
            }
        };
        // writeStream answers null when the stream fails, and no partial file named "cut" is left
        // behind.
        assertNull(FileUtils.writeStream(ImageCache.imageDir, "cut", cut));
        assertFalse(new File(ImageCache.imageDir, "cut").exists());
    }

    @Test
    public void updateFromTheShelfDownloadsThePackageAndOpensTheInstaller() throws Exception {
        // With the upgrade tip on, the shelf shows the update dialog as soon as it starts.
        GlobalApp.getInstance().setShowUpgradeTip(true);
        // An empty shelf suffices; only the dialog matters here.
        shelfWith();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The installer intent is ACTION_VIEW with the APK MIME type, pointing at the downloaded
        // file.
        Intent install = Device.nextActivity(app);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A non-empty file shows the package was really downloaded before the installer opened.
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void settingsStoreTheOptionsAndClearTheData() throws Exception {
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        ((CheckBox) settings.findViewById(R.id.set_show_cover)).setChecked(false);
        ((CheckBox) settings.findViewById(R.id.set_allow_wifi)).setChecked(true);
        // The checkboxes write through at once: the default true passed to getBooleanOr shows that
        // false was stored.
        AppPrefs prefs = new AppPrefs(app);
        assertFalse(prefs.getBooleanOr("isCheckedCover", true));
        // Wi-Fi permission is stored as the string "yes", not as a boolean.
        assertEquals("yes", prefs.getString("isAllowWifi"));

        // A chapter file gives the clear something to remove.
        FileUtils.writeBytes(AppConfig.bookDir + "/1001/100101", "text".getBytes());
        settings.findViewById(R.id.cache_clear_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing removes the whole baseDir, not only the book files.
        assertTrue(Device.await(() -> !new File(AppConfig.baseDir).exists()));
        settings.findViewById(R.id.back_button_id).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsTheRest() throws Exception {
        final CommitSuggestActivity feedback = Robolectric.buildActivity(CommitSuggestActivity.class).setup().get();
        // Submitting with the input empty only shows a toast and sends nothing.
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertEquals("发表内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedback_input)).setText("希望多些武侠书");
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertTrue(Device.await(feedback::isFinishing));
        // The server receives the text followed by a 【来自android客户端 suffix.
        assertTrue(store.server.getFeedback().get(0).startsWith("希望多些武侠书【来自android客户端"));
    }

    @Test
    public void helpAboutAndExitScreensCloseOnTheirButtons() throws Exception {
        SystemHelpActivity help = Robolectric.buildActivity(SystemHelpActivity.class).setup().get();
        help.findViewById(R.id.goto_button_id).performClick();
        assertTrue(help.isFinishing());
        SystemAboutActivity about = Robolectric.buildActivity(SystemAboutActivity.class).setup().get();
        about.findViewById(R.id.about_close_button).performClick();
        assertTrue(about.isFinishing());
        // The exit screen closes when its broadcast comes back.
        SystemExitActivity exit = Robolectric.buildActivity(SystemExitActivity.class).setup().get();
        // Exit sends a broadcast; idling the main looper delivers it, and only then does the
        // screen finish.
        exit.findViewById(R.id.exit_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void downloadScreenFollowsTheServiceUntilThePackageIsIn() throws Exception {
        // The service is created but not started; only its binder is used.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        // Robolectric binds no service by itself: it is handed the one created here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.get().onBind(null));
        final FileMgrActivity screen = Robolectric.buildActivity(FileMgrActivity.class).setup().get();
        // Once the download ends the action button is disabled and the progress bar sits at 100.
        assertTrue(Device.await(() -> !FileMgrActivity.getActionButton(screen).isEnabled()));
        assertEquals(100, FileMgrActivity.getProgressBar(screen).getProgress());
        // The package is saved in baseDir under the channel id with an .apk extension.
        assertTrue(new File(AppConfig.baseDir + "/" + ApiUrls.channelId + ".apk").length() > 0);
        service.destroy();
    }
}
