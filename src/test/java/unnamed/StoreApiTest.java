/*
 * Calls BookRepository directly against the store server, with no screen involved. One test reads
 * a chapter's text and a book's chapter list; the other shows that an error answer reaches the
 * caller as an ApiException carrying the server's message.
 */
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
    public void chapterTextAndChapterListComeFromTheBook() throws Exception {
        BookRepository repository = new BookRepository(context);
        assertTrue(repository.getRemoteString("1001", "100101").contains("荒村在山脚下"));
        List volumes = repository.fetchChapterList("1003");
        // Book 1003 has a single volume.
        assertEquals(1, volumes.size());
    }

    @Test
    public void anErrorAnswerReachesTheCallerAsApiException() {
        try {
            new BookRepository(context).getBookIntroduction("9999");
            // Reached only if no exception was thrown.
            fail();
        } catch (ApiException e) {
            assertEquals("书籍不存在", e.getMessage());
        }
    }
}
