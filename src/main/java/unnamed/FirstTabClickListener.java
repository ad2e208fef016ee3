/*
 * Switches the home layout to its first list; loads it through BookListLoadTask on first visit,
 * otherwise only marks the first tab selected.
 */
package unnamed;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
	final HomeTabLayout tabView;
	
	FirstTabClickListener(HomeTabLayout view) {
		this.tabView = view;
	}
	
	@Override
	public void onClick(View v) {
		this.tabView.firstList.setVisibility(View.VISIBLE);
		this.tabView.secondList.setVisibility(View.GONE);
		this.tabView.thirdList.setVisibility(View.GONE);
		
		// While loading, tab selection is left to the task instead of being set here.
		if(!this.tabView.firstLoaded) {
			new BookListLoadTask(this.tabView).execute(new String[]{""});
		} else {
			this.tabView.firstTab.setSelected(true);
			this.tabView.secondTab.setSelected(false);
			this.tabView.thirdTab.setSelected(false);
		}
	}
}
