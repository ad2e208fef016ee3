/*
 * Replaces the recent-books table with the given ids. It deletes every row, then inserts each id
 * in list order through the helper's prepared statement.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

class RecentBooksRewriteTask implements Runnable {
	final DatabaseHelper owner;
	final List bookIds;

	RecentBooksRewriteTask(DatabaseHelper databaseHelper, List list) {
		this.owner = databaseHelper;
		this.bookIds = list;
	}

	@Override
	public void run() {
		owner.db.delete("RecentBooks", null, null);
		Iterator iterator = this.bookIds.iterator();
		while (true) {
			if (!iterator.hasNext()) {
				return;
			}
			// Each element must be a Long. Rebinding index 1 lets one statement serve every
			// insert.
			long bookId = ((Long) iterator.next()).longValue();
			owner.recentBookInsert.bindLong(1, bookId);
			owner.recentBookInsert.execute();
		}
	}
}
