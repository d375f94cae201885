/*
 * Form for creating a group quota or editing an existing one, with a group name, an amount and an
 * allocation type of 1 or 2. A FBGroupRespsResponseModel passed as group_resps switches to edit
 * mode, which prefills the form and adds the group id on save. Save checks that name and amount
 * are filled, then sends the model to the create or the update URL, and either reply arrives as
 * FBCreateGroupQuotaEvent. The handler posts FBUpdateLimitEvent; then edit mode returns the name
 * and type as a result, while create mode just goes back.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.FBEditText;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.enterprise.event.FBCreateGroupQuotaEvent;
import com.garvaria.module.enterprise.event.FBUpdateLimitEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.enterprise.FBCreateGroupQuotaResponseModel;
import com.garvaria.network.netdata.enterprise.FBGroupRespsResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.utils.AndroidUtils;
import com.utils.NumberUtils;
import com.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 创建组配额 / 修改组配额
 */
public class FBCreateGroupQuotaActivity extends FBBaseActivity implements BaseEventProvider{

	/**
	 * These views are assigned by FBCreateGroupQuotaActivity_ViewBinding.
	 */
	@BindView(R.id.create_group_quota_activity_edittext)
	protected EditText editText = null;
	@BindView(R.id.create_group_quota_activity_edittext_1)
        protected FBEditText edittext_1 = null;
	@BindView(R.id.create_group_quota_activity_type_textview)
	protected TextView type_textview = null;
	/**
	 * imageView_1 and imageView_2 show the selection mark for type 1 and type 2.
	 */
	@BindView(R.id.create_group_quota_activity_imageview_1)
	protected ImageView imageView_1 = null;
	@BindView(R.id.create_group_quota_activity_imageview_2)
	protected ImageView imageView_2 = null;
	/**
	 * Arrow turned to 180 degrees while the type list linearLayout is open and back to 0 when it
	 * is closed.
	 */
	@BindView(R.id.create_group_quota_activity_type_imageview)
	protected ImageView type_imageview = null;
	@BindView(R.id.create_group_quota_activity_linearlayout)
	protected LinearLayout linearLayout = null;

	/**
	 * Sent as the group type on save; changed only by the two type rows and by the edit-mode
	 * prefill.
	 */
	private int allocationType = 1;//1:合计; 2:人均
	/**
	 * Group being edited, or null in create mode; it decides the title, the prefill, update versus
	 * create and how the reply is handled.
	 */
	private FBGroupRespsResponseModel groupResp = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The presence of group_resps selects edit mode. It is read before super.onCreate, and
		// initViews relies on it to choose the title and prefill the form.
		Bundle arguments = getParamsBundle();
		if(arguments != null && arguments.containsKey("group_resps")){
			groupResp = (FBGroupRespsResponseModel) arguments.getSerializable("group_resps");
		}
		
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {

		// Unlike the other arguments, titleName from the caller is passed through.
		super.initViews(groupResp == null ? "创建配额" : "修改配额", true, "create_group_quota_activity", titleName);
		
		if(groupResp != null){
			editText.setText("" + groupResp.getGroupName());
			// A whole quota is shown without decimals, e.g. 100 rather than 100.0; a fractional
			// quota is shown in full so saving without editing keeps it.
			double QuotaVal =  groupResp.getQuotaVal();
			edittext_1.setText(QuotaVal == (long)QuotaVal ? "" + (long)QuotaVal : "" + groupResp.getQuotaVal());
			// The stored type is taken as it is; the text shows 合计 only for 1 and 人均 for any other
			// value.
			allocationType = groupResp.getGroupType();
			type_textview.setText(allocationType == 1 ? "合计" : "人均");
			imageView_1.setVisibility(allocationType == 1 ? View.VISIBLE : View.GONE);
			imageView_2.setVisibility(allocationType == 2 ? View.VISIBLE : View.GONE);
		} else {
			// Create mode starts with type 1 marked, matching the field's default of 1.
			imageView_1.setVisibility(View.VISIBLE);
			imageView_2.setVisibility(View.GONE);
		}
	}

	@Override
	protected void refreshData() {
		
		super.refreshData();

	}

