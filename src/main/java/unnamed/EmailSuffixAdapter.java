/*
 * Builds each suggestion from what the user typed up to the first '@', followed by one stored
 * suffix.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ixneren.reader.ui.view.EmailAutoCompleteTextView;

/**
 * Suggests whole addresses: what the user typed before the '@' with each known mail suffix.
 */
public class EmailSuffixAdapter extends ArrayAdapter<String> {
    private final EmailAutoCompleteTextView view;

    public EmailSuffixAdapter(EmailAutoCompleteTextView view, Context context, int layout, String[] suffixes) {
        super(context, layout, suffixes);
        this.view = view;
    }

    @Override
    public String getItem(int position) {
        String typed = view.getText().toString();
        int at = typed.indexOf('@');
        return (at >= 0 ? typed.substring(0, at) : typed) + super.getItem(position);
    }
}
