/*
 * Reads the entries of a zip archive by walking local file headers from the start of the data.
 * Headers are cached in a case-insensitive map as they are met: a lookup scans only until it
 * reaches the wanted name, while getEntries scans the whole archive. Input streams are pooled, so
 * acquireStream reuses a released one or opens a new one, and each entry stream gives its input
 * back on close.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Queue;

public final class ZipArchive {
	private final StreamSource source;
	private final LinkedHashMap entries = new EntryMap(this);
	/**
	 * Released ZipInput streams kept for reuse, guarded by the synchronized acquire and release
	 * methods.
	 */
	private final Queue freeStreams = new LinkedList();
	/**
	 * Set once a full scan has started. After that, a name missing from the map is reported as
	 * absent without scanning again.
	 */
	private boolean initialized;

	public ZipArchive(StreamSource source) {
		this.source = source;
	}

	private EntryInputStream newEntryStream(ZipEntryHeader entry) throws IOException {
		return new EntryInputStream(this, entry);
	}

	/**
	 * 解压指定 entry 的数据, 以得到其解压后的大小
	 */
	private void copyEntryData(ZipInput stream, ZipEntryHeader entry) throws IOException {
		Decompressor decompressor = Decompressor.createDecompressor(stream, entry);
		int totalCount = 0;
		for (;;) {
			// With a null buffer the decompressor only counts bytes. For a stored 5000-byte entry
			// the portions are 2048, 2048 and 904, followed by -1.
			int portion = decompressor.read(null, 0, 2048);
			if (portion <= 0) {
				break;
			}
			totalCount += portion;
		}
		entry.uncompressedSize = totalCount;
		Decompressor.recycle(decompressor);
	}

	/**
	 * 从指定的{@link ZipInput}读取下一个{@link ZipEntryHeader}并记录下来
	 * 
	 * @return 如果与指定的name一致,则返回true;否则为false
	 */
	private boolean scanForEntry(ZipInput stream, String name) throws IOException {
		final ZipEntryHeader entry = new ZipEntryHeader();
		entry.readHeader(stream);
		// 本地文件头签名 "PK\3\4"
		if (entry.signature != 0x04034b50) {
			return false;
		}
		if (entry.name != null) {
			// Every header read is cached, even one that is not the name sought, so later lookups
			// can find it in the map.
			entries.put(entry.name, entry);
			if (entry.name.equalsIgnoreCase(name)) {
				return true;
			}
		}
		// Flag bit 3 (value 8) means the sizes are not in the local header, so the data is
		// decompressed to find where it ends. Otherwise compressedSize bytes are skipped.
		if ((entry.flags & 8) == 0) {
			stream.skipBytes(entry.compressedSize);
		} else {
			copyEntryData(stream, entry);
		}
		return false;
	}

	/**
	 * 读取所有的zip entry
	 */
	private void readAllEntries() throws IOException {
		if (initialized) {
			return;
		}

		// The flag is set before scanning, so a scan that fails part way is not retried and keeps
		// whatever it had cached.
		initialized = true;
		final ZipInput stream = acquireStream();
		stream.seek(0);
		// Starts from an empty map, so the full scan replaces any entries cached by earlier
		// lookups.
		entries.clear();
		try {
			for (;;) {
				if (scanForEntry(stream, null)) {
					break;
				}
			}
		} finally {
			releaseStream(stream);
		}
	}

	
	public InputStream getInputStream(String name) throws IOException {
		// The entry is looked up first, scanning if needed, and then a stream positioned at its
		// data is built.
		return newEntryStream(getEntry(name));
	}

	public Collection getEntries() {
		// Read errors are swallowed, so this returns whatever entries were cached before the
		// failure.
		try {
			readAllEntries();
		} catch (IOException e) {
		}
		return entries.values();
	}

	/**
	 * 释放读取流
	 */
	synchronized void releaseStream(ZipInput stream) {
		freeStreams.add(stream);
	}

	public ZipEntryHeader getEntry(String name) throws IOException {
		// A cached entry is returned at once. A name missing after a full scan fails without
		// reading the archive again.
		if (!entries.isEmpty()) {
			ZipEntryHeader entry = (ZipEntryHeader) entries.get(name);
			if (entry != null) {
				return entry;
			}
			if (initialized) {
				throw new UnsupportedCompressionException("Entry " + name + " is not found");
			}
		}
		// A lookup reads headers from offset 0 up to the first one whose name matches the
		// requested name, ignoring case.
		ZipInput stream = acquireStream();
		stream.seek(0);
		ZipEntryHeader entry;
		try {
			for (;;) {
				if (scanForEntry(stream, name)) {
					break;
				}
			}
			// The entry is read back from the map, whose lookup lower-cases the key the same way
			// as when it was stored.
			entry = (ZipEntryHeader) entries.get(name);
		} catch (Throwable ex) {
			// The stream goes back to the pool on every exit path before the error is rethrown.
			releaseStream(stream);
			throw ex;
		}
		if (entry == null) {
			releaseStream(stream);
			throw new UnsupportedCompressionException("Entry " + name + " is not found");
		}
		releaseStream(stream);
		return entry;
	}


	/**
	 * 获得流
	 */
	synchronized ZipInput acquireStream() throws IOException {
		// A pooled stream keeps its old position, so every caller seeks before reading.
		ZipInput stream = (ZipInput) freeStreams.poll();
		return (stream == null) ? new ZipInput(source) : stream;
	}

}
