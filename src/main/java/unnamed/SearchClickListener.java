/*
 * Starts a search from the search screen. On click it trims the title view's text and shows a
 * toast if nothing is left. Otherwise it opens the result activity with the keyword in the
 * "key_word" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixneren.reader.ui.SearchActivity;
import com.ixneren.reader.ui.SearchResultActivity;

public class SearchClickListener implements View.OnClickListener {
  final SearchActivity activity;

  public SearchClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    String keyword = SearchActivity.getTitleView(this.activity).getText().toString().trim();
    if (keyword.length() < 1) {
      Toast.makeText(this.activity, "关键词不能为空及空格！", Toast.LENGTH_SHORT).show();
      return;
    }
    Intent intent = new Intent(this.activity, SearchResultActivity.class);
    intent.putExtra("key_word", keyword);
    this.activity.startActivity(intent);
  }
}
