/*
 * A buffered reader that tracks its position over a source that can be reopened, and reads
 * integers in little-endian order. It keeps a byte buffer in front of the source stream and counts
 * the absolute position of every byte consumed. Because the stream cannot rewind, moving backwards
 * reopens the source and skips forward. The integer and short readers assemble values
 * little-endian, as zip headers store them.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class ZipInput extends InputStream {
	private final byte[] buffer;
	private final StreamSource source;

	/**
	 * 当前读取位置
	 */
	private int position;
	/**
	 * The number of bytes in buffer still unread, starting at bufferPos.
	 */
	int bufferRemaining;
	int bufferPos;

	private InputStream stream;

	public ZipInput(StreamSource source) throws IOException {
		this(source, 1024);
	}

	public ZipInput(StreamSource source, int bufferSize) throws IOException {
		this.source = source;
		this.stream = source.open();
		this.buffer = new byte[bufferSize];
	}

	int getPosition() {
		return position;
	}

	/**
	 * 从当前position中读取一个字符串
	 * 
	 * @param len	字符串长度
	 */
	String readString(int len) throws IOException {
		// The data is decoded as UTF-8, so len counts bytes, not characters.
		byte[] data = new byte[len];
		for (int i = 0; i < len; i++) {
			data[i] = (byte) read();
		}
		return new String(data, "UTF-8");
	}

	@Override
	public int available() throws IOException {
		// Buffered bytes count too, since they can be read without touching the stream.
		return stream.available() + bufferRemaining;
	}

	int readUnsignedShort() throws IOException {
		int b1 = read();
		int b2 = read();
		// Checking the last byte is enough, because once the data ends every later read also
		// returns -1.
		if (b2 < 0) {
			throw new IOException("unexpected end of file at position " + getPosition());
		}
		// Little-endian order: the bytes 0x34 then 0x12 give 0x1234.
		return b1 + (b2 << 8);
	}

	/**
	 * 移动当前 pos
	 */
	public void skipBytes(int bytesToSkip) throws IOException {
		position += bytesToSkip;
		// The skip stays inside the buffer when the buffer holds enough. For example, with 300
		// bytes buffered, skipping 100 leaves 200 buffered and moves bufferPos forward by 100.
		if (bufferRemaining >= bytesToSkip) {
			bufferRemaining -= bytesToSkip;
			bufferPos += bytesToSkip;
		} else {
			bytesToSkip -= bufferRemaining;
			bufferRemaining = 0;

			// A request larger than what the stream reports as available fails before anything is
			// skipped.
			if (bytesToSkip > stream.available()) {
				throw new IOException("Not enough bytes to read");
			}
			// skip may move fewer bytes than asked. The rest is read into the buffer and
			// discarded, which is harmless because bufferRemaining is already 0.
			long skipped = stream.skip(bytesToSkip);
			bytesToSkip -= skipped;
			while (bytesToSkip > 0) {
				int readCount = stream.read(buffer, 0, Math.min(bytesToSkip, buffer.length));
				if (readCount <= 0) {
					throw new IOException("Not enough bytes to read");
				}
				bytesToSkip -= readCount;
			}
		}
	}

	int readInt() throws IOException {
		int b1 = read();
		int b2 = read();
		int b3 = read();
		int b4 = read();
		if (b4 < 0) {
			throw new IOException("unexpected end of file at position " + getPosition());
		}
		// Little-endian order: the bytes 0x50 0x4b 0x03 0x04 give 0x04034b50, the signature value
		// that scanForEntry checks.
		return b1 + (b2 << 8) + (b3 << 16) + (b4 << 24);
	}

	/**
	 * index is how far back to move. The source is reopened and position - index bytes are skipped
	 * from its start; for example, at position 500, rewindTo(200) reopens and skips 300. An index
	 * of 0 does nothing.
	 */
	public void rewindTo(int index) throws IOException {
		if (index > 0) {
			stream.close();
			stream = source.open();
			bufferRemaining = 0;
			bufferPos = 0;
			int offset = position - index;
			position = 0;
			skipBytes(offset);
		}
	}

	@Override
	public void close() throws IOException {
		stream.close();
		bufferRemaining = 0;
	}

	public void seek(int pos) throws IOException {
		// A forward move skips bytes. An equal or backward move rewinds, which does nothing when
		// the position is already there.
		if (position < pos) {
			skipBytes(pos - position);
		} else {
			rewindTo(position - pos);
		}
	}

	@Override
	public int read() throws IOException {
		++position;
		if (bufferRemaining <= 0) {
			bufferPos = 0;
			bufferRemaining = stream.read(buffer);
			// The buffer is refilled only when it is empty, and a refill of 0 or -1 bytes is
			// treated as the end of data.
			if (bufferRemaining <= 0) {
				return -1;
			}
		}
		--bufferRemaining;
		return buffer[bufferPos++] & 0xFF;
	}

	@Override
	public int read(byte[] bufferRef, int offset, int length) throws IOException {
		// Buffered bytes are served first, then the rest is read straight into the caller's array
		// without refilling the buffer. For example, with 100 bytes buffered and length 300, it
		// copies 100 and asks the stream for 200.
		int bytesToCopy = (length < bufferRemaining) ? length : bufferRemaining;
		int result = bytesToCopy;
		if (bytesToCopy > 0) {
			System.arraycopy(buffer, bufferPos, bufferRef, offset, bytesToCopy);
			length -= bytesToCopy;
			bufferRemaining -= bytesToCopy;
			bufferPos += bytesToCopy;
			offset += bytesToCopy;
		}
		if (length > 0) {
			int realReadCount = stream.read(bufferRef, offset, length);
			if (realReadCount >= 0) {
				result += realReadCount;
			}
		}
		position += result;
		// A total of zero bytes returns -1, as at end of stream.
		return (result > 0) ? result : -1;
	}
}
