/*
 * Named book format with a test for whether a file belongs to it.
 */
package unnamed;

public abstract class BookFormat
{
	public final String name;

	protected BookFormat(String name)
	{
		this.name = name;
	}

	public abstract boolean matches(FontFace file);
}
