/*
 * Checks that each mine, check-in and enterprise screen in SCREENS builds and binds a view of the
 * expected type. There is no launch: the test initialises AppConfig, stores a login and writes a
 * user entity into UserSession directly. It then pushes a plain activity onto ActivityStack. Each
 * row's screen gets its extras as a "params" Bundle and the main looper is run so its requests are
 * answered. All failures, with full stack traces, are collected and reported in one assertion.
 */
package com.garvaria.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import air.com.cslz.flashbox.R;

import com.base.dropdownlist.PullToRefreshListView;
import com.garvaria.account.login.FBLoginType;
import com.garvaria.base.FBBaseWebView;
import com.garvaria.base.FBEditText;
import com.garvaria.base.FBOtherGridView;
import com.garvaria.base.imageview.FBGlideImageView;
import com.garvaria.base.list.FBOrdinaryListLayout;
import com.garvaria.base.search.FBSearchView;
import com.garvaria.base.taps.FBEasySlidingTabs;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.checkin.activity.*;
import com.garvaria.module.enterprise.activity.*;
import com.garvaria.module.mine.activity.*;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.network.netdata.enterprise.FBGroupRespsResponseModel;
import com.garvaria.network.netdata.login.FBUserEntityResponseModel;
import com.garvaria.network.netdata.peccancy.FBPeccancyResponseModel;
import com.utils.AppConfig;
import com.utils.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.AppHost;
import stubserver.StubServer;

/** Builds each main screen of mine, check-in and enterprise with its layout. */
@RunWith(RobolectricTestRunner.class)
public class MineCheckInAndEnterpriseScreensTest
{
	@Rule
	public final StubServer server = new StubServer();

	/**
	 * Packs a row in the order the test reads it: [0] class, [1] view id, [2] view type, [3]
	 * extras. With no extras, varargs gives a zero-length array, so bundle() never receives null.
	 */
	private static Object[] row(Class<? extends Activity> cls, int id, Class<? extends View> type, Object... extras)
	{
		return new Object[] {cls, id, type, extras};
	}

	/**
	 * Goes in as the "group_resps_data_info" extra through putSerializable, so the model must be
	 * Serializable or the cast in bundle() throws.
	 */
	private static FBGroupRespsResponseModel group()
	{
		FBGroupRespsResponseModel group = new FBGroupRespsResponseModel();
		group.setGroupId(1);
		group.setGroupName("销售部");
		return group;
	}

	private static FBPeccancyResponseModel peccancy()
	{
		// Only the car number is set; the rest of the model keeps its defaults.
		FBPeccancyResponseModel peccancy = new FBPeccancyResponseModel();
		peccancy.setCarNo("粤A12345");
		return peccancy;
	}

	// activity, the id of a view it binds, that view's type, the extras it reads (key, value, ...)
	private static final Object[][] SCREENS = {
		row(FBBuySecondaryCardSuccessActivity.class, R.id.buy_secondary_card_success_activity_gocarwash_button, TextView.class),
		row(FBDivideShareActivity.class, R.id.divide_share_activity_webview, FBBaseWebView.class),
		row(FBDivideShareScreenshotActivity.class, R.id.divide_share_screenshot_activity_glideimageview, FBGlideImageView.class, "share_type", 1),
		row(FBMoneyWithdrawActivity.class, R.id.money_withdraw_activity_webview, FBBaseWebView.class),
		row(FBMyRecommendedActivity.class, R.id.my_recommended_activity_text, TextView.class),
		row(FBPackageShareScreenshotActivity.class, R.id.package_share_screenshot_activity_code_icon, FBGlideImageView.class,
				"share_type", 1, "package_name", "月卡", "package_price", 99.0, "package_qrcode", ""),
		row(FBPeccancyActivity.class, R.id.id_peccancy_activity_ordinarylistlayout, FBOrdinaryListLayout.class),
		row(FBPeccancyDetailsActivity.class, R.id.id_peccancy_details_activity_total_text, TextView.class,
				"peccancy_data", peccancy()),
		row(FBRechargeSuccessActivity.class, R.id.recharge_success_activity_prompt_layout_1, LinearLayout.class),
		row(FBSubCardCarWashDetailsActivity.class, R.id.sub_card_car_wash_details_activity_payment_amount_textview, TextView.class,
				"orderId", "1"),
		row(FBUserCenterActivity.class, R.id.user_center_activity_scrollview, ScrollView.class),

		row(FBPointsCheatsActivity.class, R.id.divide_share_activity_webview, FBBaseWebView.class),
		row(FBBusinessManageActivity.class, R.id.business_manage_activity_consume_textview, TextView.class),
		row(FBBusinessRechargeAvtivity.class, R.id.business_recharge_avtivity_gridView_account, FBOtherGridView.class, "balance_val", 100.0),
		row(FBCertificationInformationActivity.class, R.id.certification_information_activity_company_textview, TextView.class,
				"enterprise_id", 1, "enterprise_type", 1),
		row(FBCompanyInfoActivity.class, R.id.company_info_activity_company_textview, TextView.class, "enterprise_id", 1),
		row(FBCompanyRechargeSuccessActivity.class, R.id.company_recharge_success_activity_textview, TextView.class),
		// binds no view of its own: its content frame
		row(FBCompanyShareActivity.class, android.R.id.content, FrameLayout.class, "share_type", 1),
		row(FBGiftAmountAreaActivity.class, R.id.gift_amount_area_activity_listview, ListView.class),
		row(FBQuotaDetailsActicity.class, R.id.quota_details_acticity_remove_button, Button.class,
				"group_resps_data_info", group()),
		row(FBSelectUserActivity.class, R.id.select_user_activity_seach_butler, FBSearchView.class, "groupid", 1),
	};

