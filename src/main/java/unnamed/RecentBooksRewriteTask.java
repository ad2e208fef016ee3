package unnamed;

import java.util.Iterator;
import java.util.List;

class RecentBooksRewriteTask implements Runnable {
	final DatabaseHelper owner;
	final List bookIds;

	RecentBooksRewriteTask(DatabaseHelper paramDatabaseHelper, List paramList) {
		this.owner = paramDatabaseHelper;
		this.bookIds = paramList;
	}

	@Override
	public void run() {
		// Replaces the whole table, inserting ids in list order by rebinding parameter 1 of the
		// shared statement.
		owner.db.delete("RecentBooks", null, null);
		Iterator localIterator = this.bookIds.iterator();
		while (true) {
			if (!localIterator.hasNext()) {
				return;
			}
			long l = ((Long) localIterator.next()).longValue();
			owner.recentBookInsert.bindLong(1, l);
			owner.recentBookInsert.execute();
		}
	}
}
