/*
 * Exercises the store home screen with its four pages and the book list screens reached from it,
 * against the store server. Loading is asynchronous, so each check waits with Device.await on a
 * loaded flag, an adapter count or visible text. texts gathers the visible text of a view tree, so
 * content can be checked without knowing layouts, and home builds the home screen and waits for
 * its first page. Further tests cover offline retry, default pictures when covers are off, and
 * click and share counters sent over MessageBus.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.BookIntroductionActivity;
import com.ixneren.reader.ui.CategoryListActivity;
import com.ixneren.reader.ui.CommonBookListActivity;
import com.ixneren.reader.ui.MoreBookActivity;
import com.ixneren.reader.ui.TabHomeActivity;
import com.ixneren.reader.ui.ThemeListActivity;
import com.ixneren.reader.ui.view.NotificationViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StoreHomeTest extends StoreDeviceTest {
    /**
     * Walks the tree depth first, collecting each visible TextView's text, buttons included.
     * Visibility is checked only on the TextView itself, so text inside a hidden parent group is
     * still collected.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
            into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    private static List<String> texts(View view) {
        return texts(view, new ArrayList<String>());
    }

    /**
     * Waits for the recommend page, the first of the four, to finish its first load.
     */
    private TabHomeActivity home() throws InterruptedException {
        final TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        final HomeTabLayout recommend = (HomeTabLayout) TabHomeActivity.getPages(home).get(0);
        assertTrue(Device.await(() -> recommend.firstLoaded));
        return home;
    }

    @Test
    public void homeHasFourPagesThatTabsAndSwipesSwitch() throws Exception {
        TabHomeActivity home = home();
        assertEquals(4, TabHomeActivity.getPages(home).size());
        home.findViewById(R.id.tab_title_category).performClick();
        // The category tab selects pager item 2 and marks tab 2 as current.
        assertEquals(2, TabHomeActivity.getViewPager(home).getCurrentItem());
        assertEquals(2, TabHomeActivity.getCurrentTab(home));
        TabHomeActivity.getViewPager(home).setCurrentItem(3);
        // Moving the pager alone also updates the current tab.
        assertEquals(3, TabHomeActivity.getCurrentTab(home));
    }

    @Test
    public void recommendPageShowsRankListsAndFlipsTheNotices() throws Exception {
        TabHomeActivity home = home();
        final HomeTabLayout recommend = (HomeTabLayout) TabHomeActivity.getPages(home).get(0);
        List<String> first = texts(recommend.firstList);
        assertTrue(first.contains("编辑推荐"));
        assertTrue(first.contains("江湖夜雨"));

        // Each sub-tab loads on its first click, hence a separate wait per list.
        recommend.secondTab.performClick();
        assertTrue(Device.await(() -> recommend.secondLoaded));
        assertTrue(texts(recommend.secondList).contains("落花时节"));
        recommend.thirdTab.performClick();
        assertTrue(Device.await(() -> recommend.thirdLoaded));
        assertTrue(texts(recommend.thirdList).contains("孤城刀客"));

        NotificationViewFlipper flipper = recommend.notificationFlipper;
        assertEquals(2, NotificationViewFlipper.getMessageViews(flipper).size());
        assertEquals(0, flipper.currentIndex);
        // Two notices start at index 0; five seconds of main looper time flip to index 1.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, flipper.currentIndex);
        // A notice names a book: its introduction opens.
        ((View) NotificationViewFlipper.getMessageViews(flipper).get(0)).performClick();
        Intent intro = Device.nextActivity(app);
        assertEquals("春日来信", ((BookRecord) intro.getSerializableExtra("book_data")).getName());
    }

    @Test
    public void chartsAndRankListOpenABooksDetail() throws Exception {
        TabHomeActivity home = home();
        final ChartHomeView charts = (ChartHomeView) TabHomeActivity.getPages(home).get(1);
        // The charts page loads only when refreshed.
        charts.refresh();
        assertTrue(Device.await(() -> texts(charts).contains("新书榜")));
        assertTrue(texts(charts).contains("畅销榜"));
        assertTrue(texts(charts).contains("星河剑歌"));

        final RankListView rank = (RankListView) TabHomeActivity.getPages(home).get(3);
        rank.refresh();
        final ListView list = (ListView) rank.findViewById(R.id.list_view);
        // The rank list holds six rows; clicking position 1 opens that row's book.
        assertTrue(Device.await(() -> list.getAdapter().getCount() == 6));
        shadowOf(list).performItemClick(1);
        Intent intro = Device.nextActivity(app);
        assertEquals(BookIntroductionActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("春日来信", ((BookRecord) intro.getSerializableExtra("book_data")).getName());
    }

    @Test
    public void aCategoryOpensItsBooksPageByPage() throws Exception {
        TabHomeActivity home = home();
        final CategoryHomeView categories = (CategoryHomeView) TabHomeActivity.getPages(home).get(2);
        categories.refresh();
        assertTrue(Device.await(() -> texts(categories).contains("言情")));
        View xuanhuan = categories.findViewById(R.id.category_cell1);
        assertEquals("玄幻", ((TextView) xuanhuan.findViewById(R.id.title_text)).getText().toString());
        xuanhuan.performClick();
        Intent list = Device.nextActivity(app);
        assertEquals(CategoryListActivity.class.getName(), list.getComponent().getClassName());
        // The category id travels as the string "11".
        assertEquals("11", list.getStringExtra("category_id"));

        CategoryListActivity screen = Robolectric.buildActivity(CategoryListActivity.class, list).setup().get();
        assertEquals("玄幻", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
        // The list already holds two books by the time setup returns, with no wait.
        assertEquals(2, CommonBookListActivity.getBookList(screen).size());
    }

    @Test
    public void topicListLoadsItsBooks() throws Exception {
        // The topic screen takes its id and title from extras.
        Intent intent = new Intent(app, ThemeListActivity.class).putExtra("theme_id", "32").putExtra("theme_title", "言情专题");
        final ThemeListActivity screen = Robolectric.buildActivity(ThemeListActivity.class, intent).setup().get();
        assertTrue(Device.await(() -> CommonBookListActivity.getBookList(screen).size() == 2));
        assertEquals("春日来信", ((BookDetail) CommonBookListActivity.getBookList(screen).get(0)).getBookName());
        // A row's cover is the image that the server names for its book.
        File cover = new File(ImageCache.imageDir + "/" + ImageCache.md5(ApiUrls.getImageUrl("rose.jpg", "1006")));
        assertTrue(Device.await(cover::exists));
    }

    @Test
    public void moreBooksListOpensAnIntroductionAndCloses() throws Exception {
        final MoreBookActivity more = Robolectric.buildActivity(MoreBookActivity.class).setup().get();
        final ListView list = (ListView) more.findViewById(R.id.more_books_list);
        assertTrue(Device.await(() -> list.getAdapter() != null));
        assertEquals(3, list.getAdapter().getCount());
        // Clicking a row opens its introduction and closes the list screen.
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(BookIntroductionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(more.isFinishing());
    }

    @Test
    public void offlineHomeShowsTheRetryViewWhichReloadsOnceOnline() throws Exception {
        // Offline: no network, and nothing answers.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the missing network and proxy port 1 are needed so that no request succeeds.
        shadowOf(cm).setActiveNetworkInfo(null);
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        final View retry = home.findViewById(R.id.nonetwork);
        assertTrue(Device.await(() -> retry.getVisibility() == View.VISIBLE));
        // Device.ready brings the network back; the old proxy port is restored next.
        Device.ready(app);
        System.setProperty("http.proxyPort", port);
        retry.findViewById(R.id.refresh_button).performClick();
        assertTrue(Device.await(() -> retry.getVisibility() == View.GONE));
        // The charts beside it, which failed offline too, load as well.
        final ChartHomeView charts = (ChartHomeView) TabHomeActivity.getPages(home).get(1);
        // One retry reloads the charts page as well.
        assertTrue(Device.await(() -> charts.loaded));
    }

    @Test
    public void withCoversOffEachViewGetsTheDefaultPictureItNames() throws Exception {
        // With covers off, loadBitmap returns the default cover resource instead of fetching.
        new AppPrefs(app).setBoolean("isCheckedCover", false);
        Bitmap off = ImageLoader.loadBitmap("1002", app, ApiUrls.getImageUrl("1002.jpg", "1002"), null);
        assertEquals(R.drawable.default_cover, shadowOf(off).getCreatedFromResId());
        // A notice's picture is the notices' own default.
        Bitmap notice = ImageLoader.loadBitmap("", app, "http://res.bookstore.example/211/images/notice1.jpg", null, -1,
                R.drawable.notification_img_default);
        assertEquals(R.drawable.notification_img_default, shadowOf(notice).getCreatedFromResId());
    }

    @Test
    public void clickShelfAndShareAreCounted() throws Exception {
        MessageBus.dispatch(Message.obtain(null, 770, "1003"));
        MessageBus.dispatch(Message.obtain(null, 771, "1003"));
        // Messages 770 and 771 for book 1003 each raise a separate server counter, "sc" and "fx",
        // by exactly one.
        assertTrue(Device.await(() -> store.server.getCount("1003", "sc") == 1 && store.server.getCount("1003", "fx") == 1));
    }
}
