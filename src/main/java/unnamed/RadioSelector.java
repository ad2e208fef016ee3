/*
 * Keeps at most one registered button checked: register makes this object the button's click
 * listener, and every click goes through select, which checks the tapped button, clears all others
 * and remembers it.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.view.MyRadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one of its buttons checked: a tap checks that one and clears the others.
 */
public class RadioSelector implements View.OnClickListener {
    private final List<MyRadioButton> buttons = new ArrayList<MyRadioButton>();
    private MyRadioButton checked;

    public void register(MyRadioButton button) {
        buttons.add(button);
        button.setOnClickListener(this);
    }

    public void select(MyRadioButton button) {
        for (MyRadioButton each : buttons)
            each.setChecked(each == button);
        checked = button;
    }

    public int getCheckedId() {
        // Before any select or click nothing is checked, so View.NO_ID comes back.
        return checked == null ? View.NO_ID : checked.getId();
    }

    @Override
    public void onClick(View v) {
        select((MyRadioButton) v);
    }
}
