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
        // changeFontSize takes 1 to shrink and 2 to grow; the label is then reread from
        // FontManager, so it shows the size actually applied.
        if (v.getId() == R.id.screen_set_fontsize_minus) {
            ReadActivity.getReaderView(activity).changeFontSize(1);
            FontConfig fontConfig = FontManager.getInstance().getFontConfig();
            fontSizeText.setText("当前字号：" + fontConfig.getFontSize());
        }else if (v.getId() == R.id.screen_set_fontsize_plus) {
            ReadActivity.getReaderView(activity).changeFontSize(2);
            FontConfig fontConfig = FontManager.getInstance().getFontConfig();
            fontSizeText.setText("当前字号：" + fontConfig.getFontSize());
        }
    }

}
