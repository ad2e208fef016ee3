/*
 * Thin wrapper over a private SharedPreferences file, giving typed getters with fixed defaults and
 * setters that share one editor and commit each write at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private String cachedValue;

	public AppPrefs(Context context) {
		this.prefs = context.getSharedPreferences("17kAppPrefs", Context.MODE_PRIVATE);
		this.editor = this.prefs.edit();
	}

	public long getLong(String key, long defaultValue) {
		return this.prefs.getLong(key, defaultValue);
	}

	public void putString(String key, String value) {
		this.editor.putString(key, value);
		this.editor.commit();
	}

	public boolean getBoolean(String key) {
		return this.prefs.getBoolean(key, false);
	}

	public boolean setBoolean(String key, Boolean value) {
		this.editor.putBoolean(key, value.booleanValue());
		// commit writes synchronously and its result is passed back here, while putString and
		// putLong drop it.
		return this.editor.commit();
	}

	public boolean getBooleanOr(String key, boolean defaultValue) {
		return this.prefs.getBoolean(key, defaultValue);
	}

	public void putLong(String key, long value) {
		this.editor.putLong(key, value);
		this.editor.commit();
	}

	public boolean getBooleanDefaultTrue(String key) {
		return this.prefs.getBoolean(key, true);
	}

	/**
	 * Returns "" both when the key is absent and when reading fails, for example if the key holds
	 * a non-string value, and keeps that result in cachedValue.
	 */
	public String getString(String key) {
		try {
			this.cachedValue = this.prefs.getString(key, "");
		} catch (Exception exception) {
			this.cachedValue = "";
		}
		return this.cachedValue;
	}
}
