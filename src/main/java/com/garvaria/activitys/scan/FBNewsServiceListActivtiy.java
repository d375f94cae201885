/*
 * Runs a checkout screen for one machine service. It reads an FBMachineServiceResponseModel from
 * the launch bundle, fills the header labels and up to three package buttons, and keeps a payable
 * total equal to the selected package price minus the current discount. The discount comes from
 * whichever tab is showing in the ViewPager (coupon list or promo code), and the check box can
 * switch it off. The keep button submits an order through NetworkManager. The reply comes back as
 * an FBPaymentSuccessEvent, which either opens the order screen directly or starts an external
 * payment whose completion arrives as the "refreshUIForBusiness" broadcast. The submitting flag
 * blocks repeat submissions until a reply or a "request_failure" broadcast clears it.
 */
package com.garvaria.activitys.scan;

import air.com.cslz.flashbox.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.account.login.LoginManager;
import com.garvaria.account.login.LoginManager2;
import com.garvaria.activitys.scan.event.FBPaymentSuccessEvent;
import com.garvaria.activitys.scan.fragment.FBCouponFragment;
import com.garvaria.activitys.scan.fragment.FBPreferentialFragment;
import com.garvaria.base.dialog.AmountPickerDialog;
import com.garvaria.base.taps.FBEasySlidingTabs;
import com.garvaria.baseclass.FBBaseFragmentActivity;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.network.NetworkManager;
import com.garvaria.network.netdata.login.FBUserEntityResponseModel;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeDataInfo;
import com.garvaria.network.netdata.scan.FBMachineServiceResponseModel;
import com.garvaria.network.netdata.scan.FBPacklistDataInfo;
import com.garvaria.network.netdata.scan.FBSubmitServiceRequestModel;
import com.garvaria.network.netdata.scan.FBSubmitServiceResponseModel;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.ResponseHandler;
import com.garvaria.utils.AnalyticsUtils;
import com.garvaria.utils.NumberUtils;
import com.garvaria.utils.PreferenceUtils;
import com.garvaria.utils.ToastUtils;
import com.garvaria.windows.FBActivityNames;
import com.garvaria.windows.WindowNavigator;
import com.squareup.otto.Subscribe;
import com.cynevik.FBWeiChat;

import java.util.ArrayList;
import java.util.List;

public class FBNewsServiceListActivtiy extends FBBaseFragmentActivity implements View.OnClickListener, BaseEventProvider {
	protected TextView moneyText;// 价格
	protected TextView networkText;// 网点名字
	protected TextView contentText;// 服务内容
	protected TextView priceText;// 结算总价

	protected TextView keepButton;// 开始保养按键

	/**
	 * Shared model loaded in onCreate and changed in place (order id, clean price, coupon info) as
	 * the user picks options, then passed whole to the order screen; initLayout dereferences it,
	 * so it must be set before the layout is built.
	 */
	private FBMachineServiceResponseModel machineData = null;
	/**
	 * Index i matches entry i of the package list, so only the first three packages get a button.
	 */
	private List<TextView> packageButtons = null;// 套餐的按键
	/**
	 * Price of the currently chosen package. It starts from the machine's cleanprice and is
	 * replaced by the default package or a clicked one.
	 */
	private float cleanPrice = 0;// 清洗价格
	/**
	 * Stays 0 until a package flagged as default or a clicked package sets it; it is sent as a
	 * string in the order request.
	 */
	private long packageId = 0;// 服务套餐ID

	/**
	 * Discount now applied; every total shown is cleanPrice minus this value.
	 */
	private float couponValue = 0;// 优惠券值
	private FBEasySlidingTabs slidingTabs = null;
	private FBCouponFragment couponFragment = null;
	private FBPreferentialFragment preferentialFragment = null;
	/**
	 * Suffix appended after each amount, read from first_mark in onCreate before any label is
	 * built.
	 */
	private String markText = "";
	/**
	 * 0 while the coupon tab is showing and 1 for the promo-code tab; submitPayment uses it to
	 * choose request type 1 or 2.
	 */
	private int currentPage = 0;
	/**
	 * Set just before each submit and read by returnWeatherHander to choose what happens after a
	 * successful reply.
	 */
	private int payType = 0;
	/**
	 * True while an order request is in flight; submitPayment ignores calls until the reply
	 * handler or a failure broadcast resets it.
	 */
	private Boolean submitting = false;
	private TextView checkBox = null;
	/**
	 * True while the discount tabs are visible; each tap on the check box flips it at the end of
	 * the handler.
	 */
	private Boolean couponEnabled = true;
	private ViewPager viewPager = null;

