/*
 * Shows a paged list filled from the network. The list layout calls onRefresh or onLoadMore with a
 * page number, requestBalance sends that page, and the reply arrives as an FBBalanceEvent in
 * OnDataPacketHander. A reply for page 1 or lower clears the adapter before appending, so a
 * refresh replaces the rows and later pages extend them. The reply's page and total page count
 * then go back to the list layout.
 */
package com.garvaria.activitys.wallet;

import air.com.cslz.flashbox.R;

import android.view.View;

import com.garvaria.activitys.wallet.adapter.BalanceListAdapter;
import com.garvaria.activitys.wallet.event.FBBalanceEvent;
import com.garvaria.base.list.FBListLayout;
import com.garvaria.base.list.ListCallbacks;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.network.NetworkManager;
import com.garvaria.network.netdata.wallet.FBBalanceRequestModel;
import com.garvaria.network.netdata.wallet.FBBalanceResponseModel;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.ResponseHandler;
import com.squareup.otto.Subscribe;

public class FBBalanceActivity extends FBBaseActivity implements ListCallbacks.OnRefreshListener, BaseEventProvider {

    private BalanceListAdapter balanceAdapter = null;
    private FBListLayout listLayout = null;
    
    /**
     * Each request gets its own FBBalanceEvent from getBaseEvent; that type is what the subscriber
     * below listens for.
     */
    private void requestBalance(int pageNumber) {
        FBBalanceRequestModel model = new FBBalanceRequestModel();
        model.setPageNumber(pageNumber);
        RequestFactory requestFB = RequestFactory.createRequest("http://server.example:9090/appServer/v1/api/order/getUserOrder", model);
        ResponseHandler responseHandler = ResponseHandler.create(this,
                FBBalanceResponseModel.class, getBaseEvent());
        NetworkManager.getInstance().sendRequest(requestFB, responseHandler);
    }
    
    @Subscribe
    public void OnDataPacketHander(FBBalanceEvent event) {
        FBBalanceResponseModel responseFB = (FBBalanceResponseModel) event.getTarget();
        // A null response changes nothing: the rows and the page info stay as they were.
        if (null != responseFB) {
            if (responseFB.getPageNumber() <= 1) {
                balanceAdapter.clear();
            }
            balanceAdapter.addList(responseFB.getList());
            listLayout.updatePageInfo(responseFB.getPageNumber(), responseFB.getTotalPage());
        }
    }
    
    /**
     * Page 1 here makes the first reply clear the adapter.
     */
    @Override
    protected void loadFirstPage() {
        super.loadFirstPage();
        requestBalance(1);
    }
    
    /**
     * The passed title, button flag and layout id are ignored in favour of this screen's own; only
     * the right-parent layout id is passed through. The adapter is created here and must exist
     * before any reply arrives, since the subscriber uses it directly.
     */
    @Override
    protected void setupContent(String navBarTitle, Boolean navBarRightBtnShow, int mainLayoutId,
            int navBarRightParentLayoutId) {
        super.setupContent(getString(R.string.marked_words90), true, R.layout.balance_activity,
                navBarRightParentLayoutId);
        balanceAdapter = new BalanceListAdapter(FBBalanceActivity.this);
        listLayout = (FBListLayout) findViewById(R.id.id_balance_activity_listlayout);
        listLayout.setAdapter(balanceAdapter);
        listLayout.setonRefreshListener(FBBalanceActivity.this);
    }
    
    @Override
    public void onRefresh(int pageNumber) {
        requestBalance(pageNumber);
    }
    
    @Override
    public void onLoadMore(int pageNumber) {
        requestBalance(pageNumber);
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
        
        default:
            super.onClick(paramView);
            break;
        }
    }

    @Override
    public FBBaseEvent getBaseEvent() {
        return new FBBalanceEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String moduleName) {
        return null;
    }

}
