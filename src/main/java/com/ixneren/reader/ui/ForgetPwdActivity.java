package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;

import unnamed.ForgetPwdCloseListener;

/**
 * Only loads its layout and wires the close button. It keeps no state.
 */
public class ForgetPwdActivity extends Activity {
   public ForgetPwdActivity() {
      super();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2130903042);
      this.findViewById(2131099661).setOnClickListener(new ForgetPwdCloseListener(this));
   }
}
