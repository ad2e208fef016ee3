package unnamed;

/**
 * A book model whose plugin writes the text: one text model for the chapter being read.
 */
public class PluginBookModel extends BookModel {
	private final PageListener textModel = new PageListener();

	protected PluginBookModel(BookInfo2 source) {
		super(source);
	}

	/**
	 * Every id, null included, gets the one text model.
	 */
	@Override
	public PageListener getChapter(String id) {
		return textModel;
	}

	/**
	 * Nothing is loaded here; the text model is filled by the plugin.
	 */
	@Override
	public void read() {
	}

	@Override
	public PageListener getTextModel() {
		return textModel;
	}
}
