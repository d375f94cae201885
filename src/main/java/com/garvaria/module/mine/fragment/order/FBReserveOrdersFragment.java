/*
 * Booked-order tab: loadPage asks orderFlowUrl for flow type 2, and the reply, wrapped in
 * FBReserveOrdersEvent, reaches returnDataHander, which replaces or extends the rows. A long press
 * on a row whose order case is 1 sends a cancel request; getBaseEvent wraps that reply in
 * FBRemoveReserveOrdersEvent, so it reaches returnRemoveDataHander, which reads the wash id saved
 * in pendingDeleteId. A row click opens FBArtificialPaySuccessActivity for the row's wash id, and
 * a row's evaluate button opens the evaluation dialog, whose callback marks the order in the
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

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.FBOrderEvaluationDialog;
import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.homepage.event.FBActivityDeleteBookeEvent;
import com.garvaria.module.mine.adapter.ReserveOrdersAdapter;
import com.garvaria.module.mine.event.FBRemoveReserveOrdersEvent;
import com.garvaria.module.mine.event.FBReserveOrdersEvent;
import com.garvaria.module.scan.activity.FBArtificialPaySuccessActivity;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.netdata.evaluate.FBEvaluationReminderDataInfo;
import com.garvaria.network.netdata.homepage.FBDeleteBookeResponseModel;
import com.garvaria.network.netdata.wallet.FBBalanceRequestModel;
import com.garvaria.network.netdata.wallet.FBRemoveReserveOrdersRequestModel;
import com.garvaria.network.netdata.wallet.FBReserveOrdersDataInfo;
import com.garvaria.network.netdata.wallet.FBReserveOrdersResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：我的 => 订单 => 预约订单
 */
public class FBReserveOrdersFragment extends FBBaseOrderFragment implements View.OnClickListener,BaseEventProvider {

    /**
     * Wash id of the latest cancel request, read when its reply arrives; a second long press
     * before that reply overwrites it, so the reply then marks the newer id.
     */
    private String pendingDeleteId = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragView =  super.onCreateView(inflater,container, savedInstanceState);
        // Runs after super.onCreateView, which binds the list; any earlier, pullToRefreshListView
        // would still be null.
        pullToRefreshListView.setNoDataText("暂无预约养护订单");
        // A long press on a booked order cancels it; the answer reaches returnRemoveDataHander.
        ((AdapterView<?>) pullToRefreshListView.getRefreshableView()).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the adapter directly; a missing row, or one whose order case is
                // anything but 1, returns false, leaving the long press unhandled and sending
                // nothing.
                FBReserveOrdersDataInfo dataInfo = (FBReserveOrdersDataInfo) adapter.getItem(position);
                if (dataInfo == null || dataInfo.getOrderCase() != 1)
                    return false;
                pendingDeleteId = dataInfo.getWashId();
                FBRemoveReserveOrdersRequestModel requestModel = new FBRemoveReserveOrdersRequestModel();
                requestModel.setWashId(pendingDeleteId);
                SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.cancelBookingUrl, requestModel);
                // getBaseEvent ignores its argument and always builds a remove event, so the
                // cancel reply goes to returnRemoveDataHander rather than returnDataHander.
                ResponseConfig config = ResponseConfig.create(FBReserveOrdersFragment.this, FBDeleteBookeResponseModel.class, getBaseEvent(ApiUrls.cancelBookingUrl));
                NetworkClient.getInstance().send(request, config);
                return true;
            }
        });
        return fragView;
    }

    @Override
    public BaseListAdapter createAdapter() {
        // returnDataHander, markEvaluated, onClick and returnRemoveDataHander all cast adapter to
        // ReserveOrdersAdapter, so this override must keep returning that type.
        return new ReserveOrdersAdapter(getActivity(),this);
    }

    @Override
    protected void loadPage(int PageIndices) {
        FBBalanceRequestModel requestModel = new FBBalanceRequestModel();
        requestModel.setPageIndex(PageIndices);
        requestModel.setFlowType(2);        // 1：洗车  2：预约
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.orderFlowUrl,requestModel);
        // getResponseEvent wraps the page reply in FBReserveOrdersEvent, the event
        // returnDataHander subscribes to.
        ResponseConfig config = ResponseConfig.create(this,FBReserveOrdersResponseModel.class,getResponseEvent());
        NetworkClient.getInstance().send(request,config);
    }

    @Subscribe
    public void returnDataHander(FBReserveOrdersEvent event){
        FBReserveOrdersResponseModel responseModel = (FBReserveOrdersResponseModel) event.getTarget();
        if(responseModel == null)
            return;

        // A page index of 1 or less starts the rows afresh and higher pages append: a reply for
        // page 1 clears the rows of pages 1 and 2 before adding its own, while a reply for page 3
        // goes after them.
        if(responseModel.getPageIndex() <= 1)
            adapter.clear();

        ((ReserveOrdersAdapter)adapter).addOrders(responseModel.getList());
        pullToRefreshListView.onLoadComplete(responseModel.getPageIndex(),responseModel.getPageTotal());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter == null)
            return;
        FBReserveOrdersDataInfo dataInfo = (FBReserveOrdersDataInfo) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("washId", dataInfo.getWashId());

        ActivityStack.startActivity(FBArtificialPaySuccessActivity.class, bundle);
    }

    @Override
    public FBBaseEvent getBaseEvent(String object) {
        return new FBRemoveReserveOrdersEvent();
    }

    public FBBaseEvent getResponseEvent() {
        return new FBReserveOrdersEvent();
    }

    /**
     * Public so code outside the fragment can mark an order evaluated; an empty id or an adapter
     * not yet created is ignored.
     */
    public void markEvaluated(String orderId) {
        if (adapter != null && !TextUtils.isEmpty(orderId))
            ((ReserveOrdersAdapter)adapter).markEvaluated(orderId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.reserve_orders_item_evalua_button:
                {
                    // The row's evaluate button carries its reminder info as tag; a button with no
                    // tag opens nothing.
                    FBEvaluationReminderDataInfo reminderDataInfo = (FBEvaluationReminderDataInfo) v.getTag();
                    if(reminderDataInfo == null) break;
                    FBOrderEvaluationDialog.Builder builder = new FBOrderEvaluationDialog.Builder(getActivity());
                    builder.setReminderInfo(reminderDataInfo);
                    // The dialog hands back the evaluated order id, which gets the same adapter
                    // update as markEvaluated.
                    builder.setListener(new FBOrderEvaluationDialog.Builder.OrderIdListener() {
                        @Override
                        public void onEvaluated(String orderId) {
                            if (adapter != null && !TextUtils.isEmpty(orderId))
                                ((ReserveOrdersAdapter)adapter).markEvaluated(orderId);
                        }
                    });
                    builder.create().show();
                }
                break;
        }
    }

    @Subscribe
    public void returnRemoveDataHander(FBRemoveReserveOrdersEvent event){
        FBDeleteBookeResponseModel responseModel = (FBDeleteBookeResponseModel) event.getTarget();
        if(responseModel == null)
            return;

        // The stored cancel count is refreshed from the reply only when a user entity is present.
        if(UserSession.getInstance().getUserEntity() != null)
            UserSession.getInstance().getUserEntity().setCancelNum(responseModel.getCancelNum());

        ((ReserveOrdersAdapter)adapter).markKeyStored(pendingDeleteId);

        // Posted on the shared bus so subscribers outside this tab can react to the cancellation.
        EventBusHelper.post(new FBActivityDeleteBookeEvent());
    }
}
