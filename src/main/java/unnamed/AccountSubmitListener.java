/*
 * Handles the account screen's submit button. When the email and password fields both hold text,
 * it hides the soft keyboard and starts a LoginTask2 with the two values. Otherwise it shows a
 * short toast saying the input must not be empty.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.ui.AccountActivity;
import com.ixneren.reader.ui.view.EmailAutoCompleteTextView;

public class AccountSubmitListener implements View.OnClickListener {

	final AccountActivity activity;

	final EmailAutoCompleteTextView emailField;

	final TextView passwordField;

	public AccountSubmitListener(AccountActivity activity, EmailAutoCompleteTextView emailField, TextView passwordField) {
		this.activity = activity;
		this.emailField = emailField;
		this.passwordField = passwordField;
	}

	@Override
	public void onClick(View v) {
		// Only the exact empty string is rejected, because the text is not trimmed; a field
		// holding only spaces passes.
		if (!emailField.getText().toString().equals("") && !passwordField.getText().toString().equals("")) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(passwordField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			final LoginTask2 bookTask = new LoginTask2(activity, emailField.getText().toString(), passwordField.getText().toString());
			bookTask.execute(new String[]{""});
		} else {
			Toast.makeText(activity, "提交内容不能为空！", Toast.LENGTH_SHORT).show();
		}
	}

}
