/*
 * Checks the server for a newer app version, asks the user, downloads the APK and starts the
 * system installer. checkUpdate sends a signed request carrying the current versionName; the reply
 * comes back as an FBCheckVersionEvent to responseHandle, and processVersionResponse decides which
 * dialog to show. Accepting the update runs CheckVersionTask, which compares local and remote file
 * lengths to either download through DownloadManager or install at once. Download messages reach
 * the Handler, which drives either the notification or the forced dialog and installs on
 * completion. NetworkChangeReceiver restarts or pauses the download as the network type changes,
 * and resetState clears the shared singleton state.
 */
package com.solvefen;

import air.com.cslz.flashbox.R;
import air.com.net.MD5;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RemoteViews;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.DownloadManager;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.php.FBAppVersionUpdateRequest;
import com.garvaria.network.netdata.php.FBAppVersionUpdateResponse;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.AndroidUtils;
import com.utils.AppConfig;
import com.utils.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * A single instance from getInstance holds the state shared by the dialog callbacks, the Handler,
 * CheckVersionTask and the network receiver.
 */
public class FBUpdateChecker implements BaseEventProvider {
    private static FBUpdateChecker instance = null;
    private Context context;
    private boolean manualCheck;
    private AlertDialog checkDialog;

    /**
     * The same id is used for every notify and cancel, so each progress update replaces the one
     * download notification.
     */
    private final int notificationId = 111111;
    private NotificationManager notificationManager;
    private Notification notification;

    private Handler handler;
    /**
     * -1 means no percentage has arrived yet; handleCheckResult creates the notification only
     * while this is below zero.
     */
    private int progress = -1;
    /**
     * Set from the server reply (isUpdate == 2); it picks the forced dialog over the notification
     * and makes every negative button end the process.
     */
    private Boolean forceUpdate = false;
    private String downloadUrl = "";
    /**
     * Holds "wifi_network", "gprs_network" or "no_network" as set by the receiver, or empty before
     * the first broadcast; only "gprs_network" makes the update dialog ask before downloading.
     */
    private String networkType = "";
    private NetworkChangeReceiver networkReceiver = null;
    /**
     * True only between handleCheckResult starting a download and resetState, so Handler messages
     * outside that window are dropped.
     */
    private Boolean downloading = false;
    /**
     * Non-null while a download Call is held; startDownload starts no new check while it is set,
     * and cancelDownload clears it.
     */
    private Call downloadTask = null;
    private ForceUpdateDialog forceUpdateDialog = null;
    private FBAppVersionUpdateResponse versionResponse = null;

    public static int requestCode = 0x0410;

