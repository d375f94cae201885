/*
 * Card-order tab: loadPage asks cardOrderUrl for a page without setting a flow type and tags the
 * request with this class's name. The reply arrives as FBCarWashRecordEvent, shared with the wash
 * tab, and OnDataPacketHander keeps only replies carrying this class's name, filling a
 * CarWashRecordAdapter built with false. A row click opens one of two screens by model rule, each
 * also told it is a card order and given the card serial number; the evaluate button opens the
 * evaluation dialog, whose callback marks the order in the adapter.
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
 * 描述：
 * 我的 => 订单 => 刷卡订单
 */
public class FBSwipeOrdersFragment extends FBBaseOrderFragment implements View.OnClickListener,BaseEventProvider {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragView =  super.onCreateView(inflater,container, savedInstanceState);
        pullToRefreshListView.setNoDataText("暂无刷卡订单");
        return  fragView;
    }

    @Override
    public BaseListAdapter createAdapter() {
        // Handlers below cast adapter to CarWashRecordAdapter, so this type must stay; the wash
        // tab builds the same adapter with true.
        return new CarWashRecordAdapter(getActivity(),false,this);
    }

    @Override
    protected void loadPage(int PageIndices) {
        FBBalanceRequestModel requestModel = new FBBalanceRequestModel();
        requestModel.setPageIndex(PageIndices);
        // Unlike the wash tab, no flow type is set; the card orders are chosen by URL alone.
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.cardOrderUrl,requestModel);
        ResponseConfig config = ResponseConfig.create(this,FBBalanceResponseModel.class,getResponseEvent());
        // The wash and card tabs share the event, so the answer carries its tab's tag.
        config.tag = getClass().getName();
        NetworkClient.getInstance().send(request,config);
    }

    @Subscribe
    public void OnDataPacketHander(FBCarWashRecordEvent event){

        FBBalanceResponseModel responseModel = (FBBalanceResponseModel) event.getTarget();
        // Compared with the class name set as config.tag in loadPage, so a reply requested by the
        // wash tab is skipped here.
        if(responseModel == null || !getClass().getName().equals(event.getPackageMark()))
            return;

        // Setting visible stops loadDataIfNeeded from requesting page 1 again on later showings.
        visible = true;
        // Page 1 or lower clears the rows first; page 2 and up append.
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
            // A model rule of 1 opens FBCarWashDetailsActivity, any other value
            // FBTrafficPaymentSuccessActivity; both also get swipe_order and the card serial
            // number.
            if (dataInfo.getModelRule() == 1) {
                Gson copyGson = new Gson();
                // The JSON round trip yields a separate object, so changing its order discount
                // does not alter the row shown in the list.
                FBBalanceDataInfo detailInfo = copyGson.fromJson(copyGson.toJson(dataInfo), FBBalanceDataInfo.class);
                detailInfo.setOrderDiscount(dataInfo.getOrderDiscount() + dataInfo.getMemberDiscount());
                Bundle bundle = new Bundle();
                bundle.putSerializable("balance_data_info", detailInfo);
                bundle.putBoolean("swipe_order",true);
                bundle.putString("card_code_no",dataInfo.getCardSerialNo());
                ActivityStack.startActivity(FBCarWashDetailsActivity.class, bundle);
            }else{
                Gson gson = new Gson();
                String json = gson.toJson(dataInfo);
                // Gson fills the payment-result model from fields with matching names; the rest
                // keep their defaults.
                FBCompletePayResponseModel param = gson.fromJson(json, FBCompletePayResponseModel.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("completepay_datainfo",param);
                // The order id is passed as text built by string concatenation.
                bundle.putString("orderId",dataInfo.getOrderId() + "");

                bundle.putBoolean("return_upper_strata",true);
                bundle.putBoolean("swipe_order",true);
                bundle.putString("card_code_no",dataInfo.getCardSerialNo());
                ActivityStack.startActivity(FBTrafficPaymentSuccessActivity.class, bundle);
            }

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_car_wash_record_item_evalua_button:
                // The evaluate button carries the row's reminder info as its tag; without one no
                // dialog opens.
                FBEvaluationReminderDataInfo reminderDataInfo = (FBEvaluationReminderDataInfo) v.getTag();
                if(reminderDataInfo == null) break;
                FBOrderEvaluationDialog.Builder builder = new FBOrderEvaluationDialog.Builder(getActivity());
                builder.setReminderInfo(reminderDataInfo);
                // The evaluated order id handed back by the dialog is marked in the adapter,
                // ignoring an empty id.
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
