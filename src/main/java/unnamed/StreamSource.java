/*
 * Opens the underlying archive data. ZipInput opens it again whenever it has to move backwards.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface StreamSource {
	InputStream open() throws IOException;
}
