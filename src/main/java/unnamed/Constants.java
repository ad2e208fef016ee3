/*
 * Process-wide static values: preference keys, action names, analytics event names, book type
 * tags, state numbers and default flags. Every field is public and non-final, so any code can
 * reassign one and every reader then sees the new value.
 */
package unnamed;

public class Constants {    
	/**
	 * Both stay 0 until some code assigns them.
	 */
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * Code that looks values up by these strings must use exactly the same text, so changing one
	 * breaks the match.
	 */
	public static String fontSizeSettingKey = "read_setting_fontsize";
	public static String volumeSettingKey = "read_setting_volume";
	public static String orientationSettingKey = "read_setting_orientation1";
	public static String portraitSettingValue = "portrait1";
	public static String brightnessSettingKey = "read_setting_brightness";
	public static String newVolumeKey = "newVolume";
	public static String updateVolumeKey = "updateVolume";
	public static String selectedChapterKey = "selectedChapter";
	public static String chapterNameKey = "chapterName";
	public static String emptyString = "";
	public static String buyBookRecordKey = "BUY_BOOK_RECORD";
	public static String zeroString = "0";
	public static String fileLengthKey = "fileLength";
	public static String partnerId = "YOUR_PARTNER_ID";
	public static String channelCode = "YOUR_CHANNEL_CODE";
	public static String signSecret = "YOUR_SIGN_SECRET";
	public static int defaultIntA = 0;
	public static int defaultIntB = 0;
	/**
	 * defaultEnabledH and defaultEnabledI start true; the other default flags start false.
	 */
	public static boolean defaultEnabledH = true;
	public static boolean defaultEnabledI = true;
	public static boolean defaultDisabledJ = false;
	public static boolean defaultDisabledJ2 = false;
	public static boolean defaultDisabledB = false;
	public static boolean defaultDisabledC = false;
	public static boolean defaultDisabledV = false;
	private static boolean initialized = false;
	public static String textBookType = "textbook";
	public static String voiceBookType = "voicebook";
	public static String epubBookType = "epubbook";
	public static String customColorKey = "COSTOM_COLOR";
	public static String changeBgColorAction = "CHANGE_CUSTOM_BG_COLOR";
	public static String changeTextColorAction = "CHANGE_CUSTOM_TEXT_COLOR";
	public static int stateNone = 0;
	public static int stateOne = 1;
	public static int stateTwo = 2;
	/**
	 * Copied from stateOne when the class loads, so reassigning stateOne later does not change
	 * this value.
	 */
	public static int defaultLevel = stateOne;
	public static String sendPadStartAction = "Send_Pad_Start";
	public static String sendMobileStartAction = "Send_Mobil_Start";
	public static String downloadBookAction = "Download_Book";
	public static String chargeBookAction = "Charge_Book";
	public static String payOkEvent = "PayOk";
	public static String clickPayEvent = "ClickPay";
	public static String downloadOkEvent = "DownLoadOk";
	public static String analyticsAppKey = "YOUR_ANALYTICS_APP_KEY";
	public static String sampleTitleA = "仙魔剑神";
	public static String sampleTitleB = "令狐沖";
	
}
