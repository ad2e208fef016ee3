/*
 * Switches the home layout to its third list; loads it through TabDataLoadTask on first visit,
 * otherwise only marks the third tab selected.
 */
package unnamed;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener {
	final HomeTabLayout tabView;
	
	ThirdTabClickListener(HomeTabLayout view) {
		this.tabView = view;
	}
	
	@Override
	public void onClick(View v) {
		this.tabView.firstList.setVisibility(View.GONE);
		this.tabView.secondList.setVisibility(View.GONE);
		this.tabView.thirdList.setVisibility(View.VISIBLE);
		
		// While loading, tab selection is left to the task, which sets it only on success.
		if(!this.tabView.thirdLoaded) {
			new TabDataLoadTask(this.tabView).execute("");
		} else {
			this.tabView.firstTab.setSelected(false);
			this.tabView.secondTab.setSelected(false);
			this.tabView.thirdTab.setSelected(true);
		}
	}
}
