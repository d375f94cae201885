/*
 * Collects free-text feedback and sends it with a city ID. submitSuggestion rejects blank text,
 * takes the city ID from the saved city choice or else the current location, and sends the request
 * with an FBUserEvaluationEvent as the reply carrier. returnEvaluationHander then shows a
 * thank-you dialog, and any answer to it closes the screen. getBaseEvent supplies no events here;
 * the reply event comes from createEvaluationEvent instead.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garteTix.FBLatLng;
import com.garteTix.LocationHelper;
import com.evvania.CityDataManager;
import com.garvaria.base.dialog.HtmlPromptDialog;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.mine.event.FBUserEvaluationEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.evaluate.FBUserSuggestRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;
import com.utils.PreferenceUtils;
import com.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：用户建议
 */

public class FBUserSuggestActivity extends FBBaseActivity implements BaseEventProvider {
    @BindView(R.id.user_suggest_activity_edittext)protected EditText edittext;

    @Override protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName){
        super.initViews("我有话说", true, "user_suggest_activity", titleName);
    }

    @Override @OnClick({R.id.user_suggest_activity_cancel_button, R.id.user_suggest_activity_define_button}) public void onClick(View v){
        super.onClick(v);

        switch (v.getId()){
            case R.id.user_suggest_activity_cancel_button:  this.goBack(); break;
            case R.id.user_suggest_activity_define_button:  this.submitSuggestion(); break;
            default: break;
        }
    }

    /**
     * 提交意见
     */
    private void submitSuggestion(){
        // The trimmed copy decides whether the input counts as empty, so "   " becomes "" and
        // shows the toast instead of sending.
        String edtStr = edittext.getText().toString().trim();
        if(TextUtils.isEmpty(edtStr)) { ToastUtils.showToast("请填写您的评价和建议吧"); return; }

        //城市ID，优先取选择城市，未选择时取定位城市
        int citiId = 200;
        // The city ID starts at 200 and keeps that value only when no city name is saved and the
        // location lookup returns null. A saved name is mapped through CityDataManager; otherwise
        // the location's cityID is used.
        String selectedCity = PreferenceUtils.getString("city_choice_name");
        if (TextUtils.isEmpty(selectedCity)){
            FBLatLng fbLatLng = LocationHelper.getInstance().getLocation();
            if(fbLatLng != null){
                citiId = fbLatLng.cityID;
            }
        }else{
            citiId = CityDataManager.getInstance().getCityIdByName(selectedCity);
        }

        FBUserSuggestRequestModel requestModel = new FBUserSuggestRequestModel();
        requestModel.setSuggestCont(edittext.getText().toString());
        requestModel.setCityId(citiId);
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.suggestAddUrl, requestModel);
        // FBUserEvaluationEvent is the parameter type of returnEvaluationHander, which handles
        // this reply.
        ResponseConfig responseConfig = ResponseConfig.create(this, FBBaseResponseModel.class, this.createEvaluationEvent());
        NetworkClient.getInstance().sendRequest(request, responseConfig);
    }
    @Subscribe public void returnEvaluationHander(FBUserEvaluationEvent event){
        // Any FBUserEvaluationEvent received here opens the dialog, and the event's target is not
        // read.
        HtmlPromptDialog.HtmlPromptBuilder promptBuilder = new HtmlPromptDialog.HtmlPromptBuilder(this);
        promptBuilder.setTitle("温馨提示");
        promptBuilder.setMessage("谢谢您宝贵的意见，我们会认真对待");
        promptBuilder.setConfirmText("知道了");
        promptBuilder.setListener(new HtmlPromptDialog.HtmlPromptBuilder.HtmlPromptResultListener() {
            // Every dialog result leads back, since confirmed is not checked.
            @Override public void onResult(Boolean confirmed) {
                FBUserSuggestActivity.this.goBack();
            }
        });
        promptBuilder.create().show();
    }

    /**
     * Returns null for every request name.
     */
    @Override public FBBaseEvent getBaseEvent(String requestName) { return null; }
    public FBBaseEvent createEvaluationEvent(){ return new FBUserEvaluationEvent(); }
}
