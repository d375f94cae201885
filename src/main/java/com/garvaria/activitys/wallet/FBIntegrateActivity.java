/*
 * Shows the points history as a paged list. The list layout asks for a page through onRefresh or
 * onLoadMore, requestIntegral sends it, and the reply comes back as an FBIntegralEvent to
 * OnDataPacketHander. Page 1 or lower clears the adapter before the new rows are appended, so a
 * refresh rebuilds the list and later pages add to it. The reply's page numbers are then passed
 * back so the list layout knows whether more pages exist.
 */
package com.garvaria.activitys.wallet;

import air.com.cslz.flashbox.R;

import android.view.View;

import com.garvaria.activitys.wallet.adapter.IntegralListAdapter;
import com.garvaria.activitys.wallet.event.FBIntegralEvent;
import com.garvaria.base.list.FBListLayout;
import com.garvaria.base.list.ListCallbacks;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.network.NetworkManager;
import com.garvaria.network.netdata.wallet.FBIntegralRequestModel;
import com.garvaria.network.netdata.wallet.FBIntegralResponseModel;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.ResponseHandler;
import com.squareup.otto.Subscribe;

public class FBIntegrateActivity extends FBBaseActivity implements ListCallbacks.OnRefreshListener, BaseEventProvider {

    private IntegralListAdapter integralAdapter = null;
    private FBListLayout listLayout = null;
    
    /**
     * Each request carries a new FBIntegralEvent from getBaseEvent, whose type routes the reply to
     * the subscriber below.
     */
    private void requestIntegral(int pageNumber) {
        FBIntegralRequestModel model = new FBIntegralRequestModel();
        model.setPageNumber(pageNumber);
        RequestFactory requestFB = RequestFactory.createRequest("http://server.example:9090/appServer/v1/api/point/getPoint", model);
        ResponseHandler responseHandler = ResponseHandler.create(this,
                    FBIntegralResponseModel.class,
                    getBaseEvent());
        NetworkManager.getInstance().sendRequest(requestFB, responseHandler);
    }

    @Subscribe
    public void OnDataPacketHander(FBIntegralEvent event) {
        FBIntegralResponseModel responseFB = (FBIntegralResponseModel) event.getTarget();
        // With a null response the adapter and page info are left untouched.
        if (null != responseFB) {
            if (responseFB.getPageNumber() <= 1) {
                integralAdapter.clear();
            }
            integralAdapter.addList(responseFB.getList());
            listLayout.updatePageInfo(responseFB.getPageNumber(), responseFB.getTotalPage());
        }
    }

    /**
     * Asks for page 1 so the first reply starts from an empty adapter.
     */
    @Override
    protected void loadFirstPage() {
        super.loadFirstPage();
        requestIntegral(1);
    }

    /**
     * This screen's own title, layout and right button replace the passed values; only the
     * right-parent layout id is forwarded. The adapter set up here must be in place before a reply
     * comes in, since the subscriber calls it without a check.
     */
    @Override
    protected void setupContent(String navBarTitle, Boolean navBarRightBtnShow, int mainLayoutId,
            int navBarRightParentLayoutId) {
        super.setupContent(getString(R.string.integral_detailed), true, R.layout.integrate_activity,
                navBarRightParentLayoutId);
        integralAdapter = new IntegralListAdapter(FBIntegrateActivity.this);
        listLayout = (FBListLayout) findViewById(R.id.id_integrate_activity_listlayout);
        listLayout.setAdapter(integralAdapter);
        listLayout.setonRefreshListener(FBIntegrateActivity.this);
    }

    @Override
    public void onRefresh(int pageNumber) {
        requestIntegral(pageNumber);
    }

    @Override
    public void onLoadMore(int pageNumber) {
        requestIntegral(pageNumber);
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
        return new FBIntegralEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String moduleName) {
        return null;
    }

}
