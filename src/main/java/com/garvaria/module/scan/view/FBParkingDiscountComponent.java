/*
 * A banner that, for a given machine, shows how much parking the user is expected to save and
 * which car is bound. setCurrentMachineId stores the id and sends a signed request whose response
 * arrives as an FBParkingDiscountEvent in returnParkingDiscountHander. That handler sets the
 * visibility and, when a plate is bound, fills in the description and the button text. Until then
 * the button opens FBMyCarsActivity so the user can bind a car. Once a plate is shown, the
 * button's listener is removed.
 */
package com.garvaria.module.scan.view;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.module.mine.activity.FBMyCarsActivity;
import com.garvaria.module.scan.event.FBParkingDiscountEvent;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.netdata.scan.FBMachineServiceRequestModel;
import com.garvaria.network.netdata.scan.FBParkingDiscountResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;
import com.utils.NumberUtils;

import org.greenrobot.eventbus.Subscribe;

public class FBParkingDiscountComponent extends RelativeLayout implements View.OnClickListener, BaseEventProvider {

    private Context context = null;
    private TextView descriptionText = null;
    private TextView bindButton = null;
    /**
     * Starts empty and changes only through setCurrentMachineId.
     */
    private String machineId = "";

    public FBParkingDiscountComponent(Context context) {
        this(context, null);
    }

    public FBParkingDiscountComponent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FBParkingDiscountComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        this.initView();
    }

    private void initView() {
        LayoutParams layoutParams;
        View rootView = null;
        rootView = View.inflate(this.context, R.layout.parking_discount_component, null);

        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(rootView, layoutParams);

        this.descriptionText = (TextView) rootView.findViewById(R.id.parking_discount_component_description_textview);
        this.bindButton = (TextView) rootView.findViewById(R.id.parking_discount_component_bind_button);
        this.bindButton.setOnClickListener(this);
    }

    /**
     * Every call sends a new request, even when the id has not changed.
     */
    public void setCurrentMachineId(String machineId) {
        this.machineId = machineId;

        this.requestParkingDiscount();
    }

    private void requestParkingDiscount() {
        FBMachineServiceRequestModel requestModel = new FBMachineServiceRequestModel();
        requestModel.setMachineId(this.machineId);

        SignedRequest requestBuilder;
        ResponseConfig responseCallback;
        requestBuilder = SignedRequest.createUserIdSigned(ApiUrls.PARKING_DISCOUNT, requestModel);
        responseCallback = ResponseConfig.create(this, false, FBParkingDiscountResponseModel.class, this.getBaseEvent());
        NetworkClient.getInstance().sendRequest(requestBuilder, responseCallback);

    }

    @Subscribe
    public void returnParkingDiscountHander(FBParkingDiscountEvent event) {
        FBParkingDiscountResponseModel responseModel = (FBParkingDiscountResponseModel) event.getTarget();
        // A null response leaves the current visibility as it is.
        if (null == responseModel) return;
        // Only a hasDiscount of 1 shows the banner; any other value hides it.
        if (responseModel.getHasDiscount() == 1) {
            this.setVisibility(VISIBLE);
            // With no bound plate, the banner stays visible with its texts untouched, and the
            // button still opens the cars screen.
            if (TextUtils.isEmpty(responseModel.getBindCarNo())) {
                return;
            }
            // For freeType 1, freeValue is divided by 100 and shown with two decimals as an
            // amount; for example, 250 becomes 2.5 and is shown as "2.50".
            if (responseModel.getFreeType() == 1) {
                String priceText = NumberUtils.formatTwoDecimals(responseModel.getFreeValue() / 100.f);
                this.descriptionText.setText("*您预计可节约停车费用" + priceText + "元");
                this.bindButton.setText(responseModel.getBindCarNo());
                this.bindButton.setTextColor(Color.parseColor("#333333"));
                // Removing the listener stops the plate button from opening the cars screen.
                this.bindButton.setOnClickListener(null);
            } else if (responseModel.getFreeType() == 2) {
                // For freeType 2, freeValue is split into whole minutes and seconds, with
                // fractions cut off; for example, 150.7 gives 2 minutes and 30 seconds. Any other
                // freeType leaves the banner visible with its texts unchanged.
                int freeMinute = (int)(responseModel.getFreeValue() / 60);
                int freeSecond = (int)(responseModel.getFreeValue() % 60);
                this.descriptionText.setText("*您预计可免费停车" + freeMinute + "分" + freeSecond + "秒");
                this.bindButton.setText(responseModel.getBindCarNo());
                this.bindButton.setTextColor(Color.parseColor("#333333"));
                this.bindButton.setOnClickListener(null);
            }
        } else {
            this.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the bind button is handled, and it reaches this method only while its listener is
        // still attached.
        switch (v.getId()) {
            case R.id.parking_discount_component_bind_button:
                ActivityStack.startActivity(FBMyCarsActivity.class);
                break;
        }
    }

    public FBBaseEvent getBaseEvent() {
        return new FBParkingDiscountEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String eventType) {
        return null;
    }
}
