/*
 * Draws the reader's top band: the reading percentage at the left, a background icon at the right,
 * the brightness label beside the icon, and the book title centred in the space left between them.
 * The band's height is computed once and cached. A redraw runnable it owns is what EmptyPages
 * schedules to repaint the window.
 */
package unnamed;

import android.graphics.Bitmap;

class FooterRenderer {
    final EmptyPages owner;
    private int cachedHeight;
    Runnable redrawTask;
    TextLayout layout;

    FooterRenderer(EmptyPages owner) {
        this.owner = owner;
        // -1 marks the height as not yet computed.
        cachedHeight = -1;
        redrawTask = new RedrawRunnable(this);
        layout = new TextLayout(null, 0, 0, 400);
    }

    /**
     * Height is the taller of the first background icon and one text line, plus twice the bottom
     * margin. For example, icon 24, text 30 and margin 8 give 46. Without a controller or icon it
     * returns 0 without caching, so the next call tries again.
     */
    public int getHeight() {
        if (cachedHeight < 0) {
            WallpaperCache cache = WallpaperCache.getInstance();
            Bitmap icon = cache.getBackgroundByIndex(0);
            ReaderController controller = owner.controller;
            if (controller == null || icon == null) {
                return 0;
            }

            layout.setFont(controller.textFont.get(), cache.getPaddingLarge(), false, false, false, false);
            // Only this path stores a result; once set, later font changes do not alter the cached
            // height.
            cachedHeight = (icon.getHeight() > layout.getTextHeight() ? icon.getHeight() : layout.getTextHeight()) + cache.getBottomMarginPx() * 2;
        }

        return cachedHeight;
    }

    public synchronized void drawFooter(PageCanvas canvas) {
        ReaderController controller = owner.controller;
        if (controller == null || controller.bookModel == null) {
            return;
        }

        ReadProgress progress = owner.getReadProgress();
        WallpaperCache cache = WallpaperCache.getInstance();
        TextLayout textLayout = (TextLayout) canvas;
        BackgroundConfig style = owner.resolveStyle(StyleRequest.FOOTER);
        Bitmap icon = cache.getBackgroundByIndex(controller.getBackgroundIndex());
        int iconX = 0;
        if (icon != null) {
            canvas.setFont(controller.textFont.get(), cache.getPaddingLarge(), false, false, false, false);
            canvas.drawText(cache.getTopMarginPx(), (getHeight() - textLayout.getTextHeight()) / 2 + canvas.getBaseline(),
                    String.format("%.2f%%", (float) progress.current * 100.0f / (float) progress.total));
            iconX = canvas.getWidth() - cache.getTopMarginPx() - icon.getWidth();
            textLayout.drawBitmap(iconX, (getHeight() - icon.getHeight()) / 2 - 2, icon);
        }

        canvas.setColor(style);
        // The label is right-aligned to end one top margin before the icon; with no icon, iconX
        // stays 0 and the label starts left of the edge.
        int labelX = iconX - (canvas.measureText(AppHost.getInstance().getBrightnessLabel()) + cache.getTopMarginPx());
        canvas.drawText(labelX, (getHeight() - textLayout.getTextHeight()) / 2 + canvas.getBaseline(),
                AppHost.getInstance().getBrightnessLabel());

        // The title width mirrors the right block on both sides so the centred title avoids it.
        // For example, width 1000, labelX 800 and margin 10 leave a 190-pixel block on each side,
        // so maxWidth is 620.
        int maxWidth = canvas.getWidth() - (canvas.getWidth() - labelX - cache.getTopMarginPx()) * 2;
        String title = controller.bookModel.source.getTitle();
        String sub = "";

        // Only the prefix that fits is drawn; a non-positive fit length draws an empty string.
        int length = textLayout.fitLength(title, maxWidth);
        if (length > 0) {
            sub = title.substring(0, length);
        }

        canvas.drawText((canvas.getWidth() - textLayout.measureText(sub)) / 2,
                (getHeight() - textLayout.getTextHeight()) / 2 + canvas.getBaseline(),
                sub);
    }
}
