package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the reading-engine library's text view. It lays the model's paragraphs out into
 * lines and pages with the canvas's measurements (the title paragraph bold and larger), draws the
 * current page over the wallpaper, and turns through the pages; past the first or last page it
 * reports that it cannot turn, so the app's view may cross to another chapter. The touch hooks
 * handle nothing themselves. Links, text selection and search, which the app's plain chapters do
 * not have, find nothing and do nothing here.
 */
public abstract class GestureHandler {
    /** The canvas of the last draw, or a measuring one of the page's size before the first. */
    public PageCanvas screen;
    private PageListener model;
    private final List<List<Line>> pages = new ArrayList<List<Line>>();
    private final PageState pageState = new PageState();
    private int pageIndex;
    private int wantedParagraph = -1;
    private int wantedStart;
    private boolean laidOut;
    private int laidWidth;
    private int laidHeight;
    private int laidSize;

    private static final class Line {
        final int paragraph;
        final int start;
        final String text;
        final boolean title;

        Line(int paragraph, int start, String text, boolean title) {
            this.paragraph = paragraph;
            this.start = start;
            this.text = text;
            this.title = title;
        }
    }

    /** The application is the view's owner; the app's view keeps it itself. */
    protected GestureHandler(PlatformContext application) {
        this.screen = new TextLayout(null, 0, 0, 160);
    }

    public abstract BackgroundConfig resolveStyle(StyleRequest request);

    public abstract boolean isTapToTurn();

    public abstract int getPageCount();

    public abstract int getPaddingTop();

    public abstract int getLineSpacing();

    public abstract int getTopInset();

    public abstract int getBottomInset();

    public abstract FontFace getFontFace();

    public abstract BackgroundConfig getTextStyle();

    public abstract BackgroundConfig getSelectionStyle();

    public abstract BackgroundConfig getLinkStyle();

    public abstract BackgroundConfig getHighlightStyle();

    public abstract boolean onSwipe(int dx, int dy);

    public abstract ReadingTheme getCurlMode();

    /** Sets the text model to lay out; null shows an empty page. */
    public synchronized void onLayoutChanged(PageListener model) {
        this.model = model;
        this.pageIndex = 0;
        this.wantedParagraph = -1;
        this.laidOut = false;
    }

    public PageListener getPageStore() {
        return model;
    }

    public PageListener getCurrentPages() {
        return model;
    }

    public PageListener getNextPages() {
        return model;
    }

    public PageCanvas getSize() {
        return screen;
    }

    public synchronized void drawPage(PageCanvas canvas, TurnDirection direction) {
        screen = canvas;
        FontFace wallpaper = getFontFace();
        if (wallpaper != null)
            canvas.setFontFace(wallpaper, wallpaper instanceof SystemFace);
        else
            canvas.setTextStyle(getTextStyle());
        layout(canvas);
        int index = pageIndex + (direction == TurnDirection.next ? 1 : direction == TurnDirection.previous ? -1 : 0);
        if (index < 0 || index >= pages.size())
            return;
        canvas.setColor(resolveStyle(StyleRequest.FOOTER));
        int y = getTopInset();
        for (Line line : pages.get(index)) {
            int height = setLineFont(canvas, line.title);
            canvas.drawText(getPaddingTop(), y + canvas.getBaseline(), line.text);
            y += height;
        }
    }

    private int setLineFont(PageCanvas canvas, boolean title) {
        int size = ReaderContext.getInstance().getReadingStyle().fontSize.get();
        if (title)
            size = size * 4 / 3;
        canvas.setFont(null, size, title, false, false, false);
        return Math.max(canvas.getLineHeight(), size) + size / 4;
    }

    /** Lays the model out again when it, the page's size or the font size changed. */
    private void layout(PageCanvas canvas) {
        int size = ReaderContext.getInstance().getReadingStyle().fontSize.get();
        if (laidOut && laidWidth == canvas.getWidth() && laidHeight == canvas.getHeight() && laidSize == size)
            return;
        if (wantedParagraph < 0 && pageIndex < pages.size() && !pages.get(pageIndex).isEmpty()) {
            wantedParagraph = pages.get(pageIndex).get(0).paragraph;
            wantedStart = pages.get(pageIndex).get(0).start;
        }
        pages.clear();
        List<Line> page = new ArrayList<Line>();
        int width = Math.max(1, canvas.getWidth() - getPaddingTop() - getLineSpacing());
        int height = canvas.getHeight() - getTopInset() - getBottomInset();
        int y = 0;
        int count = model == null ? 0 : model.getParagraphCount();
        for (int paragraph = 0; paragraph < count; paragraph++) {
            boolean title = model.getKind(paragraph) == 1;
            String text = model.getParagraph(paragraph);
            int lineHeight = setLineFont(canvas, title);
            int start = 0;
            do {
                int end = fit(canvas, text, start, width);
                if (y + lineHeight > height && !page.isEmpty()) {
                    pages.add(page);
                    page = new ArrayList<Line>();
                    y = 0;
                }
                page.add(new Line(paragraph, start, text.substring(start, end), title));
                y += lineHeight;
                start = end;
            } while (start < text.length());
        }
        if (!page.isEmpty())
            pages.add(page);
        laidOut = true;
        laidWidth = canvas.getWidth();
        laidHeight = canvas.getHeight();
        laidSize = size;
        show(wantedParagraph >= 0 ? pageOf(wantedParagraph, wantedStart) : 0);
        wantedParagraph = -1;
    }

