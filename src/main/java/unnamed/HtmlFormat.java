/*
 * HTML format, matching any extension that ends in html, such as xhtml, or is exactly htm,
 * ignoring case.
 */
package unnamed;

class HtmlFormat extends BookFormat
{
  HtmlFormat()
  {
    super("HTML");
  }

  @Override
  public boolean matches(FontFace file)
  {
    String extension = file.getExtension().toLowerCase();
    return (extension.endsWith("html")) || ("htm".equals(extension));
  }
}
