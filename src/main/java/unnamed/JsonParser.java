/*
 * Turns JSON reply strings from a remote API into model objects, lists and simple results; every
 * public method takes the raw text and builds a fresh JSONObject from it. Most methods first read
 * a status field through optString and map the payload only when it equals "0". Otherwise they
 * throw ApiException with the server's message, though a few return an empty list, false or null
 * instead. Two conventions appear: "error_code" with "error_msg" for most replies, and "code" with
 * "error_message" for user and result checks. Nested arrays go to private helpers such as
 * parseBookItems and parseChapters, and the opt helpers give defaults for absent or null keys.
 * parseUserInfo writes into the static Account state, and parseBookDetail stores a file length
 * with DownloadManager.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and the class declares no fields, so calls share no state here.
 */
public class JsonParser {


	/**
	 * On code "0" this copies the userInfo fields into the static Account and marks it logged in,
	 * so it either returns true or throws; it never returns false.
	 */
	public static boolean parseUserInfo(String jStr) throws org.json.JSONException, ApiException {
		JSONObject json = new JSONObject(jStr);
		String retCode = optString(json, "code");
		if (retCode.equals("0")) {
			// getJSONObject throws JSONException when userInfo is absent, and this happens before
			// any Account field has been changed.
			JSONObject userInfo = json.getJSONObject("userInfo");
			Account.setUserName(optString(userInfo, "name"));
			Account.setPassword(optString(userInfo, "password"));
			// Numeric fields fall back to 2 when absent, per optInt.
			Account.setEmail(optString(userInfo, "email"));
			Account.setBalance(optInt(userInfo, "amount"));
			Account.setUid(optInt(userInfo, "id"));
			Account.setTelephone(optString(userInfo, "tel"));
			// The logged-in flag is set last, so if optInt throws on a non-numeric amount or id,
			// earlier setters have already run but the flag is left untouched.
			Account.setLoggedIn(true);
			return true;
		} else {
			String errorString = optString(json, "error_message");
			ReaderLog.logDebug(JsonParser.class, "getJSONBookbase() error = " + errorString);
			throw new ApiException(errorString);
		}

	}
	
	/**
	 * Reports only whether error_code reads "0"; an absent code reads as an empty string and gives
	 * false, and no ApiException is thrown.
	 */
	public static boolean checkVersionResult(String jStr) throws org.json.JSONException {
		ReaderLog.logDebug(JsonParser.class, "getJSONVersionInfo JStr = " + jStr);
		Dimension res = new Dimension();
		JSONObject json = new JSONObject(jStr);
		String retCode = optString(json, "error_code");
		if (retCode.equals("0"))
			return true;
		else
			return false;
	}
	
	/**
	 * Returns true only when hdValid reads "0"; an absent or null hdValid reads as an empty string
	 * and gives false.
	 */
	public static boolean isHdValid(String jStr) throws JSONException {
		ReaderLog.logDebug(JsonParser.class, "getJSONVersionInfo JStr = " + jStr);
		JSONObject json = new JSONObject(jStr);
		String hdCode = optString(json, "hdValid");
		if (hdCode.equals("0"))
			return true;
		else
			return false;
	}
	
	/**
	 * Packs versionCode into width and type into height of a Dimension. Absent fields become 2
	 * through optInt, so data {"versionCode":15} yields width 15 and height 2.
	 */
	public static Dimension parseVersionInfo(String jStr) throws org.json.JSONException, ApiException {
		ReaderLog.logDebug(JsonParser.class, "getJSONVersionInfo JStr = " + jStr);
		Dimension res = new Dimension();
		JSONObject json = new JSONObject(jStr);
		String retCode = optString(json, "error_code");
		if (retCode.equals("0")) {
			// getJSONObject throws JSONException when data is missing, so a success reply without
			// data fails rather than returning a Dimension.
			JSONObject dataList = json.getJSONObject("data");
			if (dataList != null){
				res.width = optInt(dataList, "versionCode");
				res.height = optInt(dataList, "type");
			}
		} else {
			String errorString = optString(json, "error_msg");
			throw new ApiException(errorString);
		}
		return res;

	}

