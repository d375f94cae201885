/*
 * Receives login and share results from the WeChat SDK and hands them to FBWeiChat. onCreate
 * passes the launching intent to handleIntent with this activity as handler, which leads to
 * onResp.
 */
package air.com.cslz.flashbox.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.cynevik.FBWeiChat;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FBWeiChat.getInstance().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.i("AFOSocialBase", "air.com.cslz.flashbox.wxapi.onResp:" + baseResp.errCode + " type = " + baseResp.getType());

        // Type 1 responses are cast to SendAuth.Resp and reported as a login with their code.
        // Every other type is reported as a share result, and the activity finishes in both cases.
        if (baseResp.getType() == 1) {
            SendAuth.Resp response = (SendAuth.Resp) baseResp;
            FBWeiChat.getInstance().loginResult(baseResp.errCode, response.code);
        } else {
            FBWeiChat.getInstance().shareResult(baseResp.errCode);
        }

        finish();
    }
}
