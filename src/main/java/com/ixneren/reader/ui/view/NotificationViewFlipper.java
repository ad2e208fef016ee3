/*
 * Shows notification messages as pages of a ViewPager with a page indicator and turns the pages
 * automatically. setMessages copies the given list, builds one NotificationMessageView per message
 * and resets the pager to page 0. It then creates a FlipHandler on the main looper and queues
 * message 1 for 5000 ms later. start and stop are driven by window visibility: they set the
 * running flag and either requeue or drop the pending message 1, and both reset currentIndex to 0.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixneren.reader.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadInfo;
import unnamed.FlipHandler;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader;
import unnamed.MessageClickListener;
import unnamed.NotificationPagerAdapter;
import unnamed.PageChangeListener;

/**
 * 通知公告列表
 */
public class NotificationViewFlipper extends LinearLayout {

	/**
	 * One NotificationMessageView per entry of messages, in the same order; setMessages rebuilds
	 * it and the adapter reads it through getMessageViews.
	 */
	private List messageViews = new ArrayList();
	private CustomIndicator indicator;
	private PagerAdapter adapter;
	private ViewPager viewPager;
	/**
	 * True from start until stop; setMessages leaves it unchanged.
	 */
	private boolean running =false;
	

	/**
	 * init runs in the constructor, so the pager, indicator and adapter exist before any call to
	 * setMessages.
	 */
	public NotificationViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	// 供适配器、翻页监听和 Handler 访问内部状态
	public static List getMessageViews(NotificationViewFlipper flipper) {
		return flipper.messageViews;
	}

	public static CustomIndicator getIndicator(NotificationViewFlipper flipper) {
		return flipper.indicator;
	}

	public static boolean isRunning(NotificationViewFlipper flipper) {
		return flipper.running;
	}

	public static ViewPager getViewPager(NotificationViewFlipper flipper) {
		return flipper.viewPager;
	}

	/**
	 * 添加包含ViewPager和Indicator的父结点
	 */
	public void init() {
		adapter = new NotificationPagerAdapter(this);
		// Passing this as the root attaches notification_flipperview to this view, so findViewById
		// on this view also finds the indicator.
		viewPager = (ViewPager) LayoutInflater.from(getContext()).inflate(R.layout.notification_flipperview,this)
                .findViewById(R.id.id_viewpager);
		indicator = (CustomIndicator) findViewById(R.id.page_indicator);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(pageListener);
	}

	/**
	 * This field is declared after init, but field initializers run before the constructor body,
	 * so the listener already exists when init attaches it.
	 */
	private ViewPager.OnPageChangeListener pageListener = new PageChangeListener(this);
	
	/**
	 * 刷新Indicator
	 * @param messageList
	 */
	public void setMessages(List messageList) {
		// The same list object is cleared and refilled, so anyone holding messages sees the new
		// content.
		messages.clear();
		messages.addAll(messageList);
		indicator.setCount(messageList.size());
		indicator.buildIndicators();
		indicator.postInvalidate();
		messageViews.clear();
		// For example, 3 messages give 3 views, shown as pages 0 to 2.
		for (int i = 0; i < messages.size(); i++) {
			NotificationMessageView item = new NotificationMessageView(
					getContext());
			item.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT));
			item.setMessage((DownloadInfo) messages.get(i));
			messageViews.add(item);
		}
		// Setting the adapter again makes the pager rebuild its pages from the new messageViews.
		viewPager.setAdapter(adapter);
		currentIndex = 0;
		viewPager.setCurrentItem(currentIndex);
		// Each call replaces the handler, dropping the old one's pending flip, and queues the first
		// flip 5000 ms later, whatever the running flag is.
		if(handler != null){
			handler.removeMessages(1);
		}
		handler = new FlipHandler(this, Looper.getMainLooper());
		handler.sendMessageDelayed(Message.obtain(handler, 1),5000);
	}

	
	public List messages = new ArrayList();
	/**
	 * Stays null until the first setMessages call; until then start only resets the page.
	 */
	public Handler handler = null;
	public int currentIndex = 0;
	/**
	 * Does nothing while already running; otherwise returns to the first page before flipping
	 * resumes.
	 */
	public void start(){
		if(!running){
			currentIndex = 0;
			viewPager.setCurrentItem(currentIndex);
			running = true;
			if(handler != null){
				// One pending flip at a time, so pages turn every 5 s.
				handler.removeMessages(1);
				handler.sendMessageDelayed(Message.obtain(handler, 1),5000);
			}
		}
		
	}


	/**
	 * Removing message 1 stops any page turn from happening while the view is hidden.
	 */
	public void stop(){
		running = false;
		if(handler != null){
			handler.removeMessages(1);
		}
		currentIndex = 0;
	}
	
	
	@Override
	protected void onWindowVisibilityChanged(int visibility){
		super.onWindowVisibilityChanged(visibility);
		// Becoming visible restarts from the first page; INVISIBLE or GONE stops flipping.
		if(visibility == View.VISIBLE){
			start();
		}else{
			stop();
		}
	}

	/**
	 * One notification page showing a message's image; a click goes to MessageClickListener.
	 */
	public static class NotificationMessageView
	extends LinearLayout
	{
	    private ImageView imageView;
	    private DownloadInfo message;

	    public NotificationMessageView(Context context)
	    {
	        super(context);
	        init();
	    }

	    public NotificationMessageView(Context context, AttributeSet attrs)
	    {
	        super(context, attrs);
	        init();
	    }

	    public static DownloadInfo getMessage(NotificationMessageView view)
	    {
	        return view.message;
	    }

	    private void init()
	    {
	        LayoutInflater.from(getContext()).inflate(R.layout.notification_messageview_layout, this);
	        this.imageView = (ImageView)findViewById(R.id.id_imagview);
	        setOnClickListener(new MessageClickListener(this));
	    }

	    public static ImageView getImageView(NotificationMessageView view)
	    {
	        return view.imageView;
	    }

	    public void setMessage(DownloadInfo message)
	    {
	        this.message = message;
	        // message must be non-null. A null bitmap leaves the image view unchanged, and the
	        // notification_img_default resource is handed to the loader.
	        Bitmap bitmap = ImageLoader.loadBitmap(this.message.url, getContext(), message.path, new ImageLoadCallback(this), -1, R.drawable.notification_img_default);
	        if (bitmap != null)
	            this.imageView.setImageBitmap(bitmap);
	    }
	}
}
