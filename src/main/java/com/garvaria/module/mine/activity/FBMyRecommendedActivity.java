/*
 * Shows the logged-in user's recommend code and lets the user copy it to the clipboard or open the
 * recommend-details screen in one of two recommend types.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.manage.login.UserSession;
import com.garvaria.activitystack.ActivityStack;
import com.utils.ToastUtils;

//我的推荐Activity
public class FBMyRecommendedActivity extends FBBaseActivity {

    @BindView(R.id.my_recommended_activity_text)
    protected TextView textview = null;


    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The incoming title and layout arguments are replaced: the title and layout name are
        // fixed here, the back button is always shown, and only titleName is passed through.
        super.initViews(
                "我的推荐",
                true,
                "my_recommended_activity",
                titleName
        );
        // The empty-string prefix turns the recommend code into text through string concatenation,
        // whatever its type.
        textview.setText(""+ UserSession.getInstance().getUserEntity().getRecommendCode());
    }


    @Override
    @OnClick({R.id.my_recommended_activity_text, R.id.my_recommended_activity_recommended_registered, R.id.my_recommended_activity_recommended_recharge})
    public void onClick(View view) {
        // The base onClick runs first for every click; then the id switch handles the three views
        // listed in the annotation.
        super.onClick(view);
        switch (view.getId()) {    //获取控件的ID
            // Copies the displayed code, trimmed of surrounding whitespace, as plain text to the
            // system clipboard and confirms with a toast.
            case R.id.my_recommended_activity_text:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", textview.getText().toString().trim());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("复制成功");
                break;
            //推荐注册
            case R.id.my_recommended_activity_recommended_registered: {
                Bundle bundle = new Bundle();
                // recommended_type 1 opens the details screen in its registration mode;
                // FBRecommendedDetailsActivity.onCreate reads this key, and the recharge case
                // below passes 2.
                bundle.putInt("recommended_type", 1);
                ActivityStack.startActivity(FBRecommendedDetailsActivity.class, bundle);
                break;
            }
            //推荐充值
            case R.id.my_recommended_activity_recommended_recharge: {
                Bundle bundle = new Bundle();
                bundle.putInt("recommended_type", 2);
                ActivityStack.startActivity(FBRecommendedDetailsActivity.class, bundle);
                break;
            }
        }
    }
}
