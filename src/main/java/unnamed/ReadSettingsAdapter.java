/*
 * Supplies the eight cells of the reading screen's settings menu, each an icon and a label from
 * two parallel arrays. Three cells reflect current state when bound: brightness follows the screen
 * status setting, page mode follows the current animation, and orientation swaps both label and
 * icon depending on whether the stored orientation is landscape.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.ReadActivity;

public class ReadSettingsAdapter extends BaseAdapter {
	private ReadActivity activity;
	private LayoutInflater inflater;
	/**
	 * Index-aligned with menuTitles; getCount uses this length, so both arrays must keep the same
	 * size and order, and bindItem's checks for positions 2, 3 and 5 depend on that order.
	 */
	static final int[] menuIcons = {
        R.drawable.font,
        R.drawable.scroll,
        R.drawable.brightness,
        R.drawable.pagemode,
        R.drawable.catalog,
        R.drawable.landscape,
        R.drawable.progress,
        R.drawable.menu_setting};
	private static final String[] menuTitles = {
        "字体", "风格", "亮度.夜间", "仿真翻页", "目录", "横屏", "进度", "设置"};
	
	public ReadSettingsAdapter(ReadActivity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	private void bindItem(SettingsViewHolder holder, int position) {
		// Defaults are set first on every bind so an override from a cell this recycled view
		// showed earlier never carries over.
		holder.iconView.setBackgroundDrawable(this.activity.getResources().getDrawable(menuIcons[position])); // 设置图标
        holder.labelView.setText(menuTitles[position]); // 设置文字
        
        //灯光设置icon区分
        if(position==2) {
        	if(!ReadActivity.getSettings(activity).isScreenStatusOn()) {
        		holder.labelView.setText("亮度.白天");
        	} else {
        		holder.labelView.setText("亮度.夜间");
        	}
        } 
        
        //翻页模式
        else if(position==3) {
        	// The label depends on whether the app-wide animation equals ReadingTheme.curl.
        	if(ReadingTheme.curl == AppInstance.getInstance().animation.get()) {
        		holder.labelView.setText("滑动翻页");
        	} else {
        		holder.labelView.setText("仿真翻页");
        	}
        } 
        
        //屏幕方向
        else if(position==5) {
        	//当前横屏，切换到竖屏
        	if(ReadActivity.getSettings(this.activity).getOrientation().equals("screenOrientationLandscape")) {
        		holder.labelView.setText("竖屏");
        		holder.iconView.setBackgroundResource(R.drawable.port);
        	} else {
        		//横屏
        		holder.labelView.setText("横屏");
        		holder.iconView.setBackgroundResource(R.drawable.landscape);
        	}
        } 
	}
	
	@Override
	public int getCount() {
		return menuIcons.length;
	}

	@Override
	public Object getItem(int position) {
		// There are no backing item objects; cells are identified by position only.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SettingsViewHolder holder;
		
		if(convertView==null) {
			holder = new SettingsViewHolder(this);
			
			convertView = inflater.inflate(R.layout.read_setting_item, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.readItemIcon);
			holder.labelView = (TextView)convertView.findViewById(R.id.readItemLabel);
			convertView.setTag(holder);
		} else {
			holder = (SettingsViewHolder)convertView.getTag();
		}
		
		this.bindItem(holder, position);
		return convertView;
	}
}
