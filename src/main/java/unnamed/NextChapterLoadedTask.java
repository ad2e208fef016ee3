/*
 * Callback for an unpaid next chapter: it shows the chapter's purchase page. When curl is enabled,
 * it also reports the chapter's cover URL through onBookChanged.
 */
package unnamed;

class NextChapterLoadedTask implements Runnable {
    final EmptyPages owner;
    final ReaderController reader;
    final ChapterManager manager;
    final BookInfo chapter;

    NextChapterLoadedTask(EmptyPages owner, ReaderController reader, ChapterManager manager, BookInfo chapter) {
        this.owner = owner;
        this.reader = reader;
        this.manager = manager;
        this.chapter = chapter;
    }

    @Override
    public void run() {
        if (this.reader.curlEnabled.get()) {
            this.owner.openChapter(this.manager, this.chapter);
            // onBookChanged has an empty body in EmptyPages, so this call currently changes
            // nothing.
            this.owner.onBookChanged(this.chapter.getCoverUrl(), this.chapter);
        } else {
            this.owner.openChapter(this.manager, this.chapter);
        }

    }
}
