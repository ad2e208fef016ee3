/*
 * Button handler in the home tab that calls TabHomeFragment.returnToHome.
 */
package unnamed;

import android.view.View;

class TabHomeClickListener implements View.OnClickListener {
    final TabHomeFragment fragment;

    TabHomeClickListener(TabHomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.returnToHome();
    }
}
