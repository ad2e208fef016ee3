/*
 * Opens the previous chapter from the cache once its content has been fetched, and positions the
 * view on the chapter's final page, as loadPreviousChapter does for a cache hit. Without cached
 * content it does nothing.
 */
package unnamed;

class PrevChapterCacheTask implements Runnable {
    final EmptyPages owner;
    final BookInfo chapter;
    final ChapterManager manager;
    final ReaderController reader;

    PrevChapterCacheTask(EmptyPages owner, BookInfo chapter, ChapterManager manager, ReaderController reader) {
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
            // The last index minus one is the chapter's final page, so going back continues from
            // where that chapter ends rather than its start.
            this.reader.pageView.getPageState().setPageIndex(owner.getPageStore().getLastIndex() - 1);
            this.reader.pageView.getPageState().reset();
            this.reader.pageView.jumpTo(this.reader.pageView.getPageState().getChapterIndex(),
                    this.reader.pageView.getPageState().getPageOffset(),
                    this.reader.pageView.getPageState().getLineOffset());
            this.reader.getWindow().repaint();
        }

    }
}
