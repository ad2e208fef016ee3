/*
 * Opens the path as an app asset; valid if it opens.
 */
package unnamed;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidApplication;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the reading-engine library's resource file: an asset of the app.
 */
public class SystemFace extends FontFace {
    SystemFace(String path) {
        super(path);
    }

    @Override
    public boolean isValid() {
        try {
            openStream().close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public InputStream openStream() throws IOException {
        return ZLAndroidApplication.getInstance().getAssets().open(getPath());
    }
}
