/*
 * Overlay of reading tips that is shown only until the preference flag "isFirstRead" has been
 * written. Later instances start hidden. The close button is handled by TipsCloseListener, and any
 * touch on the overlay hides it.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ixneren.reader.R;

import unnamed.AppPrefs;
import unnamed.TipsCloseListener;

public class ReadTipsLayout extends FrameLayout {
	
	private Button button;
	private LayoutInflater inflater;
	private Context context;
	private AppPrefs store;
	private String firstReadFlag = null;
	
	public ReadTipsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The store is created before init, which reads and writes the flag.
		store = new AppPrefs(context);
		init();
	}
	
	private void init() {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// An empty flag (the store's answer for a missing key) means the tips have never been
		// shown. Writing "first" makes every later construction hide the layout.
		firstReadFlag = store.getString("isFirstRead");
		if(firstReadFlag != null && !firstReadFlag.equals("")){
			this.setVisibility(View.GONE);
		}else{
			store.putString("isFirstRead", "first");
		}
		// The layout is inflated even when hidden, so the close button always exists for the
		// listener.
		inflater.inflate(R.layout.read_tips, this);
		button = (Button) findViewById(R.id.read_tips_close);
		button.setOnClickListener(new TipsCloseListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
		// Any touch that reaches this view hides it before the default touch handling runs.
		this.setVisibility(View.GONE);
		return super.onTouchEvent(event);
	}
}
