/*
 * Scrolls the chapter list when the user drags the seek bar: the progress becomes the view's
 * stored position, and the list selects that row. Progress set in code is ignored, because
 * fromUser is false then.
 */
package unnamed;

import android.widget.SeekBar;

import com.ixneren.reader.ui.view.ChapterContentView;

public class ChapterSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
	final ChapterContentView view;

	public ChapterSeekBarListener2(ChapterContentView view)
	{
		this.view = view;
	}	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
    	if (fromUser) { 
    		ChapterContentView.setPosition(this.view, seekBar.getProgress());
    		ChapterContentView.getListView(this.view).setSelection(ChapterContentView.getPosition(this.view));
    	}	
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}  
}
