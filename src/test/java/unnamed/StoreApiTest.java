package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.ClassRule;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreApiTest {
    @ClassRule
    public static final StoreServerRule store = new StoreServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void endApp() {
        Device.end(RuntimeEnvironment.getApplication());
    }

    @Test
    public void searchFindsBooksByTitleOrAuthorAndPages() throws Exception {
        List found = new BookRepository(context).searchBooks("林晚照", 0, 20);
        assertEquals(2, found.size());
        assertEquals("春日来信", ((BookDetail) found.get(0)).getBookName());
        assertEquals("rose.jpg", ((BookDetail) found.get(1)).getChannel());
        assertEquals(1, new BookRepository(context).searchBooks("剑", 0, 20).size());
    }

    @Test
    public void categoryBooksComeAPageAtATime() throws Exception {
        List page = new BookRepository(context).getClassificationBooks("11", 1, 1);
        assertEquals(1, page.size());
        BookDetail book = (BookDetail) page.get(0);
        assertEquals("1002", book.getBookId());
        assertEquals("苏北辰", book.getAuthor());
        assertEquals("玄幻", book.getStatus());
    }

    @Test
    public void chapterTextAndChapterListComeFromTheBook() throws Exception {
        BookRepository repository = new BookRepository(context);
        assertTrue(repository.getRemoteString("1001", "100101").contains("荒村在山脚下"));
        List volumes = repository.fetchChapterList("1003");
        assertEquals(1, volumes.size());
    }

    @Test
    public void registeredUserLogsInAndAWrongPasswordIsRefused() throws Exception {
        String[] account = Account.syncAccount(context);
        assertTrue(Account.login(context, account[0], account[1]));
        assertEquals(Integer.parseInt(account[2]), Account.getUid());
        try {
            Account.login(context, account[0], account[1] + "x");
            fail();
        } catch (ApiException e) {
            assertEquals("用户名或密码错误", e.getMessage());
        }
    }

    @Test
    public void anErrorAnswerReachesTheCallerAsApiException() {
        try {
            new BookRepository(context).getBookIntroduction2("9999");
            fail();
        } catch (ApiException e) {
            assertEquals("书籍不存在", e.getMessage());
        }
    }
}
