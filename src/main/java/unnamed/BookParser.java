/*
 * Base for book plugins written in Java, which report PluginType.JAVA.
 */
package unnamed;

public abstract class BookParser extends BookPlugin
{
  protected BookParser(String name)
  {
    super(name);
  }

  @Override
  public PluginType getPluginType()
  {
    return PluginType.JAVA;
  }
}
