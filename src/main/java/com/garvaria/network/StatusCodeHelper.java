/*
 * Interprets the server's numeric status codes. checkStatus returns true for the success codes;
 * otherwise it clears the login session for the session codes or shows an error toast through
 * showErrorMsg. showErrorMsg prefers the server's own message over a code lookup.
 */
package com.garvaria.network;

import android.text.TextUtils;

import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.utils.AppConfig;
import com.utils.LogUtils;
import com.utils.ToastUtils;

import java.util.HashMap;

public class StatusCodeHelper {

    private static HashMap<String, String> errorMessageMap;

    private static void initErrorMessageMap() {
        errorMessageMap = new HashMap<>();
    }

    public static Boolean checkStatus(int status, String statusErrorMsg, Boolean showMessageBox, Boolean showErrorMessage) {
        // Exactly 20000, 200000 and 20018 count as success; every other code returns false.
        if (status == 20000 || status == 200000 || status == 20018)//成功
        {
            return true;
        }
        // Session codes clear the session and show no toast; outside silent login they also enable
        // logging and return to the home page.
        if (status == 10002 || status == 2000006)
        {
            //清除会话信息
            FBLoginManager.getInstance().clearSession();

            if (!FBLoginManager.getInstance().getSilentLogin()) {
                FBLoginManager.getInstance().setSilentLogin(false);
                AppConfig.enableLog = true;
                //返回主页面
                ActivityStack.popToHomePage();
            }
        } else {
            // 显示错误信息
            if (showMessageBox) {
                StatusCodeHelper.showErrorMsg(status, statusErrorMsg);
            }
        }
        return false;
    }

    /**
     * 状态码错误信息配置
     * statusCode:状态码
     * statusErrorMsg:需要显示的错误信息
     */
    public static void showErrorMsg(int statusCode, String statusErrorMsg) {
        if (statusCode == 20000 || statusCode == 200000) {
            return;
        }

        if ("暂无分享".equals(statusErrorMsg)) {
            return;
        }

        // A non-empty server message wins. The map lookup runs only without one, and a code with
        // no entry is logged rather than shown.
        if (!TextUtils.isEmpty(statusErrorMsg)) {
            ToastUtils.showToast(statusErrorMsg);
            return;
        }

        if (errorMessageMap == null) initErrorMessageMap();

        String showText = errorMessageMap.get("" + statusCode);
        if (showText != null && !showText.equals("")) {
            ToastUtils.showToast(showText, 1);
        } else {
            LogUtils.info("[FBProtocolErrorMsg.showErrorMsg]找不到错误码的配置:" + statusCode);
        }
    }
}
