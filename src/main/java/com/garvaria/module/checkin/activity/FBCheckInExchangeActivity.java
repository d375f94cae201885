/*
 * Shows the user's point total, whether they have already checked in, and a grid of goods that can
 * be bought with points. refreshData asks FBCheckInExchangeNetManage for the goods list, passing
 * an event object chosen by getBaseEvent. The @Subscribe handlers receive events of those types,
 * read the response model from getTarget(), and update the labels, the adapter and the points
 * cached in UserSession. Tapping check-in sends a request unless checkinStatus is already 1.
 * Tapping a grid item opens a redeem dialog whose callback sends the redeem request. Every handler
 * ignores an event that carries no response model.
 */
package com.garvaria.module.checkin.activity;

import air.com.cslz.flashbox.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.checkin.adapter.RedeemGoodsAdapter;
import com.garvaria.module.checkin.dialog.CheckInSuccessDialog;
import com.garvaria.module.checkin.dialog.ExchangeSuccessDialog;
import com.garvaria.module.checkin.dialog.RedeemGoodsDialog;
import com.garvaria.module.checkin.event.FBRedeemGoodsEvent;
import com.garvaria.module.checkin.event.FBRedeemGoodsListEvent;
import com.garvaria.module.checkin.event.FBUserCheckInEvent;
import com.garvaria.module.checkin.request.FBCheckInExchangeNetManage;
import com.garvaria.network.netdata.checkin.FBRedeemGoodsDataInfo;
import com.garvaria.network.netdata.checkin.FBRedeemGoodsListResponseModel;
import com.garvaria.network.netdata.checkin.FBRedeemGoodsResponseModel;
import com.garvaria.network.netdata.checkin.FBUserCheckInResponseModel;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;

import org.greenrobot.eventbus.Subscribe;

public class FBCheckInExchangeActivity extends FBBaseActivity implements BaseEventProvider, AdapterView.OnItemClickListener {

    @BindView(R.id.checkin_exchange_activity_total_number_text)
    TextView total_number_text = null;
    @BindView(R.id.checkin_exchange_activity_checkin_button)
    TextView checkin_button = null;
    @BindView(R.id.checkin_exchange_activity_prompt_textview)
    TextView prompt_textview = null;
    @BindView(R.id.checkin_exchange_activity_othergridview)
    GridView othergridview = null;
    private RedeemGoodsAdapter adapter = null;
    /**
     * A value of 1 means the user has already checked in, and the button then shows the checked-in
     * label. Any other value lets a check-in request go out. It starts at 0, so taps made before
     * the list response arrives are still sent.
     */
    private int checkinStatus = 0;

    @Override
    protected void initViews(String titleName, Boolean viewStatus, String metrics, String dataServerName) {
        titleName = "签到";
        viewStatus = true;
        metrics = "checkin_exchange_activity";
        super.initViews(titleName, viewStatus, metrics, "");
        // headImageView comes from the base class and may be null, so it is only restyled when it
        // exists.
        if (headImageView != null) {
            RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            headImageView.setLayoutParams(clp);
            headImageView.setImageResource(FestivalUtils.getMipmapId("bg_blue"));
        }
        checkin_button.setBackgroundResource(FestivalUtils.getMipmapId("btn"));
        othergridview.setOnItemClickListener(this);
        adapter = new RedeemGoodsAdapter(this);
        othergridview.setAdapter(adapter);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // The event from getBaseEvent has type FBRedeemGoodsListEvent, which is why the result
        // reaches returnRedeemGoodsListHander.
        FBCheckInExchangeNetManage.getInstance().getRedeemGoodsList(FBCheckInExchangeActivity.this, getBaseEvent("FBRedeemGoodsListEvent"));
    }

    @Override
    public FBBaseEvent getBaseEvent(String messagetoken) {
        if (messagetoken.equals("FBRedeemGoodsListEvent")) {
            return new FBRedeemGoodsListEvent();
        } else if (messagetoken.equals("FBRedeemGoodsEvent")) {
            return new FBRedeemGoodsEvent();
        }
        return null;
    }

    @Subscribe
    public void returnRedeemGoodsListHander(FBRedeemGoodsListEvent event) {
        FBRedeemGoodsListResponseModel responseModel = (FBRedeemGoodsListResponseModel) event.getTarget();
        if (responseModel == null) {
            return;
        }
        int pointsNum = responseModel.getUserSumPoints();
        UserSession.getInstance().getUserEntity().setUserPoint(pointsNum);
        total_number_text.setText("" + pointsNum);
        checkinStatus = responseModel.getUserSignSta();
        checkin_button.setText(checkinStatus == 1 ? "已签到" : "签到领积分");
        prompt_textview.setText("[本次可领取" + responseModel.getAcqPoint() + "分，连续签到奖励更多]");
        adapter.setGoods(responseModel.getConvTradeList());
    }

    @OnClick({R.id.checkin_exchange_activity_checkin_button, R.id.checkin_exchange_activity_cheats_button})
    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the switch routes the two ids that @OnClick
        // binds.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.checkin_exchange_activity_checkin_button:
                // Stops a second check-in request once the list response or a successful check-in
                // has set the status to 1.
                if (checkinStatus == 1) {
                    return;
                }
                FBCheckInExchangeNetManage.getInstance().checkIn(this, createCheckInEvent());
                break;
            case R.id.checkin_exchange_activity_cheats_button:
                ActivityStack.startActivityForResult(FBPointsCheatsActivity.class);
                break;
        }
    }

    public FBBaseEvent createCheckInEvent() {
        return new FBUserCheckInEvent();
    }

    @Subscribe
    public void returnUserCheckInDataHander(FBUserCheckInEvent event) {
        FBUserCheckInResponseModel responseModel = (FBUserCheckInResponseModel) event.getTarget();
        if (responseModel == null) {
            return;
        }
        int acqPoint = responseModel.getAcqPoint();
        int totalPoints = UserSession.getInstance().getUserPoint() + acqPoint;
        UserSession.getInstance().getUserEntity().setUserPoint(totalPoints);
        total_number_text.setText("" + totalPoints);
        checkinStatus = 1;
        checkin_button.setText("已签到");
        CheckInSuccessDialog.Builder builder = new CheckInSuccessDialog.Builder(this, acqPoint);
        builder.create().show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter == null) {
            return;
        }
        FBRedeemGoodsDataInfo goods = (FBRedeemGoodsDataInfo) adapter.getItem(position);
        if (goods == null) {
            return;
        }

        RedeemGoodsDialog.Builder builder = new RedeemGoodsDialog.Builder(this, goods.getPointsNum(), goods.getExchangeId(), goods.getSkuName());
        builder.setListener(new RedeemGoodsDialog.Builder.OnRedeemListener() {
            @Override
            public void onRedeem(int goodsId, String phoneNumber) {
                FBCheckInExchangeNetManage.getInstance().redeemGoods(FBCheckInExchangeActivity.this, getBaseEvent("FBRedeemGoodsEvent"), phoneNumber, goodsId);
            }
        });
        builder.create().show();
    }


    @Subscribe
    public void returnUserRedeemGoodsHander(FBRedeemGoodsEvent event) {
        FBRedeemGoodsResponseModel responseModel = (FBRedeemGoodsResponseModel) event.getTarget();
        if (responseModel == null) {
            return;
        }
        int userPoint = responseModel.getUserNowPoints();
        UserSession.getInstance().getUserEntity().setUserPoint(userPoint);
        total_number_text.setText("" + userPoint);
        ExchangeSuccessDialog.Builder builder = new ExchangeSuccessDialog.Builder(this);
        builder.create().show();

    }
}
