/*
 * Bridges OkHttp's background callbacks to the thread whose Looper this Handler was built on.
 * onResponse and onFailure only pack the outcome into a Message; handleMessage then does the
 * parsing, retrying and event posting on that thread. A 200 response is parsed either as raw JSON
 * (for EmptyRequest) or as a status/msg/result envelope whose result becomes the caller's model
 * type. The result is delivered by filling the FBBaseEvent held in the ResponseConfig and posting
 * it on the event bus. Network failures are retried by re-enqueueing the same request with this
 * object as callback; non-200 codes and exhausted retries broadcast a failure intent and show a
 * toast.
 */
package com.garvaria.network;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.network.request.BaseRequest;
import com.garvaria.network.request.EmptyRequest;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.AppConfig;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.utils.EventTracker;
import com.utils.LogUtils;
import com.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpCallbackHandler extends Handler implements Callback {

    /**
     * Distinct Message.what values that let handleMessage tell success, network failure and server
     * error apart.
     */
    final private int SUCCESS_WHAT = 0x111120;
    final private int FAILURE_WHAT = 0x111121;
    final private int ERROR_WHAT = 0x111122;
    private ResponseConfig responseCallback;
    /**
     * Counts re-sent attempts. The same instance is passed back to enqueue on each retry, so the
     * count survives between attempts.
     */
    private int retryCount = 0;
    private BaseRequest request;

    /**
     * The implicit no-arg Handler constructor binds to the constructing thread's Looper, so this
     * must be built on a thread that has one, usually the main thread.
     */
    public HttpCallbackHandler(BaseRequest request, ResponseConfig callback) {
        this.request = request;
        responseCallback = callback;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Message msg = new Message();
        if (response.code() == 200) {//请求成功的回调
            // The body is read into a string here, on OkHttp's thread, so handleMessage only
            // receives plain data plus the headers.
            FBOkHttpReturnDataInfo fbOkHttpReturnInfo = new FBOkHttpReturnDataInfo(response.body().string(), response.headers());
            msg.what = SUCCESS_WHAT;
            msg.obj = fbOkHttpReturnInfo;
            sendMessage(msg);
            response.body().close();
        } else {//请求失败--服务端给出的状态码
            // Any code other than exactly 200, including other 2xx codes such as 204, takes the
            // error path with no payload.
            msg.what = ERROR_WHAT;
            msg.obj = null;
            sendMessage(msg);
            response.body().close();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        NetworkCall networkCall = new NetworkCall(call, e);

        Message msg = new Message();
        msg.what = FAILURE_WHAT;
        msg.obj = networkCall;
        sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 成功回调
            case SUCCESS_WHAT:
                FBOkHttpReturnDataInfo returnData = (FBOkHttpReturnDataInfo) msg.obj;
                // Both result handlers clear responseCallback when they finish, so a later success
                // message on the same handler stops here.
                if (responseCallback == null || returnData == null) return;
                try {
                    if (request instanceof EmptyRequest) {
                        handleJsonResult(returnData);
                    } else {
                        handleModelResult(returnData);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            // 失败回调
            case FAILURE_WHAT:
                // The tag is dismissed on every failure, including ones that go on to be retried.
                if (request != null && request.getTag() != null) {
                    EventTracker.dismiss(request.getTag());
                }
                NetworkCall retryCall = (NetworkCall) msg.obj;
                if (retryCall == null) return;
                // 最多重试3次
                if (retryCount < 3 && retryCall.getCall() != null) {
                    retryCount++;
                    // Rebuilds a call from the original Request and passes this handler again, so
                    // the next outcome returns through onResponse or onFailure.
                    NetworkClient.getInstance().initClient().newCall(retryCall.getCall().request()).enqueue(this);
                } else {
                    if (retryCall.getException() != null) retryCall.getException().printStackTrace();
                    sendFailureBroadcast();
                    showRetryToast();
                }
                break;

            //服务器返回值无法操作
            case ERROR_WHAT:
                // A server error is not retried; it goes straight to the broadcast and the toast.
                sendFailureBroadcast();
                if (request != null && request.getTag() != null) {
                    EventTracker.dismiss(request.getTag());
                }
                showRetryToast();
                break;
        }
    }


    /**
     * For EmptyRequest the whole body is the payload. The status defaults to 0, which checkStatus
     * does not accept, so a retryable response without a status never posts. A Gson failure
     * returns before any event is posted.
     */
    private void handleJsonResult(FBOkHttpReturnDataInfo fbOkHttpReturnInfo) throws IOException {
        String jsonString = fbOkHttpReturnInfo.getReturnJson();

        //打印请求接口返回的json字符串
        LogUtils.info("network_request_log", "OkHttphttp返回的数据：：：：：" + jsonString);
        if (jsonString.equals("")) {
            showRequestError();
            return;
        }

        Object json = null;
        int status = 0;
        if (responseCallback.responseType != null) {
            Gson gson = new Gson();
            try {
                FBBaseResponseModel model = (FBBaseResponseModel) gson.fromJson(jsonString, responseCallback.responseType);
                status = model.getStatus();
                json = model;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            try {
                JSONObject obj = new JSONObject(jsonString);
                if (obj.has("status")) status = obj.getInt("status");
                json = obj;
            } catch (JSONException e) {
                LogUtils.logException("解析返回JSON失败", e);
                // On malformed JSON the target becomes an empty string, so a non-retryable request
                // still posts an event.
                json = "";
            }
        }

        LogUtils.info("network_request_log", "OkHttphttp监听事件：：：：" + responseCallback.event);
        // When retryable, the event is posted only if checkStatus accepts the status; otherwise it
        // is posted unconditionally.
        if (responseCallback.retryable) {
            //网络请求成功
            if (StatusCodeHelper.checkStatus(status, "", true, true))
                this.postEvent(json);
        } else {
            this.postEvent(json);
        }

        if (responseCallback.showLoading) {
            EventBusHelper.unregister(responseCallback.listener);
        }

        // Clearing both fields makes any further success message on this handler return early.
        responseCallback = null;
        request = null;
    }

    private void handleModelResult(FBOkHttpReturnDataInfo fbOkHttpReturnInfo) throws IOException {
        String jsonString = fbOkHttpReturnInfo.getReturnJson();
        //打印请求接口返回的json字符串
        LogUtils.info("network_request_log", "http返回的对应链接：：：：：" + request.getUrl());
        LogUtils.info("network_request_log", "http返回的数据：：：：：" + jsonString);
        LogUtils.info("network_request_log", "注册的Event：：：：：" + responseCallback.event);
        if (jsonString.equals("")) {
            showRequestError();
            return;
        }

        // Defaults to 20000 so that a raw-JSON response (no responseType) counts as success in
        // checkStatus.
        int status = 20000;
        Object json = null;
        String msg = "";
        if (responseCallback.responseType != null) {
            Gson gson = new Gson();
            FBPrimaryResponseModele primaryResponseModel;
            try {
                // First pass reads only the envelope: status, msg and the untyped result.
                primaryResponseModel = gson.fromJson(jsonString, FBPrimaryResponseModele.class);
                status = primaryResponseModel.getStatus();
                msg = primaryResponseModel.getMsg();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            String result = null;
            if (primaryResponseModel.getResult() != null) {
                try {
                    // The untyped result is re-serialised to JSON so it can be parsed again into
                    // the target model class.
                    result = gson.toJson(primaryResponseModel.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            // With versionFlag 1 the result is parsed into a parallel class and converted into the
            // requested type through dataConversionVariable.
            if (AppConfig.versionFlag == 1) {
                FBBaseResponseModel newModel = this.newModelInstance(responseCallback.responseType);
                Class oldModelClass = this.loadClass(responseCallback.responseType.getCanonicalName());
                FBBaseResponseModel oldModel;
                if (!TextUtils.isEmpty(result)) {
                    // Non-object results are wrapped. Example: the result "[1,2]" becomes
                    // {"result":[1,2]}, so the model needs a result field for arrays and scalars.
                    if (result.indexOf("{") != 0 || result.lastIndexOf("}") != result.length() - 1) {
                        result = "{\"result\":" + result + "}";
                    }
                    try {
                        oldModel = (FBBaseResponseModel) gson.fromJson(result, oldModelClass);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    // An empty or absent result yields a default instance from the class's no-arg
                    // constructor.
                    oldModel = this.newModelInstance(oldModelClass);
                }
                newModel.dataConversionVariable(oldModel);
                json = newModel;
            } else {
                if (!TextUtils.isEmpty(result)) {
                    if (result.indexOf("{") != 0 || result.lastIndexOf("}") != result.length() - 1) {
                        result = "{\"result\":" + result + "}";
                    }
                    try {
                        json = (FBBaseResponseModel) gson.fromJson(result, responseCallback.responseType);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    json = this.newModelInstance(responseCallback.responseType);
                }
            }
            // Status and msg always come from the envelope, overriding anything the result payload
            // set.
            if (json != null) {
                ((FBBaseResponseModel) json).setStatus(status);
                ((FBBaseResponseModel) json).setMsg(msg);
            }
        } else {
            try {
                json = new JSONObject(jsonString);
            } catch (JSONException e) {
                LogUtils.logException("解析返回JSON失败", e);
                json = "";
            }
        }

        if (responseCallback.retryable) {
            //网络请求成功
            if (StatusCodeHelper.checkStatus(status, msg, true, true))
                this.postEvent(json, status, msg);
        } else {
            // checkStatus still runs for its side effects (toast, session clearing), but its
            // answer is ignored and the event is always posted.
            StatusCodeHelper.checkStatus(status, msg, true, true);
            this.postEvent(json, status, msg);
        }

        if (responseCallback.showLoading) {
            EventBusHelper.unregister(responseCallback.listener);
        }
        responseCallback = null;
        request = null;
    }

    private Class loadClass(String modelClassName) {
        // Example: com.x.netdata.User becomes com.x.netdata_old.User. Every occurrence is
        // replaced, and the method returns null when no such class exists.
        String oldClassName = modelClassName.replace("netdata", "netdata_old");
        try {
            return Class.forName(oldClassName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requires an accessible no-arg constructor; returns null when instantiation throws either
     * caught exception.
     */
    private FBBaseResponseModel newModelInstance(Class<?> modelClass) {
        try {
            return (FBBaseResponseModel) modelClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the "request_failure" action through the current activity, and does nothing when there
     * is none.
     */
    protected void sendFailureBroadcast() {
        Context context = ActivityStack.getCurrentActivity();
        if (context == null) return;
        context.sendBroadcast(new Intent("request_failure"));
    }

    private void showRetryToast() {
        ToastUtils.showToast("请求失败，请重试", 1);
    }

    private void showRequestError() {
        ToastUtils.showToast("请求失败，请重试", 1);
    }

    /**
     * The event object comes from ResponseConfig and is filled in place, so one request's event
     * instance carries this result's target, tag, status and msg.
     */
    private void postEvent(Object json, int status, String msg) {
        FBBaseEvent event = responseCallback.event;
        LogUtils.info("network_request_log", "http响应的Event：：：：：" + event);
        if (event != null) {
            event.setTarget(json);
            event.setPackageMark(responseCallback.tag);
            event.setStatus(status);
            event.setMsg(msg);
            EventBusHelper.post(event);
        }
    }

    /**
     * Unlike the four-field variant, this leaves the event's status and msg untouched, so they
     * keep whatever values the event already held.
     */
    private void postEvent(Object json) {
        FBBaseEvent event = responseCallback.event;
        LogUtils.info("network_request_log", "http响应的Event：：：：：" + event);
        if (event != null) {
            event.setTarget(json);
            event.setPackageMark(responseCallback.tag);
            EventBusHelper.post(event);
        }

    }
}
