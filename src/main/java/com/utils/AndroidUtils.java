/*
 * Stateless static helpers over Android APIs and plain strings: screen and keyboard, resource
 * lookup, Uri and file conversion, text checks and masking, distance formatting, cache clearing
 * and version comparison. Each method works only on its arguments and the given Context.
 */
package com.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

/**
 * 系统相关的通用工具
 */
public class AndroidUtils {

    /**
     * 状态栏高度（像素），取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimension by name; getIdentifier returns 0 when it is absent,
        // which is why the result is checked for > 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the view's window token is used, so any view attached to the same window will do.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 让 view 获得焦点并弹出软键盘
     */
    public static void showSoftInput(Context context, View view) {
        // Focus is requested first because the input method opens for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 按类型（drawable、mipmap、layout、id …）和名字取本应用的资源 id，没有时为 0
     */
    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * 把 view 旋转到 degree 度
     */
    public static void setViewRotation(View view, int degree) {
        view.setRotation(degree);
    }

    /**
     * 由 file: 或 content: 的 Uri 取文件路径，取不到时为 null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file: Uri already holds the path, so no query is made.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        // For content: Uris the DATA column is queried; a provider without that column gives index
        // -1 and the result stays null, as does a null cursor.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index >= 0) {
                        path = cursor.getString(index);
                    }
                }
            } finally {
                // The finally block closes the cursor even when reading it throws.
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 文件的 Uri；Android 7.0 及以上通过 FileProvider（authority 为 包名.fileprovider）共享
     */
    public static Uri getFileUri(Context context, File file) {
        // From Android 7.0, handing a file: Uri to another app throws FileUriExposedException;
        // FileProvider needs a provider declared with this authority whose paths cover the file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isBlank(String str) {
        // trim strips leading and trailing characters up to the space character, so "   " counts
        // as blank.
        return str == null || str.trim().length() == 0;
    }

    /**
     * null 或空串时为 true
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 是否 11 位手机号
     */
    public static boolean isPhoneNumber(String phone) {
        // The whole string must be a 1 followed by 10 digits: "13812345678" matches,
        // "+8613812345678" does not.
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * 手机号中间四位换成 *，如 138****1234；不足 11 位时原样返回
     */
    public static String maskPhoneNumber(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first 3 and last 4 characters: "13812345678" becomes "138****5678"; a longer
        // input also gets exactly four stars.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 证件号、卡号只留前 3 位和后 4 位，其余每位换成 *；不足 8 位时原样返回
     */
    public static String maskCardNumber(String number) {
        if (number == null || number.length() < 8) {
            return number;
        }
        StringBuilder builder = new StringBuilder(number.substring(0, 3));
        // One star for each character from index 3 to length-5: "12345678" becomes "123*5678", and
        // an 18-character id gets 11 stars.
        for (int i = 3; i < number.length() - 4; i++) {
            builder.append('*');
        }
        builder.append(number.substring(number.length() - 4));
        return builder.toString();
    }

    /**
     * 距离（米）显示为 "850m" 或 "1.2km"
     */
    public static String formatDistance(double metres) {
        if (metres < 1000) {
            // The cast truncates, so 999.9 gives "999m".
            return (int) metres + "m";
        }
        // Formats with the default locale and rounds half up: 1234 gives "1.2km" and 1250 gives
        // "1.3km".
        return String.format("%.1fkm", metres / 1000);
    }

    /**
     * 清除应用的缓存目录
     */
    public static void clearCache(Context context) {
        // Only the contents are removed; the cache directory itself stays.
        deleteChildren(context.getCacheDir());
    }

    private static void deleteChildren(File dir) {
        // listFiles returns null for something that is not a directory or on an I/O error, and
        // then nothing is done.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children are deleted before their directory, because File.delete removes only an
                // empty directory.
                deleteChildren(file);
            }
            file.delete();
        }
    }

    /**
     * 版本号 currentVersion 是否比 newVersion 旧（按点分隔的数字逐段比较）
     */
    public static boolean isVersionOlder(String currentVersion, String newVersion) {
        // Null or empty input on either side counts as "not older".
        if (TextUtils.isEmpty(currentVersion) || TextUtils.isEmpty(newVersion)) {
            return false;
        }
        // The dot is escaped because split takes a regex.
        String[] current = currentVersion.split("\\.");
        String[] latest = newVersion.split("\\.");
        // A missing segment counts as 0: "1.2" against "1.2.0" is equal and gives false, and "1.2"
        // against "1.10" compares 2 with 10 as numbers and gives true.
        int length = Math.max(current.length, latest.length);
        for (int i = 0; i < length; i++) {
            int c = i < current.length ? NumberUtils.parseInt(current[i]) : 0;
            int n = i < latest.length ? NumberUtils.parseInt(latest[i]) : 0;
            if (c != n) {
                return c < n;
            }
        }
        return false;
    }

    /**
     * html 文本转成可显示的 Spanned
     */
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html);
    }
}
