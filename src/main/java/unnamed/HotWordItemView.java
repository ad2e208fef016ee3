/*
 * A text view holding one hot word that opens the search results screen for its text when tapped.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.ui.SearchResultActivity;

/**
 * One hot word; a tap searches for it.
 */
public class HotWordItemView extends TextView implements View.OnClickListener {

    public HotWordItemView(Context context) {
        super(context);
        // Padding is given in pixels, so it does not scale with screen density.
        setPadding(12, 8, 12, 8);
        setOnClickListener(this);
    }

    public void setWord(String word) {
        setText(word);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), SearchResultActivity.class);
        // The search uses the text shown at tap time, under the extra "key_word".
        intent.putExtra("key_word", getText().toString());
        getContext().startActivity(intent);
    }
}
