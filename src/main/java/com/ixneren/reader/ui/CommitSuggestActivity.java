/*
 * Feedback form that sends the user's text or closes on cancel. On submit it hides the keyboard,
 * trims the text and adds a suffix with the app's version name. It starts CommitSuggestTask only
 * when the text is not empty and ViewDeviceUtils reports a connection; otherwise a toast explains
 * why nothing was sent.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;

import unnamed.CommitSuggestTask;
import unnamed.ViewDeviceUtils;

public class CommitSuggestActivity extends Activity implements View.OnClickListener {
   private TextView titleView;
   private EditText suggestInput;
   private Button submitButton;
   private Button cancelButton;
   private TextView hintView;

   public CommitSuggestActivity() {
      super();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.feedback);
      this.cancelButton = (Button)this.findViewById(R.id.feedback_cancel);
      this.cancelButton.setOnClickListener(this);
      this.submitButton = (Button)this.findViewById(R.id.feedback_submit);
      this.submitButton.setOnClickListener(this);
      this.suggestInput = (EditText)this.findViewById(R.id.feedback_input);
      this.titleView = (TextView)this.findViewById(R.id.feedback_title);
      this.titleView.setText("意见反馈");
      this.hintView = (TextView)this.findViewById(R.id.feedback_input);
      this.hintView.setHint("请输入反馈内容");
   }

   @Override
   public void onClick(View view) {
      // Stays empty if the package lookup fails, and the suffix then carries an empty version.
      String versionName = "";
      if(view == this.submitButton) {
         ((InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.suggestInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
         String content = this.suggestInput.getText().toString().trim();
         try {
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
         }
         catch(PackageManager.NameNotFoundException e) {
            e.printStackTrace();
         }

         // The text is already trimmed, so whitespace-only input such as "   " becomes "" and gets
         // the empty-content toast.
         if(content == null || content.length() <= 0) {
            Toast.makeText(this, "发表内容不能为空", 500).show();
         }
         else {
            // The bracketed suffix tells the receiver which client and version name sent the text.
            String message = content + "【来自android客户端，当前系统版本号为：" + versionName + "】";
            if(ViewDeviceUtils.isOnline(this)) {
               new CommitSuggestTask(this, message).execute(new String[]{""});
            }
            else {
               Toast.makeText(this, "没有网络连接、请检查手机网络设置。", 300).show();
            }
         }
      }
      else if(view == this.cancelButton) {
         this.finish();
      }
   }
}
