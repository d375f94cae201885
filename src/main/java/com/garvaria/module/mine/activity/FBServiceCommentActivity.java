/*
 * Shows a rating screen for one order's service. It reads the order ID and service type from the
 * launch bundle, requests the rateable items for that type, and submits the user's choices
 * together with free text. Both requests go through NetworkClient with a ResponseConfig that
 * carries an event object, and the replies are read in the @Subscribe handlers whose parameter
 * types match those events. The adapter holds the per-item state: onClick updates it and
 * submitEvaluation reads it back. After a successful submit a dialog opens, and answering it hands
 * the order ID back through ActivityStack and leaves the page.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.base.dialog.HtmlPromptDialog;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.list.FBNoScrollListView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.mine.adapter.ServiceCommentAdapter;
import com.garvaria.module.mine.event.FBServiceDeployEvent;
import com.garvaria.module.mine.event.FBUserEvaluationEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.evaluate.FBServiceDeployRequestModel;
import com.garvaria.network.netdata.evaluate.FBServiceDeployResponseModel;
import com.garvaria.network.netdata.evaluate.FBUserEvaluationRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;
import com.utils.NumberUtils;
import com.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：服务评价页面
 */

public class FBServiceCommentActivity  extends FBBaseActivity implements BaseEventProvider{
    @BindView(R.id.service_comment_activity_scrolldisabledlistview)protected FBNoScrollListView disabledListView;
    @BindView(R.id.service_comment_activity_edittext)protected EditText edittext;

    /**
     * Stays empty when the launch bundle has no orderId key, and is then sent as-is in the
     * evaluation request.
     */
    private String orderId = "";    //订单ID
    /**
     * Defaults to 1 when the bundle lacks a sertype key; it is sent with both the item request and
     * the submission.
     */
    private int serType = 1;        //服务类型
    private ServiceCommentAdapter commentAdapter = null;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Parameters are read before super.onCreate, so orderId and serType already hold their
        // final values while the base class's onCreate runs.
        Bundle bundle = getParamsBundle();
        if (bundle != null){
            if (bundle.containsKey("orderId")) {
                this.orderId = bundle.getString("orderId");
            }
            if (bundle.containsKey("sertype")) {
                this.serType = bundle.getInt( "sertype");
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName){
        super.initViews("服务评价", true, "service_comment_activity", titleName);

        // The adapter is created here, before any reply can arrive, because
        // returnServiceDeployHander and onClick use it without a null check.
        this.commentAdapter = new ServiceCommentAdapter(this, this);
        this.disabledListView.setAdapter(this.commentAdapter);
    }

    @Override protected void refreshData(){
        super.refreshData();

        // Each refresh requests the rateable items for serType again, and the reply replaces the
        // adapter's list.
        this.requestServiceDeploy();
    }

    @Override @OnClick({R.id.service_comment_activity_define_button, R.id.service_comment_activity_cancel_button}) public void onClick(View v){
        super.onClick(v);

        switch (v.getId()){
            case R.id.service_comment_activity_define_button:
                this.submitEvaluation();
                break;
            case R.id.service_comment_activity_cancel_button:
                this.goBack();
                break;
            // These two ids are not in the @OnClick list, so they reach this method only when
            // another component passes such views here; the view's tag is parsed as a service ID,
            // and that item's status is set to 1 or 2.
            case R.id.service_comment_item_evaluate_layout_1:{
                int serviceId = NumberUtils.parseInt(v.getTag() + "");
                this.commentAdapter.updateStatusById(serviceId, 1);
            } break;
            case R.id.service_comment_item_evaluate_layout_2:{
                int serviceId = NumberUtils.parseInt(v.getTag() + "");
                this.commentAdapter.updateStatusById(serviceId, 2);
            }   break;
        }
    }

    /**
     * 请求服务评价数据
     */
    private void requestServiceDeploy(){
        FBServiceDeployRequestModel requestModel = new FBServiceDeployRequestModel();
        requestModel.setSerType(serType);
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.evaluateConfigConstantUrl, requestModel);
        // The FBServiceDeployEvent given here matches the parameter type of
        // returnServiceDeployHander, which reads the reply model from the event's target.
        ResponseConfig responseConfig = ResponseConfig.create(this, FBServiceDeployResponseModel.class, this.createDeployEvent());
        NetworkClient.getInstance().sendRequest(request, responseConfig);
    }
    @Subscribe public void returnServiceDeployHander(FBServiceDeployEvent event){
        FBServiceDeployResponseModel responseModel = (FBServiceDeployResponseModel) event.getTarget();
        // A null target leaves the adapter's current items untouched.
        if (responseModel == null){  return; }

        this.commentAdapter.setServiceDeploys(responseModel.getResult());
    }

    /**
     * 提交评价信息
     */
    private void submitEvaluation(){
        List<Object> objects = commentAdapter.buildRemindConfigs();
        String edtStr = edittext.getText().toString().trim();
        // Submission is refused only when both are empty: no item list or an empty one, and blank
        // text. Either one alone is enough, so zero rated items with the text "ok" still submits.
        if ((objects == null || objects.size() <= 0) && TextUtils.isEmpty(edtStr)) { ToastUtils.showToast("请填写您的评价和建议吧"); return;}

        FBUserEvaluationRequestModel requestModel = new FBUserEvaluationRequestModel();
        requestModel.setOrderId(orderId);
        requestModel.setSerType(serType);
        requestModel.setObjList(objects);
        requestModel.setEvaluateCont(edtStr);
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.evaluateAddUrl, requestModel);
        // The event comes from getBaseEvent by name, and that name is the only one it maps to an
        // event (a new FBUserEvaluationEvent).
        ResponseConfig responseConfig = ResponseConfig.create(this, FBServiceDeployResponseModel.class, this.getBaseEvent("FBUserEvaluationEvent"));
        NetworkClient.getInstance().sendRequest(request, responseConfig);
    }
    @Subscribe public void returnEvaluationHander(FBUserEvaluationEvent event){
        // Without a reply model no dialog is shown and the screen stays open.
        if (event.getTarget() == null){  return; }
        HtmlPromptDialog.HtmlPromptBuilder promptBuilder = new HtmlPromptDialog.HtmlPromptBuilder(this);
        promptBuilder.setTitle("温馨提示");
        promptBuilder.setMessage("谢谢您宝贵的意见，我们会认真对待");
        promptBuilder.setConfirmText("知道了");
        promptBuilder.setListener(new HtmlPromptDialog.HtmlPromptBuilder.HtmlPromptResultListener() {
            @Override public void onResult(Boolean confirmed) {
                // Runs for any dialog result, since confirmed is not checked: it returns the order
                // ID through ActivityStack.finishWithResult and then leaves the page.
                Bundle bundle = new Bundle();
                bundle.putString( "orderId", FBServiceCommentActivity.this.orderId);
                ActivityStack.finishWithResult(bundle);
                FBServiceCommentActivity.this.goBack();
            }
        });
        promptBuilder.create().show();
    }

    @Override public FBBaseEvent getBaseEvent(String requestName) {
        FBBaseEvent baseEvent = null;
        // Every other requestName yields null, and a null requestName throws because equals is
        // called on it.
        if(requestName.equals("FBUserEvaluationEvent")){
            baseEvent = new FBUserEvaluationEvent();
        }
        return baseEvent;
    }
    /**
     * Kept apart from getBaseEvent, which has no case for the item-list event.
     */
    public FBBaseEvent createDeployEvent(){ return new FBServiceDeployEvent(); }
}
