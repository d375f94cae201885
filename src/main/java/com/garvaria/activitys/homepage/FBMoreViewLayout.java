package com.garvaria.activitys.homepage;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvaria.account.login.LoginManager;
import com.garvaria.account.login.LoginManager2;
import com.garvaria.windows.FBActivityNames;
import com.garvaria.windows.WindowNavigator;

/**
 * Overlay menu of shortcuts. Tapping the background, or any item that navigates, hides it.
 */
public class FBMoreViewLayout extends RelativeLayout implements View.OnClickListener{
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
		// Inflated without a parent, then added with MATCH_PARENT so it fills this layout.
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
			// When login is needed the method returns early, so the overlay stays visible; the
			// same holds for every item.
			if (!LoginManager2.getInstance().needLogin()) {
				Bundle bundle = new Bundle();
				bundle.putInt("tabNum",1);
				WindowNavigator.open(FBActivityNames.WALLET_ACTIVITY, bundle);
			}else {
				return ;
			}
			break;
		case R.id.id_more_view_layout_session:
			if (!LoginManager2.getInstance().needLogin()) {
				Bundle bundle = new Bundle();
				// Session and order open the same store page, differing only in url_type, with the
				// login parameter appended and the explore title.
				bundle.putString("webUrl","https://store.example/index.php?m=default&c=new_user&a=login&login_type=2&url_type=2&param="+LoginManager.getInstance().getLoginParam());
				bundle.putString("title",context.getString(R.string.explore));
				WindowNavigator.open(FBActivityNames.RETURN_BROWESER, bundle);
			}else {
				return ;
			}
			break;
		case R.id.id_more_view_layout_order:
			if (!LoginManager2.getInstance().needLogin()) {
				Bundle bundle = new Bundle();
				bundle.putString("webUrl","https://store.example/index.php?m=default&c=new_user&a=login&login_type=2&url_type=3&param="+LoginManager.getInstance().getLoginParam());
				bundle.putString("title",context.getString(R.string.explore));
				WindowNavigator.open(FBActivityNames.RETURN_BROWESER, bundle);
			}else {
				return ;
			}
			break;
		case R.id.id_more_view_layout_fleet_management:
			if (!LoginManager2.getInstance().needLogin()) {
				WindowNavigator.open(FBActivityNames.MY_CARS_ACTIVITY);
			}else {
				return ;
			}
			break;
		}
		// Reached by a background tap or after a navigation.
		setVisibility(View.GONE);
	}
}
