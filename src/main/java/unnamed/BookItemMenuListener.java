/*
 * Handles the buttons of a book's popup menu on the shelf. Each click first dismisses the menu,
 * then opens the book details or a confirmation dialog for removal or deletion; cancel does
 * nothing more. Buttons are matched by identity against the views given to the constructor. The
 * confirmation dialogs send their buttons to RemoveFromShelfListener and DeleteBookListener, which
 * read this listener's activity and book fields to start a BookDeleteTask.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.BookShelfActivity;

public class BookItemMenuListener implements View.OnClickListener {
	final BookShelfActivity activity;
	final View detailButton;
	final Dialog dialog;
	final BookEntity book;
	
	final View cancelButton;
	final View removeButton;
	final View deleteButton;
	
	public BookItemMenuListener(BookShelfActivity activity, View detailButton, 
			Dialog dialog, BookEntity book,
			View cancelButton,
			View removeButton,
			View deleteButton
			){
		this.activity = activity;
		this.detailButton = detailButton;
		this.dialog = dialog;
		this.book = book;
		
		this.cancelButton = cancelButton;
		this.removeButton = removeButton;
		this.deleteButton = deleteButton;
	}
	
	@Override
	public void onClick(View v) {
		if(v==this.detailButton){
			dialog.dismiss();
			// Details need the network, so an offline click only shows a toast.
			if (ViewDeviceUtils.isOnline(activity)) {
				new BookDetailTask(activity).execute(book.getBookId());
			} else {
				Toast.makeText(activity, "手机网络不可用、无法进入图书详细页面。", Toast.LENGTH_SHORT)
						.show();
			}
		}else if(v==cancelButton){
			dialog.dismiss();
		}else if(v==removeButton){
			dialog.dismiss();
			// One listener serves both buttons and tells them apart by the which argument; confirm
			// is the neutral button.
			DialogInterface.OnClickListener removeListener = 
					new RemoveFromShelfListener(BookItemMenuListener.this); 
			new AlertDialog.Builder(activity)
    			.setTitle("将图书移出书架")
    			.setNeutralButton("确定",removeListener).setNegativeButton("取消", removeListener).show();
		}else if(v==deleteButton){
			dialog.dismiss();
			
			LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		
			View dialogView = mInflater.inflate(R.layout.dialog_deletebook, null);
			
			DialogInterface.OnClickListener deleteListener = 
    				new DeleteBookListener(BookItemMenuListener.this);
    		new AlertDialog.Builder(activity)
    			.setView(dialogView)
    			.setNeutralButton("删除",deleteListener)
    			.setNegativeButton("取消", deleteListener).show();
		}
	}
	
}
