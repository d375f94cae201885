package com.garvaria.activitys.scan.fragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvaria.activitys.scan.event.FBPreferentialEvent;
import com.garvaria.base.FBEditText;
import com.garvaria.baseclass.FBBaseFragment;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.network.NetworkManager;
import com.garvaria.network.netdata.scan.FBPreferentialRequestModel;
import com.garvaria.network.netdata.scan.FBPreferentialResponseModel;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.ResponseHandler;
import com.garvaria.utils.AppContext;
import com.garvaria.utils.ToastUtils;
import com.squareup.otto.Subscribe;

/*****************************************
 *Class Description: 优惠码Fragment
 */
public class FBPreferentialFragment extends FBBaseFragment implements FBEditText.TextChangeListener,BaseEventProvider {

    public interface PreferentialListener {
        void onPromValueChanged(float promValue);
    }

    private FBEditText codeInput = null;    //优惠码输入框
    private long packId = 0;            //套餐Id
    private String machineId = "";      //机器id
    private String lastCode = "";
    private float promValue = 0.0f;
    private PreferentialListener listener = null;

    /*****************************************
     *Description: 检测优惠码
     *@param:      planCode 优惠码
     */
    private void requestCheckCode(String planCode) {
        FBPreferentialRequestModel checkCodeModel = new FBPreferentialRequestModel();
        checkCodeModel.setPackID(packId);
        checkCodeModel.setPromocode(planCode);
        checkCodeModel.setMachineID(machineId);
        RequestFactory checkCodeRequest = RequestFactory.createRequest("http://app.service.example:9090/appServer/v1/api/promocode/checkcode", checkCodeModel);
        ResponseHandler responseCode = ResponseHandler.create(FBPreferentialFragment.this, FBPreferentialResponseModel.class, getBaseEvent());
        NetworkManager.getInstance().execute(checkCodeRequest, responseCode);
    }

    public void resetCode() {
        lastCode = "";
        promValue = 0.0f;
        codeInput.setText("");
    }

    public void setListener(PreferentialListener promlistener) {
        listener = promlistener;
    }

    @Override
    public void onTextChanged(FBEditText editText) {
        String code = codeInput.getText().toString().trim();
        if (code.length() >= 7 && lastCode.equals(code) == false) {
            requestCheckCode(code);
            lastCode = code;
        }
    }

    public String getCode() {
        return codeInput.getText().toString().trim();
    }

    public float getPromValue() {
        return promValue;
    }

    @Override
    public FBBaseEvent getBaseEvent() {
        return new FBPreferentialEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String eventListener) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = null;
        if (inflater != null) {
            context= inflater.getContext();
            Bundle bundle = getArguments();
            if (bundle != null && bundle.containsKey("pack_id")) {
                packId = bundle.getLong("pack_id");
            }
            if (bundle != null && bundle.containsKey("machineId")) {
                machineId = bundle.getString("machineId");
            }
            rootView = inflater.inflate(R.layout.preferential_fragment, null);
            codeInput = (FBEditText)rootView.findViewById(R.id.id_preferential_fragment_edittext);
            codeInput.setOnChangeCallBack(this);
            int margin = (int)context.getResources().getDimension(R.dimen.ratio_96px);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppContext.getScreenHeight() - margin));
        }
        return rootView;
    }

    /*****************************************
     *Description: 检测优惠码接口
     *@param:      FBPreferentialEvent
     */
    @Subscribe
    public void returnWeatherHander(FBPreferentialEvent event) {
        FBPreferentialResponseModel responseModel = (FBPreferentialResponseModel) event.getTarget();
        if (responseModel != null) {
            promValue = responseModel.getPromValue();
            ToastUtils.show(getActivity(), R.string.marked_words149);
            if (listener != null) {
                listener.onPromValueChanged(promValue);
            }
        }
    }
}
