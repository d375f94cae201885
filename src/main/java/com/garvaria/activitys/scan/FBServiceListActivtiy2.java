/*
 * Presents a scanned machine's service with up to three selectable packages, the balance and a
 * coupon, and submits a paid order for the chosen package. onCreate takes the
 * FBMachineServiceResponseModel from the intent, and initView fills the views, renders the package
 * buttons and preselects the second package. Package clicks and onActivityResult keep payAmount
 * equal to the selected package price minus the coupon value, and both write into the model.
 * submitOrder sends the machine, package and coupon IDs through NetworkManager with a
 * ResponseHandler carrying an FBPaymentSuccessEvent. returnWeatherHander, subscribed to that event
 * type, refreshes the user and hands the model, now carrying an order ID, to the service order
 * screen.
 */
package com.garvaria.activitys.scan;

import air.com.cslz.flashbox.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.garvaria.account.login.LoginManager;
import com.garvaria.activitys.scan.event.FBPaymentSuccessEvent;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.network.NetworkManager;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeDataInfo;
import com.garvaria.network.netdata.scan.FBCouponListDataInfo;
import com.garvaria.network.netdata.scan.FBMachineServiceResponseModel;
import com.garvaria.network.netdata.scan.FBPacklistDataInfo;
import com.garvaria.network.netdata.scan.FBSubmitServiceRequestModel;
import com.garvaria.network.netdata.scan.FBSubmitServiceResponseModel;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.ResponseHandler;
import com.garvaria.utils.NumberUtils;
import com.garvaria.utils.ToastUtils;
import com.garvaria.windows.FBActivityNames;
import com.garvaria.windows.WindowNavigator;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class FBServiceListActivtiy2 extends FBBaseActivity implements
		View.OnClickListener, BaseEventProvider {

	protected TextView moneyText;

	protected TextView networkText;

	protected TextView serviceContentText;

	protected TextView servicePriceText;

	protected TextView redEnvelopeText;

	protected TextView moreButton;

	protected TextView engineKeepButton;

	protected TextView rechargeButton;

	/**
	 * Shared state: package selection and coupon choice overwrite its cleanprice and coupon
	 * fields. The same object is later passed to the order screen, so those edits carry forward.
	 */
	private FBMachineServiceResponseModel serviceModel = null;

	/**
	 * Holds the three package buttons in layout order; the button at index i shows the i-th entry
	 * of the package list.
	 */
	private List<TextView> packageButtons = null;

	/**
	 * Selected package price minus the coupon value. It is kept in step by price differences
	 * rather than recomputed, except in onActivityResult.
	 */
	private double payAmount = 0;

	/**
	 * Stays 0 until a package is preselected or clicked, and is sent as the package ID in that
	 * state.
	 */
	private long selectedPackageId = 0;

	/**
	 * Builds two-line button text, "price+priceSuffix\nduration+durationSuffix", with four
	 * appearance spans. Example: with price "40.0", a one-character priceSuffix and duration "15",
	 * the ranges [0,4) and [4,5) get style48. The range [5,8), covering the newline and "15", gets
	 * style30, and the rest, the duration suffix, gets style24. The +1 in the offsets accounts for
	 * the newline character.
	 */
	private SpannableString buildPriceSpan(String price, String priceSuffix,
			String duration, String durationSuffix) {
		SpannableString ss = new SpannableString(price + priceSuffix + "\n"
				+ duration + durationSuffix);
		ss.setSpan(new TextAppearanceSpan(this, R.style.style48), 0,
				price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(
				new TextAppearanceSpan(this, R.style.style48),
				price.length(),
				(price.length() + priceSuffix.length()),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(
				new TextAppearanceSpan(this, R.style.style30),
				(price.length()+priceSuffix.length()),
				(price.length() + priceSuffix.length() + 1 + duration.length()),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(
				new TextAppearanceSpan(this, R.style.style24),
				(price.length() + priceSuffix.length() + 1 + duration.length()),
				ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	/**
	 * Linear scan of the model's package list. The first package with a matching ID wins, and null
	 * is returned when none matches.
	 */
	private FBPacklistDataInfo findPackage(long packageID) {

		List<FBPacklistDataInfo> list = serviceModel.getPacklist();
		for (FBPacklistDataInfo pack : list) {
			if (pack.getPackageID() == packageID)
				return pack;
		}
		return null;

	}

	@Override
	protected void initView(String rightText, Boolean isShowTopBar,
			int rightResId, int viewId) {

		// The caller's title, top bar flag and layout arguments are ignored in favour of fixed
		// ones; only viewId is passed through.
		super.initView(getString(R.string.service_list), true,
				R.layout.service_list_activtiy2, viewId);

		moneyText = (TextView) findViewById(R.id.id_service_list_activtiy2_money_text);

		networkText = (TextView) findViewById(R.id.id_service_list_activtiy2_service_network_text);

		serviceContentText = (TextView) findViewById(R.id.id_service_list_activtiy2_service_content_text);

		servicePriceText = (TextView) findViewById(R.id.id_service_list_activtiy2_service_price_text);

		redEnvelopeText = (TextView) findViewById(R.id.id_service_list_activtiy2_red_envelope_text);

		moreButton = (TextView) findViewById(R.id.id_service_list_activtiy2_more_button);
		// The listener is added only when getIscheat() is 0, the same state onClick checks before
		// opening the coupon screen.
		if (serviceModel.getIscheat() == 0) {
			moreButton.setOnClickListener(this);
		}

		engineKeepButton = (TextView) findViewById(R.id.id_service_list_activtiy2_engine_keep_button);
		engineKeepButton.setOnClickListener(this);

		rechargeButton = (TextView) findViewById(R.id.id_service_list_activtiy2_recharge_button);
		rechargeButton.setOnClickListener(this);

		String first_mark = getString(R.string.first_mark);
		moneyText.setText(serviceModel.getBalance() + first_mark);
		networkText.setText(serviceModel.getNodeName() + "");
		serviceContentText.setText(serviceModel.getServiceName() + "");

		// Starts as cleanprice minus the coupon value; for example, a cleanprice of 30 and a
		// coupon of 5 give 25.
		payAmount = serviceModel.getCleanprice();
		servicePriceText.setText(payAmount + first_mark);
		if (serviceModel.getCouponlistInfo() != null) {
			double red = serviceModel.getCouponlistInfo().getCouponValue();
			redEnvelopeText.setText(red + first_mark);
			payAmount -= red;
		} else {
			redEnvelopeText.setText(getString(R.string.marked_words134));
		}

		packageButtons = new ArrayList<TextView>();
		packageButtons
				.add((TextView) findViewById(R.id.id_service_list_activtiy2_package_button_1));
		packageButtons
				.add((TextView) findViewById(R.id.id_service_list_activtiy2_package_button_2));
		packageButtons
				.add((TextView) findViewById(R.id.id_service_list_activtiy2_package_button_3));

		List<FBPacklistDataInfo> list = serviceModel.getPacklist();
		int size = packageButtons.size();
		int index = 0;
		int ratio_24_px = (int) getResources().getDimension(R.dimen.ratio_24px);
		int ratio_30_px = (int) getResources().getDimension(R.dimen.ratio_30px);
		int ratio_48_px = (int) getResources().getDimension(R.dimen.ratio_48px);
		String minute = getString(R.string.minute);
		// Every package advances index, but only the first three get a button, so a fourth or
		// later package is not shown. Buttons with no matching package keep whatever visibility
		// the layout gives them.
		for (FBPacklistDataInfo pack : list) {
			if (index < size) {
				TextView button = packageButtons.get(index);
				button.setText(buildPriceSpan(pack.getPrice() + "",
						first_mark, pack.getDuration() + "", minute));
				// The package ID is stored as a string tag. onClick parses it back with
				// NumberUtils.parseLong and looks the package up with findPackage.
				button.setTag(pack.getPackageID() + "");
				// Only packages with a positive price and a positive duration are clickable and
				// get the active styles; others are shown in grey with no listener.
				if (pack.getPrice() > 0 && pack.getDuration() > 0) {
					button.setOnClickListener(this);
					button.setBackgroundResource(R.drawable.button_style9);
					button.setTextColor(getResources().getColorStateList(
							R.drawable.button_text_style));
				} else {
					button.setBackgroundResource(R.drawable.rectangle_frame_8_ffffff_969696);
					button.setTextColor(getResources().getColor(
							R.color.pure_969696));
				}
				button.setVisibility(View.VISIBLE);
				// The second package is preselected. payAmount moves by the price difference so
				// that the coupon deduction survives: with a cleanprice of 30, a coupon of 5 and a
				// package at 40, payAmount goes from 25 to 25 + 40 - 30 = 35. With fewer than two
				// packages, nothing is preselected.
				if (index == 1) {
					selectedPackageId = pack.getPackageID();
					payAmount += pack.getPrice() - serviceModel.getCleanprice();
					// Writing the package price into cleanprice means later price differences,
					// onActivityResult and the order screen all use the selected package's price.
					serviceModel.setCleanprice(pack.getPrice());
					button.setSelected(true);
					servicePriceText.setText(pack.getPrice() + first_mark);
				} else {
					button.setSelected(false);
				}
			}
			index++;
		}

	}

	@Override
	protected void goHome() {
		WindowNavigator.openActivity(FBActivityNames.HOME_PAGE_ACTIVITY);
	}

	@Override
	public FBBaseEvent getBaseEvent() {
		return new FBPaymentSuccessEvent();
	}

	@Override
	public FBBaseEvent getBaseEvent(String str) {
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Bundle bundle = getResultBundle(data);
		if (bundle != null) {
			if (bundle.containsKey("couponlistdatainfo")) {

				String first_mark = getString(R.string.first_mark);

				// cleanprice already holds the selected package price here. payAmount therefore
				// becomes that price minus the chosen coupon amount, whatever coupon was deducted
				// before; for example, a package at 40 and a coupon of 8 give 32.
				double price = serviceModel.getCleanprice();

				FBCouponListDataInfo fbCouponListDataInfo = (FBCouponListDataInfo) bundle
						.getSerializable("couponlistdatainfo");

				double red = fbCouponListDataInfo.getCouponnum();
				redEnvelopeText.setText(red + first_mark);
				payAmount = price - red;
				// submitOrder sends the coupon kept in the model, so the chosen one replaces it.
				FBRedEnvelopeDataInfo chosenCoupon = new FBRedEnvelopeDataInfo();
				// The coupon ID is cast to int for FBRedEnvelopeDataInfo.setID.
				chosenCoupon.setID((int) fbCouponListDataInfo.getCouponid());
				chosenCoupon.setCouponValue(red);
				serviceModel.setCouponlistInfo(chosenCoupon);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {

		super.onClick(view);

		if (view.getId() == R.id.id_service_list_activtiy2_more_button) {
			// 更多福利红包

			// 判断 0可用,1不可用
			if (serviceModel.getIscheat() != 1) {

				Bundle bundle = new Bundle();
				bundle.putInt("serviceID", serviceModel.getServiceID());
				bundle.putString("serviceName", serviceModel.getServiceName());
				bundle.putDouble("cleanprice", serviceModel.getCleanprice());
				WindowNavigator.openActivityWithBundle(FBActivityNames.LUCKY_MONEY_ACTIVITY, bundle);
			}
		} else if (view.getId() == R.id.id_service_list_activtiy2_engine_keep_button) {
			// 发动养护

			if (payAmount > serviceModel.getBalance()) {
				// Only a payAmount strictly above the balance blocks the order; an equal amount
				// goes through.
				ToastUtils.showToast(R.string.marked_words141);
			} else {
				submitOrder();
			}

		} else if (view.getId() == R.id.id_service_list_activtiy2_recharge_button) {
			WindowNavigator.openActivity(FBActivityNames.RECHARGE_ACTIVITY);

		} else if (view.getId() == R.id.id_service_list_activtiy2_package_button_1
				|| view.getId() == R.id.id_service_list_activtiy2_package_button_2
				|| view.getId() == R.id.id_service_list_activtiy2_package_button_3) {

			// All three buttons are cleared first, so the clicked one ends up as the only selected
			// button.
			for (TextView button : packageButtons) {
				button.setSelected(false);
			}
			String pID = ""+view.getTag();
			selectedPackageId = NumberUtils.parseLong(pID);
			// Example: with a payAmount of 35 and a cleanprice of 40, choosing a package at 60
			// gives a payAmount of 35 + 60 - 40 = 55 and a cleanprice of 60. If no package
			// matches, payAmount and cleanprice stay as they were, while selectedPackageId and the
			// selected state still change.
			FBPacklistDataInfo pack = findPackage(selectedPackageId);
			if (pack != null) {
				payAmount += pack.getPrice() - serviceModel.getCleanprice();
				serviceModel.setCleanprice(pack.getPrice());
				String first_mark = getString(R.string.first_mark);
				servicePriceText.setText(pack.getPrice() + first_mark);
			}
			view.setSelected(true);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Bundle bundle = getIntentBundle();
		if(bundle != null){
			if(bundle.containsKey("machine_service_data")){
				// The model is taken before super.onCreate because initView dereferences it
				// without a null check.
				serviceModel = (FBMachineServiceResponseModel) bundle
						.getSerializable("machine_service_data");
			}
		}
		super.onCreate(savedInstanceState);
	}


	@Subscribe
	public void returnWeatherHander(FBPaymentSuccessEvent fbPaymentSuccessEvent) {

		FBSubmitServiceResponseModel fbSubmitServiceResponseModel = (FBSubmitServiceResponseModel) fbPaymentSuccessEvent.getTarget();
		// Only a non-null response target triggers the follow-up. The user info is refreshed and
		// the response's order ID is written into the model. The model is then passed under
		// machine_service_data, the key FBServiceOrderActivity reads.
		if (fbSubmitServiceResponseModel != null) {
			LoginManager.getInstance().refreshUserInfo();
			ToastUtils.showToast(R.string.marked_words142);
			// The order ID goes into the model because FBServiceOrderActivity passes getOrderId()
			// to its share dialog.
			serviceModel.setOrderId(fbSubmitServiceResponseModel.getBalanpay_orderid());
			Bundle bundle = new Bundle();
			bundle.putSerializable("machine_service_data", serviceModel);
			WindowNavigator.openActivityWithBundle(FBActivityNames.SERVICE_ORDER_ACTIVITY, bundle);

		}

	}

	/**
	 * 提交下单请求
	 * @Title: submitOrder
	 * @return void 返回类型
	 */
	private void submitOrder() {

		// The package and coupon IDs are sent as strings, and the coupon ID is left unset when the
		// model holds no coupon. The coupon read here is the one onActivityResult may have
		// replaced.
		FBSubmitServiceRequestModel reqData = new FBSubmitServiceRequestModel();
		reqData.setMachineID(serviceModel.getMachineId());
		reqData.setPackageID(selectedPackageId + "");

		FBRedEnvelopeDataInfo couponlistInfo = serviceModel.getCouponlistInfo();
		if(couponlistInfo != null){
			reqData.setCouponlistID((couponlistInfo.getID()+""));
		}

		RequestFactory request = RequestFactory.buildRequest(
				"https://app.service.example:9090/appServer/v1/api/order/toPay", reqData);
		// The event from getBaseEvent is attached to the handler along with the
		// FBSubmitServiceResponseModel class. returnWeatherHander subscribes to
		// FBPaymentSuccessEvent and reads the response from its target.
		ResponseHandler responseHandler = ResponseHandler.create(this,
				FBSubmitServiceResponseModel.class, getBaseEvent());
		NetworkManager.getInstance().sendRequest(request, responseHandler);

	}

}
