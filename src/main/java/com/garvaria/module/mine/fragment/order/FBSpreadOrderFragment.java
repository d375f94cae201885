/*
 * Order tab that loads pages from userDifferentListUrl with flow type 3 and shows them through
 * SpreadOrdersAdapter. The reply arrives as FBSpreadOrderEvent, built by getResponseEvent, and
 * returnSpreadOrderDataHander replaces or extends the rows. A row click opens
 * FBSpreadOrderDetailsActivity for that order's id; this tab has no evaluate button and sends no
 * second kind of request.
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
import com.garvaria.module.mine.adapter.SpreadOrdersAdapter;
import com.garvaria.module.mine.event.FBSpreadOrderEvent;
import com.garvaria.module.scan.activity.FBSpreadOrderDetailsActivity;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.scan.FBSpreadOrderDataInfo;
import com.garvaria.network.netdata.scan.FBSpreadOrderResponseModel;
import com.garvaria.network.netdata.wallet.FBBalanceRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：
 * 我的 => 订单 => 差价订单
 */
public class FBSpreadOrderFragment extends FBBaseOrderFragment implements BaseEventProvider {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragView =  super.onCreateView(inflater,container, savedInstanceState);
        pullToRefreshListView.setNoDataText("暂无差价订单");
        return  fragView;
    }

    @Override
    public BaseListAdapter createAdapter() {
        // returnSpreadOrderDataHander casts adapter to SpreadOrdersAdapter, so this override must
        // keep returning that type.
        return new SpreadOrdersAdapter(getActivity());
    }

    @Override
    protected void loadPage(int PageIndices) {
        FBBalanceRequestModel requestModel = new FBBalanceRequestModel();
        requestModel.setPageIndex(PageIndices);
        // Flow type 3 is sent to userDifferentListUrl, not to the orderFlowUrl that the wash and
        // booked tabs use.
        requestModel.setFlowType(3);        // 1：洗车  2：预约
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.userDifferentListUrl,requestModel);
        ResponseConfig config = ResponseConfig.create(this,FBSpreadOrderResponseModel.class,getResponseEvent());
        NetworkClient.getInstance().send(request,config);
    }

    @Subscribe
    public void returnSpreadOrderDataHander(FBSpreadOrderEvent event){
        FBSpreadOrderResponseModel responseModel = (FBSpreadOrderResponseModel) event.getTarget();
        // A reply with no model leaves the rows and the list's load state untouched.
        if(responseModel == null)
            return;

        // A reply for page 1 or lower clears the rows first: page 1 replaces everything, while
        // page 3 is added after pages 1 and 2.
        if(responseModel.getPageIndex() <= 1)
            adapter.clear();

        ((SpreadOrdersAdapter)adapter).addOrders(responseModel.getList());
        pullToRefreshListView.onLoadComplete(responseModel.getPageIndex(),responseModel.getPageTotal());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter == null)
            return;
        // A null row opens nothing; otherwise only the order's id goes to the detail screen, under
        // spread_order_id.
        FBSpreadOrderDataInfo dataInfo =  (FBSpreadOrderDataInfo) adapter.getItem(position);
        if (dataInfo!=null) {
            Bundle bundle = new Bundle();
            bundle.putString("spread_order_id", dataInfo.getDiffOrderId());
            ActivityStack.startActivity(FBSpreadOrderDetailsActivity.class, bundle);
        }
    }

    public FBBaseEvent getResponseEvent() {
        return new FBSpreadOrderEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String object) {
        // Returns no event; the list request uses getResponseEvent instead.
        return null;
    }
}
