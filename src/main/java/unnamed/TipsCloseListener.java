/*
 * Hides the reading tips layout with GONE when its close control is tapped, so it takes no space.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.view.ReadTipsLayout;

public class TipsCloseListener implements View.OnClickListener {
	final ReadTipsLayout layout;
	
	public TipsCloseListener(ReadTipsLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public void onClick(View v) {
		this.layout.setVisibility(View.GONE);
	}
	
}
