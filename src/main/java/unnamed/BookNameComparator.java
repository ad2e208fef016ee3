/*
 * Orders BookEntity objects by their getDownloadCount strings, ignoring case; the raw compare
 * casts both arguments and hands them to compareByName.
 */
package unnamed;

import java.util.Comparator;

class BookNameComparator implements Comparator {

	final BookRepository owner;

	BookNameComparator(BookRepository client) {
		owner = client;
	}

	@Override
	public int compare(Object object, Object object1) {
		return compareByName((BookEntity) object, (BookEntity) object1);
	}

	public int compareByName(BookEntity book1, BookEntity book2) {
		return book1.getDownloadCount().compareToIgnoreCase(book2.getDownloadCount());
	}
}
