package unnamed;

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
}
