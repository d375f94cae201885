/*
 * Hosts the main tabbed screen, where four tab buttons switch between four fragments that share
 * one container and are shown or hidden rather than replaced. onCreate starts location tracking
 * and push registration, then either creates the fragments or finds them again by tag after a
 * restore. switchTab is the single place that sets tab check states, hides every fragment and
 * shows the chosen one. Results from other screens, the login flag in the start intent and the
 * back key can return the user to the car wash tab or end the app.
 */
package com.garvaria.activitys.homepage;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.garteTix.LocationHolder;
import com.jalsatro.update.UpdateManager;
import com.garvaria.account.login.LoginManager;
import com.garvaria.account.login.LoginManager2;
import com.garvaria.activitys.homepage.fragment.FBCarWashFragment;
import com.garvaria.activitys.homepage.fragment.FBMallFragment;
import com.garvaria.activitys.homepage.fragment.FBNearbyNetworkFragment;
import com.garvaria.activitys.homepage.fragment.FBPersonalInformationFragment;
import com.garvaria.base.FBMainTabButton;
import com.garvaria.baseclass.FBBaseFragment;
import com.garvaria.baseclass.FBBaseFragmentActivity;
import com.garvaria.services.FBRealTimeLocationService;
import com.garvaria.utils.AppContext;
import com.garvaria.utils.InputUtils;
import com.garvaria.windows.WindowNavigator;
import com.xinge.PushManager;

/**
 * 主页界面
 */
public class FBHomePageActivity extends FBBaseFragmentActivity {
	/**
	 * Shared by initFragments and switchTab, each of which begins a new transaction on it before
	 * use.
	 */
	private FragmentTransaction transaction; // fragment
	private FBMainTabButton carWashTab = null;
	private FBMainTabButton discoveryTab = null; // 发现
	private FBMainTabButton exploreTab = null; // 探索
	private FBMainTabButton mallTab = null;
	private FBCarWashFragment carWashFragment = null; // 主界面fragment
	private FBNearbyNetworkFragment nearbyFragment = null;
	private FBMallFragment mallFragment = null; // 商城fragment
	private FBPersonalInformationFragment personalFragment = null; // 个人资料fragment

