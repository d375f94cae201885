/*
 * Shows the screen used while a flow car wash service is running, titled with the node name taken
 * from the params. Its complete button sends the order id on to FBFlowConfirmPaymentActivity.
 */
package com.garvaria.module.flowcarwash.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseActivity;

public class FBTrafficServiceStartActivity extends FBBaseActivity {


    private String orderId = "";
    private String nodeName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The params are read before super.onCreate so the node name is set before any base setup
        // uses it.
        Bundle bundle = getParamsBundle();
        if (null != bundle) {
            if (bundle.containsKey("orderId"))
                orderId = bundle.getString("orderId");
            if (bundle.containsKey("node_name"))
                nodeName = bundle.getString("node_name");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The node name replaces the title passed in. Without a node_name param, the title is
        // empty.
        super.initViews(nodeName, true, "traffic_service_start_activity", titleName);
    }

    @Override
    @OnClick({R.id.traffic_service_start_activity_complete_button})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.traffic_service_start_activity_complete_button:
                Bundle bundle = new Bundle();
                // Concatenating with an empty string turns a null order id into the text "null"
                // rather than putting null into the bundle.
                bundle.putString("orderId", "" + orderId);
                ActivityStack.startActivity(FBFlowConfirmPaymentActivity.class, bundle);
                break;
        }
    }
}
