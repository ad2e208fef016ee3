package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private String cachedValue;

	public AppPrefs(Context paramContext) {
		this.prefs = paramContext.getSharedPreferences("17kAppPrefs", Context.MODE_PRIVATE);
		this.editor = this.prefs.edit();
	}

	public long getLong(String paramString, long paramLong) {
		return this.prefs.getLong(paramString, paramLong);
	}

	public void putString(String paramString1, String paramString2) {
		this.editor.putString(paramString1, paramString2);
		this.editor.commit();
	}

	public boolean getBoolean(String paramString) {
		return this.prefs.getBoolean(paramString, false);
	}

	public boolean setBoolean(String paramString, Boolean paramBoolean) {
		this.editor.putBoolean(paramString, paramBoolean.booleanValue());
		return this.editor.commit();
	}

	public boolean getBooleanOr(String paramString, boolean paramBoolean) {
		return this.prefs.getBoolean(paramString, paramBoolean);
	}

	public void putLong(String paramString, long paramLong) {
		this.editor.putLong(paramString, paramLong);
		this.editor.commit();
	}

	public boolean getBooleanDefaultTrue(String paramString) {
		return this.prefs.getBoolean(paramString, true);
	}

	public String getString(String paramString) {
		try {
			this.cachedValue = this.prefs.getString(paramString, "");
		} catch (Exception localException) {
			this.cachedValue = "";
		}
		return this.cachedValue;
	}
}
