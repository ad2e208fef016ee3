/*
 * Sends one statistics request per message on the stats looper, using the book id taken from
 * msg.obj as a String. Message 769 uses getStatDjUrl, 770 uses getStatScUrl and 771 uses
 * getStatFxUrl; their log lines label these click, favourite and share. The response is only
 * logged, API and IO failures are printed and dropped, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ixneren.reader.ui.util.GlobalApp;

import java.io.IOException;

final class StatsHandler extends Handler{

    StatsHandler(Looper looper){
        super(looper);
    }

    @Override
    public void handleMessage(Message msg){

        if(msg.what == 769){
            String bookId = (String) msg.obj;
            // This handler runs on the stats thread, so the blocking request stays off the UI
            // thread; it uses the application-wide context.
            HttpClient2 client = new HttpClient2(GlobalApp.getInstance());
            try{
                String url = ApiUrls.getStatDjUrl(bookId);
                String result = client.request(url);
                Log.d("TJ", "点击.... result:"+result);
            }catch (ApiException e){
                e.printStackTrace();
            }catch (IOException e1){
                e1.printStackTrace();
            }
            // The early return keeps the three branches exclusive.
            return;
        }

        if(msg.what == 770){
            String bookId = (String) msg.obj;
            HttpClient2 client = new HttpClient2(GlobalApp.getInstance());
            try{
                String url = ApiUrls.getStatScUrl(bookId);
                String result = client.request(url);
                Log.d("TJ", "收藏.... result:"+result);
            }catch (ApiException e){
                e.printStackTrace();
            }catch (IOException e1){
                e1.printStackTrace();
            }
            return;
        }

        if(msg.what == 771){
            String bookId = (String) msg.obj;
            HttpClient2 client = new HttpClient2(GlobalApp.getInstance());
            try{
                String url = ApiUrls.getStatFxUrl(bookId);
                String result = client.request(url);
                Log.d("TJ", "分享.... result:"+result);
            }catch (ApiException e){
                e.printStackTrace();
            }catch (IOException e1){
                e1.printStackTrace();
            }
            return;
        }

    }

}
