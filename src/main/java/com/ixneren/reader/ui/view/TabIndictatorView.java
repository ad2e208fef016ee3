/*
 * A tab label made of an icon and a text inflated from a layout; setTabContent fills it and
 * setSelectedState switches its selected look. Selection is pushed to the container and the icon
 * so their state-list backgrounds can change, while the label colour is set in code.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

/**
 * 标签View
 */
public class TabIndictatorView extends LinearLayout {

    private ImageView iconView;
    private TextView labelView;
    private LinearLayout container;

    public TabIndictatorView(Context context) {
        super(context);
        initView();
    }

    public TabIndictatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot true makes the returned view this tab itself, so the lookups search the
        // freshly inflated children.
        View view = inflater.inflate(R.layout.tab_indictator, this, true);
        iconView = (ImageView) view.findViewById(R.id.tab_indictor_icon);
        labelView = (TextView) view.findViewById(R.id.tab_indictor_label);
        container = (LinearLayout) view.findViewById(R.id.tab_indictator_container);
        container.setSelected(false);
    }

    /**
     * 设置标签内容【文本、图标、背景图】
     */
    public void setTabContent(String text, int resid, int bgResid) {
        labelView.setText(text);
        // The icon is set as a background resource, so a selector drawable there follows
        // setSelected.
        iconView.setBackgroundResource(resid);
        setBackgroundResource(bgResid);
    }

    /**
     * 设置标签的选中状态显示
     */
    public void setSelectedState(boolean isSelected) {
        container.setSelected(isSelected);
        iconView.setSelected(isSelected);
        if (isSelected) {
            labelView.setTextColor(Color.WHITE);
        } else {
            // Unselected tabs use opaque gray 0xFF858585, and selected ones use white.
            labelView.setTextColor(0xFF858585);
        }
    }
}
