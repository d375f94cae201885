/*
 * Shows the logged-in user's balance to two decimals and turns four button taps into launches of
 * the recharge, card-recharge, recharge-record and spending screens. The balance is written when
 * the views are built and again whenever a login-success event arrives. The activity can receive
 * that event only after refreshData has registered it with the event bus. Both paths read the same
 * user entity from UserSession.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.manage.login.UserSession;
import com.garvaria.manage.login.event.FBUserLoginSuccessEvent;
import com.garvaria.network.netdata.login.FBUserEntityResponseModel;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.utils.NumberUtils;

import org.greenrobot.eventbus.Subscribe;

public class FBMyWalletActivity extends FBBaseActivity implements BaseEventProvider {

    // 显示已经存有多少钱
    @BindView(R.id.my_wallet_activity_money_textview)
    TextView textView = null;

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName,
                            String titleName) {
        // Title, back button and statistics key are fixed here; the title and layout name passed
        // in are ignored.
        super.initViews("我的钱包", Boolean.valueOf(true),
                "my_wallet_activity", titleName);

        // The header image width depends on the festival flag: 270.5 while it is set, 208
        // otherwise.
        float imageWidth;
        if (FestivalUtils.isFestival) {
            imageWidth = 270.5f;
        } else {
            imageWidth = 208;
        }
        setHeadImage("wallet_top_bg_blue", imageWidth);
        FBUserEntityResponseModel userEntity = UserSession.getInstance()
                .getUserEntity();
        // With no user entity, the balance view keeps whatever text the layout gave it; no zero is
        // written.
        if (userEntity != null) {
            textView.setText("" + NumberUtils.formatTwoDecimals(userEntity
                    .getUserBalance()));
        }
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // This registration is what lets returnLoginSuccessHander receive login events, so the
        // balance can only follow a login from this point on.
        EventBusHelper.register(this);
    }

    @Override
    @OnClick({R.id.my_wallet_activity_recharge_record_buttom,
            R.id.my_wallet_activity_purchase_history_buttom,
            R.id.my_wallet_activity_recharge_button,
            R.id.my_wallet_activity_card_button})
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs before the dispatch. IDs not listed in @OnClick fall to default and
        // do nothing here.
        switch (v.getId()) {
            case R.id.my_wallet_activity_recharge_button: {// 充值
                ActivityStack.startActivity(FBRechargeActivity.class);
            }
            break;
            case R.id.my_wallet_activity_card_button: {// 充值卡充值
                ActivityStack.startActivity(FBPasswordCardRechargeActivity.class);
            }
            break;
            case R.id.my_wallet_activity_recharge_record_buttom: {// 充值记录
                ActivityStack.startActivity(FBRechargeRecordActivity.class);
            }
            break;
            case R.id.my_wallet_activity_purchase_history_buttom: {// 消费流水
                ActivityStack.startActivity(FBBalanceActivity.class);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Re-reads the session after a login completes, so the balance shown matches the newly
     * logged-in user; the event's own contents are not used.
     */
    @Subscribe
    public void returnLoginSuccessHander(FBUserLoginSuccessEvent event) {
        FBUserEntityResponseModel userEntity = UserSession.getInstance()
                .getUserEntity();
        if (userEntity != null) {
            textView.setText("" + NumberUtils.formatTwoDecimals(userEntity
                    .getUserBalance()));
        }
    }

    @Override
    public FBBaseEvent getBaseEvent(String functionName) {
        // Returns null for every function name.
        return null;
    }

}
