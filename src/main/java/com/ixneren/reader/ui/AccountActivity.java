/*
 * Shows one of two panels, chosen by Account.isLoggedIn(): the login panel, whose buttons pass
 * control to listeners that are given this activity, or the account panel with the user's name and
 * balance. The listeners and the refresh task call back through the static showMainViewFor,
 * showRegisterDialogFor and refreshViewFor, which take the activity as an argument. The view
 * fields are set in onCreate and must be in place before any of those callbacks run.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.view.EmailAutoCompleteTextView;

import unnamed.Account;
import unnamed.AccountChargeClickListener;
import unnamed.AccountClickListener;
import unnamed.AccountDialogListener;
import unnamed.AccountForgetPwdListener;
import unnamed.AccountSubmitListener;
import unnamed.LogoutClickListener;
import unnamed.RefreshAccountTask;
import unnamed.SubmitClickListener;

/**
 * The account screen: logged out, the login form with quick registration; logged in, the user's
 * name and coin balance, refreshed from the server.
 */
public class AccountActivity extends Activity implements View.OnClickListener {
    private View loginView;
    private View mainView;
    private TextView nameView;
    private TextView balanceView;

    /**
     * Hides the login panel, shows the account panel, and fills both labels from Account; the
     * balance label is filled through updateBalance.
     */
    public static void showMainViewFor(AccountActivity activity) {
        activity.loginView.setVisibility(View.GONE);
        activity.mainView.setVisibility(View.VISIBLE);
        activity.nameView.setText("用户名：" + Account.getUserName());
        activity.updateBalance();
    }

    /** Shows the new account's name and password; OK logs in with them. */
    public static void showRegisterDialogFor(AccountActivity activity, String[] names) {
        // One listener serves both buttons and is given the names array, whose first element is
        // shown as the user name and whose second is shown as the password.
        AccountDialogListener listener = new AccountDialogListener(activity, names);
        new AlertDialog.Builder(activity).setTitle("注册成功")
                .setMessage("用户名：" + names[0] + "\n密码：" + names[1])
                .setPositiveButton("登录", listener).setNegativeButton("取消", listener).show();
    }

    /**
     * Puts the screen in the state the current login calls for; the logged-in branch also reloads
     * the name and the balance.
     */
    public static void refreshViewFor(AccountActivity activity) {
        if (Account.isLoggedIn()) {
            showMainViewFor(activity);
        } else {
            activity.mainView.setVisibility(View.GONE);
            activity.loginView.setVisibility(View.VISIBLE);
        }
    }

    /** The purchased books. */
    @Override
    public void onClick(View v) {
        // Only the account_payed view is given this listener, so v needs no check.
        startActivity(new Intent(this, PayedActivity.class));
    }

    public void updateBalance() {
        balanceView.setText("余额：" + Account.getBalance() + "铜币");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account);
        loginView = findViewById(R.id.account_login);
        mainView = findViewById(R.id.account_main);
        nameView = (TextView) findViewById(R.id.account_name);
        balanceView = (TextView) findViewById(R.id.account_balance);
        findViewById(R.id.account_submit).setOnClickListener(new AccountSubmitListener(this,
                (EmailAutoCompleteTextView) findViewById(R.id.account_email), (TextView) findViewById(R.id.account_password)));
        findViewById(R.id.account_register).setOnClickListener(new SubmitClickListener(this));
        findViewById(R.id.account_forget).setOnClickListener(new AccountForgetPwdListener(this));
        findViewById(R.id.account_edit).setOnClickListener(new AccountClickListener(this));
        findViewById(R.id.account_logout).setOnClickListener(new LogoutClickListener(this));
        findViewById(R.id.account_charge).setOnClickListener(new AccountChargeClickListener(this));
        findViewById(R.id.account_payed).setOnClickListener(this);
        // The balance refresh from the server starts only for a logged-in user, because the login
        // panel needs no account data.
        refreshViewFor(this);
        if (Account.isLoggedIn()) {
            new RefreshAccountTask(this, null).execute(new String[] { "" });
        }
    }
}
