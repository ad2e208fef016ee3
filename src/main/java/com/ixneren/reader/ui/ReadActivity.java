/*
 * Runs the reading screen over a ReaderController. onCreate takes the book from the intent (a
 * ShelfEntry extra, or else the intent's data path as a local file) and registers the controller
 * action that toggles the menu. It then reapplies the saved settings, goes full screen, wires the
 * menu bar and settings grid, registers two handlers on MessageBus and opens the book under a wait
 * dialog. Listeners reach the activity's state through the static accessors and the static
 * activity field. onPause stores the reading position and restores the screen timeout that
 * onResume set; onDestroy unregisters the handlers.
 */
package com.ixneren.reader.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixneren.reader.R;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidActivity;

import java.io.File;

import unnamed.AddToShelfDialogListener;
import unnamed.ApiException;
import unnamed.BookEntity;
import unnamed.AppHost;
import unnamed.BookInfo;
import unnamed.BookInfo2;
import unnamed.BookMark;
import unnamed.BookReaderDbHelper;
import unnamed.ChapterItem;
import unnamed.ChapterSeekListener;
import unnamed.DialogUtil;
import unnamed.DismissTouchListener;
import unnamed.FontFace;
import unnamed.FontSizeClickListener;
import unnamed.MessageBus;
import unnamed.NextChapterClickListener;
import unnamed.NightModeClickListener;
import unnamed.PaymentResultHandler2;
import unnamed.PageState;
import unnamed.PreviousChapterClickListener;
import unnamed.ReadKeyListener;
import unnamed.ReadMessageHandler;
import unnamed.ReadMenuClickListener;
import unnamed.ReadMenuClickListener2;
import unnamed.ReadProgressListener;
import unnamed.ReadSettings;
import unnamed.ReadSettingsAdapter;
import unnamed.ReadSwitchListener;
import unnamed.ReaderCommand;
import unnamed.ReaderController;
import unnamed.ReaderSession;
import unnamed.ReaderContext;
import unnamed.ScreenTimeoutManager;
import unnamed.ShelfEntry;
import unnamed.ShelfType;
import unnamed.WallpaperClickListener;

/**
 * The reading screen. It is started with the book to read as a ShelfEntry under the
 * "ChapterIntent" extra, makes the reader's controller and opens the book's chapter on its page.
 * The centre of the page or the menu key shows the menu: the top bar (shelf, bookmark, chapter
 * download), the grid of settings and the panels it opens (font size, style, brightness, jump).
 */
public class ReadActivity extends ZLAndroidActivity {
    /** The reading screen that is open, for the tasks that report back to it. */
    public static ReadActivity activity;
    /** The tag of the wallpaper that is chosen in the style panel. */
    public static String selectedWallpaperTag = "selected";
    /**
     * Set once in onCreate, from the extra or from the data path; onKeyDown looks the book up by
     * its id.
     */
    private ShelfEntry entry;
    private ReaderController controller;
    private ReadSettings settings;
    private View menu;
    private GridView menuGrid;
    /**
     * The panel popup last shown by showSettingPanel, null until the first panel opens.
     */
    private PopupWindow popup;
    /**
     * Both handlers are final, so the instances registered in onCreate are the same ones
     * unregistered in onDestroy.
     */
    private final Handler paymentHandler = new PaymentResultHandler2(this);
    private final Handler messageHandler = new ReadMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new reading screen replaces the static reference, so it points at the latest one
        // created.
        activity = this;
        entry = (ShelfEntry) getIntent().getSerializableExtra("ChapterIntent");
        // A text file that another app hands on to view opens as a local file, by its path.
        if (entry == null) {
            // With no ShelfEntry extra the intent must carry a data Uri; its path becomes both the
            // book id and the shelf key.
            File file = new File(getIntent().getData().getPath());
            BookEntity book = new BookEntity();
            book.setBookId(file.getPath());
            book.setTitle(file.getName());
            entry = new ShelfEntry();
            entry.setType(ShelfType.ST_LOCALFILE);
            entry.setKey(file.getPath());
            entry.setEntity(book);
        }
        setTitle(entry.getTitle());
        setContentView(R.layout.read_main);
        controller = new ReaderController(this);
        // toggleMenu reads menu, which is assigned further down, so this action must not run
        // before onCreate reaches that line.
        controller.addAction("hide_or_show_read_menu", new ReaderCommand(controller) {
            @Override
            protected void execute(Object... params) {
                toggleMenu();
            }
        });
        settings = new ReadSettings(this);
        // The saved reading settings: the wallpaper with its text colour, the volume keys, the
        // orientation and the brightness.
        settings.setBackground(settings.getBackground());
        settings.setKeyFlip(settings.isKeyFlip());
        settings.setOrientation(settings.getOrientation());
        // With automatic light the window's brightness override is cleared; otherwise the level
        // kept in AppHost is applied.
        if (settings.isAutoReadLight())
            applySystemBrightness(this);
        else
            applyBrightness(this, getConfig().brightness.get());

