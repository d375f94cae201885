/*
 * Shows the user's consumption bill as a paged pull-to-refresh list. initViews builds the list and
 * sends both pull-down and pull-up to requestBalancePage with the page index the list supplies,
 * and refreshData starts again from page 1. Each request goes out through NetworkClient with a new
 * FBBalanceEvent. The parsed response comes back through the EventBus subscriber
 * OnDataPacketHander, which clears the adapter for the first page, appends the page's rows and
 * reports the page position back to the list.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.view.View;

import butterknife.BindView;

import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.mine.adapter.BalanceAdapter;
import com.garvaria.module.mine.event.FBBalanceEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.wallet.FBBalance2ResponseModel;
import com.garvaria.network.netdata.wallet.FBBalanceRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;
import com.utils.DensityUtils;

import org.greenrobot.eventbus.Subscribe;

public class FBBalanceActivity extends FBBaseActivity implements BaseEventProvider {
    //消费账单
    private BalanceAdapter adapter = null;
    /**
     * Assigned by FBBalanceActivity_ViewBinding, so it stays null until that binding has run.
     */
    @BindView(R.id.id_balance_activity_listlayout)
    protected PullToRefreshListView pullToRefreshListView = null;

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The incoming title and layout arguments are ignored: the title is fixed to 消费账单 and the
        // layout to balance_activity, and only titleName is passed through.
        super.initViews("消费账单", true, "balance_activity", titleName);

        adapter = new BalanceAdapter(this);
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_ffffff"));
        pullToRefreshListView.setDividerHeight(DensityUtils.dpToPx(1.0f));
        pullToRefreshListView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
        pullToRefreshListView.setNoDataText("暂无消费账单!");
        pullToRefreshListView.setPullRefreshEnabled(true);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setScrollLoadEnabled(true);
        // Both directions call the same request, and the page number comes from the list, so this
        // activity keeps no page counter of its own.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BaseListView> view, int pageIndex) {
                requestBalancePage(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BaseListView> view, int pageIndex) {
                requestBalancePage(pageIndex);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Asking for page 1 makes the handler clear the adapter first, so a refresh replaces the
        // rows instead of appending to them.
        requestBalancePage(1);
    }

    private void requestBalancePage(int pageIdx){
        FBBalanceRequestModel requestModel = new FBBalanceRequestModel();
        requestModel.setPageIndex(pageIdx);

        SignedRequest signedRequest = SignedRequest.createUserIdSigned(ApiUrls.BALANCE_LIST_URL, requestModel);
        // The response is parsed into FBBalance2ResponseModel and delivered inside the event from
        // createEvent; that event type is what routes it to OnDataPacketHander.
        ResponseConfig config = ResponseConfig.create(this, FBBalance2ResponseModel.class, createEvent());
        NetworkClient.getInstance().sendRequest(signedRequest, config);
    }

    @Subscribe
    public void OnDataPacketHander(FBBalanceEvent event) {
        FBBalance2ResponseModel object = (FBBalance2ResponseModel)event.getTarget();
        // With a null target the list is left as it was and onLoadComplete is not called.
        if (object == null) {
            return;
        }

        // Page 1, or any value below it, clears old rows before adding; page 3, for example, is
        // appended after the rows of pages 1 and 2.
        if (object.getPageIndex() <= 1) {
            adapter.clear();
        }

        adapter.addBalances(object.getList());
        // Hands the server's page index and page total back to the list after the rows have been
        // added.
        pullToRefreshListView.onLoadComplete(object.getPageIndex(), object.getPageTotal());
    }

    public FBBaseEvent createEvent() {
        return new FBBalanceEvent();
    }

    /**
     * Requests here pass createEvent() directly, so this provider method returns no event.
     */
    @Override
    public FBBaseEvent getBaseEvent(String mca) {
        return null;
    }
}
