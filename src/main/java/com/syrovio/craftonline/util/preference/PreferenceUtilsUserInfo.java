/*
 * Keeps the login flag and token in the app-private "user_info" preferences. saveLogin writes both
 * values in one edit. isLogin and getToken read them back, giving false and an empty string when
 * nothing has been saved.
 */
package com.syrovio.craftonline.util.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户登录信息
 */
public class PreferenceUtilsUserInfo {
    private static final String PREFERENCE_NAME = "user_info";
    private static final String KEY_IS_LOGIN = "is_login";
    private static final String KEY_TOKEN = "token";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return getPreferences(context).getBoolean(KEY_IS_LOGIN, false);
    }

    public static String getToken(Context context) {
        return getPreferences(context).getString(KEY_TOKEN, "");
    }

    /**
     * 登录成功后保存登录状态和token
     */
    public static void saveLogin(Context context, String token) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getToken call straight afterwards in the same process already sees the new token.
        getPreferences(context).edit().putBoolean(KEY_IS_LOGIN, true).putString(KEY_TOKEN, token).apply();
    }
}
