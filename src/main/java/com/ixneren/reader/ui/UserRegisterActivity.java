/*
 * Registration form that doubles as an edit-profile form when the intent carries
 * Account.modifyUserInfoAction set to true. onCreate reads that flag and starts a LoginTask, but
 * it never binds the views; bindViews is reachable only through its static wrapper. onClick
 * depends on the fields that bindViews sets. On submit, validateInput checks the fields, and if
 * the device is online a RegisterTask receives the user name and password. Static getters give
 * outside code access to the text fields and the edit flag.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;

import unnamed.Account;
import unnamed.LoginTask;
import unnamed.PhoneValidator;
import unnamed.RegisterTask;
import unnamed.ViewDeviceUtils;

public class UserRegisterActivity extends Activity implements View.OnClickListener {
    private TextView userNameText;

    private TextView passwordText;

    private TextView confirmPasswordText;

    private TextView emailText;

    private TextView phoneText;

    private Button submitButton;

    private View backButton;

    private boolean isEditMode;

    private TextView titleText;

    private TextView subtitleText;

    public static boolean isEditMode(UserRegisterActivity userRegisterActivity) {
        return userRegisterActivity.isEditMode;
    }

    public static TextView getUserNameText(UserRegisterActivity userRegisterActivity) {
        return userRegisterActivity.userNameText;
    }

    /**
     * Checks run in order and stop at the first failure, each showing one toast. An invalid email
     * also clears the email box. For example, passwords "abc123" and "abc124" pass the length
     * check but fail the match.
     */
    private boolean validateInput() {
        boolean result = false;
        if (userNameText.getText().toString().equals("")) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
        } else if (passwordText.getText().toString().length() < 6 ||
                confirmPasswordText.getText().toString().length() < 6) {
            Toast.makeText(this, "密码长度不少于6位", Toast.LENGTH_SHORT).show();
        } else if (!passwordText.getText().toString().equals(
                confirmPasswordText.getText().toString())) {
            Toast.makeText(this, "密码两次输入不一致", Toast.LENGTH_SHORT).show();
        } else if (emailText.getText().toString().equals("") ||
                !PhoneValidator.validateEmail(emailText.getText().toString())) {
            emailText.setText("");
            Toast.makeText(this, "请输入正确格式的邮箱", Toast.LENGTH_SHORT).show();
        } else if (phoneText.getText().toString().equals("")) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }

    public static TextView getPasswordText(UserRegisterActivity userRegisterActivity) {
        return userRegisterActivity.passwordText;
    }

    public static TextView getEmailText(UserRegisterActivity userRegisterActivity) {
        return userRegisterActivity.emailText;
    }

    public static TextView getPhoneText(UserRegisterActivity userRegisterActivity) {
        return userRegisterActivity.phoneText;
    }

    public static void bindViews(UserRegisterActivity userRegisterActivity) {
        userRegisterActivity.bindViews();
    }

    /**
     * Must run after setContentView, because these ids are looked up in the register layout.
     */
    private void bindViews() {
        submitButton = (Button) findViewById(R.id.submit_btn);
        backButton = findViewById(R.id.cancel_btn);
        titleText = (TextView) findViewById(R.id.register_title_text);
        subtitleText = (TextView) findViewById(R.id.sub_title_text);
        userNameText = (TextView) findViewById(R.id.user_name_id);
        passwordText = (TextView) findViewById(R.id.password_id);
        confirmPasswordText = (TextView) findViewById(R.id.confirm_password_id);
        emailText = (TextView) findViewById(R.id.email_id);
        phoneText = (TextView) findViewById(R.id.phone_id);
        // isEditMode must already be read from the intent, which onCreate does first. Edit mode
        // fills the form from Account. getEmail must not return null, and a value ending in
        // "books.example" is shown blank.
        if (isEditMode) {
            titleText.setText("更新");
            submitButton.setText("提交");
            subtitleText.setText("修改您的用户信息");
            userNameText.setText(Account.getUserName());
            passwordText.setText(Account.getPassword());
            confirmPasswordText.setText(Account.getPassword());
            String email = Account.getEmail();
            emailText.setText(email.endsWith("books.example") ? "" : email);
            String phone = Account.getTelephone();
            // A null telephone leaves the phone box as the layout defines it.
            if (phone != null)
                phoneText.setText(phone);
        }
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            if (validateInput()) {
                //判断网络连接
                if (ViewDeviceUtils.isOnline(this)) {
                    //异步加载
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard state rather than forcing it hidden. It
                    // runs only while the input method is active.
                    if (imm.isActive())
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    // Only the user name and password go to the task. Email and phone stay in
                    // their fields, which outside code can read through the static getters.
                    new RegisterTask(this, userNameText.getText().toString(),
                            passwordText.getText().toString(), this).execute("");
                } else {
                    Toast.makeText(this, "没有网络连接、请检查手机网络设置。", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (backButton == v) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_layout);
        // Defaults to false, so a plain launch is registration mode. The flag must be set before
        // bindViews runs.
        isEditMode = getIntent().getBooleanExtra(Account.modifyUserInfoAction, false);
        // Starts with whatever credentials Account holds. At this point no view has been bound
        // yet.
        new LoginTask(this, Account.getUserName(), Account.getPassword(), this, null).execute("");
    }
}
