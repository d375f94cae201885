/*
 * Lists the user's ID cards and opens FBIDCardDetailsActivity for the tapped card. initViews puts
 * an IdCardAdapter on an FBOrdinaryListLayout with an empty-state layout. Each refreshData sends a
 * signed card-list request, whose response returns as an FBIDCardListEvent to returnIDCardHander.
 * That handler passes the cards to the adapter. The tapped card goes into the Bundle under
 * id_card_data_info, the key the details screen reads.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.list.FBOrdinaryListLayout;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.mine.adapter.IdCardAdapter;
import com.garvaria.module.mine.event.FBIDCardListEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.idcard.FBIDCardDataInfo;
import com.garvaria.network.netdata.idcard.FBIDCardLisrtResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FBIDCardListActivity extends FBBaseActivity implements AdapterView.OnItemClickListener,BaseEventProvider{

    @BindView(R.id.id_card_list_activity_listview)
    protected FBOrdinaryListLayout listView = null;

    private IdCardAdapter cardAdapter = null;

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        super.initViews("我的ID卡", true, "id_card_list_activity", titleName);


        //组装适配器
        cardAdapter = new IdCardAdapter(this);
        listView.setAdapter(cardAdapter);
        listView.setOnItemClickListener(this);

        listView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
        listView.setNoDataText("暂未购买ID卡!");
    }

    @Override
    protected void refreshData() {
        super.refreshData();

        //请求列表
        requestCardList();
    }

    /**
     * 查询ID卡列表
     */
    private void requestCardList() {
        // The request has no body; only the URL and the user-id signature identify it.
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.cardListUrl, null);
        ResponseConfig responseConfig = ResponseConfig.create(this, true, FBIDCardLisrtResponseModel.class, createEvent());
        NetworkClient.getInstance().send(request, responseConfig);
    }


    @Subscribe
    public void returnIDCardHander(FBIDCardListEvent event) {
        FBIDCardLisrtResponseModel responseModel = (FBIDCardLisrtResponseModel) event.getTarget();
        if (responseModel == null) {
            return;
        }

        List<FBIDCardDataInfo> dataInfos = responseModel.getUserCardList();

        // A null or empty list shows the no-data state, and the adapter still receives the list
        // afterwards.
        if(dataInfos == null || dataInfos.size() <= 0)
            listView.showNoData();

        cardAdapter.setCards(responseModel.getUserCardList());
    }

    public FBBaseEvent createEvent() {
        return new FBIDCardListEvent();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if(cardAdapter == null)
            return;

        // The position indexes the adapter directly, and the cast expects its items to be
        // FBIDCardDataInfo.
        FBIDCardDataInfo item = (FBIDCardDataInfo) cardAdapter.getItem(position);

        if(item != null) {
            Bundle bundle = new Bundle();
            // The card goes in as a Serializable, and the details screen reads it back with
            // getSerializable under the same key.
            bundle.putSerializable("id_card_data_info",item);
            ActivityStack.startActivity(FBIDCardDetailsActivity.class, bundle);
        }
    }

    @Override
    public FBBaseEvent getBaseEvent(String strEventBusKey) {
        return null;
    }
}
