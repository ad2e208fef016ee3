/*
 * Starts an SMS order. The constructor marks the OrderInfo channel as SMS, sendOrder runs
 * SmsOrderTask2 in the background, and that task calls requestOrder to get the message text and
 * recipient from the server.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class OrderSender {

    final PayManager controller;
    OrderInfo account;

    public OrderSender(PayManager controller, OrderInfo account){
        this.controller = controller;
        this.account = account;
        this.account.channel = PayManager.channelSms;
    }

    public void sendOrder(){
        new SmsOrderTask2(this).execute();
    }

    // Returns the SMS body at [0] and the recipient number at [1]
    public String[] requestOrder(Context context, String amount, String telephone) throws ApiException{
            try{
            String url = ApiUrls.getSmsOrderUrl(amount, telephone);
                ReaderLog.logDebug("getOrderMes", "sendMsg:"+url.length());
            String json = new HttpClient2(context).request(url);
            return JsonParser.parseOrderNumbers(json);
        }catch (UnknownHostException e){
                e.printStackTrace();
            throw new ApiException("服务器不可用");
        }catch (SocketException e){
                e.printStackTrace();
            throw new ApiException("网络超时");
        }catch (IOException e){
                e.printStackTrace();
            throw new ApiException("网络错误、请稍后重试");
        }catch (JSONException e){
                e.printStackTrace();
            throw new ApiException("网络错误、请稍后重试");
        }
    }
}
