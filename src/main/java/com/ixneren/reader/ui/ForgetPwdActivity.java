/*
 * Static screen from the forget_password layout whose back button is handled by
 * ForgetPwdCloseListener.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;

import com.ixneren.reader.R;

import unnamed.ForgetPwdCloseListener;

public class ForgetPwdActivity extends Activity {
   public ForgetPwdActivity() {
      super();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.forget_password);
      this.findViewById(R.id.back_button).setOnClickListener(new ForgetPwdCloseListener(this));
   }
}
