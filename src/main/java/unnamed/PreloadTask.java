package unnamed;

/**
 * Run on a new thread by ChapterCache.preload: reads the chapter's file, when it is on the card,
 * into the cache, then lets the key be preloaded again.
 */
class PreloadTask
implements Runnable
{
	final ChapterCache owner;
	final String key;
	final BookInfo book;

	PreloadTask(ChapterCache chapterCache, String bookId, BookInfo bookInfo)
	{
		this.owner = chapterCache;
		this.key = bookId;
		this.book = bookInfo;
	}

	@Override
	public void run()
	{
		if (BookInfo.exists(this.book.getCoverUrl(), this.key))
			this.owner.putSource(this.key, ChapterTextParser.readContent(this.book));
		synchronized (this.owner)
		{
			this.owner.pending.remove(this.key);
		}
	}
}
