package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixneren.reader.ui.util.GlobalApp;

/**
 * An online book open in the reader: its chapter file and the manager that loads its chapters.
 */
public class ReaderSession extends BookInfo2 {
	private ChapterManager manager;

	public ReaderSession(ChapterItem file, String title) {
		super(file, title);
	}

	public ChapterManager getChapterManager() {
		return manager;
	}

	public void setManager(ChapterManager manager) {
		this.manager = manager;
	}

	public String getBookId() {
		return ((ChapterItem) file).getBookId();
	}

	public String getBookName() {
		return getTitle();
	}

	/** The place last read in the book, kept for it across starts, or null before any. */
	@Override
	public SavedPosition getSavedPosition() {
		// A position held in memory wins over the stored one.
		if (super.getSavedPosition() != null)
			return super.getSavedPosition();
		// Stored as chapterId,paragraph,word,charIndex. For example "c7,12,3,40" gives chapter c7,
		// paragraph 12, word 3, character 40. A missing entry or fewer than four fields gives
		// null.
		String[] place = places().getString(getBookId(), "").split(",");
		if (place.length < 4)
			return null;
		// A field that is not a number throws NumberFormatException.
		SavedPosition position = new SavedPosition(Integer.parseInt(place[1]), Integer.parseInt(place[2]), Integer.parseInt(place[3]));
		position.chapterId = place[0];
		return position;
	}

	@Override
	public void savePosition(SavedPosition position) {
		super.savePosition(position);
		// Only positions with a chapter id are persisted, under the book id. commit writes
		// synchronously on the calling thread.
		if (position != null && position.chapterId != null)
			places().edit().putString(getBookId(), position.chapterId + "," + position.paragraph + "," + position.word + ","
					+ position.charIndex).commit();
	}

	/**
	 * One private preferences file, "positions", holds every book's place.
	 */
	private static SharedPreferences places() {
		return GlobalApp.getInstance().getSharedPreferences("positions", Context.MODE_PRIVATE);
	}
}
