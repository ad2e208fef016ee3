package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.BookIntroductionActivity;
import com.ixneren.reader.ui.BuyBookActivity;
import com.ixneren.reader.ui.MoreBookActivity;
import com.ixneren.reader.ui.ReadActivity;
import com.ixneren.reader.ui.ReadSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest extends StoreDeviceTest {
    /** The reader as a book's introduction opens it with Read, at the book's first chapter. */
    private ReadActivity openFromIntroduction(String bookId) throws Exception {
        new BookDetailTask(Robolectric.buildActivity(android.app.Activity.class).setup().get()).execute(bookId);
        BookIntroductionActivity intro = Robolectric.buildActivity(BookIntroductionActivity.class, Device.nextActivity(app)).setup().get();
        intro.findViewById(R.id.book_introduction_read).performClick();
        return Robolectric.buildActivity(ReadActivity.class, Device.nextActivity(app)).setup().get();
    }

    private static EmptyPages pages() {
        return ((ReaderController) ReaderController.getInstance()).pageView;
    }

    private static String page() {
        return pages().getPageText().replace("\n", "");
    }

    private static void touch(View view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A tap on the right third of the page. */
    private static void tapNext(View page) {
        touch(page, MotionEvent.ACTION_DOWN, page.getWidth() * 5 / 6, page.getHeight() / 2);
        touch(page, MotionEvent.ACTION_UP, page.getWidth() * 5 / 6, page.getHeight() / 2);
    }

    @Test
    public void aBookOpensAtItsChapterWithTheChapterText() throws Exception {
        openFromIntroduction("1001");
        assertTrue(Device.await(() -> page().contains("荒村在山脚下，只有十七户人家。")));
        assertEquals("星河剑歌", pages().readerContext.bookModel.source.getTitle());
    }

    @Test
    public void pagesTurnByTapDragAndVolumeKey() throws Exception {
        ReadActivity reader = openFromIntroduction("1001");
        assertTrue(Device.await(() -> page().contains("荒村")));
        // At the largest font the chapter takes several pages.
        ReaderContext.getInstance().getReadingStyle().fontSize.set(72);
        pages().readerContext.invalidate();
        View page = reader.findViewById(R.id.main_view);
        String first = page();
        tapNext(page);
        assertEquals(2, pages().getReadProgress().current);
        // A drag to the left turns on.
        touch(page, MotionEvent.ACTION_DOWN, page.getWidth() * 3 / 4, page.getHeight() / 2);
        touch(page, MotionEvent.ACTION_MOVE, page.getWidth() / 2, page.getHeight() / 2);
        touch(page, MotionEvent.ACTION_UP, page.getWidth() / 4, page.getHeight() / 2);
        assertEquals(3, pages().getReadProgress().current);
        // Volume keys turn pages once the setting is on; volume up goes back.
        new ReadSettings(reader).setKeyFlip(true);
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(first, page());
    }

    @Test
    public void turningPastAChapterOpensTheNextAndAChargedOneShowsThePayPage() throws Exception {
        ReadActivity reader = openFromIntroduction("1001");
        assertTrue(Device.await(() -> page().contains("荒村")));
        View page = reader.findViewById(R.id.main_view);
        tapNext(page);
        assertTrue(Device.await(() -> page().contains("铁是一柄断剑")));
        // The third chapter costs 10 coins and was not bought: the pay page shows instead.
        tapNext(page);
        tapNext(page);
        assertTrue(Device.await(() -> pages().purchase != null));
        assertFalse(page().contains("村口来了一个披黑斗篷的人"));
        // Its button starts the buy step for that chapter, for a signed-in reader.
        Account.syncAccount(app);
        android.graphics.Rect button = pages().purchase.hotArea.getBounds();
        touch(page, MotionEvent.ACTION_DOWN, button.centerX(), button.centerY());
        touch(page, MotionEvent.ACTION_UP, button.centerX(), button.centerY());
        Intent buy = Device.nextActivity(app);
        assertEquals(BuyBookActivity.class.getName(), buy.getComponent().getClassName());
    }

    @Test
    public void turningPastTheLastChapterOpensMoreBooks() throws Exception {
        ReadActivity reader = openFromIntroduction("1004");
        assertTrue(Device.await(() -> pages().getReadProgress().total > 0 && page().length() > 0));
        View page = reader.findViewById(R.id.main_view);
        tapNext(page);
        assertTrue(Device.await(() -> pages().readerContext.bookModel != null
                && ((ReaderSession) pages().readerContext.bookModel.source).getChapterManager().getCurrentChapter().getName().equals("100402")));
        tapNext(page);
        tapNext(page);
        Intent more = Device.nextActivity(app);
        assertNotNull(more);
        assertEquals(MoreBookActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("1004", more.getStringExtra("bookId"));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void readingSettingsAreSavedAppliedAndShownAgain() throws Exception {
        ReadActivity reader = openFromIntroduction("1001");
        ReadSettingActivity settings = Robolectric.buildActivity(ReadSettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_three_minutes).performClick();
        settings.findViewById(R.id.setting_landscape_on_btn).performClick();
        ReadSettings saved = new ReadSettings(app);
        assertEquals(180000, saved.getSleepTime());
        assertEquals("screenOrientationLandscape", saved.getOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());
        settings.findViewById(R.id.setting_close).performClick();
        assertTrue(settings.isFinishing());

        ReadSettingActivity again = Robolectric.buildActivity(ReadSettingActivity.class).setup().get();
        assertEquals(R.id.setting_three_minutes, ((RadioGroup) again.findViewById(R.id.setting_timeout_group)).getCheckedRadioButtonId());
        assertEquals(R.id.setting_landscape_on_btn, ((RadioGroup) again.findViewById(R.id.setting_landscape_group)).getCheckedRadioButtonId());
    }
}
