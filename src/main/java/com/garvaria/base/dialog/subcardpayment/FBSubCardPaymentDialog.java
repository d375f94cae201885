/*
 * Builds a dialog that lists the user's secondary cards and pays for a machine with the card the
 * user taps; the back key cannot close it. The Builder stores the node name, machine id and card
 * list, and build() inflates the layout and hands the cards to a SubCardListAdapter. Tapping a row
 * sends a USE_SECONDARY_CARD request for that card and machine. The reply is tagged as an
 * FBUseSecondaryCardEvent, the type the builder's handler takes; that handler opens the device
 * startup screen and closes the car wash service screen. The ensure button only closes the dialog.
 */
package com.garvaria.base.dialog.subcardpayment;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.list.FBNoScrollListView;
import com.garvaria.module.devicestartup.activity.FBDeviceStartupActivity;
import com.garvaria.module.scan.activity.FBCarWashServiceActivtiy;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.scan.FBSubmitServiceResponseModel;
import com.garvaria.network.netdata.secondarycard.FBSecondaryCardDataInfo;
import com.garvaria.network.netdata.secondarycard.FBUseSecondaryCardRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FBSubCardPaymentDialog extends Dialog {

    /**
     * One instance serves as the click listener for both the list rows and the ensure button and
     * carries the handler for the payment reply, so all dialog state lives here.
     */
    public static class Builder implements View.OnClickListener, AdapterView.OnItemClickListener, BaseEventProvider {
        private Context context = null;
        private FBSubCardPaymentDialog dialog = null;
        private FBNoScrollListView listView = null;
        private SubCardListAdapter adapter = null;
        /**
         * Stays null until setCards; build() passes whatever is here to the adapter, so setCards
         * must come before build().
         */
        private List<FBSecondaryCardDataInfo> cards = null;
        private String nodeName = "";
        /**
         * Read only later, at tap and reply time, so these can be set either before or after
         * build().
         */
        private String machineId = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setNodeAndMachineId(String nodeName, String machineId) {
            this.nodeName = nodeName;
            this.machineId = machineId;
            return this;
        }

        public Builder setCards(List<FBSecondaryCardDataInfo> cards) {
            this.cards = cards;
            return this;
        }

        @SuppressLint("InflateParams")
        public FBSubCardPaymentDialog build() {
            context.getResources();
            dialog = new FBSubCardPaymentDialog(context, R.style.jtseasondialog);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            View layout = View.inflate(context, R.layout.sub_card_payment_dialog, null);
            listView = (FBNoScrollListView) layout.findViewById(R.id.sub_card_payment_dialog_noscrolllistview);
            listView.setOnItemClickListener(this);
            adapter = new SubCardListAdapter(context);
            listView.setAdapter(adapter);
            adapter.setData(cards);
            layout.findViewById(R.id.sub_card_payment_dialog_ensure_button).setOnClickListener(this);
            dialog.addContentView(layout, layoutParams);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Zero x and y offsets with wrap_content width and height size the window to its
            // content without shifting it.
            params.x = 0;
            params.y = 0;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setDimAmount(0.7f);
            // With cancel disabled, the back key does not close the dialog; dismissDialog from the
            // ensure button closes it.
            dialog.setCancelable(false);
            window.setAttributes(params);

            return dialog;
        }

        @Override
        public void onClick(View view) {
            // Only the ensure button registers this listener, so every click here just closes the
            // dialog.
            dismissDialog();
        }

        private void dismissDialog() {
            // Makes a click before build() or on an already closed dialog a no-op.
            if (dialog == null || !dialog.isShowing()) {
                return;
            }
            // cancel() fires a cancel listener if one is set and dismisses the dialog; the
            // following dismiss() then finds it already gone.
            dialog.cancel();
            dialog.dismiss();
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            if (adapter == null) {
                return;
            }
            // A row whose item is null sends nothing.
            FBSecondaryCardDataInfo data = (FBSecondaryCardDataInfo) adapter.getItem(position);
            if (data == null) {
                return;
            }

            // Pairs the machine id from setNodeAndMachineId with the tapped card's id; the request
            // is signed with the user id and the reply is parsed as FBSubmitServiceResponseModel.
            FBUseSecondaryCardRequestModel requestModel = new FBUseSecondaryCardRequestModel();
            requestModel.setMachineId(machineId);
            requestModel.setCardId(data.getCardId());
            SignedRequest requestBuilder = SignedRequest.createUserIdSigned(ApiUrls.USE_SECONDARY_CARD, requestModel);
            // The fresh event from createEvent tags the reply with the type returnBootDeviceHander
            // takes.
            ResponseConfig responseCallback = ResponseConfig.create(this,
                    FBSubmitServiceResponseModel.class, createEvent());
            NetworkClient.getInstance().sendRequest(requestBuilder, responseCallback);
        }

        @Subscribe
        public void returnBootDeviceHander(FBUseSecondaryCardEvent event) {
            FBSubmitServiceResponseModel model = (FBSubmitServiceResponseModel) event.getTarget();
            // When the event carries no model, no screen is opened and the dialog stays as it is.
            if (model == null) {
                return;
            }

            startDeviceStartup(model.getOrderId(), model.getWaitTime(), nodeName);
        }

        private void startDeviceStartup(String orderId, int waitTime, String node) {
            Bundle bundle = new Bundle();
            // String concatenation turns a null order id or node name into the text "null" rather
            // than throwing; view_type 2 and start_type 1 are sent the same on every call.
            bundle.putString("orderId", orderId + "");
            bundle.putInt("view_type", 2);
            bundle.putInt("wait_time", waitTime);
            bundle.putString("node_name", node + "");
            bundle.putInt("start_type", 1);
            ActivityStack.startActivity(FBDeviceStartupActivity.class, bundle);
            // context must be an FBCarWashServiceActivtiy; any other Context throws
            // ClassCastException here, after the startup screen has already been requested.
            ActivityStack.finishActivity((FBCarWashServiceActivtiy) context);
        }

        public FBBaseEvent createEvent() {
            return new FBUseSecondaryCardEvent();
        }

        @Override
        public FBBaseEvent getBaseEvent(String requestTag) {
            return null;
        }
    }

    public FBSubCardPaymentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
