package unnamed;

class OpenBookAction extends ReaderCommand
{
	private String profileName;

	OpenBookAction(ReaderController controller, String profileName)
	{
		super(controller);
		this.profileName = profileName;
	}

	@Override
	public void execute(Object... params)
	{
		controller.setColorProfile(this.profileName);
		controller.getWindow().refresh();
		controller.getWindow().repaint();
	}

	@Override
	public boolean isChanged()
	{
		// Reports a change only when the profile differs from the current one. profileName must be
		// non-null.
		return !this.profileName.equals(controller.getColorProfile());
	}
}
