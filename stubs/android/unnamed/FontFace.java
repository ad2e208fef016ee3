package unnamed;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the reading-engine library's file: an absolute path is a file on the device, any
 * other path an asset of the app.
 */
public class FontFace {
    private final String path;

    protected FontFace(String path) {
        this.path = path;
    }

    public static FontFace open(String path) {
        return find(path);
    }

    public static FontFace find(String path) {
        return path.startsWith("/") ? new FontFace(path) : new SystemFace(path);
    }

    public String getPath() {
        return path;
    }

    public String getExtension() {
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase();
    }

    public boolean isValid() {
        return new File(path).exists();
    }

    public InputStream openStream() throws IOException {
        return new FileInputStream(path);
    }
}
