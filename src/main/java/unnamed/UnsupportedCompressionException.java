/*
 * An IOException that ZipArchive also throws when a requested entry name is not in the archive.
 */
package unnamed;

import java.io.IOException;

public class UnsupportedCompressionException extends IOException {

	UnsupportedCompressionException(String message) {
		super(message);
	}

}
