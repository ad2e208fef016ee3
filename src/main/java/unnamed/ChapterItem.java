package unnamed;

/**
 * The file of an online book's chapter, as the reading engine opens it: the chapter text under
 * the book's folder, with extension 17kTN so that the 17K format reads it. It carries what the
 * reader was started with: the book, the chapter and any bookmark.
 */
public class ChapterItem extends FontFace {
	private final ShelfEntry entry;

	public ChapterItem(ShelfEntry entry) {
		// The path is fixed when the item is built. Example: book 42, key 7 gives
		// bookDir/42/7.17kTN.
		super(AppConfig.bookDir + "/" + entry.getBookId() + "/" + entry.getKey() + ".17kTN");
		this.entry = entry;
	}

	public String getBookId() {
		return entry.getBookId();
	}

	public String getChapterId() {
		return entry.getKey();
	}

	public BookMark getBookMark() {
		return entry.getListener();
	}

	public BookEntity getBookEntity() {
		return entry.getEntity();
	}

	/**
	 * A bookmark, or no chapter given (the book opened from the shelf or its introduction), opens
	 * the book where its position was stored.
	 */
	public boolean isUsingStoredPosition() {
		return getBookMark() != null || entry.getKey() == null || entry.getKey().length() == 0;
	}

	/** The bookmark's place, or null to start at the chapter's beginning. */
	public SavedPosition getPosition() {
		BookMark mark = getBookMark();
		// The bookmark's paragraph, word and character indexes are cast to int for the position.
		return mark == null ? null : new ParagraphPosition((int) mark.getParagraph(), (int) mark.getWord(), (int) mark.getCharIdx());
	}
}