        enterFullScreen();
        menu = findViewById(R.id.read_menu);
        // toggleMenu gives the menu focus when it shows, so this listener gets the keys while the
        // menu is up.
        menu.setOnKeyListener(new ReadKeyListener(this));
        ImageView shelf = (ImageView) findViewById(R.id.read_menu_shelf);
        ImageView bookmark = (ImageView) findViewById(R.id.read_menu_bookmark);
        ImageView chapters = (ImageView) findViewById(R.id.read_menu_chapters);
        // One listener instance serves all three bar buttons and holds each of their views.
        ReadMenuClickListener barListener = new ReadMenuClickListener(this, shelf, bookmark, chapters);
        shelf.setOnClickListener(barListener);
        bookmark.setOnClickListener(barListener);
        chapters.setOnClickListener(barListener);
        menuGrid = (GridView) findViewById(R.id.read_menu_grid);
        menuGrid.setAdapter(new ReadSettingsAdapter(this));
        menuGrid.setOnItemClickListener(new ReadMenuClickListener2(this));
        // Paired with the unregister calls in onDestroy.
        MessageBus.register(paymentHandler);
        MessageBus.register(messageHandler);

        // A local file is opened by its path, an online book at its chapter.
        final BookInfo2 book = entry.type == ShelfType.ST_LOCALFILE ? new BookInfo2(FontFace.find(entry.getKey()), entry.getTitle())
                : new ReaderSession(new ChapterItem(entry), entry.getTitle());
        // An ApiException from openBook is only printed, and the screen is not closed.
        DialogUtil.runWithWait("loadingBook", new Runnable() {
            @Override
            public void run() {
                try {
                    controller.openBook(book);
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        }, this);
    }

    @Override
    protected void onDestroy() {
        MessageBus.unregister(paymentHandler);
        MessageBus.unregister(messageHandler);
        super.onDestroy();
    }

    /** While the reader is shown, the screen goes off after the reading settings' timeout. */
    @Override
    protected void onResume() {
        super.onResume();
        ScreenTimeoutManager.applyTimeout(this);
    }

    @Override
    protected void onPause() {
        // Undoes the timeout applied in onResume, so that timeout holds only while the reader is
        // in front.
        ScreenTimeoutManager.restoreTimeout(this);
        // The place read to is kept for the book, which opens there again from the shelf.
        controller.storePosition();
        super.onPause();
    }

    /**
     * The shared AppHost, which holds the brightness level read in onCreate and in the brightness
     * panel.
     */
    public static AppHost getConfig() {
        return AppHost.getInstance();
    }

    public static ReadSettings getSettings(ReadActivity activity) {
        return activity.settings;
    }

    public static GridView getMenuGrid(ReadActivity activity) {
        return activity.menuGrid;
    }

    public static PopupWindow getPopup(ReadActivity activity) {
        return activity.popup;
    }

    /**
     * The menu counts as showing only when VISIBLE; setMenuShowing hides it with GONE, so it then
     * takes no layout space.
     */
    public static boolean isMenuShowing(ReadActivity activity) {
        return activity.menu.getVisibility() == View.VISIBLE;
    }

    public static void setMenuShowing(ReadActivity activity, boolean showing) {
        activity.menu.setVisibility(showing ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the menu; the status bar shows with it. */
    public void toggleMenu() {
        // The visibility is flipped first and then read back, so focus is requested only when the
        // menu has just appeared. Every call also flips full screen, so the two stay in step only
        // if they start in step.
        setMenuShowing(this, !isMenuShowing(this));
        if (isMenuShowing(this))
            menu.requestFocus();
        controller.runAction("toggleFullScreen");
    }

    public void hideMenu() {
        // Does nothing when the menu is already hidden, so full screen is left as it is.
        if (isMenuShowing(this))
            toggleMenu();
    }

    /** Shows one of the menu's panels: "fontstyle", "style", "brightness" or "jump". */
    public static void showSettingPanel(ReadActivity activity, String name) {
        // Inflated with no parent, since the PopupWindow below becomes its container.
        View panelLayout = activity.getLayoutInflater().inflate(R.layout.read_panel, null);
        ViewGroup content = (ViewGroup) panelLayout.findViewById(R.id.read_panel_content);
        panelLayout.findViewById(R.id.read_panel_outside).setOnTouchListener(new DismissTouchListener(activity));
        // Any name other than the first three opens the jump panel.
        if ("fontstyle".equals(name)) {
            // Inflating with a root attaches the panel to content and returns content, so the
            // lookups below search that slot.
            View panel = activity.getLayoutInflater().inflate(R.layout.read_font_panel, content);
            TextView size = (TextView) panel.findViewById(R.id.screen_set_fontsize_text);
            // The label is the fixed text followed by the current size from ReaderContext's
            // reading style.
            size.setText("当前字号：" + ReaderContext.getInstance().getReadingStyle().fontSize.get());
            FontSizeClickListener listener = new FontSizeClickListener(activity, size);
            panel.findViewById(R.id.screen_set_fontsize_minus).setOnClickListener(listener);
            panel.findViewById(R.id.screen_set_fontsize_plus).setOnClickListener(listener);
        } else if ("style".equals(name)) {
            View panel = activity.getLayoutInflater().inflate(R.layout.read_style_panel, content);
            ImageView dayNight = (ImageView) panel.findViewById(R.id.read_style_daynight);
            dayNight.setOnClickListener(new NightModeClickListener(activity, dayNight));
            ImageView wallpaperDefault = (ImageView) panel.findViewById(R.id.read_wallpaper_default);
            ImageView wallpaper1 = (ImageView) panel.findViewById(R.id.read_wallpaper_1);
            ImageView wallpaper2 = (ImageView) panel.findViewById(R.id.read_wallpaper_2);
            ImageView wallpaper3 = (ImageView) panel.findViewById(R.id.read_wallpaper_3);
            ImageView wallpaper4 = (ImageView) panel.findViewById(R.id.read_wallpaper_4);
            ImageView[] wallpapers = {wallpaperDefault, wallpaper1, wallpaper2, wallpaper3, wallpaper4};
            // The same listener is set on all five wallpapers; it gets the array and also each
            // view as its own argument.
            WallpaperClickListener listener = new WallpaperClickListener(activity, wallpaper1, wallpapers, wallpaper4, wallpaper2, wallpaperDefault, wallpaper3);
            for (ImageView wallpaper : wallpapers)
                wallpaper.setOnClickListener(listener);
        } else if ("brightness".equals(name)) {
            View panel = activity.getLayoutInflater().inflate(R.layout.read_brightness_panel, content);
            SeekBar level = (SeekBar) panel.findViewById(R.id.read_brightness_seek);
            CheckBox system = (CheckBox) panel.findViewById(R.id.read_brightness_system);
            // The seek bar starts at the stored level and the check box at the automatic-light
            // flag, both before their listeners are set, so these first values pass through no
            // listener.
            level.setProgress(getConfig().brightness.get());
            system.setChecked(activity.settings.isAutoReadLight());
            level.setOnSeekBarChangeListener(new ReadProgressListener(activity, system));
            system.setOnCheckedChangeListener(new ReadSwitchListener(activity));
        } else {
            View panel = activity.getLayoutInflater().inflate(R.layout.read_jump_panel, content);
            SeekBar chapters = (SeekBar) panel.findViewById(R.id.read_jump_seek);
            // The session is null when no book model is loaded; the progress is set only when
            // there is a session with a chapter manager, and otherwise the seek bar keeps its
            // layout value.
            ReaderSession session = activity.controller.bookModel == null ? null : (ReaderSession) activity.controller.bookModel.source;
            if (session != null && session.getChapterManager() != null)
                chapters.setProgress(session.getChapterManager().getProgressPercent());
            chapters.setOnSeekBarChangeListener(new ChapterSeekListener(activity, (TextView) panel.findViewById(R.id.read_jump_hint)));
            panel.findViewById(R.id.read_jump_previous).setOnClickListener(new PreviousChapterClickListener(activity, chapters));
            panel.findViewById(R.id.read_jump_next).setOnClickListener(new NextChapterClickListener(activity, chapters));
        }
        // Any panel already up is dismissed so that only one popup shows; the new one fills the
        // window and is focusable, which is the last constructor argument.
        if (activity.popup != null)
            activity.popup.dismiss();
        activity.popup = new PopupWindow(panelLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Anchored to main_view's window and placed at the bottom; with MATCH_PARENT size it
        // covers the screen.
        activity.popup.showAtLocation((View) activity.findViewById(R.id.main_view), Gravity.BOTTOM, 0, 0);
    }

    /** Marks the chosen wallpaper with the tag, and only that one as selected. */
    public void selectWallpaper(ImageView[] wallpapers, String tag, ImageView chosen) {
        // Compares by reference: with wallpapers {d, w1, w2, w3, w4} and chosen w2, only w2 is
        // selected and gets the tag, and the other four are deselected with a null tag.
        for (ImageView wallpaper : wallpapers) {
            wallpaper.setSelected(wallpaper == chosen);
            wallpaper.setTag(wallpaper == chosen ? tag : null);
        }
    }

    /** Sets the window's brightness (1 to 100) and keeps it as the reader's level. */
    public static void applyBrightness(ReadActivity activity, int level) {
        getConfig().setBrightness(level);
    }

    public static void applySystemBrightness(ReadActivity activity) {
        // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting; the attributes
        // must be set on the window again to take effect.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(attributes);
    }

    public boolean isFullScreen() {
        return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public void enterFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void exitFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Keeps the place at the top of the page as a bookmark of the book. */
    public static void saveBookmark(ReadActivity activity) {
        ReaderController controller = activity.controller;
        // Only a ReaderSession source is bookmarked; with no book model, or any other source,
        // nothing is saved.
        if (controller.bookModel == null || !(controller.bookModel.source instanceof ReaderSession))
            return;
        ReaderSession session = (ReaderSession) controller.bookModel.source;
        BookInfo chapter = session.getChapterManager().getCurrentChapter();
        PageState start = controller.pageView.getPageState();
        // Newlines are dropped and the ends trimmed, and Math.min keeps substring in range: a
        // 25-char text is kept whole, and a 100-char text is cut to its first 40.
        String text = controller.pageView.getPageText().replace("\n", "").trim();
        // The page state's chapter index, page offset and line offset fill the bookmark's
        // paragraph, word and charIdx fields, and the constructor stamps the current time.
        BookMark mark = new BookMark(session.getBookId(), session.getBookName(), chapter.getName(), chapter.getFirstChapter(),
                text.substring(0, Math.min(40, text.length())), start.getChapterIndex(), start.getPageOffset(), start.getLineOffset());
        // BookmarkDao.save inserts a new row, so saving at the same place twice gives two
        // bookmarks.
        BookReaderDbHelper.getInstance(activity.getApplicationContext()).bookMarkDao.save(mark);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reading settings screen changed the page-turn mode or orientation: show the menu's
        // labels and the page again.
        ((android.widget.BaseAdapter) menuGrid.getAdapter()).notifyDataSetChanged();
        controller.getWindow().repaint();
    }

    /** The menu key shows the menu; leaving a book that is not on the shelf first offers to add it. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed here and does not reach the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            toggleMenu();
            return true;
        }
        // readDao is the same BookshelfDao object as bookshelfDao. When findBook returns null, the
        // back key is consumed and the dialog's single listener handles both buttons; otherwise
        // the key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && BookReaderDbHelper.getInstance(this).readDao.findBook(entry.getBookId()) == null) {
            AddToShelfDialogListener listener = new AddToShelfDialogListener(this);
            new AlertDialog.Builder(this).setTitle("提示").setMessage("喜欢就加入书架吧！").setPositiveButton("确定", listener)
                    .setNegativeButton("取消", listener).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
