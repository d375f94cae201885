/*
 * Wash-order tab: loadPage asks orderFlowUrl for flow type 1 and tags the request with this
 * class's name. The reply comes back as FBCarWashRecordEvent, the same event the card tab uses,
 * and OnDataPacketHander keeps only replies carrying this class's name, filling a
 * CarWashRecordAdapter. A row click opens one of two screens depending on the record's model rule,
 * and the evaluate button opens the evaluation dialog, whose callback marks the order in the
 * adapter.
 */
package com.garvaria.module.mine.fragment.order;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.FBOrderEvaluationDialog;
import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.module.carwash.activity.FBCarWashDetailsActivity;
import com.garvaria.module.flowcarwash.activity.FBTrafficPaymentSuccessActivity;
import com.garvaria.module.mine.adapter.CarWashRecordAdapter;
import com.garvaria.module.mine.event.FBCarWashRecordEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.evaluate.FBEvaluationReminderDataInfo;
import com.garvaria.network.netdata.scan.FBCompletePayResponseModel;
import com.garvaria.network.netdata.wallet.FBBalanceDataInfo;
import com.garvaria.network.netdata.wallet.FBBalanceRequestModel;
import com.garvaria.network.netdata.wallet.FBBalanceResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：我的 => 订单 => 洗车订单
 */
public class FBSelfhelpOrdersFragment extends FBBaseOrderFragment implements View.OnClickListener,BaseEventProvider {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragView =  super.onCreateView(inflater,container, savedInstanceState);
        pullToRefreshListView.setNoDataText("暂无洗车订单");
        return  fragView;
    }

    @Override
    public BaseListAdapter createAdapter() {
        // Handlers below cast adapter to CarWashRecordAdapter, so this type must stay; the card
        // tab builds the same adapter with false.
        return new CarWashRecordAdapter(getActivity(),true,this);
    }

    @Override
    protected void loadPage(int PageIndices) {
        FBBalanceRequestModel requestModel = new FBBalanceRequestModel();
        requestModel.setPageIndex(PageIndices);
        // Flow type 1 on the same orderFlowUrl that the booked tab queries with 2.
        requestModel.setFlowType(1);
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.orderFlowUrl,requestModel);
        ResponseConfig config = ResponseConfig.create(this,FBBalanceResponseModel.class,getResponseEvent());
        // The wash and card tabs share the event, so the answer carries its tab's tag.
        config.tag = getClass().getName();
        NetworkClient.getInstance().send(request,config);
    }

    @Subscribe
    public void OnDataPacketHander(FBCarWashRecordEvent event){

        FBBalanceResponseModel responseModel = (FBBalanceResponseModel) event.getTarget();
        // The mark is compared with the class name set as config.tag in loadPage, so a reply
        // requested by the card tab is dropped here.
        if(responseModel == null || !getClass().getName().equals(event.getPackageMark()))
            return;

        // Setting visible stops loadDataIfNeeded from requesting page 1 again when this tab is
        // shown later.
        visible = true;
        // A reply for page 1 or lower replaces the rows; page 2 and up are added after them.
        if(responseModel.getPageIndex() <= 1)
            adapter.clear();
        ((CarWashRecordAdapter)adapter).addRecords(responseModel.getList());
        pullToRefreshListView.onLoadComplete(responseModel.getPageIndex(),responseModel.getPageTotal());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter == null)
            return;
        FBBalanceDataInfo dataInfo =  (FBBalanceDataInfo) adapter.getItem(position);
        if (dataInfo!=null) {
            // A model rule of 1 opens FBCarWashDetailsActivity; any other value opens
            // FBTrafficPaymentSuccessActivity.
            if (dataInfo.getModelRule() == 1) {
                Gson copier = new Gson();
                // The JSON round trip makes a separate copy, so folding the member discount into
                // the copy's order discount leaves the row in the list unchanged.
                FBBalanceDataInfo detailInfo = copier.fromJson(copier.toJson(dataInfo), FBBalanceDataInfo.class);
                detailInfo.setOrderDiscount(dataInfo.getOrderDiscount() + dataInfo.getMemberDiscount());
                Bundle bundle = new Bundle();
                bundle.putSerializable("balance_data_info", detailInfo);
                ActivityStack.startActivity(FBCarWashDetailsActivity.class, bundle);
            }else{
                Gson gson = new Gson();
                String json = gson.toJson(dataInfo);
                // Gson maps the row into the payment-result model by matching field names; fields
                // with no counterpart keep their defaults.
                FBCompletePayResponseModel param = gson.fromJson(json, FBCompletePayResponseModel.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("completepay_datainfo",param);
                bundle.putString("orderId",dataInfo.getOrderId() + "");

                bundle.putBoolean("return_upper_strata",true);
                ActivityStack.startActivity(FBTrafficPaymentSuccessActivity.class, bundle);
            }

        }
    }


    /**
     * Public so code outside the fragment can mark an order evaluated; an empty id or a missing
     * adapter is ignored.
     */
    public void markEvaluated(String orderId) {
        if (adapter != null && !TextUtils.isEmpty(orderId))
            ((CarWashRecordAdapter)adapter).markEvaluated(orderId);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_car_wash_record_item_evalua_button:
                // The evaluate button carries the row's reminder info as its tag; with no tag the
                // dialog is not opened.
                FBEvaluationReminderDataInfo reminderDataInfo = (FBEvaluationReminderDataInfo) v.getTag();
                if(reminderDataInfo == null) break;
                FBOrderEvaluationDialog.Builder builder = new FBOrderEvaluationDialog.Builder(getActivity());
                builder.setReminderInfo(reminderDataInfo);
                // The dialog hands back the evaluated order id, which gets the same adapter update
                // as markEvaluated.
                builder.setListener(new FBOrderEvaluationDialog.Builder.OrderIdListener() {
                    @Override
                    public void onEvaluated(String orderId) {
                        if (adapter != null && !TextUtils.isEmpty(orderId))
                            ((CarWashRecordAdapter)adapter).markEvaluated(orderId);
                    }
                });
                builder.create().show();
                break;
        }

    }


    public FBBaseEvent getResponseEvent() {
        return new FBCarWashRecordEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String object) {
        return null;
    }
}
