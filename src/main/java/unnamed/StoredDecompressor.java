/*
 * Reads an entry stored without compression by copying bytes straight from the archive stream. It
 * stops after compressedSize bytes, so reads never cross into the next entry.
 */
package unnamed;

import java.io.IOException;

public class StoredDecompressor extends Decompressor {
	private final ZipEntryHeader entry;
	private final ZipInput source;
	private int bytesRead;

	public StoredDecompressor(ZipInput source, ZipEntryHeader entry) {
		this.entry = entry;
		this.source = source;
	}

	@Override
	public int readByte() throws IOException {
		int result = -1;
		if (bytesRead < entry.compressedSize) {
			++bytesRead;
			result = source.read();
		}
		return result;
	}

	@Override
	public int read(byte[] buffer, int offset, int maxSize) throws IOException {
		int count = 0;
		for (; count < maxSize; ++count) {
			int oneByte = readByte();
			if (oneByte == -1) {
				break;
			}
			// A null buffer only counts and skips bytes; ZipArchive passes null when it measures
			// an entry's size.
			if (buffer != null) {
				buffer[offset + count] = (byte) oneByte;
			}
		}
		// If no bytes were read, it returns -1, the end-of-stream marker.
		return (count > 0) ? count : -1;
	}

	@Override
	public int available() {
		return entry.uncompressedSize - bytesRead;
	}
}
