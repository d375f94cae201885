/*
 * Static helpers behind PermissionRequest: an API-level gate for runtime permissions, getting the
 * activity from an activity or support fragment, listing permissions not yet granted, detecting
 * don't-ask-again denials, and finding the callback method for an annotation and request code.
 */
package com.utils.permission.check;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.utils.permission.annotation.OnMPermissionDenied;
import com.utils.permission.annotation.OnMPermissionGranted;
import com.utils.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class PermissionChecker {

    public static boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    //Get activity from fragment
    public static Activity getActivity(Object target) {
        // Any other object yields null, as does a fragment not attached to an activity.
        if (target instanceof Fragment) {
            return ((Fragment) target).getActivity();
        } else if (target instanceof Activity) {
            return (Activity) target;
        }
        return null;
    }

    //Get denied permissions
    @TargetApi(Build.VERSION_CODES.M)
    public static List<String> getDeniedPermissions(Activity activity, String... permissions) {
        //list for storing permissions having denied
        List<String> deniedPermissions = new ArrayList<>();

        //if permission denied it will store them in the list
        for (String permission : permissions) {
            // The result keeps the input order; an empty list means every permission is held.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    //Checks the given permissions have permanently been denied or not.
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasPermanentlyDenied(Activity activity, List<String> deniedPermission) {
        // A permission still denied for which the system no longer wants a rationale counts as
        // permanently denied, and one such permission makes the whole result true.
        for (String permission : deniedPermission) {
            //permanently denied ; now must return true
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }

        return false;
    }

    //Find  annotated method
    public static <A extends Annotation> Method findAnnotatedMethod(Class targetClass, Class<A> annotationType, int requestCode) {
        // getDeclaredMethods covers only methods declared on the class itself, so callbacks
        // inherited from a superclass are not found; the first match in reflection order wins.
        Method[] declaredMethods = targetClass.getDeclaredMethods();
        for (Method method : declaredMethods) {
            if (method.isAnnotationPresent(annotationType) && matchesRequestCode(method, annotationType, requestCode)) {
                return method;
            }
        }
        return null;
    }

    //Matches RequestCode
    public static boolean matchesRequestCode(Method method, Class annotationType, int requestCode) {
        // Each supported annotation's value is compared with the request code; any other
        // annotation type never matches.
        if (annotationType.equals(OnMPermissionDenied.class)) {
            OnMPermissionDenied deniedAnnotation = method.getAnnotation(OnMPermissionDenied.class);
            return deniedAnnotation.value() == requestCode;
        }
        if (annotationType.equals(OnMPermissionGranted.class)) {
            OnMPermissionGranted grantedAnnotation = method.getAnnotation(OnMPermissionGranted.class);
            return grantedAnnotation.value() == requestCode;
        }
        if (annotationType.equals(OnMPermissionNeverAskAgain.class)) {
            OnMPermissionNeverAskAgain neverAnnotation = method.getAnnotation(OnMPermissionNeverAskAgain.class);
            return neverAnnotation.value() == requestCode;
        }
        return false;
    }
}
