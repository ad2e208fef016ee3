/*
 * Runs the buying and charging screens against the stub store server with a synced account. A buy
 * step is reached through BuyBookInfoTask, the started intent is then built into its activity, and
 * ChargeTypeActivity either pays the order from the coins or lists the charge channels. Coins are
 * credited on the server with markPaid, and each test checks the outcome through toasts, the local
 * BookRepository and the balance read back by logging in again. The other tests cover the channel
 * chooser, the Alipay top-up, the China Mobile, SMS and phone-card screens, phone-number checks
 * and the Alipay result signature check.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AliChargeStep1Activity;
import com.ixneren.reader.ui.BuyBookActivity;
import com.ixneren.reader.ui.ChapterContentActivity;
import com.ixneren.reader.ui.ChargeTypeActivity;
import com.ixneren.reader.ui.MobileCardChargeActivity;
import com.ixneren.reader.ui.MonthlyActivity;
import com.ixneren.reader.ui.PayedActivity;
import com.ixneren.reader.ui.PayedChapterActivity;
import com.ixneren.reader.ui.RDOChargeStep1Activity;
import com.ixneren.reader.ui.RDOChargeStep2Activity;
import com.ixneren.reader.ui.RDOChargeStep3Activity;
import com.ixneren.reader.ui.ReadActivity;
import com.ixneren.reader.ui.SMSChargeActivity;
import com.ixneren.reader.ui.SMSDianxinChargeActivity;
import com.ixneren.reader.ui.SystemSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChargeTest extends StoreDeviceTest {
    /**
     * Account name, password and numeric account id, used as user[0], user[1] and user[2].
     */
    private String[] user;

    @Before
    public void account() {
        // Runs before each test, so every test gets the account it credits and logs into.
        user = Account.syncAccount(app);
    }

    private static BookDetail book(String id, String name) {
        // A detail holding only the id and name, all that the buy step is given here.
        BookDetail book = new BookDetail();
        book.setBookId(id);
        book.setBookName(name);
        return book;
    }

    private Intent buyStepFor(String chapterId) throws InterruptedException {
        // Chapters such as 100103 belong to book 1001, the default book.
        return buyStepFor(book("1001", "星河剑歌"), chapterId);
    }

    /** The buy step that the reader's pay page and the introduction open for a chapter. */
    private Intent buyStepFor(BookDetail book, String chapterId) throws InterruptedException {
        // The chapter is given by its id in the name field, with its title as the first chapter.
        BookInfo chapter = new BookInfo();
        chapter.setName(chapterId);
        chapter.setFirstChapter("第三章 来客");
        // A plain activity to start the task from; the buy step it starts is the next started
        // activity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new BuyBookInfoTask(from, null, book, chapter, false).execute("");
        // Waits for the intent the task starts and requires it to be the buy step.
        Intent buy = Device.nextActivity(app);
        assertEquals(BuyBookActivity.class.getName(), buy.getComponent().getClassName());
        return buy;
    }

    @Test
    public void aChapterIsBoughtFromTheCoinsAndOpensInTheReader() throws Exception {
        // 50 coins, enough for the 10-coin chapter.
        store.server.markPaid(Integer.parseInt(user[2]), 50);
        BuyBookActivity buy = Robolectric.buildActivity(BuyBookActivity.class, buyStepFor("100103")).setup().get();
        // The price label carries the 10-coin price, and the stub chapter's count below is 48.
        assertTrue(((TextView) buy.findViewById(R.id.buy_book_price)).getText().toString().contains("10"));
        assertEquals("余额：50铜币", ((TextView) buy.findViewById(R.id.buy_balance)).getText().toString());
        assertEquals("本章字数：48", ((TextView) buy.findViewById(R.id.book_letter_count)).getText().toString());
        // Even with enough coins the buy button goes through ChargeTypeActivity.
        buy.findViewById(R.id.buy_chapter_button).performClick();
        Intent charge = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargeTypeActivity.class.getName(), charge.getComponent().getClassName());

        // Building the charge screen pays the order from the coins and starts the reader on the
        // bought chapter.
        Robolectric.buildActivity(ChargeTypeActivity.class, charge).setup();
        Intent read = Device.nextActivity(app);
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        // The reader gets the chapter in the ChapterIntent extra, keyed by the chapter id.
        assertEquals("100103", ((ShelfEntry) read.getSerializableExtra("ChapterIntent")).getKey());
        // The reader shows the bought chapter's text, not its pay page.
        Robolectric.buildActivity(ReadActivity.class, read).setup();
        // Polls until the reader page holds the bought chapter's text.
        assertTrue(Device.await(() -> readerPage().contains("村口来了")));
        // The bought chapter is now stored locally under book 1001.
        List bought = new BookRepository(app).getBookItems("1001");
        assertEquals("100103", ((BookInfo) bought.get(0)).getName());
        assertTrue(Account.login(app, user[0], user[1]));
        // 50 coins less the 10-coin price leaves 40.
        assertEquals(40, Account.getBalance());

        // The purchased books list the book; its purchased chapters list every chapter, the bought
        // one marked.
        final PayedActivity payed = Robolectric.buildActivity(PayedActivity.class).setup().get();
        // The list loads asynchronously, so wait for its adapter before counting rows.
        assertTrue(Device.await(() -> PayedActivity.getListView(payed).getAdapter() != null));
        assertEquals(1, PayedActivity.getListView(payed).getAdapter().getCount());
        // Clicking the only row's view starts the chapter list of that book.
        PayedActivity.getAdapter(payed).getView(0, null, PayedActivity.getListView(payed)).performClick();
        final PayedChapterActivity chapters = Robolectric.buildActivity(PayedChapterActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(Device.await(() -> PayedChapterActivity.getChapterList(chapters).getAdapter() != null));
        ListAdapter rows = PayedChapterActivity.getChapterList(chapters).getAdapter();
        // Seven chapters in all: row 3 is the bought third chapter, marked through its publisher
        // field, while unbought row 5 has an empty one.
        assertEquals(7, rows.getCount());
        assertEquals("第三章 来客", ((BookInfo) rows.getItem(3)).getFirstChapter());
        assertEquals("已购买", ((BookInfo) rows.getItem(3)).getPublisher());
        assertEquals("", ((BookInfo) rows.getItem(5)).getPublisher());
    }

    @Test
    public void aBatchOfferCostsWhatItsRowShows() throws Exception {
        store.server.markPaid(Integer.parseInt(user[2]), 50);
        BuyBookActivity buy = Robolectric.buildActivity(BuyBookActivity.class, buyStepFor("100103")).setup().get();
        // The batch offers sit in the chapter mode's list; the first row offers 3 chapters for 30
        // coins.
        ViewGroup offers = (ViewGroup) buy.findViewById(R.id.buy_mode_chapter).findViewById(R.id.buy_chapter_list);
        assertTrue(((TextView) offers.getChildAt(0).findViewById(R.id.buy_book_price)).getText().toString().startsWith("30铜币, 共3章节"));
        offers.getChildAt(0).performClick();
        Intent charge = shadowOf(app).getNextStartedActivity();
        // The order handed to the charge screen carries the row's 30-coin price.
        assertEquals(30, ((OrderInfo) charge.getSerializableExtra("order_data")).price);
        // Cleared first, so the wait below sees the account thread set it again after the payment.
        Account.ready = false;
        Robolectric.buildActivity(ChargeTypeActivity.class, charge).setup();
        assertTrue(Device.await(() -> "支付成功！".equals(ShadowToast.getTextOfLatestToast())));
        // The account thread hears the paid order.
        assertTrue(Device.await(() -> Account.ready));
        // All three chapters of the batch are stored.
        assertEquals(3, new BookRepository(app).getBookItems("1001").size());
        assertTrue(Account.login(app, user[0], user[1]));
        // 50 less 30 leaves 20.
        assertEquals(20, Account.getBalance());
    }

    @Test
    public void aBookSoldWholeIsOfferedAndBoughtWhole() throws Exception {
        // 150 coins, enough for the 100-coin whole book, leaving 50.
        store.server.markPaid(Integer.parseInt(user[2]), 150);
        BuyBookActivity buy = Robolectric.buildActivity(BuyBookActivity.class, buyStepFor(book("1006", "落花时节"), "100602")).setup().get();
        // For book 1006 the whole-book panel is visible, with its own price and buy button.
        View whole = buy.findViewById(R.id.buy_mode_full);
        assertEquals(View.VISIBLE, whole.getVisibility());
        assertEquals("全本价格：100铜币", ((TextView) whole.findViewById(R.id.buy_book_price)).getText().toString());
        whole.findViewById(R.id.buy_chapter_button).performClick();
        Intent charge = shadowOf(app).getNextStartedActivity();
        assertEquals(100, ((OrderInfo) charge.getSerializableExtra("order_data")).price);
        Robolectric.buildActivity(ChargeTypeActivity.class, charge).setup();
        assertTrue(Device.await(() -> "支付成功！".equals(ShadowToast.getTextOfLatestToast())));
        // The first chapter stored for book 1006 is the chapter the buy step was opened for.
        assertEquals("100602", ((BookInfo) new BookRepository(app).getBookItems("1006").get(0)).getName());
        assertTrue(Account.login(app, user[0], user[1]));
        assertEquals(50, Account.getBalance());

        // With the card's data cleared, the contents open the bought chapter in the reader.
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        // Clearing the cache asks for confirmation; the positive button deletes AppConfig.baseDir,
        // which the wait checks.
        settings.findViewById(R.id.cache_clear_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Device.await(() -> !new File(AppConfig.baseDir).exists()));
        Intent intent = new Intent(app, ChapterContentActivity.class).putExtra("bookId", "1006").putExtra("bookName", "落花时节");
        final ListView chapters = (ListView) Robolectric.buildActivity(ChapterContentActivity.class, intent).setup().get()
                .findViewById(R.id.chapter_content_list);
        // The contents load from the server; book 1006 has two chapters.
        assertTrue(Device.await(() -> chapters.getAdapter() != null && chapters.getAdapter().getCount() == 2));
        // Position 1 is the second chapter, 100602, which must still open in the reader with its
        // cached files gone.
        chapters.performItemClick(null, 1, 1);
        Intent read = Device.nextActivity(app);
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("100602", ((ShelfEntry) read.getSerializableExtra("ChapterIntent")).getKey());
    }

    @Test
    public void withTooFewCoinsTheChargeChannelsShow() throws Exception {
        // Nothing is credited here, so the account cannot pay the 10-coin chapter.
        BuyBookActivity buy = Robolectric.buildActivity(BuyBookActivity.class, buyStepFor("100103")).setup().get();
        buy.findViewById(R.id.buy_chapter_button).performClick();
        final ChargeTypeActivity charge = Robolectric.buildActivity(ChargeTypeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The short-balance toast is there as soon as the charge screen is built.
        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
        // Then the four charge channels load into the grid.
        assertTrue(Device.await(() -> ChargeTypeActivity.getGridAdapter(charge).getCount() == 4));
        // Nothing is stored for the book.
        assertEquals(0, new BookRepository(app).getBookItems("1001").size());
    }

    @Test
    public void theChooserOpensEachChannelsScreen() throws Exception {
        // Built with no order intent, the chooser still loads its four channels.
        final ChargeTypeActivity charge = Robolectric.buildActivity(ChargeTypeActivity.class).setup().get();
        assertTrue(Device.await(() -> ChargeTypeActivity.getGridAdapter(charge).getCount() == 4));
        GridView grid = (GridView) charge.findViewById(R.id.charge_grid);
        // Index 0 is null and skipped: the loop clicks grid items 1 to 3 and expects the screen
        // listed at the same index.
        String[] screens = { null, AliChargeStep1Activity.class.getName(), SMSDianxinChargeActivity.class.getName(),
                MobileCardChargeActivity.class.getName() };
        for (int i = 1; i < screens.length; i++) {
            shadowOf(grid).performItemClick(i);
            assertEquals(screens[i], shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aTopUpIsUnpaidUntilThePaymentIsMade() throws Exception {
        // An order with only a channel and a pay type, handed over in the order_data extra like
        // the buy flow's.
        OrderInfo order = new OrderInfo();
        order.channel = PayManager.channelAlipay;
        order.payType = 4;
        Intent intent = new Intent(app, AliChargeStep1Activity.class).putExtra("order_data", order);
        final AliChargeStep1Activity unpaid = Robolectric.buildActivity(AliChargeStep1Activity.class, intent).setup().get();
        // With nothing paid on the server, the first amount ends with the failure toast and the
        // screen closes.
        shadowOf((GridView) unpaid.findViewById(R.id.amount_grid)).performItemClick(0);
        assertTrue(Device.await(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(unpaid.isFinishing());

        // Once 100 coins are credited, the same intent ends with the success toast.
        store.server.markPaid(Integer.parseInt(user[2]), 100);
        final AliChargeStep1Activity paid = Robolectric.buildActivity(AliChargeStep1Activity.class, intent).setup().get();
        shadowOf((GridView) paid.findViewById(R.id.amount_grid)).performItemClick(0);
        assertTrue(Device.await(() -> "支付成功！".equals(ShadowToast.getTextOfLatestToast())));
        // A top-up with no order keeps its coins.
        assertTrue(Account.login(app, user[0], user[1]));
        assertEquals(100, Account.getBalance());
    }

    @Test
    public void phoneNumbersAreCheckedAndSmsOrdersRefused() throws Exception {
        // An empty order is enough to reach the number check.
        Intent intent = new Intent(app, RDOChargeStep1Activity.class).putExtra("order_data", new OrderInfo());
        RDOChargeStep1Activity rdo = Robolectric.buildActivity(RDOChargeStep1Activity.class, intent).setup().get();
        ((EditText) rdo.findViewById(R.id.divide_getType)).setText("12345");
        rdo.findViewById(R.id.newbook_btbuy).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        SMSChargeActivity sms = Robolectric.buildActivity(SMSChargeActivity.class).setup().get();
        ((EditText) sms.findViewById(R.id.phone_id)).setText("1380013");
        sms.findViewById(R.id.submit_btn).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) sms.findViewById(R.id.phone_id)).setText("13800138000");
        sms.findViewById(R.id.submit_btn).performClick();
        // A well-formed number that differs from the account's bound phone gets its own toast; no
        // phone is bound in this test.
        assertEquals("当前手机号和你绑定的手机号不一致！", ShadowToast.getTextOfLatestToast());
        // The monthly link starts MonthlyActivity.
        sms.findViewById(R.id.sms_monthly).performClick();
        assertEquals(MonthlyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        MonthlyActivity monthly = Robolectric.buildActivity(MonthlyActivity.class).setup().get();
        // The back button finishes the monthly screen at once.
        monthly.findViewById(R.id.back_button).performClick();
        assertTrue(monthly.isFinishing());
    }

    @Test
    public void theOtherChannelsEndUnpaid() throws Exception {
        // China Mobile, here on mobile data that names no access point: phone, amount, then the
        // confirmation of what is paid.
        Device.connect(app, ConnectivityManager.TYPE_MOBILE, "MOBILE");
        OrderInfo order = new OrderInfo();
        order.channel = PayManager.channelRdo;
        Intent intent = new Intent(app, RDOChargeStep1Activity.class).putExtra("order_data", order);
        RDOChargeStep1Activity step1 = Robolectric.buildActivity(RDOChargeStep1Activity.class, intent).setup().get();
        ((EditText) step1.findViewById(R.id.divide_getType)).setText("13800138000");
        step1.findViewById(R.id.newbook_btbuy).performClick();
        // A valid number in step 1 starts step 2, whose first amount cell starts the confirmation.
        RDOChargeStep2Activity step2 = Robolectric.buildActivity(RDOChargeStep2Activity.class, Device.nextActivity(app)).setup().get();
        shadowOf((GridView) step2.findViewById(R.id.mygridview)).performItemClick(0);
        Intent confirm = Device.nextActivity(app);
        // The first cell's amount is 2, and the confirmation text starts with it.
        assertEquals(2, ((OrderInfo) confirm.getSerializableExtra("order_data")).amount);
        RDOChargeStep3Activity step3 = Robolectric.buildActivity(RDOChargeStep3Activity.class, confirm).setup().get();
        assertTrue(((TextView) step3.findViewById(R.id.limitd_usertime1)).getText().toString().startsWith("本次支付2元"));

        // SMS with the phone bound: the server's order goes to the device, or to the SMS composer.
        assertTrue(Account.verifyTelephone(app, "13800138000"));
        SMSDianxinChargeActivity telecom = Robolectric.buildActivity(SMSDianxinChargeActivity.class).setup().get();
        telecom.findViewById(R.id.dianxin_submit_btn).performClick();
        final ShadowSmsManager device = shadowOf(SmsManager.getDefault());
        // Waits until the SMS shadow records a sent message; its text is a fixed prefix followed
        // by the account id user[2].
        assertTrue(Device.await(() -> device.getLastSentTextMessageParams() != null));
        assertEquals("10660000", device.getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("CZ2U" + user[2], device.getLastSentTextMessageParams().getText());
        SMSChargeActivity sms = Robolectric.buildActivity(SMSChargeActivity.class).setup().get();
        ((EditText) sms.findViewById(R.id.phone_id)).setText("13800138000");
        sms.findViewById(R.id.submit_btn).performClick();
        // The plain SMS screen starts the composer with an smsto: address instead of sending.
        assertEquals(Uri.parse("smsto:10660000"), Device.nextActivity(app).getData());

        // Phone card: the card is handed on and the user told it is submitted.
        MobileCardChargeActivity card = Robolectric.buildActivity(MobileCardChargeActivity.class).setup().get();
        ((EditText) card.findViewById(R.id.card_number)).setText("1234567890");
        ((EditText) card.findViewById(R.id.card_password)).setText("9876");
        card.findViewById(R.id.submit_btn).performClick();
        // The progress dialog is an AlertDialog too: wait for the one that says the card is submitted.
        assertTrue(Device.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "充值提示".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
    }

    @Test
    public void anAlipayResultCountsOnlyWithTheStoresSignature() throws Exception {
        // A freshly generated 1024-bit RSA key, not the store's, signs a sample result.
        java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        String otherKey = Base64Util.encode(generator.generateKeyPair().getPrivate().getEncoded());
        String content = "partner=\"2088\"&out_trade_no=\"1\"&total_fee=\"10\"";
        String sign = RsaSigner.sign(content, otherKey);
        // The signed content is wrapped with its sign_type and sign fields in the resultStatus,
        // memo and result layout.
        String result = "resultStatus={9000};memo={};result={" + content + "&sign_type=\"RSA\"&sign=\"" + sign + "\"}";
        // That result gives 1, and a result with status 6001 and no result part gives 0.
        assertEquals(1, new SignedResultVerifier(result).verifySignature());
        assertEquals(0, new SignedResultVerifier("resultStatus={6001};memo={cancelled}").verifySignature());
    }
}
