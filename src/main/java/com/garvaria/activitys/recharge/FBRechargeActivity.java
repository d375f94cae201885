/*
 * Loads the recharge price options from the server, shows them in a grid, keeps one option
 * selected and starts payment through FBWeiChat from an amount dialog. initData sends the request,
 * and the parsed model comes back over the event bus to rechargeDataHandr, which fills the adapter
 * and picks a default option. Grid taps change the selection and the payable text. The paying flag
 * is shared by the dialog callback and a broadcast receiver, which is registered in initData and
 * unregistered in onDestroy.
 */
package com.garvaria.activitys.recharge;

import air.com.cslz.flashbox.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvaria.account.login.UserManager;
import com.garvaria.activitys.recharge.event.FBRechargeEvent;
import com.garvaria.base.FBOtherGridView;
import com.garvaria.base.dialog.AmountPickerDialog;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.network.NetworkManager;
import com.garvaria.network.netdata.login.FBUserEntityResponseModel;
import com.garvaria.network.netdata.recharge.FBRechargeDataResponseModel;
import com.garvaria.network.netdata.recharge.FBRechargeItemDataResponseModel;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.ResponseHandler;
import com.squareup.otto.Subscribe;
import com.cynevik.FBWeiChat;

public class FBRechargeActivity extends FBBaseActivity implements AdapterView.OnItemClickListener,BaseEventProvider{

	
	private FBOtherGridView accountGridView = null;
	private RechargeItemAdapter adapter = null;
	
	private TextView phoneText = null;//电话号码;
	private TextView moneyText = null;//应付多少钱
	
	
	/**
	 * Holds the last chosen option. It is set to the first list entry when data arrives, then
	 * replaced on each grid tap.
	 */
	private FBRechargeItemDataResponseModel selectedItem = null;
	
	/**
	 * Turns true when a payment starts in the amount dialog, and only a "request_failure"
	 * broadcast turns it back to false. So after a payment that does not fail, later picks in the
	 * dialog do nothing.
	 */
	private Boolean paying = false;
	
	@Override
	protected void initData() {
		super.initData();

		// The response arrives later, so the receiver is registered here to catch a failure
		// broadcast during payment.
		requestRechargeData();
		registerFailureReceiver();
	}
	
	/**
	 * 请求充值数据*/
	private void requestRechargeData(){
		
		// The event returned by getBaseEvent decides which @Subscribe method gets the parsed
		// FBRechargeDataResponseModel; here that is rechargeDataHandr.
		ResponseHandler responseHandler = ResponseHandler.create(this, 
				true,
				FBRechargeDataResponseModel.class, 
				this.getBaseEvent());
		
		NetworkManager.getInstance().send(
				RequestFactory.createRequest("http://api.example:9090/appServer/v1/api/user/getRechargePri", null),
				responseHandler);
	}
	
	@Override
	protected void initView(String title, Boolean showButton, int titleId,	int contentView) {
		// The passed title and layout are ignored in favour of this screen's own string and
		// layout; only contentView is forwarded.
		super.initView(this.getString(R.string.chongzhi), true, R.layout.recharge_activity, contentView);
		
		accountGridView = (FBOtherGridView)findViewById(R.id.id_recharge_activity_gridView_account);
		LinearLayout loginButton = (LinearLayout)findViewById(R.id.id_recharge_activity_chongzhi_money_button);
		
		
		phoneText = (TextView)findViewById(R.id.id_recharge_activity_phone_text);
		moneyText = (TextView)findViewById(R.id.id_recharge_activity_money_text);
		
		TextView useInstruction = (TextView)findViewById(R.id.id_recharge_activity_instant_recharge);
		useInstruction.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		
		adapter = new RechargeItemAdapter(this);
		accountGridView.setAdapter(adapter);
		accountGridView.setOnItemClickListener(this);
		
		FBUserEntityResponseModel userEntiry = UserManager.getInstance().getUserEntity();
		
		if(userEntiry != null){
			
			phoneText.setText(userEntiry.getUm() + "");
		}
		
	}
	
	@Override
	protected void onDestroy() {
		
		// Unregisters before super.onDestroy so the receiver does not stay registered once the
		// activity ends.
		unregisterFailureReceiver();
		
		super.onDestroy();
	}
	
	/**
	 * 注册失败广播
	 * */
	private void registerFailureReceiver(){
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("request_failure");
		registerReceiver(failureReceiver, filter);
	}
	
	/**
	 * 反注册失败广播*/
	private void unregisterFailureReceiver() {
		if (failureReceiver != null) {
		    // unregisterReceiver throws IllegalArgumentException for a receiver that is not
		    // registered; that case is logged and ignored.
		    try {
		    	unregisterReceiver(failureReceiver);
		    } catch (IllegalArgumentException e) {
		        e.printStackTrace();
		    }
		}
	}
	
	private BroadcastReceiver failureReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("request_failure")) {
                paying = false;
            }
        }
    };
	
	@Override
	public void onClick(View v) {
		
		super.onClick(v);
		
		switch (v.getId()) {
		
		case R.id.id_recharge_activity_instant_recharge:{
			
			AmountPickerDialog dialog = new AmountPickerDialog(this, -1.0,-1.0);
			dialog.setOnAmountSelectedListener(new AmountPickerDialog.OnAmountSelectedListener() {
				
				@Override
				public void onAmountSelected(int amount) {
					// Blocks a second pay call while the paying flag is still set from an earlier
					// one.
					if(adapter!=null && !paying){
						
						paying = true;
						
						FBWeiChat.getInstance().pay(adapter.getSelectedId(), amount-1);
					}
				}
			});
			
			dialog.show();
			
			break;
		}
		
		
		
		default:
			break;
		}
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// An id of -1 is ignored; any other id is used directly as the adapter index.
		if(id == -1){
			
			return;
		}
		
		selectedItem = (FBRechargeItemDataResponseModel)adapter.getItem((int)id);
		
		if(selectedItem!=null){
			
			// The adapter marks its selection by recharge ID, so the redraw call is needed for the
			// new highlight to appear.
			adapter.setSelectedId(selectedItem.getRechargeID());
			adapter.notifyDataSetChanged();
			
			moneyText.setText(selectedItem.getRechargeAmount()+getString(R.string.first_mark));
			
		}
	}
	
	/********************************* Event Handr *****************************************/
	
	/**
	 * 实现充值数据返回函数*/
	@Subscribe
	public void rechargeDataHandr(FBRechargeEvent pageEvent){
		
		FBRechargeDataResponseModel model = (FBRechargeDataResponseModel)pageEvent.getTarget();
		
		if(model != null){
			
			// The first entry becomes the default selection, so a payable amount is shown before
			// any tap.
			selectedItem = (FBRechargeItemDataResponseModel)model.getRechlist().get(0);
			
			adapter.setSelectedId(selectedItem.getRechargeID());
			adapter.setItems(model.getRechlist());
			
			moneyText.setText(selectedItem.getRechargeAmount()+getString(R.string.first_mark));
		}
	}
	
	@Override
	public FBBaseEvent getBaseEvent() {
		
		// Returns a new event on each call; its type sends the recharge response to
		// rechargeDataHandr.
		return new FBRechargeEvent();
	}
	@Override
	public FBBaseEvent getBaseEvent(String flag) {

		return null;
	}
}
