/*
 * Tracks the app's activities in a process-wide singleton and launches, finishes and returns
 * results through whichever activity was last pushed. Activities call pushActivity, which fills a
 * map keyed by class canonical name with one ActivityRecord per class and its latest push time.
 * The pop methods compare those times to finish everything pushed after a given class. The static
 * helpers delegate to getInstance(). The start, camera, picker and result helpers use
 * currentActivity as their context, so pushActivity must run before any of them.
 * currentActivityName is set both on push and on each start request, and blocks a second start of
 * the class it names.
 */
package com.garvaria.activitystack;

import air.com.cslz.flashbox.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.garvaria.module.homepage.activity.FBHomePageActivity;
import com.garvaria.module.preview.FBPreviewActivity;
import com.utils.AndroidUtils;
import com.utils.DateUtils;
import com.utils.LogUtils;
import com.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 类功能：控制Activity创建的个数和切换
 */
public class ActivityStack {
    private final String baseActivityName = "com.garvaria.baseclass.FBBaseActivity";
    private final String baseFragmentActivityName = "com.garvaria.baseclass.FBBaseFragmentActivity";
    private final String baseAppCompatActivityName = "com.garvaria.baseclass.FBBaseAppCompatActivity";

    /**
     * One entry per activity class: a second instance of the same class replaces the first one's
     * record, so only the newest instance can be found or finished through the map.
     */
    private HashMap<String, ActivityRecord> activityRecords = null;
    private Activity currentActivity = null;
    /**
     * Holds the canonical name of the last pushed activity or of the last class a start method
     * launched, whichever came later; a start of that same class is ignored.
     */
    private String currentActivityName = "";
    private static ActivityStack instance;

    public ActivityStack() {
        activityRecords = new HashMap<String, ActivityRecord>();
    }

    /**
     * Creates the shared instance lazily on first call; the constructor is public, but the static
     * helpers only use this instance.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Returns the activity last passed to pushActivity, or null until the first push.
     */
    public static Activity getCurrentActivity(){
        return getInstance().currentActivity;
    }

    /**
     * True only when a record exists under exactly this canonical class name, such as
     * SomeActivity.class.getCanonicalName(); an empty map gives false.
     */
    public Boolean hasActivity(String activityName){
        if(activityRecords != null && activityRecords.size() >0) {
            ActivityRecord record = activityRecords.get(activityName);
            return record != null ;
        }
        return false;
    }

    public void pushActivity(Activity activity){
        // Pushing the activity that is already current does nothing, so its timestamp is not
        // refreshed.
        if(getInstance().currentActivity != null && getInstance().currentActivity.equals(activity)) return;
        getInstance().currentActivity = activity;
        currentActivityName = activity.getClass().getCanonicalName();
        ActivityRecord record = activityRecords.get(currentActivityName);
        // Re-pushing the recorded instance only refreshes its time, so the order reflects the last
        // push rather than creation. For example, if home is pushed at 1000, A at 2000 and home
        // again at 3000, home is newer than A and popToHomePage no longer finishes A. A different
        // instance of the same class gets a fresh record in place of the old one.
        if(record != null && record.getActivity() == activity) {
            record.setTimestamp(System.currentTimeMillis());
            activityRecords.put(currentActivityName, record);
        } else {
            activityRecords.put(currentActivityName, new ActivityRecord(activity));
        }
    }


    public static <T extends Activity> void startActivity(Class<T> activityClass, Bundle bundle){
        getInstance().startBaseActivity(activityClass, bundle);
    }

    public static <T extends Activity> void startActivity(Class<T> activityClass){
        getInstance().startBaseActivity(activityClass, null);
    }

    public static <T extends Activity> void startActivityForResult(Class<T> activityClass, Bundle bundle){
        // Both result overloads use request code 1, so the caller's onActivityResult sees
        // requestCode 1.
        getInstance().startActivityForResultInternal(activityClass, bundle, 1);
    }

    public static <T extends Activity> void startActivityForResult(Class<T> activityClass){
        getInstance().startActivityForResultInternal(activityClass, null, 1);
    }

    public static void pickImage(int protocol) {
        getInstance().openImagePicker(protocol);
    }

    public static String captureImage(int protocol) {
        return getInstance().openCamera(protocol);
    }

    public static void previewImages(int currentIndex, ArrayList<String> urls) {
        getInstance().openImagePreview(currentIndex, urls);
    }

