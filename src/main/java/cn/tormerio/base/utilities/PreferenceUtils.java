package cn.tormerio.base.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceUtils {
	private static final int TYPE_BOOLEAN = 2;
	private static final int TYPE_STRING = 5;

	/** A stored value of the given type from the preference file, or def. */
	public static Object getValue(Context context, String file, String key, Object def, int type) {
		SharedPreferences prefs = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		if (type == TYPE_BOOLEAN) {
			return prefs.getBoolean(key, (Boolean) def);
		}
		return type == TYPE_STRING ? prefs.getString(key, (String) def) : def;
	}
}
