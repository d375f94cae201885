/*
 * Switches the app between its normal and festival looks. isFestival is computed once, when the
 * class loads, from the current time and two fixed timestamps. The text, color and size helpers
 * return their festival value while it is set. The resource lookups try the name with a _festival
 * suffix first and fall back to the plain name. Lookups without a Context use the current activity
 * from ActivityStack.
 */
package com.garvaria.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.garvaria.activitystack.ActivityStack;
import com.utils.AndroidUtils;
import com.utils.DateUtils;

public class FestivalUtils {

    /**
     * Evaluated once per process, so a session that runs past the end time keeps the value it
     * started with.
     */
    public static Boolean isFestival = DateUtils.getDiff("2020-01-18 17:06:00", DateUtils.getCurrentTime()) <= 0
            && DateUtils.getDiff("2020-02-08 23:59:00", DateUtils.getCurrentTime()) > 0;

    public static float normalSize = 208;
    public static float festivalSize = 90;
    /**
     * Fixed at class load from isFestival: 90 in festival mode, 208 otherwise. Later assignments
     * to the public isFestival do not update it.
     */
    public static float displaySize = isFestival ? festivalSize : normalSize;

    public static String pickText(String originText, String festivalText) {
        if(!isFestival) {
            return originText;
        }
        return festivalText;
    }

    public static String pickColor(String originColor) {
        if(!isFestival) {
            return originColor;
        }
        return "#EA3421";
    }

    /**
     * In festival mode originColor is never parsed, so a malformed value throws from
     * Color.parseColor only in normal mode.
     */
    public static int getColor(String originColor) {
        if(!isFestival) {
            return Color.parseColor(originColor);
        }
        String festivalColor = "#EA3421";
        return Color.parseColor(festivalColor);
    }

    /**
     * A null context is replaced by the current activity. In festival mode, for originIdName
     * "title" it first looks up id "title_festival" and returns it if the result is positive.
     * Otherwise, or outside festival mode, it returns the lookup for "title".
     */
    public static int getViewId(Context context, String originIdName) {
        if(context == null) {
            context = ActivityStack.getCurrentActivity();
        }
        if(isFestival) {
            String festivalIdName = originIdName + "_festival";
            int festivalId = AndroidUtils.getResourceId(context, "id", festivalIdName);
            if (festivalId > 0) {
                return festivalId;
            }
        }
        return AndroidUtils.getResourceId(context, "id", originIdName);
    }

    /**
     * Same festival-first lookup as getViewId, but for layouts, and always against the current
     * activity.
     */
    public static int getLayoutId(String originLayoutIdName) {
        Activity context = ActivityStack.getCurrentActivity();
        if(isFestival) {
            String festivalLayoutIdName = originLayoutIdName + "_festival";
            int festivalId = AndroidUtils.getResourceId(context, "layout", festivalLayoutIdName);
            if (festivalId > 0) {
                return festivalId;
            }
        }
        return AndroidUtils.getResourceId(context, "layout", originLayoutIdName);
    }

    public static int getLayoutId(Context context, String originLayoutIdName) {
        if(context == null) {
            context = ActivityStack.getCurrentActivity();
        }
        if(isFestival) {
            String festivalLayoutIdName = originLayoutIdName + "_festival";
            int festivalId = AndroidUtils.getResourceId(context, "layout", festivalLayoutIdName);
            if (festivalId > 0) {
                return festivalId;
            }
        }
        return AndroidUtils.getResourceId(context, "layout", originLayoutIdName);
    }

    public static int getDrawableId(String originDrawableIdName) {
        Activity context = ActivityStack.getCurrentActivity();
        if(isFestival) {
            String festivalDrawableIdName = originDrawableIdName + "_festival";
            int festivalId = AndroidUtils.getResourceId(context, "drawable", festivalDrawableIdName);
            if (festivalId > 0) {
                return festivalId;
            }
        }
        return AndroidUtils.getResourceId(context, "drawable", originDrawableIdName);
    }

    public static int getDrawableId(Context context, String originDrawableIdName) {
        if(context == null) {
            context = ActivityStack.getCurrentActivity();
        }
        if(isFestival) {
            String festivalDrawableIdName = originDrawableIdName + "_festival";
            int festivalId = AndroidUtils.getResourceId(context, "drawable", festivalDrawableIdName);
            if (festivalId > 0) {
                return festivalId;
            }
        }
        return AndroidUtils.getResourceId(context, "drawable", originDrawableIdName);
    }

    /**
     * The drawable named by getDrawableId(String), from the current activity's resources; null
     * when no drawable has that name.
     */
    public static Drawable getDrawable(String originDrawableIdName) {
        int drawableId = getDrawableId(originDrawableIdName);
        // 0 is taken to mean no such drawable, which fits the positive-id test the lookup itself
        // uses.
        if (drawableId == 0) {
            return null;
        }
        return ContextCompat.getDrawable(ActivityStack.getCurrentActivity(), drawableId);
    }

    /**
     * Same festival-first lookup for mipmaps, and there is no Context overload.
     */
    public static int getMipmapId(String originMipmapIdName) {
        Activity context = ActivityStack.getCurrentActivity();
        if(isFestival) {
            String festivalMipmapIdName = originMipmapIdName + "_festival";
            int festivalId = AndroidUtils.getResourceId(context, "mipmap", festivalMipmapIdName);
            if (festivalId > 0) {
                return festivalId;
            }
        }
        return AndroidUtils.getResourceId(context, "mipmap", originMipmapIdName);
    }

}
