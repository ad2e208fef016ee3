/*
 * The base class for reader commands that need the reading activity as well as the controller.
 */
package unnamed;

import com.ixneren.reader.ui.ReadActivity;

abstract class ReadActivityTask extends ReaderCommand {
	protected final ReadActivity activity;

	ReadActivityTask(ReadActivity activity, ReaderController controller) {
		super(controller);
		this.activity = activity;
	}

}
