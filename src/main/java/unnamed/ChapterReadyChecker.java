/*
 * Tells whether the chapter file for the book's name exists under coverUrl.
 */
package unnamed;

import android.content.Context;

public class ChapterReadyChecker
{
	public static boolean matchesFile(Context context, String coverUrl, BookInfo info)
	{
		return BookInfo.exists(coverUrl, info.getName());
	}
}
