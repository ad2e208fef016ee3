package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * A path that doesn't exist is rejected, since isFile is false for it.
 */
final class FileOnlyFilter implements FileFilter {
    @Override
    public boolean accept(File pathname) {
        // Accepts plain files only, the chapters inside a volume folder.
        return pathname.isFile();
    }
}
