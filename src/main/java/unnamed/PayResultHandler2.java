/*
 * Handles payment result messages on the activity's handler. Code 272 shows a success toast and
 * code 256 a failure toast, and each closes the activity; any other code is ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixneren.reader.ui.AliChargeStep1Activity;
import com.ixneren.reader.ui.ChapterContentActivity;

public class PayResultHandler2 extends Handler {
    final AliChargeStep1Activity activity;

    public PayResultHandler2(AliChargeStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 272) {
            Toast.makeText(this.activity, "支付成功！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this.activity, ChapterContentActivity.class);
            // Reads the book data passed to the activity through its intent under the key
            // book_data.
            BookDetail data = (BookDetail) this.activity.getIntent().getSerializableExtra("book_data");
            this.activity.finish();
        } else if (message.what == 256) {
            Toast.makeText(this.activity, "支付失败！", Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }

    }
}