	// 刷新界面
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Handles the two actions added in registerRefreshReceiver.
			String action = intent.getAction();
			if (action.equals("refreshUIForBusiness")) {
				// 传递数据
				String orderId = PreferenceUtils.getString("rechorderid");
				if (!TextUtils.isEmpty(orderId)) {
					machineData.setOrderId(orderId);
					PreferenceUtils.putString("rechorderid", "");
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("machine_service_data", machineData);
				WindowNavigator.openWindowWithBundle(FBActivityNames.SERVICE_ORDER_ACTIVITY, bundle);
				// Unregisters after navigating so a second broadcast cannot open the order screen
				// again.
				unregisterRefreshReceiver();
			} else if (action.equals("request_failure")) {
				// A failed request re-enables the keep button, since no reply event will clear the
				// flag.
				submitting = false;
			}
		}
	};

	@Override
	public void goHome() {
		// Back-to-home on this screen opens the home page activity.
		WindowNavigator.openWindow(FBActivityNames.HOME_PAGE_ACTIVITY);
	}

	/**
	 * 初始化视图
	 */
	@Override
	protected void initLayout(String titleString, Boolean showBack, int layoutResID, int titleLayoutResID) {
		// The incoming title, back flag and layout id are ignored; this screen's own title string
		// and layout are passed up instead.
		super.initLayout(getString(R.string.service_list), true, R.layout.news_service_list_activity, titleLayoutResID);
		// 头部布局
		moneyText = (TextView) findViewById(R.id.id_news_service_list_head_layout_money_text);
		networkText = (TextView) findViewById(R.id.id_news_service_list_head_layout_service_network_text);
		contentText = (TextView) findViewById(R.id.id_news_service_list_head_layout_service_content_text);
		priceText = (TextView) findViewById(R.id.id_news_service_list_activity_service_price_text);

		keepButton = (TextView) findViewById(R.id.id_news_service_list_activity_engine_keep_button);

		checkBox = (TextView) findViewById(R.id.id_news_service_list_head_layout_check_box);
		checkBox.setOnClickListener(this);
		keepButton.setOnClickListener(this);

		moneyText.setText("" + machineData.getMachineName());
		networkText.setText("" + machineData.getNodeName());
		contentText.setText("" + machineData.getServiceName());

		// 计算总价
		cleanPrice = machineData.getCleanprice();
		if (machineData.getCouponlistInfo() != null) {
			couponValue = machineData.getCouponlistInfo().getCouponValue();
		}
		// Worked example: cleanPrice 30 with a coupon of 35 gives -5, so the label shows 0
		// followed by markText and a red "(优惠35.0元)"; the float concatenation prints the discount
		// with a decimal.
		float price = NumberUtils.round(cleanPrice - couponValue);
		String html = "结算支付：" + (price > 0 ? price : 0) + markText + "<font color='#EE2C2C'>(优惠" + couponValue + "元)</font>";
		priceText.setText(Html.fromHtml(html));

		packageButtons = new ArrayList<TextView>();
		packageButtons.add((TextView) this.findViewById(R.id.id_news_service_list_head_layout_package_button_1));
		packageButtons.add((TextView) this.findViewById(R.id.id_news_service_list_head_layout_package_button_2));
		packageButtons.add((TextView) this.findViewById(R.id.id_news_service_list_head_layout_package_button_3));
		List<TextView> packageExplains = new ArrayList<>();
		packageExplains.add((TextView) this.findViewById(R.id.id_news_service_list_head_layout_package_button_explain_1));
		packageExplains.add((TextView) this.findViewById(R.id.id_news_service_list_head_layout_package_button_explain_2));
		packageExplains.add((TextView) this.findViewById(R.id.id_news_service_list_head_layout_package_button_explain_3));

		List<FBPacklistDataInfo> packages = machineData.getPacklist();
		int maxsize = packageButtons.size();
		int index = 0;
		int topics = (int) this.getResources().getDimension(R.dimen.ratio_24px);
		int times = (int) this.getResources().getDimension(R.dimen.ratio_30px);
		int price2 = (int) this.getResources().getDimension(R.dimen.ratio_48px);
		String resolve = getString(R.string.marked_words152);
		String understand = getString(R.string.marked_words153);
		String minute = getString(R.string.minute);
		// Packages beyond the third are skipped but still advance index, so button i always pairs
		// with package i.
		for (FBPacklistDataInfo entity : packages) {
			if (index < maxsize) {
				TextView button = packageButtons.get(index);
				TextView view = packageExplains.get(index);
				button.setText(buildPriceText("" + entity.getPrice(), markText, "" + entity.getDuration(), minute));
				// The tag holds the package ID as text; onClick parses it back to look the package
				// up.
				button.setTag("" + entity.getPackageID());

				// An ismanmade of 1 picks the marked_words153 caption; any other value picks
				// marked_words152.
				if (entity.getIsmanmade() == 1) {
					view.setText(understand);
				} else {
					view.setText(resolve);
				}
				// Only packages with a positive price and duration get a click listener and the
				// active style; the others are greyed out and cannot be chosen by tapping.
				if (entity.getPrice() > 0 && entity.getDuration() > 0) {
					button.setOnClickListener(this);
					button.setBackgroundResource(R.drawable.button_style9);
					button.setTextColor(getResources().getColorStateList(R.drawable.button_text_style));
				} else {
					button.setBackgroundResource(R.drawable.rectangle_frame_8_ffffff_969696);
					button.setTextColor(getResources().getColor(R.color.pure_969696));
				}
				if (button.getParent() != null) {
					// The button's container is made visible here, so a slot stays as the layout
					// left it when there are fewer than three packages.
					View parent = (View) button.getParent();
					parent.setVisibility(View.VISIBLE);
				}

				int flag = entity.getIsdefault();
				// A package whose isdefault is 2 becomes the selection and its price replaces
				// cleanPrice. If several carry 2, the last one within the first three wins,
				// because each match overwrites packageId and the total.
				if (flag == 2) {// 默认选中的产品
					packageId = entity.getPackageID();
					cleanPrice = entity.getPrice();
					machineData.setCleanprice(cleanPrice);
					button.setSelected(true);
					// 更新总价格
					price = NumberUtils.round(cleanPrice - couponValue);
					html = "结算支付：" + (price > 0 ? price : 0) + markText + "<font color='#EE2C2C'>(优惠" + couponValue + "元)</font>";
					priceText.setText(Html.fromHtml(html));
				} else {
					button.setSelected(false);
				}
			}
			index++;
		}

		// Runs after the loop because the promo-code fragment's arguments take the packageId
		// chosen above.
		initTabs();
	}

	/**
	 * 生成套餐按键的价格与时长文字
	 */
	private SpannableString buildPriceText(String cleanPrice2, String markText2, String duration, String minute) {
		// Builds a two-line label, "price+mark" then "duration+minute". With price "30.0", a
		// one-character mark and duration "45", the spans cover [0,4) and [4,5) in style48, [5,8)
		// ("\n45") in style30, and [8,end) in style24.
		String text = cleanPrice2 + markText2 + "\n" + duration + minute;
		SpannableString string = new SpannableString(text);
		string.setSpan(new TextAppearanceSpan(this, R.style.style48), 0, cleanPrice2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		string.setSpan(new TextAppearanceSpan(this, R.style.style48), cleanPrice2.length(), cleanPrice2.length() + markText2.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		string.setSpan(new TextAppearanceSpan(this, R.style.style30), cleanPrice2.length() + markText2.length(), cleanPrice2.length() + markText2.length()
				+ 1 + duration.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		string.setSpan(new TextAppearanceSpan(this, R.style.style24), cleanPrice2.length() + markText2.length() + 1 + duration.length(), string.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return string;
	}

	/**
	 * Linear search of the machine's package list by ID. It returns null when no package matches,
	 * and onClick then leaves the price unchanged.
	 */
	private FBPacklistDataInfo findPackage(long id) {
		for (FBPacklistDataInfo p : machineData.getPacklist()) {
			if (p.getPackageID() == id) {
				return p;
			}
		}
		return null;
	}

	/**
	 * 开始保养(提交订单)
	 */
	private void submitPayment(int payintent) {
		// Acts as a guard: a second press while a request is in flight does nothing.
		if (!submitting) {
			submitting = true;
			FBSubmitServiceRequestModel requestModel = new FBSubmitServiceRequestModel();
			requestModel.setMachineID(machineData.getMachineId());
			requestModel.setPackageID(packageId + "");
			requestModel.setPayType(payintent);
			// 根据当前fragment的位置设置参数
			if (couponFragment != null && currentPage == 0) {
				requestModel.setType(1);
				FBRedEnvelopeDataInfo coupon = machineData.getCouponlistInfo();
				if (coupon != null) {
					requestModel.setCouponlistID(coupon.getID() + "");
				}
			} else if (preferentialFragment != null) {
				requestModel.setType(2);
				requestModel.setCouponlistID(preferentialFragment.getCode());

			}

			RequestFactory request = RequestFactory.build("http://app.service.example:9090/appServer/v1/api/order/toPay", requestModel);
			// The reply is bound to a fresh FBPaymentSuccessEvent from getBaseEvent, the type that
			// the @Subscribe method returnWeatherHander accepts.
			ResponseHandler response = ResponseHandler.create(this, FBSubmitServiceResponseModel.class, getBaseEvent(), false);
			NetworkManager.getInstance().send(request, response);
		}
	}

	private void initTabs() {
		slidingTabs = (FBEasySlidingTabs) this.findViewById(R.id.id_news_service_list_activity_easyslidingtabs);
		viewPager = (ViewPager) this.findViewById(R.id.id_news_service_list_activity_viewpager);
		// 设置fragment
		Fragment[] fragments = new Fragment[2];
		couponFragment = new FBCouponFragment();
		Bundle arguments = new Bundle();
		// The coupon fragment receives the full coupon list and the coupon currently attached to
		// machineData.
		arguments.putSerializable("coupon_lists_data", machineData.getCouponlists());
		arguments.putSerializable("coupon_data", machineData.getCouponlistInfo());
		couponFragment.setArguments(arguments);
		couponFragment.setSelectListener(new FBCouponFragment.CouponSelectListener() {
			@Override
			public void onCouponSelected(FBRedEnvelopeDataInfo entity) {
				// Storing the selection on machineData is what lets submitPayment send its ID. A
				// null selection clears both the stored coupon and the discount.
				machineData.setCouponlistInfo(entity);

				if (entity != null) {
					couponValue = entity.getCouponValue();

					float price = NumberUtils.round(cleanPrice - couponValue);
					String html = "结算支付：" + (price > 0 ? price : 0) + markText + "<font color='#EE2C2C'>(优惠" + couponValue + "元)</font>";
					priceText.setText(Html.fromHtml(html));
				} else {
					couponValue = 0f;

					float price = NumberUtils.round(cleanPrice - couponValue);
					String html = "结算支付：" + (price > 0 ? price : 0) + markText + "<font color='#EE2C2C'>(优惠" + couponValue + "元)</font>";
					priceText.setText(Html.fromHtml(html));
				}
			}
		});

		preferentialFragment = new FBPreferentialFragment();
		Bundle args1 = new Bundle();
		// The promo-code fragment is told the package and machine it applies to.
		args1.putLong("pack_id", packageId);
		args1.putString("machineId", machineData.getMachineId());
		preferentialFragment.setArguments(args1);
		preferentialFragment.setListener(new FBPreferentialFragment.PreferentialListener() {
			@Override
			public void onPromValueChanged(float value) {
				// Creates a placeholder coupon entry when none exists, so the promo discount is
				// carried on machineData like a coupon value.
				FBRedEnvelopeDataInfo coupon = machineData.getCouponlistInfo();
				if (coupon == null) {
					coupon = new FBRedEnvelopeDataInfo();
					machineData.setCouponlistInfo(coupon);
				}
				coupon.setCouponValue(value);

				couponValue = value;

				float price = NumberUtils.round(cleanPrice - couponValue);
				String html = "结算支付：" + (price > 0 ? price : 0) + markText + "<font color='#EE2C2C'>(优惠" + couponValue + "元)</font>";
				priceText.setText(Html.fromHtml(html));
			}
		});

		fragments[0] = couponFragment;
		fragments[1] = preferentialFragment;

		// The first tab title includes the machine's coupon count.
		String[] buttonNames = { "优惠券(" + machineData.getCountcouponlist() + "张)", "优惠码" };

		viewPager.setAdapter(new ServicePagerAdapter(getSupportFragmentManager(), buttonNames, fragments));
		slidingTabs.setViewPager(viewPager);

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				currentPage = position;
				if (position == 0) {
					couponValue = couponFragment.getSelectedCouponValue();

					FBRedEnvelopeDataInfo coupon = machineData.getCouponlistInfo();
					if (coupon == null) {
						coupon = new FBRedEnvelopeDataInfo();
						machineData.setCouponlistInfo(coupon);
					}
					coupon.setCouponValue(couponValue);

					float price = NumberUtils.round(cleanPrice - couponValue);
					String html = "结算支付：" + (price > 0 ? price : 0) + markText + "<font color='#EE2C2C'>(优惠" + couponValue + "元)</font>";
					priceText.setText(Html.fromHtml(html));
				} else {
					couponValue = preferentialFragment.getPromValue();

					FBRedEnvelopeDataInfo coupon = machineData.getCouponlistInfo();
					if (coupon == null) {
						coupon = new FBRedEnvelopeDataInfo();
						machineData.setCouponlistInfo(coupon);
					}
					coupon.setCouponValue(couponValue);

					float price = NumberUtils.round(cleanPrice - couponValue);
					String html = "结算支付：" + (price > 0 ? price : 0) + markText + "<font color='#EE2C2C'>(优惠" + couponValue + "元)</font>";
					priceText.setText(Html.fromHtml(html));
				}
			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// markText and machineData are set before super.onCreate because initLayout reads both.
		this.markText = getString(R.string.first_mark);
		Bundle bunderm = this.getBundleData();
		if (bunderm != null) {
			if (bunderm.containsKey("machine_service_data")) {
				machineData = (FBMachineServiceResponseModel) bunderm.getSerializable("machine_service_data");
				FBUserEntityResponseModel userEntity = LoginManager2.getInstance().getUserEntity();
				// Copies the balance returned with the machine data onto the logged-in user
				// entity.
				if (userEntity != null && machineData != null) {
					userEntity.setBalan(machineData.getBalance());
				}
			}
		}

		super.onCreate(savedInstanceState);
	}

	/**
	 * 注册广播
	 */
	private void registerRefreshReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("refreshUIForBusiness");
		filter.addAction("request_failure");
		registerAppReceiver(refreshReceiver, filter);
	}

	/**
	 * 注销广播
	 */
	private void unregisterRefreshReceiver() {
		// The catch absorbs the IllegalArgumentException that unregisterReceiver throws for a
		// receiver that is not registered, such as when onReceive has already unregistered it.
		if (refreshReceiver != null) {
			try {
				unregisterReceiver(refreshReceiver);
			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	protected void initEvents() {
		// The receiver is registered before the base class sets up its own events.
		registerRefreshReceiver();
		super.initEvents();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public FBBaseEvent getBaseEvent() {
		// A new event instance is created each time it is requested.
		return new FBPaymentSuccessEvent();
	}

	@Override
	public FBBaseEvent getBaseEvent(String position) {
		// The positional variant supplies no event.
		return null;
	}

	@Subscribe
	public void returnWeatherHander(FBPaymentSuccessEvent event) {
		// Clearing the flag first re-enables submission whatever the reply holds. Only status
		// 200000 counts as success; any other status shows the server's message.
		submitting = false;
		FBSubmitServiceResponseModel entity = (FBSubmitServiceResponseModel) event.getTarget();
		if (entity == null) {
			submitting = false;
		} else if (entity.getStatus() != 200000) {
			submitting = false;
			ToastUtils.show(this, entity.getMsg());
		} else {
			// Analytics are recorded for every successful reply except payType 1.
			if (payType != 1) {
				AnalyticsUtils.track("wechat_payment", 30, R.string.marked_words150);
			}

			// For payType 1 the order is settled without an external step: the user info is
			// refreshed and the order screen opens at once with the balance-pay order id.
			if (payType == 1) {
				machineData.setOrderId(entity.getBalanpay_orderid());

				// 刷新用户信息
				LoginManager.getInstance().refreshUserInfo();
				ToastUtils.showResource(R.string.marked_words142);

				// 传递数据
				Bundle bundle = new Bundle();
				bundle.putSerializable("machine_service_data", machineData);

				// 跳转到订单
				WindowNavigator.openWindowWithBundle(FBActivityNames.SERVICE_ORDER_ACTIVITY, bundle);
			} else if (payType == 2) {
				// 微信支付
				machineData.setOrderId(entity.getRechOrderID());
				// For payType 2 the order id is also written to preferences so the refresh
				// receiver can restore it after the external payment returns. Then the prepay id,
				// nonce, timestamp and sign go to FBWeiChat.openPayWithWX. Other payType values
				// only record analytics.
				PreferenceUtils.putString("rechorderid", entity.getRechOrderID() + "");

				// 调起微信支付
				FBWeiChat.getInstance().openPayWithWX(entity.getPrepay_id(), entity.getNoncestr(), entity.getTimestamp() + "", entity.getSign());

			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.id_news_service_list_activity_engine_keep_button) {
			double price = cleanPrice - couponValue;
			// Worked example: cleanPrice 30 with couponValue 30 gives 0, so the order is submitted
			// as payType 1 without the dialog. At 30 and 10, the dialog opens for 20 with the
			// user's balance.
			if (price <= 0) {// 无需额外支付
				payType = 1;
				// 执行提交
				submitPayment(1);
			} else {

				// 弹出框
				AmountPickerDialog dialog = new AmountPickerDialog(this, machineData.getBalance(), price);
				dialog.setOnAmountSelectedListener(new AmountPickerDialog.OnAmountSelectedListener() {

					@Override
					public void onSelected(int index) {
						// 设置支付类型
						payType = index;
						// 执行提交
						submitPayment(index);
					}
				});

				dialog.show();
			}
		} else if (v.getId() == R.id.id_news_service_list_head_layout_package_button_1 || v.getId() == R.id.id_news_service_list_head_layout_package_button_2
				|| v.getId() == R.id.id_news_service_list_head_layout_package_button_3) {
			// Every package button is cleared first so that only the tapped one ends up selected.
			// The tapped view is marked selected even when its tag matches no package.
			for (TextView button : packageButtons) {
				button.setSelected(false);
			}

			packageId = NumberUtils.parseLong("" + v.getTag());
			FBPacklistDataInfo entity = findPackage(packageId);
			if (entity != null) {
				cleanPrice = entity.getPrice();
				machineData.setCleanprice(entity.getPrice());
				String markText = this.getString(R.string.first_mark);
				float price = NumberUtils.round(cleanPrice - couponValue);
				String html = "结算支付：" + (price > 0 ? price : 0) + markText + "<font color='#EE2C2C'>(优惠" + couponValue + "元)</font>";
				priceText.setText(Html.fromHtml(html));
			}
			v.setSelected(true);

		} else if (v.getId() == R.id.id_news_service_list_head_layout_check_box) {
			// Turning the discount off hides both tabs, zeroes the discount, detaches the coupon
			// from machineData, clears both fragments and returns to the coupon tab.
			if (couponEnabled) {
				checkBox.setBackgroundResource(R.drawable.bg_nt_42);
				slidingTabs.setVisibility(View.GONE);
				viewPager.setVisibility(View.GONE);
				couponValue = 0;
				machineData.setCouponlistInfo(null);
				couponFragment.clearCoupons();
				preferentialFragment.resetCode();

				slidingTabs.setSelectedPosition(0);
			} else {
				checkBox.setBackgroundResource(R.drawable.bg_ht_42);
				slidingTabs.setVisibility(View.VISIBLE);
				viewPager.setVisibility(View.VISIBLE);

				// Turning the discount back on takes its value from the coupon still attached to
				// machineData, if there is one.
				if (machineData.getCouponlistInfo() != null) {
					couponValue = machineData.getCouponlistInfo().getCouponValue();
				}
			}
			// 刷新界面
			float price = NumberUtils.round(cleanPrice - couponValue);
			String html = "结算支付：" + (price > 0 ? price : 0) + markText + "<font color='#EE2C2C'>(优惠" + couponValue + "元)</font>";
			priceText.setText(Html.fromHtml(html));

			couponEnabled = !couponEnabled;
		}
	}

	/**
	 * Serves a fixed array of fragments with matching tab titles.
	 */
	class ServicePagerAdapter extends FragmentPagerAdapter {
		private Fragment[] fragments;
		private String[] titles;

		public ServicePagerAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
			super(fm);
			this.fragments = fragments;
			this.titles = titles;
		}

		/**
		 * The empty override leaves a page's fragment attached when it moves out of range, so each
		 * tab keeps its state.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}

		@Override
		public int getCount() {
			return fragments.length;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments[position];
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// A position with no title entry gets an empty title.
			return position < titles.length ? titles[position] : "";
		}
	}
}
