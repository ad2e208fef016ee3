/*
 * Upgrades the database from a stored version to version 19. Every migration step from that
 * version onward runs inside one transaction, then the file is compacted and the new version is
 * recorded.
 */
package unnamed;

class DatabaseUpgradeTask implements Runnable {
	final DatabaseHelper database;
	final int fromVersion;

	DatabaseUpgradeTask(DatabaseHelper database, int fromVersion) {
		this.database = database;
		this.fromVersion = fromVersion;
	}

	@Override
	public void run() {
		database.db.beginTransaction();
		try {
			// 从旧版本依次执行后续所有迁移步骤
			switch (this.fromVersion) {
			// With no break, fromVersion 16 runs steps 16, 17 and 18. A version outside 0 to 18
			// runs no step but is still stamped 19.
			case 0:
				database.migrateStep0();
			case 1:
				database.migrateStep1();
			case 2:
				database.migrateStep2();
			case 3:
				database.migrateStep3();
			case 4:
				database.migrateStep4();
			case 5:
				database.migrateStep5();
			case 6:
				database.migrateStep6();
			case 7:
				database.migrateStep7();
			case 8:
				database.migrateStep8();
			case 9:
				database.migrateStep9();
			case 10:
				database.migrateStep10();
			case 11:
				database.migrateStep11();
			case 12:
				database.migrateStep12();
			case 13:
				database.migrateStep13();
			case 14:
				database.migrateStep14();
			case 15:
				database.migrateStep15();
			case 16:
				database.migrateStep16();
			case 17:
				database.migrateStep17();
			case 18:
				database.migrateStep18();
			}
			// All steps commit together. An exception skips the commit and rolls them back.
			database.db.setTransactionSuccessful();
		} finally {
			database.db.endTransaction();
		}
		// VACUUM runs after endTransaction because SQLite refuses to run it inside a transaction.
		database.db.execSQL("VACUUM");
		// The version is set only after the steps and VACUUM succeed. An exception from either
		// leaves the old version in place, so the upgrade runs again.
		database.db.setVersion(19);
	}
}
