/*
 * Compresses local image files and uploads them in one multipart POST, then swaps each uploaded
 * local path in the caller's list for the URL the server returns. uploadFile and uploadFiles show
 * a progress dialog keyed "FBUploadFile" and hand off to doUpload, which filters the paths, builds
 * the request and enqueues it on OkHttp. Every doUpload outcome except the nothing-to-upload case
 * is posted as a Message to the handler field. The handler dismisses the dialog, shows a toast and
 * calls the UploadCallback carried in the message. The instance is shared, so its callback field
 * and handler serve all uploads.
 */
package com.garvaria.network.upload;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.ServerSetting;
import com.garvaria.network.upload.data.FBUploadFileDataInfo;
import com.garvaria.network.upload.data.FBUploadFileResponseModel;
import com.utils.BitmapUtils;
import com.utils.EventTracker;
import com.utils.LogUtils;
import com.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 功能描述：图片上传服务器
 */
public class FBUploadFile {

    private static FBUploadFile instance = null;

    /**
     * Lazily creates the one shared instance on first call, and the handler field is built at that
     * moment on the calling thread.
     */
    public static FBUploadFile getInstance() {
        if(instance == null) {
            instance = new FBUploadFile();
        }
        return instance;
    }

    public interface UploadCallback {
        void onSuccess(List<String> data);
        void onFailure();
    }

    /**
     * getType() gives the int that uploadFile and uploadFiles take and pass to
     * BitmapUtils.loadCompressedFileBytes.
     */
    public enum UploadUseType {
        UploadUseTypeHeadPhoto(1);

        private int type = 0;

        private UploadUseType(int type) {
            this.type = type;
        }

        public int getType() {
            return this.type;
        }
    }

    private UploadCallback callback = null;
    /**
     * These what codes pick the handler branch: a success message carries {callback, paths} as
     * obj, and a failure message carries just the callback.
     */
    private final int SUCCESS_WHAT = 17;
    private final int FAILURE_WHAT = 18;

    /**
     * 上传文件
     */
    public void uploadFile(String filePath, int useType, final UploadCallback callback) {
        // Shows the progress dialog under the same key that the later dismiss calls use, with 60
        // as its timeout argument. Unlike uploadFiles, it does no null checks and starts doUpload
        // at once on a fresh one-element list.
        EventTracker.showWithTimeout(ActivityStack.getCurrentActivity(), "FBUploadFile", 60, R.string.marked_words216);
        List<String> list = new ArrayList<>();
        list.add(filePath);
        doUpload(list, callback, useType);
    }

