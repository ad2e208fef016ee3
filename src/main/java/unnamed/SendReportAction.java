/*
 * Command that, while a book is loaded, builds a BookDetail from the session's book id and name
 * and runs a BuyBookInfoTask.
 */
package unnamed;

public class SendReportAction extends ReaderCommand
{
  public SendReportAction(ReaderController controller)
  {
    super(controller);
  }

  @Override
  protected void execute(Object... params)
  {
      if (controller.bookModel != null)
      {
          ReaderSession provider = (ReaderSession)controller.bookModel.source;
          BookDetail info = new BookDetail();
          info.setBookId(provider.getBookId());
          info.setBookName(provider.getBookName());
          // params[2] must be a BookInfo; fewer than three params throws.
          new BuyBookInfoTask(controller.getActivity(), null, info, (BookInfo) params[2], false).execute(new String[]{""});
      }
  }
}
