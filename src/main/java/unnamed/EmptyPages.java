/*
 * Handles touch input and page drawing for the reader, and moves between chapters when a page turn
 * runs past the current chapter. When the base handler declines a turn, onTurnRequest picks the
 * neighbouring chapter. A chapter whose file is already present loads directly; any other first
 * goes through a purchase check, whose callbacks either load it or open a purchase page. That page
 * is drawn in place of the text and registers its own tap zone. The turnPending and turnBlocked
 * flags span the turn request and the next touch event, where consumeCurlTurn reads and clears
 * them. Header and footer bands are created lazily and widen the page insets.
 */
package unnamed;

import android.content.Intent;

import com.ixneren.reader.ui.MoreBookActivity;

public class EmptyPages extends GestureHandler {
    ReaderController controller;
    /**
     * Cached tap map and the orientation key it was built for; getTapZones rebuilds the map when
     * the key changes.
     */
    private TapZoneMap tapZones;
    private String tapZoneKey;
    /**
     * State of a brightness drag: the Y where it began and the brightness at that moment; the flag
     * stays set until the finger leaves the left band or lifts.
     */
    private int downY;
    private boolean brightnessDragging;
    private int brightnessStart;

    private HeaderRenderer header;
    private FooterRenderer footer;

    /**
     * Non-null while the current chapter is shown as a purchase page; drawPage, openChapter and
     * clearPurchase are synchronized because all three touch it.
     */
    BookEndPage purchase;  // 支付页面

    /**
     * Set when a chapter turn has been started and cleared by consumeCurlTurn; while set, further
     * turn requests start no new load.
     */
    private boolean turnPending = false;
    private boolean turnBlocked = false;

