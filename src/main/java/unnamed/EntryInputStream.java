/*
 * Streams one zip entry's data. It borrows a positioned input from the archive's pool, reads
 * through a decompressor made for the entry, and gives both back to their pools on close.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

class EntryInputStream extends InputStream {
	private final ZipArchive archive;
	private final ZipInput stream;
	private final Decompressor decoder;
	private boolean closed;

	public EntryInputStream(ZipArchive archive, ZipEntryHeader entry) throws IOException {
		this.archive = archive; 
		this.stream = archive.acquireStream();
		// The stream is moved to the entry's data before the decompressor is built on top of it.
		this.stream.seek(entry.dataOffset);
		this.decoder = Decompressor.createDecompressor(this.stream, entry);
	}

	@Override
	public int available() {
		return this.decoder.available();
	}

	@Override
	public void close() {
		// The flag stops a second close, or a finalize after close, from returning the stream and
		// the decoder twice.
		if (!this.closed) {
			this.closed = true;
			this.archive.releaseStream(this.stream);
			Decompressor.recycle(this.decoder);
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			close();
		} finally {
			super.finalize();
		}
	}

	@Override
	public int read() throws IOException {
		return this.decoder.readByte();
	}

	@Override
	public int read(byte[] buffer, int offset, int count) throws IOException {
		if (buffer == null) {
			throw new NullPointerException();
		}
		// The offset + count < 0 test catches int overflow. For example, offset 10 with count
		// Integer.MAX_VALUE wraps negative and passes the length check.
		if ((offset < 0) 
				|| (offset > buffer.length) 
				|| (count < 0) 
				|| (offset + count > buffer.length) 
				|| (offset + count < 0)) {
			throw new IndexOutOfBoundsException();
		} else if (count == 0) {
			return 0;
		} else {
			return this.decoder.read(buffer, offset, count);
		}
	}
}
