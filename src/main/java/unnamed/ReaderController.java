package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.ixneren.reader.ui.ReadActivity;
import com.ixneren.reader.ui.util.GlobalApp;

import java.util.HashMap;
import java.util.Map;

/**
 * The reader's controller: the reading-engine application object with the book's model, the page
 * view, the reader's options, the colour profiles and the actions that taps, keys and menus run
 * by id.
 */
public class ReaderController extends PlatformContext {
    private final Map<String, ThemeColors> profiles = new HashMap<String, ThemeColors>();
    private String profileName = "defaultLight";
    /**
     * Bound to the main looper, so tasks given to postDelayed run on the UI thread whichever
     * thread posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BookModel bookModel;
    public EmptyPages pageView;
    public final BooleanSetting doubleTapEnabled = new BooleanSetting("Options", "EnableDoubleTap", false);
    public final BooleanSetting brightnessEnabled = new BooleanSetting("LookNFeel", "AdjustBrightness", true);
    public final BooleanSetting curlEnabled = new BooleanSetting("Scrolling", "Curl", true);
    public final BooleanSetting linkNavigation = new BooleanSetting("Options", "NavigateAllWords", false);
    public final IntSetting paddingTop = new IntSetting("Options", "LeftMargin", 0, 100, 20);
    public final IntSetting lineSpacing = new IntSetting("Options", "RightMargin", 0, 100, 20);
    public final IntSetting topInset = new IntSetting("Options", "TopMargin", 0, 100, 10);
    public final IntSetting bottomInset = new IntSetting("Options", "BottomMargin", 0, 100, 10);
    public final IntSetting pageCount = new IntSetting("Options", "ScrollbarType", 0, 3, 0);
    public final EnumSetting tapPanelAction = new EnumSetting("Options", "WordTappingAction", TapPanelAction.doNothing);
    public final EnumSetting imageTapAction = new EnumSetting("Options", "ImageTappingAction", ImageTapAction.doNothing);
    public final KeyValueStore textFont = new KeyValueStore("Style", "Base:fontFamily", "sans-serif");
    /** Whether the reading progress is shown; the book's plug-in shows it when it opens a book. */
    public final BooleanSetting progress = new BooleanSetting("Options", "ShowProgress", false);

    /**
     * The page view exists before any action is registered. Each page-turn pair takes true for
     * forward and false for backward.
     */
    public ReaderController(ReadActivity activity) {
        pageView = new EmptyPages(this);
        addAction("nextPage", new ForwardPageAction(this, true));
        addAction("previousPage", new ForwardPageAction(this, false));
        // The volume-key ids use the variant that turns only when not busy.
        addAction("volumeKeyScrollForward", new ForwardPageIfNotBusyAction(this, true));
        addAction("volumeKeyScrollBackward", new ForwardPageIfNotBusyAction(this, false));
        addAction("17K_pay_single_chapter", new SendReportAction(this));
        addAction("screenOrientationPortrait", new OrientationTask(activity, this, "portrait"));
        addAction("screenOrientationLandscape", new OrientationTask(activity, this, "landscape"));
        addAction("toggleFullScreen", new ToggleFullScreenAction(this));
    }

    @Override
    public ReadActivity getActivity() {
        return (ReadActivity) AppHost.getInstance().getActivity();
    }

    public GlobalApp getContext() {
        return GlobalApp.getInstance();
    }

    public EmptyPages getReader() {
        return pageView;
    }

    /**
     * State is refreshed after the swap, so it reflects the new view.
     */
    public void setPageView(EmptyPages view) {
        pageView = view;
        refreshState();
    }

    /**
     * Opens the book: its plug-in builds the model, which the page view then shows at the book's
     * stored position.
     */
    public void openBook(BookInfo2 book) throws ApiException {
        // create may return null. Then nothing is laid out or jumped to, but the state is still
        // refreshed.
        bookModel = BookModel.create(book);
        if (bookModel != null) {
            // Layout comes first so the jump to the saved place lands in laid-out text.
            pageView.onLayoutChanged(bookModel.getTextModel());
            SavedPosition position = book.getSavedPosition();
            if (position != null)
                pageView.jumpTo(position.paragraph, position.word, position.charIndex);
        }
        refreshState();
    }

    /** Keeps the place at the top of the page, with its chapter, as the book's stored position. */
    public void storePosition() {
        // Only a ReaderSession has a chapter manager. With no model, another source, or no current
        // chapter, nothing is saved.
        ChapterManager manager = bookModel == null || !(bookModel.source instanceof ReaderSession) ? null
                : ((ReaderSession) bookModel.source).getChapterManager();
        if (manager == null || manager.getCurrentChapter() == null)
            return;
        PageState start = pageView.getPageState();
        SavedPosition position = new SavedPosition(start.getChapterIndex(), start.getPageOffset(), start.getLineOffset());
        // Needed because ReaderSession persists only positions that carry a chapter id.
        position.chapterId = manager.getCurrentChapter().getName();
        bookModel.source.savePosition(position);
    }

    /** Switches to the named colour profile (day or night). */
    public void setColorProfile(String profileName) {
        // Only the name changes here; getThemeColors creates that profile's colours on first use.
        this.profileName = profileName;
    }

    public String getColorProfile() {
        return profileName;
    }

    public ThemeColors getThemeColors() {
        // Default colours are created once per name and kept, so changes to the returned object
        // last for that profile.
        ThemeColors colors = profiles.get(profileName);
        if (colors == null) {
            colors = new ThemeColors();
            profiles.put(profileName, colors);
        }
        return colors;
    }

    public ViewWidget getWindow() {
        return AppHost.getInstance().getViewWidget();
    }

    /**
     * Drops what was laid out of the page, so that it is laid out again with the new style.
     */
    public void invalidate() {
        getWindow().refresh();
    }

    public void runAction(String actionId) {
        runAction(actionId, new Object[0]);
    }

    /** Runs a tap zone's action with the tap's point, and the zone's tag when it has one. */
    public void dispatchTap(String actionId, int x, int y, Object tag) {
        // Params are x and y, then the tag only when it is non-null. An action therefore finds a
        // tag at index 2 only when the array has length 3.
        runAction(actionId, tag == null ? new Object[]{x, y} : new Object[]{x, y, tag});
    }

    /** Runs the task every period, the first time one period from now. */
    public void postDelayed(final Runnable task, final long periodMillis) {
        // The task reposts itself after each run and repeats with no end. A task that throws stops
        // the chain, because the repost comes after it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                task.run();
                handler.postDelayed(this, periodMillis);
            }
        }, periodMillis);
    }

    /** The battery level, from 0 to 100. */
    public int getBackgroundIndex() {
        // 100 when there is no window.
        return window == null ? 100 : window.getState();
    }
}
