/*
 * Home-tab fragment whose layout has one button wired to go back to the frame activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.FrameActivity;
import com.ixneren.reader.ui.TabHomeActivity;

public class TabHomeFragment extends Fragment {
    /**
     * Starts FrameActivity in a new task with the activities above it cleared, passing
     * TabHomeActivity's simple name under tab_activity_id, then finishes the hosting activity;
     * getActivity must not be null, so the fragment has to be attached.
     */
    final void returnToHome() {
        Intent intent = new Intent(getActivity(), FrameActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tab_activity_id", TabHomeActivity.class.getSimpleName());
        startActivity(intent);
        getActivity().finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View content = inflater.inflate(R.layout.tab_home, container, false);
        content.findViewById(R.id.home_to_channel_button).setOnClickListener(new TabHomeClickListener(this));
        return content;
    }

    public void onDestroyView() {
        super.onDestroyView();
    }
}