	/**
	 * Returns the content text on success; getString throws JSONException when content is absent.
	 */
	public static String parseContent(String jStr) throws org.json.JSONException, ApiException {
		ReaderLog.logDebug(JsonParser.class, "Content JStr = " + jStr);

		JSONObject json = new JSONObject(jStr);
		String retCode = optString(json, "error_code");
		if (retCode.equals("0")) {
			return json.getString("content");
		} else {
			String errorString = optString(json, "error_msg");
			throw new ApiException(errorString);
		}

	}

	/**
	 * Maps code "1" to a failure message and "0" to a success message; any other code, or an
	 * absent one, returns null, which callers must handle.
	 */
	public static String parseAddShelfMessage(String jStr) throws org.json.JSONException {
		String message = null;
		JSONObject json = new JSONObject(jStr);

		String retCode = optString(json, "error_code");
		if (retCode.equals("1")) {
			message = "加入书架失败!";
		} else if (retCode.equals("0")) {
			message = "加入书架成功!";
		}
		return message;
	}

	/**
	 * Each element of list becomes a BookList through parseBookGroups; getJSONArray throws when
	 * list is missing or is not an array.
	 */
	public static List parseBookGroupsResponse(String jStr) throws org.json.JSONException, ApiException {
		ReaderLog.logDebug(JsonParser.class, "Bookbase JStr = " + jStr);
		List res = new ArrayList();
		JSONObject json = new JSONObject(jStr);
		String retCode = optString(json, "error_code");
		if (retCode.equals("0")) {
			JSONArray list = json.getJSONArray("list");
			if (list != null) {
				res = parseBookGroups(list);
			}
		} else {
			String errorString = optString(json, "error_msg");
			throw new ApiException(errorString);
		}
		return res;
	}

	/**
	 * Uses the same status check and hands list to parseCategoryGroups, which builds id and name
	 * pairs.
	 */
	public static List parseCategoryList(String jStr) throws org.json.JSONException, ApiException {
		ReaderLog.logDebug(JsonParser.class, "Bookbase JStr = " + jStr);
		List res = new ArrayList();
		JSONObject json = new JSONObject(jStr);
		String retCode = optString(json, "error_code");
		if (retCode.equals("0")) {
			JSONArray list = json.getJSONArray("list");
			if (list != null) {
				res = parseCategoryGroups(list);
			}
		} else {
			String errorString = optString(json, "error_msg");
			throw new ApiException(errorString);
		}
		return res;
	}

