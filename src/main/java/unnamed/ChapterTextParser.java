/*
 * Reads a chapter's stored file as UTF-8 and formats it, giving an empty string for a null book, a
 * missing file or empty content.
 */
package unnamed;

import com.ixneren.reader.ui.util.GlobalApp;

import java.io.File;

public final class ChapterTextParser
{
	public static String readContent(BookInfo book)
	{
		if (book == null) {
			return "";
		}

		String path = BookInfo.buildPath(book.getCoverUrl(), book.getName());

		File file = new File(path);
		if ((file.isFile()) && (file.exists()))
		{
			BookRepository bookApi = new BookRepository(GlobalApp.getInstance());
			byte[] bytes = bookApi.readFileBytes(file);
			if ((bytes != null) && (bytes.length > 0))
			{
				try
				{
					return TextFormatter.formatText(new String(bytes, "utf-8"));
				}
				catch (Exception e)
				{
					// A file that fails to decode or format is deleted, and an empty string is
					// returned.
					file.delete();
				}
			}
		}
		return "";
	}
}
