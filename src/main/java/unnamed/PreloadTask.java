package unnamed;

/**
 * Run on a new thread by ChapterCache.preload. run does nothing here.
 */
class PreloadTask
implements Runnable
{
	final ChapterCache owner;
	final String key;
	final BookInfo book;

	PreloadTask(ChapterCache paramChapterCache, String paramString, BookInfo paramBookInfo)
	{
		this.owner = paramChapterCache;
		this.key = paramString;
		this.book = paramBookInfo;
	}

	@Override
	public void run()
	{
	}
}
