/*
 * Shows a paged, pull-to-refresh list of news items, opens a detail page when an item is tapped,
 * and keeps per-item collect status and view counts in step with events and clicks. The first
 * page-1 request is made by loadIfReady, called both after the view is built and on each
 * visibility change. It only fires while the base class reports loaded and visible and no response
 * has arrived yet. Responses arrive as FBNewsListEvent in returnNewsListHnader, which fills the
 * shared NewsListAdapter. Later pages come from the pull gestures. The collection handlers and the
 * click handler edit the adapter's list in place and then hand it back to force a redraw.
 */
package com.garvaria.module.news.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.garvaria.module.news.adapter.NewsListAdapter;
import com.garvaria.module.news.event.FBNewsListEvent;
import com.garvaria.module.news.event.FBUpdateUserCollectionEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.news.FBNewsDataInfo;
import com.garvaria.network.netdata.news.FBNewsListRequestModel;
import com.garvaria.network.netdata.news.FBNewsListResponseModel;
import com.garvaria.network.netdata.news.FBNewsRecordRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.DensityUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 资讯资讯页面
 */
public class FBCarNewsFragment extends FBBaseV4Fragment implements AdapterView.OnItemClickListener, BaseEventProvider {
    @BindView(R.id.car_news_activity_listview)
    PullToRefreshListView pullToRefreshListView = null;
    private NewsListAdapter adapter = null;
    private View rootView = null;
    /**
     * Set true by the first non-null list response, so later visibility changes stop triggering
     * the initial page-1 request.
     */
    private boolean loaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if(inflater != null){
            // ButterKnife.bind must run right after inflation, because every pullToRefreshListView
            // call below needs the bound field.
            rootView = inflater.inflate(R.layout.car_news_activity, null);
            ButterKnife.bind(this, rootView);

            adapter = new NewsListAdapter(getActivity());
            loaded = false;
            pullToRefreshListView.setAdapter(adapter);

            pullToRefreshListView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_00ffffff"));
            pullToRefreshListView.setDividerHeight(DensityUtils.dpToPx(0.1F));
            pullToRefreshListView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
            pullToRefreshListView.setNoDataText("暂无资讯！");

            pullToRefreshListView.setPullRefreshEnabled(true);
            pullToRefreshListView.setPullLoadEnabled(true);
            pullToRefreshListView.setOnItemClickListener(this);
            pullToRefreshListView.setScrollLoadEnabled(true);

            // Both pull directions pass the list view's own target page number straight to
            // requestNewsPage, so paging state lives in the list view, not in this fragment.
            pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<BaseListView> refreshView, int target) {
                    requestNewsPage(target);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<BaseListView> refreshView, int target) {
                    requestNewsPage(target);
                }
            });

            // Covers the case where the fragment is already visible when its view is created;
            // onVisibilityChanged covers it becoming visible later.
            loadIfReady();
        }
        return rootView;
    }

    @Override
    public void onVisibilityChanged(Boolean visible) {
        super.onVisibilityChanged(visible);
        loadIfReady();
    }

    private void loadIfReady(){
        // isLoaded and getUserVisible come from the base fragment; the request is made only when
        // both hold and no response has been handled yet.
        if(isLoaded() && getUserVisible() && !loaded){
            requestNewsPage(1);
        }
    }

    /**
     * 同步更新列表中的收藏状态
     */
    public void updateCollectStatus(Integer newsId, int status){
        // Matches ids with equals on the boxed Integer and stops at the first match, so only the
        // first item with a duplicate id is updated. Passing the same list back to setNewsList
        // serves only to trigger notifyDataSetChanged.
        List<FBNewsDataInfo> newsList = adapter.getNewsList();

        if(newsList != null && newsList.size() > 0){
            for(FBNewsDataInfo newsInfo: newsList){
                if(newsInfo.getId().equals(newsId)) {
                    newsInfo.setUserCollectCode(status);
                    break;
                }
            }

            adapter.setNewsList(newsList);
        }
    }

    /**
     * 更新用户收藏
     */
    @Subscribe
    public void updateUserCollectionCallBack(FBUpdateUserCollectionEvent event){
        List<FBNewsDataInfo> newsList = adapter.getNewsList();
        if(newsList == null || newsList.size() <= 0) return;

        // When the status equals 1000001, every listed item gets collect code 2. Otherwise only
        // the items whose id appears in the event's target list get it, and an empty or null
        // target list leaves the list unchanged.
        if(event.getStatus() == 1000001){
            for (FBNewsDataInfo newsInfo : newsList) {
                newsInfo.setUserCollectCode(2);
            }
        }else{
            // Unchecked cast: the event's target must be a List of Integer ids for this branch.
            List<Integer> cancelList = (List<Integer>) event.getTarget();
            if(cancelList == null || cancelList.size() <= 0){
                return;
            }

            for (FBNewsDataInfo newsInfo: newsList){
                for (Integer id: cancelList){
                    if(newsInfo.getId().equals(id)) {
                        newsInfo.setUserCollectCode(2);
                        break;
                    }
                }
            }
        }
        adapter.setNewsList(newsList);
    }

    /**
     * 获取新闻列表
     */
    private void requestNewsPage(int pageNumber){
        FBNewsListRequestModel requestModel = new FBNewsListRequestModel();
        requestModel.setPageIndex(pageNumber);

        // The event from createListEvent goes into the response config; returnNewsListHnader
        // subscribes to that event type, so this is where the page result comes back.
        ResponseConfig responseConfig = ResponseConfig.create(this,
                false,
                FBNewsListResponseModel.class,
                this.createListEvent());
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.inforDatalistUrl, requestModel), responseConfig);
    }

    /**
     * 加载完成返回（获取新闻列表）
     */
    @Subscribe
    public void returnNewsListHnader(FBNewsListEvent event) {
        FBNewsListResponseModel responseModel = (FBNewsListResponseModel)event.getTarget();
        if(responseModel == null) {
            return;
        }

        // A null response returns above, so a failed first request leaves loaded false and lets
        // the next visibility change retry.
        if(!loaded) {
            loaded = true;
        }

        // A page index of 1 or less replaces the list contents, and any higher page appends. For
        // example, a refresh returning page 1 clears first, while page 3 is added after the
        // existing items.
        if(responseModel.getPageIndex() <= 1) adapter.clear();
        adapter.appendNews(responseModel.getList());
        // Passes the current and total page counts so the list view can decide whether more pages
        // can be pulled.
        pullToRefreshListView.onLoadComplete(responseModel.getPageIndex(), responseModel.getPageTotal());
    }

    /**
     * 列表点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(adapter == null) return;

        FBNewsDataInfo itemData = (FBNewsDataInfo)adapter.getItem(position);
        if(itemData != null){
            Bundle bundle = new Bundle();
            // is_collect is sent inverted from the item's code: collect code 1 gives is_collect=2,
            // and any other code gives 1. The id and browse count are appended as query
            // parameters.
            bundle.putString("webUrl", itemData.getArticleContentLink() + "?id=" + itemData.getId()
                    + "&is_collect=" + (itemData.getUserCollectCode() == 1 ? 2 : 1)
                    + "&browse_times=" + itemData.getBrowseTimes());
            bundle.putString("title", "资讯详情");
            // getId returns an Integer that is auto-unboxed here.
            bundle.putInt("news_id", itemData.getId());

            ActivityStack.startActivityForResult(FBNewsDetailsWebActivity.class, bundle);

            //统计浏览量
            recordNewsView(itemData.getId());
            //同步更新列表中的浏览量
            List<FBNewsDataInfo> newsList = adapter.getNewsList();
            if(newsList != null && newsList.size() > 0){
                for(FBNewsDataInfo newsInfo: newsList){
                    if(newsInfo.getId().equals(itemData.getId())){
                        // Increments only the local count for immediate display; recordNewsView
                        // sends the view to the server separately.
                        newsInfo.setBrowseTimes(newsInfo.getBrowseTimes() + 1);
                        break;
                    }
                }

                adapter.setNewsList(newsList);
            }
        }
    }

    /**
     * 统计浏览量
     */
    private void recordNewsView(int newsId){
        FBNewsRecordRequestModel requestModel = new FBNewsRecordRequestModel();
        requestModel.setInforId(newsId);

        // Created without a response model or event, so the result of this request is not handled
        // here.
        ResponseConfig responseConfig = ResponseConfig.create(this, false);
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.inforBrowseTimesUrl, requestModel), responseConfig);
    }

    @Override
    public FBBaseEvent getBaseEvent(String action) {
        return null;
    }
    public FBBaseEvent createListEvent(){
        return new FBNewsListEvent();
    }
}
