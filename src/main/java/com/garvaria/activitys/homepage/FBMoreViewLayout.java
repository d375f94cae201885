/*
 * Provides a full-size overlay panel with a background area and four entries that open the wallet,
 * two store web pages and the car list. Each constructor inflates the panel layout into this view
 * and registers the view as the click listener for the background and all four entries. A click on
 * an entry goes ahead only when checkLoginOrRedirect returns false, and the panel is then hidden.
 * When it returns true, the method returns early and the panel stays visible.
 */
package com.garvaria.activitys.homepage;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvaria.activitys.wallet.FBWalletActivity;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseReturnWebViewActivity;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.mine.activity.FBMyCarsActivity;

public class FBMoreViewLayout extends RelativeLayout implements View.OnClickListener{
	/**
	 * Kept so the title string resource can be read when building the web page extras.
	 */
	private Context context = null;
	
	public FBMoreViewLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public FBMoreViewLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		initView(context);
	}

	public FBMoreViewLayout(Context context) {
		super(context);
		initView(context);
	}
	
	/**
	 * 初始化界面
	 */
	private void initView(Context context) {
		this.context = context;
		// Inflated with no parent, so the layout's own root layout params are dropped;
		// MATCH_PARENT params are supplied when it is added below.
		View mainView = LayoutInflater.from(context).inflate(R.layout.more_view_layout, null, false);
		View bgView = mainView.findViewById(R.id.id_more_view_layout_bg_view);
		bgView.setOnClickListener(this);
		LinearLayout redEnvelopeLayout = (LinearLayout) mainView.findViewById(R.id.id_more_view_layout_my_red_envelope);
		redEnvelopeLayout.setOnClickListener(this);
		LinearLayout sessionLayout = (LinearLayout) mainView.findViewById(R.id.id_more_view_layout_session);
		sessionLayout.setOnClickListener(this);
		LinearLayout orderLayout = (LinearLayout) mainView.findViewById(R.id.id_more_view_layout_order);
		orderLayout.setOnClickListener(this);
		LinearLayout orger = (LinearLayout) mainView.findViewById(R.id.id_more_view_layout_fleet_management);
		orger.setOnClickListener(this);
		addView(mainView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.id_more_view_layout_my_red_envelope:
			if (!UserSession.getInstance().checkLoginOrRedirect()) {
				Bundle bundle = new Bundle();
				// Passes 1 as the "tabNum" extra to the wallet screen.
				bundle.putInt("tabNum",1);
				ActivityStack.startActivity(FBWalletActivity.class, bundle);
			}else {
				return ;
			}
			break;
		case R.id.id_more_view_layout_session:
			if (!UserSession.getInstance().checkLoginOrRedirect()) {
				Bundle bundle = new Bundle();
				// Both web entries build the same store URL with the current token, differing only
				// in the url_type value, and both use the explore string as the title.
				bundle.putString("webUrl","https://store.example/index.php?m=default&c=new_user&a=login&login_type=2&url_type=2&param="+FBLoginManager.getInstance().getToken());
				bundle.putString("title",context.getString(R.string.explore));
				ActivityStack.startActivity(FBBaseReturnWebViewActivity.class, bundle);
			}else {
				return ;
			}
			break;
		case R.id.id_more_view_layout_order:
			if (!UserSession.getInstance().checkLoginOrRedirect()) {
				Bundle bundle = new Bundle();
				bundle.putString("webUrl","https://store.example/index.php?m=default&c=new_user&a=login&login_type=2&url_type=3&param="+FBLoginManager.getInstance().getToken());
				bundle.putString("title",context.getString(R.string.explore));
				ActivityStack.startActivity(FBBaseReturnWebViewActivity.class, bundle);
			}else {
				return ;
			}
			break;
		case R.id.id_more_view_layout_fleet_management:
			if (!UserSession.getInstance().checkLoginOrRedirect()) {
				ActivityStack.startActivity(FBMyCarsActivity.class);
			}else {
				return ;
			}
			break;
		}
		// Reached after an entry goes ahead, and also after a background click, which matches no
		// case; in both cases the panel closes.
		setVisibility(View.GONE);
	}
}
