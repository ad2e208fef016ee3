/*
 * Creates a book model for a source file: the plugin found for the file decides whether a Java or
 * a native model is built, and that plugin then fills the model in.
 */
package unnamed;

import org.geometerplus.fbreader.formats.PluginCollection;

public abstract class BookModel {
	public final TextModel state = new TextModel();
	public final BookInfo2 source;

	protected BookModel(BookInfo2 source) {
		this.source = source;
	}

	public static BookModel create(BookInfo2 source) throws ApiException {
		BookPlugin fileType = PluginCollection.a().a(source.file);
		// A file that no plugin recognises gives null, and so does a plugin type other than JAVA
		// or NATIVE.
		if (fileType == null) {
			return null;
		}
		PluginBookModel bookModel = null;
		switch (fileType.getPluginType()) {
		case JAVA:
			bookModel = new JavaBookModel(source);
			break;

		case NATIVE:
			bookModel = new NativeBookModel(source);
			break;

		default:
			return null;
		}

		// If the plugin fails to read the model, the model is dropped and null is returned.
		if (fileType.readModel(bookModel)) {
			return bookModel;
		}
		return null;
	}

	public abstract PageListener getChapter(String s);

	public abstract void read();

	public abstract PageListener getTextModel();

}
