/*
 * Shows the VIP purchase-success page. Each refresh starts a VIP bind check. Tapping the text view
 * jumps straight to the home page, and back navigation finishes the page with whether_refresh set
 * to true.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.utils.FBUserBindRemindUtils;

/**
 * 功能：VIP购买成功页面
 */

public class FBVIPBuyActivity extends FBBaseActivity {

    @Override protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName){
        super.initViews("购买成功", true, "vip_buy_activity", titleName);
    }

    @Override @OnClick({R.id.vip_buy_activity_textview}) public void onClick(View v){
        super.onClick(v);
        if(v.getId() == R.id.vip_buy_activity_textview){
            ActivityStack.popToHomePage();
        }
    }

    /**
     * Replaces the base back behaviour, since super.goBack is not called; every back action
     * finishes with whether_refresh=true in the result bundle.
     */
    @Override protected void goBack(){
        Bundle bundle = new Bundle();
        bundle.putBoolean("whether_refresh",true);
        ActivityStack.finishWithResult(bundle);
    }

    @Override protected void refreshData() {
        super.refreshData();
        FBUserBindRemindUtils.getInstance().startVipBindCheck();
    }
}