    /** Shows the page at index, the page state at its start. */
    private void show(int index) {
        pageIndex = index;
        if (index < pages.size()) {
            pageState.paragraph = pages.get(index).get(0).paragraph;
            pageState.charIndex = pages.get(index).get(0).start;
        }
    }

    /** Where the line that starts at start ends: as many characters as fit, at least one. */
    private static int fit(PageCanvas canvas, String text, int start, int width) {
        int end = Math.min(text.length(), start + 1);
        while (end < text.length() && canvas.measureText(text.substring(start, end + 1)) <= width)
            end++;
        return end;
    }

    /** The page that holds the text at that paragraph and character. */
    private int pageOf(int paragraph, int start) {
        for (int index = pages.size() - 1; index >= 0; index--) {
            Line first = pages.get(index).get(0);
            if (first.paragraph < paragraph || first.paragraph == paragraph && first.start <= start)
                return index;
        }
        return 0;
    }

    /** The text of the page that is shown, one line per row. */
    public synchronized String getPageText() {
        layout(screen);
        StringBuilder text = new StringBuilder();
        if (pageIndex < pages.size())
            for (Line line : pages.get(pageIndex))
                text.append(line.text).append('\n');
        return text.toString();
    }

    /** Whether a page lies that way inside the model; the callback is the app's. */
    public synchronized boolean onTurnRequest(TurnDirection direction, Runnable callback) {
        layout(screen);
        if (direction == TurnDirection.next)
            return pageIndex < pages.size() - 1;
        if (direction == TurnDirection.previous)
            return pageIndex > 0;
        return false;
    }

    /** Turns one page forward or back when there is one. */
    public synchronized void scroll(boolean forward, int mode, int value) {
        if (onTurnRequest(forward ? TurnDirection.next : TurnDirection.previous, null))
            show(pageIndex + (forward ? 1 : -1));
    }

    public synchronized ReadProgress getReadProgress() {
        layout(screen);
        return new ReadProgress(pageIndex + 1, Math.max(1, pages.size()));
    }

    /**
     * The cursor at the start of the page that is shown; the caller may move it, and then jump to
     * it, until the view shows another page.
     */
    public synchronized PageState getPageState() {
        layout(screen);
        return pageState;
    }

    /** Opens the page that holds the paragraph. */
    public synchronized void jumpTo(int paragraph, int word, int charIndex) {
        wantedParagraph = paragraph;
        wantedStart = charIndex;
        laidOut = false;
    }

    public SavedPosition getDefaultPosition() {
        return new ParagraphPosition(0, 0, 0);
    }

    /** Lays the text out again on the next draw, keeping the page's first paragraph. */
    public synchronized void reset() {
        laidOut = false;
    }

    public void rebuild() {
        reset();
    }

    public void pauseRendering() {
    }

    public boolean isBusy() {
        return false;
    }

    public boolean onSingleTap(int x, int y) {
        return false;
    }

    public boolean onDoubleTap(int x, int y) {
        return false;
    }

    public boolean onLongPressDown(int x, int y) {
        return false;
    }

    public boolean onDragMove(int x, int y) {
        return false;
    }

    public boolean onTouchUp(int x, int y) {
        return false;
    }

    public boolean onFlingStart(int x, int y) {
        return false;
    }

    public boolean onLongPress(int x, int y) {
        return false;
    }

    public boolean onHyperlinkPress(int x, int y) {
        return false;
    }

    public LinkSpan findLink(int x, int y, int distance, LinkStyle style) {
        return null;
    }

    public LinkSpan findLink(PageDirection direction, LinkStyle style) {
        return null;
    }

    public void followLink(LinkSpan link) {
    }

    public LinkSpan getLinkAt() {
        return null;
    }

    public SelectionType findSelection(int x, int y, int distance) {
        return SelectionType.None;
    }

    public SelectionType getSelection() {
        return SelectionType.None;
    }

    public void handleSelection(SelectionType selection, int x, int y) {
    }

    protected void showSelectionPanel() {
    }

    public boolean isSelectionEmpty() {
        return true;
    }

    public SavedPosition getSelectionStart() {
        return null;
    }

    public SavedPosition getSelectionEnd() {
        return null;
    }

    public void toggleMenu() {
    }

    public boolean isMenuVisible() {
        return false;
    }

    public void toggleBar() {
    }

    public boolean isBarVisible() {
        return false;
    }

    public void openMenu() {
    }
}
