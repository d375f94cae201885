/*
 * Receives payment results from the WeChat SDK and forwards them to FBWeiChat. Each intent,
 * whether it arrives at creation or when the activity is reused, goes to handleIntent with this
 * activity as handler, which leads to onResp.
 */
package air.com.cslz.flashbox.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.utils.LogUtils;
import com.cynevik.FBWeiChat;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FBWeiChat.getInstance().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this one rather than the
        // intent that first created the activity.
        setIntent(intent);
        FBWeiChat.getInstance().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.info("支付错误" + baseResp.errStr);
        LogUtils.info("支付错误" + baseResp.openId + "<<<<<>>>>>" + baseResp.transaction);
        LogUtils.info("支付错误" + baseResp.toString());
        // Only type 5 reports a payment result; any other type is just logged, and the activity
        // finishes either way.
        if (baseResp.getType() == 5) {
            FBWeiChat.getInstance().payResult(baseResp.errCode);
        }
        finish();
    }
}
