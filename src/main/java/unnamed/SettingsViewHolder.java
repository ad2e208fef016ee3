/*
 * Caches the icon and label views of one settings menu cell for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class SettingsViewHolder {
	final ReadSettingsAdapter adapter;
	ImageView iconView;
	TextView labelView;
	
	SettingsViewHolder(final ReadSettingsAdapter adapter) {
		this.adapter = adapter;
	}
}
