/*
 * Runs a background loop that, every ten seconds, looks in AppConfig.implantDir for files whose
 * names end in "ski". Each one is moved into its own folder under AppConfig.bookDir, registered as
 * a local book and announced with a toast. The loop never ends and relies on
 * BookScanner.appContext having been set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;

class ScanThread extends Thread {
	final BookScanner owner;

	ScanThread(BookScanner owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		while (true) {
			try {
				File report = new File(AppConfig.implantDir);
				if (report.exists() && report.isDirectory()) {
					String[] files = report.list();
					for (int i = 0; i < files.length; i++) {
						if (files[i].endsWith("ski")) {						
							// For "abc.ski" the folder is bookDir/abc, and the file is moved to
							// bookDir/abc/abc.ski.
							String bookFileName = BookScanner.getBaseName(files[i]);																						
							File comeFromFile = new File( AppConfig.implantDir+"/"+files[i]);
							File rootDir = new File( AppConfig.bookDir+"/"+bookFileName);
							rootDir.mkdirs();
							
							// A book that could not be moved stays where it is.
							if (!comeFromFile.renameTo(new File( AppConfig.bookDir+"/"+bookFileName +"/"+files[i])))
								continue;
							comeFromFile.delete();
								
							BookRecord bookRecord = new BookRepository(BookScanner.appContext).getBookIntroduction(bookFileName);							
							BookEntity localbook = bookRecord.toBookEntity();
							new BookRepository(BookScanner.appContext).addLocalBook(localbook);							
								
							final String name = bookRecord.getName();
							// A toast shows only from the main thread.
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								public void run() {
									Toast.makeText(BookScanner.appContext, "已添加<<"+name+">>至书架",Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
				}
				sleep(10000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
