/*
 * Format that matches one extension, ignoring case, and keeps a codec hint with it.
 */
package unnamed;

class ExtensionFormat extends BookFormat
{
	private final String extension;
	private final Codec codec;

	ExtensionFormat(String name, String extension, Codec hint)
	{
		super(name);
		this.extension = extension;
		this.codec = hint;
	}

	@Override
	public boolean matches(FontFace file)
	{
		return this.extension.equalsIgnoreCase(file.getExtension());
	}
}
