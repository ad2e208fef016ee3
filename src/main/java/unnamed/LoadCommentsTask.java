package unnamed;

import android.os.AsyncTask;

import com.ixneren.reader.ui.view.BookIntroductionCommentView;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class LoadCommentsTask extends AsyncTask{
	private String bookId;
	final BookIntroductionCommentView commentView;
	public LoadCommentsTask(BookIntroductionCommentView commentView,String bookId)
	{
		super();
		this.commentView = commentView;
		this.bookId = bookId;  
	}
	protected List loadComments(Integer...params)
	{
		// Starts empty so a failed fetch still yields a non-null list.
		List retObj = new ArrayList();
		try 
		{
			// Any network, API or JSON failure is only logged; the method then continues with the
			// empty list.
			BookRepository repostiory = new BookRepository(BookIntroductionCommentView.getOwnerContext(commentView));
			retObj = repostiory.getBookComments(bookId);
		} catch (UnknownHostException e) 
		{ 
			e.printStackTrace();
		} catch (ApiException e) 
		{ 
			e.printStackTrace(); 
		} catch (IOException e) 
		{ 
			e.printStackTrace();
		} catch (JSONException e) 
		{ 
			e.printStackTrace(); 
		}
		return retObj;
	}
	protected void onCommentsLoaded(List result)
	{
		super.onPostExecute(result);
		// The view's list, cache and page are updated here on the UI thread, and the view is
		// refreshed, only when this load returned at least one comment; an empty or failed load
		// leaves it unchanged.
		if(result != null && 
			result .size()>0)
		{
			BookIntroductionCommentView.setCommentList(commentView, result);
			// The comment address takes no page, so each load answers the whole list, which
			// replaces the cached one.
			BookIntroductionCommentView.getCachedComments(commentView).clear();
			BookIntroductionCommentView.getCachedComments(commentView).addAll(BookIntroductionCommentView.getCommentList(commentView));
			// The first load sets the page to the number of comments fetched; later loads advance it
			// by a fixed 20.
			if(BookIntroductionCommentView.getPage(commentView) == 0)
			{
				BookIntroductionCommentView.setPage(commentView,BookIntroductionCommentView.getCommentList(commentView).size());
			}
			else
			{
				BookIntroductionCommentView.addPage(commentView,20);
			}
			commentView.refreshComments();
		}
	}

	@Override
	protected Object doInBackground(Object[] arg0) {
		return this.loadComments() ;
	} 

	@Override
	protected void onPostExecute(Object result) {
		this.onCommentsLoaded((List) result) ; 
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
