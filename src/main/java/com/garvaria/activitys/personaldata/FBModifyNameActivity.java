/*
 * Lets the user edit their nickname, up to 15 characters, starting from the name cached by
 * LoginManager2. The keep button sends the name to the server. When the reply arrives as an
 * FBModifyNameEvent, the cached user is updated and the new name is returned to the caller as the
 * window closes.
 */
package com.garvaria.activitys.personaldata;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvaria.account.login.LoginManager2;
import com.garvaria.activitys.personaldata.event.FBModifyNameEvent;
import com.garvaria.base.FBEditText;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.network.NetworkManager;
import com.garvaria.network.netdata.login.FBUserEntityResponseModel;
import com.garvaria.network.netdata.personaldata.FBModifyNameRequestModel;
import com.garvaria.network.netdata.personaldata.FBModifyNameResponseModel;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.ResponseHandler;
import com.garvaria.utils.ToastUtils;
import com.garvaria.windows.WindowNavigator;
import com.squareup.otto.Subscribe;

public class FBModifyNameActivity extends FBBaseActivity implements BaseEventProvider {
	
	//=============================================================
	// private Object
	private FBEditText nameEditText = null;
	
	/**
	 * 功能：初始化各个界面控件
	 * @param title  设置界面标题
	 * @param isHasBackButton 是否有返回按钮
	 * @param resourcesID 通过资源ID的形式设置Activity的布局
	 * @param titleResourcesID 通过资源ID的形式设置Activity标题的布局
	 */
	@Override
	protected void initView(String title, Boolean isHasBackButton, int resourcesID, int titleResourcesID) {
		// The title text, back button and both layouts are fixed here, and the values passed in
		// are ignored.
		super.initView(getString(R.string.modify_name), true, R.layout.modify_name_activity, R.layout.modify_name_title);

		nameEditText = (FBEditText) findViewById(R.id.id_modify_name_activity_edittext);
		nameEditText.setEditTextMaxLength(15);
		ImageView resetButton = (ImageView) findViewById(R.id.id_modify_name_activity_reset_button);
		resetButton.setOnClickListener(this);
		TextView submitButton = (TextView) findViewById(R.id.id_modify_name_title_keep_button);
		submitButton.setOnClickListener(this);
		
		FBUserEntityResponseModel userInfo = LoginManager2.getInstance().getUser();
		if (userInfo != null) {
			String name = userInfo.getName();
			nameEditText.setText(name);
			// Places the cursor after the last character of the pre-filled name.
			nameEditText.setSelection(name.length(), name.length()); 
		}
	}

	/**
	 * 功能：按钮点击事件处理
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.id_modify_name_activity_reset_button:
			// Clears the field only; nothing is sent until the keep button is pressed.
			nameEditText.setText("");
			break;
		case R.id.id_modify_name_title_keep_button:
			submitName();
			break;
		default:
			break;
		}
	}

	/**
	 * 功能：发送修改昵称的网络数据请求
	 */
	protected void submitName() {
		// 获取昵称
		String name = nameEditText.getText().toString();
		// An empty name is refused with a toast and no request is sent.
		if (TextUtils.isEmpty(name)) {
			ToastUtils.show(R.string.marked_words112);
			return;
		}
		// 向服务器发送修改昵称请求
		FBModifyNameRequestModel modifyNameRequest = new FBModifyNameRequestModel();
		modifyNameRequest.setName(name);
		// getBaseEvent() produces an FBModifyNameEvent, so the reply reaches
		// modifyNameDataCallBackHander.
		ResponseHandler handler = ResponseHandler.create(this, true, FBModifyNameResponseModel.class, getBaseEvent());
		NetworkManager networkManager = NetworkManager.getInstance();
		networkManager.send(RequestFactory.create("http://api.carwash.example:9090/appServer/v1/api/user/updateUser", modifyNameRequest), handler);
	}

	@Override
	public FBBaseEvent getBaseEvent() {
		return new FBModifyNameEvent();
	}

	@Override
	public FBBaseEvent getBaseEvent(String uniaueTag) {
		// This window sends only one kind of request, and that request uses the no-argument
		// overload.
		return null;
	}
	
	/**
	 * 功能：服务器返回的数据处理
	 * @param event 修改昵称事件
	 */
	@Subscribe
	public void modifyNameDataCallBackHander(FBModifyNameEvent event) {
		FBModifyNameResponseModel data = (FBModifyNameResponseModel) event.getTarget();
		if (data != null) {
			ToastUtils.show(R.string.marked_words111);
			// Updates the cached user so other windows show the new name without reloading it. The
			// value stored is the name the server returned, not the text typed.
			LoginManager2.getInstance().getUser().setName(data.getName()+"");
			
			Bundle bundle = new Bundle();
			bundle.putString("uesr_name", data.getName());
			// Returns the new name under the key "uesr_name" and closes this window.
			WindowNavigator.closeWithResult(bundle);
		}
	}
}
