/*
 * Answers the delete confirmation dialog. The negative button only closes it, and the neutral
 * button closes it and starts a BookDeleteTask that also removes the book's files.
 */
package unnamed;

import android.content.DialogInterface;

class DeleteBookListener implements DialogInterface.OnClickListener {

	final BookItemMenuListener owner;
	
	DeleteBookListener(BookItemMenuListener bookItemMenuListener){
		this.owner = bookItemMenuListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			dialog.dismiss();
		} else if (which == DialogInterface.BUTTON_NEUTRAL) {
			dialog.dismiss();
			new BookDeleteTask(this.owner.activity,true,this.owner.book).execute(true);
		}
	}

}
