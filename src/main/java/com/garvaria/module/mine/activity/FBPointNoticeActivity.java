/*
 * Shows a pull-to-refresh list of point notices and a button that leads to the points screen.
 * initViews creates the adapter and sets up dividers, the empty-list layout and pull loading.
 * refreshData then gives the adapter its items. The my-scores button opens FBIntegrateActivity
 * only for a logged-in user.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.mine.adapter.PointNoticeAdapter;
import com.garvaria.utils.FestivalUtils;
import com.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

//积分通知
public class FBPointNoticeActivity extends FBBaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.point_notice_activity_pulltorefreshlistview)
    PullToRefreshListView pullToRefreshListView = null;
    /**
     * Created in initViews and used by refreshData, so refreshData must not run before initViews.
     */
    PointNoticeAdapter adapter = null;


    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        super.initViews("积分通知", true, "point_notice_activity", titleName);
        // pullToRefreshListView must already be bound when super.initViews returns, since it is
        // used right after.
        adapter = new PointNoticeAdapter(this);
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_ffffff"));
        // The 1 dp divider height is converted to pixels; an empty list shows the no-data layout
        // with the text set below.
        pullToRefreshListView.setDividerHeight(DensityUtils.dpToPx(1.0F));
        pullToRefreshListView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
        pullToRefreshListView.setNoDataText("暂无积分通知!");

        pullToRefreshListView.setPullRefreshEnabled(true);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setOnItemClickListener(this);
        pullToRefreshListView.setScrollLoadEnabled(true);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BaseListView> refreshView, int page) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BaseListView> refreshView, int page) {
            }
        });
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // setItems receives a list of five plain Object instances that carry no data.
        List<Object> adapterData = new ArrayList<>();
        adapterData.add(new Object());
        adapterData.add(new Object());
        adapterData.add(new Object());
        adapterData.add(new Object());
        adapterData.add(new Object());
        adapter.setItems(adapterData);
    }

    @Override
    @OnClick({R.id.point_notice_activity_my_scores_button})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.point_notice_activity_my_scores_button:
                // A true result from checkLoginOrRedirect ends the click here; FBIntegrateActivity
                // opens only when it returns false.
                if (UserSession.getInstance().checkLoginOrRedirect()) {
                    return;
                }

                ActivityStack.startActivity(FBIntegrateActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
