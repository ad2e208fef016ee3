/*
 * Shows the chapter list of the book named by the "bookId" extra and marks the chapters already
 * bought. onCreate wires the views first, then starts ChapterDirParseTask with the id. The
 * listeners and the task read and change the private state only through the static accessors.
 * setChapters flattens the volumes into rows, bindChapters puts those rows into a ChapterAdapter,
 * and currentPosition is a row index shared by the seek bar and scroll listeners. Each row is
 * either a Catalog heading or a BookInfo chapter, so readers check the row type before casting.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.ixneren.reader.R;

import unnamed.ChapterSeekBarListener;
import unnamed.ChapterScrollListener;
import unnamed.ChapterDirClickListener;
import unnamed.ChapterDirParseTask;
import unnamed.ChapterAdapter;
import unnamed.AppConfig;
import unnamed.BookInfo;
import unnamed.Catalog;
import unnamed.ReaderLog;

/**
 * 已付费章节列表界面
 *
 */
public class PayedChapterActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private final List cachedChapters = new ArrayList();
	/**
	 * Starts empty rather than null, and setPaidChapters replaces the whole list.
	 */
	private List paidChapters = new ArrayList();
	private String bookId;
	/**
	 * Stays null until setChapters runs. findChapterIndex returns -1 in that state, while
	 * getCurrentChapter needs the list to be set.
	 */
	private List chapters;
	/**
	 * Row index into chapters, counting heading rows as well.
	 */
	private int currentPosition;
	private SeekBar seekBar;
	View backButton;
	private ListView chapterList;

	/*
	 * 供监听器与异步任务访问界面状态的方法
	 */
	public static int getCurrentPosition(PayedChapterActivity activity) {
		return activity.currentPosition;
	}

	/**
	 * Returns the stored value so a caller can use it in the same expression.
	 */
	public static int setCurrentPosition(PayedChapterActivity activity, int currentPosition) {
		activity.currentPosition = currentPosition;
		return currentPosition;
	}

	/** Keeps the volumes' chapters flattened, with a heading row for each volume of several. */
	public static List setChapters(PayedChapterActivity activity, List catalogList) {
		activity.chapters = activity.flattenChapters(catalogList);
		return activity.chapters;
	}

	public static ListView getChapterList(PayedChapterActivity activity) {
		return activity.chapterList;
	}

	public static List setPaidChapters(PayedChapterActivity activity, List paidChapters) {
		activity.paidChapters = paidChapters;
		return paidChapters;
	}

	public static SeekBar getSeekBar(PayedChapterActivity activity) {
		return activity.seekBar;
	}

	public static List flattenChaptersFor(PayedChapterActivity activity, List catalogList) {
		return activity.flattenChapters(catalogList);
	}

	public static String getBookId(PayedChapterActivity activity) {
		return activity.bookId;
	}

	public static void bindChaptersFor(PayedChapterActivity activity, List purchasedList) {
		activity.bindChapters(purchasedList);
	}

	public static List getChapters(PayedChapterActivity activity) {
		return activity.chapters;
	}

	/**
	 * The chapter at the current position, or null where that row is a volume heading or past the
	 * list.
	 */
	public static BookInfo getCurrentChapter(PayedChapterActivity activity) {
		// Only the upper bound is checked, so a position equal to or past the size gives null.
		Object row = activity.currentPosition < activity.chapters.size() ? activity.chapters.get(activity.currentPosition) : null;
		return row instanceof BookInfo ? (BookInfo) row : null;
	}

	public static BookInfo getSelectedChapter(PayedChapterActivity activity) {
		return getCurrentChapter(activity);
	}

	public static int findChapterIndex(PayedChapterActivity activity, BookInfo chapter) {
		// indexOf matches by equals and gives -1 when the chapter is absent.
		return activity.chapters == null ? -1 : activity.chapters.indexOf(chapter);
	}

	public static void setChapterIndex(PayedChapterActivity activity, int index) {
		activity.chapterList.setSelection(index);
	}

	/**
	 * 遍历章节信息列表
	 */
	private List flattenChapters(List catalogList) {
		// Two volumes of 3 and 2 chapters become [vol1, c1, c2, c3, vol2, c4, c5], 7 rows. A
		// single volume becomes just its chapters.
		ArrayList arraylist = new ArrayList();
		if (catalogList != null) {
			Catalog catalog;
			// The addAll sits in the loop's update clause, so it runs after the body and each
			// heading lands before its own chapters.
			for (Iterator iterator = catalogList.iterator(); iterator.hasNext(); arraylist
					.addAll(catalog.getChapters())) {
				catalog = (Catalog) iterator.next();
				// Headings are added only when there are several volumes. A null list gives an
				// empty result.
				if (catalogList.size() > 1) {
					arraylist.add(catalog);
				}
			}

		}
		return arraylist;
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		backButton = findViewById(R.id.public_button_back);
		backButton.setOnClickListener(this);
		
		chapterList = (ListView) findViewById(R.id.mulu_gv);
		chapterList.setOnItemClickListener(this);
		
		seekBar = (SeekBar) findViewById(R.id.mulu_bar);
		// The seek bar and scroll listeners get the activity and share currentPosition with it.
		seekBar.setOnSeekBarChangeListener(new ChapterSeekBarListener(this));
		chapterList.setOnScrollListener(new ChapterScrollListener(this));
		
		findViewById(R.id.mulu_0day_bt)
				.setOnClickListener(new ChapterDirClickListener(this));
	}
	
	/**
	 * 标记已购买的章节信息
	 */
	private void markPurchased(BookInfo bookInfo, List list, int i) {
		// A null purchased list leaves every chapter unmarked.
		if (list != null) {
			Iterator iterator = list.iterator();
			// Scans until a purchased entry has the same name, and returns without marking if none
			// does.
			do {
				if (!iterator.hasNext())
					return;
			} while (!((BookInfo) iterator.next()).getName().equals(
					bookInfo.getName()));
			// The publisher field is set to "已购买" (purchased) as the mark.
			bookInfo.setPublisher("已购买");
		}
	}

	/**
	 * 绑定章节列表，并标记已购买的章节
	 */
	private void bindChapters(List purchasedList) {
		// Built from chapters, so setChapters has to run before bindChaptersFor.
		ChapterAdapter chapteradapter = new ChapterAdapter(this, chapters, false);
		chapterList.setAdapter(chapteradapter);
		List values = chapteradapter.getItems();
		if (values.size() > 0 && values != null)
			for (int i = 0; i < values.size(); i++)
				if (values.get(i) instanceof BookInfo) {
					BookInfo bookinfo = (BookInfo) values.get(i);
					// Each chapter name is parsed as an integer, so a non-numeric name throws
					// NumberFormatException.
					markPurchased(bookinfo, purchasedList,
							Integer.valueOf(bookinfo.getName()).intValue());
				}

		// The max is the adapter's row count including headings, so a seek value maps to a row.
		seekBar.setMax(chapteradapter.getCount());
	}

	/**
	 * 响应返回按钮点击事件
	 */
	public void onClick(View view) {
		if (backButton == view)
			finish();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.dir);
		Intent intent = getIntent();
		// Views are wired before the parse task starts, so the list and seek bar already exist.
		initViews();
		bookId = intent.getStringExtra("bookId");
		// A missing or empty id starts no task, and the list stays empty.
		if (bookId != null && bookId.length() > 0) {
			// Logs the book's directory file path, for example bookDir/123/dir.ski for id 123.
			ReaderLog.logDebug(this, (new StringBuilder()).append(
					AppConfig.bookDir).append("/").append(bookId).append(
					"/dir.ski").toString());
			new ChapterDirParseTask(this, null).execute(new String[]{bookId});
		}
	}

	/**
	 * 响应章节列表条目点击事件
	 */
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Object obj = ((ChapterAdapter) parent.getAdapter()).getItem(position);
		// Heading rows are not BookInfo, so clicking one shows a toast asking to pick again.
		if (obj instanceof BookInfo) {
			BookInfo bookinfo = (BookInfo) obj;
			if (bookinfo == null || bookinfo.getName().equals("-1"));
		} else {
			Toast.makeText(this, "请重新选择章节信息！", 300).show();
			return;
		}
	}
}
