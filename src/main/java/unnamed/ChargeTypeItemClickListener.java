/*
 * Routes a tap on a charge-type grid item to the matching payment screen. It stores the item's
 * path as the order's channel, then compares that path against PayManager's channel constants.
 * Each matched branch forwards the same four extras (pay mode, book, order and the incoming
 * download data) to the next activity. All of these branches except the Huajian Dx one also finish
 * this screen. The Daiji and Huajian Lt channels, and any path matching none of the constants,
 * only set the channel.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixneren.reader.ui.AliChargeStep1Activity;
import com.ixneren.reader.ui.ChargeTypeActivity;
import com.ixneren.reader.ui.MobileCardChargeActivity;
import com.ixneren.reader.ui.RDOChargeStep1Activity;
import com.ixneren.reader.ui.RDOChargeStep2Activity;
import com.ixneren.reader.ui.SMSDianxinChargeActivity;

public class ChargeTypeItemClickListener implements AdapterView.OnItemClickListener {
	final ChargeTypeActivity activity;

	public ChargeTypeItemClickListener(ChargeTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int index, long id) {
		PageRange e = ChargeTypeActivity.getGridAdapter(activity).getChargeType(index);
		// The channel is written to the shared order object before branching so it travels inside
		// order_data, and it stays set on branches that start nothing.
		ChargeTypeActivity.getOrderData(activity).channel = e.path;

		// Only the Rdo channel is matched ignoring case; every other channel needs an exact match.
		if (e.path.equalsIgnoreCase(PayManager.channelRdo)) {
			// When isNetworkUnavailable returns true, the stored phone number decides the step:
			// with no number, step 1 opens to collect one; with a number, step 2 opens with it on
			// the order. When it returns false, step 2 opens without a number being set here.
			if (PayManager.isNetworkUnavailable(activity.getApplicationContext())) {
				String s = PayManager.getPhoneNumber(activity.getApplicationContext());
				// A null, empty or whitespace-only number counts as missing.
				if(s == null || s.trim().length() == 0) {
					Intent intent = new Intent(activity, RDOChargeStep1Activity.class);
					intent.putExtra("pay_mode_data", ChargeTypeActivity.getPayModeData(activity));
					intent.putExtra("book_data", ChargeTypeActivity.getBookData(activity));
					intent.putExtra("order_data", ChargeTypeActivity.getOrderData(activity));
					// download_data is copied from this activity's own intent and is null if that
					// intent lacks it.
					intent.putExtra("download_data", activity.getIntent().getSerializableExtra("download_data"));
					activity.startActivity(intent);
					activity.finish();
				} else {
					Intent intent = new Intent(activity, RDOChargeStep2Activity.class);
					// The number is set before putExtra so it is included in order_data.
					ChargeTypeActivity.getOrderData(activity).phoneNumber = s;
					intent.putExtra("pay_mode_data", ChargeTypeActivity.getPayModeData(activity));
					intent.putExtra("book_data", ChargeTypeActivity.getBookData(activity));
					intent.putExtra("order_data", ChargeTypeActivity.getOrderData(activity));
					intent.putExtra("download_data", activity.getIntent().getSerializableExtra("download_data"));
					activity.startActivity(intent);
					activity.finish();
				}
			} else {
                Intent intent = new Intent(activity, RDOChargeStep2Activity.class);
                intent.putExtra("pay_mode_data", ChargeTypeActivity.getPayModeData(activity));
                intent.putExtra("book_data", ChargeTypeActivity.getBookData(activity));
                intent.putExtra("order_data", ChargeTypeActivity.getOrderData(activity));
                intent.putExtra("download_data", activity.getIntent().getSerializableExtra("download_data"));
                activity.startActivity(intent);
                activity.finish();
			}
		} else if (e.path.equals(PayManager.channelDaiji)) {// 代缴费：不处理
		} else if (e.path.equals(PayManager.channelAlipay) || e.path.equals(PayManager.channelSky)) {// 支付宝
			// Alipay and Sky both lead to the same first-step screen.
			Intent intent = new Intent(activity, AliChargeStep1Activity.class);
			intent.putExtra("pay_mode_data", ChargeTypeActivity.getPayModeData(activity));
			intent.putExtra("book_data", ChargeTypeActivity.getBookData(activity));
			intent.putExtra("order_data", ChargeTypeActivity.getOrderData(activity));
			intent.putExtra("download_data", activity.getIntent().getSerializableExtra("download_data"));
			activity.startActivity(intent);
			activity.finish();
		} else if (e.path.equals(PayManager.channelSms)) {// 短信支付
			Intent intent = new Intent(activity, SMSDianxinChargeActivity.class);
			intent.putExtra("pay_mode_data", ChargeTypeActivity.getPayModeData(activity));
			intent.putExtra("book_data", ChargeTypeActivity.getBookData(activity));
			intent.putExtra("order_data", ChargeTypeActivity.getOrderData(activity));
			intent.putExtra("download_data", activity.getIntent().getSerializableExtra("download_data"));
			activity.startActivity(intent);
			activity.finish();
		} else if (e.path.equals(PayManager.channelHuajianDx)) {// 华剑电信
			Intent intent = new Intent(activity, SMSDianxinChargeActivity.class);
			intent.putExtra("pay_mode_data", ChargeTypeActivity.getPayModeData(activity));
			intent.putExtra("book_data", ChargeTypeActivity.getBookData(activity));
			intent.putExtra("order_data", ChargeTypeActivity.getOrderData(activity));
			intent.putExtra("download_data", activity.getIntent().getSerializableExtra("download_data"));
			// This branch starts the SMS screen without finishing, so the charge-type screen stays
			// behind it.
			activity.startActivity(intent);
		} else if (e.path.equals(PayManager.channelHuajianLt)) {// 华剑联通：不处理
		} else if (e.path.equals(PayManager.channelChongzhika)) {// 手机充值卡
			Intent intent = new Intent(activity, MobileCardChargeActivity.class);
			intent.putExtra("pay_mode_data", ChargeTypeActivity.getPayModeData(activity));
			intent.putExtra("book_data", ChargeTypeActivity.getBookData(activity));
			intent.putExtra("order_data", ChargeTypeActivity.getOrderData(activity));
			intent.putExtra("download_data", activity.getIntent().getSerializableExtra("download_data"));
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
