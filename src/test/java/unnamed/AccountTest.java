/*
 * Drives the account screens on the test device against the store: registering an account, logging
 * out and back in with the same name, a registration that cannot reach the server, editing the
 * profile, and reading the balance. Each test builds its activity, clicks its views, then polls
 * with Device.await for the asynchronous result, mostly a toast or a panel turning visible. The
 * network is cut by pointing the HTTP proxy at port 1, and the old port is put back before
 * anything is asserted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AccountActivity;
import com.ixneren.reader.ui.ForgetPwdActivity;
import com.ixneren.reader.ui.UserRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends StoreDeviceTest {
    /** The dialog with the new account, not the progress dialog before it. */
    private static AlertDialog registerDialog() {
        // ProgressDialog extends AlertDialog, so while the progress dialog is the latest one this
        // returns null and callers keep waiting.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog instanceof ProgressDialog ? null : dialog;
    }

    private static String text(AccountActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void registerLogOutAndLogInAgainWithTheSameName() throws Exception {
        final AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.account_submit).performClick();
        // An empty form is refused before anything is sent, so the toast is already there without
        // waiting.
        assertEquals("提交内容不能为空！", ShadowToast.getTextOfLatestToast());

        account.findViewById(R.id.account_register).performClick();
        assertTrue(Device.await(() -> registerDialog() != null));
        // Once the dialog is up, the generated name and password are read from Account for the
        // checks and the later login.
        String name = Account.getUserName();
        String password = Account.getPassword();
        AlertDialog dialog = registerDialog();
        // The dialog must show the generated password to the user.
        assertTrue(shadowOf(dialog).getMessage().toString().contains(password));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the dialog and idling the looper must lead to the logged-in panel with the
        // new name and a zero balance.
        assertTrue(Device.await(() -> account.findViewById(R.id.account_main).getVisibility() == View.VISIBLE));
        assertEquals("用户名：" + name, text(account, R.id.account_name));
        assertEquals("余额：0铜币", text(account, R.id.account_balance));

        account.findViewById(R.id.account_logout).performClick();
        assertEquals(View.VISIBLE, account.findViewById(R.id.account_login).getVisibility());
        ((TextView) account.findViewById(R.id.account_email)).setText(name);
        ((TextView) account.findViewById(R.id.account_password)).setText(password + "x");
        // The password with an extra x is wrong, so the store's refusal toast is expected, not the
        // logged-in panel.
        account.findViewById(R.id.account_submit).performClick();
        assertTrue(Device.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        ((TextView) account.findViewById(R.id.account_password)).setText(password);
        account.findViewById(R.id.account_submit).performClick();
        assertTrue(Device.await(() -> account.findViewById(R.id.account_main).getVisibility() == View.VISIBLE));
        // A successful login also keeps the name in Account's saved-user preferences.
        assertEquals(name, app.getSharedPreferences(Account.savedUserInfoPrefs, 0).getString("name", null));
    }

    @Test
    public void aFailedRegistrationSaysSo() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Nothing listens as a proxy on port 1, so the registration request fails.
        System.setProperty("http.proxyPort", "1");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.account_register).performClick();
        boolean said = Device.await(() -> "注册失败、请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The port is restored before asserting, so a failed assertion cannot leave later tests
        // without the network.
        System.setProperty("http.proxyPort", port);
        assertTrue(said);
        assertNull(registerDialog());
    }

    @Test
    public void editedProfileSendsEmailAndPhoneEachInItsOwnField() throws Exception {
        // user[0] is the account name used for the login at the end.
        String[] user = Account.syncAccount(app);
        Intent intent = new Intent(app, UserRegisterActivity.class).putExtra(Account.modifyUserInfoAction, true);
        final UserRegisterActivity form = Robolectric.buildActivity(UserRegisterActivity.class, intent).setup().get();
        // The form's fields are looked up through static accessors; wait until the email field
        // exists.
        assertTrue(Device.await(() -> UserRegisterActivity.getEmailText(form) != null));
        UserRegisterActivity.getEmailText(form).setText("reader-mail");
        form.findViewById(R.id.submit_btn).performClick();
        // Without an @ and a dotted domain the address fails the format check, so nothing is sent.
        assertEquals("请输入正确格式的邮箱", ShadowToast.getTextOfLatestToast());
        UserRegisterActivity.getEmailText(form).setText("reader@qq.com");
        UserRegisterActivity.getPhoneText(form).setText("13800138000");
        // A new password with a character that has a meaning in an address is sent as typed.
        UserRegisterActivity.getPasswordText(form).setText("50%off!");
        ((TextView) form.findViewById(R.id.confirm_password_id)).setText("50%off!");
        // With the store unreachable the form says so and stays open.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        form.findViewById(R.id.submit_btn).performClick();
        boolean said = Device.await(() -> "网络错误、稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("http.proxyPort", port);
        assertTrue(said);
        // Submitting again with the network back must succeed, which the form shows by finishing.
        form.findViewById(R.id.submit_btn).performClick();
        assertTrue(Device.await(form::isFinishing));
        // Logging in with the new password proves it reached the store exactly as typed, percent
        // sign and all.
        assertTrue(Account.login(app, user[0], "50%off!"));
        assertEquals("reader@qq.com", Account.getEmail());
        assertEquals("13800138000", Account.getTelephone());
    }

    @Test
    public void balanceComesFromTheServerAndForgotPasswordCloses() throws Exception {
        String[] user = Account.syncAccount(app);
        // Credits 500 coins on the server to the account whose numeric id is user[2], before the
        // screen asks for the balance.
        store.server.markPaid(Integer.parseInt(user[2]), 500);
        final AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertTrue(Device.await(() -> text(account, R.id.account_balance).equals("余额：500铜币")));

        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        forget.findViewById(R.id.back_button).performClick();
        // The back button finishes the activity at once, with no waiting.
        assertTrue(forget.isFinishing());
    }
}
