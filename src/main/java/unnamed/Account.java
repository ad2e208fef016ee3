/*
 * Holds the signed-in user's account as process-wide static state and calls the server to log in,
 * register or change details, do a quick registration from device ids, fetch order data and list
 * paid books. Each network call builds a URL, fetches JSON through HttpClient2 and hands it to
 * JsonParser. Successful calls then copy name, password and related fields into the
 * SAVED_USER_INFO preferences. A background HandlerThread runs an AccountHandler registered on
 * MessageBus, which sets the ready flag back to true when message 272 arrives.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Vector;

import org.json.JSONException;

public class Account {
	
	public static String modifyUserInfoAction = "MODIFY_USER_INFO";
	public static String savedUserInfoPrefs = "SAVED_USER_INFO"; 
	private static boolean loggedIn;
	private static String userName = "";
	private static String password = "";
	private static String email = "";
	private static int balance = 0;
	private static int uid = -1;
	private static String telephone = ""; // 电话号码
	/**
	 * Package-private so AccountHandler can set it directly; only setReady(true) also clears
	 * cachedBooks.
	 */
	static boolean ready = true;
	/**
	 * Cleared both when ready is set to true and on logout.
	 */
	private static Vector cachedBooks = new Vector();
	/**
	 * Created eagerly here; startBackgroundThread makes a new one when stopBackgroundThread has
	 * set this to null.
	 */
	private static HandlerThread accountThread = new HandlerThread("account_bg_thread");
	private static Handler accountHandler = null;

	public static void setUid(int uid){
		Account.uid = uid;
	}
	
	public static void setTelephone(String telephone){
		Account.telephone = telephone;
	}
	
	public static void setReady(boolean b){
		ready = b;
		if(ready) cachedBooks.clear();
	}
	
	public static boolean isReady(){
		return ready;
	}
	
	/**
	 * Returns true without a network call when the stored number (as filtered by getTelephone)
	 * already matches. Otherwise it re-registers the current name, password and email with the new
	 * number, and success there also stores that number.
	 */
	public static boolean verifyTelephone(Context context, String telephone){
		boolean verified = false;
		if(getTelephone() != null && getTelephone().equals(telephone)){
			verified = true;
			
		}else{
			String[] ss = register(context, getUserName(), getPassword(), getEmail(), telephone);
			// "0" is the success code that register checks before it saves anything.
			if(ss[0].equals("0")){
				verified = true;
			}
		}
		return verified;
	}
	
	/**
	 * Failures surface as ApiException carrying a user-facing message. The preferences write runs
	 * whatever parseUserInfo returned, and it saves the values the static getters hold after
	 * parsing.
	 */
	public static boolean login(Context context, String name, String password) throws ApiException{
		boolean loggedIn = false;
		
		try{
			String url = ApiUrls.getLoginUrl(name, password);
			HttpClient2 client = new HttpClient2(context);
			String json = client.request(url.toString());
			loggedIn = JsonParser.parseUserInfo(json);
			
			// 保存最新登陆信息
			SharedPreferences.Editor sharedPreferencesEditor = context.getSharedPreferences(savedUserInfoPrefs, Context.MODE_PRIVATE).edit();
			sharedPreferencesEditor.putString("name", Account.getUserName());
			sharedPreferencesEditor.putString("password", Account.getPassword());
			// getTelephone yields null for the placeholder number, so null can be stored here.
			sharedPreferencesEditor.putString("telephone", Account.getTelephone());
			sharedPreferencesEditor.putInt("uid", Account.getUid());
			sharedPreferencesEditor.commit();
			
		}catch (JSONException e){
			throw new ApiException("网络错误、请稍后重试");
		}catch (IOException e1){
			e1.printStackTrace();
			throw new ApiException("网络错误、稍后重试");
		}
		return loggedIn;
	}

	/**
	 * Registers by subscriber id and device id and returns {name, password, uid}. It returns null
	 * when the parser gives null or when any of the four caught exceptions occurs.
	 */
	public static String[] syncAccount(Context context){
		String[] ss = null;
		
		try{
			String url = ApiUrls.getFastRegisterUrl(ViewDeviceUtils.getSubscriberId(context), ViewDeviceUtils.getDeviceId(context));
			HttpClient2 client = new HttpClient2(context);
			String json = client.request(url);
			ss = JsonParser.parseUserCredentials(json);
			if(ss == null){
				return null;
			}

			setUserName(ss[0]);
			setPassword(ss[1]);
			// ss[2] holds the uid as a decimal string.
			setUid(Integer.valueOf(ss[2]));
			setLoggedIn(true);
			
			SharedPreferences.Editor sharedPreferencesEditor = context.getSharedPreferences(savedUserInfoPrefs, Context.MODE_PRIVATE).edit();
			sharedPreferencesEditor.putString("name", Account.getUserName());
			sharedPreferencesEditor.putString("password", Account.getPassword());
			sharedPreferencesEditor.putInt("uid", Account.getUid());
			sharedPreferencesEditor.commit();
			
		}catch (UnknownHostException e){
			e.printStackTrace();
			ss = null;
			
		}catch (ApiException e1){
			e1.printStackTrace();
			ss = null;
			
		}catch (IOException e2){
			e2.printStackTrace();
			ss = null;
			
		}catch (JSONException e3){
			e3.printStackTrace();
			ss = null;
		}
		
		return ss;
	}
	
	/**
	 * The key argument goes in the mobile parameter and amount goes in the key parameter. A
	 * missing package entry is only printed, and the method then returns null.
	 */
	public static String[] fetchOrderMessage(Context context, String amount, String key, String imsi) throws ApiException {
		String[] ss = null;
		try {
			// Reads the channel id from the application's manifest meta-data.
			String channelId = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
			StringBuilder url = new StringBuilder();
			url.append("http://user.bookapp.example/rest/cc/item?");
			url.append("channelId="+channelId);
			url.append("&imsi="+imsi);
			url.append("&mobile="+key);
			url.append("&uid="+getUid());
			url.append("&key="+amount);
			String sendMsg = url.toString();
			// Only the URL length is logged, not the URL itself.
			Log.v("getOrderMes", "sendMsg:"+sendMsg.length());
			HttpClient2 client = new HttpClient2(context);
			String json = client.request(sendMsg);
			ss = JsonParser.parseOrderNumbers(json);
		}catch (UnknownHostException e){
			e.printStackTrace();
			throw new ApiException("服务器不可用");
		} catch (SocketException e) {
			e.printStackTrace();
			throw new ApiException("网络超时");
		} catch (IOException e) {
			e.printStackTrace();
			throw new ApiException("网络错误、请稍后重试");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ApiException("网络错误、请稍后重试");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return ss;
	}

	/**
	 * Always returns a {code, message} pair. Only on code "0" are the fields and preferences
	 * updated; the uid is not written here.
	 */
	public static String[] register(Context context, String name, String password, String email, String telephone){
		String[] ss = null;
		
		try{
			String url = ApiUrls.getModifyUserUrl(name, password, email, telephone, ViewDeviceUtils.getSubscriberId(context), ViewDeviceUtils.getDeviceId(context));
			HttpClient2 client = new HttpClient2(context);
			String json = client.request(url);
			ss = JsonParser.parseCodeAndMessage(json);

			if(ss[0].equals("0")){
				setUserName(name);
				setPassword(password);
				setEmail(email);
				setTelephone(telephone);
				
				SharedPreferences.Editor sharedPreferencesEditor = context.getSharedPreferences(savedUserInfoPrefs, Context.MODE_PRIVATE).edit();
				sharedPreferencesEditor.putString("name", Account.getUserName());
				sharedPreferencesEditor.putString("password", Account.getPassword());
				sharedPreferencesEditor.putString("telephone", Account.getTelephone());
				sharedPreferencesEditor.commit();
			}
			
		}catch (UnknownHostException e){
			e.printStackTrace();
			// Network and parse failures are reported as code "1" instead of being thrown.
			ss = new String[]{"1", "网络错误、稍后重试"};
			
		}catch (ApiException e1){
			e1.printStackTrace();
			String msg = e1.getLocalizedMessage();
			ss = new String[]{"1", msg};
			
		}catch (IOException e2){
			e2.printStackTrace();
			ss = new String[]{"1", "网络错误、稍后重试"};
			
		}catch (JSONException e3){
			e3.printStackTrace();
			ss = new String[]{"1", "网络错误、稍后重试"};
		}
		
		return ss;
	}
	
	/**
	 * A number ending in the service domain counts as unset, so in that case verifyTelephone
	 * always goes through register.
	 */
	public static String getTelephone(){
		// 如果手机号以服务域名结尾, 则返回null表示没有设置手机号
		return (telephone != null && telephone.endsWith("bookapp.example")) ? null : telephone;
	}
	
	
	/**
	 * 付费书籍集合api
	 * @throws ApiException 
	 */
	public static List getPayedBooks(Context context) throws ApiException, IOException, JSONException{
		// Stays null when the device is offline or when any non-API exception is swallowed below.
		List books = null;
		
		try{
			// The result is discarded; a NameNotFoundException falls into the generic catch and
			// gives null.
			context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			String url = ApiUrls.getPayedBooksUrl();
			Log.v("getPayedBookList", "getPayedBookList url = " +url);
			if(ViewDeviceUtils.isOnline(context)){
				HttpClient2 client = new HttpClient2(context);
				String json = client.request(url);
				books = JsonParser.parseBookbase(json);
			}
		} catch ( ApiException e1 ) {
			// Only ApiException reaches the caller; the declared IOException and JSONException are
			// caught by the generic handler.
			throw e1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return books;
	}
	
	public static void setBalance(int coins){
		balance = coins;
	}
	
	public static void setUserName(String name){
		userName = name;
	}
	
	public static void setLoggedIn(boolean b){
		loggedIn = b;
	}
	
	public static int getUid(){
		return uid;
	}
	
	public static void setEmail(String email){
		Account.email = email;
	}
	
	public static String getUserName(){
		return userName;
	}
	
	public static void setPassword(String password){
		Account.password = password;
	}
	
	public static String getEmail(){
		return email;
	}
	
	public static int getBalance(){
		return balance;
	}
	
	public static String getPassword(){
		return password;
	}
	
	public static boolean isLoggedIn(){
		return loggedIn;
	}
	
	/**
	 * Only the login flag, user name and book cache are reset; password, uid, email, telephone and
	 * balance keep their values.
	 */
	public static void logout(){
		Account.loggedIn = false;
		Account.userName = "";
		Account.cachedBooks.clear();
	}
	
	/**
	 * Must not be called twice without stopBackgroundThread in between, because a Thread can be
	 * started only once. getLooper blocks until the new thread's looper exists.
	 */
	public static void startBackgroundThread(){
		if(accountThread == null){
			accountThread = new HandlerThread("account_bg_thread");
		}
		accountThread.start();
		accountHandler = new AccountHandler(accountThread.getLooper());
		MessageBus.register(accountHandler);
	}
	
	/**
	 * Requires a prior start. Setting the fields to null lets the next start build a fresh thread.
	 */
	public static void stopBackgroundThread(){
		MessageBus.unregister(accountHandler);
		accountThread.quit();
		accountThread = null;
		accountHandler = null;
	}

}
