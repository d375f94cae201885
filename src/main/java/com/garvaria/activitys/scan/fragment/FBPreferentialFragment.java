/*
 * Holds a promo-code input that is checked with the server as the user types, and tracks the
 * discount the code grants. Each text change reaches onChange, which compares the trimmed code
 * with lastCode, resets any earlier discount and sends a check request once the code is long
 * enough. The reply comes back as an FBPreferentialEvent to returnWeatherHander, which stores the
 * value. Both steps report the current value through PreferentialListener, and the host can also
 * read getPromValue and getCode. packId and machineId come from the arguments and are sent with
 * every check.
 */
package com.garvaria.activitys.scan.fragment;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvaria.module.scan.event.FBPreferentialEvent;
import com.garvaria.base.FBEditText;
import com.garvaria.baseclass.FBBaseV4Fragment;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.scan.FBPreferentialRequestModel;
import com.garvaria.network.netdata.scan.FBPreferentialResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.utils.AppConfig;
import com.utils.ToastUtils;
import org.greenrobot.eventbus.Subscribe;

/*****************************************
 *Class Description: 优惠码Fragment
 */
public class FBPreferentialFragment extends FBBaseV4Fragment implements FBEditText.OnChangeListener,BaseEventProvider {

    public interface PreferentialListener {
        void onPromValueChanged(float promValue);
    }

    private FBEditText codeInput = null;    //优惠码输入框
    private long packId = 0;            //套餐Id
    private String machineId = "";      //机器id
    /**
     * Last trimmed code seen by onChange, so repeated change callbacks with the same text are
     * ignored.
     */
    private String lastCode = "";
    /**
     * Discount from the last successful check; 0 means none.
     */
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
        SignedRequest checkCodeRequest = SignedRequest.createUserIdSigned("http://app.service.example:9090/appServer/v1/api/promocode/checkcode", checkCodeModel);
        ResponseConfig responseCode = ResponseConfig.create(FBPreferentialFragment.this, FBPreferentialResponseModel.class, getBaseEvent());
        NetworkClient.getInstance().sendRequest(checkCodeRequest, responseCode);
    }

    public void resetCode() {
        // lastCode is cleared before the text, so if setText triggers onChange, the empty code
        // matches and no request or notification follows; this method does not notify the listener
        // itself.
        lastCode = "";
        promValue = 0.0f;
        codeInput.setText("");
    }

    public void setListener(PreferentialListener promlistener) {
        listener = promlistener;
    }

    @Override
    public void onChange(FBEditText editText) {
        String code = codeInput.getText().toString().trim();
        // Only a change in the trimmed code counts; adding or removing surrounding spaces does
        // not.
        if (lastCode.equals(code) == false) {
            lastCode = code;
            // Any edit voids an earlier discount, and the listener is told only when the value was
            // not already 0.
            if (promValue != 0.0f) {
                promValue = 0.0f;
                if (listener != null) {
                    listener.onPromValueChanged(promValue);
                }
            }
            // Codes shorter than 7 characters are never sent: "ABC1234" triggers a check, while
            // "ABC123" does not.
            if (code.length() >= 7) {
                requestCheckCode(code);
            }
        }
    }

    public String getCode() {
        return codeInput.getText().toString().trim();
    }

    public float getPromValue() {
        return promValue;
    }

    /**
     * Each request gets a new event of the type returnWeatherHander subscribes to.
     */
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
            Context context= inflater.getContext();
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
            // The view height is the saved screen height minus the ratio_96px dimension; for
            // example, 1920 minus 96 leaves 1824.
            int margin = (int)context.getResources().getDimension(R.dimen.ratio_96px);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppConfig.getSavedScreenHeight() - margin));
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
            // A non-null reply replaces promValue, shows a toast and reports the new value; a null
            // target changes nothing.
            promValue = responseModel.getPromValue();
            ToastUtils.showToast(getActivity(), R.string.marked_words149);
            if (listener != null) {
                listener.onPromValueChanged(promValue);
            }
        }
    }
}
