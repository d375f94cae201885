/*
 * Shows the outcome of a recharge: the user's current balance, which is always shown, plus up to
 * four bonus rows taken from the recharge item data. The data comes from the serializable extra
 * "recharge_item_data", which is read before super.onCreate. Each bonus row is visible only when
 * its amount is above zero. When the extra is absent, as when FBRechargeRecordActivity opens this
 * screen with no bundle, the rows keep the visibility set in the layout. One button returns to the
 * home page with the scanner flag set; the other opens the shop page in the web view activity.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.baseclass.FBBaseWebViewActivity;
import com.garvaria.manage.login.UserSession;
import com.garvaria.network.netdata.recharge.FBRechargeItemDataResponseModel;
import com.garvaria.utils.AppConfig;
import com.utils.NumberUtils;

public class FBRechargeSuccessActivity extends FBBaseActivity {

    /**
     * No code in this class changes this row's visibility; the layout alone decides it.
     */
    @BindView(R.id.recharge_success_activity_prompt_layout_1)
    protected LinearLayout prompt_layout_1 = null;  //充值到余额

    @BindView(R.id.recharge_success_activity_prompt_layout_2)
    protected LinearLayout prompt_layout_2 = null;

    @BindView(R.id.recharge_success_activity_prompt_layout_3)
    protected LinearLayout prompt_layout_3 = null;

    @BindView(R.id.recharge_success_activity_prompt_layout_4)
    protected LinearLayout prompt_layout_4 = null;

    @BindView(R.id.recharge_success_activity_prompt_layout_5)
    protected LinearLayout prompt_layout_5 = null;

    @BindView(R.id.recharge_success_activity_userbalance_text)
    protected TextView userbalance_text = null;

    @BindView(R.id.recharge_success_activity_carwash_text)
    protected TextView carwash_text = null;

    @BindView(R.id.recharge_success_activity_artificial_text)
    protected TextView artificial_text = null;

    @BindView(R.id.recharge_success_activity_ready_text)
    protected TextView ready_text = null;

    @BindView(R.id.recharge_success_activity_gift_package_text)
    protected TextView gift_package_text = null;

    /**
     * Stays null when the extra is missing, and initViews then skips every bonus row.
     */
    private FBRechargeItemDataResponseModel rechargeItemData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getParamsBundle();
        if (bundle != null) {
            if (bundle.containsKey("recharge_item_data")) {
                // The stored object must be a FBRechargeItemDataResponseModel, or this cast
                // throws.
                rechargeItemData = (FBRechargeItemDataResponseModel) bundle.getSerializable("recharge_item_data");
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The false value hides the back button on this screen, unlike the record screen.
        super.initViews("充值成功", false, "recharge_success_activity", titleName);

        // The balance comes from UserSession, not from the recharge data, so it appears even when
        // rechargeItemData is null.
        userbalance_text.setText(NumberUtils.formatTwoDecimals(UserSession.getInstance().getUserBalance()) + "元");

        if (rechargeItemData != null) {

            // Example: a coupon amount of 0 hides the row; an amount of 15 shows it, with the
            // formatted amount followed by 元.
            if (rechargeItemData.getCleanCouponMoney() > 0) {   //洗车券
                prompt_layout_2.setVisibility(View.VISIBLE);
                carwash_text.setText(NumberUtils.formatTwoDecimals(rechargeItemData.getCleanCouponMoney()) + "元");
            } else {
                prompt_layout_2.setVisibility(View.GONE);
            }

            if (rechargeItemData.getArtificialMoney() > 0) {   //人工保养
                prompt_layout_3.setVisibility(View.VISIBLE);
                artificial_text.setText(NumberUtils.formatTwoDecimals(rechargeItemData.getArtificialMoney()) + "元");
            } else {
                prompt_layout_3.setVisibility(View.GONE);
            }

            // Follows the same rule as the other bonus rows, for the ready money amount.
            if (rechargeItemData.getReadyMoney() > 0) {
                prompt_layout_4.setVisibility(View.VISIBLE);
                ready_text.setText(NumberUtils.formatTwoDecimals(rechargeItemData.getReadyMoney()) + "元");
            } else {
                prompt_layout_4.setVisibility(View.GONE);
            }

            if (rechargeItemData.getYouzanMoney() > 0) {   //微店赠送
                prompt_layout_5.setVisibility(View.VISIBLE);
                gift_package_text.setText(NumberUtils.formatTwoDecimals(rechargeItemData.getYouzanMoney()) + "元");
            } else {
                prompt_layout_5.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void refreshData() {
        super.refreshData();
    }

    @OnClick({R.id.recharge_success_activity_car_wash_button, R.id.recharge_success_activity_goto_button})
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.recharge_success_activity_car_wash_button:   //回首页洗车
                // The static flag is set before the stack is popped, so it is already true when
                // the home page comes back.
                AppConfig.openScannerOnHome = true;
                ActivityStack.popToHomePage();
                break;

            case R.id.recharge_success_activity_goto_button: {  //打开微店页面
                // The shop page opens in the shared web view activity, with its address and page
                // title passed as the "webUrl" and "title" extras.
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", "https://h5.youzan.com/v2/showcase/homepage?alias=YOUR_SHOP_ALIAS&dc_ps=YOUR_DC_PS");
                bundle.putString("title", "示例商城");
                ActivityStack.startActivity(FBBaseWebViewActivity.class, bundle);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
