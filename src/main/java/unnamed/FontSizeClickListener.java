package unnamed;

import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.ReadActivity;

/**
 * OnClick encapsulation for switching font size
 */
public class FontSizeClickListener implements View.OnClickListener {
    final ReadActivity activity;
    final TextView fontSizeText;

    /**
     * Constructor
     * @param activity read activity
     * @param fontSizeText font size type text view
     */
    public FontSizeClickListener(ReadActivity activity, TextView fontSizeText) {
        this.activity=activity;
        this.fontSizeText=fontSizeText;
    }


    @Override
    public void onClick(View v) {
        // adjustFontSize takes 1 to shrink and 2 to grow; the label is then reread from
        // the reading style, so it shows the size actually applied.
        if (v.getId() == R.id.screen_set_fontsize_minus) {
            ReadActivity.getSettings(activity).adjustFontSize(1);
            ReadingStyle fontConfig = ReaderContext.getInstance().getReadingStyle();
            fontSizeText.setText("当前字号：" + fontConfig.fontSize.get());
        }else if (v.getId() == R.id.screen_set_fontsize_plus) {
            ReadActivity.getSettings(activity).adjustFontSize(2);
            ReadingStyle fontConfig = ReaderContext.getInstance().getReadingStyle();
            fontSizeText.setText("当前字号：" + fontConfig.fontSize.get());
        }
    }

}
