/*
 * Builds the request URLs for a remote book service from a static map of endpoint keys to base
 * addresses. Each getter looks up its base through getUrl and appends a query string, usually with
 * channelId and often the uid from Account.getUid() at call time. The map is filled by initUrls
 * the first time getUrl runs, or whenever setChannelInfo runs. Because the "update" entry embeds
 * channelId when the map is built, setChannelInfo should run before that URL is used; otherwise it
 * keeps the "1000" default. All state is static and shared, with no locking.
 */
package unnamed;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ApiUrls implements Serializable{
	/**
	 * Sent as cnid by client-service URLs and as channelId by user-service URLs; public and
	 * writable, and it stays "1000" until setChannelInfo replaces it.
	 */
	public static String channelId = "1000";
	/**
	 * Becomes true only once the map holds entries, so getUrl stops calling initUrls after the
	 * first load succeeds.
	 */
	private static boolean urlsLoaded = false;
	/**
	 * Sent only as pckName, by the user-service URLs.
	 */
	private static String packageName = "noPackageName";
	/**
	 * Repeated initUrls runs put the same keys again, so the map is overwritten in place rather
	 * than grown.
	 */
	private static Map urlMap = new HashMap();
	public ApiUrls() {}

	public static String getUpdateUrl() {
		return getUrl("update");
	}
	/**
	 * The price goes into the query unchanged; with channel "1000" and price 5 the query is
	 * "?cnid=1000&amount=5".
	 */
	public static String getRdoUrl(int price){
		return getUrl("getRdoUrl") + "?cnid=" + channelId + "&amount="+ price;
	}
	/**
	 * An unknown key returns null, and string concatenation in the getters then turns it into a
	 * leading "null".
	 */
	public static String getUrl(String key) {
		if (!urlsLoaded) {
			initUrls();
			if(urlMap.size()>0){
				urlsLoaded = true;
			}
		} 
		return (String)urlMap.get(key);
	}

	public static String getBookPayTypeUrl(String bookId, int chapterId) {
		// The uid is read at call time, so the URL follows whichever account is current.
		return getUrl("bookPayType") + "?cnid=" + channelId + "&bookid=" + bookId + "&uid="+Account.getUid()+"&chapterid=" + chapterId;
	}

	public static String getCategoryBooksUrl(String ctid, int offset, int count) {
		return getUrl("categoryBooks") + "?cnid=" + channelId + "&ctid=" + ctid + "&offset=" + offset + "&count=" + count;
	}

	public static String getReportPayedChapterUrl(String imei, String bookId, String chapterIds) {
		return getUrl("reportPayedChapter") + "?cnid=" + channelId + "&deviceId="+ imei + "&bookid="+bookId+"&uid="+Account.getUid()+"&chapterids=" + chapterIds ;
	}

	public static String getModifyUserUrl(String uName, String uPwd, String email, String mobile, String imsi, String imei) {
		// Only the user-typed fields go through encode; imsi, imei and packageName are appended as
		// given.
		return getUrl("modfiyUser") + "?channelId=" + channelId + "&userName="+ encode(uName) + "&userPwd=" + encode(uPwd) + "&email=" + encode(email)+ "&tel=" + encode(mobile) +"&uid="+Account.getUid()+"&imsi="+imsi+"&imei="+imei+"&pckName=" + packageName;
	}

	public static String getReportPayUrl(OrderInfo order) {
		// The default amount is the price multiplied by 100, turned into text.
		String oldAmount = order.price * 100 + "";
		String amount  = oldAmount;
		// For result codes 270 and 271 the order's own amount replaces the scaled price.
		if(order.result==270||order.result==271) amount = order.amount + "";
		return getUrl("reportPay") + 
				"?cnid=" + channelId + 
				"&subcnid=db"  + 
				"&deviceId=" +	order.deviceId +
				"&version=" + order.version + 
				"&type=" + order.type + 
				"&bookid=" + order.bookId +
				"&amount=" + amount +
				"&package=" + order.packageName +
				"&beginchapterid=" + order.startIndex + 
				"&endchapterid=" + order.endIndex + 
				"&paymode=" +  order.payModeId + 
				"&result=" + order.result + 
				"&phone=" + order.phoneNumber +
				"&uid=" + Account.getUid();
	}

	/**
	 * The map is rebuilt here because the "update" entry captures channelId when it is built. The
	 * loaded flag is then set without checking the map.
	 */
	public static void setChannelInfo(String subCh, String pckName) {
		packageName = pckName;
		channelId = subCh;
		initUrls();
		urlsLoaded=true;
	}
	
	
	public static String getKeyWordUrl() {
		return  getUrl("keyWord") + "?cnid=" + channelId;
	}

	public static String getBookInfoUrl(String bookId) {
		return  getUrl("bookInfo") + "?cnid=" + channelId + "&bookid=" + bookId;
	}
	
	public static String getSearchUrl(String keyword, int offset, int count) {
		return  getUrl("search") + "?cnid=" + channelId + "&keyword=" + keyword + "&offset=" + offset + "&count=" + count;
	}

	public static String getPayModeUrl(String imei, String imsi) {
		return getUrl("payMode") + "?cnid=" + channelId + "&imei=" + imei + "&imsi=" + imsi + "&uid="+Account.getUid();
	}

	public static String getPayedBooksUrl() {
		return getUrl("payedBooks") + "?cnid=" + channelId + "&uid="+Account.getUid();
	}

	public static String getFeedBackUrl(String content) {
		// The content is appended as given, so callers pass text already fit for a query string.
		return getUrl("feedBack") + "?cnid=" + channelId + "&content="+content;
	}

	public static String getZhuanTiBooksUrl(String ztid, int offset, int count) {
		return getUrl("zhuanTiBooks") + "?cnid=" + channelId + "&ztid=" + ztid + "&offset=" + offset + "&count=" + count;
	}

	public static String getImageUrl(String img, String bookId) {
		// A null or empty image name falls back to the book id plus ".jpg". For example, img ""
		// and bookId "42" give the image base followed by "/42.jpg".
		if (img != null && img.length() != 0) {
			return getImgPath(img);
		} else {
			return getImgPath(bookId + ".jpg");
		}
	}
	
	public static String getBannerUrl() {
		return getUrl("banner") + "?cnid=" + channelId;
	}
	
	public static String getStatDjUrl(String bookId) {
		// This and the other two stat getters share the "tongji" endpoint and differ only in the
		// type value: dj, fx or sc.
		return getUrl("tongji") + "?cnid=" + channelId + "&uid=" + Account.getUid() + "&bookid=" + bookId + "&type=dj";
	}
	
	public static String getAmountPayUrl(String bookId,int chapterId,int payMode) {
		return getUrl("amountPay") + 
		"?channelId=" + channelId +
		"&bookid=" +bookId + 
		"&uid=" + Account.getUid() + 
		"&type=" + chapterId + 
		"&amount=" + payMode +
		"&pckName=" + packageName;
	}
	
	/** Form-encodes a value the user typed; a missing one stays "null" as before. */
	private static String encode(String value) {
		// The one-argument URLEncoder.encode uses the platform's default charset and turns spaces
		// into "+".
		return value == null ? null : URLEncoder.encode(value);
	}

	public static String getLoginUrl(String uName,String uPwd) {
		return getUrl("login") + "?channelId=" + channelId + "&userName="+ encode(uName) + "&userPwd=" + encode(uPwd) + "&pckName=" + packageName;
	}
	
	public static String getMainCategoryUrl() {
		return getUrl("mainCategory") + "?cnid=" + channelId;
	}
	
	public static String getStatFxUrl(String bookId) {
		return getUrl("tongji") + "?cnid=" + channelId + "&uid=" + Account.getUid() + "&bookid=" + bookId + "&type=fx";
	}
	
	public static String getFastRegisterUrl(String imsi,String imei) {
		return getUrl("fastRegister") + "?channelId=" + channelId + "&imsi=" + imsi + "&imei=" + imei + "&pckName=" + packageName;
	}
	
	public static String getVersionInfoUrl() {
		return getUrl("versioninfo") + "?cnid=" + channelId;
	}
	
	public static String getStatScUrl(String bookId) {
		return getUrl("tongji") + "?cnid=" + channelId + "&uid=" + Account.getUid() + "&bookid=" + bookId + "&type=sc";
	}

	public static String getSmsOrderUrl(String ch_itemid,String mobile) {
		return getUrl("smsOrder") + "?channelId=" + channelId +"&uid=" + Account.getUid() + "&key=" + ch_itemid +"&mobile=" + mobile +"&pckName=" + packageName;
	}
	
	public static String getUserHdUrl() {
		// This base is fixed here rather than read from the map, so setChannelInfo changes only
		// its channelId and uid.
		return "http://user.bookstore.example/rest/user/userHd?channelId="+channelId+"&uid="+Account.getUid();
	}
	public static String getImgPath(String img) {
		// The image base and the file name are joined with "/", so "42.jpg" becomes the image base
		// plus "/42.jpg".
		return getUrl("img") + "/" + img;
	}
	
	private static void putUrl(String key, String v) {
		// A second put for the same key replaces the earlier value.
		urlMap.put(key,v);
	}
	
   	public static String getPaiHangUrl(String parentid){
		return getUrl("paiHang") + "?cnid=" + channelId + "&parentid=" + parentid;
	}
	/**
	 * Some keys, such as "isPay", "getChannel" and "isFree", have no getter in this class and are
	 * reachable only through getUrl.
	 */
	private static void initUrls() {
		
		putUrl("category","http://client.bookstore.example/zwscapiv2/rest/books/getcategory");
		putUrl("categoryBooks", "http://client.bookstore.example/zwscapiv2/rest/books/getbooksbyctid");
		
		putUrl("bookInfo", "http://client.bookstore.example/zwscapiv2/rest/books/getbookinfo");
		
		putUrl("feedBack", "http://client.bookstore.example/zwscapiv2/rest/books/addfeedback");
		
		putUrl("keyWord", "http://client.bookstore.example/zwscapiv2/rest/books/getkeyword");
		
		putUrl("search", "http://client.bookstore.example/zwscapiv2/rest/books/getsearch");
		
		putUrl("reportPay", "http://client.bookstore.example/zwscapiv2/rest/report/reportresult");
		
		putUrl("isPay", "http://client.bookstore.example/zwscapiv2/rest/report/ispay");
		
		putUrl("payedBooks", "http://client.bookstore.example/zwscapiv2/rest/report/payedbookslist");
		
		putUrl("img", "http://res.bookstore.example/211/images");
		
		putUrl("payMode", "http://client.bookstore.example/zwscapiv2/rest/books/getpaymode");
		
		// The current channelId is read here, so channel "1000" gives an address ending in
		// "/1000.apk".
		putUrl("update", "http://res.bookstore.example/211/apk/" + channelId + ".apk");
		
		putUrl("login", "http://user.bookstore.example/rest/user/login");
		putUrl("fastRegister", "http://user.bookstore.example/rest/user/register");
		putUrl("modfiyUser",   "http://user.bookstore.example/rest/user/save");
		putUrl("getChannel", "http://user.bookstore.example/rest/channel/getChannel");
		putUrl("reportChannel", "http://user.bookstore.example/rest/channel/channelBuy");
		
		
		putUrl("getRdoUrl","http://client.bookstore.example/zwscapiv2/rest/report/getrdourl");
		
		putUrl("paiHang","http://client.bookstore.example/zwscapiv2/rest/books/getpaihangbooks");
		
		putUrl("mainCategory","http://client.bookstore.example/zwscapiv2/rest/books/getmaincategory");
		
		putUrl("banner","http://client.bookstore.example/zwscapiv2/rest/books/getbanner");
		
		putUrl("zhuanTi","http://client.bookstore.example/zwscapiv2/rest/books/getzhuanti");
		
		putUrl("zhuanTiBooks","http://client.bookstore.example/zwscapiv2/rest/books/getbooksbyztid");
		
		putUrl("bookComment","http://client.bookstore.example/zwscapiv2/rest/books/getbookcomment");
		
		putUrl("volume","http://client.bookstore.example/zwscapiv2/rest/books/getvolume");
		
		putUrl("volumeCharge","http://client.bookstore.example/zwscapiv2/rest/books/getvolumecharge");
		
		putUrl("bookPayType","http://client.bookstore.example/zwscapiv2/rest/books/getbookpaytype");
		
		putUrl("chapter","http://client.bookstore.example/zwscapiv2/rest/books/getchapter");
		
		putUrl("amountPay","http://user.bookstore.example/rest/user/charge");
		
		putUrl("smsOrder","http://user.bookstore.example/rest/cc/item");
		
		putUrl("isFree","http://client.bookstore.example/zwscapiv2/rest/books/isfree");
		
		putUrl("payedChapter","http://client.bookstore.example/zwscapiv2/rest/report/getpayedbookchaptersv2");
		
		putUrl("shidu","http://client.bookstore.example/zwscapiv2/rest/books/getshidu");
		
		putUrl("versioninfo","http://client.bookstore.example/zwscapiv2/rest/books/getversioninfo");
		
		putUrl("reportPayedChapter","http://client.bookstore.example/zwscapiv2/rest/report/reportpayedchapters");
		
		putUrl("tongji","http://client.bookstore.example/zwscapiv2/rest/books/addstscountinfo");
	}
	
	public static String getBookCommentUrl(String bookId) {
		return getUrl("bookComment") + "?cnid=" + channelId + "&bookid=" + bookId;
	}

	public static String getVolumeUrl(String bookId) {
		return getUrl("volume") + "?cnid=" + channelId + "&bookid=" + bookId;
	}
	public static String getVolumeChargeUrl(String bookId) {
		return getUrl("volumeCharge") + "?cnid=" + channelId + "&bookid=" + bookId;
	}

	public static String getChapterUrl(String chapterId) {
		return getUrl("chapter") + "?cnid=" + channelId + "&chapterid=" + chapterId;
	}

	public static String getPayedChapterUrl(String bookId) {
		return getUrl("payedChapter") + "?cnid=" + channelId + "&bookid=" + bookId+"&uid="+Account.getUid();
	}

	public static String getShiduUrl(String bookId) {
		return getUrl("shidu") + "?cnid=" + channelId + "&bookid=" + bookId;
	}
}
