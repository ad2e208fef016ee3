/*
 * Forwards each spinner selection to the charge activity as the chosen card-type position;
 * clearing the selection does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ixneren.reader.ui.MobileCardChargeActivity;

public class CardTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final MobileCardChargeActivity activity;

    public CardTypeSelectListener(MobileCardChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // position is 0-based even though the shown labels start at 1.
        MobileCardChargeActivity.selectCardType(this.activity, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
