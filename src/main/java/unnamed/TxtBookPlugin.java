/*
 * Plugin for 17kTN chapter books. readModel creates a ChapterManager for the item's book, attaches
 * it to the session, jumps to a chapter and saves a position. When the stored position is used,
 * chapter and position come from the item's bookmark, or else from the session's saved position.
 * Otherwise it opens the item's own chapter id and saves the page view's default position.
 */
package unnamed;

import android.util.Log;

public class TxtBookPlugin extends BookParser
{
    public TxtBookPlugin()
    {
        super("17kTN");
    }

    @Override
    public boolean readMetaInfo(BookInfo2 book)
    {
        ChapterItem item = (ChapterItem) book.file;
        // Reading metadata only copies the item's position onto the book.
        book.setPosition(item.getPosition());
        return true;
    }

    @Override
    public boolean readModel(BookModel model) throws ApiException
    {
        ChapterItem mItem = (ChapterItem)model.source.file;
        ChapterManager manager = new ChapterManager(mItem.getBookId(), model);

        ReaderSession provider = (ReaderSession)model.source;
        provider.setManager(manager);

        ReaderController rc = (ReaderController) ReaderController.getInstance();
        // The controller's progress flag is set before loading starts.
        rc.progress.set(true);

        SavedPosition position = null;

        String chapterId = null;

        if (mItem.isUsingStoredPosition())
        {
            Log.d("VVVV", "txt17KFile.isUsingStoredPosition(): 1111 ");
            if (null != mItem.getBookMark())
            {
                BookMark bookMark = mItem.getBookMark();
                Log.d("VVVV", "txt17KFile.isUsingStoredPosition(): 2222 mark info: " + bookMark.getParagraph() + " w:" + bookMark.getWord() + " char: " + bookMark.getCharIdx());
                // Bookmark values are narrowed to int for the paragraph position.
                position = new ParagraphPosition((int) bookMark.getParagraph(), (int)bookMark.getWord(), (int)bookMark.getCharIdx());
                chapterId = bookMark.getChapterId();
            }
            else
            {
                Log.d("VVVV", "txt17KFile.isUsingStoredPosition(): 3333 ");
                // Without a bookmark, the session's saved position gives both position and
                // chapter; with none, chapterId stays null.
                position = model.source.getSavedPosition();
                if (null != position)
                    chapterId = position.getChapterId();
            }
        }
        else
        {
            chapterId = mItem.getChapterId();
        }

        manager.jumpToChapter(chapterId);
        Log.d("VVVV", "txt17KFile.isUsingStoredPosition(): " + mItem.isUsingStoredPosition());
        if (!mItem.isUsingStoredPosition())
        {
            rc = (ReaderController) ReaderController.getInstance();
            // The default position is read after jumpToChapter has run.
            position = rc.pageView.getDefaultPosition();
            model.source.savePosition(position);
        }
        else
        {
            // Saves null when neither a bookmark nor a saved position exists.
            model.source.savePosition(position);
        }
        return true;
    }
}
