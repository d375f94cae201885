/*
 * Shows the result screen for one booked service order, identified by the washId passed in the
 * launch bundle, and lets the user attach a car-location photo, preview staff photos, share the
 * order and move on to other screens. Loading starts in refreshData, which sends the order-details
 * request; the reply comes back as an event produced by getBaseEvent and is handled by
 * returnOrderDetailsHander, which fills the text and switches the layout by order state. The
 * ensure button uploads the user photo, then posts the fill-position request, whose event ends the
 * screen through notifyOrderFinished. Sharing first fetches share data once, caches it in
 * shareResponse and uses the shareRequested flag to open the dialog when the reply arrives.
 */
package com.garvaria.module.scan.activity;

import air.com.cslz.flashbox.R;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.ChoiceDialog;
import com.garvaria.base.dialog.ServiceShareDialog;
import com.garvaria.base.imageview.FBGlideImageView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.checkin.request.FBCheckInExchangeNetManage;
import com.garvaria.module.homepage.activity.FBKeyBoxListActivity;
import com.garvaria.module.homepage.event.FBJumpInterfaceEvent;
import com.garvaria.module.mine.activity.FBMyCarsActivity;
import com.garvaria.module.mine.activity.FBPackageShareScreenshotActivity;
import com.garvaria.module.networkdetails.activity.FBNetworkDetailsActivity;
import com.garvaria.module.scan.event.FBServiceOrderDetailsEvent;
import com.garvaria.module.scan.event.FBServiceShareEvent;
import com.garvaria.module.scan.event.FBUserFillCarPositionEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.scan.FBPackageShareRequestModel;
import com.garvaria.network.netdata.scan.FBPackageShareResponseModel;
import com.garvaria.network.netdata.scan.FBServiceOrderDetailsRequestModel;
import com.garvaria.network.netdata.scan.FBServiceOrderDetailsResponseModel;
import com.garvaria.network.netdata.scan.FBUserFillCarPositionRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.network.upload.FBUploadFile;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.utils.AndroidUtils;
import com.utils.DateUtils;
import com.utils.NumberUtils;
import com.utils.ToastUtils;
import com.utils.permission.PermissionRequest;
import com.cynevik.event.FBWeiChatShareSuccessEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Also serves as the photo-choice dialog listener and as the event factory the network layer uses
 * to wrap each response.
 */
