/*
 * Shows the enterprise's join applications and lets a manager approve or reject them. refreshData
 * requests the list, and the response, delivered as FBApplicationRecordEvent, is flattened into
 * one list of records plus a header string for the adapter, or the no-data view when both lists
 * are empty. The agree and refuse buttons carry their record in the view tag and ask for
 * confirmation before sending the review. The review result posts FBUpdateLimitEvent and reloads
 * the list.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.view.View;

import butterknife.BindView;

import com.garvaria.base.dialog.HtmlPromptDialog;
import com.garvaria.base.list.FBOrdinaryListLayout;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.enterprise.adapter.ApplicationRecordAdapter;
import com.garvaria.module.enterprise.event.FBApplicationRecordEvent;
import com.garvaria.module.enterprise.event.FBSubmitReviewEvent;
import com.garvaria.module.enterprise.event.FBUpdateLimitEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.enterprise.FBApplicationRecordDataInfo;
import com.garvaria.network.netdata.enterprise.FBApplicationRecordResponseModel;
import com.garvaria.network.netdata.enterprise.FBSubmitReviewRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FBApplicationRecordActivity extends FBBaseActivity implements BaseEventProvider {

    @BindView(R.id.application_record_activity_listview)
    FBOrdinaryListLayout listview = null;
    /**
     * Created in initViews with this activity for both arguments; its items mix records and a
     * String header.
     */
    ApplicationRecordAdapter adapter = null;

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // Sets the title, back button and layout, then configures the list's divider and its
        // empty-state layout and text.
        super.initViews("申请记录", true, "application_record_activity", titleName);
        adapter = new ApplicationRecordAdapter(this, this);
        listview.setAdapter(adapter);
        listview.setDivider(R.drawable.dividers_style_1_00ffffff);
        listview.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
        listview.setNoDataText("暂无申请记录");
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        loadRecords();
    }

    private void loadRecords() {
        // Sends no request body, only the user-id signature; the response arrives as a new
        // FBApplicationRecordEvent.
        NetworkClient.getInstance().send(SignedRequest.createUserIdSigned(ApiUrls.enterpriseApplicationListUrl, null), ResponseConfig.create(this, false, FBApplicationRecordResponseModel.class, getRecordEvent()));
    }

    @Subscribe
    public void returnRequestDataHander(FBApplicationRecordEvent event) {
        FBApplicationRecordResponseModel model = (FBApplicationRecordResponseModel)event.getTarget();
        // With no model nothing changes, so the previous list or empty state stays on screen.
        if(model == null) {
            return;
        }
        List<FBApplicationRecordDataInfo> curList = model.getCuurLists();
        List<FBApplicationRecordDataInfo> otherList = model.getOtherLists();
        // Example: 2 current and 3 older records give 6 items, the two records, the header string,
        // then three records; only current records give no header; none at all show the no-data
        // view.
        if((curList != null && curList.size() > 0) || (otherList != null && otherList.size() > 0)) {
            List<Object> items = new ArrayList<>();
            if(curList != null) {
                items.addAll(curList);
            }
            // older applications follow a section header
            if(otherList != null && otherList.size() > 0) {
                items.add("三天前");
                items.addAll(otherList);
            }
            adapter.setItems(items);
        } else {
            listview.showNoData();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.application_record_item_agree_button:
                // The tag holds the record of the tapped row; without one the tap is ignored.
                final FBApplicationRecordDataInfo agreeInfo = (FBApplicationRecordDataInfo) v.getTag();
                if (agreeInfo == null) return;
                HtmlPromptDialog.HtmlPromptBuilder agreeBuilder = new HtmlPromptDialog.HtmlPromptBuilder(this);
                agreeBuilder.setTitle("提示");
                agreeBuilder.setMessage("您确定同意"+agreeInfo.getUserName()+"加入企业的申请?");
                agreeBuilder.setCancelText("确定");
                agreeBuilder.setConfirmText("取消");
                agreeBuilder.setListener(new HtmlPromptDialog.HtmlPromptBuilder.HtmlPromptResultListener() {
                    @Override
                    public void onResult(Boolean confirm) {
                        // Only a confirmed dialog sends the approval, status 2.
                        if (confirm) {
                            submitReview(agreeInfo.getApplicationId(), 2);
                        }
                    }
                });
                agreeBuilder.create().show();
                break;
            case R.id.application_record_item_refuse_button:
                final FBApplicationRecordDataInfo refuseInfo = (FBApplicationRecordDataInfo) v.getTag();
                if (refuseInfo == null) return;
                HtmlPromptDialog.HtmlPromptBuilder refuseBuilder = new HtmlPromptDialog.HtmlPromptBuilder(this);
                refuseBuilder.setTitle("提示");
                refuseBuilder.setMessage("您确定拒绝"+refuseInfo.getUserName()+"加入企业的申请?");
                refuseBuilder.setCancelText("确定");
                refuseBuilder.setConfirmText("取消");
                refuseBuilder.setListener(new HtmlPromptDialog.HtmlPromptBuilder.HtmlPromptResultListener() {
                    @Override
                    public void onResult(Boolean confirm) {
                        // Only a confirmed dialog sends the rejection, status 3.
                        if (confirm) {
                            submitReview(refuseInfo.getApplicationId(), 3);
                        }
                    }
                });
                refuseBuilder.create().show();
                break;
        }
    }

    // status 2 approves the application, 3 rejects it
    private void submitReview(int applicationId, int status) {
        FBSubmitReviewRequestModel requestModel = new FBSubmitReviewRequestModel();
        requestModel.setApplicationId(applicationId);
        requestModel.setApplicationStatus(status);
        // getBaseEvent supplies a FBSubmitReviewEvent, which returnSubmitReviewHander receives
        // when the review is answered.
        NetworkClient.getInstance().send(SignedRequest.createUserIdSigned(ApiUrls.enterpriseApplicationAuditorUrl, requestModel), ResponseConfig.create(this, false, FBBaseResponseModel.class, getBaseEvent("")));
    }

    @Subscribe
    public void returnSubmitReviewHander(FBSubmitReviewEvent event) {
        EventBusHelper.post(new FBUpdateLimitEvent());
        loadRecords();
    }

    @Override
    public FBBaseEvent getBaseEvent(String moduleType) {
        return new FBSubmitReviewEvent();
    }

    /**
     * A fresh event for each list request, tying the response of loadRecords to
     * returnRequestDataHander.
     */
    public FBBaseEvent getRecordEvent() {
        return new FBApplicationRecordEvent();
    }

}
