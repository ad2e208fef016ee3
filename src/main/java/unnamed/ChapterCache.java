/*
 * Process-wide cache of chapter text keyed by book id, held through soft references so the
 * collector may drop entries. preload starts a PreloadTask thread for a key that is neither cached
 * nor pending. That task calls putSource, which stores the text as one char array per line, and
 * getChars hands the lines back, or null once cleared.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChapterCache
{
	private static ChapterCache instance = null;

	private HashMap cache = new HashMap();

	/**
	 * Keys that have a preload thread running; PreloadTask removes its key under this object's
	 * lock when done.
	 */
	List pending = new ArrayList();

	public static ChapterCache getInstance()
	{
		if (instance == null)
		{
			instance = new ChapterCache();
		}
		return instance;
	}

	public synchronized void putSource(String bookId, String source)
	{
		if (this.cache.containsKey(bookId))
		{
			this.cache.remove(bookId);
		}

		if ((source == null) || (source.equals("")))
		{
			this.cache.put(bookId, new SoftReference(EmptyPages.EMPTY_PAGES));
			return;
		}

		// Lines are split on LF or CRLF. Each string is released once copied, leaving only char arrays.
		String[] strings = source.split("\r?\n");
		char[][] chapterSource = new char[strings.length][];
		for (int i = 0; i < strings.length; i++)
		{
			chapterSource[i] = strings[i].toCharArray();
			strings[i] = null;
		}
		this.cache.put(bookId, new SoftReference(chapterSource));
		System.gc();
	}

	public synchronized void preload(BookInfo info)
	{
		if (info == null) return;
		String key = info.getName();
		if (this.pending.contains(key)) return;
		// Loads again when the key is absent or its soft reference has been cleared.
		if ((this.cache.get(key) == null) || (((SoftReference) this.cache.get(key)).get() == null))
		{
			this.pending.add(key);
			new Thread(new PreloadTask(this, key, info)).start();
		}
	}

	public synchronized char[][] getChars(String bookId)
	{
		if (this.cache.containsKey(bookId))
		{
			SoftReference softReference = (SoftReference) this.cache.get(bookId);
			// Null both for a missing key and for a reference the collector has cleared.
			return (char[][]) softReference.get();
		}
		return null;
	}

}
