/*
 * Shows the user's card purchase records in a paged pull-to-refresh list, fetched from the server
 * one page at a time. onCreateView binds the views and wires both pull directions to requestPage,
 * and onCreateView, onVisibilityChanged and refresh can each start a request. Each request carries
 * a new FBPurchaseHistoryEvent, and the @Subscribe handler reads the parsed response from it. That
 * handler clears the adapter for page 1 and appends for later pages. The inherited visible flag,
 * set by the handler, stops visibility changes from reloading once data has arrived; refresh
 * either reloads at once or clears that flag.
 */
package com.garvaria.module.mine.fragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.garvaria.baseclass.FBBaseV4Fragment;
import com.garvaria.module.mine.adapter.PurchaseHistoryAdapter;
import com.garvaria.module.mine.event.FBPurchaseHistoryEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.secondarycard.FBPurchaseHistoryDataInfo;
import com.garvaria.network.netdata.secondarycard.FBPurchaseHistoryListResponseModel;
import com.garvaria.network.netdata.wallet.FBRechargeRecordRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.DensityUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 次卡购买记录fragment
 */

public class FBCardPurchaseHistoryFragment extends FBBaseV4Fragment implements View.OnClickListener, BaseEventProvider {

    /**
     * Assigned by ButterKnife.bind in onCreateView and stays null until then.
     */
    @BindView(R.id.card_purchase_history_fragment_pulltorefreshlistview)
    PullToRefreshListView pullToRefreshListView = null;

    /**
     * Created in onCreateView with this fragment, which implements View.OnClickListener and
     * handles the item arrow button id in onClick.
     */
    private PurchaseHistoryAdapter purchaseHistoryAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);
        View view = null;
        // With a null inflater no view is built or bound, and null is returned, but loadIfReady
        // still runs.
        if (null != inflater) {
            // A null root with attachToRoot false returns the layout's own root without attaching
            // it to parent.
            view = inflater.inflate(R.layout.card_purchase_history_fragment, null, false);
            // Must run before any use of pullToRefreshListView, which is null until bound.
            ButterKnife.bind(this, view);

            purchaseHistoryAdapter = new PurchaseHistoryAdapter(getActivity(), this);

            pullToRefreshListView.setAdapter(purchaseHistoryAdapter);

            // The divider drawable is looked up by name through FestivalUtils rather than by a
            // resource constant.
            int divider = FestivalUtils.getDrawableId("dividers_style_1_1_ffffff");
            pullToRefreshListView.setDivider(divider);
            pullToRefreshListView.setDividerHeight(DensityUtils.dpToPx(1.0F));
            pullToRefreshListView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
            pullToRefreshListView.setNoDataText("暂无次卡购买记录!");
            // Pull-down, pull-up and scroll-to-end loading are all on, so every direction ends in
            // requestPage.
            pullToRefreshListView.setPullRefreshEnabled(true);
            pullToRefreshListView.setPullLoadEnabled(true);
            pullToRefreshListView.setScrollLoadEnabled(true);
            // Both callbacks pass on the page index the list view supplies; onLoadComplete in the
            // handler reports back the page and total that index is based on.
            pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<BaseListView> refreshView, int pageIndex) {
                    requestPage(pageIndex);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<BaseListView> refreshView, int pageIndex) {
                    requestPage(pageIndex);
                }
            });
        }

        // Runs whether or not the view was built, so the first load can start as soon as the base
        // class reports loaded and user-visible.
        loadIfReady();

        return view;
    }

    /**
     * Each visibility change rechecks the load conditions; once a response has set visible, these
     * calls do nothing.
     */
    @Override
    public void onVisibilityChanged(Boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        loadIfReady();
    }

    /**
     * 网络加载数据
     */
    private void loadIfReady() {
        // The loaded flag (visible) is set only when a response arrives. A pending or empty response leaves it
        // false, so the next visibility change asks again.
        if (isLoaded() && getUserVisible() && (!visible)) {
            requestPage(1);
        }
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // Reloads page 1 at once when possible; otherwise clearing visible lets the next
        // visibility change fetch fresh data.
        if (isLoaded() && getUserVisible()) {
            requestPage(1);
        } else {
            visible = false;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the item arrow button id is handled; clicks from any other view fall through and do
        // nothing.
        int id = v.getId();
        switch (id) {
            case R.id.card_purchase_history_item_arrow_button: {
                if (null == purchaseHistoryAdapter) {
                    return;
                }

                // The tag is turned into a string by concatenation, so a null tag becomes the key
                // "null".
                String dataKey = "" + v.getTag();
                purchaseHistoryAdapter.toggleExpand(dataKey);
            }
            break;
        }
    }

    /**
     * 请求指定页的次卡购买记录
     */
    private void requestPage(int pageIndex) {
        // Only the page index is set on this model before it is sent.
        FBRechargeRecordRequestModel requestModel = new FBRechargeRecordRequestModel();
        requestModel.setPageIndex(pageIndex);

        SignedRequest requestBuilder = SignedRequest.createUserIdSigned(ApiUrls.PURCHASE_HISTORY_LIST, requestModel);

        // Each request gets a new FBPurchaseHistoryEvent, so the response comes back to
        // returnBranchDataHander, which subscribes to that type.
        ResponseConfig responseCallback = ResponseConfig.create(this, FBPurchaseHistoryListResponseModel.class, newEvent());

        NetworkClient.getInstance().sendRequest(requestBuilder, responseCallback);
    }

    /**
     * Returns a new instance on every call, so no event object is shared between requests.
     */
    public FBBaseEvent newEvent() {
        return new FBPurchaseHistoryEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String eventCode) {
        return null;
    }

    /**
     * 处理次卡购买记录接口返回数据
     */
    @Subscribe
    public void returnBranchDataHander(FBPurchaseHistoryEvent branchDataEvent) {
        // A null target returns early without setting the loaded flag (visible), which leaves the next
        // visibility change free to retry.
        FBPurchaseHistoryListResponseModel responseModel = (FBPurchaseHistoryListResponseModel) branchDataEvent.getTarget();
        if (null == responseModel) {
            return;
        }
        // Set only after a non-null response, which stops later visibility changes from reloading.
        visible = true;

        List<FBPurchaseHistoryDataInfo> infos = responseModel.getList();
        int pageIndex = responseModel.getPageIndex();
        // Page 1 or lower replaces the list, and higher pages append: a pull-down that returns
        // page 1 clears it first, while page 2 from a pull-up is added after page 1.
        if (1 >= pageIndex) {
            purchaseHistoryAdapter.clear();
        }
        purchaseHistoryAdapter.addData(infos);

        // Tells the list view which page arrived out of how many, e.g. page 2 of a total of 3.
        pullToRefreshListView.onLoadComplete(pageIndex, responseModel.getPageTotal());
    }
}
