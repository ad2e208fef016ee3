/*
 * Named book plugin that reads a book's metadata, fills a BookModel, and reports its plugin type.
 */
package unnamed;

public abstract class BookPlugin
{
  private final String name;

  protected BookPlugin(String name)
  {
    this.name = name;
  }

  public final String getName()
  {
    return this.name;
  }

  public abstract boolean readMetaInfo(BookInfo2 book);

  public abstract PluginType getPluginType();

  public abstract boolean readModel(BookModel model) throws ApiException;
}
