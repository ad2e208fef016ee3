/*
 * Plain text format, matching only the txt extension, ignoring case.
 */
package unnamed;

public class TxtFormat extends BookFormat
{
    protected TxtFormat()
    {
        super("txt");
    }

    @Override
    public boolean matches(FontFace file)
    {
        String extension = file.getExtension();
        return ("txt".equalsIgnoreCase(extension));
    }
}
