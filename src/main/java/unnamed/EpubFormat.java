/*
 * ePub format, matching the epub, oebzip or opf extension, ignoring case.
 */
package unnamed;

class EpubFormat extends BookFormat
{
	EpubFormat()
	{
		super("ePub");
	}

	@Override
	public boolean matches(FontFace file)
	{
		String extension = file.getExtension();
		return ("epub".equalsIgnoreCase(extension)) || ("oebzip".equalsIgnoreCase(extension)) || ("opf".equalsIgnoreCase(extension));
	}
}