	// Other checked exceptions are rethrown without being declared
	public static List parseBookbase(String jStr) throws org.json.JSONException, ApiException {
		// Catching Throwable and passing it to sneakyThrow rethrows the same object, so
		// ApiException, JSONException and runtime errors all reach the caller unchanged.
		try {
			ReaderLog.logDebug(JsonParser.class, "Bookbase JStr = " + jStr);

			List res = new ArrayList<BookDetail>();
			JSONObject json = new JSONObject(jStr);
			String retCode = optString(json, "error_code");
			if (retCode.equals("0")) {

				// The books array goes to parseBookItems, and each of its entries must contain a
				// nested book object.
				JSONArray books = json.getJSONArray("books");
				if (books != null) {
					res = parseBookItems(books);
				}
			} else {
				String errorString = optString(json, "error_msg");
				throw new ApiException(errorString);
			}
			return res;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Each element of list becomes a Catalog of chapters through parseChapterGroups.
	 */
	public static List parseChapterList(String jStr) throws org.json.JSONException, ApiException {
		ReaderLog.logDebug(JsonParser.class, "Bookbase JStr = " + jStr);
		List res = new ArrayList();
		JSONObject json = new JSONObject(jStr);
		String retCode = optString(json, "error_code");
		if (retCode.equals("0")) {
			JSONArray list = json.getJSONArray("list");
			if (list != null) {
				res = parseChapterGroups(list);
			}
		} else {
			String errorString = optString(json, "error_msg");
			throw new ApiException(errorString);
		}
		return res;
	}

	/**
	 * Builds one BookEntity per dataList entry. Every text field goes through optString, so absent
	 * keys become empty strings rather than errors.
	 */
	public static List parseBookShelf(String jStr) throws org.json.JSONException, ApiException {

		List res = new ArrayList<BookEntity>();

		JSONObject json = new JSONObject(jStr);
		String retCode = optString(json, "error_code");
		ReaderLog.logDebug(JsonParser.class, "getJSONBookShelf [error_code] = " + retCode);
		if (retCode.equals("0")) {
			JSONArray dataList = json.getJSONArray("dataList");
			if (dataList != null) {
				for (int i = 0; i < dataList.length(); i++) {
					JSONObject t = dataList.getJSONObject(i);

					BookEntity mAccount = new BookEntity();
					// Each entry starts unlocked, with lastRead empty and downloaded set to "0",
					// because these values are not read from the reply.
					mAccount.setLocked(false);
					mAccount.setBookId(optString(t, "bookId"));
					mAccount.setTitle(optString(t, "bookName"));
					mAccount.setTag(optString(t, "authorId"));
					mAccount.setAuthor(optString(t, "authorPenname"));
					mAccount.setDescription(optString(t, "coverImageUrl"));
					mAccount.setChapterName(optString(t, "lastUpdateChapterId"));
					mAccount.setScore(optString(t, "lastUpdateChapterDate"));
					mAccount.setReadCount(optString(t, "chapterCount"));
					mAccount.setDownloadCount(optString(t, "createDate"));
					mAccount.setUrl(optString(t, "chapterCount"));
					mAccount.setLastRead("");
					mAccount.setDownloaded("0");
					res.add(mAccount);
				}
			}
		} else {
			String errorString = optString(json, "error_msg");
			ReaderLog.logDebug(JsonParser.class, " errorMsg = " + errorString);
			throw new ApiException(errorString);
		}

		return res;
	}

	/**
	 * Hands the work to parseRegions, which reads list from this same top-level object.
	 */
	public static List parseRegionList(String jStr) throws org.json.JSONException, ApiException {

		List res = new ArrayList();

		JSONObject json = new JSONObject(jStr);
		String retCode = optString(json, "error_code");
		if (retCode.equals("0")) {
			res = parseRegions(json);
		} else {
			String errorString = optString(json, "error_msg");
			throw new ApiException(errorString);
		}

		return res;

	}

	/**
	 * Collects chapter ids into BookInfo items, storing each one through setName. A non-zero code
	 * gives an empty list rather than an ApiException.
	 */
	public static List parsePayedChapters(String jStr) throws org.json.JSONException {
		List list = new ArrayList<BookInfo>();
		ReaderLog.logDebug(JsonParser.class, "getJSONPayedChapters JStr = " + jStr);
		JSONObject json = new JSONObject(jStr);
		String retCode = optString(json, "error_code");
		if (retCode.equals("0")) {
			JSONArray chapters = json.getJSONArray("list");
			if (chapters != null) {
				for (int i = 0; i < chapters.length(); i++) {
					JSONObject chapter = chapters.getJSONObject(i);
					BookInfo item = new BookInfo();
					item.setName(optString(chapter, "chapterId"));
					list.add(item);
				}
			}
		}
		return list;
	}

	/**
	 * Fills a ChapterDownloadState from the mode object. Each field is assigned only when it is
	 * present and non-null, so missing ones stay as the constructor left them.
	 */
	public static ChapterDownloadState parsePayMode(String jStr) throws org.json.JSONException, ApiException {
		ReaderLog.logDebug(JsonParser.class, "getJSONBookPayMode JStr = " + jStr);
		ChapterDownloadState res = new ChapterDownloadState();
		JSONObject json = new JSONObject(jStr);
		String retCode = optString(json, "error_code");
		if (retCode.equals("0")) {
			JSONObject payMode = json.getJSONObject("mode");
			if (payMode != null) {
				if (!payMode.isNull("isFree"))
					res.isFree = payMode.getInt("isFree");
				if (!payMode.isNull("mode"))
					res.mode = payMode.getInt("mode");

				if (!payMode.isNull("number"))
					res.number = payMode.getInt("number");
				if (!payMode.isNull("price"))
					res.price = payMode.getInt("price");
				if (!payMode.isNull("shiDu")) {
					JSONObject shiDu = payMode.getJSONObject("shiDu");
					if (shiDu != null) {
						// The Point is created only when shiDu is present; in it, y holds num and
						// x holds shiDu.
						res.shiDu = new Point();
						if (!shiDu.isNull("num"))
							res.shiDu.y = shiDu.getInt("num");

						if (!shiDu.isNull("shiDu"))
							res.shiDu.x = shiDu.getInt("shiDu");

					}
				}
				if (!payMode.isNull("piLiangPayData")) {
					// parseBatchPayData reads piLiangPayData from payMode itself, which is why it
					// takes the object and not the array.
					res.batchPayData = parseBatchPayData(payMode);
				}
			}
		} else {
			String errorString = optString(json, "error_msg");
			throw new ApiException(errorString);
		}

		return res;
	}

	/**
	 * Returns {name, password, id} in that order when code is "0", and null otherwise; getString
	 * throws when any of the three is absent.
	 */
	public static String[] parseUserCredentials(String reply) throws org.json.JSONException {
		String[] res = null;

		JSONObject json = new JSONObject(reply);
		if (optString(json, "code").equals("0")) {
			res = new String[3];
			JSONObject userInfo = json.getJSONObject("userInfo");
			res[0] = userInfo.getString("name");
			res[1] = userInfo.getString("password");
			res[2] = userInfo.getString("id");
		}

		return res;
	}
	public static String[] parseOrderNumbers(String jStr) throws org.json.JSONException {

		JSONObject json = new JSONObject(jStr);
		ReaderLog.logDebug(JsonParser.class, "parseJSONGetOrderNo: "+jStr);
		// Throws if code is missing, or holds no "<sms body>,<number>" pair (a failure code).
		String[] order = json.getString("code").split(",");
		// Every comma-separated part is returned without trimming, so "x,42" gives ["x","42"] and
		// "a,b,c" gives three elements.
		if (order.length < 2)
			throw new org.json.JSONException("no order: " + jStr);
		return order;
	}
	
	/**
	 * Missing keys never cause a throw: a reply with neither key yields {"", ""}, and only
	 * malformed JSON throws.
	 */
	public static String[] parseCodeAndMessage(String jStr) throws org.json.JSONException {

		String[] res = new String[2];

		JSONObject json = new JSONObject(jStr);

		res[0] = optString(json, "code");
		res[1] = optString(json, "error_message");

		return res;
	}
	
	/**
	 * Non-zero codes go through Integer.valueOf, so "3" returns 3, while an absent code (read as
	 * "") or non-numeric text throws NumberFormatException.
	 */
	public static int parseErrorCode(String jStr) throws org.json.JSONException {

		JSONObject json = new JSONObject(jStr);

		String code = optString(json, "error_code");
		if (code.equals("0"))
			return 0;
		else
			return Integer.valueOf(code).intValue();
	}
	
	/**
	 * Like parseUserInfo, this uses the code and error_message pair, and it returns true or
	 * throws, never false.
	 */
	public static boolean checkResult(String jStr) throws org.json.JSONException, ApiException {

		JSONObject json = new JSONObject(jStr);

		String code = optString(json, "code");
		if (code.equals("0"))
			return true;
		else {
			String error_message = optString(json, "error_message");
			throw new ApiException(error_message);
		}

	}

	

	/**
	 * Each list entry becomes a DownloadInfo, with name from urlName, url from urlValue, status
	 * from type and path from note; absent keys leave those fields as constructed.
	 */
	public static List parseUrls(Context context, String jStr) throws org.json.JSONException, ApiException {
		List rects = new ArrayList<DownloadInfo>();

		JSONObject json = new JSONObject(jStr);

		String code = optString(json, "error_code");
		if (code.equals("0")) {
			JSONArray array = json.getJSONArray("list");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					DownloadInfo rect = new DownloadInfo();
					JSONObject item = array.getJSONObject(i);
					if (!item.isNull("urlName"))
						rect.name = item.getString("urlName");
					if (!item.isNull("urlValue"))
						rect.url = item.getString("urlValue");
					if (!item.isNull("type"))
						rect.status = item.getInt("type");
					if (!item.isNull("note"))
						rect.path = item.getString("note");
					rects.add(rect);
				}
			}
		} else {
			String error_message = optString(json, "error_msg");
			throw new ApiException(error_message);
		}

		return rects;
	}

