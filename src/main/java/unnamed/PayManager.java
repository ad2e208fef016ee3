package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Pays orders. A purchase is paid from the user's coins; a top-up goes through its channel, and
 * the coins count once the server has the channel's payment on record. The result goes on the
 * MessageBus: 272 paid, 256 failed, with the order.
 */
public class PayManager {
    public static final String channelRdo = "rdo";
    public static final String channelSky = "sky";
    public static final String channelAlipay = "alipay";
    public static final String channelDushuka = "dushuka";
    public static final String channelSms = "sms";
    public static final String channelHuajianDx = "huajiandx";
    public static final String channelHuajianLt = "huajianlt";
    public static final String channelYue = "yue";
    public static final String channelDaiji = "daiji";
    public static final String channelChongzhika = "chongzhika";
    public static final String channelYibaoJw = "yibaojw";
    public static final String channelYibaoSzx = "yibaoszx";
    public static final String channelYibaoLt = "yibaolt";
    public static final String channelYibaoZt = "yibaozt";

    final Context context;
    /**
     * Main-looper handler: bus messages and toasts from background threads are posted through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PayManager(Activity activity) {
        this.context = activity;
    }

    /** True when the carrier cannot tell the phone's number by itself, so the user must give it. */
    public static boolean isNetworkUnavailable(Context context) {
        // Only a CMWAP connection counts as able to tell the number; any other network means the
        // user must type it.
        return !NetworkUtils.isCmwap(context);
    }

    public static String getPhoneNumber(Context context) {
        // getLine1Number can return null or empty when the SIM doesn't expose the number, and it
        // needs the phone-state permission.
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
    }

    public void pay(final OrderInfo order) {
        // Routing: sms sends the order, any other named channel except yue runs a PaymentTask, and
        // yue or a null channel pays from the balance.
        if (channelSms.equals(order.channel)) {
            new OrderSender(this, order).sendOrder();
        } else if (order.channel != null && !channelYue.equals(order.channel)) {
            new PaymentTask(this, order).execute();
        } else {
            // The balance report does network I/O, so it runs off the main thread.
            new Thread(new Runnable() {
                public void run() {
                    payFromBalance(order);
                }
            }).start();
        }
    }

    /** Reports a purchase paid from the coin balance; the server takes the coins. */
    private void payFromBalance(OrderInfo order) {
        // The report goes out with result 272; a failure posts 256 but leaves this field as it is.
        order.result = 272;
        order.deviceId = ViewDeviceUtils.getDeviceId(context);
        try {
            String json = new HttpClient2(context).getString(ApiUrls.getReportPayUrl(order));
            // error_code "0" is success. A missing field reads as "" and counts as failure, and
            // error_msg is what the toast shows.
            if ("0".equals(new JSONObject(json).optString("error_code"))) {
                notifyBalanceAdded(order);
                return;
            }
            notifyFailed(order, new JSONObject(json).optString("error_msg"));
        } catch (Exception e) {
            // Any network or parse error gives the same generic message.
            notifyFailed(order, "网络错误、请稍后重试");
        }
    }

    /**
     * Whether the server has the user's payment of this kind (type 3 top-up, 4 China Mobile) and
     * amount on record.
     */
    public Boolean queryRecordRange(Context context, String bookId, int type, int amount) throws ApiException {
        try {
            String json = new HttpClient2(context).getString(ApiUrls.getAmountPayUrl(bookId, type, amount));
            // code "0" means the record exists; any other code is false rather than an error.
            return Boolean.valueOf("0".equals(new JSONObject(json).optString("code")));
        } catch (Exception e) {
            throw new ApiException("网络错误、请稍后重试");
        }
    }

    private void post(final int what, final OrderInfo order) {
        handler.post(new Runnable() {
            public void run() {
                // The message is obtained with no target, because MessageBus copies it for each
                // handler.
                MessageBus.dispatch(Message.obtain(null, what, order));
            }
        });
    }

    public void notifyBalanceAdded(OrderInfo order) {
        post(272, order);
    }

    public void notifyBalanceFailed(OrderInfo order) {
        post(256, order);
    }

    public void notifyFailed(final OrderInfo order, final String message) {
        handler.post(new Runnable() {
            public void run() {
                // An empty message shows no toast, but 256 is still posted.
                if (message != null && message.length() > 0)
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
        // Posted after the toast's runnable on the same handler, so the toast is queued first.
        post(256, order);
    }
}
