/*
 * Clears only the hint of the search bar's input field on click; any typed text stays.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.view.SearchBarView;

public class SearchClearListener implements View.OnClickListener {
	final SearchBarView view;
	
	public SearchClearListener(SearchBarView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		SearchBarView.getEditText(this.view).setHint("");		
	}
}
