package unnamed;

class OpenBookAction extends ReaderCommand
{
	private String path;

	OpenBookAction(ReaderController controller, String path)
	{
		super(controller);
		this.path = path;
	}

	@Override
	public void execute(Object... params)
	{
		controller.openBook(this.path);
		controller.getWindow().refresh();
		controller.getWindow().repaint();
	}

	@Override
	public boolean isChanged()
	{
		// Reports a change only when the path differs from the open book's path. path must be
		// non-null.
		return !this.path.equals(controller.getBookPath());
	}
}
