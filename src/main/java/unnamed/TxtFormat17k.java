/*
 * Format for 17kTN chapter files, matching the extension 17kTN or .in, ignoring case.
 */
package unnamed;

public class TxtFormat17k extends BookFormat
{
	protected TxtFormat17k()
	{
		super("17kTN");
	}

	@Override
	public boolean matches(FontFace file)
	{
		String extension = file.getExtension();
		return "17kTN".equalsIgnoreCase(extension) || ".in".equalsIgnoreCase(extension);
	}
}
