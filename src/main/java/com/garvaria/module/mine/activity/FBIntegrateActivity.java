/*
 * Points history screen, a pull-to-refresh list of point records fetched one page at a time.
 * refreshData asks for page 1, and both pull directions ask loadIntegralPage for whatever page
 * number the list supplies. Each request is signed with the user id, and its reply comes back as
 * an FBIntegralEvent to OnDataPacketHander. That handler empties the adapter for page 1 or lower,
 * appends the records, and reports the current and total page counts back to the list.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.view.View;

import butterknife.BindView;

import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.mine.adapter.IntegralAdapter;
import com.garvaria.module.mine.event.FBIntegralEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.wallet.FBIntegralRequestModel;
import com.garvaria.network.netdata.wallet.FBIntegralResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.DensityUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 积分流水
 */

public class FBIntegrateActivity extends FBBaseActivity implements BaseEventProvider {
    /**
     * Created in initViews. It keeps the records of every loaded page until a page-1 reply clears
     * it.
     */
    private IntegralAdapter adapter = null;

    @BindView(R.id.id_integrate_activity_listlayout)
    protected PullToRefreshListView pullToRefreshListView = null;

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        super.initViews("积分", true, "integrate_activity", titleName);
        adapter = new IntegralAdapter(FBIntegrateActivity.this);
        pullToRefreshListView.setAdapter(adapter);
        // The divider drawable is looked up by its resource name through FestivalUtils.
        pullToRefreshListView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_fafafa"));
        pullToRefreshListView.setDividerHeight(DensityUtils.dpToPx(1.0F));
        // Shown in place of the list when there are no point records.
        pullToRefreshListView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
        pullToRefreshListView.setNoDataText("暂无积分记录!");
        pullToRefreshListView.setPullRefreshEnabled(true);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setScrollLoadEnabled(true);
        // both refresh directions load the page the list asks for
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BaseListView> refreshView, int nextPage) {
                loadIntegralPage(nextPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BaseListView> refreshView, int nextPage) {
                loadIntegralPage(nextPage);
            }
        });
    }

    @Override
    public void onClick(View v){
        super.onClick(v);
    }

    @Override
    protected void refreshData() {
        super.refreshData();

        // A fresh load always starts from page 1, which makes the reply handler clear the adapter.
        loadIntegralPage(1);
    }

    /**
     * Builds a new request for each call. index is the page number as the list or refreshData
     * supplies it.
     */
    private void loadIntegralPage(int index) {
        FBIntegralRequestModel model = new FBIntegralRequestModel();
        model.setPageIndex(index);

        SignedRequest r = SignedRequest.createUserIdSigned(ApiUrls.userInteFlowUrl, model);
        // The reply is delivered as the event from createIntegralEvent, which OnDataPacketHander
        // subscribes to.
        ResponseConfig config = ResponseConfig.create(this, FBIntegralResponseModel.class,
                createIntegralEvent());
        NetworkClient.getInstance().sendRequest(r, config);
    }

    @Subscribe
    public void OnDataPacketHander(FBIntegralEvent event) {
        FBIntegralResponseModel entity = (FBIntegralResponseModel)event.getTarget();
        // A reply with no model changes nothing, and onLoadComplete is not called.
        if(entity == null) {
            return;
        }
        // Page 1 or lower replaces the list, and later pages append. For example, replies for
        // pages 1 and then 2 leave page 1's records followed by page 2's.
        if (entity.getPageIndex() <= 1)
            adapter.clear();
        adapter.addPoints(entity.getList());
        // Gives the list the page just shown and the total page count so it can compare them.
        pullToRefreshListView.onLoadComplete(entity.getPageIndex(), entity.getPageTotal());
    }

    public FBBaseEvent createIntegralEvent(){
        return new FBIntegralEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String uri) {
        return null;
    }
}
