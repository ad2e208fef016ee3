package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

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
		// Inflate first; the refresh button exists only after this.
		inflater.inflate(2130903129, this);
		View btnRefreshView = findViewById(2131099910);  
		btnRefreshView.setOnClickListener(new RefreshClickListener(this));			
	}

	public static RefreshCallback getListener(NoNetwokView view) {
		return view.listener;
	}

	public void setListener(RefreshCallback listener) {
		// listener stays null until this is called.
		this.listener = listener;
	}
	
	

}
