/*
 * Shows a confirmation after an enterprise recharge. onCreate reads the serialized recharge data
 * from the launch bundle before super.onCreate, and initViews sets the message from it when
 * present.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.network.netdata.recharge.FBRechargeItemDataResponseModel;

public class FBCompanyRechargeSuccessActivity extends FBBaseActivity {
    @BindView(R.id.company_recharge_success_activity_textview)
    TextView textView=null;

    /**
     * Stays null when the bundle lacks "enterprise_recharge_data".
     */
    private FBRechargeItemDataResponseModel rechargeData=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle= getParamsBundle();
        if(bundle!=null){
            // The stored value is cast to FBRechargeItemDataResponseModel, so the sender must put
            // that type under this key.
            if(bundle.containsKey("enterprise_recharge_data"))
                rechargeData=(FBRechargeItemDataResponseModel) bundle.getSerializable("enterprise_recharge_data");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        super.initViews("充值成功", true, "company_recharge_success_activity", titleName);
        // Without recharge data, the text view keeps whatever text the layout gives it; otherwise
        // the amount and gift description are joined into one message.
        if(rechargeData!=null)
            textView.setText("您已成功充值"+rechargeData.getRechargeAmount()+"元，"+rechargeData.getGiftDesc());
    }
}
