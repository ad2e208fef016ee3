/*
 * Shows the String carried in msg.obj as a short toast on the read screen when the message code is
 * 259. Other codes are ignored.
 */
package unnamed;

import android.os.Message;
import android.widget.Toast;

import com.ixneren.reader.ui.ReadActivity;

public class ReadMessageHandler extends MainHandler {

	final ReadActivity activity;

	public ReadMessageHandler(ReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 259: {
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}

		}
	}
}
