/*
 * Runs on the account background looper and sets Account.ready to true when message 272 arrives;
 * it ignores every other message.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class AccountHandler extends Handler{

	AccountHandler(Looper looper){
		super(looper);
	}
	
	@Override
	public void handleMessage(Message msg){
		if(msg.what == 272){
			Account.ready = true;
		}
	}
	
}
