package unnamed;

/**
 * The model of a book whose plugin is of type JAVA.
 */
public class JavaBookModel extends PluginBookModel {
	/**
	 * Package-private, so only this package creates it from the plugin's book info.
	 */
	JavaBookModel(BookInfo2 source) {
		super(source);
	}
}
