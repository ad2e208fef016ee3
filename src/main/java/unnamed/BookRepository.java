/*
 * Wraps the reader's server calls: each network method builds a URL (mostly through ApiUrls, a few
 * from baseUrl), fetches it with a new HttpClient2, and parses the text with JsonParser. Most of
 * them turn UnknownHostException, IOException and JSONException into ApiException with a short
 * message. Chapter catalogs are cached as dir.ski under AppConfig.bookDir/bookId; getChapterList
 * and loadChapters read that cache first, and each remote catalog fetch rewrites it. syncBookshelf
 * drives the shelf flow: it uploads pending ids kept in AppPrefs, pages through the server shelf
 * with fetchBookshelf and getFirstName, merges local state from the old rows, and then replaces
 * the online rows in the database.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class BookRepository {
	private Context context;
	/**
	 * Base for the URLs built directly in this class (adding comments, shelf paging, adding to the
	 * shelf); the other endpoints come from ApiUrls.
	 */
	private String baseUrl = "http://client.reader.example:8083/rest";
	/**
	 * Page size used by fetchBookshelf. It is public, static and not final, so a change made
	 * anywhere applies to every instance.
	 */
	public static int defaultCount = 25;

	private BookRepository() {
	}

	public BookRepository(final Context context) {
		this.context = context;
	}

	/**
	 * 获取推荐书籍
	 * 
	 * @throws ApiException
	 */
	public List getRecommendedBooks() throws ApiException {
		List mInfoList = null;
		String url = ApiUrls.getPayModeUrl(
				ViewDeviceUtils.getDeviceId(context),
				ViewDeviceUtils.getSubscriberId(context));
		// UnknownHostException is a subclass of IOException, so its catch must come first to give
		// the separate server-unavailable message; swapping the two would not compile.
		try {
			mInfoList = JsonParser.parseRegionList(new HttpClient2(context)
					.getString(url, false, false));
		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw new ApiException("服务器不可用");
		} catch (IOException e) {
			e.printStackTrace();
			throw new ApiException("IO错误");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ApiException("Json错误");
		}
		return mInfoList;
	}

	/**
	 * 按类型获取推荐列表
	 * 
	 * @throws ApiException
	 */
	public List getRecommendList(final int type) throws ApiException {
		// The type goes on as an extra "&type=" parameter after whatever the banner URL already
		// holds.
		String url = ApiUrls.getBannerUrl() + "&type=" + type;
		try {
			String JStr = new HttpClient2(context).getString(url, false,
					false);
			return JsonParser.parseUrls(context, JStr);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw new ApiException("服务器不可用");
		} catch (IOException e) {
			e.printStackTrace();
			throw new ApiException("IO错误");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ApiException("Json错误");
		}
	}

	/**
	 * 得到搜索热词列表，无网络时返回null
	 * 
	 * @throws JSONException
	 * @throws ApiException
	 */
	public List getSearchKeyWords() throws IOException, JSONException, ApiException {
		// When offline this returns null instead of throwing, so callers must check for null.
		// Errors from the remote fetch reach the caller unwrapped.
		if (ViewDeviceUtils.isOnline(context)) {
			List mInfoList = getRemoteSearchKeyWords();
			return mInfoList;
		} else
			return null;
	}

	/**
	 * 从服务器获取搜索热词列表
	 * 
	 * @throws JSONException
	 * @throws ApiException
	 */
	public List getRemoteSearchKeyWords() throws IOException, JSONException,
			ApiException {
		// Unlike most methods here, IO and JSON errors are not turned into ApiException.
		String url = ApiUrls.getKeyWordUrl();
		ReaderLog.logDebug(context, "getRemoteSearchKeyWords() url = " + url);

		String JStr = new HttpClient2(context).getString(url);
		ReaderLog
				.logDebug(context, "getRemoteSearchKeyWords() JStr = " + JStr);

		return JsonParser.parseHotWords(context, JStr);
	}

	/**
	 * 获取分类列表推荐排行第1大类型的书籍列表
	 * 
	 * @throws ApiException
	 */
	public List getBookListOne() throws ApiException {
		// Types 1 to 4 return the parsed group list itself; types 5 to 7 unwrap the first group
		// instead.
		return getBookListByType("1");
	}

	/**
	 * 获取分类列表推荐排行第2大类型的书籍列表
	 * 
	 * @throws ApiException
	 */
	public List getBookListTwo() throws ApiException {
		return getBookListByType("2");
	}

	/**
	 * 获取分类列表推荐排行第3大类型的书籍列表
	 * 
	 * @throws ApiException
	 * 
	 */
	public List getBookListThree() throws ApiException {
		return getBookListByType("3");
	}

	/**
	 * 获取分类列表推荐排行第4大类型的书籍列表
	 * 
	 * @throws ApiException
	 * 
	 */
	public List getBookListFour() throws ApiException {
		return getBookListByType("4");
	}

	/**
	 * 获取分类列表推荐排行第5大类型的书籍列表
	 * 
	 * @throws ApiException
	 * 
	 */
	public List getBookListFive() throws ApiException {
		List<BookList> bookList = getBookListByType("5");
		// Types 5 to 7 return only the items of the first group, or null when there is none.
		return (bookList != null && !bookList.isEmpty() && bookList.get(0) != null) ? bookList.get(0)
				.getItems() : null;
	}

	/**
	 * 获取分类列表推荐排行第6大类型的书籍列表
	 * 
	 * @throws ApiException
	 * 
	 */
	public List getBookListSix() throws ApiException {
		List<BookList> bookList = getBookListByType("6");
		return (bookList != null && !bookList.isEmpty() && bookList.get(0) != null) ? bookList.get(0)
				.getItems() : null;
	}

	/**
	 * 获取分类列表推荐排行第7大类型的书籍列表
	 * 
	 * @throws ApiException
	 * 
	 */
	public List getBookListSeven() throws ApiException {
		List<BookList> bookList = getBookListByType("7");
		return (bookList != null && !bookList.isEmpty() && bookList.get(0) != null) ? bookList.get(0)
				.getItems() : null;
	}

	/**
	 * 获取给出某一大类型的书籍列表
	 * 
	 * @param mode
	 * @throws ApiException
	 * 
	 */
	public List getBookListByType(final String mode) throws ApiException {
		// The empty list is always replaced by the parser result or abandoned when an exception is
		// thrown, so it is never returned as it stands.
		List mInfoList = new ArrayList();
		String url = ApiUrls.getPaiHangUrl(mode);
		try {
			mInfoList = JsonParser.parseBookGroupsResponse(new HttpClient2(
					context).getString(url));
		} catch (UnknownHostException e) {
			throw new ApiException("服务器不可用");
		} catch (IOException e) {
			throw new ApiException("IO错误");
		} catch (JSONException e) {
			throw new ApiException("数据格式错误");
		}
		return mInfoList;
	}

	/**
	 * 获取类型为1的条目
	 * 
	 * @throws ApiException
	 */
	public List getBooksByTypeTwo() throws ApiException {
		// Passes 1, so the "Two" variant keeps items whose status is 1 and the "Three" variant
		// keeps status 2.
		return getBooksByTypeOne(1);
	}

	/**
	 * 获取类型为2的条目
	 * 
	 * @throws ApiException
	 */
	public List getBooksByTypeThree() throws ApiException {
		return getBooksByTypeOne(2);
	}

	/**
	 * 获取条目列表，只保留状态与给定类型相同的条目
	 * 
	 * @param type
	 * @throws ApiException
	 */
	public List getBooksByTypeOne(final int type) throws ApiException {
		// Fetches the whole banner list and filters it locally. For example, with type 2 an item
		// with status 2 is kept and one with status 1 is dropped. A null parse result gives an
		// empty list, not null.
		List InfoList = new ArrayList();
		String url = ApiUrls.getBannerUrl();
		try {
			String JStr = new HttpClient2(context).getString(url,
					false, false);
			List<DownloadInfo> crds = JsonParser.parseUrls(context, JStr);

			if (crds != null) {
				for (DownloadInfo item : crds) {
					if (type == item.status) {
						InfoList.add(item);
					}
				}
			}

		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw new ApiException("服务器不可用");
		} catch (IOException e) {
			e.printStackTrace();
			throw new ApiException("IO错误");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ApiException("Json错误");
		}
		return InfoList;
	}

	/**
	 * 获取专题书籍列表，无网络时返回null
	 */
	public List getTopicBooks(final String customerId, final int page,
			final int pagesize) throws ApiException {
		String url = ApiUrls
				.getZhuanTiBooksUrl(customerId, page, pagesize);
		ReaderLog.logDebug(this, "getZhuanTiBooks url = " + url);

		List InfoList = null;
		// Offline, this returns null without making a request. UnknownHostException is not caught
		// separately here, so it is reported with the IO error message.
		if (ViewDeviceUtils.isOnline(context)) {
			try {
				InfoList = JsonParser.parseBookbase(new HttpClient2(context)
						.getString(url));
			} catch (IOException e) {
				throw new ApiException("IO错误");
			} catch (JSONException e) {
				throw new ApiException("数据格式错误");
			}
		}

		return InfoList;
	}

	/**
	 * 获取得到所有总分类的列表
	 * 
	 * @throws ApiException
	 * @throws JSONException
	 * 
	 */
	public List getMainCategories() throws IOException, JSONException, ApiException {
		// Errors are not wrapped here: IOException and JSONException reach the caller.
		String url = ApiUrls.getMainCategoryUrl();

		String JStr = new HttpClient2(context).getString(url);
		ReaderLog.logDebug(this, "getMainCategarys Jtr = " + JStr);
		List BookbaseTypes = JsonParser.parseCategoryList(JStr);
		ReaderLog.logDebug(this, "getMainCategorys BookbaseTypes.size() = "
				+ BookbaseTypes.size());

		return BookbaseTypes;
	}

	/**
	 * 根据子类型ID和输入的页码和pageSize得书籍列表
	 * 
	 * @param subTypeId
	 * @param page
	 * @throws ApiException
	 * 
	 */
	public List getRemoteClassificationBooks(final String subTypeId,
			int page, int pageSize) throws ApiException, IOException,
			JSONException {
		List crds = new ArrayList();
		String url = ApiUrls
				.getCategoryBooksUrl(subTypeId, page, pageSize);

		// The logging line makes its own request, so the URL is fetched twice per call. A failure
		// of that first fetch happens outside the try block and escapes as a raw IOException.
		ReaderLog.logDebug(this, "getRemoteClassificationBooks JStr = "
				+ new HttpClient2(context).getString(url));

		try {
			crds = JsonParser.parseBookbase(new HttpClient2(context).getString(url));
		} catch (UnknownHostException e) {
			throw new ApiException("服务器不可用");
		} catch (IOException e) {
			throw new ApiException("IO错误");
		} catch (JSONException e) {
			throw new ApiException("数据格式错误");
		}

		return crds;
	}

	/**
	 * 获取分类书籍列表
	 * 
	 * @throws ApiException
	 */
	public List getClassificationBooks(final String subTypeId, int page,
			int pageSize) throws ApiException {
		List CategoryInfo = null;

		try {
			// The callee already converts errors inside its try block, so these catches handle
			// exceptions thrown before that block, such as those from its logging fetch.
			CategoryInfo = getRemoteClassificationBooks(subTypeId, page,
					pageSize);
		} catch (UnknownHostException e) {
			throw new ApiException("服务器不可用!");
		} catch (IOException e) {
			throw new ApiException("IO异常!");
		} catch (JSONException e) {
			throw new ApiException("JSON数据异常");
		}

		return CategoryInfo;
	}

	/**
	 * 获得书籍详情信息
	 * 
	 * @param bookId
	 * @throws ApiException
	 */
	public BookRecord getBookIntroduction(String bookId)
			throws ApiException {
		String url = ApiUrls.getBookInfoUrl(bookId);
		ReaderLog.logDebug(context, "getBookIntroduction() url = " + url);

		BookRecord bookDetailInfo = null;
		try {
			String JStr = new HttpClient2(context).getString(url);
			ReaderLog.logDebug(context,
					"getRemoteBookIntroductionByBookId() JStr = " + JStr);

			// JSONException is not caught here; only transport failures become ApiException.
			bookDetailInfo = JsonParser.parseBookDetail(context, JStr);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			// Here an unknown host is reported with a connection-timeout message, not the
			// server-unavailable one used elsewhere.
			throw new ApiException("服务器连接超时");
		} catch (IOException e) {
			e.printStackTrace();
			throw new ApiException("IO错误");
		}

		return bookDetailInfo;
	}

	/**
	 * 获取书籍的评论列表
	 * 
	 * @throws JSONException
	 */
	public List getBookComments(final String bookId) throws IOException, JSONException, ApiException {
		// Errors are not wrapped; IOException and JSONException reach the caller.
		String url = ApiUrls.getBookCommentUrl(bookId);
		ReaderLog.logDebug(context, "getBookCommentUrl() url = " + url);

		String JStr = new HttpClient2(context).getString(url);
		ReaderLog.logDebug(context, "getBookCommentUrl() JStr = " + JStr);

		return JsonParser.parseComments(JStr);
	}

	/**
	 * 添加评论，返回服务器的错误码
	 */
	public int addComment(final String bookId, final String title,
			final String content) throws IOException, JSONException, ApiException {
		// A book-level comment sends chapterId "0" and an empty chapterName.
		return addComment(bookId, title, content, "0", "");
	}

	/**
	 * 添加评论，返回服务器的错误码
	 */
	public int addComment(final String bookId, final String title,
			final String content, final String chapterId,
			final String chapterName) throws IOException, JSONException, ApiException {
		// title, content and chapterName are URL-encoded with the single-argument, deprecated
		// URLEncoder.encode, which uses the platform default charset; for example, "a b" becomes
		// "a+b". bookId and chapterId are inserted as given.
		String param = ("?bookId=" + bookId)
				+ ("&title=" + URLEncoder.encode(title))
				+ ("&content=" + URLEncoder.encode(content))
				+ ("&chapterId=" + chapterId)
				+ ("&chapterName=" + URLEncoder.encode(chapterName));

		String url = baseUrl + "/comment/addBookcomt" + param;

		ReaderLog.logDebug(context, "addRemoteComments() url = " + url);

		String JStr = new HttpClient2(context).getString(url);
		ReaderLog.logDebug(context, "addRemoteComments() JStr = " + JStr);

		// Returns the server's error code as parsed from the response, not an HTTP status.
		return JsonParser.parseErrorCode(JStr);
	}

	/**
	 * 获取搜索结果
	 */
	public List searchBooks(final String key, int pageIndex, int pageSize) throws IOException, JSONException, ApiException {
		// Only the keyword is encoded before ApiUrls builds the URL; the paging values pass
		// through unchanged.
		String url = ApiUrls.getSearchUrl(URLEncoder
				.encode(key), pageIndex, pageSize);

		ReaderLog.logDebug(context, "getRemoteSearchResultByKeyWord() url = "
				+ url);

		return JsonParser
				.parseBookbase(new HttpClient2(context).getString(url));
	}

	/**
	 * 初始化书籍目录，优先读取本地缓存，失败时返回null
	 * 
	 * @throws ApiException
	 */
	public List getChapterList(String bookId) throws ApiException {
		// Tries the cached dir.ski first; if it parses, that list is returned with no network
		// call. A JSONException from the cache falls through to a remote fetch, which rewrites the
		// cache. Any failure of the remote fetch, including ApiException, is caught and printed,
		// so this returns null instead of throwing despite its throws clause.
		List chapters = null;

		// local cache
		if (FileUtils.exists(AppConfig.bookDir + "/" + bookId
				+ "/dir.ski")) {
			String json = FileUtils.readText(AppConfig.bookDir + "/"
					+ bookId + "/dir.ski", "utf-8");
			try {
				chapters = JsonParser.parseChapterList(json);
				return chapters;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// remote
		try {
			chapters = fetchChapterList(bookId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return chapters;
	}

	/**
	 * 初始化书籍目录，把所有卷的章节加入output
	 * 
	 * @throws ApiException
	 */
	public void loadChapters(String bookId, List output)
			throws ApiException {
		// Flattens volumes into output in volume order; for example, volumes with 3 and 2 chapters
		// add 5 entries. output is not cleared first, so it keeps what it already held.
		List chapters;

		// local cache
		if (FileUtils.exists(AppConfig.bookDir + "/" + bookId
				+ "/dir.ski")) {
			String json = FileUtils.readText(AppConfig.bookDir + "/"
					+ bookId + "/dir.ski", "utf-8");
			try {
				chapters = JsonParser.parseChapterList(json);
				for (Iterator iterator = chapters.iterator(); iterator.hasNext();) {
					Catalog volumeItem = (Catalog) iterator.next();
					output.addAll(volumeItem.getChapters());
				}
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// remote
		try {
			// Remote failures, including ApiException and a NullPointerException from a null
			// result, are swallowed here, so output may be left unchanged.
			chapters = fetchChapterList(bookId);
			for (Iterator iterator = chapters.iterator(); iterator.hasNext();) {
				Catalog volumeItem = (Catalog) iterator.next();
				output.addAll(volumeItem.getChapters());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从服务器获取书籍目录，并写入本地缓存
	 * 
	 * @throws ApiException
	 */
	public List fetchChapterList(final String bookId)
			throws ApiException {
		List catalogs = null;
		String url = ApiUrls.getVolumeUrl(bookId);

		try {
			// The cache is written only after the text parses, so a response that fails to parse
			// never replaces dir.ski.
			String JStr = new HttpClient2(context).getString(url);
			catalogs = JsonParser.parseChapterList(JStr);
			saveDirIndex(bookId, JStr);
		} catch (UnknownHostException e) {
			throw new ApiException("服务器不可用");
		} catch (IOException e) {
			throw new ApiException("IO错误");
		} catch (JSONException e) {
			throw new ApiException("数据格式错误");
		}
		return catalogs;
	}

	/**
	 * 从服务器获取书籍目录，并写入本地缓存
	 * 
	 * @throws ApiException
	 */
	public List fetchVolumeList(final String bookId)
			throws ApiException {
		List volumes = null;
		// Uses the charge-variant volume URL but writes the same dir.ski file, so it overwrites
		// what fetchChapterList cached, and later cache reads get this response.
		String url = ApiUrls.getVolumeChargeUrl(bookId);

		try {
			String JStr = new HttpClient2(context).getString(url);
			volumes = JsonParser.parseChapterList(JStr);
			saveDirIndex(bookId, JStr);
		} catch (UnknownHostException e) {
			throw new ApiException("服务器不可用");
		} catch (IOException e) {
			throw new ApiException("IO错误");
		} catch (JSONException e) {
			throw new ApiException("数据格式错误");
		}
		return volumes;
	}

	/**
	 * Stores the raw JSON text, not the parsed list, so a cache read parses exactly what the
	 * server sent. UTF-8 is supported on every Java platform, so the catch does not fire in
	 * practice.
	 */
	private void saveDirIndex(String bookId, String dir) {
		try {
			FileUtils.writeBytes(AppConfig.bookDir + "/" + bookId
					+ "/dir.ski", dir.getBytes("utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取书籍某章节的内容
	 * 
	 * @throws ApiException
	 */
	public String getRemoteString(final String bookId,
			final String chapterId) throws ApiException {
		String url = ApiUrls.getChapterUrl(chapterId);

		try {
			String JStr = new HttpClient2(context).getString(url);

			// Returns only the chapter text that JsonParser pulls from the response.
			return JsonParser.parseContent(JStr);
		} catch (UnknownHostException e) {
			throw new ApiException("服务器不可用");
		} catch (IOException e) {
			throw new ApiException("IO错误");
		} catch (JSONException e) {
			throw new ApiException("数据格式错误");
		}
	}

	/**
	 * 获取书籍章节对应的数据
	 * 
	 * @param bookId
	 * @param chapterId
	 * @return
	 * @throws ApiException
	 */
	public byte[] getChapterContentBytes(String bookId, String volumeId,
			String chapterId) throws ApiException {
		String text = getRemoteString(bookId, chapterId);

		byte data[] = null;
		try {
			// The chapter text becomes UTF-8 bytes; the encoding exception cannot occur for UTF-8,
			// so data stays null only if this step does not run.
			data = text.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 获取书籍章节数据，并写文件
	 * 
	 * @param bookId
	 * @param chapterId
	 * @return 是否成功
	 * @throws ApiException
	 */
	public boolean cacheChapter(final String bookId, String volumeId,
			final String chapterId) throws ApiException {
		boolean result = false;
		// Chapter id "0" returns false before any request is made.
		if (chapterId.equals("0"))
			return false;

		byte data[] = getChapterContentBytes(bookId, volumeId, chapterId);

		// Success means the written file exists afterwards. A null File from writeBytes, or a
		// missing file, gives false, while network errors propagate as ApiException.
		if (data != null) {
			File file = FileUtils.writeBytes(BookInfo.buildPath(bookId,
					chapterId), data);
			if (file != null && file.exists())
				result = true;
		}

		return result;
	}

	/**
	 * 获取书籍支付方式类型
	 * 
	 * @throws ApiException
	 */
	public ChapterDownloadState getBookInfo(final String bookId, int chapterSerial)
			throws ApiException {

		ChapterDownloadState mode;

		// The pay-mode query depends on both the book and the chapter serial number.
		String urlString = ApiUrls.getBookPayTypeUrl(bookId, chapterSerial);
		try {
			String string = new HttpClient2(context).getString(urlString);
			mode = JsonParser.parsePayMode(string);
			return mode;
		} catch (UnknownHostException e) {
			throw new ApiException("服务器不可用");
		} catch (IOException e) {
			throw new ApiException("IO错误");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ApiException("数据格式错误");
		}
	}

	/**
	 * 把购买记录发送到服务器
	 * 
	 * @throws ApiException
	 */
	public void notifyBuyRecord(OrderInfo record) throws ApiException {
		String url = ApiUrls.getReportPayUrl(record);
		try {
			// The response body is only written to the verbose log and is not parsed; only
			// transport failures raise ApiException.
			Log.v("Notify buy record", new HttpClient2(context).getString(url));
		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw new ApiException("服务器不可用");
		} catch (IOException e) {
			e.printStackTrace();
			throw new ApiException("IO错误");
		}
	}

	/**
	 * 上报已支付的章节
	 * 
	 * @param bookIds
	 * @param token
	 * @return
	 * @throws ApiException
	 */
	public boolean uploadBookshelf(final List bookIds, String token)
			throws ApiException {
		boolean result = false;
		// A null or empty list returns false without a request.
		if (bookIds == null || bookIds.size() == 0)
			return result;
		String imsi = ViewDeviceUtils.getSubscriberId(context);
		String imei = ViewDeviceUtils.getDeviceId(context);

		StringBuilder sb = new StringBuilder();
		// Builds comma-separated names: the loop stops one short and the last item is added
		// without a comma, so A, B, C give "A,B,C". A null middle item is skipped, but a null last
		// item leaves a trailing comma, so A, B, null give "A,B,".
		for (int i = 0; i < bookIds.size() - 1; i++) {
			BookInfo item = (BookInfo) bookIds.get(i);
			if (item != null) {
				sb.append(item.getName());
				sb.append(',');
			}
		}
		BookInfo item = (BookInfo) bookIds.get(bookIds.size() - 1);
		if (item != null) {
			sb.append(item.getName());
		}

		String payedIds = sb.toString();

		// The device key is the subscriber id followed directly by the device id, with no
		// separator.
		String url = ApiUrls.getReportPayedChapterUrl(imsi + imei,
				token, payedIds);

		try {
			String string = new HttpClient2(context).getString(url);

			result = JsonParser.checkVersionResult(string);
		} catch (UnknownHostException e) {
			throw new ApiException("服务器不可用");
		} catch (IOException e) {
			throw new ApiException("IO错误");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ApiException("数据格式错误");
		}
		return result;
	}

	/**
	 * 同步书架
	 * 
	 * @return
	 */
	public boolean syncBookshelf(Context context) throws ApiException {

		// Preferences and the database use the Context argument, while addRemoteBook and the shelf
		// requests use the constructor's context.
		AppPrefs appPrefs = new AppPrefs(context);
		String ids = appPrefs.getString("needAddToShelfBookIdsKey");
		if (ids != null && !ids.equalsIgnoreCase("")) {

			// Ids whose upload is accepted are set to null here and left out when the list is
			// rebuilt below. Only ids that were accepted are removed from the pending key.
			String[] bookIds = ids.split(",");
			if (bookIds != null) {
				// 把待加入书架的书提交到服务器，成功的置空
				for (int i = 0; i < bookIds.length; i++) {
					if (bookIds[i] != null && !bookIds[i].equals("")) {
						try {
							// A failure of any kind is dropped silently and leaves the id in place
							// for a later sync.
							addRemoteBook(bookIds[i]);
							bookIds[i] = null;
						} catch (Exception e) {
						}
					}
				}
			}
			// Rebuilds the comma-separated pending list with no empty entries. If every id failed,
			// the key keeps them all.
			String newIds = "";
			// For pending "12,34,56" where only 34 fails, newIds becomes "34".
			for (int i = 0; i < bookIds.length; i++) {
				if (bookIds[i] != null && !bookIds[i].equals("")) {
					if (newIds.equals("")) {
						newIds += bookIds[i];
					} else {
						newIds += ("," + bookIds[i]);
					}
				}
			}
			appPrefs.putString("needAddToShelfBookIdsKey", newIds);
			
		}
		
		// 刷新书架书籍列表
		List oldOnlineBooks = BookReaderDbHelper.getInstance(context).bookshelfDao
				.getOnlineShelfBooks();
		boolean serverHasMore = true;// 服务端是否还有更多的书
		List books = new ArrayList();
		while (serverHasMore) {
			// Each round passes getFirstName(books), which sorts the gathered books in place and
			// uses the smallest getDownloadCount as the createDate start ("0" on the first round).
			// Looping continues while requestBookshelf reports a full page.
			serverHasMore = fetchBookshelf(books, getFirstName(books));
			
			// Old rows are matched to server rows through contains and indexOf, so BookEntity
			// equality decides which rows count as the same book. Each matched old row is removed,
			// and the i-- keeps the index on the element shifted into that slot, so a row merges
			// only once across pages.
			for (int i = 0; i < oldOnlineBooks.size(); i++) {
				BookEntity book = (BookEntity) oldOnlineBooks.get(i);
				if (books.contains(book)) {
					BookEntity syncBook = (BookEntity) books.get(books
							.indexOf(book));
					// Scores that fail to parse count as 0. The server copy is locked if the old
					// row was locked or the score rose; for example, old "100" and new "150" lock
					// it.
					long oldts = 0, newts = 0;

					try {
						oldts = Long.parseLong(book.getScore());
					} catch (Exception e) {

					}
					try {
						newts = Long.parseLong(syncBook.getScore());
					} catch (Exception e) {

					}
					syncBook.setLocked(book.getLocked() || newts > oldts ? true
							: false);
					syncBook.setTag(book.getTag());

					try {
						// Url carries a number here: the old value plus the rise in readCount. For
						// example, url "3", old readCount "10" and new readCount "12" give "5". If
						// any part fails to parse, the server value is kept.
						syncBook.setUrl(Integer.parseInt(book.getUrl())
								+ Integer.parseInt(syncBook.getReadCount())
								- Integer.parseInt(book.getReadCount()) + "");
					} catch (Exception e) {

					}
					// The local file size replaces the server's value.
					syncBook.setFileSize(book.getFileSize());
					oldOnlineBooks.remove(i--);
				}
			}
		}
		
		// 用服务端的书籍列表替换本地在线书籍
		BookshelfDao dao = BookReaderDbHelper.getInstance(context).bookshelfDao;
		// Runs only after every page has been fetched; an ApiException from a page exits first and
		// the table keeps its old rows. Old rows not matched by any server book are not inserted
		// again, so they leave the shelf.
		dao.deleteOnlineBooks();
		saveBookshelf(context, books, true);
		books.clear();
		// Records the sync time in milliseconds as text.
		appPrefs.putString("lastUpdateShelfDateKey", ""
				+ System.currentTimeMillis());
		return true;
	}

	/**
	 * 得到书架上最新更新的书籍
	 * 
	 * @param output
	 * @param startDate
	 * @return 是否有下一页
	 * @throws ApiException
	 */
	public boolean fetchBookshelf(final List output, String startDate)
			throws ApiException {
		return fetchBookshelfPage(output, startDate, defaultCount);
	}

	/**
	 * 分页刷新书架上的书籍
	 * 
	 * @throws ApiException
	 */
	public boolean fetchBookshelfPage(final List output,
			String startDate, int pageSize) throws ApiException {
		// A null or empty start becomes "0", and the request always uses direction 1.
		if (startDate == null || startDate.equals("")) {
			startDate = "0";
		}
		return requestBookshelf(startDate, 1, pageSize, output);
	}

	/**
	 * 请求一页书架数据
	 * 
	 * @param createDate
	 * @param direction
	 * @param size
	 * @param output
	 * @return 是否有下一页
	 * @throws ApiException
	 */
	private boolean requestBookshelf(final String createDate,
			final int direction, final int size, final List output)
			throws ApiException {
		String url = baseUrl + "/bookshelf/getBookshelf?createDate="
				+ createDate + "&direction=" + direction + "&count=" + size;

		ReaderLog.logDebug(this, url);

		List tempList = new ArrayList();
		try {
			String JStr = new HttpClient2(context).getString(url);

			ReaderLog.logDebug(BookRepository.class, "getRemoteBooks:" + JStr);
			tempList = JsonParser.parseBookShelf(JStr);

			int len = tempList.size();

			// A page counts as full when it has at least size-1 entries. With size 25, 24 or more
			// items mean another request; fewer end the loop in syncBookshelf.
			boolean hasNextPage = (len >= size - 1);

			// output may be null; the page is still fetched and the next-page flag is still
			// returned.
			if (output != null) {
				output.addAll(tempList);
			}

			return hasNextPage;
		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw new ApiException("无法连接服务器");
		} catch (IOException e) {
			e.printStackTrace();
			throw new ApiException("网络错误");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ApiException("数据格式错误");
		}
	}

	/**
	 * 把单本书加入服务器书架
	 * 
	 * @param bookId
	 * @throws ApiException
	 */
	public void addRemoteBook(String bookId) throws ApiException {
		String url = baseUrl + "/bookshelf/addBookshelf?bookId=" + bookId;
		ReaderLog.logDebug(this, "addRemoteBook url = " + url);

		try {
			String JStr = new HttpClient2(context).getString(url);
			ReaderLog.logDebug(this, "addRemoteBook JStr = " + JStr);

			// Only the parse's exceptions matter here: a JSONException becomes ApiException, which
			// syncBookshelf treats as a failed upload.
			JsonParser.parseAddShelfMessage(JStr);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw new ApiException("服务器不可用");
		} catch (IOException e) {
			e.printStackTrace();
			throw new ApiException("IO错误");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ApiException("数据格式错误");
		}
	}

	/**
	 * 获取一本书已经下载的章节数
	 * 
	 * @param bookId
	 * @return
	 */
	public static int countBookFiles(final String bookId) {
		// Counts the entries accepted by FileOnlyFilter one level inside each subdirectory of the
		// book folder. Files directly in the book folder, such as dir.ski, are not counted. A
		// missing folder gives 0.
		File bookDir = new File(AppConfig.bookDir + "/" + bookId + "/");
		int count = 0;

		if (bookDir.exists() && bookDir.isDirectory()) {
			File[] volumeDirs = bookDir.listFiles(new DirectoryFilter());
			// listFiles returns null when a folder cannot be read, hence the null checks.
			if (volumeDirs != null) {
				for (File volumeDir : volumeDirs) {
					File[] files = volumeDir.listFiles(new FileOnlyFilter());
					if (files != null)
						count += files.length;
				}
			}
		}

		return count;
	}

	/**
	 * 添加到本地数据库
	 * 
	 * @param bookInfo
	 */
	public void addLocalBook(BookEntity bookInfo) throws ApiException {

		BookshelfDao dao = BookReaderDbHelper.getInstance(context).bookshelfDao;

		BookEntity existBook = dao.getOnlineBookById(bookInfo.getBookId());
		// Inserts only when no online row has this bookId; an existing book is left untouched.
		// downloadCount gets the current time in milliseconds as text, which is the field
		// BookNameComparator sorts on.
		if (existBook == null) {
			bookInfo.setDownloaded(true);
			bookInfo
					.setDownloadCount("" + System.currentTimeMillis());
			// order is set to the number of locally downloaded chapter files.
			bookInfo.setOrder(countBookFiles(bookInfo.getBookId()));
			bookInfo.setWordCount("0");
			bookInfo.setFileSize(System.currentTimeMillis());
			dao.insertBook(bookInfo);
		}
	}

	/**
	 * 更新缓存书架
	 */
	public void saveBookshelf(Context context, List BookInfos, boolean isOnline) {

		// Each book's order is overwritten with its downloaded file count before the bulk insert.
		for (int i = 0, n = BookInfos.size(); i < n; i++) {
			BookEntity item = (BookEntity) BookInfos.get(i);
			item.setOrder(countBookFiles(item.getBookId()));
		}

		BookReaderDbHelper.getInstance(context).bookshelfDao
				.insertBookshelfBooks(BookInfos);
	}

	public byte[] readFileBytes(File file) {
		byte data[] = null;
		try {
			// Reads the file in 1 KB chunks until read returns -1. Returns null if the file is
			// missing or a read fails.
			byte temp[] = new byte[1024];
			ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
			int byteCount = 0;

			InputStream is = new FileInputStream(file);
			while ((byteCount = is.read(temp, 0, temp.length)) >= 0) {
				baos.write(temp, 0, byteCount);
			}
			is.close();
			data = baos.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 查找所有付费章节列表
	 * 
	 * @param bookId
	 * @return
	 * @throws ApiException
	 */
	public List getBookItems(String bookId) throws ApiException {
		String url = ApiUrls.getPayedChapterUrl(bookId);

		try {
			String string = new HttpClient2(context).getString(url);
			return JsonParser.parsePayedChapters(string);
		} catch (UnknownHostException e) {
			throw new ApiException("服务器不可用");
		} catch (IOException e) {
			throw new ApiException("IO错误");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ApiException("数据格式错误");
		}
	}

	/**
	 * 查找限免时间
	 * 
	 * @param bookId
	 * @return
	 * @throws ApiException
	 */
	public Point getAccountInfo(String bookId)
			throws ApiException {
		String url = ApiUrls.getShiduUrl(bookId);

		try {
			String string = new HttpClient2(context).getString(url);
			return JsonParser.parseTimeLimit(string);
		} catch (UnknownHostException e) {
			throw new ApiException("服务器不可用");
		} catch (IOException e) {
			throw new ApiException("IO错误");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ApiException("数据格式错误");
		}
	}

	/**
	 * 获得服务器当前版本信息
	 * 
	 * @throws ApiException
	 */
	public Dimension getVersionInfo() throws ApiException {

		String urlString = ApiUrls.getVersionInfoUrl();
		try {

			String string = new HttpClient2(context).getString(urlString);
			return JsonParser.parseVersionInfo(string);
		} catch (UnknownHostException e) {
			throw new ApiException("服务器不可用");
		} catch (IOException e) {
			throw new ApiException("IO错误");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ApiException("数据格式错误");
		}
	}

	public List searchLocalBooks(String keyword) {

		List list = new ArrayList();

		// A null keyword gives an empty list without querying the database.
		if (keyword != null) {
			List docs = BookReaderDbHelper.getInstance(context).bookMarkDao
					.queryBooks(keyword);
			list.addAll(docs);
		}

		return list;
	}

	/**
	 * 排序后返回第一本书的getDownloadCount值，列表为空时返回"0"
	 * 
	 * @param bookinfos
	 * @return
	 */
	public String getFirstName(List bookinfos) {
		// Sorts the caller's list in place, so syncBookshelf's list is reordered each round. The
		// order compares strings character by character; for example, "1700" sorts before "900".
		// An empty list yields "0".
		Collections.sort(bookinfos, new BookNameComparator(this));
		return bookinfos.size() > 0 ? ((BookEntity) bookinfos.get(0))
				.getDownloadCount() : "0";
	}

	public boolean checkAccount() throws ApiException {
		boolean value = false;
		String urlString = ApiUrls.getUserHdUrl();
		try {
			String string = new HttpClient2(context).getString(urlString);
			value = JsonParser.isHdValid(string);
		} catch (UnknownHostException e) {
			throw new ApiException("服务器不可用");
		} catch (IOException e) {
			throw new ApiException("IO错误");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ApiException("数据格式错误");
		}
		return value;
	}

	public int addFeedback(String feedback) throws IOException, JSONException, ApiException {
		// Same result as addRemoteFeedback.
		return addRemoteFeedback(feedback);
	}

	public int addRemoteFeedback(final String feedback)
			throws IOException, JSONException, ApiException {
		// The feedback text is URL-encoded with the default charset. Errors are not wrapped, and
		// the return value is the server's parsed error code.
		String url = ApiUrls.getFeedBackUrl(URLEncoder
				.encode(feedback));

		ReaderLog.logDebug(context, "addRemoteFeedback() url = " + url);

		String JStr = new HttpClient2(context).getString(url);
		ReaderLog.logDebug(context, "addRemoteFeedback() JStr = " + JStr);

		return JsonParser.parseErrorCode(JStr);
	}

}