	/**
	 * Collects the name string of each list element; getString throws JSONException when any
	 * element lacks a name.
	 */
	public static List parseHotWords(Context context, String jStr) throws org.json.JSONException, ApiException {
		List items = new ArrayList();

		JSONObject json = new JSONObject(jStr);

		String code = optString(json, "error_code");
		ReaderLog.logDebug(JsonParser.class, "getJSONHotWords [error_code] = " + code);
		if (code.equals("0")) {
			JSONArray array = json.getJSONArray("list");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					items.add(item.getString("name"));
				}
			}
		} else {
			String error_message = optString(json, "error_msg");
			throw new ApiException(error_message);
		}

		return items;
	}

	/**
	 * Every JSONException is wrapped in an ApiException with a generic message. A price or
	 * free-chapter count that is not a number still throws NumberFormatException unwrapped.
	 */
	public static BookRecord parseBookDetail(Context context, String jStr) throws ApiException {

		BookRecord res = new BookRecord();
		JSONObject json;
		try {
			json = new JSONObject(jStr);
			String retCode = optString(json, "error_code");
			ReaderLog.logDebug(JsonParser.class, "getJSONBookIntroduction [error_code] = " + retCode);
			if (retCode.equals("0")) {
				JSONObject books = json.getJSONObject("types");
				if (books != null) {
					JSONObject book = books.getJSONObject("book");
					// Values in types take priority: newBookName, newImgUrl and newIntroduction
					// are used when non-empty, and the nested book's book_name, img_url and
					// introduction are used otherwise.
					String newName = optString(books, "newBookName");
					String imgUrl = optString(books, "newImgUrl");
					String intro = optString(books, "newIntroduction");
					if (newName == null || newName.length() == 0)
						newName = optString(book, "book_name");
					if (imgUrl == null || imgUrl.length() == 0)
						imgUrl = optString(book, "img_url");
					if (intro == null || intro.length() == 0)
						intro = optString(book, "introduction");
					res.setPenName(optString(book, "author_penname"));
					// A missing newPrice reads as "" and leaves the price at 0.
					if (optString(books, "newPrice").length() > 0)
						res.setPrice(Double.parseDouble(optString(books, "newPrice")));
					res.setName(newName);
					res.setImageUrl(imgUrl);
					res.setIntro(intro);
					res.setId(optString(books, "bookId"));
					// A bookCategory object with a name is required; when it is absent,
					// JSONException is thrown and is turned into the generic ApiException.
					res.setCategoryName(books.getJSONObject("bookCategory").getString("name"));
					// An absent freeChapterNum defaults to "0", giving 0 free chapters, while "5"
					// gives 5.
					String isExpire = optString(books, "freeChapterNum");
					if (isExpire == null || isExpire.equals(""))
						isExpire = "0";
					res.setFreeChapters(Integer.parseInt(isExpire));
					// fileLength is read from the top-level reply, not from types, and defaults to
					// 0 when absent; it is then stored in DownloadManager under the book id.
					long fileLength = optLong(json, "fileLength");
					res.setFileLength(fileLength);
					Log.v("NULL ERROR", "bookId = " + res.getId());
					Log.v("NULL ERROR", "fileLength = " + fileLength);
					DownloadManager.getInstance(context).saveFileLength(res.getId(), fileLength);
				}
			} else {
				String errorString = optString(json, "error_msg");
				ReaderLog.logDebug(JsonParser.class, " errorMsg = " + errorString);
				// This ApiException is not a JSONException, so it passes the catch below and keeps
				// the server's message.
				throw new ApiException(errorString);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ApiException("数据格式错误");
		}
		return res;
	}

	/**
	 * Returns a Point with x from shiDu and y from num in data; absent fields leave those
	 * coordinates as constructed.
	 */
	public static Point parseTimeLimit(String jStr) throws org.json.JSONException, ApiException {
		ReaderLog.logDebug(JsonParser.class, "getJSONShiDu JStr = " + jStr);
		Point res = new Point();
		JSONObject json = new JSONObject(jStr);
		String retCode = optString(json, "error_code");
		if (retCode.equals("0")) {
			JSONObject shiDus = json.getJSONObject("data");
			if (shiDus != null) {
				if (!shiDus.isNull("num"))
					res.y = shiDus.getInt("num");
				if (!shiDus.isNull("shiDu"))
					res.x = shiDus.getInt("shiDu");
			}
		} else {
			String errorString = optString(json, "error_msg");
			throw new ApiException(errorString);
		}
		return res;
	}

	/**
	 * Maps each comment into a ChapterInfo, putting the text in author and the user name in title;
	 * a non-zero code gives an empty list.
	 */
	public static List parseComments(String jStr) throws org.json.JSONException {
		List res = new ArrayList();
		JSONObject json = new JSONObject(jStr);
		String retCode = optString(json, "error_code");
		if (retCode.equals("0")) {
			JSONArray comments = json.getJSONArray("comments");
			if (comments != null) {
				for (int i = 0; i < comments.length(); i++) {
					JSONObject comment = comments.getJSONObject(i);
					ChapterInfo item = new ChapterInfo();

					item.setAuthor(optString(comment, "comment"));
					item.setTitle(optString(comment, "userName"));
					res.add(item);
				}
			}
		}

		return res;
	}

	/**
	 * Absent keys and JSON null both read as an empty string. Android's getString turns other
	 * values into text, so a numeric 0 code also matches "0".
	 */
	private static String optString(JSONObject obj, String key) throws JSONException {
		if (!obj.isNull(key))
			return obj.getString(key);
		return "";
	}

	/**
	 * getInt throws JSONException when the value cannot be read as an int, such as "abc".
	 */
	private static int optInt(JSONObject obj, String key) throws JSONException {
		if (!obj.isNull(key))
			return obj.getInt(key);
		return 2;
	}

	/**
	 * Absent or null keys give 0 here, whereas optInt falls back to 2.
	 */
	private static long optLong(JSONObject obj, String key) throws JSONException {
		if (!obj.isNull(key))
			return obj.getLong(key);
		return 0;
	}

	/**
	 * Each article must contain a book object, or getJSONObject throws.
	 */
	private static List parseBookItems(JSONArray items) throws org.json.JSONException {
		List list = new ArrayList();
		if (items != null) {
			for (int i = 0; i < items.length(); i++) {
				BookDetail item = new BookDetail();

				JSONObject article = items.getJSONObject(i);
				JSONObject book = article.getJSONObject("book");
				String newName = optString(article, "newBookName");
				String imgUrl = optString(article, "newImgUrl");
				if (newName == null || newName.length() == 0)
					newName = optString(book, "book_name");
				if (imgUrl == null || imgUrl.length() == 0)
					imgUrl = optString(book, "img_url");
				// intro stays null, not an empty string, when shortIntroduction is absent, which
				// differs from the other fields in this loop.
				String intro = null;
				if (!article.isNull("shortIntroduction"))
					intro = optString(article, "shortIntroduction");
				if (!book.isNull("author_penname"))
					item.setAuthor(optString(book, "author_penname"));
				// When present, newPrice must parse as a double or Double.parseDouble throws
				// NumberFormatException; when absent, the price is left as constructed.
				if (!article.isNull("newPrice"))
					item.setPrice(Double.parseDouble(optString(article, "newPrice")));

				item.setBookName(newName);
				item.setImageFile(imgUrl);
				item.setIntro(intro);
				item.setBookId(optString(article, "bookId"));

				// The category is optional; without it, categoryId and categoryName are not set.
				if (!article.isNull("bookCategory")) {
					JSONObject category = article.getJSONObject("bookCategory");
					item.setCategoryId(optString(category, "id"));
					item.setCategoryName(optString(category, "name"));
				}
				list.add(item);
			}

		}
		return list;
	}

	/**
	 * Each group needs a books array, which parseBookItems parses, and takes its title from
	 * phName.
	 */
	private static List parseBookGroups(JSONArray list) throws org.json.JSONException {
		List items = new ArrayList();

		if (list != null) {
			for (int i = 0; i < list.length(); i++) {
				JSONObject obj = list.getJSONObject(i);

				BookList grp = new BookList();

				JSONArray books = obj.getJSONArray("books");
				if (books != null) {
					List subItems = new ArrayList();
					grp.setItems(parseBookItems(books));
				}

				grp.setTitle(optString(obj, "phName"));

				items.add(grp);
			}

		}

		return items;

	}

	/**
	 * Each group needs a categorys array. Every category becomes a TextPair with id as its label
	 * and name as its value, and the group's items are set even when the list is empty.
	 */
	private static List parseCategoryGroups(JSONArray list) throws org.json.JSONException {
		List items = new ArrayList();

		if (list != null) {
			for (int i = 0; i < list.length(); i++) {
				JSONObject obj = list.getJSONObject(i);

				BookGroup grp = new BookGroup();

				JSONArray categories = obj.getJSONArray("categorys");
				List subItems = new ArrayList();

				if (categories != null) {
					for (int j = 0; j < categories.length(); j++) {
						JSONObject category = categories.getJSONObject(j);
						TextPair item = new TextPair();
						item.setLabel(optString(category, "id"));
						item.setValue(optString(category, "name"));
						subItems.add(item);
					}
				}
				grp.title = optString(obj, "name");
				grp.items = subItems;
				items.add(grp);
			}

		}
		return items;
	}

	/**
	 * Each group needs a chapters array, which parseChapters parses, and the group's name is
	 * stored as the Catalog id.
	 */
	private static List parseChapterGroups(JSONArray list) throws org.json.JSONException {

		List items = new ArrayList();

		if (list != null) {
			for (int i = 0; i < list.length(); i++) {
				JSONObject obj = list.getJSONObject(i);

				Catalog grp = new Catalog();

				JSONArray chapters = obj.getJSONArray("chapters");
				if (chapters != null) {
					List subItems = new ArrayList();
					grp.setChapters(parseChapters(chapters));
				}

				grp.setId(optString(obj, "name"));

				items.add(grp);
			}
		}
		return items;
	}

	/**
	 * Reads the short keys i and n into name and firstChapter. A missing or empty charge becomes
	 * "0", so {"i":"7","n":"x"} yields a count of "0".
	 */
	private static List parseChapters(JSONArray list) throws org.json.JSONException {

		List items = new ArrayList();

		if (list != null) {
			for (int i = 0; i < list.length(); i++) {
				JSONObject obj = list.getJSONObject(i);
				BookInfo item = new BookInfo();
				item.setName(optString(obj, "i"));
				item.setFirstChapter(optString(obj, "n"));

				String count = optString(obj, "charge");
				if (count != null && count.length() > 0)
					item.setCount(count);
				else
					item.setCount("0");
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * Null slots in the array are skipped, so the result can be shorter than the array: [null,
	 * {...}] yields one ReadRect.
	 */
	private static List parseBatchPayData(JSONObject payMode) throws org.json.JSONException {
		List rects = new ArrayList<ReadRect>();
		JSONArray array = payMode.getJSONArray("piLiangPayData");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				ReadRect rect = new ReadRect();
				if (!array.isNull(i)) {
					JSONObject piLiangPayData = array.getJSONObject(i);
					// Fields go onto ReadRect as top from count, right from free, unit from note,
					// bottom from price and left from start; absent ones keep their initial
					// values.
					if (!piLiangPayData.isNull("count"))
						rect.top = piLiangPayData.getInt("count");
					if (!piLiangPayData.isNull("free"))
						rect.right = piLiangPayData.getInt("free");
					if (!piLiangPayData.isNull("note"))
						rect.unit = piLiangPayData.getString("note");
					if (!piLiangPayData.isNull("price"))
						rect.bottom = piLiangPayData.getInt("price");
					if (!piLiangPayData.isNull("start"))
						rect.left = piLiangPayData.getInt("start");
					rects.add(rect);
				}

			}
		}
		return rects;
	}

	/**
	 * Null slots are skipped as in parseBatchPayData. Each item maps name to label, code to path,
	 * isExist to startPage and isMain to endPage.
	 */
	private static List parseRegions(JSONObject json) throws org.json.JSONException {
		List rects = new ArrayList<PageRange>();

		JSONArray array = json.getJSONArray("list");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				PageRange rect = new PageRange();
				if (!array.isNull(i)) {
					JSONObject item = array.getJSONObject(i);
					if (!item.isNull("name"))
						rect.label = item.getString("name");
					if (!item.isNull("code"))
						rect.path = item.getString("code");
					if (!item.isNull("isExist"))
						rect.startPage = item.getInt("isExist");
					if (!item.isNull("isMain"))
						rect.endPage = item.getInt("isMain");
					rects.add(rect);
				}
			}
		}

		return rects;
	}

	/**
	 * Reads channelList without any status check, and a missing name, cardMsg or dataList in any
	 * channel throws JSONException.
	 */
	public static ArrayList parseChannels(String jStr) throws org.json.JSONException {
		ArrayList res = new ArrayList();
		JSONObject json = new JSONObject(jStr);
		JSONArray channelList = json.getJSONArray("channelList");
		if (channelList != null) {
			for (int i = 0; i < channelList.length(); i++) {

				ReadConfig rect = new ReadConfig();
				JSONObject item = channelList.getJSONObject(i);
				rect.setKey(item.getString("name"));
				// cardMsg must hold at least two comma-separated parts, value and then type, or
				// reading card[1] throws ArrayIndexOutOfBoundsException.
				String[] card = item.getString("cardMsg").split(",");
				rect.setValue(card[0]);
				rect.setType(card[1]);
				JSONArray items = item.getJSONArray("dataList");
				for (int j = 0; j < items.length(); j++) {
					JSONObject sub = items.getJSONObject(j);
					String n = sub.getString("name");
					String t = sub.getString("type");
					// Each dataList entry adds its name with its type to the channel's cache.
					rect.getCache().put(n, t);
				}

				res.add(rect);
			}
		}

		return res;
	}

	// Rethrows any throwable, checked or not, without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the throwable is rethrown as it is; the
		// RuntimeException return type lets callers write throw sneakyThrow(e) to end a branch.
		throw (T) thrown;
	}

}
