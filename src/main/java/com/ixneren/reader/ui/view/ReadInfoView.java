/*
 * Header and footer strip of the reading screen. It inflates reader_head_footer, keeps the battery
 * image and the book name, chapter name and chapter progress text views, and gives all three texts
 * one color. Only the book name and the battery level have setters here.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

import unnamed.ReaderLog;

/**
 * 阅读信息view
 * -----------------------
 * 显示 书名
 * |-----------------------
 * 显示 章节名
 * |-----------------------
 * 显示 当前页占本章的比例
 *  -----------------------
 */
public class ReadInfoView extends RelativeLayout {

    private Context context;
    /**
     * The field initializer runs before the constructor body, so init reads the already parsed
     * color.
     */
    private int textColor = Color.parseColor("#1b3f61");

    private ImageView batteryImage;
    private TextView titleView;

    public ReadInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ReaderLog.logDebug(this, "ReadInfoView() 2");
        // Must be stored before init, which uses it to get the inflater.
        this.context = context;
        init();
    }

    public void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this view and
        // findViewById on this view finds them.
        inflater.inflate(R.layout.reader_head_footer, this, true);
        batteryImage = (ImageView) findViewById(R.id.reader_battery_level);
        titleView = (TextView) findViewById(R.id.reader_header_bookname);
        subtitleView = (TextView)findViewById(R.id.reader_header_chaptername);
        footerView = (TextView)findViewById(R.id.reader_footer_chapterprogress);

        titleView.setTextColor(textColor);
        subtitleView.setTextColor(textColor);
        footerView.setTextColor(textColor);
    }
    private TextView subtitleView;
    private TextView footerView;

    /**
     * 设置电池电量
     * @param batterImgLevel 图片具体的level（由屏幕的 电池电量级来确定）
     */
    public void setBatteryLevel(int batterImgLevel) {
        ReaderLog.logDebug(this,"setBatterImgLevel level = "+ batterImgLevel);
        // The battery image's drawable chooses what to show from this level value.
        batteryImage.setImageLevel(batterImgLevel);
    }

    public void setTitle(String bookName){
        titleView.setText(bookName);
    }
    
    @Override
    public void finalize(){
    	context = null;
    	batteryImage = null;
    	titleView = null;
    	subtitleView = null;
    	footerView = null;
    	System.gc();
    }

}
