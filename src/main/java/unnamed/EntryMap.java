/*
 * A map of zip entries with case-insensitive keys. Every key is lower-cased on put and on get, so
 * "Dir/A.txt" and "dir/a.txt" find the same entry, and insertion order is kept.
 */
package unnamed;

import java.util.LinkedHashMap;

@SuppressWarnings("unchecked")
class EntryMap extends LinkedHashMap {
	final ZipArchive archive;

	EntryMap(ZipArchive archive) {
		this.archive = archive;
	}

	public ZipEntryHeader getEntry(Object key) {
		return (ZipEntryHeader) super.get(((String) key).toLowerCase());
	}

	public ZipEntryHeader putEntry(String key, ZipEntryHeader value) {
		return (ZipEntryHeader) super.put(key.toLowerCase(), value);
	}

	@Override
	public Object get(Object key) {
		return getEntry(key);
	}

	@Override
	public Object put(Object key, Object value) {
		return putEntry((String) key, (ZipEntryHeader) value);
	}
}