    EmptyPages(ReaderController controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Reading direction selects the tap layout, so switching between horizontal and vertical
     * reading builds a fresh map on the next lookup.
     */
    private TapZoneMap getTapZones() {
        String key = AppInstance.getInstance().horizontal.get() ? "right_to_left" : "up";
        if (!key.equals(tapZoneKey)) {
            tapZones = new TapZoneMap(key);
            tapZoneKey = key;
        }
        return tapZones;
    }

    private boolean isFlickEnabled() {
        TouchMode mode = (TouchMode) AppInstance.getInstance().fingerInput.get();
        return mode == TouchMode.byFlick || mode == TouchMode.byTapAndFlick;
    }

    /**
     * Serves the previous chapter from the cache when it is there, and otherwise shows a wait
     * dialog with a task that fetches the chapter and one that opens it from the cache.
     */
    final void loadPreviousChapter() {
        ReaderController controller = this.controller;
        ChapterManager manager = ((ReaderSession) controller.bookModel.source).getChapterManager();
        controller.pageView.reset();
        BookInfo chapter = manager.getPreviousChapter();
        String chapterId = manager.getPreviousChapter().getName();
        char[][] content = ChapterCache.getInstance().getChars(chapterId);
        if (content != null) {
            manager.selectChapter(chapter.getName());
            manager.openBook(chapter.getFirstChapter(), content);
            // Going back lands on the chapter's final page: the index is set to the last index
            // minus one before the view jumps there.
            controller.pageView.getPageState().setPageIndex(this.getPageStore().getLastIndex() - 1);
            controller.pageView.getPageState().reset();
            controller.pageView.jumpTo(controller.pageView.getPageState().getChapterIndex(),
                    controller.pageView.getPageState().getPageOffset(),
                    controller.pageView.getPageState().getLineOffset());
            controller.getWindow().repaint();
        } else {
            DialogUtil.showWaitDialog(controller.getActivity(), "loadingBook",
                    new PrevBookLoadTask(this, controller.getActivity(), manager, chapter),
                    new PrevChapterCacheTask(this, chapter, manager, controller), false);
        }
    }

    /**
     * Mirror of loadPreviousChapter for the next chapter, except that it starts at the beginning,
     * so it refreshes the current and next page sets instead of jumping.
     */
    final void loadNextChapter() {
        ReaderController controller = this.controller;
        ChapterManager manager = ((ReaderSession) controller.bookModel.source).getChapterManager();
        controller.pageView.reset();
        BookInfo chapter = manager.getNextChapter();
        String chapterId = manager.getNextChapter().getName();
        char[][] content = ChapterCache.getInstance().getChars(chapterId);
        if (content != null) {
            manager.selectChapter(chapter.getName());
            manager.openBook(chapter.getFirstChapter(), content);
            this.getCurrentPages().refresh();
            this.getNextPages().refresh();
            controller.pageView.onLayoutChanged(this.getCurrentPages());
            controller.getWindow().repaint();
        } else {
            DialogUtil.showWaitDialog(controller.getActivity(), "loadingBook",
                    new NextBookLoadTask(this, controller.getActivity(), manager, chapter),
                    new NextChapterCacheTask(this, chapter, manager, controller), false);
        }
    }

    /**
     * A long press only begins a drag page turn when flick input is enabled; the direction follows
     * the horizontal reading setting.
     */
    private void startPageFlip(int x, int y) {
        if (this.isFlickEnabled()) {
            PageDirection direction = AppInstance.getInstance().horizontal.get() ? PageDirection.rightToLeft : PageDirection.up;
            this.controller.getWindow().startFlip(x, y, direction);
        }

    }

    /**
     * Style by request kind. Kind 1 uses the selected style when the book source has the page
     * named by the request parameter, and the dim style otherwise. Kind 2 is always dim, and any
     * other kind gets the base style.
     */
    @Override
    public BackgroundConfig resolveStyle(StyleRequest request) {
        ThemeColors colors = this.controller.getThemeColors();
        BackgroundConfig style;
        switch (request.kind) {
            case 1:
                if (this.controller.bookModel.source.hasPage(request.param)) {
                    style = colors.selectedStyles.get();
                } else {
                    style = colors.dimStyles.get();
                }
                break;
            case 2:
                style = colors.dimStyles.get();
                break;
            default:
                style = colors.baseStyles.get();
                break;
        }

        return style;
    }

    public void onBookChanged(String url, BookInfo chapter) {
    }

    /**
     * Shows a chapter as a purchase page rather than text. The chapter is opened with EMPTY_PAGES
     * so the layout holds no text, and drawPage then draws the purchase page. Its hot area is
     * added as a tap zone so that taps on it reach the matching action; clearPurchase removes that
     * zone.
     */
    public synchronized void openChapter(ChapterManager manager, BookInfo chapter) {
        String chapterId = chapter.getName();
        String title = chapter.getFirstChapter();
        this.purchase = new BookEndPage(this, chapterId, title, chapter.getCount());
        this.getTapZones().addZone(this.purchase.hotArea, "17K_pay_single_chapter");
        ReaderController controller = this.controller;
        manager.selectChapter(chapterId);
        manager.openBook(title, EMPTY_PAGES);
        controller.pageView.rebuild();
        controller.setPageView(controller.pageView);
        controller.getWindow().repaint();
    }

    @Override
    public synchronized void drawPage(PageCanvas canvas, TurnDirection direction) {
        if (this.purchase != null) {
            this.purchase.draw(canvas);
        } else {
            super.drawPage(canvas, direction);
        }

        if (this.getFooter() != null) {
            this.getFooter().drawFooter(canvas);
        }

        if (this.getHeader() != null) {
            this.getHeader().drawTitle(canvas);
        }
    }

    /**
     * A single empty line, used as chapter content when only the purchase page should appear.
     */
    public static final char[][] EMPTY_PAGES = new char[][]{"".intern().toCharArray()};

    @Override
    public void onLayoutChanged(PageListener listener) {
        super.onLayoutChanged(listener);
    }

    /**
     * The double-tap setting decides whether a single tap is dispatched as a single tap that is
     * not part of a double tap.
     */
    @Override
    public boolean isTapToTurn() {
        return this.controller.doubleTapEnabled.get();
    }

    /**
     * Always reports the tap as consumed. A link within 10 pixels is followed; otherwise the
     * tap-zone action for this point goes to the controller, along with the zone's double-tap
     * action.
     */
    @Override
    public boolean onSingleTap(int x, int y) {
        if (!super.onSingleTap(x, y) && !this.consumeCurlTurn()) {
            LinkSpan link = this.findLink(x, y, 10, LinkSpan.TAP);
            if (link != null) {
                this.followLink(link);
                this.controller.getWindow().clearSelection();
                this.controller.getWindow().repaint();
                this.controller.runAction("processHyperlink");
            } else {
                this.controller.dispatchTap(this.getTapZones().getAction(x, y, this.screen.getWidth(), this.screen.getHeight(), this.isTapToTurn() ? TapAction.singleNotDoubleTap : TapAction.singleTap), x, y, this.getTapZones().findZoneAction(x, y, this.screen.getWidth(), this.screen.getHeight(), TapAction.doubleTap));
            }
        }

        return true;
    }

    /**
     * Chapter turns happen only when the base handler declines the turn. Only the first request
     * after a reset starts a load; while a turn is pending in curl mode, later requests return
     * turnBlocked. The purchase page is cleared before any neighbouring chapter opens.
     */
    @Override
    public synchronized boolean onTurnRequest(TurnDirection direction, Runnable callback) {
        boolean handled = super.onTurnRequest(direction, callback);
        if (!handled && this.controller != null) {
            BookModel model = this.controller.bookModel;
            if (model != null) {
                if (!this.turnPending) {
                    if (model.source instanceof ReaderSession) {
                        ChapterManager manager = ((ReaderSession) model.source).getChapterManager();
                        BookInfo chapter;
                        String bookId;
                        if (direction == TurnDirection.previous) {
                            if (manager.hasPreviousChapter()) {
                                this.turnPending = true;
                                this.clearPurchase();
                                chapter = manager.getPreviousChapter();
                                bookId = manager.getBookId();
                                // A chapter already present for this book loads at once. Any other
                                // chapter goes through the purchase check, which either loads it
                                // or opens its purchase page.
                                if (ChapterReadyChecker.matchesFile(this.controller.getActivity(), bookId, chapter)) {
                                    this.turnBlocked = false;
                                    this.loadPreviousChapter();
                                } else {
                                    this.turnBlocked = false;
                                    (new ChapterPurchaseCheckTask(this, manager.getBookId(), chapter,
                                            new PrevChapterLoadRunnable(this),
                                            new PrevChapterLoadedTask(this, this.controller, manager, chapter))).execute(new String[]{""});
                                }
                            }
                        } else if (direction == TurnDirection.next) {
                            // Same flow as the previous-chapter branch, except that turnPending is
                            // set after the chapter is picked.
                            if (manager.hasNextChapter()) {
                                this.clearPurchase();
                                chapter = manager.getNextChapter();
                                this.turnPending = true;
                                if (ChapterReadyChecker.matchesFile(this.controller.getActivity(), manager.getBookId(), chapter)) {
                                    this.turnBlocked = false;
                                    this.loadNextChapter();
                                } else {
                                    this.turnBlocked = false;
                                    (new ChapterPurchaseCheckTask(this, manager.getBookId(), chapter, new NextChapterLoadRunnable(this), new NextChapterLoadedTask(this, this.controller, manager, chapter))).execute(new String[]{""});
                                }
                            } else {// 跳转至相关书籍
                                // Past the last chapter, the reader closes and the related-books
                                // screen opens for this book id, with a cleared task stack.
                                Intent intent = new Intent(controller.getActivity(), MoreBookActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("bookId", ((ReaderSession) model.source).getBookId());
                                controller.getActivity().startActivity(intent);
                                controller.getActivity().finish();

                                // Marking the turn as pending makes the requests that follow while
                                // the activity closes start no new load.
                                this.turnPending = true;
                                handled = false;
                            }
                        }
                    }
                } else {
                    if (this.getCurlMode() == ReadingTheme.curl) {
                        handled = this.turnBlocked;
                    }
                }
            }
        }

        return handled;
    }

    @Override
    public int getPageCount() {
        return this.controller.pageCount.get();
    }

    @Override
    public boolean onDoubleTap(int x, int y) {
        if (!super.onDoubleTap(x, y) && !this.consumeCurlTurn()) {
            this.controller.dispatchTap(this.getTapZones().getAction(x, y, this.screen.getWidth(), this.screen.getHeight(), TapAction.doubleTap), x, y, this.getTapZones().findZoneAction(x, y, this.screen.getWidth(), this.screen.getHeight(), TapAction.doubleTap));
        }

        return true;
    }

    @Override
    public int getPaddingTop() {
        return this.controller.paddingTop.get();
    }

    /**
     * On a long press, selection handling wins; otherwise, a press within the left tenth of the
     * screen starts a brightness drag when brightness control is on; anything else starts a drag
     * page turn.
     */
    @Override
    public boolean onLongPressDown(int x, int y) {
        if (!super.onLongPressDown(x, y)) {
            SelectionType selection = this.findSelection(x, y, 10);
            if (selection != SelectionType.None) {
                this.controller.runAction("selectionHidePanel");
                this.handleSelection(selection, x, y);
            } else if (this.controller.brightnessEnabled.get() && x < this.screen.getWidth() / 10) {
                this.brightnessDragging = true;
                this.downY = y;
                this.brightnessStart = AppHost.getInstance().getBrightness();
            } else {
                this.startPageFlip(x, y);
            }
        }

        return true;
    }

    /**
     * The footer band is drawn at the top of the page, so its height is added to the top inset.
     */
    @Override
    public int getTopInset() {
        int inset = this.controller.topInset.get();
        return (this.getFooter() != null ? this.getFooter().getHeight() : 0) + inset;
    }

    /**
     * During a brightness drag, movement inside the left fifth of the screen sets brightness from
     * the vertical distance. Once the finger leaves that band, the drag becomes a page flip
     * starting from the current point.
     */
    @Override
    public boolean onDragMove(int x, int y) {
        if (!super.onDragMove(x, y)) {
            SelectionType selection = this.getSelection();
            if (selection != SelectionType.None) {
                this.handleSelection(selection, x, y);
            } else {
                synchronized (this) {
                    if (this.brightnessDragging) {
                        if (x < this.screen.getWidth() / 5) {
                            // Scaled by the start brightness plus 30 over the screen height. For
                            // example, a start of 50 on a 1000-pixel screen, moved up 200 pixels,
                            // gives 80 * 200 / 1000 = 16, so brightness becomes 66.
                            int delta = (this.brightnessStart + 30) * (this.downY - y) / this.screen.getHeight();
                            AppHost.getInstance().setBrightness(delta + this.brightnessStart);
                            return true;
                        }

                        this.brightnessDragging = false;
                        this.startPageFlip(x, y);
                    }

                    if (this.isFlickEnabled()) {
                        this.controller.getWindow().dragFlip(x, y);
                    }
                }
            }
        }

        return true;
    }

    /**
     * The header band sits at the bottom of the page, where drawTitle places it, so its height
     * goes into the bottom inset.
     */
    @Override
    public int getBottomInset() {
        int inset = this.controller.bottomInset.get();
        return (this.getHeader() != null ? this.getHeader().getHeight() : 0) + inset;
    }

    /**
     * On lift: an active selection opens its panel, a brightness drag just ends, and otherwise a
     * flick turn is released at the configured animation speed.
     */
    @Override
    public boolean onTouchUp(int x, int y) {
        if (!super.onTouchUp(x, y) && !this.consumeCurlTurn()) {
            if (this.getSelection() != SelectionType.None) {
                this.showSelectionPanel();
            } else if (this.brightnessDragging) {
                this.brightnessDragging = false;
            } else if (this.isFlickEnabled()) {
                this.controller.getWindow().releaseFlip(x, y, AppInstance.getInstance().animationSpeed.get());
            }
        }

        return true;
    }

    /**
     * Returns null when no font name is set, or when the named face is missing or invalid, so the
     * default face is used.
     */
    @Override
    public FontFace getFontFace() {
        FontFace result = null;
        String name = this.controller.getThemeColors().fontFaces.get();
        if (!"".equals(name)) {
            FontFace face = FontFace.find(name);
            if (face != null && face.isValid()) {
                result = face;
            }
        }

        return result;
    }

    /**
     * Always reports the fling as consumed, whatever the base handler returns.
     */
    @Override
    public boolean onFlingStart(int x, int y) {
        if (super.onFlingStart(x, y)) {
        }

        return true;
    }

    @Override
    public BackgroundConfig getTextStyle() {
        return this.controller.getThemeColors().textStyles.get();
    }

    /**
     * A long press extends an existing selection. Otherwise it follows a reference or dictionary
     * link, but only when the tap-panel action is not doNothing and a long-press link is also
     * found within 10 pixels.
     */
    @Override
    public boolean onLongPress(int x, int y) {
        if (!super.onLongPress(x, y)) {
            SelectionType selection = this.getSelection();
            if (selection != SelectionType.None) {
                this.handleSelection(selection, x, y);
            } else {
                LinkSpan link = this.getLinkAt();
                if (link != null) {
                    LinkTarget target = link.getTarget();
                    if ((target instanceof ReferenceLink || target instanceof DictionaryLink) && this.controller.tapPanelAction.get() != TapPanelAction.doNothing) {
                        link = this.findLink(x, y, 10, LinkSpan.LONG_PRESS);
                        if (link != null) {
                            target = link.getTarget();
                            if (target instanceof ReferenceLink || target instanceof DictionaryLink) {
                                this.followLink(link);
                                this.controller.getWindow().clearSelection();
                                this.controller.getWindow().repaint();
                            }
                        }
                    }
                }
            }
        }

        return true;
    }

    @Override
    public BackgroundConfig getSelectionStyle() {
        return this.controller.getThemeColors().selectionStyles.get();
    }

    /**
     * Returns true when the press is consumed here: by the base handler, by a pending curl turn,
     * or by a selection panel being shown. It also returns true for a dictionary link when the
     * tap-panel action opens the dictionary, and for an image link when image taps open the image
     * view. Every other link, or no link, returns false.
     */
    @Override
    public boolean onHyperlinkPress(int x, int y) {
        boolean handled = true;
        if (!super.onHyperlinkPress(x, y) && !this.consumeCurlTurn()) {
            if (this.getSelection() != SelectionType.None) {
                this.showSelectionPanel();
            } else {
                LinkSpan link = this.getLinkAt();
                if (link != null) {
                    LinkTarget target = link.getTarget();
                    if (target instanceof DictionaryLink) {
                        handled = this.controller.tapPanelAction.get() == TapPanelAction.openDictionary;
                    } else if (target instanceof ImageLink) {
                        handled = this.controller.imageTapAction.get() == ImageTapAction.openImageView;
                    } else {
                        handled = false;
                    }

                    if (handled) {
                        this.controller.runAction("processHyperlink");
                        return handled;
                    }
                }

                handled = false;
            }
        }

        return handled;
    }

    @Override
    public BackgroundConfig getLinkStyle() {
        return this.controller.getThemeColors().linkStyles.get();
    }

    /**
     * Vertical movement takes precedence: any non-zero dy decides between down and up, and dx is
     * used only when dy is zero. A zero swipe does nothing.
     */
    @Override
    public boolean onSwipe(int dx, int dy) {
        if (dx != 0 || dy != 0) {
            PageDirection direction;
            if (dy != 0) {
                if (dy > 0) {
                    direction = PageDirection.down;
                } else {
                    direction = PageDirection.up;
                }
            } else if (dx > 0) {
                direction = PageDirection.leftToRight;
            } else {
                direction = PageDirection.rightToLeft;
            }

            (new PageTurnAction(this.controller, direction)).execute(new Object[0]);
        }

        return true;
    }

    @Override
    public BackgroundConfig getHighlightStyle() {
        return this.controller.getThemeColors().highlightStyles.get();
    }

    @Override
    protected void showSelectionPanel() {
        super.showSelectionPanel();
        // The selection panel action runs only when the selection covers at least one counted
        // unit.
        if (this.getSelectionLength() > 0) {
            this.controller.runAction("selectionShowPanel");
        }
    }

    /**
     * The counter gets a range only for a non-empty selection; otherwise it is read without one.
     */
    public int getSelectionLength() {
        CountingTask counter = new CountingTask(this);
        if (!this.isSelectionEmpty()) {
            counter.setRange(this.getSelectionStart(), this.getSelectionEnd());
        }

        return counter.getCount();
    }

    @Override
    public int getLineSpacing() {
        return this.controller.lineSpacing.get();
    }

    @Override
    public ReadingTheme getCurlMode() {
        return (ReadingTheme) AppInstance.getInstance().animation.get();
    }

    public HeaderRenderer getHeader() {
        if (this.header == null) {
            this.header = new HeaderRenderer(this);
        }

        return this.header;
    }

    /**
     * The footer is created on first use, and the delayed redraw is scheduled only at that moment.
     */
    public FooterRenderer getFooter() {
        if (this.footer == null) {
            this.footer = new FooterRenderer(this);
            // The footer is drawn again every 15 seconds from when it is first created, so its
            // clock and battery stay current.
            this.controller.postDelayed(this.footer.redrawTask, 15000L);
        }

        return this.footer;
    }

    /**
     * Removes the purchase page's tap zone and empties its line lists before dropping it, so no
     * stale hot area keeps catching taps.
     */
    public synchronized void clearPurchase() {
        if (this.purchase != null) {
            this.getTapZones().removeZone(this.purchase.hotArea);
            this.purchase.footerLines.clear();
            this.purchase.titleLines.clear();
        }

        this.purchase = null;
    }

    /**
     * Called at the start of touch handlers: returns turnBlocked only when a turn is pending in
     * curl mode, then resets both flags, so each pending turn affects at most one touch event.
     */
    public synchronized boolean consumeCurlTurn() {
        boolean result = this.turnPending && this.getCurlMode() == ReadingTheme.curl ? this.turnBlocked : false;
        this.turnPending = false;
        this.turnBlocked = false;
        return result;
    }
}