    /**
     * Asks the camera app to write a photo to a new file in the external storage root, named by
     * the current time in milliseconds. It returns that path so the caller can read the file in
     * onActivityResult under the given request code. When external storage is not mounted it shows
     * a toast and returns an empty string without launching anything, so callers must check for
     * empty.
     */
    private String openCamera(int protocol) {
        String localTempImageFileName;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            localTempImageFileName = Environment.getExternalStorageDirectory() + "/"
                    + DateUtils.getTimeInMillis() + ".jpg";
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // 兼容android 7.0 使用共享文件的形式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android 7.0 the output location goes out as a content URI, and this flag
                // lets the camera app read it.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    AndroidUtils.getFileUri(currentActivity, new File(
                            localTempImageFileName)));
            currentActivity.startActivityForResult(intent, protocol);
        } else {
            localTempImageFileName = "";
            ToastUtils.showToast(R.string.marked_words41);
        }

        return localTempImageFileName;
    }

    /**
     * Below KitKat the PICK action is replaced by GET_CONTENT for any image type; from KitKat on
     * it picks from the external images collection. Either way the result returns to
     * currentActivity under the given request code.
     */
    private void openImagePicker(int protocol) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            currentActivity.startActivityForResult(intent, protocol);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            currentActivity.startActivityForResult(intent, protocol);
        }
    }

    /**
     * The preview screen receives "ID", "BitmapURLList" and "defaultId" inside the "params"
     * bundle. Because this goes through startBaseActivity, the preview class is also subject to
     * its superclass check and duplicate guard.
     */
    private void openImagePreview(int currentIndex, ArrayList<String> bitmapUrls) {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", currentIndex);
        bundle.putSerializable("BitmapURLList", bitmapUrls);
        bundle.putInt("defaultId", R.mipmap.default_chart);
        getInstance().startBaseActivity(FBPreviewActivity.class, bundle);
    }


    /**
     * Unlike startBaseActivity, there is no superclass check here.
     */
    private <T extends Activity> void startActivityForResultInternal(Class<T> activityClass, Bundle bundle, int requestCode){
        // Comparing with currentActivityName drops a second request for the class just launched or
        // just pushed, for example a double tap on a button.
        if (currentActivityName.equals(activityClass.getCanonicalName())) {
            LogUtils.debug("当前的Acitivity就是" + currentActivityName);
            return;
        }
        // Set before the new activity exists, so a repeated start of the same class is ignored
        // even before that activity pushes itself.
        currentActivityName = activityClass.getCanonicalName();
        Intent intent = new Intent(currentActivity, activityClass);
        // Caller extras travel as one nested bundle under "params".
        if (null != bundle) intent.putExtra("params", bundle);
        currentActivity.startActivityForResult(intent, requestCode);
    }

    private <T extends Activity> void startBaseActivity(Class<T> activityClass, Bundle bundle) {
        if (currentActivityName.equals(activityClass.getCanonicalName())) {
            LogUtils.debug("当前的Acitivity就是" + currentActivityName);
            return;
        }

        // Only the direct superclass is compared, by canonical name, so a class two levels below
        // one of the three bases fails the check and throws.
        String superClassName = activityClass.getSuperclass().getCanonicalName();

        if (!baseActivityName.equals(superClassName) && !baseFragmentActivityName.equals(
                superClassName) && !baseAppCompatActivityName.equals(superClassName)) {
            throw new ClassCastException("activityclass 必须要继承BaseActivity 或者 继承 BaseFragmentActivity、BaseAppCompatActivity");
        }
        currentActivityName = activityClass.getCanonicalName();
        Intent intent = new Intent(currentActivity, activityClass);
        if (null != bundle) intent.putExtra("params", bundle);
        currentActivity.startActivity(intent);
    }

    public static void finishWithResult(Bundle bundle){
        // The result is set on the current activity before it is finished, so it belongs to the
        // activity that closes.
        getInstance().setResultData(bundle, Activity.RESULT_OK);
        getInstance().removeCurrentAndFinish();
    }

    public static void finishCurrentActivity(){
        getInstance().removeCurrentAndFinish();
    }

    private void setResultData(Bundle bundle, int resultCode){

        Intent intent = new Intent();
        // The intent is set even when bundle is null, so the caller still gets RESULT_OK, just
        // with no "returndata" extra.
        if(bundle != null) intent.putExtra("returndata", bundle);
        currentActivity.setResult(resultCode, intent);
    }

    public static void popToHomePage(){
        getInstance().finishActivitiesAboveHome();
    }

    /**
     * Finishes every tracked activity whose last push time is strictly later than the home page's;
     * if the home page has no record, it is started instead. With home at 1000, A at 2000 and B at
     * 3000, A and B are finished and removed while home stays.
     */
    private void finishActivitiesAboveHome(){
        ActivityRecord record = activityRecords.get(FBHomePageActivity.class.getCanonicalName());
        if(record != null ) {
            long timestamp = record.getTimestamp();
            Set<String> keys = activityRecords.keySet();
            List<String> deletedKeys = new ArrayList<String>();
            for(String key : keys){
                ActivityRecord targetRecord = activityRecords.get(key);
                if(targetRecord != null) {
                    if(timestamp < targetRecord.getTimestamp()){
                        Activity targetActivity = targetRecord.getActivity();
                        // Activities already finishing are skipped and keep their records in the
                        // map.
                        if(targetActivity != null && ! targetActivity.isFinishing()){
                            deletedKeys.add(key);
                            targetActivity.finish();
                        }
                    }
                }
            }
            // Keys are removed only after the loop, because removing from the map while iterating
            // its key set would throw ConcurrentModificationException.
            for(String key : deletedKeys){
                activityRecords.remove(key);
            }
            deletedKeys.clear();
        } else {
            startActivity(FBHomePageActivity.class);
        }

    }

    public static void popToActivity(String activityClassName){
        getInstance().finishActivitiesAbove(activityClassName);
    }

    /**
     * Runs the same timestamp sweep as finishActivitiesAboveHome but for any class name; an
     * unknown name does nothing and starts nothing.
     */
    private void finishActivitiesAbove(String activityClassName){
        ActivityRecord record = activityRecords.get(activityClassName);
        if(record != null ) {
            long timestamp = record.getTimestamp();
            Set<String> keys = activityRecords.keySet();
            List<String> deletedKeys = new ArrayList<String>();
            for(String key : keys){
                ActivityRecord targetRecord = activityRecords.get(key);
                if(targetRecord != null) {
                    if(timestamp < targetRecord.getTimestamp()){
                        Activity targetActivity = targetRecord.getActivity();
                        if(targetActivity != null && ! targetActivity.isFinishing()){
                            deletedKeys.add(key);
                            targetActivity.finish();
                        }
                    }
                }
            }
            for(String key : deletedKeys){
                activityRecords.remove(key);
            }
            deletedKeys.clear();
        }
    }

    private void removeCurrentAndFinish(){
        // Does nothing before the first push; otherwise it drops the record keyed by
        // currentActivityName and finishes currentActivity.
        if (currentActivity == null) return;
        activityRecords.remove(currentActivityName);
        currentActivity.finish();
    }

    public static void exitProcess() {
        getInstance().finishAllAndKill();
    }

    /**
     * Finishes every recorded activity, empties the map, then kills this process, so nothing after
     * the kill call runs.
     */
    public void finishAllAndKill() {
        Set<String> keys = activityRecords.keySet();
        for (String key : keys) {
            ActivityRecord record = activityRecords.get(key);
            if (record != null) {
                Activity activity = record.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
        activityRecords.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void finishAll(){
        getInstance().clearActivities();
    }

    /**
     * Same as finishAllAndKill without ending the process; the map is cleared after the loop so
     * the iteration is not disturbed.
     */
    public void clearActivities() {
        Set<String> keys = activityRecords.keySet();
        for (String key : keys) {
            ActivityRecord record = activityRecords.get(key);
            if (record != null) {
                Activity activity = record.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
        activityRecords.clear();
    }

    public static void finishActivity(Activity activity){
        getInstance().removeActivity(activity);
    }

    /**
     * Looks up the record by the argument's class, so it finishes whatever instance of that class
     * was last pushed, which may not be the argument. A record whose activity is already finishing
     * stays in place.
     */
    public void removeActivity(Activity activity) {
        if (activity == null) return;
        String key = activity.getClass().getCanonicalName();
        ActivityRecord record = activityRecords.get(key);
        if (record != null) {
            Activity targetActivity = record.getActivity();
            if (targetActivity != null && !targetActivity.isFinishing()) {
                activityRecords.remove(key);
                targetActivity.finish();
            }
        }
    }

}
