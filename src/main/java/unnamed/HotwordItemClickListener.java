/*
 * Passes the tapped hot keyword to the search listener held by a SearchHotwordView, turning a list
 * tap into a search.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ixneren.reader.ui.view.SearchHotwordView;

import java.util.List;

public class HotwordItemClickListener implements AdapterView.OnItemClickListener {
	final SearchHotwordView view;
	final List list;
	
	public HotwordItemClickListener(SearchHotwordView view, List list) {
		this.view = view;
		this.list = list;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// The list must hold Strings at the same positions the list view shows.
		SearchHotwordView.getListener(this.view).onSearch((String)list.get(position));
	}
}
