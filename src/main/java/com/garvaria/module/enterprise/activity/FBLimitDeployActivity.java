/*
 * Shows the quota groups, with the group whose id is 0 placed at the top and the remaining groups
 * after it. Every resume requests the quota list. The @Subscribe handler reorders the returned
 * groups into a mixed list for the adapter, or shows the no-data state when there are none.
 * Tapping a group row opens FBQuotaDetailsActicity with that group in the bundle, while the
 * title's create button opens FBCreateGroupQuotaActivity. Because the list is reloaded on each
 * resume, it is fetched again after returning from either screen.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.list.FBOrdinaryListLayout;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.enterprise.adapter.LimitDeployAdapter;
import com.garvaria.module.enterprise.event.FBLimitDeployEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.enterprise.FBGroupRespsResponseModel;
import com.garvaria.network.netdata.enterprise.FBLimitDeployResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * <p>
 * 限额配置
 */
public class FBLimitDeployActivity extends FBBaseActivity implements AdapterView.OnItemClickListener, BaseEventProvider {

    /**
     * 页面布局对象
     */
    @BindView(R.id.limit_deploy_activity_listview)
    protected FBOrdinaryListLayout listView = null;
    /**
     * 列表适配器
     */
    private LimitDeployAdapter adapter = null;

    @Override
    protected void initViews(String titleName, Boolean titleBottomLineVisable, String baseActivityName, String statisName) {
        // The passed arguments are replaced with a fixed title, page name and statistics name.
        super.initViews("限额配置", true, "limit_deploy_activity", "limit_deploy_title");

        adapter = new LimitDeployAdapter(this);
        listView.setAdapter(adapter);

        listView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
        listView.setNoDataText("暂未创建配额");
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is fetched again after returning from the create or
        // details screens.
        requestLimitDeployList();
    }

    /**
     * 限额详情列表请求
     */
    private void requestLimitDeployList() {
        ResponseConfig responseConfig = ResponseConfig.create(this, true, FBLimitDeployResponseModel.class, createEvent());
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.enterpriseQuotaListUrl, null), responseConfig);
    }

    /**
     * 限额详情列表回调处理
     *
     * @param event 消息对象
     */
    @Subscribe
    public void returnRequestDataHander(FBLimitDeployEvent event) {
        FBLimitDeployResponseModel responseModel = (FBLimitDeployResponseModel) event.getTarget();
        if (responseModel == null) {
            return;
        }
        // This list is changed in place below, where the group with id 0 is removed from it.
        List<FBGroupRespsResponseModel> list = responseModel.getGroupListResps();
        if (list != null && list.size() > 0) {
            FBGroupRespsResponseModel modelMe = null;
            int i = 0;
            for (FBGroupRespsResponseModel model : list) {
                // Only the first group with id 0 is taken. The break right after remove matters,
                // because continuing the for-each over a list that was just changed can throw
                // ConcurrentModificationException.
                if (model.getGroupId() == 0) {
                    modelMe = list.remove(i);
                    break;
                }
                i++;
            }
            // Example: groups with ids 5, 0 and 7 become [group 0, empty string, group 5, group
            // 7]. If no group has id 0, the first entry is null.
            List<Object> obtain = new ArrayList<Object>();
            obtain.add(modelMe);
            obtain.add("");
            // Checked again because removing the id 0 group may have emptied the list, which
            // leaves only the first two entries.
            if (list != null && list.size() > 0) {
                obtain.addAll(list);
            }
            adapter.setItems(obtain);
        } else {
            // Reached when the group list is missing or empty; the adapter keeps whatever it held
            // before.
            listView.showNoData();
        }
    }

    @OnClick(R.id.limit_deploy_title_create_button)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewID = view.getId();
        switch (viewID) {
            case R.id.limit_deploy_title_create_button:
                ActivityStack.startActivity(FBCreateGroupQuotaActivity.class);
                break;
        }
    }

    public FBBaseEvent createEvent() {
        return new FBLimitDeployEvent();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter == null) {
            return;
        }
        // Only FBGroupRespsResponseModel entries open details; the string entry and a null head
        // entry are ignored.
        Object ob = adapter.getItem(position);
        if (ob == null || !(ob instanceof FBGroupRespsResponseModel)) {
            return;
        }
        FBGroupRespsResponseModel model = (FBGroupRespsResponseModel) ob;
        if (model != null) {
            Bundle bundle = new Bundle();
            // The whole group model is carried in the bundle under this key as a Serializable.
            bundle.putSerializable("group_resps_data_info", model);
            ActivityStack.startActivity(FBQuotaDetailsActicity.class, bundle);
        }
    }
    @Override
    public FBBaseEvent getBaseEvent(String action) {
        // No event is supplied here; the list request builds its own event in createEvent.
        return null;
    }

}
