/*
 * Shows a paged, pull-to-refresh list of user messages, and a tap opens the message's link in a
 * web view activity. loadPage sends a user-id-signed request for one page, with readStatus as the
 * push type. The response comes back as an event whose target is the page model: the handler
 * clears the adapter for page 1 or less, appends the rows, and passes the page index and total to
 * the list. Subclasses change the event type through createEvent and preset readStatus.
 */
package com.garvaria.module.mine.fragment.sonfragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseV4Fragment;
import com.garvaria.baseclass.FBBaseWebViewActivity;
import com.garvaria.module.mine.adapter.MessageListAdapter;
import com.garvaria.module.mine.event.FBBranchMessageEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.messagecenter.FBNewsDataInfo;
import com.garvaria.network.netdata.messagecenter.FBNewsListRequestModel;
import com.garvaria.network.netdata.messagecenter.FBNewsListResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.AppConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;
import com.utils.DensityUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 消息列表
 *
 */
public class FBBranchMessageFragment extends FBBaseV4Fragment implements AdapterView.OnItemClickListener, BaseEventProvider {
    @BindView(R.id.id_branch_fragment_listlayout)
    protected PullToRefreshListView pullToRefreshListView = null;

    protected MessageListAdapter messageAdapter = null;
    /**
     * Sent as the push type on each request. Subclasses preset it before onCreateView, and a
     * readStatus fragment argument overrides both.
     */
    protected int readStatus = 1;

    /**
     * The page number comes from the list's refresh callbacks, or is 1 for the first load.
     * createEvent is called on every request, so each response config gets a new event of the
     * subclass's type.
     */
    private void loadPage(final int page) {
        FBNewsListRequestModel requestModel = new FBNewsListRequestModel();
        requestModel.setPageIndex(page);
        requestModel.setPushType(readStatus);
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.findUserMsgListUrl, requestModel);
        ResponseConfig responseCallback = ResponseConfig.create(this, FBNewsListResponseModel.class, createEvent());
        NetworkClient.getInstance().send(request, responseCallback);
    }

    private void loadFirstPageIfReady() {
        // Rechecked in onVisibilityChanged and again at the end of onCreateView. The response
        // handler needs the adapter and the list that onCreateView sets up.
        if (isLoaded() && getUserVisible() && !visible) {
            loadPage(1);
        }
    }

    public FBBaseEvent createEvent() {
        return new FBBranchMessageEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String code) {
        return null;
    }

    @Subscribe
    public void OnDataPacketHander(final FBBranchMessageEvent event) {

        FBNewsListResponseModel responseModel = (FBNewsListResponseModel) event.getTarget();
        if (responseModel == null) {
            return;
        }
        // Page 1 or less replaces the rows and higher pages append to them, so index 2 adds to
        // what page 1 loaded.
        if (responseModel.getPageIndex() <= 1) {
            messageAdapter.clearItems();
        }
        messageAdapter.addItems(responseModel.getList());
        pullToRefreshListView.onLoadComplete(responseModel.getPageIndex(), responseModel.getPageTotal());
    }

    @Override
    public void onVisibilityChanged(Boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        loadFirstPageIfReady();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Bundle bundle = getArguments();
        // Arguments take priority over the subclass preset. getArguments must not return null
        // here, because containsKey is called on its result directly.
        if (bundle.containsKey("readStatus")) {
            readStatus = bundle.getInt("readStatus");
        }

        // Inflated without a parent, then bound before the adapter setup below, which uses
        // pullToRefreshListView.
        View view = inflater.inflate(R.layout.branch_fragment, null, false);
        ButterKnife.bind(this, view);

        messageAdapter = new MessageListAdapter(inflater.getContext());
        pullToRefreshListView.setAdapter(messageAdapter);
        // The divider drawable is looked up by name, and its height is 1dp converted to pixels for
        // the screen density.
        pullToRefreshListView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_f2f2f2"));
        pullToRefreshListView.setDividerHeight(DensityUtils.dpToPx(1.0F));
        pullToRefreshListView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
        pullToRefreshListView.setNoDataText("暂无消息通知!");
        pullToRefreshListView.setPullRefreshEnabled(true);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setScrollLoadEnabled(true);
        pullToRefreshListView.setOnItemClickListener(this);
        // Both pull directions call loadPage with the page number the list supplies, and the
        // handler uses that index to choose between clearing and appending.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BaseListView> refreshView, final int page) {
                loadPage(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BaseListView> refreshView, final int page) {
                loadPage(page);
            }
        });

        loadFirstPageIfReady();

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (messageAdapter == null) {
            return;
        }
        // While AppConfig.versionFlag equals 1, taps do nothing.
        if (AppConfig.versionFlag == 1) {
            return;
        }

        FBNewsDataInfo infoModel = (FBNewsDataInfo) messageAdapter.getItem(position);
        if (infoModel == null) {
            return;
        }
        // A message without a link is neither opened nor marked read.
        if (TextUtils.isEmpty(infoModel.getMsgURL())) {
            return;
        }
        // The item is marked read in the adapter before the web activity starts, and the link and
        // title go in the bundle under webUrl and title.
        messageAdapter.markAsRead(infoModel.getId());
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", infoModel.getMsgURL());
        bundle.putString("title", infoModel.getMsgTitle());
        ActivityStack.startActivity(FBBaseWebViewActivity.class, bundle);
    }
}
