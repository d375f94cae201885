/*
 * Shows consumption notices in a pull-to-refresh list with a divider, an empty-state layout and
 * both pull directions enabled. initViews sets up the list and its ConsumeNoticeAdapter.
 * refreshData hands the adapter five plain Object entries built locally. The pull listeners and
 * onItemClick have empty bodies, so pulling or tapping a row sends nothing.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.mine.adapter.ConsumeNoticeAdapter;
import com.garvaria.utils.FestivalUtils;
import com.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费通知
 * */
public class FBConsumeNoticeActivity extends FBBaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.consume_notice_activity_pulltorefreshlistview)
    PullToRefreshListView pullToRefreshListView = null;
    ConsumeNoticeAdapter adapter = null;

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The title is fixed to 消费通知 and the layout to consume_notice_activity; only titleName is
        // passed through.
        super.initViews("消费通知", true, "consume_notice_activity", titleName);

        adapter = new ConsumeNoticeAdapter(this);
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_ffffff"));
        pullToRefreshListView.setDividerHeight(DensityUtils.dpToPx(1.0f));
        pullToRefreshListView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
        pullToRefreshListView.setNoDataText("暂无消费通知!");
        pullToRefreshListView.setPullRefreshEnabled(true);
        pullToRefreshListView.setPullLoadEnabled(true);
        // Row taps are delivered to this activity's onItemClick.
        pullToRefreshListView.setOnItemClickListener(this);
        pullToRefreshListView.setScrollLoadEnabled(true);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BaseListView> view, int pageIndex) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BaseListView> view, int pageIndex) {

            }
        });
    }

    @Override
    protected void refreshData() {
        super.refreshData();

        // Each refresh gives the adapter a new list of five entries through setItems.
        List<Object> items = new ArrayList<>();
        items.add(new Object());
        items.add(new Object());
        items.add(new Object());
        items.add(new Object());
        items.add(new Object());
        adapter.setItems(items);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
