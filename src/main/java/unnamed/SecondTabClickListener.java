/*
 * Switches the home layout to its second list; loads it through TabSwitchLoadTask on first visit,
 * otherwise only marks the second tab selected.
 */
package unnamed;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
	final HomeTabLayout tabView;
	
	SecondTabClickListener(HomeTabLayout view) {
		this.tabView = view;
	}
	
	@Override
	public void onClick(View v) {
		this.tabView.firstList.setVisibility(View.GONE);
		this.tabView.secondList.setVisibility(View.VISIBLE);
		this.tabView.thirdList.setVisibility(View.GONE);
		
		// While loading, tab selection is left to the task instead of being set here.
		if(!this.tabView.secondLoaded) {
			new TabSwitchLoadTask(this.tabView).execute(new String[]{""});
		} else {
			this.tabView.firstTab.setSelected(false);
			this.tabView.secondTab.setSelected(true);
			this.tabView.thirdTab.setSelected(false);
		}
	}
}