    /**
     * 上传图片
     */
    public void uploadFiles(final List<String> paths, final UploadCallback callback, final int useType) {
        // A null or empty list, or a null callback, returns without showing the dialog or calling
        // back, so the caller hears nothing.
        if(paths == null || paths.size() <= 0) {
            return;
        }
        if(callback == null) {
            return;
        }
        EventTracker.showWithTimeout(ActivityStack.getCurrentActivity(), "FBUploadFile", 60, R.string.marked_words216);
        // This Handler is bound to the calling thread's Looper, and doUpload runs on that thread
        // 200 ms after the dialog is shown.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doUpload(paths, callback, useType);
            }
        }, 200);
    }

    private void doUpload(final List<String> paths, final UploadCallback callback, int useType) {
        // Stored on the shared instance; the handler reports to the callback sent with each message.
        this.callback = callback;

        // 获得需要上传的本地文件路径
        List<String> files = new ArrayList<>();
        // Edits the caller's list in place, so the list must be modifiable. The same list object,
        // with its uploaded entries later replaced, is what onSuccess receives.
        paths.removeAll(Collections.singleton(""));
        for(String path : paths) {
            if(TextUtils.isEmpty(path)) {
                continue;
            }
            // Paths that already contain the upload base URL count as remote and are left as they
            // are.
            if(path.indexOf(ApiUrls.uploadBaseUrl) != -1) {
                continue;
            }
            files.add(path);
        }

        // 检查上传列表是否为空
        if(files.size() <= 0) {
            // With nothing local to send, the dialog is closed and onSuccess runs synchronously
            // with the unchanged list, with no toast.
            EventTracker.dismiss("FBUploadFile");
            if(this.callback != null) {
                this.callback.onSuccess(paths);
            }
            return;
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(new ServerSetting())
                .build();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // 添加图片到请求体
        byte[] imageBytes = null;
        final List<String> uploaded = new ArrayList<>();
        for(String path : files) {
            if(TextUtils.isEmpty(path)) {
                continue;
            }
            if(path.indexOf(ApiUrls.uploadBaseUrl) != -1) {
                continue;
            }
            try {
                // Any exception while loading or compressing drops that file silently, and the
                // remaining files still go up.
                imageBytes = BitmapUtils.loadCompressedFileBytes(path, useType);
            } catch (Exception e) {
                e.printStackTrace();
                imageBytes = null;
            }
            if(imageBytes != null && imageBytes.length > 0) {
                // Every part shares the field name photo[], takes the local path as its filename
                // and is sent as image/jpeg. The uploaded list keeps the same order as the parts.
                builder.addFormDataPart("photo[]", path, RequestBody.create(MediaType.parse("image/jpeg"), imageBytes, 0, imageBytes.length));
                uploaded.add(path);
            }
        }

        // If no file could be compressed, failure is reported through the handler without any
        // network call.
        if(uploaded.isEmpty()) {
            Message message = new Message();
            message.what = FAILURE_WHAT;
            message.obj = callback;
            handler.sendMessage(message);
            return;
        }

        // 创建请求
        Request request = new Request.Builder()
                .url(ApiUrls.uploadFileUrl)
                .post(builder.build())
                .build();

        // 发送请求
        client.newCall(request).enqueue(new Callback() {
            // OkHttp runs these callbacks on its own thread, so results go through the handler to
            // reach the thread the handler is bound to.
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.what = FAILURE_WHAT;
                message.obj = callback;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                // An empty body is treated as failure.
                if(TextUtils.isEmpty(responseText)) {
                    Message message = new Message();
                    message.what = FAILURE_WHAT;
                    message.obj = callback;
                    handler.sendMessage(message);
                    return;
                }

                try {
                    Gson gson = new Gson();
                    // A null model or any parse error throws here or on getResult, and the catch
                    // below reports it as a failure.
                    FBUploadFileResponseModel model = gson.fromJson(responseText, FBUploadFileResponseModel.class);
                    List<FBUploadFileDataInfo> list = model.getResult();
                    if(null == list || list.size() <= 0) {
                        Message message = new Message();
                        message.what = FAILURE_WHAT;
                        message.obj = callback;
                        handler.sendMessage(message);
                        return;
                    }

                    // 处理结果
                    int count = paths.size();
                    FBUploadFileDataInfo info = null;
                    int index = 0;
                    String localPath = "";
                    // Walks the caller's list with the same skips as the filter plus the uploaded
                    // check, and gives the n-th result to the n-th uploaded path. Example: for
                    // paths [a, remoteUrl, b] where b failed compression, uploaded is [a], so
                    // result 0's save_url replaces a and the other two entries stay. Fewer results
                    // than uploaded paths makes list.get throw, which is reported as failure.
                    for(int i=0; i<count; i++) {
                        localPath = paths.get(i);
                        if(TextUtils.isEmpty(localPath)) {
                            continue;
                        }
                        if(localPath.indexOf(ApiUrls.uploadBaseUrl) != -1) {
                            continue;
                        }
                        if(!uploaded.contains(localPath)) {
                            continue;
                        }
                        info = list.get(index);
                        paths.set(i, info.getSave_url());
                        index++;
                    }

                    // 上传成功
                    Message message = new Message();
                    message.what = SUCCESS_WHAT;
                    message.obj = new Object[]{callback, paths};
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = FAILURE_WHAT;
                    message.obj = callback;
                    handler.sendMessage(message);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            EventTracker.dismiss("FBUploadFile");
            switch (what) {
                case SUCCESS_WHAT:
                    ToastUtils.showToast("上传成功");
                    LogUtils.info("hhhhhh", "上传成功");
                    // Safe only because SUCCESS_WHAT is always sent with the callback and paths list as obj.
                    Object[] result = (Object[]) msg.obj;
                    UploadCallback successCallback = (UploadCallback) result[0];
                    List<String> paths = (List<String>) result[1];
                    if(successCallback != null) {
                        successCallback.onSuccess(paths);
                    }
                    break;
                case FAILURE_WHAT:
                    ToastUtils.showToast("上传失败");
                    // A failure message carries only the callback, which may be null when the
                    // upload came through uploadFile.
                    UploadCallback failureCallback = (UploadCallback) msg.obj;
                    if(failureCallback != null) {
                        failureCallback.onFailure();
                    }
                    break;
            }
        }
    };


}
