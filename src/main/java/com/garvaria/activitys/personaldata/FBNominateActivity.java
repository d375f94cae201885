/*
 * Starts a "free car wash" share through WeChat. Each of the two buttons records a share scene and
 * asks the server for a share link signed with the user id. When the reply arrives as an
 * FBNominateEvent, the link is shared together with the app icon and fixed title and text. The
 * scene kept in the shared field is read only when that reply arrives.
 */
package com.garvaria.activitys.personaldata;

import air.com.cslz.flashbox.R;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.garvaria.module.scan.event.FBNominateEvent;
import com.garvaria.baseclass.FBBaseActivity;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.nominate.FBNominateResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import org.greenrobot.eventbus.Subscribe;
import com.cynevik.FBWeiChat;

/**
 * 功能：免费洗车 - 提名
 */
public class FBNominateActivity extends FBBaseActivity implements BaseEventProvider {

	//=============================================================
	// protected Object
	protected TextView weixinButton;
	protected TextView friendsCircleButton;
	
	//=============================================================
	// private Object
	private int shareScene = 0;

	/**
     * 功能：向服务器请求数据的方法
     */
	private void createShare() {
		ResponseConfig handler = ResponseConfig.create(this, FBNominateResponseModel.class, getBaseEvent());
		NetworkClient networkClient = NetworkClient.getInstance();
		// No request body is passed; only the user-id signature goes with it.
		SignedRequest request = SignedRequest.createUserIdSigned("http://api.carwash.example:9090/appServer/v1/api/share/createShare", null);
		networkClient.send(request, handler);
	}
	
	/**
	 * 功能：服务器返回的免费洗车的提名数据处理
	 * @param event 提名内容
	 */
	@Subscribe
	public void OnDataPacketHander(FBNominateEvent event){
		FBNominateResponseModel responseModel = (FBNominateResponseModel) event.getTarget();
		if(responseModel != null){
			Resources res = getResources();
			// The launcher icon is cast to BitmapDrawable so its bitmap can serve as the share
			// thumbnail.
			BitmapDrawable bmp = (BitmapDrawable) res.getDrawable(R.drawable.ic_launcher);
			String shareUrl = responseModel.getShareURL();
			String title = getString(R.string.new_app_share_title);
			String news = getString(R.string.new_app_share_news);
			// The URL comes from the server, the title and text from string resources, and the
			// scene from the last button tapped.
			FBWeiChat.getInstance().shareToWX(title, news, shareUrl, shareScene, bmp.getBitmap());
		}
	}

	/**
	 * 功能：初始化各个控件并进行布局和添加功能
	 * @param title 标题
	 * @param isHasBackButton 是否有返回按钮
	 * @param resourcesID Activity布局资源ID
	 * @param titleResourcesID Title布局资源ID
	 */
	@Override
	protected void initLayout(String titleString, Boolean showBack, int layoutResID, int titleLayoutResID) {
		// Only the title layout passed in is used; the title text, back button and content layout
		// are fixed here.
		super.initLayout(getString(R.string.free_car_wash), true, R.layout.nominate_activity, titleLayoutResID);

		weixinButton = (TextView) findViewById(R.id.id_nominate_activity_weixin_button);
		weixinButton.setOnClickListener(this);
		friendsCircleButton = (TextView) findViewById(R.id.id_nominate_activity_pengyouquan_button);
		friendsCircleButton.setOnClickListener(this);
	}

	/**
	 * 请求事件分流
	 * @return BaseEventProvider请求事件
	 */
	public FBBaseEvent getBaseEvent() {
		// Used for the share request, so the reply reaches OnDataPacketHander.
		return new FBNominateEvent();
	}

	/**
	 * 请求事件分流
	 * @param uniaueTag 区分
	 * @return BaseEventProvider请求事件
	 */
	@Override
	public FBBaseEvent getBaseEvent(String uniaueTag) {
		// This window sends only one kind of request, and it uses the no-argument overload.
		return null;
	}
	
	/**
	 * 功能：按钮点击事件
	 * @param view 控件View
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		if(view.getId() == R.id.id_nominate_activity_weixin_button){
			//微信
			shareScene = 2;
			createShare();
		}else if (view.getId() == R.id.id_nominate_activity_pengyouquan_button){
			//朋友圈
			shareScene = 1;
			createShare();
		}
	}
}
