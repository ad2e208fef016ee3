/*
 * Singleton registry of book formats keyed by lower-cased name in a TreeMap. findFormat tries them
 * in alphabetical key order, not registration order, and returns the first whose matches accepts
 * the file, or null when none does.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

public class BookFormatRegistry
{
	public static final BookFormatRegistry instance = new BookFormatRegistry();
	private final TreeMap formats = new TreeMap();

	private BookFormatRegistry()
	{
		register(new ExtensionFormat("fb2", "fb2", Codec.FB2));

		register(new EpubFormat());

		register(new MobipocketFormat());

		register(new HtmlFormat());
		register(new ExtensionFormat("RTF", "rtf", Codec.RTF));

		register(new TxtFormat17k());
		register(new TxtFormat());
	}

	private void register(BookFormat format)
	{
		// A later format with the same lower-cased name replaces the earlier one.
		this.formats.put(format.name.toLowerCase(), format);
	}

	public Collection getFormats()
	{
		return this.formats.values();
	}

	public BookFormat findFormat(FontFace file)
	{
		for (Iterator iterator = getFormats().iterator(); iterator.hasNext(); )
		{
			BookFormat format = (BookFormat) iterator.next();
			if (format.matches(file)) return format;
		}
		return null;
	}
}
