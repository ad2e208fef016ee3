/*
 * Shows a book's chapter directory as a list with a seek bar for jumping through it. open records
 * the book and the chapter to highlight, and when book data is present starts a
 * ChapterDirectoryTask that is handed this view. The static methods that take the view as an
 * argument let other classes read and replace its private state (chapters, items, options,
 * position) and call refresh to rebuild the list. updateChapterList builds a ChapterAdapter from
 * chapters and options, marks and selects the row for the current chapter, and sizes the seek bar
 * to the adapter's row count.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import com.ixneren.reader.R;

import com.ixneren.reader.ui.ChapterContentActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.BookEntity;
import unnamed.BookInfo;
import unnamed.Catalog;
import unnamed.ChapterAdapter;
import unnamed.ChapterDirectoryTask;
import unnamed.ChapterListItemClickListener;
import unnamed.ChapterPreloadTask;
import unnamed.ChapterScrollListener2;
import unnamed.ChapterSeekBarListener2;
import unnamed.Point;
import unnamed.ShelfEntry;
import unnamed.ShelfType;

public class ChapterContentView extends LinearLayout {

  AppPrefs prefs;
  private ChapterContentActivity activity;
  private Point options;
  private String bookId;
  private String chapterId;
  private String chapterName;
  private String bookName;
  private BookEntity bookInfo;
  /**
   * Source list for the adapter; inside this class it is assigned only through setChapters.
   */
  private List chapters;
  private List items;
  /**
   * Stored and read only through setPosition and getPosition; none of this class's own methods use
   * it.
   */
  private int position;
  private ListView listView;
  private SeekBar seekBar;

  /**
   * Only this constructor records the activity, which getActivity and updateChapterList pass on;
   * the XML constructor leaves it null.
   */
  public ChapterContentView(ChapterContentActivity activity) {
    super(activity);
    // Starts as an empty list so items is non-null until setItems replaces it.
    this.items = new ArrayList();
    this.prefs = null;
    this.activity = activity;

    initViews();
  }

  public ChapterContentView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.items = new ArrayList();
    this.prefs = null;

    initViews();
  }

  public static ChapterContentActivity getActivity(
      ChapterContentView v) {
    return v.activity;
  }

  public static List flatten(ChapterContentView v, List catalogs) {
    return v.flattenChapters(catalogs);
  }

  public static String getBookId(ChapterContentView v) {
    return v.bookId;
  }

  /**
   * Returns the stored value so callers can use it the way they would use an assignment
   * expression.
   */
  public static int setPosition(ChapterContentView v, int pos) {
    v.position = pos;
    return v.position;
  }

  public static int getPosition(ChapterContentView v) {
    return v.position;
  }

  public static List getChapters(ChapterContentView v) {
    return v.chapters;
  }

  /**
   * Lets outside code rebuild the list after replacing chapters or options through the setters.
   */
  public static void refresh(ChapterContentView v) {
    v.updateChapterList();
  }

  public static List setItems(ChapterContentView v, List items) {
    v.items = items;
    return items;
  }

  public static Point setOptions(ChapterContentView v, Point options) {
    v.options = options;
    return options;
  }

  public static String getBookName(ChapterContentView v) {
    return v.bookName;
  }

  public static List setChapters(ChapterContentView v, List chapters) {
    v.chapters = chapters;
    return chapters;
  }

  public static Intent createIntent(ChapterContentView v, String key) {
    return v.buildIntent(key);
  }

  public static ListView getListView(ChapterContentView v) {
    return v.listView;
  }

  public static SeekBar getSeekBar(ChapterContentView v) {
    return v.seekBar;
  }

  /**
   * Wraps a ShelfEntry keyed by key and typed as a book directory entry, plus bookInfo when known,
   * in a Bundle under "ChapterIntent". The flags start the target in a new task and clear
   * activities above an existing instance. No component or action is set here.
   */
  private Intent buildIntent(String key) {
    ShelfEntry entry = new ShelfEntry();
    entry.setKey(key);
    entry.setType(ShelfType.ST_BOOKDIRECTORY);
    Bundle bundle = new Bundle();
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    if (this.bookInfo != null)
      entry.setEntity(this.bookInfo);
    bundle.putSerializable("ChapterIntent", entry);
    intent.putExtras(bundle);
    return intent;
  }

  /**
   * Each catalog contributes itself as a header entry only when there are two or more catalogs,
   * followed by its chapters. For example, catalogs A (chapters a1, a2) and B (chapter b1) give
   * [A, a1, a2, B, b1], while a lone catalog A gives just [a1, a2]. A null list gives an empty
   * result.
   */
  private List flattenChapters(List catalogs) {
    List chapters = new ArrayList();
    if (catalogs != null) {
      int i = 0;
      int len = catalogs.size();
      while (i < len) {
        Catalog catalog = (Catalog)catalogs.get(i);

        if (catalogs.size() > 1)
          chapters.add(catalog);
        chapters.addAll(catalog.getChapters());

        i++;
      }
    }

    return chapters;
  }

  /**
   * Must run in both constructors before anything else, because open, updateChapterList and the
   * accessors rely on listView and seekBar being set. Each listener is handed this view.
   */
  private void initViews() {
    LayoutInflater.from(getContext()).inflate(R.layout.chapter_content_view, this);

    this.listView = ((ListView)findViewById(R.id.chapter_content_list));
    this.listView.setOnItemClickListener(new ChapterListItemClickListener(this));

    this.seekBar = ((SeekBar)findViewById(R.id.chapter_content_seek));
    this.seekBar.setOnSeekBarChangeListener(new ChapterSeekBarListener2(this));

    this.listView.setOnScrollListener(new ChapterScrollListener2(this));
  }

  /**
   * A null bookInfo stores the arguments but starts no fetch, so the list keeps whatever it showed
   * before. The task receives the book id as its single argument.
   */
  public void open(String bookId, String chapterId, String chapterName, BookEntity bookInfo) {
    this.bookId = bookId;
    this.chapterId = chapterId;
    this.chapterName = chapterName;
    this.bookInfo = bookInfo;
    // Taken from bookInfo, and null when no book data was given.
    this.bookName = this.bookInfo != null ? this.bookInfo.getBookId() : null;

    if (bookInfo != null) {
      ChapterDirectoryTask task = new ChapterDirectoryTask(this, null);
      task.execute(new String[] { bookInfo.getBookId() });
    }
  }

  private void updateChapterList() {
    ChapterAdapter adapter = new ChapterAdapter(this.activity, this.chapters, false, this.options);

    this.listView.setAdapter(adapter);

    List items = adapter.getItems();

    // Matching runs only when a chapter id was supplied, and the loop stops at the first matching
    // row.
    if ((this.chapterId != null) && (items.size() > 0) && (items != null)) {
      for (int i = 0; i < items.size(); i++) {
        // Only BookInfo rows are considered; every other row type is skipped.
        if ((items.get(i) instanceof BookInfo)) {
          BookInfo item = (BookInfo)items.get(i);

          // A row matches first by chapterName against getFirstChapter, then by chapterId against
          // getName. The matched row's publisher text becomes a "reading…" marker and the list
          // scrolls to it.
          if ((this.chapterName != null) && (this.chapterName.equals(item.getFirstChapter()))) {
            item.setPublisher("阅读中..");
            this.listView.setSelection(i);

            break;
          }
          if ((item.getName() != null) && (item.getName().equals(this.chapterId))) {
            item.setPublisher("阅读中..");
            this.listView.setSelection(i);

            break;
          }
        }
      }

    }
    // Gives the seek bar one step per adapter row, including any catalog headers from
    // flattenChapters.
    this.seekBar.setMax(adapter.getCount());
  }

  /**
   * Starts a ChapterPreloadTask that is handed this view; no book id is passed to it.
   */
  public void startPreload() {
    ChapterPreloadTask task = new ChapterPreloadTask(this, null);
    task.execute(new String[] { "" });
  }
}
