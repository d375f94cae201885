/*
 * Success screen after a withdrawal. onCreate reads "withdraw_money" from the launch bundle before
 * the base onCreate. refreshData shows the amount with the 元 suffix. The single button returns to
 * the home page through ActivityStack.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.garvaria.activitystack.ActivityStack;

import com.garvaria.baseclass.FBBaseActivity;

/**
 * 提现成功界面
 * */
public class FBWithdrawSuccessActivity extends FBBaseActivity {

	/**显示提现金额*/
	@BindView(R.id.withdraw_success_activity_handsel_money)
	TextView handsel_money = null;
	/**提现的金额*/
	private int withdrawMoney = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// If the "withdraw_money" key is missing, withdrawMoney stays 0 and the screen shows 0元.
		Bundle bundle = getParamsBundle();
		//找到数据
		if(bundle.containsKey("withdraw_money")){
			//获取提现金额
			withdrawMoney = bundle.getInt("withdraw_money");
		}
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initViews(String titleString,Boolean showBack, String layoutName, String titleName) {
		// Only titleName is passed through; the title, back button and layout name are fixed.
		super.initViews("提现成功", true, "withdraw_success_activity", titleName);
	}
	@Override
	protected void refreshData() {
		super.refreshData();
		//提现金额
		this.handsel_money.setText(withdrawMoney + "元");
	}
	@OnClick(R.id.withdraw_success_activity_button)
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
			case R.id.withdraw_success_activity_button:
				// Returns straight to the home page instead of one screen back.
				ActivityStack.popToHomePage();
				break;
		}
	}
}
