/*
 * Shows a list of entries fetched from carPeccancyListUrl and opens FBPeccancyDetailsActivity for
 * the entry tapped. refreshData sends the signed request, whose ResponseConfig carries an
 * FBPeccancyEvent from createListEvent; extractDataHander receives that event on EventBus and
 * hands the list to the PeccancyAdapter. onItemClick reads the entry back from the same adapter
 * and passes it on under the key "peccancy_data".
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.list.FBOrdinaryListLayout;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.mine.adapter.PeccancyAdapter;
import com.garvaria.module.mine.event.FBPeccancyEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.peccancy.FBPeccancyListResponseModel;
import com.garvaria.network.netdata.peccancy.FBPeccancyRequestModel;
import com.garvaria.network.netdata.peccancy.FBPeccancyResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 违章界面
 */
public class FBPeccancyActivity extends FBBaseActivity implements AdapterView.OnItemClickListener, BaseEventProvider {
    /** 列表*/
    @BindView(R.id.id_peccancy_activity_ordinarylistlayout)
    protected FBOrdinaryListLayout listLayout = null;
    /** 适配器*/
    private PeccancyAdapter adapter = null;

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        super.initViews(getString(R.string.Illegal_query), true, "peccancy_activity", titleName);
        listLayout.setDividerHeight(1);
        // The divider drawable is looked up by name through FestivalUtils rather than by resource
        // id.
        listLayout.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_ffffff"));
        adapter = new PeccancyAdapter(this);
        listLayout.setAdapter(adapter);
        // Layout shown when extractDataHander calls showNoData for an empty reply.
        listLayout.setNoDataLayout(R.layout.peccancy_no_data_layout);
        listLayout.setOnItemClickListener(this);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Each refresh sends the list request again; the list is filled only from this request's
        // reply.
        requestPeccancyList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    private void requestPeccancyList() {
        // 请求列表
        FBPeccancyRequestModel data = new FBPeccancyRequestModel();
        // The reply is routed to FBPeccancyEvent through createListEvent.
        ResponseConfig config = ResponseConfig.create(this, true, FBPeccancyListResponseModel.class, createListEvent());
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.carPeccancyListUrl, data);
        NetworkClient.getInstance().sendRequest(request, config);
    }

    @Subscribe
    public void extractDataHander(FBPeccancyEvent event) {
        FBPeccancyListResponseModel data = (FBPeccancyListResponseModel) event.getTarget();
        if (data == null) {
            return;
        }
        List<FBPeccancyResponseModel> array = data.getPecclist();
        // A null or empty list shows the no-data layout, and setPeccancies is still called with
        // that same value afterwards.
        if (array == null || array.size() <= 0) {
            // 没数据
            listLayout.showNoData();
        }
        adapter.setPeccancies(data.getPecclist());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 进入违章详情
        if (adapter != null) {
            // The position is used as an index into the adapter; a null item opens nothing.
            FBPeccancyResponseModel data = (FBPeccancyResponseModel) adapter.getItem(position);
            if (data != null) {
                Bundle bundle = new Bundle();
                // This key must match the one FBPeccancyDetailsActivity reads in onCreate.
                bundle.putSerializable("peccancy_data", data);
                ActivityStack.startActivity(FBPeccancyDetailsActivity.class, bundle);
            }
        }
    }

    /**
     * Returns null because this screen only routes replies through createListEvent.
     */
    @Override
    public FBBaseEvent getBaseEvent(String requestKey) {
        return null;
    }

    public FBBaseEvent createListEvent() {
        // A new event per request; its type decides that the reply reaches extractDataHander.
        return new FBPeccancyEvent();
    }
}
