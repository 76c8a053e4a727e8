/*
 * Stores and reads strings in the private preferences file "info", keyed by the integer's decimal
 * text; a missing key reads back as an empty string, and each write commits synchronously.
 */
package tianjin.com.cn.common.util;

import android.content.Context;

public class SharedPreferencesKeeper {

	public static String readInfomation(Context context, int key) {
		return context.getSharedPreferences("info", Context.MODE_PRIVATE).getString("" + key, "");
	}

	public static void writeInfomation(Context context, int key, String value) {
		context.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("" + key, value).commit();
	}
}
