/*
 * LinearLayout row built from XML that inflates auto_complete_text_item into itself and keeps a
 * reference to its auto_custom_text TextView. Inflation happens in the constructor, so the child
 * exists as soon as the row does.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

public class AutoCompleteTextItem extends LinearLayout {
    private Context context;
    private TextView textView;

    public AutoCompleteTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.auto_complete_text_item, this, true);
        textView = (TextView) findViewById(R.id.auto_custom_text);
    }
}
