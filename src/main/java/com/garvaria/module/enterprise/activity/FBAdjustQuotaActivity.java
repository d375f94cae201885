/*
 * Lets a manager change one employee's monthly quota, either by taking the quota of a chosen group
 * or by entering an amount directly. onCreate fills the user id, employee details and group list
 * from the launch extras, and initViews draws the starting choice from them. The two option rows
 * and the edit text switch operationType, and save sends the matching request. The response event
 * closes the page, and goBack posts FBUpdateLimitEvent on every close.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.base.FBEditText;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.enterprise.department.GroupSelectDialog;
import com.garvaria.module.enterprise.event.FBAdjustQuotaEvent;
import com.garvaria.module.enterprise.event.FBUpdateLimitEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.enterprise.FBAdjustQuotaRequestModel;
import com.garvaria.network.netdata.enterprise.FBEmployeeDetailsResponseModel;
import com.garvaria.network.netdata.enterprise.FBGroupRespsResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.utils.NumberUtils;
import com.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FBAdjustQuotaActivity extends FBBaseActivity implements BaseEventProvider {

    /**
     * These four views are filled by FBAdjustQuotaActivity_ViewBinding, which writes the
     * package-private fields directly; they are null before binding and again after unbind.
     */
    @BindView(R.id.adjust_quota_activity_branch_textview)
    TextView branch_textview = null;
    @BindView(R.id.adjust_quota_activity_imageview)
    ImageView imageview = null;
    @BindView(R.id.adjust_quota_activity_default_imageview)
    ImageView default_imageview = null;
    @BindView(R.id.adjust_quota_activity_edittext)
    FBEditText editText = null;

    /**
     * Employee whose quota is changed; stays 0 when the extras carry no user_id, and is sent
     * unchanged in every request.
     */
    private int userId = 0;
    /**
     * Group id sent when option 1 is saved; starts as the employee's own group and is replaced by
     * the group picked in the dialog.
     */
    private int groupId = 0;

    /**
     * Read by the selection dialog and by the option-2 label lookup in initViews.
     */
    private List<FBGroupRespsResponseModel> groupList = null;
    private FBEmployeeDetailsResponseModel employeeDetails = null;
    // 1: quota taken from the selected group, 2: individually entered amount
    private int operationType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews reads operationType, groupId, employeeDetails and groupList, so they are filled
        // from the extras here, before super.onCreate runs.
        Bundle extra = getParamsBundle();
        if(extra != null) {
            if(extra.containsKey("user_id")) {
                userId = extra.getInt("user_id");
            }
            if(extra.containsKey("employee_details")) {
                employeeDetails = (FBEmployeeDetailsResponseModel)extra.getSerializable("employee_details");
                // The employee's saved option decides which row starts selected.
                operationType = employeeDetails.getDefOpe();
                groupId = employeeDetails.getGroupId();
            }
            if(extra.containsKey("group_resps_arraylists")) {
                groupList = (List<FBGroupRespsResponseModel>) extra.getSerializable("group_resps_arraylists");
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        super.initViews("调整配额", true, "adjust_quota_activity", titleName);
        // Option 1 labels the row with the group name and quota taken from the employee details.
        if(operationType == 1) {
            default_imageview.setImageResource(FestivalUtils.getMipmapId("click_sel"));
            imageview.setImageResource(R.mipmap.click_nor);
            branch_textview.setText(employeeDetails.getGroupName() + "（¥" + NumberUtils.formatTwoDecimals(employeeDetails.getQuotaVal()) + "/月）");
        } else {
            // Option 2 looks up the employee's group in groupList to build the label; if no id
            // matches, the label keeps its layout text.
            for (FBGroupRespsResponseModel model : groupList) {
                if(model.getGroupId() == groupId) {
                    branch_textview.setText(model.getGroupName() + "（¥" + NumberUtils.formatTwoDecimals(model.getQuotaVal()) + "/月）");
                    break;
                }
            }
            default_imageview.setImageResource(R.mipmap.click_nor);
            imageview.setImageResource(FestivalUtils.getMipmapId("click_sel"));
            // The cast drops the fraction, so a quota of 199.99 prefills the edit text as 199.
            int quota = (int)employeeDetails.getQuotaVal();
            editText.setText(quota + "");
        }
        // Focusing the edit text selects option 2; losing focus changes nothing, so option 2 stays
        // until the first row is tapped.
        editText.setOnFocusAcquisitionListener(new FBEditText.OnFocusAcquisitionListener() {
            @Override
            public void onFocusAcquisition(View view, boolean focused) {
                if(focused) {
                    imageview.setImageResource(FestivalUtils.getMipmapId("click_sel"));
                    default_imageview.setImageResource(R.mipmap.click_nor);
                    operationType = 2;
                }
            }
        });
    }

    @Override
    @OnClick({R.id.adjust_quota_activity_linearlayout_1, R.id.adjust_quota_activity_linearlayout_2, R.id.adjust_quota_activity_save_button})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.adjust_quota_activity_linearlayout_1:
                default_imageview.setImageResource(FestivalUtils.getMipmapId("click_sel"));
                imageview.setImageResource(R.mipmap.click_nor);
                // Moving focus to the row takes it off the edit text, so a later tap on the edit
                // text fires the focus listener again and switches back to option 2.
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                v.requestFocus();
                editText.clearFocus();
                operationType = 1;
                // The dialog opens with the current groupId; a choice replaces groupId and the row
                // label.
                GroupSelectDialog.Builder builder = new GroupSelectDialog.Builder(this, groupId, groupList);
                builder.setListener(new GroupSelectDialog.Builder.SelectionListener() {
                    @Override
                    public void onDepartmentSelected(FBGroupRespsResponseModel model) {
                        groupId = model.getGroupId();
                        branch_textview.setText(model.getGroupName() + "（" + NumberUtils.formatTwoDecimals(model.getQuotaVal()) + "配额）");
                    }

                });
                GroupSelectDialog dialog = builder.create();
                dialog.show();
                break;
            case R.id.adjust_quota_activity_linearlayout_2:
                default_imageview.setImageResource(R.mipmap.click_nor);
                imageview.setImageResource(FestivalUtils.getMipmapId("click_sel"));
                operationType = 2;
                break;
            case R.id.adjust_quota_activity_save_button:
                // Option 2 sends group 0 with the typed amount, e.g. " 300 " is trimmed to "300"
                // and sent as quotaVal 300.0; option 1 sends the chosen group id with amount 0.
                if(operationType == 2) {
                    String value = editText.getText().toString().trim();
                    if(TextUtils.isEmpty(value)) {
                        ToastUtils.showToast("请输入金额");
                        return;
                    }
                    submitQuota(0, NumberUtils.parseDouble(value));
                } else {
                    submitQuota(groupId, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request for userId and sends it signed with the user id; the response is tied to
     * a new FBAdjustQuotaEvent, which returnAdjustQuotaHander receives.
     */
    private void submitQuota(int group, double price) {
        FBAdjustQuotaRequestModel requestModel = new FBAdjustQuotaRequestModel();
        requestModel.setGroupId(group);
        requestModel.setQuotaVal(price);
        requestModel.setUserId(userId);
        NetworkClient.getInstance().send(SignedRequest.createUserIdSigned(ApiUrls.enterpriseUpdateQuotaUrl,requestModel), ResponseConfig.create(this, false, FBBaseResponseModel.class, getQuotaEvent()));
    }

    @Subscribe
    public void returnAdjustQuotaHander(FBAdjustQuotaEvent event) {
        goBack();
    }

    /**
     * Every close through goBack tells listeners to refresh limits before the page finishes.
     */
    @Override
    protected void goBack() {
        EventBusHelper.post(new FBUpdateLimitEvent());
        super.goBack();
    }

    /**
     * A fresh event per request, used as the response event of submitQuota.
     */
    public FBBaseEvent getQuotaEvent() {
        return new FBAdjustQuotaEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String moduleType) {
        return null;
    }
}