	/**
	 * Picks the setter in the order Integer, Double, Boolean, String, then Serializable.
	 * ("package_price", 99.0) goes through putDouble, ("enterprise_id", 1) through putInt, and
	 * peccancy() through putSerializable. Writing 99 without the .0 would store an int instead. An
	 * odd-length array throws at extras[i + 1].
	 */
	private static Bundle bundle(Object[] extras)
	{
		Bundle bundle = new Bundle();
		for (int i = 0; i < extras.length; i += 2) {
			String key = (String) extras[i];
			Object value = extras[i + 1];
			if (value instanceof Integer) bundle.putInt(key, (Integer) value);
			else if (value instanceof Double) bundle.putDouble(key, (Double) value);
			else if (value instanceof Boolean) bundle.putBoolean(key, (Boolean) value);
			else if (value instanceof String) bundle.putString(key, (String) value);
			else bundle.putSerializable(key, (Serializable) value);
		}
		return bundle;
	}

	@Test
	public void eachScreenIsBuiltWithTheViewItBinds()
	{
		AppHost.newProcess();
		AppConfig.init(RuntimeEnvironment.getApplication());
		PreferenceUtils.saveLogin("seed-token-1001", null, FBLoginType.SERVER);
		// The session gets a full user entity with id, token, mobile, name and recommend code, so
		// screens reading any of these find a value without a server login.
		FBUserEntityResponseModel user = new FBUserEntityResponseModel();
		user.setUserId(1001);
		user.setUserToken("seed-token-1001");
		user.setUserMobile("13800138000");
		user.setUserName("闪洗用户");
		user.setRecommendCode("FB1001");
		UserSession.getInstance().saveUserEntity(user);

		// The app always starts these screens from another one, which the base classes look their layouts up through.
		ActivityStack.getInstance().pushActivity(Robolectric.buildActivity(Activity.class).setup().get());
		List<String> failures = new ArrayList<>();
		for (Object[] screen : SCREENS) {
			Class<? extends Activity> cls = (Class<? extends Activity>) screen[0];
			// Every screen gets a "params" Bundle, which is empty when its row lists no extras.
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("params", bundle((Object[]) screen[3]));
			try {
				Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
				// Let the server replacement's answers to the requests the screen made come back and be handled.
				for (int i = 0; i < 10; i++) {
					// Each round sleeps 20 ms, then runs main-looper tasks due within the next 100
					// ms; ten rounds give about 1.2 s.
					Thread.sleep(20);
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				}
				View view = activity.findViewById((Integer) screen[1]);
				// The failure text shows the view found, or null when no view had the id.
				if (view == null || !((Class<?>) screen[2]).isInstance(view)) {
					failures.add(cls.getSimpleName() + ": view " + view);
				}
			} catch (Throwable t) {
				// The whole stack trace goes into the failure, and the report joins failures with
				// blank lines.
				failures.add(cls.getSimpleName() + ": " + Log.getStackTraceString(t));
			}
		}
		// The message comes first, and it holds every failure when the count is not zero.
		assertEquals(String.join("\n\n", failures), 0, failures.size());
	}
}
