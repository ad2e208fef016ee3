/*
 * A LinearLayout that inflates the no-network layout into itself and gives its refresh button a
 * RefreshClickListener built on this view.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixneren.reader.R;

import unnamed.RefreshClickListener;
import unnamed.RefreshCallback;

public class NoNetwokView extends LinearLayout {
	
	private RefreshCallback listener = null;
	
	
	public NoNetwokView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.no_network, this);
		View btnRefreshView = findViewById(R.id.refresh_button);  
		btnRefreshView.setOnClickListener(new RefreshClickListener(this));			
	}

	/**
	 * Static accessor to the callback, which stays null until setListener is called.
	 */
	public static RefreshCallback getListener(NoNetwokView view) {
		return view.listener;
	}

	public void setListener(RefreshCallback listener) {
		this.listener = listener;
	}
	
	

}
