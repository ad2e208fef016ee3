/*
 * Dispatches taps in the reading menu grid by position. Positions 0 to 2 and 6 close the menu and
 * open a named setting panel, 3 flips the page animation between curl and shift, 4 opens the
 * chapter list of the current book, 5 flips screen orientation and 7 opens ReadSettingActivity for
 * a result with request code 2. Positions 3 and 5 refresh the grid adapter so its entries match
 * the new state.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.ixneren.reader.ui.ChapterContentActivity;
import com.ixneren.reader.ui.ReadActivity;
import com.ixneren.reader.ui.ReadSettingActivity;

/**
 * OnItemClick encapsulation for read option menu
 */
public class ReadMenuClickListener2 implements  AdapterView.OnItemClickListener {
    final ReadActivity activity;

    /**
     * Constructor
     * @param activity to process on
     */
    public ReadMenuClickListener2(ReadActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    	  if(position==0){
    		  // toggleMenu runs before showSettingPanel so the menu is hidden when the panel
    		  // appears; positions 1, 2 and 6 follow the same order.
    		  activity.toggleMenu();
    		  ReadActivity.showSettingPanel(activity, "fontstyle");
    	  }
          if(position==1){
        	  activity.toggleMenu();
        	  ReadActivity.showSettingPanel(activity, "style");
          }
          if(position==2){
        	  activity.toggleMenu();
        	  ReadActivity.showSettingPanel(activity, "brightness");
          }
          if(position==3){
        	  // Any animation other than curl, including none or slide, switches to curl; only
        	  // curl switches to shift.
        	  ReadingTheme mode=(ReadingTheme) AppInstance.getInstance().animation.get();
        	  if(ReadingTheme.curl == mode)
        		  AppInstance.getInstance().animation.set(ReadingTheme.shift);
        	  else
        		  AppInstance.getInstance().animation.set(ReadingTheme.curl);
        	  ((BaseAdapter) ReadActivity.getMenuGrid(activity).getAdapter()).notifyDataSetChanged();
          }
          if (position==4){
        	  ReaderController controller = (ReaderController) ReaderController.getInstance();
        	  // Only a book opened through a ReaderSession whose file is a ChapterItem with a book
        	  // entity opens the chapter list; otherwise the tap does nothing. The title is sent
        	  // as both bookName and higherName.
        	  if(controller.bookModel != null && controller.bookModel.source instanceof ReaderSession){
        		  ReaderSession session = (ReaderSession) controller.bookModel.source;
        		  ChapterItem item = (ChapterItem) session.file;
        		  if(item != null && item.getBookEntity() != null) {
        			  BookEntity book = item.getBookEntity();
        			  Intent intent = new Intent(activity, ChapterContentActivity.class);
        			  intent.putExtra("bookId", book.getBookId());
        			  intent.putExtra("bookName", book.getTitle());
        			  intent.putExtra("higherName", book.getTitle());
        			  activity.startActivity(intent);
        		  }
        	  }
          }
          // Unlike the other entries, turning the screen leaves the menu open, its label and icon
          // then naming the other orientation.
          if (position==5) {
        	  ReadActivity.getSettings(activity).toggleOrientation();
        	  ((BaseAdapter) ReadActivity.getMenuGrid(activity).getAdapter()).notifyDataSetChanged();
          }
          else if(position==6){
        	  activity.toggleMenu();
        	  ReadActivity.showSettingPanel(activity, "jump");
          }
          else if(position==7){
            	// The settings screen opens even without a session; bookId is added only when the
            	// current source is a ReaderSession.
            	Intent intent = new Intent(activity,ReadSettingActivity.class);
              ReaderController controller = (ReaderController) ReaderController.getInstance();
              if(controller.bookModel != null && controller.bookModel.source instanceof ReaderSession){
            	  ReaderSession session = (ReaderSession) controller.bookModel.source;
            	  intent.putExtra("bookId", session.getBookId());
              }
            	activity.startActivityForResult(intent, 2);
          }

    }
}
