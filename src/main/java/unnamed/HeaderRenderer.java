/*
 * Draws the chapter title centred in a band at the bottom of the page, truncated to fit within the
 * side margins. The band height is one text line plus twice the bottom margin, cached after the
 * first computation.
 */
package unnamed;

class HeaderRenderer {
    final EmptyPages owner;
    private int cachedHeight;

    HeaderRenderer(EmptyPages owner) {
        this.owner = owner;
        this.cachedHeight = -1;
    }

    /**
     * Returns 0 without caching while there is no controller, so the height is computed again once
     * one exists.
     */
    public int getHeight() {
        if (this.cachedHeight < 0) {
            WallpaperCache cache = WallpaperCache.getInstance();
            TextLayout layout = new TextLayout(null, 0, 0, 400);
            ReaderController controller = this.owner.controller;
            if (controller == null) {
                return 0;
            }

            layout.setFont(controller.textFont.get(), cache.getPaddingLarge(), false, false, false, false);
            this.cachedHeight = layout.getTextHeight() + cache.getBottomMarginPx() * 2;
        }

        return this.cachedHeight;
    }

    /**
     * For a chapter session the title is the current chapter's title, or empty when no chapter is
     * current; any other source shows the book title.
     */
    public void drawTitle(PageCanvas canvas) {
        ReaderController controller = this.owner.controller;
        if (controller != null) {
            BookModel model = controller.bookModel;
            if (model != null) {
                WallpaperCache cache = WallpaperCache.getInstance();
                TextLayout layout = (TextLayout) canvas;
                canvas.setFont(controller.textFont.get(), cache.getPaddingLarge(), false, false, false, false);
                int maxWidth = canvas.getWidth() - cache.getTopMarginPx() * 2;
                String title = controller.bookModel.source.getTitle();
                if (controller.bookModel.source instanceof ReaderSession) {
                    ChapterManager manager = ((ReaderSession) model.source).getChapterManager();
                    if (manager.getCurrentChapter() != null) {
                        title = manager.getCurrentChapter().getFirstChapter();
                    } else {
                        title = "";
                    }
                }

                int length = layout.fitLength(title, maxWidth);
                if (length > 0) {
                    title = title.substring(0, length);
                } else {
                    title = "";
                }

                int x = (canvas.getWidth() - layout.measureText(title)) / 2;
                // The baseline is centred within the band whose top is the canvas height minus the
                // band height.
                layout.drawText(x, canvas.getHeight() - this.getHeight() + (this.getHeight() - layout.getTextHeight()) / 2 + canvas.getBaseline(), title);
            }
        }
    }
}
