/*
 * Persists login data, flags, typed values and JSON-encoded objects in the shared preferences held
 * by AppConfig. Every method except loadLogin dereferences AppConfig.preferences directly, so it
 * must be initialised first. Each write uses commit, which writes synchronously before returning.
 * The generic setters and getters prefix the key with "flashbox_", so saveInt("age", 3) and
 * getInt("age") both use "flashbox_age"; the user entity and search history use their own
 * unprefixed keys.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.project.network.netdata.seach.FBHistoryData;
import com.utils.login.LoginData;
import com.garvaria.account.login.FBLoginType;

import java.io.Serializable;
import java.util.List;

public class PreferenceUtils {

    private static PreferenceUtils preferenceUtils;

    public static PreferenceUtils getInstance() {
        if (preferenceUtils == null)
            preferenceUtils = new PreferenceUtils();
        return preferenceUtils;
    }

    /**
     * The context parameter is not used, and this method only ever writes true.
     */
    public static void markFirstEntry(Context context) {
        SharedPreferences.Editor ed = AppConfig.preferences.edit();
        ed.putBoolean("flashbox_first_entry_data", true);
        ed.commit();
    }

    public static Boolean isFirstEntry(Context context) {
        return AppConfig.preferences.getBoolean("flashbox_first_entry_data", false);
    }

    /**
     * A null token is stored as empty text. A null phone or loginType leaves the previously stored
     * value untouched.
     */
    public static void saveLogin(String token, String phone, FBLoginType loginType) {
        if (token == null) {
            token = "";
        }

        SharedPreferences.Editor ed = AppConfig.preferences.edit();
        ed.putString("flashbox_token", token);
        if (phone != null) {
            ed.putString("flashbox_userName", phone);
        }

        if (loginType != null) {
            ed.putString("flashbox_loginType", loginType.toString());
        }
        ed.commit();
    }

    /**
     * Fills the given object in place. Missing keys read as empty text, and the login type is
     * rebuilt from its stored toString form.
     */
    public static void loadLogin(LoginData loginData) {
        if (loginData == null)
            loginData = new LoginData();

        SharedPreferences preferences = AppConfig.preferences;
        if (preferences == null) {
            return;
        }

        loginData.token = preferences.getString("flashbox_token", "");
        loginData.phone = preferences.getString("flashbox_userName", "");
        loginData.loginType = FBLoginType.getLoginType(preferences.getString("flashbox_loginType", ""));
    }

    public static void saveString(String key, String value) {
        SharedPreferences.Editor ed = AppConfig.preferences.edit();
        ed.putString("flashbox_" + key, value);
        ed.commit();
    }

    /**
     * Returns null when the key was never saved.
     */
    public static String getString(String key) {
        return AppConfig.preferences.getString("flashbox_" + key, null);
    }

    /**
     * value is unboxed, so it must be non-null; the same holds for saveLong and saveBoolean.
     */
    public static void saveInt(String key, Integer value) {
        SharedPreferences.Editor ed = AppConfig.preferences.edit();
        ed.putInt("flashbox_" + key, value);
        ed.commit();
    }

    /**
     * A missing key yields -1, which cannot be told apart from a stored -1; getFloat and getLong
     * use the same default.
     */
    public static Integer getInt(String key) {
        return AppConfig.preferences.getInt("flashbox_" + key, -1);
    }

    public static void saveFloat(String key, float value) {
        SharedPreferences.Editor ed = AppConfig.preferences.edit();
        ed.putFloat("flashbox_" + key, value);
        ed.commit();
    }

    public static float getFloat(String key) {
        return AppConfig.preferences.getFloat("flashbox_" + key, -1);
    }

    public static void saveLong(String key, Long value) {
        SharedPreferences.Editor ed = AppConfig.preferences.edit();
        ed.putLong("flashbox_" + key, value);
        ed.commit();
    }

    public static Long getLong(String key) {
        return AppConfig.preferences.getLong("flashbox_" + key, -1);
    }

    public static void saveBoolean(String key, Boolean value) {
        SharedPreferences.Editor ed = AppConfig.preferences.edit();
        ed.putBoolean("flashbox_" + key, value);
        ed.commit();
    }

    /**
     * A missing key reads as false.
     */
    public static Boolean getBoolean(String key) {
        return AppConfig.preferences.getBoolean("flashbox_" + key, false);
    }

    /**
     * Null objects are ignored; other objects are serialized to JSON with Gson.
     */
    public static void saveUserEntity(Serializable object) {
        if (object == null)
            return;
        SharedPreferences preferences = AppConfig.preferences;
        Gson gson = new Gson();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_entity", gson.toJson(object));
        editor.commit();
    }

    /**
     * The list is wrapped in FBHistoryData before serializing, and getSearchHistory reads it back
     * through the same wrapper class.
     */
    public static void saveSearchHistory(List<String> list) {
        FBHistoryData data=new FBHistoryData();
        data.setList(list);
        Gson gson = new Gson();
        String history=gson.toJson(data);
        SharedPreferences preferences = AppConfig.preferences;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("city_search_butler_list", history);
        editor.commit();
    }

    public static List<String> getSearchHistory()
    {
        String history=AppConfig.preferences
                .getString("city_search_butler_list", null);
        // Returns null, not an empty list, when nothing was saved.
        if (TextUtils.isEmpty(history))
            return null;
        else
        {
            Gson gson=new Gson();
            FBHistoryData data=gson.fromJson(history, FBHistoryData.class);
            return data.getList();
        }


    }
}
