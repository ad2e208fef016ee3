package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.ixneren.reader.ui.ReadActivity;

/**
 * Read key listener encapsulation
 */
public class ReadKeyListener implements View.OnKeyListener {
    final ReadActivity activity;

    /**
     * Constructor with host activity
     * @param activity read activity
     */
    public ReadKeyListener(ReadActivity activity) {
        this.activity=activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the menu key's press is acted on, and only the menu key is consumed; the back and
        // volume keys go on to the activity. The release of the press that opened the menu leaves
        // it open.
        switch(keyCode){
            case KeyEvent.KEYCODE_MENU: {
                if(event.getAction() != KeyEvent.ACTION_DOWN)
                    break;
                // The menu key closes an open menu directly and opens a closed one through
                // toggleMenu.
                if(ReadActivity.isMenuShowing(activity))
                    ReadActivity.setMenuShowing(activity, false);
                else
                    activity.toggleMenu();
            }
            break;
        }
        return keyCode == KeyEvent.KEYCODE_MENU;
    }
}