    public FBUpdateChecker() {
        // Created without a Looper argument, so it runs on the looper of the thread that first
        // calls getInstance.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // download finished
                    case 18: {
                        if (!downloading) {
                            return;
                        }

                        if (forceUpdateDialog != null && forceUpdateDialog.isShowing()) {
                            forceUpdateDialog.cancel();
                            forceUpdateDialog.dismiss();
                        }

                        // For what 18 the obj is a Uri, turned into a file path because installApk
                        // takes a path.
                        Uri uri = (Uri) msg.obj;
                        String fileName = AndroidUtils.getPathFromUri(context, uri);
                        installApk(context, fileName);
                        try {
                            notificationManager.cancel(notificationId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Unregisters the receiver, drops the Call and clears context and
                        // downloadUrl; installApk has already scheduled the process kill.
                        resetState();
                        break;
                    }
                    // download progress
                    case 19: {
                        if (!downloading) {
                            return;
                        }

                        // For what 19 the obj is a Float percentage; 42.4 rounds to 42 and 42.6 to
                        // 43, and a value equal to the last one returns early, so the UI changes
                        // at most once per whole percent.
                        float fl = (Float) msg.obj;
                        int tempProgress = Math.round(fl);
                        if (progress == tempProgress) {
                            return;
                        }
                        progress = tempProgress;

                        // In forced mode no notification was created, so progress goes only to the
                        // dialog and the method returns before touching notification.
                        if (forceUpdate) {
                            if (forceUpdateDialog != null) {
                                forceUpdateDialog.setProgress(progress);
                            }
                            return;
                        }
                        notification.contentView.setTextViewText(R.id.content_view_text1,
                                (context.getString(R.string.app_name) + " - 文件下载中：[" + progress + "%]"));
                        notification.contentView.setProgressBar(R.id.content_view_progress, 100, progress, false);
                        notificationManager.notify(notificationId, notification);
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        // Registered against whatever activity is current when the singleton is built; if none is
        // current the receiver is not registered.
        registerNetworkReceiver();
    }


    /**
     * Also sets context to the current activity, which later dialogs, the notification and
     * installApk use until resetState nulls it.
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(1000);

        context = ActivityStack.getCurrentActivity();
        networkReceiver = new NetworkChangeReceiver();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is caught here.
        try {
            if (context != null) {
                context.unregisterReceiver(networkReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (context != null) {
            context.registerReceiver(networkReceiver, filter);
        }
    }

    /**
     * GPRS弹窗
     */
    private void showMobileDataDialog() {
        // Continuing resumes with the stored downloadUrl; in forced mode the negative button exits
        // the process, otherwise it only rewrites the notification text while keeping the last
        // progress value.
        new AlertDialog.Builder(ActivityStack.getCurrentActivity())
                .setTitle(context.getString(R.string.marked_words75))
                .setCancelable(false)
                .setMessage(context.getString(R.string.marked_words76))
                .setPositiveButton("继续更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startDownload(downloadUrl);
                    }
                })
                .setNegativeButton(forceUpdate ? "退出" : "暂不更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (forceUpdate) {
                            ActivityStack.exitProcess();
                            System.exit(0);
                            return;
                        }

                        // notification stays null in forced mode and before any download started,
                        // so there is nothing to update.
                        if (notification == null) {
                            return;
                        }
                        notification.contentView.setTextViewText(R.id.content_view_text1, context.getString(R.string.marked_words77));
                        notification.contentView.setProgressBar(R.id.content_view_progress, 100, progress, false);
                        notificationManager.notify(notificationId, notification);
                    }
                }).create().show();
    }


    /**
     * Built on first call; the constructor also registers the network receiver.
     */
    public static FBUpdateChecker getInstance() {
        if (instance == null) {
            instance = new FBUpdateChecker();
        }
        return instance;
    }

    /**
     * manualCheck decides whether an "already latest" dialog appears; context is refilled here
     * when resetState has cleared it.
     */
    public void checkUpdate(boolean manualCheck) {
        this.manualCheck = manualCheck;
        if (context == null) {
            this.context = ActivityStack.getCurrentActivity();
        }
        FBAppVersionUpdateRequest request = new FBAppVersionUpdateRequest();
        request.setVersion("" + AppConfig.versionName);
        ResponseConfig responseConfig = ResponseConfig.create(this, FBAppVersionUpdateResponse.class,
                createCheckEvent());
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(
                ApiUrls.checkUpdateUrl, request), responseConfig);
    }


    /**
     * Receives the reply routed by the event type from createCheckEvent and acts only when the
     * target is an FBAppVersionUpdateResponse.
     */
    @Subscribe
    public void responseHandle(FBCheckVersionEvent event) {
        Object target = event.getTarget();
        if (null != target && target instanceof FBAppVersionUpdateResponse) {
            this.versionResponse = (FBAppVersionUpdateResponse) target;
            processVersionResponse();
        }
    }

    /**
     * An empty local versionName stops all prompting; a newer server version shows the update
     * dialog, and an equal or older one shows a dialog only for manual checks. Full-width
     * semicolons in the description get line breaks, so "a；b" becomes "a；\nb".
     */
    protected void processVersionResponse() {
        FBAppVersionUpdateResponse response = versionResponse;
        String newVer = response.getVersion();
        String url = response.getUrl();
        String verDesc = response.getVerDesc();
        forceUpdate = (response.getIsUpdate() == 2);

        String currVer = AppConfig.versionName;
        if (TextUtils.isEmpty(currVer)) {
            return;
        }

        if (AndroidUtils.isVersionOlder(currVer, newVer)) {
            String message = "当前版本:" + currVer + ", " + "发现新版本:" + newVer;
            if (!TextUtils.isEmpty(verDesc)) {
                message = message + "\n更新内容:\n" + verDesc.replaceAll("；", "；\n");
            }
            showUpdateDialog(message, url);
        } else {
            if (manualCheck) {
                showUpToDateDialog();
            }
        }

    }

    /**
     * The dialog is kept in checkDialog so the button's listener can dismiss it; the layout is
     * looked up by name through FestivalUtils.
     */
    private void showUpToDateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityStack.getCurrentActivity(), R.style.CustomAlertDialog);
        View view = View.inflate(context, FestivalUtils.getLayoutId("dialog_updata"), null);
        Button btn_updata_cancel = (Button) view.findViewById(R.id.btn_updata_cancel);
        btn_updata_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDialog.dismiss();
            }
        });
        builder.setView(view);
        checkDialog = builder.create();
        checkDialog.show();
    }

    /**
     * Not cancelable, so the user must choose. In forced mode the progress dialog is shown before
     * the download or the mobile-data prompt; the non-forced negative button just closes.
     */
    private void showUpdateDialog(String message, final String url) {
        String negative = forceUpdate ? "退出" : "暂不更新";
        new AlertDialog.Builder(ActivityStack.getCurrentActivity())
                .setTitle("软件更新")
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadUrl = url;

                        if (forceUpdate) {
                            showForcedUpdateDialog();
                        }

                        if (!networkType.equals("gprs_network")) {
                            startDownload(url);
                        } else {
                            showMobileDataDialog();
                        }
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (forceUpdate) {
                            ActivityStack.exitProcess();
                            System.exit(0);
                        }
                    }
                }).create().show();
    }

    /**
     * A non-empty url wins and is remembered; an empty one falls back to downloadUrl, and when
     * both are empty nothing happens, so receiver-triggered calls are no-ops until an update is
     * accepted.
     */
    private void startDownload(String url) {
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(downloadUrl)) {
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            downloadUrl = url;
        } else {
            url = downloadUrl;
        }

        if (downloadTask == null) {
            new CheckVersionTask().execute(url);
        }
    }

    /**
     * Length checks run in the background; the result is acted on in onPostExecute on the main
     * thread.
     */
    class CheckVersionTask extends AsyncTask<String, Void, Map<String, Object>> {
        @Override
        protected Map<String, Object> doInBackground(String... strings) {
            return checkVersion(strings);
        }

        @Override
        protected void onPostExecute(Map<String, Object> aBoolean) {
            handleCheckResult(aBoolean);
        }

        /**
         * The map holds "urlString", "fileUrl" and "needupdate". True starts a download that
         * reports to the Handler, creating the notification only for a first, non-forced download;
         * false means the file is already complete and is installed directly.
         */
        protected void handleCheckResult(Map<String, Object> map) {
            if (map == null) {
                return;
            }

            String urlString = "" + map.get("urlString");
            String fileUrl = "" + map.get("fileUrl");
            boolean needupdate = (Boolean) map.get("needupdate");
            if (needupdate) {
                downloadTask = DownloadManager.getInstance().download(urlString, fileUrl, handler);
                if (progress < 0 && !forceUpdate) {
                    createNotification();
                }
                downloading = true;
            } else {
                installApk(context, fileUrl);
            }
        }

        /**
         * The local name is the MD5 of the URL plus ".apk", so one URL always maps to the same
         * file. With a remote length of 1000, a local 1000 skips the download, a local 400
         * downloads, and a local 1200 or a remote length of 0 or less deletes the file and
         * downloads again.
         */
        protected Map<String, Object> checkVersion(String... urls) {
            String urlString = urls[0];
            String filePathString = FileUtils.getStoragePath("AppflashBox", null);
            String fileUrl = filePathString + "/" + new MD5().getMD5ofStr(urlString) + ".apk";

            long loadedLen = DownloadManager.getInstance().getLocalFileLength(fileUrl);

            Map<String, Object> map = new HashMap<>();
            map.put("urlString", urlString);
            map.put("fileUrl", fileUrl);

            long remoteFileLen = DownloadManager.getInstance().getRemoteFileLength(urlString);

            if (remoteFileLen > 0 && loadedLen == remoteFileLen) {
                map.put("needupdate", false);
            } else if (remoteFileLen > 0 && loadedLen < remoteFileLen) {
                map.put("needupdate", true);
            } else {
                File loadFile = new File(fileUrl);
                if (loadFile.isFile() && loadFile.exists()) {
                    loadFile.delete();
                }
                map.put("needupdate", true);
            }
            return map;
        }
    }

    /**
     * Uses a custom RemoteViews layout starting at 0%; the channel id is the package name, and on
     * Android O and later a low-importance channel with vibration off is created before posting.
     */
    private void createNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getPackageName());
        builder
                .setNumber(10)
                .setTicker("通知内容", new RemoteViews(context.getPackageName(), R.layout.update_notifi_bar))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setChannelId(context.getPackageName())
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setVibrate(new long[]{0})
                .setPriority(NotificationCompat.PRIORITY_LOW);
        notification = builder.build();
        notification.tickerText = context.getString(R.string.app_name) + "-开始下载";
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.update_notifi_bar);
        notification.contentView.setTextViewText(R.id.content_view_text1, (context.getString(R.string.app_name) + " - 文件下载中：[0%]"));
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(context.getPackageName(), "非洗不可", NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(true);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(notificationId, notification);
    }

    /**
     * A new dialog is built from the stored context each time a forced update is accepted.
     */
    private void showForcedUpdateDialog() {
        forceUpdateDialog = new ForceUpdateDialog(context);
        forceUpdateDialog.show();
    }

    /**
     * On Android N and later the APK is shared as a content URI from the package's ".fileprovider"
     * authority, earlier as a file URI. Every activity that can handle the intent is granted read
     * and write access. After 500 ms the activities are closed and the process is killed.
     */
    private void installApk(Context context, final String filePathString) {
        File apk = new File(filePathString);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri apkUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            apkUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", apk);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(apk);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }

        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, apkUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        context.startActivity(intent);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityStack.exitProcess();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 500);
    }

    /**
     * Each request gets a fresh FBCheckVersionEvent, the type responseHandle subscribes to.
     */
    public FBBaseEvent createCheckEvent() {
        return new FBCheckVersionEvent();
    }

    /**
     * Clearing the field lets startDownload begin a new check afterwards.
     */
    public void cancelDownload() {
        if (downloadTask != null) {
            downloadTask.cancel();
            downloadTask = null;
        }
    }

    /**
     * Unregistering is guarded because the receiver may not be registered; after this context is
     * null until checkUpdate refills it.
     */
    public void resetState() {
        try {
            if (context != null) {
                context.unregisterReceiver(networkReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        cancelDownload();
        context = null;
        downloadUrl = "";
        downloading = false;
    }

    @Override
    public FBBaseEvent getBaseEvent(String url) {
        return null;
    }

    /**
     * Only changes of networkType trigger work: a new Wi-Fi connection cancels and restarts the
     * download, a new mobile connection cancels it and asks before continuing, and no connection
     * cancels it and records "no_network".
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
                return;
            }
            boolean isConnected = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo.State wifiState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            if (NetworkInfo.State.CONNECTED == wifiState) {
                isConnected = true;
                if (!networkType.equals("wifi_network")) {
                    networkType = "wifi_network";
                    cancelDownload();
                    startDownload(downloadUrl);
                }
                AppConfig.setEnabled(true);
            }

            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobile != null) {
                NetworkInfo.State mobileState = mobile.getState();
                if (NetworkInfo.State.CONNECTED == mobileState) {
                    isConnected = true;
                    AppConfig.setEnabled(true);
                    if (!networkType.equals("gprs_network")) {
                        cancelDownload();
                        networkType = "gprs_network";
                        // Without a running download, switching to mobile data only records the
                        // new type and shows no prompt.
                        if (!downloading) {
                            return;
                        }
                        showMobileDataDialog();
                    }
                }
            }
            if (!isConnected) {
                cancelDownload();
                networkType = "no_network";
            }
        }
    }
}
