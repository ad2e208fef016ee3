/*
 * Opens the next chapter from the cache after its content has been fetched, then preloads its
 * neighbours. When the cache still has no content for the chapter, nothing changes.
 */
package unnamed;

class NextChapterCacheTask implements Runnable {
    final EmptyPages owner;
    final BookInfo chapter;
    final ChapterManager manager;
    final ReaderController reader;

    NextChapterCacheTask(EmptyPages owner, BookInfo chapter, ChapterManager manager, ReaderController reader) {
        this.owner = owner;
        this.chapter = chapter;
        this.manager = manager;
        this.reader = reader;
    }

    @Override
    public void run() {

        String chapterId = this.chapter.getName();
        char[][] content = ChapterCache.getInstance().getChars(chapterId);
	    if (content != null) {
	        this.manager.selectChapter(this.chapter.getName());
	        this.manager.openBook(this.chapter.getFirstChapter(), content);
	        // A layout pass on the current pages replaces the per-page refresh that
	        // loadNextChapter does for a cache hit.
	        this.reader.pageView.onLayoutChanged(this.owner.getCurrentPages());
	        this.reader.getWindow().repaint();
            // Preloading starts only after the chapter is selected, so next and previous are
            // relative to the chapter just opened.
            if (manager.hasNextChapter()) {
                ChapterCache.getInstance().preload(manager.getNextChapter());
            }
	        
	        // 预加载上一章的内容。
	        if (manager.hasPreviousChapter()) {
	            ChapterCache.getInstance().preload(manager.getPreviousChapter());
	        }
	    }
    }
}
