/*
 * Shows the areas where a gift amount can be used, as a plain list. When the base activity
 * refreshes data, a signed request carrying the user id goes to the area-info URL, together with a
 * response config that holds a new FBGiftAmountAreaEvent. The @Subscribe handler for that event
 * type takes the parsed response model from the event and gives its result list to the adapter
 * that initViews attached to the list view. The adapter has to exist before a response arrives,
 * because the handler writes to it directly.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.widget.ListView;

import butterknife.BindView;

import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.enterprise.adapter.GiftAmountAreaAdapter;
import com.garvaria.module.enterprise.event.FBGiftAmountAreaEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.enterprise.FBGiftAmountAreaResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * <p>
 * 赠送金额的可用区域
 */
public class FBGiftAmountAreaActivity extends FBBaseActivity implements BaseEventProvider {

    /**
     * 页面布局对象
     */
    @BindView(R.id.gift_amount_area_activity_listview)
    protected ListView listView = null;
    /**
     * 列表适配器
     */
    private GiftAmountAreaAdapter adapter = null;


    @Override
    protected void initViews(String titleName, Boolean titleBottomLineVisable, String baseActivityName, String statisName) {
        // The passed title, bottom-line flag and page name are replaced with fixed values; only
        // statisName is forwarded as given.
        super.initViews("赠送金额可用区域", true, "gift_amount_area_activity", statisName);
        adapter = new GiftAmountAreaAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        requestAreaList();
    }

    @Override
    public FBBaseEvent getBaseEvent(String action) {
        // Returns no event; the area request builds its own through createEvent instead.
        return null;
    }

    /**
     * 请求可用区域的列表
     */
    private void requestAreaList() {
        // createEvent supplies the event type that returnRequestDataHander listens for, which is
        // how the response comes back to this screen.
        ResponseConfig responseConfig = ResponseConfig.create(this, true, FBGiftAmountAreaResponseModel.class, createEvent());
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.encouragAreaInfoUrl, null), responseConfig);
    }

    /**
     * 可用区域的列表请求回调处理
     *
     * @param event
     */
    @Subscribe
    public void returnRequestDataHander(FBGiftAmountAreaEvent event) {
        FBGiftAmountAreaResponseModel responseModel = (FBGiftAmountAreaResponseModel) event.getTarget();
        // A missing model leaves the rows already in the adapter untouched rather than clearing
        // them.
        if (responseModel == null) {
            return;
        }
        adapter.setItems(responseModel.getResult());
    }

    public FBBaseEvent createEvent() {
        return new FBGiftAmountAreaEvent();
    }

}
