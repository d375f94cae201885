/*
 * Runs Android runtime permission requests for an activity and routes the outcome to the target's
 * own methods tagged with OnMPermissionGranted, OnMPermissionDenied or OnMPermissionNeverAskAgain
 * whose value equals the request code. Callers chain from, withPermissions and withRequestCode,
 * then call request, which asks only for permissions not yet held. The activity must forward its
 * onRequestPermissionsResult to the static method of that name, which sorts the outcome into
 * granted, denied or never-ask-again. Callbacks are found by reflection and run with no arguments;
 * when none matches, nothing happens.
 */
package com.utils.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.utils.permission.annotation.OnMPermissionDenied;
import com.utils.permission.annotation.OnMPermissionGranted;
import com.utils.permission.annotation.OnMPermissionNeverAskAgain;
import com.utils.permission.check.PermissionChecker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionRequest {
    private Object target;
    private int requestCode;
    private String[] permissions;

    private PermissionRequest(Object target) {
        this.target = target;
    }

    public static PermissionRequest from(Activity activity) {
        return new PermissionRequest(activity);
    }

    public PermissionRequest withPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Defaults to 0 when never set; the code picks which annotated callback runs.
     */
    public PermissionRequest withRequestCode(int code) {
        this.requestCode = code;
        return this;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void request() {
        // On API 23 and later withPermissions must have been called, because the permission array
        // is iterated.
        requestMissingPermissions(target, requestCode, permissions);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void requestMissingPermissions(final Object target, int requestCode, String[] permissions) {

        //Android6.0以下直接调用授予权限的方法
        if (!PermissionChecker.isRuntimePermissionSupported()) {
            // Before API 23 permissions are granted at install time, so the granted callback runs
            // at once.
            notifyGranted(target, requestCode);
            return;
        }

        //只请求用户未授予的权限
        List<String> deniedPermissions = PermissionChecker.getDeniedPermissions(PermissionChecker.getActivity(target), permissions);
        // When every permission is already held, the granted callback runs synchronously and no
        // dialog appears.
        if (deniedPermissions.size() > 0) {
            if (target instanceof Activity) {
                ((Activity) target).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
            } else if (target instanceof Fragment) {
                ((Fragment) target).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
            } else {
                throw new IllegalArgumentException(target.getClass().getName() + " is not supported");
            }
        } else {
            notifyGranted(target, requestCode);
        }
    }

    //在Activity的onRequestPermissionsResult()方法中调用
    public static void onRequestPermissionsResult(Activity target, int requestCode, String[] permissions, int[] grantResults) {
        // Without this forwarding no annotated callback ever runs.
        dispatchResult(target, requestCode, permissions, grantResults);
    }

    //解析请求授予权限结果
    private static void dispatchResult(Object target, int requestCode, String[] permissions, int[] grantResults) {

        List<String> deniedPermissions = new ArrayList<>();
        // permissions and grantResults are parallel arrays. An empty grantResults means the
        // request was cancelled and leads to the denied callback.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }

        //判断是否有未授予的权限
        if (deniedPermissions.size() > 0) {
            // Example: with two permissions denied, if either was denied with don't-ask-again, the
            // never-ask-again callback runs instead of the denied one.
            Activity activity = PermissionChecker.getActivity(target);
            //是否拒绝并且不再显示该权限对话框
            if (PermissionChecker.hasPermanentlyDenied(activity, deniedPermissions)) {
                //拒绝并且不再显示该权限对话框，调用notifyNeverAskAgain
                notifyNeverAskAgain(target, requestCode);
            } else {
                //拒绝
                notifyDenied(target, requestCode);
            }
        } else if (grantResults.length == 0) {
            notifyDenied(target, requestCode);
        } else {
            notifyGranted(target, requestCode);
        }
    }

    //用户授予权限
    private static void notifyGranted(Object target, int requestCode) {
        Class targetClass = target.getClass();
        // Looks up the callback on the target's own class for this request code; a missing one is
        // skipped in invokeMethod.
        Method method = PermissionChecker.findAnnotatedMethod(targetClass, OnMPermissionGranted.class, requestCode);
        invokeCallback(target, method);
    }

    private static void notifyDenied(Object target, int requestCode) {
        Class targetClass = target.getClass();
        Method method = PermissionChecker.findAnnotatedMethod(targetClass, OnMPermissionDenied.class, requestCode);
        invokeCallback(target, method);
    }

    //用户拒绝并且不再显示
    private static void notifyNeverAskAgain(Object target, int requestCode) {
        Class targetClass = target.getClass();
        Method method = PermissionChecker.findAnnotatedMethod(targetClass, OnMPermissionNeverAskAgain.class, requestCode);
        invokeCallback(target, method);
    }

    /**
     * No arguments are passed, so callback methods must declare no parameters.
     */
    private static void invokeCallback(Object target, Method method) {
        invokeMethod(target, method);
    }

    //通过反射（method）调用
    private static void invokeMethod(Object target, Method method, Object... args) {
        if (method != null) {
            // An exception thrown inside the callback arrives wrapped in InvocationTargetException
            // and, like access errors, is only printed, never passed to the caller.
            try {
                // Lets private callback methods be invoked.
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                //默认为当前对象执行
                method.invoke(target, args);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
}
