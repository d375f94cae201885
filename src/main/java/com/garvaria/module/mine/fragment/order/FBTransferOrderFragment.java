/*
 * Shows a paged list of transfer orders and opens a detail screen for the tapped order. loadPage
 * sends a signed request for one page to ApiUrls.orderFlowUrl, and returnDataHander takes the
 * FBTransferOrderResponseModel from the event and fills a TransferOrdersAdapter. onItemClick reads
 * the tapped FBTransferOrderDataInfo back from that same adapter. The adapter field, the list view
 * and the page loading come from FBBaseOrderFragment.
 */
package com.garvaria.module.mine.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.module.mine.adapter.TransferOrdersAdapter;
import com.garvaria.module.mine.event.FBTransferOrderEvent;
import com.garvaria.module.scan.activity.FBTransferOrderActivity;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.wallet.FBBalanceRequestModel;
import com.garvaria.network.netdata.wallet.FBTransferOrderDataInfo;
import com.garvaria.network.netdata.wallet.FBTransferOrderResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;

import org.greenrobot.eventbus.Subscribe;

public class FBTransferOrderFragment extends FBBaseOrderFragment implements BaseEventProvider {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // pullToRefreshListView is used only after the base class has built the view, and then it
        // gets its empty-list text.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        pullToRefreshListView.setNoDataText("暂无转场订单");
        return view;
    }

    @Override
    public BaseListAdapter createAdapter() {

        return new TransferOrdersAdapter(getActivity());
    }

    @Override
    protected void loadPage(int pageIndex) {
        FBBalanceRequestModel requestModel = new FBBalanceRequestModel();
        requestModel.setPageIndex(pageIndex);
        // The flow type is fixed at 3 for every page this fragment requests. Only the page index
        // changes between calls.
        requestModel.setFlowType(3);
        SignedRequest signedRequest = SignedRequest.createUserIdSigned(ApiUrls.orderFlowUrl, requestModel);
        // createEvent supplies a fresh FBTransferOrderEvent for the response, which is the type
        // returnDataHander subscribes to.
        ResponseConfig responseConfig = ResponseConfig.create(this, FBTransferOrderResponseModel.class, createEvent());
        NetworkClient.getInstance().sendRequest(signedRequest, responseConfig);
    }

    @Subscribe
    public void returnDataHander(FBTransferOrderEvent event){

        // A response with no target model is ignored, and the list is left as it was.
        FBTransferOrderResponseModel model = (FBTransferOrderResponseModel) event.getTarget();
        if (model == null) {
            return;
        }
        // The first page replaces whatever was loaded before
        if(model.getPageIndex() <= 1) {

            adapter.clear();
        }

        // The cast holds because createAdapter always builds a TransferOrdersAdapter. A page 1
        // response has cleared the list above and now fills it. A page 3 response is appended
        // after pages 1 and 2.
        TransferOrdersAdapter dataAdapter = (TransferOrdersAdapter) adapter;
        dataAdapter.addOrders(model.getList());
        // Reports the current page index and the page total to the list view once the orders have
        // been added.
        pullToRefreshListView.onLoadComplete(model.getPageIndex(), model.getPageTotal());

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if(adapter == null){
            return;
        }
        // The position indexes the adapter directly. A null item opens nothing.
        FBTransferOrderDataInfo info = (FBTransferOrderDataInfo) adapter.getItem(position);
        if(info != null){
            Bundle bundle = new Bundle();
            // The detail activity receives the order id under the key transfer_order_id.
            bundle.putString("transfer_order_id",info.getTransferOrderId());
            ActivityStack.startActivity(FBTransferOrderActivity.class,bundle);
        }
    }

    public FBBaseEvent createEvent() {
        return new FBTransferOrderEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String eventName) {
        // No event is provided for any name; the response event comes from createEvent instead.
        return null;
    }
}
