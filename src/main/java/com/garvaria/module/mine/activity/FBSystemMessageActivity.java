/*
 * Shows system messages in a pull-to-refresh list. initViews sets up the list's divider, empty
 * state and loading options and attaches a SystemMessageAdapter. Each refreshData call then hands
 * the adapter a new list. The adapter must exist before refreshData runs, because refreshData uses
 * it without a null check.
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
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.mine.adapter.SystemMessageAdapter;
import com.garvaria.utils.FestivalUtils;
import com.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：系统消息
 */

public class FBSystemMessageActivity extends FBBaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.system_message_activity_pulltorefreshlistview)PullToRefreshListView pullToRefreshListView = null;

    SystemMessageAdapter adapter = null;

    @Override protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName){
        super.initViews("系统消息", true, "system_message_activity", titleName);

        this.adapter = new SystemMessageAdapter(this);
        this.pullToRefreshListView.setAdapter(this.adapter);
        // The divider drawable is looked up by resource name through FestivalUtils, not by a fixed
        // R id.
        this.pullToRefreshListView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_ffffff"));
        // 1 dp is converted to pixels, so the divider keeps the same physical height on screens of
        // any density.
        this.pullToRefreshListView.setDividerHeight(DensityUtils.dpToPx(1.0F));
        // This layout and text appear when the adapter has no items to show.
        this.pullToRefreshListView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
        this.pullToRefreshListView.setNoDataText("暂无系统消息!");
        this.pullToRefreshListView.setPullRefreshEnabled(true);
        this.pullToRefreshListView.setPullLoadEnabled(true);
        this.pullToRefreshListView.setOnItemClickListener(this);
        this.pullToRefreshListView.setScrollLoadEnabled(true);
        this.pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {
            @Override public void onPullDownToRefresh(PullToRefreshBase<BaseListView> refreshView, int direction) { }
            @Override public void onPullUpToRefresh(PullToRefreshBase<BaseListView> refreshView, int direction) { }
        });
    }

    @Override protected void refreshData(){
        super.refreshData();

        // Builds a list of five plain Object entries. A new list is made on each refresh and
        // replaces the adapter's list, so the count stays at five instead of growing.
        List<Object> mesList = new ArrayList<Object>();
        mesList.add(new Object());
        mesList.add(new Object());
        mesList.add(new Object());
        mesList.add(new Object());
        mesList.add(new Object());

        this.adapter.setMessages(mesList);
    }

    @Override @OnClick({R.id.system_message_activity_carwash_button}) public void onClick(View v){
        super.onClick(v);

        switch (v.getId()){
        }
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