public class FBArtificialPaySuccessActivity extends FBBaseActivity implements
		ChoiceDialog.Builder.ChoiceListener, BaseEventProvider {
	/**
	 * Order id sent with every request here; it stays empty when the launch bundle has no washId.
	 */
	private String washId = ""; // 服务单号

	@BindView(R.id.artificial_pay_success_activity_status_textview)
	TextView status_textview = null;
	@BindView(R.id.artificial_pay_success_activity_depict_textview)
	TextView depict_textview = null;

	@BindView(R.id.artificial_pay_success_activity_arrow_icon_1)
	ImageView arrow_icon_1 = null;
	@BindView(R.id.artificial_pay_success_activity_credential_imageview)
	FBGlideImageView glideImageView = null;
	@BindView(R.id.artificial_pay_success_activity_credential_view)
	View credential_view = null;
	@BindView(R.id.artificial_pay_success_activity_credential_texttwe)
	TextView credential_texttwe = null;
	/**
	 * Its tag, "YES" or "NO", records whether the order has a staff storage location, so the
	 * collapse toggle knows whether to show it again.
	 */
	@BindView(R.id.artificial_pay_success_activity_storage_linearlayout)
	LinearLayout storage_linearlayout = null;
	@BindView(R.id.artificial_pay_success_activity_take_textview)
	TextView take_textview = null;

	@BindView(R.id.artificial_pay_success_activity_arrow_image_2)
	ImageView arrow_icon_2 = null;
	@BindView(R.id.artificial_pay_success_activity_take_image_linearlayout)
	LinearLayout take_image_linearlayout = null;
	@BindView(R.id.artificial_pay_success_activity_take_imageview_1)
	FBGlideImageView take_imageview_1 = null;
	@BindView(R.id.artificial_pay_success_activity_take_imageview_2)
	FBGlideImageView take_imageview_2 = null;

	@BindView(R.id.artificial_pay_success_activity_ensure_button)
	Button ensure_button = null;
	@BindView(R.id.artificial_pay_success_activity_image_prompt_textview)
	TextView image_prompt_textview = null;
	@BindView(R.id.artificial_pay_success_activity_key_prompt)
	TextView key_prompt = null;
	@BindView(R.id.artificial_pay_success_activity_key_box_button)
	TextView key_box_button = null;
	@BindView(R.id.artificial_pay_success_activity_relativelayout)
	RelativeLayout relativeLayout = null;
	@BindView(R.id.artificial_pay_success_title_share_button)
	TextView share_button = null;

	@BindView(R.id.artificial_pay_success_activity_credential_relativelayout)
	RelativeLayout credential_relativelayout = null;
	@BindView(R.id.artificial_pay_success_activity_prompt_layout)
	LinearLayout prompt_layout = null;
	@BindView(R.id.artificial_pay_success_activity_prompt_icon)
	ImageView prompt_icon = null;
	@BindView(R.id.artificial_pay_success_activity_prompt_textview)
	TextView prompt_textview = null;

	@BindView(R.id.artificial_pay_success_activity_info_linearlayout)
	LinearLayout info_linearlayout = null;
	// 未绑定车牌
	@BindView(R.id.artificial_pay_success_activity_bind_carnum_textview)
	TextView bind_carnum_textview = null;

	/**
	 * Order-state codes compared against getOrderCase; codes 4, 5 and 6 are matched as plain
	 * literals in the same switch.
	 */
	private final int STATE_BOOKED = 1; // 已预约
	private final int STATE_SERVICE_DONE = 2;// 已完成
	private final int STATE_IN_SERVICE = 3; // 服务中
	private final int PERMISSION_REQUEST_CODE = 101;

	private ArrayList<String> staffSaveCarPics = null; // 保存车辆照片（员工2张）
	/**
	 * Slot 0 holds the single user photo path or URL; an empty string there means no photo and
	 * shows the add placeholder.
	 */
	private ArrayList<String> userSaveCarPics = null; // 保存车辆照片（用户1张）
	private ArrayList<String> photoOptions = null;
	/**
	 * Output path returned when the camera is launched, used when the camera result carries no
	 * Intent data.
	 */
	private String takePhotoPath = null;

	private String nodeName = "";
	private String packageName = "";
	private FBPackageShareResponseModel shareResponse = null;
	/**
	 * Set when the user taps share before share data has arrived, so the reply handler opens the
	 * dialog exactly once.
	 */
	private Boolean shareRequested = false;

	private double orderUserPay = 0; // 实付金额
	private int nodeId = 0;
	private String appointTime = "";
	private int orderCase = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Permissions are requested and washId is read before the base-class onCreate runs, so the
		// id is already set when creation continues.
		requestCameraPermissions();

		Bundle bundle = getParamsBundle();
		if (bundle != null && bundle.containsKey("washId")) {
			washId = bundle.getString("washId");
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews(String titleString, Boolean showBack,
			String layoutName, String titleName) {
		// The incoming arguments are ignored; this screen always uses its own title, back button
		// and layout names.
		super.initViews("预约养护", true, "artificial_pay_success_activity",
				"artificial_pay_success_title");

		bind_carnum_textview
				.setText(Html
						.fromHtml("小主，发现您还未更新车牌信息，更新车牌信息获得更多的优质服务哦！<font color='#2493F3'>现在就去更新></font>"));
		// Hidden until the order details report whether a plate is bound.
		bind_carnum_textview.setVisibility(View.GONE);
	}

	@OnClick({ R.id.artificial_pay_success_activity_linearlayout,
			R.id.artificial_pay_success_activity_take_caraddresslayout,
			R.id.artificial_pay_success_activity_next_order_button,
			R.id.artificial_pay_success_activity_relativelayout,
			R.id.artificial_pay_success_activity_ensure_button,
			R.id.artificial_pay_success_activity_credential_imageview,
			R.id.artificial_pay_success_activity_key_box_button,
			R.id.artificial_pay_success_title_share_button,
			R.id.artificial_pay_success_activity_bind_carnum_textview })
	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
		// Collapse toggle: an empty or "NO" tag means the section is expanded, so the first tap
		// collapses it, flips the arrow 180 degrees and sets "YES"; tapping again expands it.
		case R.id.artificial_pay_success_activity_linearlayout:
			String credentialTag = (String) view.getTag();
			if (TextUtils.isEmpty(credentialTag) || credentialTag.equals("NO")) {
				view.setTag("YES");
				AndroidUtils.setViewRotation(arrow_icon_1, 180);
				credential_relativelayout.setVisibility(View.GONE);
				image_prompt_textview.setVisibility(View.GONE);
				storage_linearlayout.setVisibility(View.GONE);
			} else {
				view.setTag("NO");
				AndroidUtils.setViewRotation(arrow_icon_1, 0);
				credential_relativelayout.setVisibility(View.VISIBLE);
				image_prompt_textview.setVisibility(View.VISIBLE);
				// 是否显示员工已保存交钥匙凭证
				String storageTag = (String) storage_linearlayout.getTag();
				if (!TextUtils.isEmpty(storageTag) && storageTag.equals("YES")) {
					storage_linearlayout.setVisibility(View.VISIBLE);
				}
			}
			break;

		// Same empty/"NO" tag toggle as above, applied to the staff photo row.
		case R.id.artificial_pay_success_activity_take_caraddresslayout:
			String addressTag = (String) view.getTag();
			if (TextUtils.isEmpty(addressTag) || addressTag.equals("NO")) {
				view.setTag("YES");
				AndroidUtils.setViewRotation(arrow_icon_2, 180);
				take_image_linearlayout.setVisibility(View.GONE);
			} else {
				view.setTag("NO");
				AndroidUtils.setViewRotation(arrow_icon_2, 0);
				take_image_linearlayout.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.artificial_pay_success_activity_next_order_button:
			// 跳转到网点详情页面
			int spaceIndex = appointTime.indexOf(" ");
			String preNextDate = spaceIndex >= 0 ? appointTime.substring(0,
					spaceIndex) : appointTime;
			if (TextUtils.isEmpty(preNextDate)) {
				preNextDate = DateUtils.getCurrentDate();
			}
			long clickPreNextTime = DateUtils
					.getDesignatedDateInMillis(preNextDate);
			long nowMills = DateUtils.getTimeInMillis();
			// A date earlier than now is replaced by today, so the details screen never opens on a
			// past day.
			if (nowMills > clickPreNextTime) {
				preNextDate = DateUtils.getCurrentDate();
			}

			Bundle networkBundle = new Bundle();
			networkBundle.putInt("node_id", nodeId);
			networkBundle.putString("node_name", nodeName);
			networkBundle.putString("user_select_date", preNextDate);
			networkBundle.putBoolean("is_manually_slide", false);
			ActivityStack.startActivity(FBNetworkDetailsActivity.class,
					networkBundle);

			// 结束当前页面
			goBack();

			break;

		case R.id.artificial_pay_success_activity_ensure_button:
			// 保存照片，并跳转到首页
			if (userSaveCarPics != null && userSaveCarPics.size() > 0) {
				uploadCarPics(userSaveCarPics);
			} else {
				notifyOrderFinished();
			}
			break;

		case R.id.artificial_pay_success_activity_relativelayout:
			// The placeholder being visible means no photo is attached, so the tap offers camera
			// or gallery; otherwise the tap deletes the current photo.
			if (credential_view.getVisibility() == View.VISIBLE) {
				showPhotoChoiceDialog();
			} else {
				showCredentialPic("", true);
			}
			break;

		// These two ids are not in the @OnClick list; the staff image views get this listener in
		// returnOrderDetailsHander once two photos exist.
		case R.id.artificial_pay_success_activity_take_imageview_1:
			ActivityStack.previewImages(0, staffSaveCarPics);// 预览员工保存车辆照片
			break;
		case R.id.artificial_pay_success_activity_take_imageview_2:
			ActivityStack.previewImages(1, staffSaveCarPics);
			break;
		case R.id.artificial_pay_success_activity_credential_imageview:
			ActivityStack.previewImages(0, userSaveCarPics);// 预览用户保存车辆照片
			break;

		case R.id.artificial_pay_success_activity_key_box_button:
			Bundle keyBoxBundle = new Bundle();
			keyBoxBundle.putString("nodename", nodeName);
			ActivityStack.startActivity(FBKeyBoxListActivity.class,
					keyBoxBundle);
			break;

		case R.id.artificial_pay_success_title_share_button:
			// The first tap fetches share data and marks the request so the reply opens the
			// dialog; later taps reuse the cached response.
			if (shareResponse == null) {
				shareRequested = true;
				requestShareInfo();
			} else {
				showShareDialog();
			}
			break;

		case R.id.artificial_pay_success_activity_bind_carnum_textview:
			ActivityStack.startActivity(FBMyCarsActivity.class);
			break;

		}
	}

	/**
	 * Posts the jump event with status 1, closes this screen and returns to the home page; both
	 * the direct ensure path and the upload paths end here.
	 */
	private void notifyOrderFinished() {
		// 发通知到首页
		FBJumpInterfaceEvent myEvent = new FBJumpInterfaceEvent();
		myEvent.setStatus(1);
		EventBusHelper.post(myEvent);
		// 结束当前页面
		goBack();
		// 跳转首页
		ActivityStack.popToHomePage();
	}

	@Override
	protected void refreshData() {
		super.refreshData();

		requestOrderDetails();
	}

	/**
	 * The reply is wrapped in the event returned by getBaseEvent for this key, which routes it to
	 * returnOrderDetailsHander.
	 */
	private void requestOrderDetails() {
		FBServiceOrderDetailsRequestModel request = new FBServiceOrderDetailsRequestModel();
		request.setWashId(washId);
		SignedRequest signedRequest = SignedRequest.createUserIdSigned(
				ApiUrls.appiontingOrderUrl, request);
		ResponseConfig config = ResponseConfig.create(this, false,
				FBServiceOrderDetailsResponseModel.class,
				getBaseEvent("FBServiceOrderDetailsEvent"));
		NetworkClient.getInstance().sendRequest(signedRequest, config);
	}

	@Subscribe
	public void returnOrderDetailsHander(FBServiceOrderDetailsEvent event) {
		FBServiceOrderDetailsResponseModel orderDetails = (FBServiceOrderDetailsResponseModel) event
				.getTarget();
		// A reply without a parsed model leaves the screen as it was.
		if (orderDetails == null) {
			return;
		}

		nodeName = orderDetails.getNodeName();
		packageName = orderDetails.getPackageName();
		orderUserPay = orderDetails.getOrderUserPay();
		nodeId = orderDetails.getNodeId();
		appointTime = orderDetails.getAppiontTime();

		String pay = NumberUtils.formatTwoDecimals(orderUserPay);
		// The shown discount is the sum of the member and order discounts, formatted to two
		// decimals.
		String discount = NumberUtils.formatTwoDecimals(orderDetails.getMemberDiscount()
				+ orderDetails.getOrderDiscount());

		String depict = "您的预约服务已成功\n预约时间：" + appointTime + "\n本次消费：" + pay
				+ "元,优惠：" + discount + "元";
		SpannableString spanMessage = new SpannableString(depict);

		// Colors the two amounts: the first span starts right after the five-character label
		// "本次消费：" and stops before "元,优惠："; the second starts five characters later and ends one
		// before the end. With pay "12.50" and discount "3.00", only "12.50" and "3.00" are blue,
		// and the final "元" stays plain.
		int indexRmbPos = depict.indexOf("元,优惠：");
		spanMessage.setSpan(new ForegroundColorSpan(Color.parseColor("#2493F3")), depict.indexOf("本次消费：") + 5, indexRmbPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanMessage.setSpan(new ForegroundColorSpan(Color.parseColor("#2493F3")), indexRmbPos + 5, depict.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		depict_textview.setText(spanMessage);

		userSaveCarPics = orderDetails.getUserSaveCarPics();
		// Passing no path and no delete only makes sure slot 0 exists and refreshes the
		// placeholder from the server list.
		showCredentialPic("", false);

		// 显示员工交钥匙的车辆位置照片
		String staffSaveCarPath = orderDetails.getStaffSaveCarPath();
		if (!TextUtils.isEmpty(staffSaveCarPath)) {
			storage_linearlayout.setVisibility(View.VISIBLE);
			storage_linearlayout.setTag("YES");
			take_textview.setText(staffSaveCarPath);

			staffSaveCarPics = orderDetails.getStaffSaveCarPics();
			// Staff photos are bound only when at least two exist, since preview uses indexes 0
			// and 1.
			if (staffSaveCarPics != null && staffSaveCarPics.size() >= 2) {
				take_imageview_1.resetLoading();
				take_imageview_1.setBitmapSource("" + staffSaveCarPics.get(0));
				take_imageview_1.setOnClickListener(this);

				take_imageview_2.resetLoading();
				take_imageview_2.setBitmapSource("" + staffSaveCarPics.get(1));
				take_imageview_2.setOnClickListener(this);
			}
		} else {
			storage_linearlayout.setVisibility(View.GONE);
			storage_linearlayout.setTag("NO");
		}

		// 绑定车牌提示
		bind_carnum_textview.setVisibility(orderDetails.getBindSta() == 1 ? View.GONE : View.VISIBLE);
		
		// 订单操作状态设置：1：已预约，3服务中，4取消预约，5已保存钥匙，6待取钥匙，2已完成
		orderCase = orderDetails.getOrderCase();
		// Each case only hides, shows or relabels views; a code not listed leaves the layout as
		// the XML defines it.
		switch (orderCase) {
		case STATE_BOOKED:
			status_textview.setText("已预约");
			ensure_button.setVisibility(View.VISIBLE);
			break;
		case STATE_IN_SERVICE:
			relativeLayout.setVisibility(View.GONE);
			ensure_button.setVisibility(View.GONE);
			image_prompt_textview.setVisibility(View.GONE);
			status_textview.setText("服务中");
			break;
		// Cancelled: all actions and the info block are hidden, and a cancel icon and message
		// replace them.
		case 4:
			relativeLayout.setVisibility(View.GONE);
			key_prompt.setVisibility(View.GONE);
			key_box_button.setVisibility(View.GONE);
			ensure_button.setVisibility(View.GONE);
			share_button.setVisibility(View.GONE);
			image_prompt_textview.setVisibility(View.GONE);
			info_linearlayout.setVisibility(View.GONE);
			prompt_layout.setVisibility(View.VISIBLE);
			prompt_icon.setImageResource(R.mipmap.icon_cancel);
			prompt_textview.setText("您的预约养护服务已取消，感谢您的使用！");
			status_textview.setTextColor(Color.parseColor("#999999"));
			status_textview.setText("已取消");
			break;
		case 5:
			status_textview.setText("已存钥匙");
			ensure_button.setVisibility(View.VISIBLE);
			break;
		case 6:
			relativeLayout.setVisibility(View.GONE);
			ensure_button.setVisibility(View.GONE);
			image_prompt_textview.setVisibility(View.GONE);
			status_textview.setText("待取钥匙");
			break;
		case STATE_SERVICE_DONE:
			relativeLayout.setVisibility(View.GONE);
			key_prompt.setVisibility(View.GONE);
			key_box_button.setVisibility(View.GONE);
			ensure_button.setVisibility(View.GONE);
			image_prompt_textview.setVisibility(View.GONE);
			info_linearlayout.setVisibility(View.GONE);
			prompt_layout.setVisibility(View.VISIBLE);
			prompt_icon.setImageResource(R.mipmap.success_icon);
			prompt_textview.setText("您的预约养护服务已完成，感谢您的使用！");
			status_textview.setText("已完成");
			break;
		}
	}

	/**
	 * Keeps slot 0 of the user photo list in sync with the view: a null list becomes one empty
	 * slot, a non-empty path replaces slot 0, and isDelete clears it afterwards, so delete wins if
	 * both are given. An empty slot shows the placeholder labeled "添加图片"; a filled one hides it
	 * and relabels to "删除图片".
	 */
	private void showCredentialPic(String path, Boolean isDelete) {
		if (userSaveCarPics == null) {
			userSaveCarPics = new ArrayList<String>();
			userSaveCarPics.add("");
		}
		if (!TextUtils.isEmpty(path)) {
			userSaveCarPics.set(0, path);
		}
		if (isDelete) {
			userSaveCarPics.set(0, "");
		}

		if (userSaveCarPics.size() >= 1) {
			String photoPath = "" + userSaveCarPics.get(0);
			glideImageView.resetLoading();
			glideImageView.setBitmapSource(photoPath);

			if (TextUtils.isEmpty(photoPath)) {
				credential_view.setVisibility(View.VISIBLE);
				credential_texttwe.setText("添加图片");
			} else {
				credential_view.setVisibility(View.GONE);
				credential_texttwe.setText("删除图片");
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 1 and 2 match the codes passed to captureImage and pickImage in onChoose.
		switch (requestCode) {
		case 1:
			// 相机拍回照片
			if (resultCode != RESULT_OK) {
				break;
			}
			// With no returned Intent, the path saved when the camera was launched is used
			// instead.
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					String path = AndroidUtils.getPathFromUri(this, uri);
					String newPath = path;
					if (newPath != null && newPath.startsWith("content://com.android")) {
						String[] paths = newPath.split("%3A");
						if (paths != null && paths.length > 2) {
							newPath = "content://media/external/images/media/"
									+ paths[1];
						}
					}

					if (TextUtils.isEmpty(newPath)) {
						ToastUtils.showToast(R.string.marked_words143);
						break;
					}
					// A camera result is accepted only if a file exists at the resolved path;
					// otherwise a toast is shown and the photo stays unchanged.
					File imageFile = new File(newPath);
					if (!imageFile.exists()) {
						ToastUtils.showToast(R.string.marked_words143);
						break;
					}

					showCredentialPic(newPath, false);
				}
			} else {
				if (!TextUtils.isEmpty(takePhotoPath)) {
					showCredentialPic(takePhotoPath, false);
				}
			}
			break;
		case 2:
			// 相册选择照片
			if (resultCode != RESULT_OK) {
				break;
			}
			Uri uri = data.getData();
			if (uri == null) {
				break; // 相册没有选择任何照片
			}
			// Unlike the camera branch, a gallery path is shown without checking that a file
			// exists.
			String path = AndroidUtils.getPathFromUri(this, uri);
			String newPath = path;
			if (newPath != null && newPath.startsWith("content://com.android")) {
				String[] paths = newPath.split("%3A");
				if (paths != null && paths.length > 2) {
					newPath = "content://media/external/images/media/"
							+ paths[1];
				}
			}

			showCredentialPic(newPath, false);
			break;
		}
	}

	/**
	 * The two option labels double as the keys onChoose compares against, so changing one here
	 * needs the same change there.
	 */
	private void showPhotoChoiceDialog() {
		if (photoOptions == null) {
			photoOptions = new ArrayList<String>();
			photoOptions.add("拍照");
			photoOptions.add("从手机上选择");
		}

		ChoiceDialog.Builder builder = new ChoiceDialog.Builder(
				FBArtificialPaySuccessActivity.this);
		builder.setListener(FBArtificialPaySuccessActivity.this);
		builder.setChoices(photoOptions, true);
		builder.create().show();
	}

	/**
	 * Starts the camera with request code 1 and keeps its output path, or the gallery with code 2;
	 * results arrive in onActivityResult.
	 */
	@Override
	public void onChoose(String title) {
		if (title.equals("拍照")) {
			takePhotoPath = ActivityStack
					.captureImage(1);
		} else if (title.equals("从手机上选择")) {
			ActivityStack
					.pickImage(2);
		}
	}

	/**
	 * Uploads the local photos first, then sends the returned URLs with washId to the
	 * fill-position endpoint; that reply arrives as FBUserFillCarPositionEvent and finishes the
	 * screen.
	 */
	private void uploadCarPics(List<String> list) {
		FBUploadFile.getInstance().uploadFiles(list,
				new FBUploadFile.UploadCallback() {
					@Override
					public void onSuccess(List<String> newPhotoUrls) {
						// An upload that returns no URLs skips the fill request and finishes the
						// screen directly.
						if (newPhotoUrls != null && newPhotoUrls.size() > 0) {
							FBUserFillCarPositionRequestModel request = new FBUserFillCarPositionRequestModel();
							request.setWashId(washId);
							request.setUserSaveCarPics(newPhotoUrls);
							SignedRequest signedRequest = SignedRequest
									.createUserIdSigned(
											ApiUrls.userFillCarPositionUrl,
											request);
							ResponseConfig config = ResponseConfig
									.create(FBArtificialPaySuccessActivity.this,
											false,
											FBBaseResponseModel.class,
											getBaseEvent("FBUserFillCarPositionEvent"));
							NetworkClient.getInstance().sendRequest(signedRequest,
									config);
						}else {
							notifyOrderFinished();
						}
					}
					
					@Override
					public void onFailure() {
						
					}
				},50);
	}
	
	/**
	 * Shows a success toast and leaves to the home page once the server has stored the photo URLs.
	 */
	@Subscribe
	public void returnFillCarPositionHander(FBUserFillCarPositionEvent event) {
		ToastUtils.showToast("保存成功");
		notifyOrderFinished();
	}

	/**
	 * Share type 1 is sent with the order id; the URL itself is the key passed to getBaseEvent, so
	 * the reply falls through to FBServiceShareEvent.
	 */
	private void requestShareInfo() {
		FBPackageShareRequestModel request = new FBPackageShareRequestModel();
		request.setShareType(1);
		request.setWashId(washId);
		SignedRequest signedRequest = SignedRequest.createUserIdSigned(
				ApiUrls.getArtificialShareUrl, request);
		ResponseConfig config = ResponseConfig.create(this, false,
				FBPackageShareResponseModel.class,
				getBaseEvent(ApiUrls.getArtificialShareUrl));
		NetworkClient.getInstance().sendRequest(signedRequest, config);
	}

	@Subscribe
	public void OnDataPacketHander(FBServiceShareEvent event) {
		FBPackageShareResponseModel response = (FBPackageShareResponseModel) event
				.getTarget();
		// A missing model is ignored, so a pending tap keeps shareRequested set until a later
		// reply carries data.
		if (response == null) {
			return;
		}

		shareResponse = response;

		// The flag is cleared before showing, so a repeated reply does not open a second dialog.
		if (shareRequested) {
			shareRequested = false;
			showShareDialog();
		}
	}

	/**
	 * Each chosen target opens the screenshot screen with the cached share data, package name,
	 * amount paid, QR code and the chosen share type.
	 */
	private void showShareDialog() {
		ServiceShareDialog.ServiceShareBuilder builder = new ServiceShareDialog.ServiceShareBuilder(
				FBArtificialPaySuccessActivity.this);
		builder.setListener(new ServiceShareDialog.ServiceShareBuilder.ShareTargetListener() {
			@Override
			public void onShareTarget(int shareType) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("share_news", shareResponse);
				bundle.putString("package_name", packageName);
				bundle.putDouble("package_price", orderUserPay);
				bundle.putString("package_qrcode",
						shareResponse.getPkgsQrcode());
				bundle.putInt("share_type", shareType);
				ActivityStack.startActivity(
						FBPackageShareScreenshotActivity.class, bundle);
			}
		});
		builder.create().show();
	}

	/**
	 * A WeChat share success event triggers the share-points call for this order with type 1.
	 */
	@Subscribe
	public void returnShareSuccessHander(FBWeiChatShareSuccessEvent myEvent) {
		FBCheckInExchangeNetManage.getInstance().sharePoints(washId, 1);
	}

	/**
	 * Maps request keys to response event types: the two known keys give their own events, and any
	 * other key, including empty or null, gives FBServiceShareEvent.
	 */
	@Override
	public FBBaseEvent getBaseEvent(String url) {
		if (!TextUtils.isEmpty(url)
				&& url.equals("FBServiceOrderDetailsEvent")) {
			return new FBServiceOrderDetailsEvent();
		} else if (!TextUtils.isEmpty(url)
				&& url.equals("FBUserFillCarPositionEvent")) {
			return new FBUserFillCarPositionEvent();
		}
		return new FBServiceShareEvent();
	}

	/**
	 * Asks for camera, external storage read and write, and settings-write permissions in one
	 * request with code 101.
	 */
	protected void requestCameraPermissions() {
		PermissionRequest.from(this).withRequestCode(PERMISSION_REQUEST_CODE)
				.withPermissions(Manifest.permission.CAMERA, // 调用摄像头权限
						Manifest.permission.READ_EXTERNAL_STORAGE, // 读取sd的权限
						Manifest.permission.WRITE_EXTERNAL_STORAGE, // 写入sd的权限
						Manifest.permission.WRITE_SETTINGS // 修改系统设置的权限
				).request();
	}
}
