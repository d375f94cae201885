/*
 * Shows a pull-to-refresh list of event offers and opens a web page when an entry is tapped.
 * initViews fixes the title and layout, creates the adapter, and sets the list's divider, empty
 * state and pull/scroll loading. refreshData then gives the adapter one placeholder item. Tapping
 * a row starts FBBaseWebViewActivity with a fixed page address and title passed in a Bundle.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.baseclass.FBBaseWebViewActivity;
import com.garvaria.module.mine.adapter.EventOfferAdapter;
import com.garvaria.utils.FestivalUtils;
import com.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class FBEventOfferActivity extends FBBaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.event_offer_activity_pulltorefreshlistview)
    PullToRefreshListView pullToRefreshListView = null;

    EventOfferAdapter eventAdapter = null;

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The caller's title and layout arguments are ignored in favour of fixed values, and only
        // titleName is forwarded. pullToRefreshListView is used right after this call, so it must
        // already be bound when it returns.
        super.initViews("活动列表", true, "event_offer_activity", titleName);

        eventAdapter = new EventOfferAdapter(this);
        pullToRefreshListView.setAdapter(eventAdapter);
        pullToRefreshListView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_ffffff"));

        // The divider height is 1 dp, converted to pixels for the device density.
        pullToRefreshListView.setDividerHeight(DensityUtils.dpToPx(1.0f));
        // This layout and text are the empty state shown when the adapter has no items.
        pullToRefreshListView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
        pullToRefreshListView.setNoDataText("暂无活动!");

        pullToRefreshListView.setPullRefreshEnabled(true);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setOnItemClickListener(this);
        pullToRefreshListView.setScrollLoadEnabled(true);
        pullToRefreshListView.setOnItemClickListener(this);

        // Refresh and load-more callbacks are left empty
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BaseListView> refreshView, int from) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BaseListView> refreshView, int to) {
            }
        });
    }


    @Override
    protected void refreshData() {
        super.refreshData();

        // A single placeholder entry is shown in the list
        List<Object> coupons = new ArrayList<>();

        coupons.add(new Object());

        eventAdapter.setItems(coupons);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against a click arriving before initViews has created the adapter.
        if(eventAdapter == null)
            return;


        // The row's position and id are never read, so every row opens the same page with the same
        // title.
        Bundle bundle = new Bundle();
        String extra = "http://mall.example/wechat/home/Activity/h5_gf_activity";
        bundle.putString("webUrl", extra);
        bundle.putString("title", "恭喜您获得20万额度信用卡");

        ActivityStack.startActivity(FBBaseWebViewActivity.class,bundle);
    }
}
