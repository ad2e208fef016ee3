/*
 * Full-window colour picker that flips into view on open and flips out before handing the chosen
 * colour back to its caller. A colour change in ColorPickerView, the Back key or the button
 * listeners lead to animateOutWithColor, which stores the colour and starts the exit flip. When
 * FlipAnimationHelper calls onAnimationFinished, the colour goes into the result intent under
 * "COLOR" and the activity finishes.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixneren.reader.R;

import com.ixneren.reader.ui.view.ColorPickerView;

import unnamed.ColorChangeListener;
import unnamed.ColorPickerApplyListener;
import unnamed.ColorPickerConfirmListener;
import unnamed.FlipAnimationHelper;
import unnamed.PanelHostAlt;

public class ColorPickerActivity extends Activity implements PanelHostAlt, ColorChangeListener {
   FlipAnimationHelper flipAnimation;
   RelativeLayout rootLayout;
   /**
    * Set by animateOutWithColor and read only once the exit animation has finished.
    */
   int selectedColor;
   Button confirmButton;
   public ColorPickerView colorPicker;
   ImageView closeButton;
   /**
    * Static, so every instance shares them; each onCreate overwrites them with the current display
    * size.
    */
   static int screenWidth;
   static int screenHeight;

   public ColorPickerActivity() {
      super();
   }

   public void startEntryAnimation() {
      this.flipAnimation = new FlipAnimationHelper(this, 3);
      // Rotates the root from 90 degrees back to 0, turning it into view.
      this.flipAnimation.playBackwardFlip(this.rootLayout, 90f, 0f);
   }

   public void animateOutWithColor(int color) {
      this.selectedColor = color;
      this.rootLayout.setVisibility(View.INVISIBLE);
      this.flipAnimation = new FlipAnimationHelper(this, 4);
      this.flipAnimation.playForwardFlip(this.rootLayout, 0f, 90f);
   }

   @Override
   public void onAnimationFinished() {
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      bundle.putInt("COLOR", this.selectedColor);
      intent.putExtras(bundle);
      // The colour travels in the "COLOR" extra with RESULT_CANCELED as the code, so a caller
      // reads the extra whatever the code is.
      this.setResult(RESULT_CANCELED, intent);
      this.finish();
      // Zero transitions leave the flip as the only visible exit animation.
      this.overridePendingTransition(0, 0);
   }

   @Override
   public void onColorChanged(int color) {
      // Any colour change reported by the view closes the picker straight away.
      this.animateOutWithColor(color);
   }

   @Override
   public View getAnimatedView() {
      return this.rootLayout;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      WindowManager windowManager = this.getWindow().getWindowManager();
      ColorPickerActivity.screenHeight = windowManager.getDefaultDisplay().getHeight();
      ColorPickerActivity.screenWidth = windowManager.getDefaultDisplay().getWidth();
      this.setContentView(R.layout.color_picker);
      this.confirmButton = (Button)this.findViewById(R.id.color_picker_ok);
      this.confirmButton.setOnClickListener(new ColorPickerConfirmListener(this));
      this.closeButton = (ImageView)this.findViewById(R.id.color_picker_close);
      this.closeButton.setOnClickListener(new ColorPickerApplyListener(this));
      this.colorPicker = (ColorPickerView)this.findViewById(R.id.color_picker_view);
      this.colorPicker.setColorListener(this);
      this.rootLayout = (RelativeLayout)this.findViewById(R.id.color_picker_root);
      // Needs rootLayout, so it runs only after that view has been looked up.
      this.startEntryAnimation();
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean handled;
      if(keyCode == KeyEvent.KEYCODE_BACK) {
         // Back returns the picker's current colour through the exit flip instead of the default
         // finish.
         this.animateOutWithColor(this.colorPicker.getColor());
         handled = true;
      }
      else {
         handled = super.onKeyDown(keyCode, event);
      }

      return handled;
   }
}
