/*
 * Shows one of four paged reward or withdrawal record lists, chosen by the integer "fragment_type"
 * argument, inside a pull-to-refresh list. Creating the view wires the list and its refresh
 * callbacks. View creation and each visibility change then call loadDataIfNeeded, which asks for
 * page 1 once per instance. requestPage picks a URL by type and sends a signed request. The answer
 * arrives on the event bus in returnGiftDetailsHander, which replaces or extends the adapter's
 * rows and passes the page numbers to the list.
 */
package com.garvaria.module.mine.fragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.garvaria.baseclass.FBBaseV4Fragment;
import com.garvaria.module.mine.adapter.GiftDetailsAdapter;
import com.garvaria.module.mine.event.FBGiftDetailsEvent;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.netdata.withdraw.FBGiftDetailsRequestModel;
import com.garvaria.network.netdata.withdraw.FBGiftDetailsResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;
import com.utils.DensityUtils;

import org.greenrobot.eventbus.Subscribe;

public class FBGiftDetailsFragment extends FBBaseV4Fragment implements BaseEventProvider {

    /**
     * Type 1 to 4 selects the URL and the empty-list text; any other value falls back to
     * userWithdrawRewardUrl and the last no-data text.
     */
    protected int fragmentType = 1;
    protected PullToRefreshListView listView = null;
    protected GiftDetailsAdapter adapter = null;
    protected String noDataText = "";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The arguments must be set, with fragment_type, before the view is created, or this call
        // throws NullPointerException.
        fragmentType = getArguments().getInt("fragment_type");
        View view = inflater.inflate(R.layout.branch_fragment, null, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.id_branch_fragment_listlayout);
        adapter = new GiftDetailsAdapter(inflater.getContext(), fragmentType);
        listView.setAdapter(adapter);
        listView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_ffffff"));
        listView.setDividerHeight(DensityUtils.dpToPx(1f));
        listView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
        // Types 1, 2 and 3 each get their own message; type 4 and any other value get the last
        // one.
        listView.setNoDataText(fragmentType == 1 ? "暂无订单奖励记录!" :
                fragmentType == 2 ? "暂无充值奖励记录!" :
                fragmentType == 3 ? "暂无推荐奖励记录!" : "暂无提现记录");
        listView.setPullRefreshEnabled(true);
        listView.setPullLoadEnabled(true);
        listView.setScrollLoadEnabled(true);
        // Both pull directions go through requestPage with the page index the list supplies, so
        // they differ only in that index.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BaseListView> refreshView, int nextPageIndex) {
                requestPage(nextPageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BaseListView> refreshView, int nextPageIndex) {
                requestPage(nextPageIndex);
            }
        });
        loadDataIfNeeded();
        return view;
    }

    @Override
    public void onVisibilityChanged(Boolean visible) {
        super.onVisibilityChanged(visible);
        loadDataIfNeeded();
    }

    private void loadDataIfNeeded() {
        // visible here is the inherited field, not the parameter of onVisibilityChanged. Setting
        // it before the request stops later visibility changes from fetching page 1 again.
        if (isLoaded() && getUserVisible() && !visible) {
            visible = true;
            requestPage(1);
        }
    }

    private void requestPage(int pageIndex) {
        // This starting value is the fallback for types outside 1 to 4.
        String url = ApiUrls.userWithdrawRewardUrl;
        switch (fragmentType) {
            case 1: {
                url = ApiUrls.userOrderRewardUrl;
                break;
            }
            case 2: {
                url = ApiUrls.userRechargeRewardUrl;
                break;
            }
            case 3: {
                url = ApiUrls.userRecommendRewardUrl;
                break;
            }
            case 4: {
                url = ApiUrls.userWithdrawRewardUrl;
                break;
            }
        }
        FBGiftDetailsRequestModel requestModel = new FBGiftDetailsRequestModel();
        requestModel.setPageIndex(pageIndex);
        SignedRequest signedRequest = SignedRequest.createUserIdSigned(url, requestModel);
        // The response comes back on the bus as an FBGiftDetailsEvent and is handled in
        // returnGiftDetailsHander. Every tab with a request in flight receives it, so it carries
        // this tab's type as its tag.
        ResponseConfig config = ResponseConfig.create(this, FBGiftDetailsResponseModel.class, createEvent());
        config.tag = String.valueOf(fragmentType);
        NetworkClient.getInstance().sendRequest(signedRequest, config);
    }

    @Subscribe
    public void returnGiftDetailsHander(FBGiftDetailsEvent event) {
        FBGiftDetailsResponseModel response = (FBGiftDetailsResponseModel) event.getTarget();
        // A null target, or another tab's answer, leaves the list as it was.
        if (null == response || !String.valueOf(fragmentType).equals(event.getPackageMark())) {
            return;
        }
        // Page 1, or a reported index of 0 or less, replaces the rows; a higher page appends to
        // them.
        if (1 >= response.getPageIndex()) {
            adapter.clear();
        }
        adapter.addRecords(response.getList());
        // The list gets the page index and the page total so it can finish the current load.
        listView.onLoadComplete(response.getPageIndex(), response.getPageTotal());
    }

    public FBBaseEvent createEvent() {
        return new FBGiftDetailsEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String tagname) {
        return null;
    }

}
