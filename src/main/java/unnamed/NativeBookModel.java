package unnamed;

/**
 * The model of a book whose plugin is of type NATIVE.
 */
public class NativeBookModel extends PluginBookModel {
	/**
	 * Package-private, so only this package creates it from the plugin's book info.
	 */
	NativeBookModel(BookInfo2 source) {
		super(source);
	}
}