	@OnClick({
	R.id.create_group_quota_activity_linearlayout_1,R.id.create_group_quota_activity_linearlayout_2,
	R.id.create_group_quota_activity_save_button,R.id.create_group_quota_activity_cancel_button,
	R.id.create_group_quota_activity_allocation_linearlayout})
	@Override
	public void onClick(View view) {
		
		super.onClick(view);
		int id = view.getId();
		// The two type rows set allocationType and move the mark; the type list stays open.
		if (id == R.id.create_group_quota_activity_linearlayout_1) {
			imageView_1.setVisibility(View.VISIBLE);
			imageView_2.setVisibility(View.GONE);
			allocationType = 1;
			type_textview.setText("合计");
		} else if (id == R.id.create_group_quota_activity_linearlayout_2) {
			imageView_1.setVisibility(View.GONE);
			imageView_2.setVisibility(View.VISIBLE);
			type_textview.setText("人均");
			allocationType = 2;
		} else if (id == R.id.create_group_quota_activity_save_button) {
			
			// The name is checked as typed, so a name of only spaces passes, while the amount is
			// trimmed before its check.
			String GroupNameVal = editText.getText().toString();
			if (TextUtils.isEmpty(GroupNameVal)) {
				ToastUtils.showToast("请输入组名称");
				return;
			}
			String QuotaValStr = edittext_1.getEditableText().toString().trim();
			if (TextUtils.isEmpty(QuotaValStr)) {
				ToastUtils.showToast("请输入配额金额");
				return;
			}
			
			// The trimmed text is parsed by NumberUtils and sent as is.
			double QuotaVal = NumberUtils.parseDouble(QuotaValStr);
			FBCreateGroupQuotaResponseModel quotaResponseModel = new FBCreateGroupQuotaResponseModel();
			quotaResponseModel.setGroupName(GroupNameVal);
			quotaResponseModel.setGroupType(allocationType);
			quotaResponseModel.setQuotaVal(QuotaVal);
			// Edit mode adds the group id and uses the update URL; otherwise the model goes to the
			// create URL without an id.
			if (groupResp != null){
				quotaResponseModel.setGroupId(groupResp.getGroupId());
				updateGroupQuota(quotaResponseModel);
			}else
				createGroupQuota(quotaResponseModel);
			
			// The limit-update event is posted once the server reply arrives.
			
		} else if (id == R.id.create_group_quota_activity_cancel_button) {
			// Cancel leaves without sending anything.
			goBack();
		} else if (id == R.id.create_group_quota_activity_allocation_linearlayout) {
			// Toggles the type list and turns the arrow to match.
			if (linearLayout.getVisibility() == View.VISIBLE) {
				linearLayout.setVisibility(View.GONE);
				AndroidUtils.setViewRotation(type_imageview, 0);
			} else {
				linearLayout.setVisibility(View.VISIBLE);
				AndroidUtils.setViewRotation(type_imageview, 180);
			}
		}
	}
	
	//创建组配额
	private void createGroupQuota(FBCreateGroupQuotaResponseModel quotaResponseModel){
		
		// Create and update both parse the reply as FBBaseResponseModel and differ only in their
		// URL.
		ResponseConfig config = ResponseConfig.create(this, true, FBBaseResponseModel.class, createQuotaEvent());
		NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.createEnterpriseGroupUrl, quotaResponseModel),
				config);
	}

	//修改组配额
	private void updateGroupQuota(FBCreateGroupQuotaResponseModel quotaResponseModel){

		ResponseConfig config = ResponseConfig.create(this, true, FBBaseResponseModel.class, createQuotaEvent());
		NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.enterpriseGroupQuotaUrl, quotaResponseModel),
				config);

	}

	@Subscribe
	public void returnCreateGroupQuotaHander(FBCreateGroupQuotaEvent event) {
		// FBUpdateLimitEvent goes out before this screen closes, for other subscribers.
		EventBusHelper.post(new FBUpdateLimitEvent());
		if(groupResp != null){
			ToastUtils.showToast("修改成功");
			Bundle bundle = new Bundle();
			// The result carries the name and type as shown in the form now; the amount is not
			// included.
			bundle.putString("group_name",editText.getText().toString());
			bundle.putInt("group_type",allocationType);
			ActivityStack.finishWithResult(bundle);
		}else{
			ToastUtils.showToast("创建成功");
			// Create mode goes back without a result.
			goBack();
		}
	}
	
	/**
	 * Create and update both reply with this event, which returnCreateGroupQuotaHander handles.
	 */
	public FBBaseEvent createQuotaEvent(){
		return new FBCreateGroupQuotaEvent();
	};

	/**
	 * No event is offered through this interface; the save requests use createQuotaEvent.
	 */
	@Override
	public FBBaseEvent getBaseEvent(String action) {
		return null;
	}
}