	@Override
	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle savedInstanceState) {
		// The location service, location tracking and push registration start before
		// super.onCreate, on every creation including a restore.
		Intent intent = new Intent();
		intent.setClass(FBHomePageActivity.this, FBRealTimeLocationService.class);
		startService(intent);
		// 启动定位
		LocationHolder.getInstance().start(this, null);
		PushManager.getInstance().register(AppContext.context, true);
		super.onCreate(savedInstanceState);
		// Fragments are set up only when the layout built in setupLayout contains the container.
		if (findViewById(R.id.id_home_page_activity_fragment) != null) {
			if (savedInstanceState == null) {
				initFragments();
			} else {
				// These tags must match the ones used in initFragments, otherwise the fields stay
				// null after a restore.
				carWashFragment = (FBCarWashFragment) getSupportFragmentManager().findFragmentByTag("carwashfragment");
				nearbyFragment = (FBNearbyNetworkFragment) getSupportFragmentManager().findFragmentByTag("nearbynetworkfragment");
				mallFragment = (FBMallFragment) getSupportFragmentManager().findFragmentByTag("mallFragment");
				personalFragment = (FBPersonalInformationFragment) getSupportFragmentManager().findFragmentByTag("personalinformationfragment");
			}
		}
	}

	private void initFragments() {
		transaction = getSupportFragmentManager().beginTransaction();
		carWashFragment = new FBCarWashFragment();
		nearbyFragment = new FBNearbyNetworkFragment();
		mallFragment = new FBMallFragment();
		personalFragment = new FBPersonalInformationFragment();
		// All four fragments go into the same container, so switchTab controls which one is seen
		// only through hide and show.
		transaction.add(R.id.id_home_page_activity_fragment, carWashFragment,
				"carwashfragment");
		transaction.add(R.id.id_home_page_activity_fragment,
				nearbyFragment, "nearbynetworkfragment");
		transaction.add(R.id.id_home_page_activity_fragment, mallFragment,
				"mallFragment");
		transaction.add(R.id.id_home_page_activity_fragment, personalFragment,
				"personalinformationfragment");
		transaction.commit();
		// Selecting the car wash tab right away hides the other three fragments just added.
		switchTab(carWashTab, carWashFragment);
	}

	/**
	 * 切换界面
	 * 
	 * @param fragment
	 */
	protected void switchTab(final FBMainTabButton button,
			final FBBaseFragment fragment) {
		// Every tab and fragment field is used without a null check, so this must only run after
		// setupLayout has run and the fragments exist. A null button leaves all tabs unchecked,
		// and a null fragment leaves all fragments hidden.
		carWashTab.setCheckState(false);
		discoveryTab.setCheckState(false);
		exploreTab.setCheckState(false);
		mallTab.setCheckState(false);
		transaction = getSupportFragmentManager().beginTransaction();
		if (button!=null) {
			button.setCheckState(true);
		}
		
		carWashFragment.onVisibilityChanged(false);
		nearbyFragment.onVisibilityChanged(false);
		mallFragment.onVisibilityChanged(false);
		personalFragment.onVisibilityChanged(false);
		
		transaction.hide(carWashFragment);
		transaction.hide(nearbyFragment);
		transaction.hide(mallFragment);
		transaction.hide(personalFragment);
		
		if (fragment != null) {
			if (!(fragment instanceof FBCarWashFragment)) {
				// Leaving the car wash tab also closes its more view panel.
				carWashFragment.hideMoreView();
			}
			transaction.show(fragment);
			fragment.onVisibilityChanged(true);
		}
		transaction.commit();
	}

	/**
	 * 刷新附近
	 * 
	 * @param city
	 */
	public void refreshNearby(String city) {
		if (nearbyFragment != null) {
			nearbyFragment.setCityName(city);
		}
	}

	@Override
	protected void setupLayout(String link, Boolean changewindow,
			int stackIndex, int extra) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		contentView = LayoutInflater.from(this).inflate(R.layout.home_page_activity,
				null, false);
		setContentView(contentView);
		carWashTab = (FBMainTabButton) findViewById(R.id.id_home_page_activity_car_wash_button);
		discoveryTab = (FBMainTabButton) findViewById(R.id.id_home_page_activity_discovery_button);
		exploreTab = (FBMainTabButton) findViewById(R.id.id_home_page_activity_explore_button);
		// The button stored as mallTab is the one that onClick maps to the personal fragment,
		// while exploreTab shows the mall fragment.
		mallTab = (FBMainTabButton) findViewById(R.id.id_home_page_activity_tab_button);
		carWashTab.setOnClickListener(this);
		discoveryTab.setOnClickListener(this);
		exploreTab.setOnClickListener(this);
		mallTab.setOnClickListener(this);
	}

	@Override
	protected void checkUpdate() {
		super.checkUpdate();
		// 检查更新
		UpdateManager.getInstance().checkVersion(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Bundle bundle = getResultBundle(intent);
		if (bundle != null) {
			if (bundle.containsKey("city_choice_name")
					&& carWashFragment != null) {
				// A chosen city is passed on only while the car wash fragment is showing;
				// otherwise it is dropped.
				if (carWashFragment.isShowing()) {
					carWashFragment.showCity(bundle.getString("city_choice_name") + "");
				}
			}
			if (bundle.containsKey("quit_logout")) {
				switchTab(carWashTab, carWashFragment);
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Both fragments are marked not visible before any tab handling, and the branches below
		// mark the chosen one visible again.
		if (nearbyFragment != null) {
			nearbyFragment.onVisibilityChanged(false);
		}
		if (personalFragment != null) {
			personalFragment.onVisibilityChanged(false);
		}
		super.onClick(view);
		switch (view.getId()) {
		case R.id.id_home_page_activity_car_wash_button: // 洗车点击事件
			switchTab(carWashTab, carWashFragment);
			break;
		case R.id.id_home_page_activity_discovery_button: // 发现点击事件
			if (nearbyFragment != null) {
				nearbyFragment.onVisibilityChanged(true);
			}
			switchTab(discoveryTab, nearbyFragment);
			break;
		case R.id.id_home_page_activity_explore_button: // 探索点击事件
			// When login is needed, the tab is only unchecked and no switch happens. Otherwise
			// switchTab checks the tab again, and a store page built with the current login
			// parameter is loaded into the mall fragment.
			if (LoginManager2.getInstance().needLogin()) {
				exploreTab.setCheckState(false);
			} else {
				exploreTab.setCheckState(false);
				switchTab(exploreTab, mallFragment);
				mallFragment.loadUrl("https://store.example/index.php?m=default&c=new_user&a=login&login_type=2&url_type=6&param="
						+ LoginManager.getInstance().getLoginParam());
			}
			break;
		case R.id.id_home_page_activity_tab_button: // 我的点击事件
			// Uses the same login gate as the explore tab, but this tab shows the personal
			// fragment.
			if (LoginManager2.getInstance().needLogin()) {
				mallTab.setCheckState(false);
			} else {
				if (personalFragment != null) {
					personalFragment.onVisibilityChanged(true);
				}
				switchTab(mallTab, personalFragment);
			}
			break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent makes later getIntent calls return the new intent rather than the one that
		// first started the activity.
		setIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		Bundle bundle = getIntentBundle();
		// If the "is_login_boolean" extra is false and skipLoginCheck is not set, a prompt dialog
		// is posted for 100 ms later and the screen returns to the car wash tab.
		final boolean skip = skipLoginCheck;
		if (bundle != null && bundle.containsKey("is_login_boolean")
				&& !skip) {
			boolean flag = bundle.getBoolean("is_login_boolean");
			Boolean isLogin = flag;
			if (!isLogin) {
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
							public void run() {
						InputUtils.showDialog(FBHomePageActivity.this,
								R.string.prompt,
								R.string.marked_words151, 0,
								R.string.ensure, null);
							}
						}, 100);
				switchTab(carWashTab, carWashFragment);
			}
			// The key is removed after handling, so a later onResume that reads the same bundle
			// skips this block.
			bundle.remove("is_login_boolean");
		}
		super.onResume();
		// A personal fragment that is showing is told again that it is visible on every resume.
		if (personalFragment != null) {
			if (personalFragment.isShowing()) {
				personalFragment.onVisibilityChanged(true);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When the mall fragment is showing and goBackInWeb returns true, the back key only
			// steps back in its web page; otherwise the exit dialog appears.
			if (!mallFragment.isShowing() || !mallFragment.goBackInWeb()) {
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle(R.string.marked_words7);
				alertDialog.setMessage(getString(R.string.marked_words8));
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
						getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {}
						});
				// The negative button, labelled with the ensure string, releases the update
				// manager, closes all windows and ends the process; the positive button, labelled
				// cancel, only dismisses the dialog.
				alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
						getString(R.string.ensure),
						new DialogInterface.OnClickListener() {
							@Override
					public void onClick(DialogInterface dialog,int which) {
								UpdateManager.getInstance().release();
								WindowNavigator.closeAll();
								System.exit(0);
							}
						});
				alertDialog.show();
			}
			// Both paths return false, and super.onKeyDown is never called.
			return false;
		}
		return false;
	}
}
