/*
 * Opens a tapped chapter with OpenChapterTask when the adapter item is a BookInfo whose name is
 * not "-1". A BookInfo named "-1" is ignored, and any other item shows a toast asking the user to
 * choose again.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixneren.reader.ui.view.ChapterContentView;

public class ChapterListItemClickListener implements AdapterView.OnItemClickListener {
	final ChapterContentView view;
	public ChapterListItemClickListener(ChapterContentView view)
	{
		this.view = view;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		Object item = ((ChapterAdapter)parent.getAdapter()).getItem(position);
		if(item instanceof BookInfo)
		{
			BookInfo bookInfo = (BookInfo) item;
			if(bookInfo != null && !bookInfo.getName().equals("-1"))
			{
				OpenChapterTask task = new OpenChapterTask(this.view,position,bookInfo);
				task.execute(new String[]{""});
			}
		} 
		else
		{
			Toast.makeText(ChapterContentView.getActivity(this.view), "请重新选择章节信息！", 300).show();
		}
	}	
}
